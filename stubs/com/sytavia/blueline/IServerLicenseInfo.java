// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IServerLicenseInfo. */
public interface IServerLicenseInfo {
	/** Returns the expiry date. */
	Date getExpiryDate();

	/** Returns the license holder. */
	String getLicenseHolder();
}
