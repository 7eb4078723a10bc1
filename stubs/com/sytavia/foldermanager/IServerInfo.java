// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Version of the folder server. */
public interface IServerInfo {
	/** @return the major version */
	String getMajorVersion();

	/** @return the minor version */
	String getMinorVersion();

	/** @return the patch level */
	String getPatchLevel();

	/** @return the build number */
	String getBuildNumber();

	/** @return the major version as number */
	int getMajorNumber();

	/** @return the minor version as number */
	int getMinorNumber();

	/** @return the patch level as number */
	int getPatchNumber();
}
