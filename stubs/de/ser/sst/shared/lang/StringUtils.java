// Stand-in for the document server's client API (in-memory, for this project only).
package de.ser.sst.shared.lang;

/** String helpers. */
public final class StringUtils {

	private StringUtils() {
	}

	/** @return whether the text is null, empty or whitespace only */
	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
