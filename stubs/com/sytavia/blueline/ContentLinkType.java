// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ContentLinkType. */
public enum ContentLinkType {
	UNC, UNKNOWN, URL;
}
