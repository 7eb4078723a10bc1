// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ICreator. */
public interface ICreator {
	/** Returns the role id. */
	String getRoleID();

	/** Returns the user id. */
	String getUserID();
}
