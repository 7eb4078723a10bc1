// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Stand-in for NavigationTileActionType. */
public enum NavigationTileActionType {
	EXECUTE_SCRIPT;
}
