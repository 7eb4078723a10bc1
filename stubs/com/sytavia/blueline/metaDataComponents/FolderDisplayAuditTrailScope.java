// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * FolderDisplayAuditTrailScope values of the document server.
 */
public enum FolderDisplayAuditTrailScope
{
	/** folder and main process instances */
	FOLDER_AND_MAIN_PROCESS_INSTANCES,
	/** folder only */
	FOLDER_ONLY
}
