package com.sytavia.cubeKrbWizard.server.ktabReader;

/**
 * Reads the entries of a Kerberos keytab file: its content as text and whether it holds a key of
 * a principal with a given encryption type (and key version). The JDK's own Kerberos classes are
 * used where the runtime gives access to them, otherwise the klist tool.
 */
public abstract class KtabReader {

	private static final String INTERNAL_KEYTAB_CLASS = "sun.security.krb5.internal.ktab.KeyTab";

	/** Path of the keytab file. */
	protected String path;

	/**
	 * Returns a reader for the keytab at the given path.
	 */
	public static KtabReader get(String path) {
		if (isInternalKeyTabAccessible()) {
			return new InternalKtabReader(path);
		}
		return new CmdKtabReader(path);
	}

	/**
	 * @return the entries of the keytab as text
	 */
	public abstract String getContent() throws Exception;

	/**
	 * @return true if the keytab holds a key of the principal with the encryption type
	 */
	public abstract boolean containsEType(String principalName, int etypeId) throws Exception;

	/**
	 * @return true if the keytab holds a key of the principal with the encryption type and key
	 *         version
	 */
	public abstract boolean containsETypeKVNO(String principalName, int eTypeId, int kvno) throws Exception;

	/**
	 * Names the family of an encryption type id (RFC 3961/3962/4757).
	 */
	protected static String getEncodingTypeFamily(int etype) {
		switch (etype) {
			case 1:
			case 2:
			case 3:
				return "(des)";
			case 16:
				return "(des3-cbc-sha1)";
			case 17:
				return "(aes128-cts-hmac-sha1-96)";
			case 18:
				return "(aes256-cts-hmac-sha1-96)";
			case 19:
				return "(aes128-cts-hmac-sha256-128)";
			case 20:
				return "(aes256-cts-hmac-sha384-192)";
			case 23:
				return "(rc4-hmac)";
			case 24:
				return "(rc4-hmac-exp)";
			default:
				return "(unknown)";
		}
	}

	private static boolean isInternalKeyTabAccessible() {
		try {
			Class<?> keyTabClass = Class.forName(INTERNAL_KEYTAB_CLASS, false, KtabReader.class.getClassLoader());
			return keyTabClass.getModule().isExported(keyTabClass.getPackageName(), KtabReader.class.getModule());
		} catch (ClassNotFoundException | LinkageError e) {
			return false;
		}
	}
}
