package com.sytavia.doxis4.webcubeapi;

import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;

/**
 * The entry class of an extension: it is initialized with its context, names the servlets it
 * serves and is told when a sub-session ends.
 */
public interface IWebCubeExtension {

	/**
	 * Called once when the extension is loaded.
	 */
	void initializeExtension(IWebCubeExtensionContext context);

	/**
	 * @return the servlets of the extension by their path, or null for none
	 */
	Map<String, Class<? extends HttpServlet>> getExtensionModuleMapping();

	/**
	 * Called when a sub-session that used the extension ends.
	 */
	void shutdown(String subSession, HttpSession session);

	/**
	 * Called when the admin logs out, to release what the extension holds for the admin session.
	 */
	void logoutAdminCleanup(String subSession, HttpSession session);
}
