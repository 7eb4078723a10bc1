/*
 * Wraps an incoming request so that extension code can reach its session, its own
 * WebCubeExtensionContext and a subsession check. The context is found in the servlet context
 * attribute named by CONTEXT_KEY_PREFIX plus the first path element.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionContext;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionServletRequest;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.lang3.StringUtils;

public class WebCubeExtensionServletRequest extends HttpServletRequestWrapper implements IWebCubeExtensionServletRequest {

	public WebCubeExtensionServletRequest(HttpServletRequest request) {
		super(request);
	}

	@Override
	public IWebCubeExtensionSession getWebCubeExtensionSession() {
		// getSession(false) does not create a session, so the wrapped session is null when the
		// client has none.
		return new WebCubeExtensionSession(getSession(false));
	}

	/**
	 * For path info /ext/page the split yields an empty string, ext and page, so the lookup key is
	 * webCubeContext_ext. A blank path, or one without a second element, throws, and an
	 * unregistered name returns null.
	 */
	@Override
	public IWebCubeExtensionContext getWebCubeExtensionContext() {
		String name = null;
		if(StringUtils.isNotBlank(getPathInfo())){
			String[] parts = getPathInfo().split("/");
			if(parts.length>1){
				name = parts[1];
			}
		}
		if(name == null){
			throw new RuntimeException("Extension name can not parsed from URL Path  Info. ["+getPathInfo()+"]");
		}
		return (IWebCubeExtensionContext)getServletContext().getAttribute(WebCubeExtensionContext.CONTEXT_KEY_PREFIX+name);
	}

	/**
	 * A WebSession counts only while it is not marked invalid, an AdminSession always counts, and
	 * a missing attribute or any other type does not. getSession() creates an HTTP session if none
	 * exists.
	 */
	@Override
	public boolean isSubsessionValid(String subSessionId){
		Object subSession = getSession().getAttribute(subSessionId);
		if (subSession != null){
			if(subSession instanceof WebSession)
				return !WebSession.isWebSessionInValid((WebSession)subSession,false);
			else if(subSession instanceof AdminSession)
				return true;
		}
		return false;
	}
}
