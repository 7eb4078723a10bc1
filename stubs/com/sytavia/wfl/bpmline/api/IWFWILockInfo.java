// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFWILockInfo of the document server.
 */
public interface IWFWILockInfo
{
	/**
	 * Returns the info.
	 * @return the info
	 */
	int getInfo() throws BpmLineException;
}
