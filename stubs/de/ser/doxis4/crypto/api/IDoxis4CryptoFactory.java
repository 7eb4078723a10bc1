// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto.api;

import com.sytavia.cube.server.CubeProperties;
import de.ser.doxis4.crypto.CryptoException;
import de.ser.doxis4.crypto.CryptoExtensionNotAvailableException;
import de.ser.doxis4.crypto.JdkCrypto;

/** Entry point of the crypto extension. */
public interface IDoxis4CryptoFactory {

	/**
	 * Returns the crypto extension configured by the given properties. The stand-in's extension
	 * uses the JDK's own AES cipher.
	 *
	 * @param properties the global properties
	 * @return the crypto extension
	 * @throws CryptoExtensionNotAvailableException never in the stand-in
	 */
	static IDoxis4CryptoFactory getInstance(CubeProperties properties) throws CryptoExtensionNotAvailableException {
		return new JdkCrypto();
	}

	/** Encrypts a text with a key. */
	String encrypt(String text, String key, EncryptionMethod method) throws CryptoException;

	/** Decrypts a text with a key. */
	String decrypt(String text, String key, EncryptionMethod method) throws CryptoException;
}
