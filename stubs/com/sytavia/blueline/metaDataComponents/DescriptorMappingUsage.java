// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorMappingUsage values of the document server.
 */
public enum DescriptorMappingUsage
{
	/** any */
	ANY
}
