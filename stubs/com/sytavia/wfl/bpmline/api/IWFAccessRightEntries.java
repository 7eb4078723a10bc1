// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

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
	void addNewEntry(IWFWorkBasket receiver, int right, int rule) throws BpmLineException;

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
	IWFAccessRightEntry getItem(int number) throws BpmLineException;

	/**
	 * Performs: remove all.
	 */
	void removeAll() throws BpmLineException;

	/**
	 * Performs: update.
	 */
	void update() throws BpmLineException;
}
