// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFWILockInfos of the document server.
 */
public interface IWFWILockInfos
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount() throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFWILockInfo getItem(int number) throws BpmLineException;

	/**
	 * Tells whether foreign locked.
	 * @return the foreign locked
	 */
	boolean isForeignLocked() throws BpmLineException;
}
