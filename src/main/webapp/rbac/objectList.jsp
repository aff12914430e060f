<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><html:errors/>
<h3>Objects of ${processName}</h3>
<table border="1"><tr><th>objectId</th><th>objectName</th><th>describe</th><th>remark</th><th></th></tr>
<logic:iterate id="o" name="objectInfoList" property="objectInfos">
<tr><td>${o.objectId}</td><td>${o.objectName}</td><td>${o.describe}</td><td>${o.remark}</td>
<td><a href="operationQuery.do?entrance=operationList&amp;objectId=${o.objectId}&amp;processId=${processId}&amp;processName=${processName}">operations</a>
<a href="restrictionQuery.do?entrance=restrictionList&amp;objectId=${o.objectId}&amp;processId=${processId}&amp;processName=${processName}">restrictions</a></td></tr>
</logic:iterate>
</table>
<form method="post" action="objectCreate.do"><input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">
objectName <input name="objectName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
