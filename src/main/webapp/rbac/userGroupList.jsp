<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<h3>User groups of ${systemName}</h3>
<table border="1"><tr><th>groupId</th><th>groupName</th><th>describe</th><th>remark</th><th></th><th></th></tr>
<logic:iterate id="g" name="userGroupList" property="userGroups">
<tr><td>${g.groupId}</td><td>${g.groupName}</td><td>${g.describe}</td><td>${g.remark}</td>
<td><a href="userGroupMember.do?groupId=${g.groupId}&amp;groupName=${g.groupName}&amp;systemId=${systemId}&amp;systemName=${systemName}">roles and users</a></td>
<td><form method="post" action="userGroupCreate.do"><input type="hidden" name="entrance" value="deleteUserGroup"><input type="hidden" name="groupId" value="${g.groupId}">
<input type="hidden" name="systemId" value="${systemId}"><input type="hidden" name="systemName" value="${systemName}"><input type="submit" value="delete"></form></td></tr>
</logic:iterate>
</table>
<form method="post" action="userGroupCreate.do"><input type="hidden" name="entrance" value="addUserGroup"><input type="hidden" name="systemId" value="${systemId}"><input type="hidden" name="systemName" value="${systemName}">
groupName <input name="groupName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
