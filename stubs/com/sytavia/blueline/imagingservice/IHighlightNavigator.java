// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IHighlightNavigator. */
public interface IHighlightNavigator {
	/** Returns the highlight navigation mode. */
	HighlightNavigationMode getHighlightNavigationMode();
}
