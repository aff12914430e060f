<%-- Stand-in for the sign-in (SSO) server's login page, served from stubs/webapp by the Jetty plugin and not packed
     into the WAR. userId and password, by GET or POST: where the stand-in holds a password for the user, a wrong one
     is refused; otherwise the user gets a session and its cookie. --%>
<%@ page contentType="text/html; charset=UTF-8" session="false" import="com.iplanet.sso.SSOTokenManager,com.iplanet.am.util.SystemProperties" %><%
    request.setCharacterEncoding("UTF-8");
    String userId = request.getParameter("userId");
    String password = SSOTokenManager.getPassword(userId);
    String message = "";
    if (password != null && !password.equals(request.getParameter("password"))) {
        message = "Wrong password: not signed in.";
    } else if (userId != null) {
        try {
            Cookie cookie = new Cookie(SystemProperties.get("com.iplanet.am.cookie.name"), SSOTokenManager.createSession(userId, request));
            cookie.setPath("/");
            response.addCookie(cookie);
            message = "Signed in as " + userId + ".";
        } catch (IllegalArgumentException e) {
            message = "Not signed in: " + e.getMessage();
        }
    }
%><html><body>
<p><%= message %></p>
<form method="post" action="login.jsp">User <input name="userId"> Password <input name="password" type="password"> <input type="submit" value="Sign in"></form>
</body></html>
