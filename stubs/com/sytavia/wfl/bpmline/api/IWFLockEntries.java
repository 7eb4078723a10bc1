// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFLockEntries of the document server.
 */
public interface IWFLockEntries
{
	/**
	 * Tells whether count.
	 * @return the count
	 */
	long getCount() throws BpmLineException;

	/**
	 * Returns the item.
	 * @param index the index
	 * @return the item
	 */
	IWFLockEntry getItem(long index) throws BpmLineException;
}
