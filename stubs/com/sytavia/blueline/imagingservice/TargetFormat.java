// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for TargetFormat. */
public enum TargetFormat {
	GIF, JPEG, OPTIMAL_FORMAT, PNG, TIFF_G4;
}
