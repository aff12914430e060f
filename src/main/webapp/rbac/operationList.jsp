<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><html:errors/>
<h3>Operations of object ${param.objectId} (${processName})</h3>
<table border="1"><tr><th>operationId</th><th>operationName</th><th>describe</th><th>remark</th></tr>
<logic:iterate id="o" name="operationInfoList" property="operationInfos">
<tr><td>${o.operationId}</td><td>${o.oprationName}</td><td>${o.describe}</td><td>${o.remark}</td></tr>
</logic:iterate>
</table>
<form method="post" action="operationCreate.do"><input type="hidden" name="objectId" value="${param.objectId}"><input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">
operationName <input name="oprationName"> describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
