<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
%><%--
	The page the main client's "try again" opens when it asks to renew the Kerberos login
	(ExceptionDialog): the main client again, with the same query string, so that it logs in anew;
	the browser keeps the hash.
--%><%
	String query = request.getQueryString();
	response.sendRedirect("./" + (query == null ? "" : "?" + query));
%>
