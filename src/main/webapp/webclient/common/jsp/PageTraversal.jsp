<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<span class="pageTraversal">Page <span id="pageNumber"><c:out value="${PAGENUMBER}"/></span>,
<span id="viewLength"><c:out value="${viewLength}"/></span> per page</span>
