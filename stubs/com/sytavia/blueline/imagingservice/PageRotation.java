// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for PageRotation. */
public enum PageRotation {
	ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270;
}
