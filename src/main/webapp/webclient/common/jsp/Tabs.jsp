<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<table class="tabs" border="0" cellpadding="4" cellspacing="0">
  <tr>
  <c:forEach var="tab" items="${Tabs}">
    <c:choose>
      <c:when test="${tab == selectedTab}">
        <td class="selectedTab"><b><c:out value="${tabProps[tab]}"/></b></td>
      </c:when>
      <c:otherwise>
        <c:url var="tabLink" value="/mainLayout.do"><c:param name="selectedTab" value="${tab}"/></c:url>
        <td class="tab"><a href="<c:out value="${tabLink}"/>"><c:out value="${tabProps[tab]}"/></a></td>
      </c:otherwise>
    </c:choose>
  </c:forEach>
  </tr>
</table>
<div class="path"><c:forEach var="id" items="${path}" varStatus="status"><c:out value="${pathProps[id]}"/><c:if test="${!status.last}"> &gt; </c:if></c:forEach></div>
