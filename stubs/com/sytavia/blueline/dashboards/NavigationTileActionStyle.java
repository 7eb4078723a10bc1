// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** How a navigation tile action is shown. */
public enum NavigationTileActionStyle {
	BUTTON, DROP_TARGET, BUTTON_WITH_DROP_TARGET;
}
