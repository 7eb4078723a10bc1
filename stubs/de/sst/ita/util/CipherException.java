// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.ita.util;

/** Raised when a value cannot be hashed or ciphered. */
public class CipherException extends Exception {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message and cause. */
	public CipherException(String message, Throwable cause) {
		super(message, cause);
	}
}
