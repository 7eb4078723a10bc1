// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.doxis4.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import de.ser.doxis4.crypto.api.EncryptionMethod;

/**
 * The crypto extension of the stand-in, done with the JDK's own AES cipher: the key is the SHA-256
 * hash of the given key text, a random IV goes in front of the cipher text, and the whole is
 * Base64 (URL-safe) encoded. Without padding the text is filled up with zero bytes, which
 * decryption drops again.
 */
public class JdkCrypto extends Doxis4Crypto {

	private static final int BLOCK = 16;

	private static final SecureRandom RANDOM = new SecureRandom();

	/** @return whether the JDK allows 256-bit AES keys */
	@Override
	public boolean isJavaCryptographyExtensionAvailable() {
		try {
			return Cipher.getMaxAllowedKeyLength("AES") >= 256;
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	/** Encrypts a text with a key. */
	@Override
	public String encrypt(String text, String key, EncryptionMethod method) throws CryptoException {
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		if (method == EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING) {
			plain = Arrays.copyOf(plain, (plain.length + BLOCK - 1) / BLOCK * BLOCK);
		}
		byte[] iv = new byte[BLOCK];
		RANDOM.nextBytes(iv);
		byte[] encrypted = run(Cipher.ENCRYPT_MODE, key, method, iv, plain);
		byte[] out = Arrays.copyOf(iv, BLOCK + encrypted.length);
		System.arraycopy(encrypted, 0, out, BLOCK, encrypted.length);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
	}

	/** Decrypts a text with a key. */
	@Override
	public String decrypt(String text, String key, EncryptionMethod method) throws CryptoException {
		byte[] in;
		try {
			in = Base64.getUrlDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new CryptoException("Not an encrypted text: " + e.getMessage());
		}
		if (in.length < BLOCK) {
			throw new CryptoException("Not an encrypted text.");
		}
		byte[] plain = run(Cipher.DECRYPT_MODE, key, method, Arrays.copyOf(in, BLOCK),
				Arrays.copyOfRange(in, BLOCK, in.length));
		int length = plain.length;
		if (method == EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING) {
			while (length > 0 && plain[length - 1] == 0) {
				length--;
			}
		}
		return new String(plain, 0, length, StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, String key, EncryptionMethod method, byte[] iv, byte[] data)
			throws CryptoException {
		try {
			Cipher cipher = Cipher.getInstance(method == EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING
					? "AES/CBC/NoPadding" : "AES/CBC/PKCS5Padding");
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			cipher.init(mode, new SecretKeySpec(hash, "AES"), new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e.getMessage());
		}
	}
}
