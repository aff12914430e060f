<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>NoSession</title></head>
<body>您尚未登录或登录已超时，请重新登录。</body>
</html>
