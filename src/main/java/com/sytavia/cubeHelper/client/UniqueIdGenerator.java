/*
 * Produces ids from k random decimal digits followed by the current millisecond time minus its
 * first three digits, then encrypts them with a shared CubeCrypto. Encrypt and decrypt return
 * their input unchanged when crypto fails.
 */
package com.sytavia.cubeHelper.client;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;

import java.util.Random;

public class UniqueIdGenerator {
	private static CubeCrypto crypto = new CubeCrypto("SK");

	public static String generateId(int k) {
		try {
			StringBuilder sb = new StringBuilder(k);
			for (int i = 0; i < k; i++) {
				int randomLetter = new Random().nextInt(10);
				sb.append(randomLetter);
			}
			// Example: k = 3, digits "407", time 1234567890123 gives "4074567890123" before
			// encryption.
			return encryptId(sb.toString() + String.valueOf(System.currentTimeMillis()).substring(3));
		} catch (Exception e) {
			// Any failure falls back to the plain millisecond time.
			return String.valueOf(System.currentTimeMillis());
		}
	}

	public static String encryptId(String plainId) {
		try {
			return crypto.encrypt(plainId);
		} catch (CryptoException e) {
			return plainId;
		}
	}

	public static String decryptId(String encrypted) {
		try {
			return crypto.decrypt(encrypted);
		} catch (CryptoException e) {
			return encrypted;
		}
	}
}
