// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessInstanceScope values of the document server.
 */
public enum ProcessInstanceScope
{
	/** task only transtive */
	TASK_ONLY_TRANSTIVE
}
