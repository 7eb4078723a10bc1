// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFFrame of the document server.
 */
public interface IWFFrame
{
	/**
	 * Performs: server version.
	 */
	String getServerVersion();

	/**
	 * Sets the server.
	 * @param value the value
	 */
	void setServer(String value);

	/**
	 * Sets the system.
	 * @param value the value
	 */
	void setSystem(String value);

	/**
	 * Tells whether test server.
	 * @param value the value
	 * @param value2 the value2
	 * @return the test server
	 */
	boolean testServer(String value, String value2);
}
