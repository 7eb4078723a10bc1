// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * DirectoryNodeType values of the document server.
 */
public enum DirectoryNodeType
{
	/** dynamic */
	DYNAMIC,
	/** nodes only */
	NODES_ONLY,
	/** static */
	STATIC
}
