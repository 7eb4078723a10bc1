<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.evITAWeb.admin.WebCubeResourceBundle"
%><%--
	Shown where a request of the admin tool (extension upload, extension resource, password change)
	comes without a valid admin session: says so and links to the logon page.
--%><%
	WebCubeResourceBundle texts = new WebCubeResourceBundle(application, request.getLocale());
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<title><%= OWASPHelper.escapeHtml(texts.getValue("login.jsp.title")) %></title>
<link rel="stylesheet" href="../css/defaultblack.css" type="text/css" />
</head><body>
<p id="message"><%= OWASPHelper.escapeHtml(texts.getValue("login.sessioninvalid")) %></p>
<p><a href="login.jsp"><%= OWASPHelper.escapeHtml(texts.getValue("login.button.label")) %></a></p>
</body></html>
