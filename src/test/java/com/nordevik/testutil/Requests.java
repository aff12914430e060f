package com.nordevik.testutil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * A request for in-process tests of code that only reads the request's cookies and address.
 */
public class Requests {
    public static HttpServletRequest withCookies(final Cookie[] cookies) {
        return (HttpServletRequest) Proxy.newProxyInstance(Requests.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if (name.equals("getCookies")) {
                            return cookies;
                        }
                        if (name.equals("getRemoteAddr") || name.equals("getRemoteHost")) {
                            return "127.0.0.1";
                        }
                        return null;
                    }
                });
    }

    /** a request signed in to the sign-in stand-in as userId */
    public static HttpServletRequest signedIn(String userId) {
        return withCookies(new Cookie[] {new Cookie("iPlanetDirectoryPro",
                com.iplanet.sso.SSOTokenManager.createSession(userId))});
    }
}
