<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><html:errors/>
<html:form action="/modifyPassword">new password <input type="password" name="newPassword"> again <input type="password" name="passwordConfirm"> <input type="submit" value="change"></html:form>
</body></html>
