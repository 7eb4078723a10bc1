// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ComponentType values of the document server.
 */
public enum ComponentType
{
	/** formatted label */
	FORMATTED_LABEL,
	/** frame */
	FRAME,
	/** label */
	LABEL,
	/** picture box */
	PICTURE_BOX
}
