// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorMappingAttribute of the document server.
 */
public interface IDescriptorMappingAttribute
{
	/**
	 * Returns the attribute.
	 * @return the attribute
	 */
	String getAttribute();

	/**
	 * Returns the type.
	 * @return the type
	 */
	DescriptorMappingAttributeType getType();

	/**
	 * Returns the x path selection namespaces.
	 * @return the x path selection namespaces
	 */
	String getXPathSelectionNamespaces();
}
