// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ProcessDisplayOverviewItem. */
public enum ProcessDisplayOverviewItem {
	DOCUMENT_LIST, MAIN_DOCUMENT, PROCESS_COMMENTS, PROCESS_DESCRIPTORS;
}
