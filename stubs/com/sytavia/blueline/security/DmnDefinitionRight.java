// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for DmnDefinitionRight. */
public enum DmnDefinitionRight {
	CHANGE_VALUES, EDIT;

	/** Returns the right as bit mask. */
	public long getClientValue() {
		return 1L << ordinal();
	}
}
