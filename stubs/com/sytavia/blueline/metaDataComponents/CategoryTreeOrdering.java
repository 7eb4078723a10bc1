// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CategoryTreeOrdering values of the document server.
 */
public enum CategoryTreeOrdering
{
	/** alphabetic ascending */
	ALPHABETIC_ASCENDING,
	/** alphabetic descending */
	ALPHABETIC_DESCENDING,
	/** numeric ascending */
	NUMERIC_ASCENDING,
	/** numeric descending */
	NUMERIC_DESCENDING
}
