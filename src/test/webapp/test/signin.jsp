<%-- Test-only page: signs userId in to the sign-in stand-in and sets its cookie, as the sign-in server's login page would. --%>
<%@ page contentType="text/plain; charset=UTF-8" import="com.iplanet.sso.SSOTokenManager,com.iplanet.am.util.SystemProperties" %><%
    String tokenId = SSOTokenManager.createSession(request.getParameter("userId"), request);
    Cookie cookie = new Cookie(SystemProperties.get("com.iplanet.am.cookie.name"), tokenId);
    cookie.setPath("/");
    response.addCookie(cookie);
    out.print(tokenId);
%>
