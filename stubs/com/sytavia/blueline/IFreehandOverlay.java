// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Color;

import java.awt.Point;

/** Stand-in for IFreehandOverlay. */
public interface IFreehandOverlay {
	/** Returns the color. */
	Color getColor();

	/** Returns the line width. */
	int getLineWidth();

	/** Returns the memo. */
	String[] getMemo();

	/** Returns the point array. */
	Point[] getPointArray();

	/** Sets the line width. */
	void setLineWidth(int number);

	/** Sets the memo. */
	void setMemo(String[] texts);

	/** Sets the point array. */
	void setPointArray(Point[] points);

	/** Sets the color. */
	void setColor(Color color);
}
