// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Where an entry of a navigation tile takes its colour from. */
public enum NavigationTileColorMode {
	SELECT_COLOR, TILE_TITLE_COLOR, TRANSPARENT;
}
