// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IOverlay. */
public interface IOverlay {
	/** Returns the creating user. */
	String getCreatingUser();

	/** Returns the creating user id. */
	String getCreatingUserID();

	/** Returns the creation date as string. */
	String getCreationDateAsString();

	/** Returns the modification date as string. */
	String getModificationDateAsString();

	/** Returns the modifying user. */
	String getModifyingUser();

	/** Returns the modifying user id. */
	String getModifyingUserID();

	/** Returns the object type. */
	int getObjectType();

	/** Returns the version. */
	int getVersion();
}
