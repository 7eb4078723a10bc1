<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cube.server.locale.LocaleHelper,com.sytavia.cube.server.login.PreLoginHelper,com.sytavia.cubeHelper.client.UniqueIdGenerator,com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.evITAWeb.components.common.icons.IconSystem,com.sytavia.evITAWeb.cube.CubeHelper"
%><%--
	Host page of the main client (module com.sytavia.cube.Cube). The page names the subsession in
	the gwt:id meta tag; a login before the regular one (technical session, reused session, SAML,
	sid) may give the subsession to take instead.
--%><%
	String subSession = "main" + UniqueIdGenerator.generateId(5);
	try {
		String preLoginSubSession = PreLoginHelper.findPreLoginSubSession(request, response, subSession);
		if (preLoginSubSession != null) {
			subSession = preLoginSubSession;
		}
	} catch (Exception e) {
		// PreLoginHelper has logged it; the regular login follows
	}
	// A SAML login has already written its own page.
	if (response.isCommitted()) {
		return;
	}
	String locale = LocaleHelper.findLoginLanguage(request);
%><!DOCTYPE HTML>
<html><head><meta http-equiv="X-UA-Compatible" content="IE=edge"/><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<meta name="gwt:property" content="locale=<%= OWASPHelper.escapeHtmlAttribute(locale) %>" />
<meta name="gwt:id" content="<%= UniqueIdGenerator.encryptId(subSession) %>" />
<link rel="SHORTCUT ICON" href="images/favicon.png" type="image/png" />
<%= CubeHelper.getCSSBind("", request) %>
<link rel="stylesheet" href="js/external/spectrum.css?b=1193" type="text/css" />
<link rel="stylesheet" href="js/external/jquery.gridster.min.css?b=1193" type="text/css" />
</head><body><iframe src="javascript:''" id="__gwt_historyFrame" style="width:0;height:0;border:0"></iframe>
<iframe id="evitawebtarget" name="evitawebtarget" style="width:0;height:0;border:0"></iframe>
<div id="iframeContainer" style="display:none"></div>
<div id="startuploader"><img src="images/loader.gif" alt="" /></div>
<script type="text/javascript" src="com.sytavia.cube.Cube/com.sytavia.cube.Cube.nocache.js?b=1193"></script>
<script type="text/javascript" src="js/external/tinymce/tinymce.min.js?b=1193"></script>
<script type="text/javascript" src="js/external/smooth-scrollbar.js?b=1193"></script>
<%= IconSystem.get(application).embedIconSystemComponents(request).asString() %>
<script src="js/external/jquery.min.js?b=1193"></script>
<script src="js/external/infinite-tree.min.js?b=1193"></script>
<script src="js/infinite-tree-members.js?b=1193"></script>
<script src="js/external/jsPlumb-2.0.7-min.js?b=1193"></script>
<script src="js/jsplumb-members.js?b=1193"></script>
<script src="js/external/html2canvas.min.js?b=1193"></script>
<script src="js/external/ZeroClipboard.min.js?b=1193"></script>
<script src="js/external/spectrum.js?b=1193"></script>
<script src="js/external/jquery.gridster.min.js?b=1193"></script>
<script src="js/external/carousel.js?b=1193"></script>
<script src="js/external/modernizr.min.js?b=1193"></script>
<script src="js/gridster-members.js?b=1193"></script>
<script src="js/rating-plugin.js?b=1193"></script>
<script src="js/popover.js?b=1193"></script>
<%= CubeHelper.getJavascripts("") %>
</body></html>
