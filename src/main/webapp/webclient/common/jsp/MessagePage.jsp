<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.action.ActionMessages" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<%
	ActionMessages messages = (ActionMessages) request.getAttribute("org.apache.struts.action.ACTION_MESSAGE");
	if (messages != null) pageContext.setAttribute("messages", messages.get());
%>
<html>
<head><title>Message</title></head>
<body>
<c:forEach var="message" items="${messages}">
<p class="messageText"><c:out value="${message.key}"/></p>
</c:forEach>
</body>
</html>
