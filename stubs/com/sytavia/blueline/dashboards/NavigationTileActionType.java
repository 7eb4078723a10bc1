// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** What an entry of a navigation tile does. */
public enum NavigationTileActionType {
	OPEN_WORKBASKET, OPEN_PERSONAL_WORKBASKET, OPEN_QUERY, OPEN_FILING_ENVIRONMENT, OPEN_REPORT, EXECUTE_SCRIPT, QUICK_SEARCH, NEW_RECORD, NEW_PROCESS_INSTANCE;
}
