// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IServerInfo. */
public interface IServerInfo {
	/** Returns the build number. */
	int getBuildNumber();

	/** Returns the major number. */
	int getMajorNumber();

	/** Returns the major version. */
	int getMajorVersion();

	/** Returns the minor number. */
	int getMinorNumber();

	/** Returns the minor version. */
	int getMinorVersion();

	/** Returns the patch level. */
	int getPatchLevel();

	/** Returns the patch number. */
	int getPatchNumber();

	/** Returns the uid. */
	String getUID();

	/** Returns the server version. */
	String getServerVersion();
}
