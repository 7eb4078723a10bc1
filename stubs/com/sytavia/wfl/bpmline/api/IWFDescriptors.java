// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFDescriptors of the document server.
 */
public interface IWFDescriptors
{
	/**
	 * Returns the add new byguidwf.
	 * @param value the value
	 * @return the add new byguidwf
	 */
	IWFDescriptor addNewByGUIDWF(String value) throws BpmLineException;

	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount() throws BpmLineException;

	/**
	 * Returns the item byguidwf.
	 * @param value the value
	 * @return the item byguidwf
	 */
	IWFDescriptor getItemByGUIDWF(String value) throws BpmLineException;

	/**
	 * Returns the itemwf.
	 * @param number the number
	 * @return the itemwf
	 */
	IWFDescriptor getItemWF(int number) throws BpmLineException;

	/**
	 * Returns the itemwf.
	 * @param number the number
	 * @return the itemwf
	 */
	IWFDescriptor getItemWF(long number) throws BpmLineException;

	/**
	 * Performs: remove byguid.
	 * @param value the value
	 */
	void removeByGUID(String value) throws BpmLineException;
}
