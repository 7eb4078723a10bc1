// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IThumbnailItem. */
public interface IThumbnailItem {
	/** Returns the image data. */
	byte[] getImageData();

	/** Returns the information object id. */
	String getInformationObjectID();
}
