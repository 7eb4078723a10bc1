// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * FolderDisplayFeedEntryCategory values of the document server.
 */
public enum FolderDisplayFeedEntryCategory
{
	/** audit trail general */
	AUDIT_TRAIL_GENERAL,
	/** audit trail read */
	AUDIT_TRAIL_READ,
	/** comment */
	COMMENT,
	/** rating */
	RATING
}
