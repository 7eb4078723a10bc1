// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CategoryDescriptorDefinition of the document server.
 */
public interface ICategoryDescriptorDefinition
{
	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGuid();
}
