// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** How a navigation tile lays out its actions. */
public enum NavigationTileStyle {
	LIST, TWO_COLUMNS;
}
