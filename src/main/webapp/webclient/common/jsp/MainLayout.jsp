<%@ page contentType="text/html;charset=UTF-8" errorPage="/exception.do" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-tiles" prefix="tiles" %>
<html>
<head>
<title>Web Client</title>
<link href="/webclient/common/css/<c:out value="${selectedskin}"/>.css" rel="stylesheet" type="text/css">
</head>
<body>
<tiles:insert attribute="tabs"/>
<table width="100%" border="0" cellpadding="2" cellspacing="0">
  <tr>
    <td valign="top" width="220"><tiles:insert attribute="tree"/></td>
    <td valign="top"><tiles:insert attribute="body"/></td>
  </tr>
</table>
<a href="/logout.do">Logout</a>
</body>
</html>
