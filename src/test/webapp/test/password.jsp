<%-- Test-only page: prints the password the sign-in stand-in holds for userId (null when none was set). --%>
<%@ page contentType="text/plain; charset=UTF-8" import="com.iplanet.sso.SSOTokenManager" %><%= SSOTokenManager.getPassword(request.getParameter("userId")) %>
