// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Color;
import java.awt.Point;

/** Stand-in for IMarkerOverlay. */
public interface IMarkerOverlay {
	/** Returns the color. */
	Color getColor();

	/** Returns the end position. */
	Point getEndPosition();

	/** Returns the memo. */
	String[] getMemo();

	/** Returns the start position. */
	Point getStartPosition();

	/** Sets the memo. */
	void setMemo(String[] texts);

	/** Sets the color. */
	void setColor(Color color);

	/** Sets the end position. */
	void setEndPosition(Point point);

	/** Sets the start position. */
	void setStartPosition(Point point);
}
