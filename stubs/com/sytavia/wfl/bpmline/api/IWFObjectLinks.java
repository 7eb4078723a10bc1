// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFObjectLinks of the document server.
 */
public interface IWFObjectLinks
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount() throws BpmLineException;

	/**
	 * Returns the filter.
	 * @param number the number
	 * @return the filter
	 */
	long getFilter(long number) throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	String getItem(long number) throws BpmLineException;

	/**
	 * Returns the item type.
	 * @param number the number
	 * @return the item type
	 */
	int getItemType(long number) throws BpmLineException;
}
