// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Size of dashboard element headers. */
public enum HeaderSize {
	SMALL, MEDIUM, LARGE;
}
