// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto.api;

import com.sytavia.cube.server.CubeProperties;
import de.ser.doxis4.crypto.CryptoException;
import de.ser.doxis4.crypto.CryptoExtensionNotAvailableException;

/** Entry point of the crypto extension. */
public interface IDoxis4CryptoFactory {

	/**
	 * Returns the crypto extension configured by the given properties. The stand-in has no
	 * crypto extension installed, so this always reports it as not available.
	 *
	 * @param properties the global properties
	 * @return never returns normally
	 * @throws CryptoExtensionNotAvailableException always
	 */
	static IDoxis4CryptoFactory getInstance(CubeProperties properties) throws CryptoExtensionNotAvailableException {
		throw new CryptoExtensionNotAvailableException("The crypto extension is not available.");
	}

	/** Encrypts a text with a key. */
	String encrypt(String text, String key, EncryptionMethod method) throws CryptoException;

	/** Decrypts a text with a key. */
	String decrypt(String text, String key, EncryptionMethod method) throws CryptoException;
}
