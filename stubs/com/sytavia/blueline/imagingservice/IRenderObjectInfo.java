// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IRenderObjectInfo. */
public interface IRenderObjectInfo {
	/** Returns the content object id. */
	String getContentObjectID();

	/** Returns the page count. */
	long getPageCount();

	/** Returns the page count progress. */
	PageCountProgress getPageCountProgress();

	/** Returns the render library. */
	String getRenderLibrary();

	/** Returns the storage locator url. */
	String getStorageLocatorURL();
}
