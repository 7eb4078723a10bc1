package com.sytavia.cube.portal;

import com.sytavia.cube.server.portal.EmptySecretKeyException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class EncryptionUtils {

	public final static String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
	/* Two hours */
	public final static long TIMESTAMP_MAX_DIFF = 1000 * 60 * 60 * 2;
    
	private static final SimpleDateFormat TIMESTAMP_SDF = new SimpleDateFormat(TIMESTAMP_PATTERN);

	/* converts byte array into string representing hex in the form of 0203ef0a */
	public static String asHex (byte buf[])	{
		StringBuffer strbuf = new StringBuffer(buf.length * 2);
		int i;

		for (i = 0; i < buf.length; i++) {
			if (((int) buf[i] & 0xff) < 0x10)
				strbuf.append("0");

			strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
		}

		return strbuf.toString();
	}

	/* Converts string representing bytes in hex in the form of 0dbdefaa8402040c to bytes */
	public static byte[] fromHex(String hexString) {
		hexString = hexString.toLowerCase();
		hexString = hexString.replaceAll("[^0-9a-f]", "");
		byte[] bytes = new byte[hexString.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int byt = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
			bytes[i] = (byte) byt;
		}
		return bytes;
	}
	
	/**
	 * generates a new sharedKey to encrypt sensitive data
	 * 
	 * @return generated AES Secret Key in HexDecimal
	 * @throws NoSuchAlgorithmException
	 */	
	public static String generateKey() throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		kgen.init(128);

		// Generate the secret key specs.
		SecretKey skey = kgen.generateKey();
		
		return asHex(skey.getEncoded());
	}

	/* Generates string containing timestamp */
	public static String generateTimeStamp() {
		SimpleDateFormat sdf = (SimpleDateFormat) TIMESTAMP_SDF.clone();
		
        return sdf.format(new Date());
	}

	/* Checks the given timestamp whether it is valid (within a certain time-range */
	public static void checkTimeStamp(String s) throws GeneralSecurityException {
		Date past;
		try {
			SimpleDateFormat sdf = (SimpleDateFormat) TIMESTAMP_SDF.clone();
			past = sdf.parse(s);
		} catch (ParseException ex) {
			throw new GeneralSecurityException("Cannot parse timestamp: " + s, ex);
		}

		if ((new Date().getTime() - past.getTime() > TIMESTAMP_MAX_DIFF) || (new Date().getTime() - past.getTime() < -TIMESTAMP_MAX_DIFF))
			throw new GeneralSecurityException("Timestamp is too old: " + s);
	}

	/* Encrypts multiple string with the given key and returns the ecrypted string in Base64
	 * Format of internal string:
	 *     plain prefix
	 *     timestamp tttttttttttttt
	 *     3-digit count of bytes of variable string 1 e.g. nnn
	 *     variable string 1 sssssssssssssssssssssssssssssssssssssssssssssssssssss
	 *     3-digit count of bytes of variable string 2 e.g. nnn
	 *     variable string 2 sssssssssssssssss
	 * format of variable data part of internal string == unencrypted answer:
	 * 	   timestamp
	 *     3-digit count of bytes
	 *     sssssssss
	 *     
	 * @param key secret key in hex format
	 * @param plainPrefix plain prefix
	 * @param variableStrings strings to encrypt
	 * @return encrypted strings appended together
	 * @throws GeneralSecurityException
	 */
	public static String encrypt(String key, String plainPrefix, String... variableStrings) throws GeneralSecurityException {
		StringBuilder result = new StringBuilder();
		result.append(plainPrefix);
		result.append(generateTimeStamp());
		for (String var : variableStrings) {
			result.append(String.format("%03d", var.length()));
			result.append(var);
		}
		SecretKeySpec sks;
		try {
			sks = new SecretKeySpec(fromHex(key), "AES");
		} catch (IllegalArgumentException ex) {
			throw new EmptySecretKeyException("Encryption key must not be empty"); 
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, sks);
		byte[] encrypted;
		try {
			encrypted = cipher.doFinal(result.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		return new String(Base64.encodeBase64(encrypted));
	}

	/* Decrypts multiple string from encrypted string in Base64 format. See encrypt for format.
	 * 
	 * @param key secret key in hex format
	 * @param plainPrefix plain prefix
	 * @param encryptedString encrypted string to decrypt
	 * @return list of variable strings
	 * @throws GeneralSecurityException
	 */
	public static String[] decrypt(String key, String plainPrefix, String encryptedString) throws GeneralSecurityException {
		byte[] rawText = Base64.decodeBase64(encryptedString.getBytes());

		SecretKeySpec sks = new SecretKeySpec(fromHex(key), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, sks);
		byte[] decrypted = cipher.doFinal(rawText);
		String decipheredText;
		try {
			decipheredText = new String(decrypted, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		if (decipheredText.length() < plainPrefix.length() || !decipheredText.startsWith(plainPrefix)) {
			throw new GeneralSecurityException("Encrypted string does not start with '" + plainPrefix + "': " + decipheredText);
		}

		decipheredText = decipheredText.substring(plainPrefix.length());
		if (decipheredText.length() < TIMESTAMP_PATTERN.length()) {
			throw new GeneralSecurityException("No timestamp data in encrypted string': " + decipheredText);
		}

		checkTimeStamp(decipheredText.substring(0, TIMESTAMP_PATTERN.length()));

		decipheredText = decipheredText.substring(TIMESTAMP_PATTERN.length());
		List<String> result = new ArrayList<>();
		try {
			while (decipheredText.length() >= 3) {
				if (decipheredText.length() < 3) {
					throw new GeneralSecurityException("Expecting 3-digit number: " + decipheredText);
				}
				String numText = decipheredText.substring(0, 3);
				int count;
				try {
					count = Integer.parseInt(numText);
				} catch (NumberFormatException ex) {
					throw new GeneralSecurityException("Expecting 3-digit number: " + decipheredText, ex);
				}
				if (decipheredText.length() < 3 + count) {
					throw new GeneralSecurityException("Expecting 3-digit number and a string of " + count + " characters: " + decipheredText);
				}
				String ret = decipheredText.substring(3, 3 + count);
				decipheredText = decipheredText.substring(3 + count);
				result.add(ret);
			}
		} catch (Exception ex) {
			throw new GeneralSecurityException("Cannot decode the following string: " + decipheredText, ex);
		}
		
		return result.toArray(new String[0]);
	}
}
