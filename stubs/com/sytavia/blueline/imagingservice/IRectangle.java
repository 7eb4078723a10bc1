// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for a rectangle on a rendered page, in pixels at the given resolution. */
public interface IRectangle {
	/** Returns the left edge. */
	int getLeft();

	/** Returns the top edge. */
	int getTop();

	/** Returns the width. */
	int getWidth();

	/** Returns the height. */
	int getHeight();

	/** Returns the resolution the values are measured in. */
	int getDPI();
}
