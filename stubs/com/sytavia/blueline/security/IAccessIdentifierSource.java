// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for IAccessIdentifierSource. */
public interface IAccessIdentifierSource {
	/** Returns the access identifier. */
	IAccessIdentifier getAccessIdentifier();
}
