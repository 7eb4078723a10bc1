// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Whether a content part is loaded into the imaging service. */
public enum LoadState {
	LOADED, NOT_LOADED;
}
