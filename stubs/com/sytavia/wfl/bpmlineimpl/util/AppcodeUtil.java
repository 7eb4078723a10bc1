// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import com.sytavia.wfl.framework.api.ApiServer;

/**
 * Application codes for technical log-ons.
 */
public final class AppcodeUtil
{
	private AppcodeUtil()
	{
	}

	/**
	 * Returns the application code of the web client on a server: its server address.
	 * @param server the server
	 * @return the code, or null without server
	 */
	public static String getApplicationCode(ApiServer server)
	{
		return server == null ? null : "webclient@" + server;
	}
}
