// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IPageInfo. */
public interface IPageInfo {
	/** Returns the original dpi. */
	long getOriginalDPI();

	/** Returns the original height. */
	int getOriginalHeight();

	/** Returns the original width. */
	int getOriginalWidth();

	/** Returns the page index. */
	int getPageIndex();

	/** Returns the page rotation. */
	PageRotation getPageRotation();

	/** Returns the stream path. */
	String getStreamPath();

	/** Returns the stream size. */
	int getStreamSize();

	/** Returns the stream url. */
	String getStreamURL();

	/** Returns the target dpi. */
	long getTargetDPI();

	/** Returns the target format. */
	TargetFormat getTargetFormat();

	/** Returns the target height. */
	int getTargetHeight();

	/** Returns the target mime type. */
	String getTargetMimeType();

	/** Returns the target width. */
	int getTargetWidth();
}
