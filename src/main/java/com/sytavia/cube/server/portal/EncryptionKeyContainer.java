package com.sytavia.cube.server.portal;

public class EncryptionKeyContainer {
	private static String encryptionKey = null;
	
	/**
	 * @return the encryptionKey
	 */
	public static String getEncryptionKey() {
		return encryptionKey;
	}
	/**
	 * @param encryptionKey the encryptionKey to set
	 */
	public static void setEncryptionKey(String encryptionKey) {
		EncryptionKeyContainer.encryptionKey = encryptionKey;
	}

}
