<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><p>success</p></body></html>
