// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * WorkbasketContentSearchRangeUnit values of the document server.
 */
public enum WorkbasketContentSearchRangeUnit
{
	/** day */
	DAY,
	/** month */
	MONTH,
	/** use default */
	USE_DEFAULT,
	/** year */
	YEAR
}
