// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * SearchRangeUnit values of the document server.
 */
public enum SearchRangeUnit
{
	/** day */
	DAY,
	/** fixrange */
	FIXRANGE,
	/** fixstart */
	FIXSTART
}
