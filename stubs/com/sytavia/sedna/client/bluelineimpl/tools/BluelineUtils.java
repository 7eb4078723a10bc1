// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.tools;

/** Helpers of the client API. */
public final class BluelineUtils {
	private BluelineUtils() {
	}

	/**
	 * Returns the external form of an id of the given type: the in-memory server uses one id form
	 * for all types, so the id is its own external form.
	 */
	public static String getExternalId(String type, String id) {
		return id;
	}
}
