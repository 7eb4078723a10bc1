// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for FaultType. */
public enum FaultType {
	FORMAT_NOT_SUPPORTED, INTERNAL_EXCEPTION, NO_HIGHLIGHTS_AVAILABLE, PAGE_NOT_EXISTS, PAGE_NOT_READY;
}
