<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<html>
<head><title>Error</title></head>
<body>
<h3>Error</h3>
<p class="errorText"><c:out value="${ActionException}"/></p>
</body>
</html>
