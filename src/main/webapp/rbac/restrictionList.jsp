<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><html:errors/>
<h3>Restrictions of object ${param.objectId} (${processName})</h3>
<table border="1"><tr><th>restrictionId</th><th>restrictionName</th><th>describe</th><th>remark</th></tr>
<logic:iterate id="r" name="restrictionInfoList" property="restrictionInfos">
<tr><td>${r.restrictionId}</td><td>${r.restrictionName}</td><td>${r.describe}</td><td>${r.remark}</td></tr>
</logic:iterate>
</table>
<form method="post" action="restrictionCreate.do"><input type="hidden" name="objectId" value="${param.objectId}"><input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">
restrictionName <input name="restrictionName"> value1 <input name="value1"> value2 <input name="value2"> value3 <input name="value3">
describe <input name="describe"> remark <input name="remark"> <input type="submit" value="create"></form>
</body></html>
