// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IRole. */
public interface IRole extends IOrgaElement {
	/** Returns the guid. */
	String getGUID();

	/** Returns the internal id. */
	String getInternalId();

	/** Returns the unit. */
	IUnit getUnit();

	/** Returns the user members. */
	IUser[] getUserMembers();
}
