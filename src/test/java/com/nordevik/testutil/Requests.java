/*
 * Builds servlet requests out of JDK dynamic proxies. withCookies makes a session proxy backed by
 * a private map, then a request proxy that hands back the given cookie array, that one session and
 * a loopback address, and answers null to everything else. signedIn calls withCookies with a
 * single SSO cookie whose value createSession returns for the user.
 */
package com.nordevik.testutil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A request for in-process tests of code that only reads the request's cookies and address, and keeps
 * attributes in its one session.
 */
public class Requests {
    public static HttpServletRequest withCookies(final Cookie[] cookies) {
        // One map per request, captured by the session handler; every getSession call on the
        // request reaches it.
        final Map attributes = new HashMap();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(Requests.class.getClassLoader(),
                new Class[] {HttpSession.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("setAttribute")) {
                            attributes.put(args[0], args[1]);
                        }
                        // setAttribute also falls through to null here, which a void method
                        // ignores; an unknown name reads as null.
                        return method.getName().equals("getAttribute") ? attributes.get(args[0]) : null;
                    }
                });
        return (HttpServletRequest) Proxy.newProxyInstance(Requests.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if (name.equals("getCookies")) {
                            return cookies;
                        }
                        // Any getSession overload, with or without a create flag, returns the same
                        // session.
                        if (name.equals("getSession")) {
                            return session;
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
