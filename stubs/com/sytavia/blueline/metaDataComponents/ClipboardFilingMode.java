// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ClipboardFilingMode values of the document server.
 */
public enum ClipboardFilingMode
{
	/** use default */
	USE_DEFAULT,
	/** use filing environment */
	USE_FILING_ENVIRONMENT,
	/** use quick filing */
	USE_QUICK_FILING
}
