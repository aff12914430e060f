<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>NoPermission</title></head>
<body>您没有访问此页面的权限。</body>
</html>
