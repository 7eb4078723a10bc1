package com.sytavia.cubeKrbWizard.server.tokenDecoder;

import java.util.Locale;

/**
 * Base for SPNEGO/Kerberos decoders; get() chooses the implementation from what the runtime
 * provides.
 */
public abstract class TokenDecoder {

	/*
	 * Get the Kerberos token from inside the Spnego token
	 * @param initBytes An array of bytes with Spnego information
	 * @return the Kerberos token
	 */
	public abstract byte[] parseSpnegoToken(byte[] initBytes);
	
	/*
	 * Parse the Kerberos token containing the kerberos ticket
	 * @param bytes the array of bytes to parse
	 * @return the decoded ticket
	 * @throws Exception If anything goes wrong
	 */
	public abstract Ticket parseKerberosToken(byte[] bytes) throws Exception;
	
	/*
	 * Return the token decoder available
	 * @return the TokenDecoder instance
	 */
	public static TokenDecoder get() {
		try {
			// Probes for the internal DER class; if it cannot be loaded, get() returns null and
			// callers must check for it.
			Class.forName("sun.security.util.DerValue");
			return new NativeTokenDecoder();
		} catch (Exception e) {
			return null;
		}
	}
	
	/*
	 * Check if a debug property is set
	 * @return true if a debug property is present
	 */
	protected boolean areDebugPropertiesSet() {
		/*
		 * Debug output is enabled if sun.security.(krb5 | jgss).debug=true 
		 */
		String krb5DebugStr = System.getProperty("sun.security.krb5.debug");
		String jgssDebugStr = System.getProperty("sun.security.jgss.debug");

		// The comparison ignores case, so "TRUE" also enables debug; any other value counts as
		// off.
		boolean krb5Debug = krb5DebugStr != null && "true".equals(krb5DebugStr.toLowerCase(Locale.ENGLISH));
		boolean jgssDebug = jgssDebugStr != null && "true".equals(jgssDebugStr.toLowerCase(Locale.ENGLISH));

		return krb5Debug || jgssDebug;
	}
	
	/*
	 * Print an array of bytes as a hexadecimal string
	 * @param arr the array of bytes to encode 
	 * @return the string encoded
	 */
	protected static String toHexString(final byte[] arr) {
		StringBuilder tgt = new StringBuilder("[");
		for (int i = 0; i < arr.length; i++) {
			final String str = Integer.toHexString(arr[i] & 0xff);
			if (str.length() == 1) {
				tgt.append("0");
			}
			tgt.append(str);
			if (i < arr.length-1) {
				tgt.append(", ");
			}
		}
		tgt.append("]");
		return tgt.toString();
	}
}
