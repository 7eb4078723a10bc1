// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** One security entry: type, identifier and rights. */
public interface IExtSecurityEntry<T> {
	/** Returns the entry type. */
	SecurityEntryType getSecurityEntryType();

	/** Returns the id of the user, role or group the entry is for. */
	String getSecurityIdentifierID();

	/** Returns what kind of identifier it is. */
	SecurityIdentifierType getSecurityIdentifierType();

	/** Returns the rights of the entry (an array of rights). */
	Object getRightMask();
}
