<%@ page contentType="text/html;charset=UTF-8" errorPage="/exception.do" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title>Login</title></head>
<body>
<h3>Login</h3>
<html:errors/>
<form name="loginForm" method="post" action="/login.do">
  User name: <input type="text" name="userName"><br>
  Password: <input type="password" name="password"><br>
  <input type="submit" value="Login">
</form>
</body>
</html>
