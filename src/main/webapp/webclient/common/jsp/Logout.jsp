<%@ page contentType="text/html;charset=UTF-8" session="false" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<html>
<head><title>Logout</title></head>
<body>
<p class="messageText"><c:out value="${message}"/></p>
<a href="/">Login again</a>
</body>
</html>
