// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for IAccessIdentifier. */
public interface IAccessIdentifier {
	/** Returns the guid. */
	String getGUID();

	/** Returns the name. */
	String getName();

	/** Returns the type. */
	String getType();

	/** Returns the id. */
	String getID();
}
