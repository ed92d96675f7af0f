<%@ page contentType="text/html;charset=UTF-8" errorPage="/exception.do" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<c:set var="rowCount" value="${searchForm.map.rows}"/>
<form name="searchForm" method="post" action="<c:out value="${searchAction}"/>">
<input type="hidden" name="ComplexSearchView" value="<c:out value="${ComplexSearchView}"/>">
<input type="hidden" name="viewId" value="<c:out value="${viewId}"/>">
<table class="search">
<c:if test="${!empty keys}">
<c:forEach begin="1" end="${rowCount}" varStatus="row">
  <tr class="searchRow">
    <td><select name="key<c:out value="${row.count}"/>">
      <c:forEach var="key" items="${keys}"><option value="<c:out value="${key.key}"/>"><c:out value="${key.key}"/> (<c:out value="${key.type}"/>)</option></c:forEach>
    </select></td>
    <td><select name="condition<c:out value="${row.count}"/>">
      <optgroup label="STRING"><option>equals</option><option>notequals</option><option>startswith</option><option>endswith</option><option>contains</option><option>doesntcontain</option></optgroup>
      <optgroup label="NUMBER"><option>equals</option><option>notequals</option><option>greaterthan</option><option>lessthan</option></optgroup>
      <optgroup label="BOOLEAN"><option>is</option><option>isnt</option></optgroup>
      <optgroup label="DATE"><option>isafter</option><option>isbefore</option><option>is</option><option>isnt</option></optgroup>
    </select></td>
    <td><input type="text" name="value<c:out value="${row.count}"/>">
      <c:forEach var="key" items="${keys}"><c:if test="${!empty key.action && key.action != 'NULL'}"><a class="inputAction" href="<c:out value="${key.action}"/>"><c:out value="${key.key}"/>...</a> </c:if></c:forEach></td>
  </tr>
</c:forEach>
</c:if>
</table>
<c:url var="moreLink" value="/advancedSearch.do"><c:param name="method" value="more"/><c:param name="rows" value="${rowCount}"/><c:param name="ComplexSearchView" value="${ComplexSearchView}"/><c:param name="searchAction" value="${searchAction}"/><c:param name="viewId" value="${viewId}"/></c:url>
<c:url var="fewerLink" value="/advancedSearch.do"><c:param name="method" value="fewer"/><c:param name="rows" value="${rowCount}"/><c:param name="ComplexSearchView" value="${ComplexSearchView}"/><c:param name="searchAction" value="${searchAction}"/><c:param name="viewId" value="${viewId}"/></c:url>
<a class="more" href="<c:out value="${moreLink}"/>">More &gt;</a>
<a class="fewer" href="<c:out value="${fewerLink}"/>">&lt; Fewer</a>
<input type="submit" value="Search">
</form>
