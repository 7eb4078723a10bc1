// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto.api;

/** Symmetric encryption methods of the crypto extension. */
public enum EncryptionMethod {
	/** AES in CBC mode without padding. */
	ENCRYPTION_AES_CBC_NO_PADDING,
	/** AES in CBC mode with PKCS5 padding. */
	ENCRYPTION_AES_CBC_PKCS5
}
