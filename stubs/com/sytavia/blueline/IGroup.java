// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IGroup. */
public interface IGroup extends IOrgaElement {
	/** Returns the guid. */
	String getGUID();

	/** Returns the group members. */
	IGroup[] getGroupMembers();

	/** Returns the role members. */
	IRole[] getRoleMembers();

	/** Returns the unit members. */
	IUnit[] getUnitMembers();

	/** Returns the user members. */
	IUser[] getUserMembers();
}
