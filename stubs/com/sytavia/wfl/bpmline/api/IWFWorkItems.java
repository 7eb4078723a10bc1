// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFWorkItems of the document server.
 */
public interface IWFWorkItems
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
	IWFWorkItem getItem(int number) throws BpmLineException;

	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	IWFWorkItem getItemByGUID(String value) throws BpmLineException;
}
