// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ButtonAlignment values of the document server.
 */
public enum ButtonAlignment
{
	/** center */
	CENTER,
	/** left */
	LEFT,
	/** right */
	RIGHT
}
