// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ProcessDisplayItem. */
public enum ProcessDisplayItem {
	AUDIT_TRAIL_SERVICE, DOCUMENT_LINKS, DOCUMENT_LIST, MAIN_DOCUMENT_KEYCHANGE, NOTIFICATION_SUBSCRIPTIONS, PROCESS_COMMENTS, PROCESS_OVERVIEW, PROCESS_PROPERTIES, REFERENCING_DOCUMENTS, TASKLIST;

	/** Returns the number of the item. */
	public int getValue() {
		return ordinal();
	}
}
