<%@ page contentType="text/html; charset=UTF-8" import="com.nordevik.rbac.administer.*" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% pageContext.setAttribute("users", new UserAdmin().getUserInfoByDeptId(request.getParameter("deptId"))); %>
<html><body><html:errors/>
<h3>Users of ${param.deptName} (${param.deptId})</h3>
<table border="1"><tr><th>userId</th><th>userName</th><th>employeeId</th><th>state</th><th></th><th></th><th></th></tr>
<logic:iterate id="u" name="users" property="userBasicInfos">
<tr><td>${u.userId}</td><td>${u.userName}</td><td>${u.employeeId}</td><td>${u.state}</td>
<td><form method="post" action="userCreate.do"><input type="hidden" name="entrance" value="updateUser"><input type="hidden" name="userId" value="${u.userId}">
<input type="hidden" name="bizUserId" value="${u.bizUserId}"><input type="hidden" name="oaUserId" value="${u.oaUserId}"><input type="hidden" name="biUserId" value="${u.biUserId}">
<input type="hidden" name="emailUserId" value="${u.emailUserId}"><input type="hidden" name="solUserId" value="${u.solUserId}"><input type="hidden" name="hrUserId" value="${u.hrUserId}">
<input type="hidden" name="jsoaId" value="${u.jsoaId}"><input type="hidden" name="netTel" value="${u.netTel}"><input type="hidden" name="netPort" value="${u.netPort}">
<input type="hidden" name="switchPort" value="${u.switchPort}"><input type="hidden" name="ipAddr" value="${u.ipAddr}"><input type="hidden" name="deptId" value="${u.deptId}"><input type="hidden" name="deptName" value="${u.deptName}">
userName <input name="userName" value="${u.userName}"> employeeId <input name="employeeId" value="${u.employeeId}"> state <input name="state" value="${u.state}"> <input type="submit" value="update"></form></td>
<td><form method="post" action="userCreate.do"><input type="hidden" name="entrance" value="deleteUser"><input type="hidden" name="userId" value="${u.userId}">
<input type="hidden" name="deptId" value="${u.deptId}"><input type="hidden" name="deptName" value="${u.deptName}"><input type="submit" value="delete"></form></td>
<td><a href="userRole.do?userId=${u.userId}&amp;userName=${u.userName}">roles</a></td></tr>
</logic:iterate>
</table>
<form method="post" action="userCreate.do"><input type="hidden" name="entrance" value="AddUser"><input type="hidden" name="deptId" value="${param.deptId}"><input type="hidden" name="deptName" value="${param.deptName}">
userId <input name="userId"> userName <input name="userName"> employeeId <input name="employeeId"> state <input name="state" value="1"> <input type="submit" value="add"></form>
</body></html>
