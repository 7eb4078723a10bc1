// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Border line style of dashboard elements. */
public enum DashStyle {
	NONE, SOLID, DASH, DOT, DASH_DOT;
}
