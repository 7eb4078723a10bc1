package com.sytavia.evITAWeb.api;

import com.sytavia.cube.server.session.objects.WebSession;

import javax.servlet.http.HttpServletRequest;

/**
 * Access for servlets to the server objects of the web session that a request belongs to.
 */
public final class ClientUtil {

	private ClientUtil() {
	}

	/**
	 * Returns the document server object of the web session of the given request; the sub
	 * session is taken from the request.
	 */
	public static IDoxisServer getServerObject(final HttpServletRequest request) {
		return WebSession.getWebSession(request).getDoxisServer();
	}
}
