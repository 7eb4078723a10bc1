// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for AdditionalItemType. */
public enum AdditionalItemType {
	COMMENT, RATING;
}
