// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

/** Stand-in for BLSecurityException. */
public class BLSecurityException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public BLSecurityException(String message) {
		super(message);
	}
}
