// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFLockState of the document server.
 */
public interface IWFLockState
{
	/**
	 * Tells whether locked.
	 * @return the locked
	 */
	boolean isLocked() throws BpmLineException;
}
