// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFReceivers of the document server.
 */
public interface IWFReceivers
{
	/**
	 * Performs: add.
	 * @param receiver the receiver
	 */
	void add(IWFReceiver receiver) throws BpmLineException;

	/**
	 * Performs: commit.
	 */
	void commit() throws BpmLineException;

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
	IWFReceiver getItem(int number) throws BpmLineException;

	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	String getItemByGUID(String value) throws BpmLineException;

	/**
	 * Performs: remove.
	 * @param number the number
	 */
	void remove(long number) throws BpmLineException;
}
