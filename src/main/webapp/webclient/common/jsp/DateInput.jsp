<%@ page contentType="text/html;charset=UTF-8" errorPage="/exception.do" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<table class="dateComponent">
  <tr><td>Date format</td><td id="format"><c:out value="${format}"/></td></tr>
  <tr><td>Month</td><td><select name="month">
    <c:forEach var="name" items="${longNames}"><c:if test="${name != ''}"><option><c:out value="${name}"/></option></c:if></c:forEach>
  </select></td></tr>
  <tr><td>Short names</td><td id="shortNames">
    <c:forEach var="name" items="${monthNames}" begin="13"><c:out value="${name}"/> </c:forEach>
  </td></tr>
  <tr><td>AM/PM</td><td><select name="ampm">
    <option><c:out value="${AmString}"/></option><option><c:out value="${PmString}"/></option>
  </select></td></tr>
</table>
