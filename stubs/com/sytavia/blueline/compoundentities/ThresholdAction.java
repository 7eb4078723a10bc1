// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * ThresholdAction values of the document server.
 */
public enum ThresholdAction
{
	/** limit */
	LIMIT,
	/** suppress */
	SUPPRESS
}
