// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessDisplayAuditTrailScope values of the document server.
 */
public enum ProcessDisplayAuditTrailScope
{
	/** process instance only */
	PROCESS_INSTANCE_ONLY
}
