// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessDisplayAuditTrailScope values of the document server.
 */
public enum ProcessDisplayAuditTrailScope
{
	/** process instance and documents */
	PROCESS_INSTANCE_AND_DOCUMENTS,
	/** process instance and main document */
	PROCESS_INSTANCE_AND_MAIN_DOCUMENT,
	/** process instance only */
	PROCESS_INSTANCE_ONLY
}
