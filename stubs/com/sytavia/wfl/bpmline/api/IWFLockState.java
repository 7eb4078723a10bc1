// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFLockState of the document server.
 */
public interface IWFLockState
{
	/**
	 * Tells whether locked.
	 * @return the locked
	 */
	boolean isLocked();
}
