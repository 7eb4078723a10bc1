// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * QuickFilingMode values of the document server.
 */
public enum QuickFilingMode
{
	/** automatic */
	AUTOMATIC,
	/** use default */
	USE_DEFAULT,
	/** use dialog */
	USE_DIALOG
}
