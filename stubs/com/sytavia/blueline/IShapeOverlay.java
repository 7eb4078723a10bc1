// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Color;
import java.awt.Point;

/** Stand-in for IShapeOverlay. */
public interface IShapeOverlay {
	/** Returns the end position. */
	Point getEndPosition();

	/** Returns the line color. */
	Color getLineColor();

	/** Returns the memo. */
	String[] getMemo();

	/** Returns the shape type. */
	ShapeType getShapeType();

	/** Returns the start position. */
	Point getStartPosition();

	/** Sets the memo. */
	void setMemo(String[] texts);

	/** Sets the end position. */
	void setEndPosition(Point point);

	/** Sets the line color. */
	void setLineColor(Color color);

	/** Sets the start position. */
	void setStartPosition(Point point);
}
