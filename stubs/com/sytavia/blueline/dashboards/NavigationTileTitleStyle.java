// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** How a navigation tile's title is drawn. */
public enum NavigationTileTitleStyle {
	SOLID, THIN, FAT;
}
