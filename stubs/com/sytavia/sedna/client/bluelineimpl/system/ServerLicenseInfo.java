// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.Date;

import com.sytavia.blueline.IServerLicenseInfo;

/** The licence of the in-memory server: it grants nothing (no holder, expired since 1970). */
public class ServerLicenseInfo implements IServerLicenseInfo {
	@Override
	public Date getExpiryDate() {
		return new Date(0);
	}

	@Override
	public String getLicenseHolder() {
		return null;
	}
}
