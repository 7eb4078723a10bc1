// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for SecurityEntryType. */
public enum SecurityEntryType {
	ALLOW, DELEGATE, DENY, DENY_SA_DELEGATE;
}
