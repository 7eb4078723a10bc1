// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ButtonStyle values of the document server.
 */
public enum ButtonStyle
{
	/** image */
	IMAGE,
	/** image above text */
	IMAGE_ABOVE_TEXT,
	/** image below text */
	IMAGE_BELOW_TEXT,
	/** image separated */
	IMAGE_SEPARATED,
	/** image with leading text */
	IMAGE_WITH_LEADING_TEXT,
	/** image with trailing text */
	IMAGE_WITH_TRAILING_TEXT,
	/** text */
	TEXT
}
