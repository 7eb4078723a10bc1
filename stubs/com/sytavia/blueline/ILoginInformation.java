// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for ILoginInformation. */
public interface ILoginInformation {
	/** Returns the last failed password check date. */
	Date getLastFailedPasswordCheckDate();

	/** Returns the last login date. */
	Date getLastLoginDate();

	/** Returns the login failures. */
	int getLoginFailures();
}
