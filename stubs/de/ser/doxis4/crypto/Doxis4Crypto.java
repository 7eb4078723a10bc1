// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto;

import de.ser.doxis4.crypto.api.IDoxis4CryptoFactory;

/** Implementation base of the crypto extension; the stand-in's implementation is {@link JdkCrypto}. */
public abstract class Doxis4Crypto implements IDoxis4CryptoFactory {

	/** @return whether the Java Cryptography Extension can be used */
	public abstract boolean isJavaCryptographyExtensionAvailable();
}
