// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.BpmLineException;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.wfl.bpmline.api.IWFFrame;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmlineimpl.util.Server;
import com.sytavia.wfl.framework.api.ApiServer;

/**
 * Entry to the in-memory workflow server: the server to use is set, then users connect.
 */
public class WFFrame implements IWFFrame
{
	private Server[] servers = new Server[0];
	private String server;
	private String system;
	private String codePage;
	private boolean loadOrganization;

	/**
	 * Sets the servers to try in turn; the first one is used.
	 * @param servers the servers
	 */
	public void setServers(Server[] servers)
	{
		this.servers = servers;
		if (servers.length > 0)
		{
			setServer(servers[0].getName());
			setSystem(servers[0].getSystem());
		}
	}

	/**
	 * Sets the server name.
	 * @param server the name
	 */
	@Override
	public void setServer(String server)
	{
		this.server = server;
	}

	/**
	 * Sets the system.
	 * @param system the system
	 */
	@Override
	public void setSystem(String system)
	{
		this.system = system;
	}

	/**
	 * Sets the code page.
	 * @param codePage the code page
	 */
	public void setCodePage(String codePage)
	{
		this.codePage = codePage;
	}

	/**
	 * Sets whether the organisation is loaded at connect.
	 * @param load true to load it
	 */
	public void setLoadOganization(boolean load)
	{
		this.loadOrganization = load;
	}

	/**
	 * Returns the server name.
	 * @return the name
	 */
	public String getServer()
	{
		return server;
	}

	/**
	 * Returns the connection to the set server, or null when none is set.
	 * @return the connection
	 */
	public ApiServer getApiServer()
	{
		return server == null ? null : new ApiServer(server, system);
	}

	/**
	 * Tells whether the named server answers; the in-memory server answers to any name.
	 * @param name the server name
	 * @param port the system
	 * @return true if a name is given
	 */
	@Override
	public boolean testServer(String name, String port) throws BpmLineException
	{
		return name != null && !name.isEmpty();
	}

	/**
	 * Connects the user of a document server session.
	 * @param session the document server session
	 * @param docServer the document server
	 * @return the workflow session
	 */
	public IWFSession userConnect(ISession session, IDocumentServer docServer) throws BpmLineException
	{
		WFSession s = new WFSession(session.getUser().getLogin(), getApiServer());
		if (loadOrganization)
		{
			s.loadITAOrga();
		}
		return s;
	}

	@Override
	public String getServerVersion()
	{
		return "in-memory";
	}

	@Override
	public String toString()
	{
		return server + ":" + system + " (" + servers.length + " servers, code page " + codePage + ")";
	}
}
