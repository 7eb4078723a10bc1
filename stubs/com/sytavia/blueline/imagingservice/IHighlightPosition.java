// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IHighlightPosition. */
public interface IHighlightPosition {

	/** Returns the index on page. */
	long getIndexOnPage();

	/** Returns the page index. */
	long getPageIndex();
}
