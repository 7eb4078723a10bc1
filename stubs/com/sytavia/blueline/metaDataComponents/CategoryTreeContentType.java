// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CategoryTreeContentType values of the document server.
 */
public enum CategoryTreeContentType
{
	/** database */
	DATABASE,
	/** organisation */
	ORGANISATION,
	/** string matrix */
	STRING_MATRIX
}
