// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFDescriptorDefinition of the document server.
 */
public interface IWFDescriptorDefinition
{
	/**
	 * Returns the access mode.
	 * @return the access mode
	 */
	int getAccessMode();

	/**
	 * Returns the descriptor type.
	 * @return the descriptor type
	 */
	int getDescriptorType();

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the fetch mode.
	 * @return the fetch mode
	 */
	int getFetchMode();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the length.
	 * @return the length
	 */
	int getLength();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the query literal.
	 * @return the query literal
	 */
	String getQueryLiteral();

	/**
	 * Returns the value type.
	 * @return the value type
	 */
	int getValueType();
}
