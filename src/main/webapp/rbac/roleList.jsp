<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<h3>Roles of ${systemName}</h3>
<table border="1"><tr><th>roleId</th><th>roleName</th><th>describe</th><th>remark</th><th></th><th></th></tr>
<logic:iterate id="r" name="sysRoleInfoList" property="sysRoleInfos">
<tr><td>${r.roleId}</td><td>${r.roleName}</td><td>${r.describe}</td><td>${r.remark}</td>
<td><a href="rolePermission.do?roleId=${r.roleId}&amp;roleName=${r.roleName}&amp;systemId=${systemId}&amp;systemName=${systemName}">permissions</a></td>
<td><form method="post" action="roleCreate.do"><input type="hidden" name="entrance" value="RoleDelete"><input type="hidden" name="roleId" value="${r.roleId}">
<input type="hidden" name="systemId" value="${systemId}"><input type="hidden" name="systemName" value="${systemName}"><input type="submit" value="delete"></form></td></tr>
</logic:iterate>
</table>
<form method="post" action="roleCreate.do"><input type="hidden" name="entrance" value="RoleCreate"><input type="hidden" name="systemId" value="${systemId}"><input type="hidden" name="systemName" value="${systemName}">
roleName <input name="roleName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
