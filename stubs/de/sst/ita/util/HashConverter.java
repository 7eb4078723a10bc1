// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.ita.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes identifiers for use in URLs. */
public final class HashConverter {

	private HashConverter() {
	}

	/**
	 * Hashes a text (SHA-256, hex encoded).
	 *
	 * @param text the text
	 * @return the hash
	 * @throws CipherException if no digest is available
	 */
	public static String i(String text) throws CipherException {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new CipherException("No digest available", e);
		}
	}
}
