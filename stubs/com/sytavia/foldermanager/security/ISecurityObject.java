// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** Rights of a folder node: owner, entries and properties. */
public interface ISecurityObject {
	/** @return the owner, or null */
	Owner getOwner();

	/** Sets the owner. */
	void setOwner(Owner owner);

	/** @return whether the current user may change the owner */
	boolean canChangeOwner();

	/** @return whether the current user has the right */
	boolean checkRights(long right);

	/** @return the rights the current user may delegate */
	long getDelegableRights();

	/** @return whether the rights are inherited */
	boolean getUseDefaultRights();

	/** Sets whether the rights are inherited. */
	void setUseDefaultRights(boolean useDefault);

	/** @return the right entries */
	ISecurityEntries getSecurityEntries();

	/** @return the right properties */
	IObjectRightProperties getObjectRightProperties();
}
