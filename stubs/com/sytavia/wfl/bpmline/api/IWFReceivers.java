// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFReceivers of the document server.
 */
public interface IWFReceivers
{
	/**
	 * Performs: add.
	 * @param receiver the receiver
	 */
	void add(IWFReceiver receiver);

	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFReceiver getItem(int number);

	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	String getItemByGUID(String value);

	/**
	 * Performs: remove.
	 * @param number the number
	 */
	void remove(long number);
}
