// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessDefinitions of the document server.
 */
public interface IWFProcessDefinitions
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
	IWFProcessDefinition getItem(int number) throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessDefinition getItem(long number) throws BpmLineException;

	/**
	 * Returns the item byguid.
	 * @param value the value
	 * @return the item byguid
	 */
	IWFProcessDefinition getItemByGUID(String value) throws BpmLineException;
}
