<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><p>locale: <%= session.getAttribute(org.apache.struts.Globals.LOCALE_KEY) %></p><a href="systemQuery.do?entrance=systemList">systems</a></body></html>
