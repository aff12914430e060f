<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><html:errors/>
<h3>Processes of ${systemName}</h3>
<table border="1"><tr><th>processId</th><th>processName</th><th>describe</th><th>remark</th><th></th></tr>
<logic:iterate id="p" name="processInfoList" property="processInfos">
<tr><td>${p.processId}</td><td>${p.processName}</td><td>${p.describe}</td><td>${p.remark}</td>
<td><a href="objectQuery.do?entrance=objectList&amp;processId=${p.processId}&amp;processName=${p.processName}">objects</a>
<a href="permissionQuery.do?entrance=permissionList&amp;processId=${p.processId}&amp;processName=${p.processName}">permissions</a></td></tr>
</logic:iterate>
</table>
<form method="post" action="processCreate.do"><input type="hidden" name="systemId" value="${systemId}"><input type="hidden" name="systemName" value="${systemName}">
processName <input name="processName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
