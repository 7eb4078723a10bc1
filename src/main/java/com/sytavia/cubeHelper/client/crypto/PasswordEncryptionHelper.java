package com.sytavia.cubeHelper.client.crypto;

import com.google.gwt.core.shared.GWT;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cubeHelper.client.text.StringHelper;

/**
 * The class PasswordEncryptionHelper.
 *
 *
 */
public class PasswordEncryptionHelper {

	/** The Constant SECURITY_CODE_CRYPT_SALT. */
	public static final String SECURITY_CODE_CRYPT_SALT = "SALT_PLACEHOLDER";

	private PasswordEncryptionHelper() {
	}

	/**
	 * Decrypt password.
	 *
	 * @param key the key
	 * @param encryptedPassword the encrypted password
	 * @return the string
	 */
	public static String decryptPassword(final String key, final String encryptedPassword) {
		if (StringHelper.isNullOrEmpty(encryptedPassword)) {
			return null;
		}
		final CubeCrypto crypt = new CubeCrypto(key + SECURITY_CODE_CRYPT_SALT);
		String result;
		try {
			result = crypt.decrypt(encryptedPassword);
		} catch (RuntimeException | CryptoException e) {
			GWT.log("", e);
			result = encryptedPassword;
		}

		return result;
	}

	/**
	 * Encrypt password.
	 *
	 * @param key the key
	 * @param unencryptedPassword the unencrypted password
	 * @return the string
	 */
	public static String encryptPassword(final String key, final String unencryptedPassword) {
		if (StringHelper.isNullOrEmpty(unencryptedPassword)) {
			return null;
		}
		final CubeCrypto crypt = new CubeCrypto(key + SECURITY_CODE_CRYPT_SALT);
		String result;
		try {
			result = crypt.encrypt(unencryptedPassword);
		} catch (RuntimeException | CryptoException e) {
			GWT.log("", e);
			result = unencryptedPassword;
		}
		return result;
	}
}
