<%@ page contentType="text/html; charset=UTF-8" import="com.nordevik.rbac.administer.*,com.nordevik.rbac.DAO.*" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% PermissionAdmin pa = new PermissionAdmin(); String processId = (String) request.getAttribute("processId"); %>
<html><body>
<h3>Permissions of ${processName}</h3>
<table border="1"><tr><th>permissionId</th><th>permissionName</th><th>object</th><th>operation</th><th>restriction</th><th>levelId</th><th></th><th></th><th></th></tr>
<logic:iterate id="p" name="permissionInfoList" property="permissionInfos" type="com.nordevik.rbac.DAO.PermissionInfo">
<tr><td>${p.permissionId}</td><td>${p.permissionName}</td><td>${p.objectName}</td><td>${p.operationName}</td><td>${p.restrictionFlagName}</td><td>${p.levelId}</td>
<td><form method="post" action="permissionCreate.do"><input type="hidden" name="entrance" value="PermissionDelete"><input type="hidden" name="permissionId" value="${p.permissionId}">
<input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}"><input type="submit" value="delete"></form></td>
<td><form method="post" action="permissionCreate.do"><input type="hidden" name="entrance" value="PermissionRestriction"><input type="hidden" name="permissionId" value="${p.permissionId}">
<input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">
<% pageContext.setAttribute("ru", pa.getRestrictionUnderObject(p.getPermissionId())); %>
<logic:iterate id="r" name="ru" property="itemList"><input type="checkbox" name="permissionRestriction" value="${r.restrictionId}">${r.restrictionName} </logic:iterate>
<input type="submit" value="set restrictions"></form></td>
<td><form method="post" action="permissionCreate.do"><input type="hidden" name="entrance" value="PermissionMenu"><input type="hidden" name="permissionId" value="${p.permissionId}">
<input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">
levelId <input name="levelId"> <input type="submit" value="set menu level"></form></td></tr>
</logic:iterate>
</table>
<% pageContext.setAttribute("objects", new ObjectAdmin().getObjectInfoByProcessId(processId)); %>
<logic:iterate id="o" name="objects" property="objectInfos" type="com.nordevik.rbac.DAO.ObjectInfo">
<% pageContext.setAttribute("ops", pa.getOperationUnderObject(processId, o.getObjectId()).getItemList()); %>
<logic:notEmpty name="ops"><form method="post" action="permissionCreate.do"><input type="hidden" name="entrance" value="PermissionCreate">
<input type="hidden" name="processId" value="${processId}"><input type="hidden" name="processName" value="${processName}">${o.objectName}:
<logic:iterate id="op" name="ops"><input type="hidden" name="objectIdList" value="${op.objectId}"><input type="hidden" name="objectNameList" value="${op.objectName}">
<input type="hidden" name="operationIdList" value="${op.operationId}"><input type="hidden" name="operationNameList" value="${op.operationName}">
<input type="hidden" name="permissionNameList" value="${op.permissionName}"><input type="hidden" name="describeList" value="${op.describe}"><input type="hidden" name="remarkList" value="${op.remark}">${op.operationName} </logic:iterate>
<input type="submit" value="create permissions"></form></logic:notEmpty>
</logic:iterate>
</body></html>
