// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessInstanceLockInfo of the document server.
 */
public interface IProcessInstanceLockInfo
{
	/**
	 * Returns the sessionid.
	 * @return the sessionid
	 */
	String getSessionID();
}
