// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskSchedule values of the document server.
 */
public enum TaskSchedule
{
	/** expired */
	EXPIRED,
	/** future */
	FUTURE,
	/** near future */
	NEAR_FUTURE,
	/** none */
	NONE
}
