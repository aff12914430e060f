<%@ page contentType="text/html; charset=UTF-8" import="com.nordevik.rbac.administer.*" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% UserGroupAdmin ga = new UserGroupAdmin(); String groupId = request.getParameter("groupId"); String deptId = request.getParameter("deptId");
   pageContext.setAttribute("roles", ga.getUserGroupRole(groupId).getItemList());
   pageContext.setAttribute("freeRoles", ga.getUserGroupRole(groupId, request.getParameter("systemId")).getItemList());
   pageContext.setAttribute("users", ga.getUserGroupUser(groupId).getItemList());
   pageContext.setAttribute("freeUsers", ga.getUserGroupUser(groupId, deptId == null ? "" : deptId).getItemList()); %>
<html><body>
<h3>Roles of user group ${param.groupName}</h3>
<table border="1"><tr><th>roleId</th><th>roleName</th><th></th></tr>
<logic:iterate id="r" name="roles"><tr><td>${r.roleId}</td><td>${r.roleName}</td>
<td><form method="post" action="userGroupCreate.do"><input type="hidden" name="entrance" value="deleteRole"><input type="hidden" name="roleId" value="${r.roleId}">
<input type="hidden" name="groupId" value="${param.groupId}"><input type="hidden" name="groupName" value="${param.groupName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">
<input type="submit" value="take back"></form></td></tr></logic:iterate>
</table>
<form method="post" action="userGroupCreate.do"><input type="hidden" name="entrance" value="addRole">
<input type="hidden" name="groupId" value="${param.groupId}"><input type="hidden" name="groupName" value="${param.groupName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">
<logic:iterate id="r" name="freeRoles"><input type="checkbox" name="roleUnderUserGroup" value="${r.roleId}">${r.roleName} </logic:iterate>
<input type="submit" value="give roles"></form>
<h3>Users of user group ${param.groupName}</h3>
<table border="1"><tr><th>userId</th><th>userName</th><th>dept</th><th></th></tr>
<logic:iterate id="u" name="users"><tr><td>${u.userId}</td><td>${u.userName}</td><td>${u.deptName}</td>
<td><form method="post" action="userGroupCreate.do"><input type="hidden" name="userId" value="${u.userId}">
<input type="hidden" name="groupId" value="${param.groupId}"><input type="hidden" name="groupName" value="${param.groupName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">
<button name="entrance" value="deleteUser">remove</button> <button name="entrance" value="deleteUserRetainRole">remove, keep roles</button></form></td></tr></logic:iterate>
</table>
<form method="get" action="userGroupMember.do"><input type="hidden" name="groupId" value="${param.groupId}"><input type="hidden" name="groupName" value="${param.groupName}">
<input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">users of deptId <input name="deptId" value="${param.deptId}"> <input type="submit" value="show"></form>
<form method="post" action="userGroupCreate.do"><input type="hidden" name="entrance" value="addUser"><input type="hidden" name="deptId" value="${param.deptId}">
<input type="hidden" name="groupId" value="${param.groupId}"><input type="hidden" name="groupName" value="${param.groupName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">
<logic:iterate id="u" name="freeUsers"><input type="checkbox" name="userUnderUserGroup" value="${u.userId}">${u.userName} </logic:iterate>
<input type="submit" value="add users"></form>
</body></html>
