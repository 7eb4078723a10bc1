// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFWorkBaskets of the document server.
 */
public interface IWFWorkBaskets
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
	IWFWorkBasket getItem(int number) throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFWorkBasket getItem(long number) throws BpmLineException;

	/**
	 * Returns the items by filter.
	 * @param number the number
	 * @return the items by filter
	 */
	IWFWorkBasket[] getItemsByFilter(long number) throws BpmLineException;

	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	IWFWorkBasket getItemByGUID(String value) throws BpmLineException;
}
