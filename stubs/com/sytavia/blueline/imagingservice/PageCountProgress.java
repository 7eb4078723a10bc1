// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for PageCountProgress. */
public enum PageCountProgress {
	FINISHED, IN_PROGRESS, STOPPED_ON_ERROR, THRESHOLD_REACHED;
}
