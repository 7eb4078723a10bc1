// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ControlReferenceType values of the document server.
 */
public enum ControlReferenceType
{
	/** descriptor id */
	DESCRIPTOR_ID
}
