// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFLockEntry of the document server.
 */
public interface IWFLockEntry
{
	/**
	 * Returns the user name.
	 * @return the user name
	 */
	String getUserName() throws BpmLineException;

	/**
	 * Returns the lock info.
	 * @return the lock info
	 */
	int getLockInfo() throws BpmLineException;
}
