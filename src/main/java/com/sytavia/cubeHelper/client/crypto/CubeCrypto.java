package com.sytavia.cubeHelper.client.crypto;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.googlecode.gwt.crypto.client.AESCipher;

/**
 * The class CubeCrypt.
 *
 *
 */
public class CubeCrypto {

	byte[] key;

	/**
	 * Instantiates a new cube crypt.
	 *
	 * @param password the password
	 */
	public CubeCrypto(final String password) {
		super();
		key = copyOfRange(password.getBytes(), 0, 32);
	}

	/**
	 * Encrypt.
	 *
	 * @param string the string
	 * @return the string
	 * @throws CryptoException the crypto exception
	 */
	public synchronized String encrypt(final String string) throws CryptoException {
		final AESCipher cipher = new AESCipher();
		cipher.setKey(key);
		return cipher.encrypt(string);
	}

	/**
	 * Decrypt.
	 *
	 * @param string the string
	 * @return the string
	 * @throws CryptoException the crypto exception
	 */
	public synchronized String decrypt(final String string) throws CryptoException {
		final AESCipher cipher = new AESCipher();
		cipher.setKey(key);
		return cipher.decrypt(String.valueOf(string));
	}

	public static byte[] copyOfRange(final byte[] original, final int from, final int to) {
		final int newLength = getLengthFromRange(from, to);
		final byte[] copy = new byte[newLength];
		System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
		return copy;
	}

	private static int getLengthFromRange(final int from, final int to) {
		final int result = to - from;
		if (result < 0) {
			throw new IllegalArgumentException(from + " > " + to);
		}
		return result;
	}
}
