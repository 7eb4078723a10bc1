// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for SecurityIdentifierType. */
public enum SecurityIdentifierType {
	EVERYONE, GROUP, OWNER, PERSON, ROLE, UNIT, UNKNOWN;
}
