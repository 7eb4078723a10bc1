// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto;

/** Raised when the crypto extension is not installed. */
public class CryptoExtensionNotAvailableException extends CryptoException {
	private static final long serialVersionUID = 1L;

	/** Creates the exception with a message. */
	public CryptoExtensionNotAvailableException(String message) {
		super(message);
	}
}
