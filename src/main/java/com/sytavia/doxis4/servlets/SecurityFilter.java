package com.sytavia.doxis4.servlets;

import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.doxis4.AddInSecurityCheckResult;
import com.sytavia.doxis4.ExtensionManager;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.functions.Functions;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Guards extension resource requests; the chain proceeds only if all runtime checks are disabled
 * or the request is allowed.
 */
public class SecurityFilter implements Filter,ConfigurationPropertyLoader {

	private final static Logger log = Logger.getLogger(SecurityFilter.class);

	@Override
	public void init(FilterConfig filterConfig) { /* nothing todo here...*/	}

	@Override
	public void destroy() { /* nothing todo here...*/ }

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws IOException, ServletException {
		final HttpServletRequest httpServletRequest = (HttpServletRequest) request;
		final HttpServletResponse httpServletResponse = (HttpServletResponse) response;
		final EvitaWebSession session = EvitaWebSession.getEvitaWebSession(httpServletRequest.getServletContext());

		if (getBooleanProperty(session,"optAddInDisableAllRunTimeChecks") || isRequestedResourceAllowed(httpServletRequest,httpServletResponse,session))
			chain.doFilter(httpServletRequest, httpServletResponse);
	}

	private boolean handleInvalidAddInsRequest(final HttpServletResponse httpResp, final String path) throws IOException {
		log.error("request failed with 404, resource '"+path+"' not allowed");
		httpResp.sendError(HttpServletResponse.SC_NOT_FOUND,"resource '"+path+"' not allowed");
		return false;
	}

	/**
	 * <p>
	 * Checks whether an AddIn resource is requested that is allowed or not. If not allowed invalid request handling is performed.
	 * </p>
	 * @param httpReq servlet request
	 * @param httpResp response
	 * @param evitaSession the session
	 * @return true: no error, false error occurred and AddIn request handling was stopped with appropriate error message
	 * @throws IOException io exception
	 */
	private boolean isRequestedResourceAllowed(HttpServletRequest httpReq,HttpServletResponse httpResp,EvitaWebSession evitaSession) throws IOException{

		// Decoding before splitting means an encoded slash in the extension name splits it as
		// well. Path info is expected to be non-null here.
		String path = URLDecoder.decode(httpReq.getPathInfo(), StandardCharsets.UTF_8.name());
		String[] pathElements =  path.split("/");
		//extensionname is encoded for safety reasons.. paths are slash seperated with a leading empty element string
		//extensionname is second element span containing all '/' from third is the resource path.
		String extensionName = pathElements[1];
		// "/ext/a/b/" gives pathElements ["", "ext", "a", "b"], so resource is "/a/b" and the
		// trailing slash is appended again below.
		String resource = "/" + Arrays.stream(pathElements, 2, pathElements.length).collect(Collectors.joining("/"));
		if(!resource.equals("/") && path.endsWith("/") ){
			resource += "/";
		}
		log.debug("Checking request path [" + path + "]");

		//retrieve according extension
		WebCubeExtensionDefinition extensionDefinition = ServiceRegistry.registry().getExtentionManager().getActiveExtensionDefinition(extensionName);

		//get subsession
		String subSessionId = httpReq.getParameter("subsession");
		// A sub-session id from the request parameter wins over the cookie.
		if (subSessionId == null) {
			final Cookie subSessionCookie = CookieHelper.getCookie(httpReq,"subSession");
			subSessionId = Functions.Option(subSessionCookie).map(Cookie::getValue).orElse(null);
		}

		Object subSession = Functions.Option(subSessionId).map(sid -> httpReq.getSession().getAttribute(sid)).orElse(null);

		boolean adminSessionAvailable = false;
		boolean washSessionAvailable = false;
		if(subSession != null)
		{
			if(subSession instanceof WebSession)
				washSessionAvailable = !WebSession.isWebSessionInValid((WebSession)subSession,false);
			else if(subSession instanceof AdminSession)
			{
				adminSessionAvailable = true;
				//add webcube extensiondefinition as a request attribute
				httpReq.setAttribute("WebCubeExtensionDefinition",extensionDefinition);
			}
		}

		//only act if we want to check for required session
		boolean requiresSessionCheck = !getBooleanProperty(evitaSession,"optAddInDisableSessionValidation");
		// A request without any sub-session id is rejected unless session validation is disabled
		// by configuration.
		if (StringUtils.isEmpty(subSessionId) && requiresSessionCheck) {
			log.debug("Addin-Request rejected as downloading this file without subsession is not allowed : [" + resource + "]");
			return handleInvalidAddInsRequest(httpResp, resource);
		}

		AddInSecurityCheckResult checkResult;

		// Internal extension paths with at most one resource segment are checked against the
		// common policy using only the extension root; deeper paths use the extension's own
		// policy.
		if(extensionName != null && ExtensionManager.internalExtensionPaths.contains(extensionName) && pathElements.length < 4)
			checkResult = ServiceRegistry.registry().getExtentionManager().getCommonSecurityPolicy().apply("/" + extensionName, adminSessionAvailable, washSessionAvailable);
		else
			checkResult = ServiceRegistry.registry().getExtentionManager().getSecurityPolicy(extensionDefinition).apply(resource, adminSessionAvailable, washSessionAvailable);

		if(checkResult == AddInSecurityCheckResult.ACCESS_DENIED || checkResult == AddInSecurityCheckResult.ACCESS_NON_AUTHORIZED)
			return handleInvalidAddInsRequest(httpResp, resource);
		else if(checkResult == AddInSecurityCheckResult.AUTH_REQUIRED)
		{
			log.debug("Addin-Request rejected as it Admin session not found. Filename: [" + resource + "]");
			// AUTH_REQUIRED sends the client to the invalid-session page instead of a 404.
			httpResp.sendRedirect(CubeFeeds.getWebCubeURL(httpReq)+"/admin/InvalidSession.jsp");
			return false;
		}

		return true;
	}
}
