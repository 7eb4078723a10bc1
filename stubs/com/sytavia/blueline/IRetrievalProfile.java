// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IRetrievalProfile. */
public interface IRetrievalProfile {
	/** Returns the id. */
	String getID();

	/** Returns the name. */
	String getName();
}
