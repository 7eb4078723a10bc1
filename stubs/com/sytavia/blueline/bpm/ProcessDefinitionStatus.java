// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessDefinitionStatus values of the document server.
 */
public enum ProcessDefinitionStatus
{
	/** released */
	RELEASED
}
