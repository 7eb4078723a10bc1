// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * RefinementType values of the document server.
 */
public enum RefinementType
{
	/** adhoc */
	ADHOC,
	/** copy model */
	COPY_MODEL
}
