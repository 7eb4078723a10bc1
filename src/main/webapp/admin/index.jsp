<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.cubeadmin.server.session.AdminSession"
%><%--
	Host page of the admin tool (module com.sytavia.cubeadmin.AdminTool). The tool reads the
	"requestParameter" dictionary (subsession, dateFormat) and takes its context path and image
	base from the BASE element. The admin pages pass their subsession on; a page opened without the
	subsession of an admin session goes to the logon page (login.jsp).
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
%><!DOCTYPE HTML>
<html><head><meta http-equiv="X-UA-Compatible" content="IE=edge"/><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<base href="<%= OWASPHelper.escapeHtmlAttribute(request.getRequestURL().toString()) %>" />
<link rel="SHORTCUT ICON" href="../images/favicon.png" type="image/png" />
<link rel="stylesheet" href="../css/defaultblack.css" type="text/css" />
<script type="text/javascript">
var requestParameter = {
	"subsession": "<%= OWASPHelper.escapeJavaScript(subSession) %>",
	"dateFormat": "<%= OWASPHelper.escapeJavaScript(dateFormat) %>"
};
</script>
</head><body><iframe src="javascript:''" id="__gwt_historyFrame" style="width:0;height:0;border:0"></iframe>
<script type="text/javascript" src="../com.sytavia.cubeadmin.AdminTool/com.sytavia.cubeadmin.AdminTool.nocache.js?b=1193"></script>
<script src="../js/external/jquery.min.js?b=1193"></script>
<script type="text/javascript">
// the page's jQuery for the colour pickers (ColorPickerSpectrum)
var debokeh = {$jq: jQuery};
</script>
</body></html>
