<%@ page contentType="text/html;charset=UTF-8" errorPage="/exception.do" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title>Change Password</title></head>
<body>
<h3>Change your password</h3>
<html:errors/>
<form name="passwordForm" method="post" action="/password.do">
  New password: <input type="password" name="password"><br>
  Confirm password: <input type="password" name="confirmPassword"><br>
  Password expiry:
  <select name="pwdExpiryStatus">
    <option value="Never">Never expires</option>
    <option value="Expire">Expires after</option>
  </select>
  <input type="text" name="days" size="4"> days<br>
  <input type="submit" name="login" value="Login">
  <input type="submit" name="skipPwd" value="Skip">
</form>
</body>
</html>
