// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * ClassificationSchemeNodes of the document server.
 */
public interface IClassificationSchemeNodes
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IClassificationSchemeNode getItem(int number);
}
