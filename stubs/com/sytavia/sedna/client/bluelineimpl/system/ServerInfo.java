// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import com.sytavia.blueline.IServerInfo;

/** Version and identity of the in-memory server: version 4.0.0 build 0, id from host and port. */
public class ServerInfo implements IServerInfo {
	private final String host;
	private final String port;

	/** Creates the info of the server at that address. */
	public ServerInfo(String host, String port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public int getBuildNumber() {
		return 0;
	}

	@Override
	public int getMajorNumber() {
		return 4;
	}

	@Override
	public int getMajorVersion() {
		return getMajorNumber();
	}

	@Override
	public int getMinorNumber() {
		return 0;
	}

	@Override
	public int getMinorVersion() {
		return getMinorNumber();
	}

	@Override
	public int getPatchLevel() {
		return getPatchNumber();
	}

	@Override
	public int getPatchNumber() {
		return 0;
	}

	@Override
	public String getUID() {
		return host + ":" + port;
	}

	/** Returns the version as text. */
	public String getVersionString() {
		return getServerVersion();
	}

	@Override
	public String getServerVersion() {
		return getMajorNumber() + "." + getMinorNumber() + "." + getPatchNumber() + "." + getBuildNumber();
	}
}
