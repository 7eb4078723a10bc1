// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.List;

/**
 * DescriptorMapping of the document server.
 */
public interface IDescriptorMapping
{
	/**
	 * Returns the attributes.
	 * @return the attributes
	 */
	List<IDescriptorMappingAttribute> getAttributes();

	/**
	 * Returns the descriptor id.
	 * @return the descriptor id
	 */
	String getDescriptorId();

	/**
	 * Tells whether ignore empty values.
	 * @return the ignore empty values
	 */
	boolean isIgnoreEmptyValues();

	/**
	 * Tells whether prefer non empty values.
	 * @return the prefer non empty values
	 */
	boolean isPreferNonEmptyValues();
}
