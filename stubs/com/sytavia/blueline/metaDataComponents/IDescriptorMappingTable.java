// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorMappingTable of the document server.
 */
public interface IDescriptorMappingTable
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IDescriptorMapping getItem(int number);

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();
}
