<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper,com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.cubeadmin.server.session.AdminSession,com.sytavia.evITAWeb.admin.WebCubeResourceBundle,com.sytavia.toolkit.security.Login,java.net.URLEncoder"
%><%--
	Stores the administrator's password (form of ChangeAdminPasswordUI: subsession, old_password,
	password, confirm, each encrypted with the subsession). The old password is checked unless the
	administrator is logged on "on probe" (no password stored yet).
--%><%
	request.setCharacterEncoding("UTF-8");
	String subSession = request.getParameter("subsession");
	if (subSession == null || !AdminSession.isSessionValid(request, subSession)) {
		response.sendRedirect("../InvalidSession.jsp");
		return;
	}
	WebCubeResourceBundle texts = new WebCubeResourceBundle(application, request.getLocale());
	String oldPassword = PasswordEncryptionHelper.decryptPassword(subSession, request.getParameter("old_password"));
	String newPassword = PasswordEncryptionHelper.decryptPassword(subSession, request.getParameter("password"));
	String confirm = PasswordEncryptionHelper.decryptPassword(subSession, request.getParameter("confirm"));
	String message;
	if (newPassword == null || !newPassword.equals(confirm)) {
		message = texts.getValue("user.password.error.head");
	} else if (!AdminSession.getAdminSession(request, subSession).isLoggedInOnProbe()
			&& !Login.checkAdminLogin(request.getParameter("username"), oldPassword, request, subSession)) {
		message = texts.getValue("login.error.notconfirmed");
	} else if (Login.changeAdminPassword(newPassword, request, subSession)) {
		message = texts.getValue("user.password.ok");
	} else {
		message = texts.getValue("user.password.error.text");
	}
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<title><%= OWASPHelper.escapeHtml(texts.getValue("user.subhead")) %></title>
<link rel="stylesheet" href="../../css/defaultblack.css" type="text/css" />
</head><body>
<h1><%= OWASPHelper.escapeHtml(texts.getValue("user.head")) %></h1>
<p id="message"><%= OWASPHelper.escapeHtml(message) %></p>
<p><a href="../index.jsp?subsession=<%= OWASPHelper.escapeHtmlAttribute(URLEncoder.encode(subSession, "UTF-8")) %>"><%= OWASPHelper.escapeHtml(texts.getValue("adm_back")) %></a></p>
</body></html>
