// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IFindPosition. */
public interface IFindPosition {

	/** Returns the page, or -1. */
	int getPageIndex();

	/** Returns the offset on the page, or -1. */
	int getOffsetOnPage();
}
