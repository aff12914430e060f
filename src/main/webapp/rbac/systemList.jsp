<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<p><a href="systemCreate.do?action=LocalChange_zh_CN">中文</a> <a href="systemCreate.do?action=LocalChange_en_US">English</a></p>
<h3>Systems</h3>
<table border="1"><tr><th>systemId</th><th>systemName</th><th>describe</th><th>remark</th><th></th></tr>
<logic:iterate id="s" name="systemInfoList" property="systemInfos">
<tr><td>${s.systemId}</td><td>${s.systemName}</td><td>${s.describe}</td><td>${s.remark}</td>
<td><a href="processQuery.do?entrance=processList&amp;systemId=${s.systemId}&amp;systemName=${s.systemName}">processes</a>
<a href="roleQuery.do?entrance=roleList&amp;systemId=${s.systemId}&amp;systemName=${s.systemName}">roles</a>
<a href="userGroupQuery.do?entrance=userGroupList&amp;systemId=${s.systemId}&amp;systemName=${s.systemName}">user groups</a></td></tr>
</logic:iterate>
</table>
<form method="post" action="systemCreate.do">systemName <input name="systemName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
<form method="get" action="userQuery.do">users of deptId <input name="deptId"> deptName <input name="deptName"> <input type="submit" value="open"></form>
<p><a href="rbac/modifyPassword.jsp">change password</a></p>
</body></html>
