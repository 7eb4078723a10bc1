// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for FeedEntryType. */
public enum FeedEntryType {
	AUDITTRAIL, AUDIT_TRAIL, COMMENT, PI_DOCUMENTS_AUDIT_TRAIL, PI_MAIN_DOCUMENT_AUDIT_TRAIL, RATING, TASK;
}
