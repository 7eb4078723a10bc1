// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IFileFDE. */
public interface IFileFDE extends IFDE {
	/** Returns the file size. */
	int getFileSize();

	/** Returns the format description. */
	String getFormatDescription();

	/** Returns the long file name. */
	String getLongFileName();

	/** Returns the short format description. */
	String getShortFormatDescription();
}
