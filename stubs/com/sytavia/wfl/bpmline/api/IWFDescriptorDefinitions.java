// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFDescriptorDefinitions of the document server.
 */
public interface IWFDescriptorDefinitions
{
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
	IWFDescriptorDefinition getItemByGUIDWF(String value) throws BpmLineException;

	/**
	 * Returns the itemwf.
	 * @param number the number
	 * @return the itemwf
	 */
	IWFDescriptorDefinition getItemWF(int number) throws BpmLineException;

	/**
	 * Returns the itemwf.
	 * @param number the number
	 * @return the itemwf
	 */
	IWFDescriptorDefinition getItemWF(long number) throws BpmLineException;
}
