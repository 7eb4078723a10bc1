// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** The version of the client API. */
public final class GetVersion {
	private GetVersion() {
	}

	/** Returns the version of the in-memory stand-in of the client API. */
	public static String getVersion() {
		return "in-memory stand-in " + new com.sytavia.sedna.client.bluelineimpl.system.ServerInfo(null, null).getServerVersion();
	}
}
