// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** The right entries of a security object. */
public interface ISecurityEntries {
	/** @return the number of entries */
	int getCount();

	/** @return the entry at the index */
	ISecurityEntry getItem(int index);

	/** Sets the mask of the entry of the type for the identity, adding the entry if missing. */
	void setSecurityEntry(long rightMask, FMEntryType type, String guid, String identifierType);
}
