// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Direction of a dashboard's background gradient. */
public enum GradientStyle {
	NONE, FROM_TOP, FROM_LEFT, FROM_TOP_LEFT, FROM_TOP_RIGHT;
}
