// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFObjectLinks of the document server.
 */
public interface IWFObjectLinks
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount();

	/**
	 * Returns the filter.
	 * @param number the number
	 * @return the filter
	 */
	long getFilter(long number);

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	String getItem(long number);

	/**
	 * Returns the item type.
	 * @param number the number
	 * @return the item type
	 */
	int getItemType(long number);
}
