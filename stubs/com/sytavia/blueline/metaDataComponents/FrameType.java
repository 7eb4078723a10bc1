// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * FrameType values of the document server.
 */
public enum FrameType
{
	/** frame */
	FRAME,
	/** rectangle side border */
	RECTANGLE_SIDE_BORDER,
	/** rectangle solid */
	RECTANGLE_SOLID,
	/** rectangle top border */
	RECTANGLE_TOP_BORDER,
	/** rectangle top side border */
	RECTANGLE_TOP_SIDE_BORDER
}
