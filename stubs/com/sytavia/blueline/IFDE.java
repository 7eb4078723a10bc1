// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** The format description of a document part. */
public interface IFDE {
	/** Returns the kind of format description. */
	int getFDEType();
}
