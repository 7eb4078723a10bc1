// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** Kind of a security entry. */
public enum FMEntryType {
	/** Values. */
	ALLOW, DENY, DELEGATE;
}
