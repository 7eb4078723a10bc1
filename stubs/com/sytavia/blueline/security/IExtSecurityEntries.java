// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** The security entries of an object: per entry type and identifier, the rights granted or denied. */
public interface IExtSecurityEntries<T> extends Iterable<IExtSecurityEntry<T>> {
	/** Sets the rights of an entry; an empty array removes the entry. */
	void setSecurityIdentifier(SecurityEntryType type, String identifierId, SecurityIdentifierType identifierType, Object... rights);
}
