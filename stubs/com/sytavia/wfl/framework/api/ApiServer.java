// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.api;

/**
 * Connection to the in-memory workflow server of one server name and system.
 */
public class ApiServer
{
	private final String server;
	private final String system;
	private long buildTimeCacheRefreshed;

	/**
	 * Creates the connection.
	 * @param server the server name
	 * @param system the system
	 */
	public ApiServer(String server, String system)
	{
		this.server = server;
		this.system = system;
	}

	/**
	 * Returns the root server; the in-memory server has no tree of servers.
	 * @return this server
	 */
	public ApiServer getRootApiServer()
	{
		return this;
	}

	/**
	 * Tells whether a server is named, which is all the in-memory server needs.
	 * @return true if connected
	 */
	public boolean isConnected()
	{
		return server != null && !server.isEmpty();
	}

	/**
	 * Returns the API level the server offers: that of the newest calls the clients use.
	 * @return the level
	 */
	public int getCurrentCompatibilityLevel()
	{
		return 9;
	}

	/**
	 * Notes that the build-time cache was refreshed.
	 */
	public void refreshBuildTimeCache()
	{
		buildTimeCacheRefreshed = System.currentTimeMillis();
	}

	@Override
	public String toString()
	{
		return server + ":" + system + (buildTimeCacheRefreshed > 0 ? " (cache " + buildTimeCacheRefreshed + ")" : "");
	}
}
