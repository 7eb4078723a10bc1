// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskEdge values of the document server.
 */
public enum TaskEdge
{
	/** top side */
	TOP,
	/** right side */
	RIGHT,
	/** bottom side */
	BOTTOM,
	/** left side */
	LEFT
}
