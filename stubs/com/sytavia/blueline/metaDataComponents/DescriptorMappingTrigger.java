// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorMappingTrigger values of the document server.
 */
public enum DescriptorMappingTrigger
{
	/** document creation */
	DOCUMENT_CREATION,
	/** document update */
	DOCUMENT_UPDATE,
	/** version creation */
	VERSION_CREATION
}
