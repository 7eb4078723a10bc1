// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import com.sytavia.wfl.bpmline.BpmLineException;

import org.apache.log4j.Logger;

import com.sytavia.wfl.bpmlineimpl.WFFrame;
import com.sytavia.wfl.framework.api.ApiServer;

/**
 * Maintenance calls on a workflow server.
 */
public final class CWFApiServer
{
	private static final Logger LOG = Logger.getLogger(CWFApiServer.class);

	private CWFApiServer()
	{
	}

	/**
	 * Refreshes the build-time cache of the frame's server.
	 * @param frame the frame
	 */
	public static void refreshBTC(WFFrame frame) throws BpmLineException
	{
		ApiServer s = frame.getApiServer();
		if (s != null)
		{
			s.refreshBuildTimeCache();
		}
	}

	/**
	 * Logs what is known of a server.
	 * @param server the server
	 */
	public static void logApiServerInfo(ApiServer server)
	{
		LOG.info("Workflow server " + server + (server != null && server.isConnected() ? " connected" : " not connected"));
	}
}
