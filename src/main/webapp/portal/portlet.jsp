<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.net.URLEncoder,com.sytavia.cubeHelper.server.OWASPHelper"
%><%--
	Markup of a portlet (WebCubePortlet.doView includes it): a frame with the main client in portal
	mode (index.jsp?action=portal, PortalUI) for this portlet, handed the request attributes the
	portlet sets (portlet session, type and window id, encrypted portal credentials, locale). An
	error of the portlet (no encryption key) is written above the frame.
--%><%
	String[] names = { "portletSessionId", "portletType", "portletId", "portalCredentials", "locale" };
	StringBuilder src = new StringBuilder(request.getContextPath()).append("/index.jsp?action=portal&baseUrl=")
			.append(URLEncoder.encode(request.getContextPath(), "UTF-8"));
	for (String name : names) {
		Object value = request.getAttribute(name);
		src.append('&').append(name).append('=').append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
	}
	Object error = request.getAttribute("error");
	if (error != null) {
%><p><%= OWASPHelper.escapeHtml(error.toString()) %></p><%
	}
%><iframe src="<%= OWASPHelper.escapeHtmlAttribute(src.toString()) %>" style="width:100%;height:500px;border:0"></iframe>
