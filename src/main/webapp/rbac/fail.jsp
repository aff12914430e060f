<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><p>fail</p></body></html>
