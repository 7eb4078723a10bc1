// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** An object secured by its own security entries. */
public interface IExtSecurityObject<T> {
	/** Returns the security entries. */
	IExtSecurityEntries<T> getSecurityEntries();
}
