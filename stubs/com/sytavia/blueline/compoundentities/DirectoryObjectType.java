// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * DirectoryObjectType values of the document server.
 */
public enum DirectoryObjectType
{
	/** directory */
	DIRECTORY,
	/** favorite */
	FAVORITE
}
