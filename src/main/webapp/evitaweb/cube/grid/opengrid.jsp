<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cube.server.session.objects.WebSession,com.sytavia.evITAWeb.cube.CubeHelper,com.sytavia.evITAWeb.cube.GridMapper"
%><%--
	The grid page a hit list (SmartGrid) loads into its frame: the grid of the kind named by "type"
	for the tab "tabsessiongrid" of the subsession "subsession", rendered on the server. The client
	looks up the grid's rows with the page's jQuery; the grid's own script is component.js.
--%><%
	WebSession webSession = WebSession.getWebSession(request, request.getParameter("subsession"));
	String gridHtml = GridMapper.getGrid(request, session, webSession).getHtml();
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<%= CubeHelper.getCSSBind("../../../", request) %>
<script src="../../../js/external/jquery.min.js?b=1193"></script>
</head><body class="smart-grid-page">
<%= gridHtml %>
</body></html>
