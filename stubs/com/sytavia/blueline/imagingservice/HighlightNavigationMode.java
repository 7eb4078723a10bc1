// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for HighlightNavigationMode. */
public enum HighlightNavigationMode {
	FIRST_PRIORITY_HIGHLIGHT, NEXT_PRIORITY_HIGHLIGHT, PREVIOUS_PRIORITY_HIGHLIGHT, LAST_PRIORITY_HIGHLIGHT, THIS_PAGE;
}
