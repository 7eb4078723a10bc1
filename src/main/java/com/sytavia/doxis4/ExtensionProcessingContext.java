/*
 * Captures, per request, the HTTP session and a sub-session id taken from the "subsession"
 * parameter, else from the "subSession" cookie, else null.
 */
package com.sytavia.doxis4;

import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.util.functions.Functions;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ExtensionProcessingContext {

	private HttpSession session;
	
	private String subSession;
	
	public ExtensionProcessingContext() {
	}

	public ExtensionProcessingContext(HttpServletRequest request) {
		// getSession() creates a session if the request has none.
		this.session = request.getSession();
		this.subSession = request.getParameter("subsession");
		if(this.subSession == null) {
			this.subSession = Functions.Option(CookieHelper.getCookie(request, "subSession"))
					.map(Cookie::getValue)
					.orElse(null);
		}
	}

	public HttpSession getSession() {
		return session;
	}

	public String getSubSession() {
		return subSession;
	}
	
	
}
