// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for QuerySelectMode. */
public enum QuerySelectMode {
	ALL_DESCRIPTORS, SINGLE_VALUE_DESCRIPTORS_ONLY;
}
