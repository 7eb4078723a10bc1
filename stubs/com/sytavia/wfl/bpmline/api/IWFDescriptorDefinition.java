// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFDescriptorDefinition of the document server.
 */
public interface IWFDescriptorDefinition
{
	/**
	 * Returns the access mode.
	 * @return the access mode
	 */
	int getAccessMode() throws BpmLineException;

	/**
	 * Returns the descriptor type.
	 * @return the descriptor type
	 */
	int getDescriptorType() throws BpmLineException;

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString() throws BpmLineException;

	/**
	 * Returns the fetch mode.
	 * @return the fetch mode
	 */
	int getFetchMode() throws BpmLineException;

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID() throws BpmLineException;

	/**
	 * Returns the length.
	 * @return the length
	 */
	int getLength() throws BpmLineException;

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName() throws BpmLineException;

	/**
	 * Returns the query literal.
	 * @return the query literal
	 */
	String getQueryLiteral() throws BpmLineException;

	/**
	 * Returns the value type.
	 * @return the value type
	 */
	int getValueType() throws BpmLineException;
}
