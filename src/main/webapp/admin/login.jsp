<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.evITAWeb.admin.WebCubeResourceBundle,com.sytavia.evITAWeb.framework.EvitaWebSession,com.sytavia.toolkit.security.Login,java.net.URLEncoder"
%><%--
	Logon page of the admin tool. Login.checkAdminLogin checks the administrator's password (until a
	password is stored with the admin tool, every password logs in "on probe"). The admin texts of
	the browser's language stay in the HTTP session ("localized", read by the admin session and the
	system logins), then the tool opens with the sub-session of the new admin session.
--%><%
	request.setCharacterEncoding("UTF-8");
	WebCubeResourceBundle texts = new WebCubeResourceBundle(application, request.getLocale());
	String message = "";
	if ("POST".equals(request.getMethod())) {
		String subSession = EvitaWebSession.generateSubSession();
		session.setAttribute("localized", texts);
		if (Login.checkAdminLogin(request.getParameter("username"), request.getParameter("password"), request, subSession)) {
			response.sendRedirect("index.jsp?subsession=" + URLEncoder.encode(subSession, "UTF-8"));
			return;
		}
		// a refused logon leaves no admin session
		session.removeAttribute(subSession);
		message = texts.getValue("login.error.notconfirmed");
	}
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<title><%= OWASPHelper.escapeHtml(texts.getValue("login.jsp.title")) %></title>
<link rel="SHORTCUT ICON" href="../images/favicon.png" type="image/png" />
<link rel="stylesheet" href="../css/defaultblack.css" type="text/css" />
</head><body>
<form method="post" action="login.jsp">
<h1><%= OWASPHelper.escapeHtml(texts.getValue("login.head")) %></h1>
<p id="message"><%= OWASPHelper.escapeHtml(message) %></p>
<p><label><%= OWASPHelper.escapeHtml(texts.getValue("login.username")) %><br/><input type="text" name="username" value="<%= Login.getCurrentAdminUser() %>"/></label></p>
<p><label><%= OWASPHelper.escapeHtml(texts.getValue("login.password")) %><br/><input type="password" name="password" autofocus="autofocus"/></label></p>
<p><button type="submit"><%= OWASPHelper.escapeHtml(texts.getValue("login.button.label")) %></button></p>
</form>
</body></html>
