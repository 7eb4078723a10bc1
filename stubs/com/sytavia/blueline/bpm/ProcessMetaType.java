// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessMetaType values of the document server.
 */
public enum ProcessMetaType
{
	/** adhoc not executable */
	ADHOC_NOT_EXECUTABLE,
	/** pd required */
	PD_REQUIRED
}
