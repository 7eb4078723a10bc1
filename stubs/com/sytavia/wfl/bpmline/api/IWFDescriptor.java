// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFDescriptor of the document server.
 */
public interface IWFDescriptor
{
	/**
	 * Performs: add value.
	 * @param object the object
	 */
	void addValue(Object object) throws BpmLineException;

	/**
	 * Performs: add value.
	 * @param value the value
	 */
	void addValue(String value) throws BpmLineException;

	/**
	 * Performs: change value.
	 * @param number the number
	 * @param object the object
	 */
	void changeValue(int number, Object object) throws BpmLineException;

	/**
	 * Returns the descriptor definitionwf.
	 * @return the descriptor definitionwf
	 */
	IWFDescriptorDefinition getDescriptorDefinitionWF() throws BpmLineException;

	/**
	 * Returns the value.
	 * @param number the number
	 * @return the value
	 */
	Object getValue(int number) throws BpmLineException;

	/**
	 * Returns the value.
	 * @param number the number
	 * @return the value
	 */
	String getValue(long number) throws BpmLineException;

	/**
	 * Returns the value count.
	 * @return the value count
	 */
	int getValueCount() throws BpmLineException;

	/**
	 * Sets the query operator.
	 * @param value the value
	 */
	void setQueryOperator(String value) throws BpmLineException;
}
