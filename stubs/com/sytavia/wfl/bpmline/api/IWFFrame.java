// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFFrame of the document server.
 */
public interface IWFFrame
{
	/**
	 * Performs: server version.
	 */
	String getServerVersion() throws BpmLineException;

	/**
	 * Sets the server.
	 * @param value the value
	 */
	void setServer(String value) throws BpmLineException;

	/**
	 * Sets the system.
	 * @param value the value
	 */
	void setSystem(String value) throws BpmLineException;

	/**
	 * Tells whether test server.
	 * @param value the value
	 * @param value2 the value2
	 * @return the test server
	 */
	boolean testServer(String value, String value2) throws BpmLineException;
}
