<%@ page contentType="text/html; charset=UTF-8" import="com.nordevik.rbac.administer.*" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% UserAdmin ua = new UserAdmin(); String userId = request.getParameter("userId"); String systemId = request.getParameter("systemId");
   pageContext.setAttribute("roles", ua.getRoleUnderUser(userId).getItemList());
   pageContext.setAttribute("freeRoles", ua.getRoleUnderUser(userId, systemId == null ? "" : systemId).getItemList()); %>
<html><body>
<h3>Roles of user ${param.userName} (${param.userId})</h3>
<table border="1"><tr><th>system</th><th>roleId</th><th>roleName</th><th>group</th><th></th></tr>
<logic:iterate id="r" name="roles"><tr><td>${r.systemName}</td><td>${r.roleId}</td><td>${r.roleName}</td><td>${r.groupName}</td>
<td><form method="post" action="userCreate.do"><input type="hidden" name="entrance" value="deleteRole"><input type="hidden" name="roleId" value="${r.roleId}">
<input type="hidden" name="userId" value="${param.userId}"><input type="hidden" name="userName" value="${param.userName}"><input type="hidden" name="systemId" value="${param.systemId}">
<input type="submit" value="take back"></form></td></tr></logic:iterate>
</table>
<form method="get" action="userRole.do"><input type="hidden" name="userId" value="${param.userId}"><input type="hidden" name="userName" value="${param.userName}">
roles of systemId <input name="systemId" value="${param.systemId}"> <input type="submit" value="show"></form>
<form method="post" action="userCreate.do"><input type="hidden" name="entrance" value="addRole"><input type="hidden" name="systemId" value="${param.systemId}">
<input type="hidden" name="userId" value="${param.userId}"><input type="hidden" name="userName" value="${param.userName}">
<logic:iterate id="r" name="freeRoles"><input type="checkbox" name="roleUnderUser" value="${r.roleId}">${r.roleName} </logic:iterate>
<input type="submit" value="give roles"></form>
</body></html>
