<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.cubeadmin.server.session.AdminSession,com.sytavia.evITAWeb.admin.WebCubeResourceBundle,com.sytavia.toolkit.security.Login"
%><%--
	Host page of the admin tool (module com.sytavia.cubeadmin.AdminTool). The tool reads the
	"requestParameter" dictionary (subsession, dateFormat) and takes its context path and image
	base from the BASE element, the icons' sprites from GWT_ROOT. The admin pages pass their subsession on; a page opened without the
	subsession of an admin session goes to the logon page (login.jsp). The navigation links to the
	history tokens ("action;") of this page for the screens that ActionBus shows; the screens replace only the
	tool's widgets below it. The last link starts the main client's toolbox (PreLoginHelper) in a new window.
--%><%
	String subSession = request.getParameter("subsession");
	if (subSession == null || !AdminSession.isSessionValid(request, subSession)) {
		response.sendRedirect("login.jsp");
		return;
	}
	String dateFormat = request.getParameter("dateFormat");
	if (dateFormat == null) {
		dateFormat = "";
	}
	WebCubeResourceBundle texts = new WebCubeResourceBundle(application, request.getLocale());
	// the links name this page in full, since the BASE element lacks its query (the subsession)
	String self = request.getRequestURL() + "?" + request.getQueryString();
	// a password still "on probe" is set without the old one
	String[][] screens = {
		{ "ProfilesTable", "adm_ServerKonfiguration" },
		{ "securityMechanism", "adm_security_mechanism" },
		{ "forgortPasswordAssistant", "adm_forgot_password_head" },
		{ "accountManagement", "adm_account_management" },
		{ "colorSchemes", "adm_themes_control" },
		{ "ScriptingDefinitionDMS", "adm_ScriptingKonfigurationita" },
		{ "ScriptingDefinitionWF", "adm_ScriptingKonfigurationwork" },
		{ "ExportCSBScriptingDefinitions", "admin_export_selection" },
		{ "ExtensionsMainConfiguration", "adm_extensionsAdministration" },
		{ Login.isAdminLoggedInOnProbe(request) ? "changeAdminOnProbePassword" : "changeAdminPassword", "adm_editPassword" } };
%><!DOCTYPE HTML>
<html><head><meta http-equiv="X-UA-Compatible" content="IE=edge"/><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<base href="<%= OWASPHelper.escapeHtmlAttribute(request.getRequestURL().toString()) %>" />
<link rel="SHORTCUT ICON" href="../images/favicon.png" type="image/png" />
<link rel="stylesheet" href="../css/defaultblack.css" type="text/css" />
<link rel="stylesheet" href="../js/external/spectrum.css?b=1193" type="text/css" />
<script type="text/javascript">
var GWT_ROOT = "..";
var requestParameter = {
	"subsession": "<%= OWASPHelper.escapeJavaScript(subSession) %>",
	"dateFormat": "<%= OWASPHelper.escapeJavaScript(dateFormat) %>"
};
</script>
</head><body><iframe src="javascript:''" id="__gwt_historyFrame" style="width:0;height:0;border:0"></iframe>
<ul class="admin-navigation"><% for (String[] screen : screens) { %>
<li><a href="<%= OWASPHelper.escapeHtmlAttribute(self + "#" + screen[0] + ";") %>"><%= OWASPHelper.escapeHtml(texts.getValue(screen[1])) %></a></li><% } %>
<li><a href="<%= OWASPHelper.escapeHtmlAttribute("../?toolbox=" + java.net.URLEncoder.encode(subSession, "UTF-8")) %>" target="_blank"><%= OWASPHelper.escapeHtml(texts.getValue("adm_start_webcube_tool_box")) %></a></li>
</ul>
<script type="text/javascript" src="../com.sytavia.cubeadmin.AdminTool/com.sytavia.cubeadmin.AdminTool.nocache.js?b=1193"></script>
<script src="../js/external/jquery.min.js?b=1193"></script>
<script src="../js/external/spectrum.js?b=1193"></script>
<script src="../js/ribbon-theme-preview.js?b=1193"></script>
<script type="text/javascript">
// the page's jQuery for the colour pickers (ColorPickerSpectrum)
var debokeh = {$jq: jQuery};
</script>
</body></html>
