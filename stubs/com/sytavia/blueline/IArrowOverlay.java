// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/** Stand-in for IArrowOverlay. */
public interface IArrowOverlay {
	/** Returns the arrowhead dimension. */
	Dimension getArrowheadDimension();

	/** Returns the color. */
	Color getColor();

	/** Returns the end position. */
	Point getEndPosition();

	/** Returns the line width. */
	int getLineWidth();

	/** Returns the memo. */
	String[] getMemo();

	/** Returns the start position. */
	Point getStartPosition();

	/** Sets the line width. */
	void setLineWidth(int number);

	/** Sets the memo. */
	void setMemo(String[] texts);

	/** Sets the arrowhead dimension. */
	void setArrowheadDimension(Dimension dimension);

	/** Sets the color. */
	void setColor(Color color);

	/** Sets the end position. */
	void setEndPosition(Point point);

	/** Sets the start position. */
	void setStartPosition(Point point);
}
