// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * FileProperty values of the document server.
 */
public enum FileProperty
{
	/** file extension */
	FILE_EXTENSION,
	/** file last write time */
	FILE_LAST_WRITE_TIME,
	/** file mime type */
	FILE_MIME_TYPE,
	/** file name */
	FILE_NAME,
	/** file size */
	FILE_SIZE
}
