package com.sytavia.doxis4.webcubeapi;

import javax.servlet.http.HttpServletRequest;

/**
 * A request to a servlet of an extension, with the user session and the extension's context.
 */
public interface IWebCubeExtensionServletRequest extends HttpServletRequest {

	IWebCubeExtensionSession getWebCubeExtensionSession();

	IWebCubeExtensionContext getWebCubeExtensionContext();

	/**
	 * @return true if the sub-session is logged in
	 */
	boolean isSubsessionValid(String subSessionId);
}
