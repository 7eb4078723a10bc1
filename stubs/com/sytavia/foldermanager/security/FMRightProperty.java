// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** Right properties of a security object. */
public enum FMRightProperty {
	/** The security administrator may not change the owner. */
	DENY_SA_CHANGEOWNER,
	/** The security administrator may not delegate rights. */
	DENY_SA_DELEGATE;

	/** @return the bit of the property, above the bits of the rights */
	public int ord() {
		return 1 << (28 + ordinal());
	}
}
