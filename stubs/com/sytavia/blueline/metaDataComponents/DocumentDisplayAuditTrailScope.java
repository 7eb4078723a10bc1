// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DocumentDisplayAuditTrailScope values of the document server.
 */
public enum DocumentDisplayAuditTrailScope
{
	/** document and main process instances */
	DOCUMENT_AND_MAIN_PROCESS_INSTANCES,
	/** document only */
	DOCUMENT_ONLY
}
