// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Point;

import java.util.Date;

/** Stand-in for INoteOverlay. */
public interface INoteOverlay {
	/** Returns the date. */
	Date getDate();

	/** Returns the start position. */
	Point getStartPosition();

	/** Returns the text. */
	String[] getText();

	/** Sets the text. */
	void setText(String[] texts);

	/** Sets the start position. */
	void setStartPosition(Point point);
}
