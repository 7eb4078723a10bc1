// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskMetaType values of the document server.
 */
public enum TaskMetaType
{
	/** cc */
	CC
}
