// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ColorMapping of the document server.
 */
public interface IColorMapping
{
	/**
	 * Returns the color conditions.
	 * @return the color conditions
	 */
	IColorCondition[] getColorConditions();

	/**
	 * Returns the descriptor id.
	 * @return the descriptor id
	 */
	String getDescriptorId();

	/**
	 * Returns the internal descriptor id.
	 * @return the internal descriptor id
	 */
	String getInternalDescriptorId();

	/**
	 * Returns the wf descriptor id.
	 * @return the wf descriptor id
	 */
	String getWFDescriptorId();
}
