// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ReminderStatus values of the document server.
 */
public enum ReminderStatus
{
	/** active */
	ACTIVE,
	/** not active */
	NOT_ACTIVE,
	/** occurred */
	OCCURRED
}
