// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * State values of the document server.
 */
public enum State
{
	/** added */
	ADDED,
	/** checked */
	CHECKED,
	/** indeterminate */
	INDETERMINATE,
	/** removed */
	REMOVED,
	/** unchecked */
	UNCHECKED
}
