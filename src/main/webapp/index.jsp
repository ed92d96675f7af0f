<%-- The welcome page: on to the browser check --%>
<jsp:forward page="/browserSupport.do"/>
