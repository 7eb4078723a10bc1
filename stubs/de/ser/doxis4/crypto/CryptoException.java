// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto;

/** Raised when a crypto operation fails. */
public class CryptoException extends Exception {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public CryptoException(String message) {
		super(message);
	}
}
