// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFHistoryEvents of the document server.
 */
public interface IWFHistoryEvents
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount() throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFHistoryEvent getItem(int number) throws BpmLineException;
}
