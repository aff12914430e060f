<%@ page contentType="text/html; charset=UTF-8" import="com.nordevik.rbac.administer.*,com.nordevik.rbac.DAO.*" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% RoleAdmin ra = new RoleAdmin(); String roleId = request.getParameter("roleId");
   pageContext.setAttribute("held", ra.getPermissionOfRole(roleId));
   pageContext.setAttribute("processes", new ProcessAdmin().getProcessInfoBySystemId(request.getParameter("systemId"))); %>
<html><body>
<h3>Permissions of role ${param.roleName}</h3>
<table border="1"><tr><th>permissionId</th><th>permissionName</th><th>process</th><th></th></tr>
<logic:iterate id="p" name="held" property="permissionInfos">
<tr><td>${p.permissionId}</td><td>${p.permissionName}</td><td>${p.processName}</td>
<td><form method="post" action="roleCreate.do"><input type="hidden" name="entrance" value="deletePermission"><input type="hidden" name="permissionId" value="${p.permissionId}"><input type="hidden" name="levelId" value="${p.levelId}">
<input type="hidden" name="roleId" value="${param.roleId}"><input type="hidden" name="roleName" value="${param.roleName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">
<input type="submit" value="take back"></form></td></tr>
</logic:iterate>
</table>
<logic:iterate id="pr" name="processes" property="processInfos" type="com.nordevik.rbac.DAO.ProcessInfo">
<form method="post" action="roleCreate.do"><input type="hidden" name="entrance" value="AddPermission"><input type="hidden" name="processId" value="${pr.processId}">
<input type="hidden" name="roleId" value="${param.roleId}"><input type="hidden" name="roleName" value="${param.roleName}"><input type="hidden" name="systemId" value="${param.systemId}"><input type="hidden" name="systemName" value="${param.systemName}">${pr.processName}:
<% pageContext.setAttribute("free", ra.getPermissionOfRole(roleId, pr.getProcessId())); %>
<logic:iterate id="p" name="free" property="permissionInfos"><input type="checkbox" name="rolePermission" value="${p.permissionId}">${p.permissionName}<input type="hidden" name="restrictionFlag" value="${p.restrictionFlag}"> </logic:iterate>
<input type="submit" value="give"></form>
</logic:iterate>
</body></html>
