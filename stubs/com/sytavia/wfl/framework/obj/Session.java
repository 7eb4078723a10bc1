// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.framework.obj;

import com.sytavia.wfl.framework.api.ApiServer;
import com.sytavia.wfl.framework.base.ApiException;
import com.sytavia.wfl.framework.base.ApiServerException;
import com.sytavia.wfl.framework.base.FrameworkException;
import com.sytavia.wfl.framework.base.Password;

/**
 * A log-on to the in-memory workflow server.
 */
public class Session
{
	private static long counter;
	private final ApiServer server;
	private final String sid;
	private boolean loggedOn;

	/**
	 * Logs on to the server with an application code.
	 * @param server the server
	 * @param kind the kind of session
	 * @param password the application code
	 * @throws ApiException if the server refuses the call
	 * @throws ApiServerException on an error of the server
	 * @throws FrameworkException on an error of the framework
	 */
	public Session(ApiServer server, int kind, Password password) throws ApiException, ApiServerException, FrameworkException
	{
		this(server, kind + ":" + nextSid());
		this.loggedOn = server != null && server.isConnected() && password.isGiven();
	}

	/**
	 * Logs a user on.
	 * @param server the server
	 * @param user the user's login
	 */
	public Session(ApiServer server, String user)
	{
		this.server = server;
		this.sid = user + ":" + nextSid();
		this.loggedOn = server != null && server.isConnected();
	}

	private static synchronized long nextSid()
	{
		return ++counter;
	}

	/**
	 * Tells whether the log-on succeeded and was not ended.
	 * @return true if logged on
	 */
	public boolean isLoggedOn()
	{
		return loggedOn;
	}

	/**
	 * Returns the session id.
	 * @return the id
	 */
	public String getSid()
	{
		return sid;
	}

	/**
	 * Returns the session id as used for log-on.
	 * @return the id
	 */
	public String getLogonSid()
	{
		return sid;
	}

	/**
	 * Returns the server.
	 * @return the server
	 */
	public ApiServer getApiServer()
	{
		return server;
	}

	/**
	 * Ends the session.
	 */
	public void logout()
	{
		loggedOn = false;
	}
}
