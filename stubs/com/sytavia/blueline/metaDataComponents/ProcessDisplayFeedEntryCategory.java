// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ProcessDisplayFeedEntryCategory values of the document server.
 */
public enum ProcessDisplayFeedEntryCategory
{
	/** audit trail general */
	AUDIT_TRAIL_GENERAL,
	/** audit trail read */
	AUDIT_TRAIL_READ,
	/** audit trail task */
	AUDIT_TRAIL_TASK,
	/** comment */
	COMMENT,
	/** pi main document audit trail general */
	PI_MAIN_DOCUMENT_AUDIT_TRAIL_GENERAL,
	/** pi main document audit trail read */
	PI_MAIN_DOCUMENT_AUDIT_TRAIL_READ,
	/** rating */
	RATING,
	/** task */
	TASK
}
