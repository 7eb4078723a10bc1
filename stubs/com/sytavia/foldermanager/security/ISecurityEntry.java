// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** A right entry: allow, deny or delegate a right mask to an identity. */
public interface ISecurityEntry {
	/** @return the entry type */
	FMEntryType getEntryType();

	/** @return who the entry is for */
	ISecurityIdentifier getIdentifier();

	/** @return the right mask */
	long getRightMask();
}
