// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ISystem. */
public interface ISystem {
	/** Returns the display string. */
	String getDisplayString();

	/** Returns the id. */
	String getId();

	/** Returns the name. */
	String getName();
}
