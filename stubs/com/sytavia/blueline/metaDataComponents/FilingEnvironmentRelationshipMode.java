// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * FilingEnvironmentRelationshipMode values of the document server.
 */
public enum FilingEnvironmentRelationshipMode
{
	/** transacted */
	TRANSACTED,
	/** use default */
	USE_DEFAULT
}
