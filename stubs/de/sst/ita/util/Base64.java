// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.ita.util;

/** Base64 coding. */
public final class Base64 {

	private Base64() {
	}

	/** @return the Base64 form of the data */
	public static String base64Encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
