// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFAccessRightEntries of the document server.
 */
public interface IWFAccessRightEntries
{
	/**
	 * Performs: add new entry.
	 * @param receiver the receiver
	 * @param right the right
	 * @param rule the rule
	 */
	void addNewEntry(IWFWorkBasket receiver, int right, int rule);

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
	IWFAccessRightEntry getItem(int number);

	/**
	 * Performs: remove all.
	 */
	void removeAll();

	/**
	 * Performs: update.
	 */
	void update();
}
