// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CommentsPaneLocation values of the document server.
 */
public enum CommentsPaneLocation
{
	/** bottom */
	BOTTOM,
	/** right */
	RIGHT
}
