package com.sytavia.evITAWeb.api;

/**
 * Scripting API view of the web cube version info.
 */
public interface IWebCubeVersionInfo {

	/**
	 * Returns the major number.
	 */
	int getMajorNumber();

	/**
	 * Returns the minor number.
	 */
	int getMinorNumber();

	/**
	 * Returns the patch number.
	 */
	int getPatchNumber();

	/**
	 * Returns the build number.
	 */
	String getBuildNumber();

	/**
	 * Compare to.
	 */
	int compareTo(int majorNumber, int minorNumber, int patchNumber);
}
