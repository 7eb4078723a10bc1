// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for VersionIdentifier. */
public enum VersionIdentifier {
	CURRENT_VERSION, EXACT_VERSION, NEWEST_VERSION, UNKNOWN_VERSION;
}
