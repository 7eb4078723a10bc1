// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ISERFactory. */
public interface ISERFactory {
	/** Returns the csbfactory instance. */
	Object getCSBFactoryInstance();
}
