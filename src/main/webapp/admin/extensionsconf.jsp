<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.cubeadmin.server.session.AdminSession,com.sytavia.doxis4.servlets.ExtensionServlet,com.sytavia.evITAWeb.admin.WebCubeResourceBundle,java.net.URLEncoder"
%><%--
	Upload of an add-in: the form posts the add-in's name and JAR to the ExtensionServlet
	(extensions/upload), which stores and registers it and comes back here with its status
	(ok or an error code). The add-ins page of the admin tool lists the add-ins.
--%><%
	String subSession = request.getParameter("subsession");
	if (subSession == null || !AdminSession.isSessionValid(request, subSession)) {
		response.sendRedirect("InvalidSession.jsp");
		return;
	}
	WebCubeResourceBundle texts = new WebCubeResourceBundle(application, request.getLocale());
	String status = request.getParameter("status");
	String messageKey = ExtensionServlet.getErrorMessageLocaleKey(request, status);
	if (ExtensionServlet.OK.equals(status)) {
		messageKey = "adm_successfullyUploadedExtension";
	} else if (ExtensionServlet.ERR_EXTENSION_NO_NAME.equals(status)) {
		messageKey = "adm_error_extension_noname";
	}
	String message = messageKey.isEmpty() ? "" : texts.getValue(messageKey);
	String encodedSubSession = OWASPHelper.escapeHtmlAttribute(URLEncoder.encode(subSession, "UTF-8"));
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<title><%= OWASPHelper.escapeHtml(texts.getValue("adm_extensionsUpload")) %></title>
<link rel="stylesheet" href="../css/defaultblack.css" type="text/css" />
</head><body>
<form method="post" enctype="multipart/form-data" action="../extensions/upload?subsession=<%= encodedSubSession %>">
<h1><%= OWASPHelper.escapeHtml(texts.getValue("adm_extensionsUpload")) %></h1>
<p id="message"><%= OWASPHelper.escapeHtml(message) %></p>
<p><label><%= OWASPHelper.escapeHtml(texts.getValue("adm_extensionName")) %><br/><input type="text" name="<%= ExtensionServlet.EXTENSION_NAME %>"/></label></p>
<p><label><%= OWASPHelper.escapeHtml(texts.getValue("adm_extensionJar")) %><br/><input type="file" name="extensionJar" accept=".jar"/></label></p>
<p><button type="submit"><%= OWASPHelper.escapeHtml(texts.getValue("adm_upload")) %></button></p>
</form>
<p><a href="index.jsp?subsession=<%= encodedSubSession %>#ExtensionsMainConfiguration;"><%= OWASPHelper.escapeHtml(texts.getValue("adm_extensions")) %></a></p>
</body></html>
