// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Color;
import java.awt.Point;

/** Stand-in for ICommentOverlay. */
public interface ICommentOverlay {
	/** Returns the alignment. */
	int getAlignment();

	/** Returns the background color. */
	Color getBackgroundColor();

	/** Returns the color. */
	Color getColor();

	/** Returns the font name. */
	String getFontName();

	/** Returns the font size. */
	int getFontSize();

	/** Returns the font weight. */
	int getFontWeight();

	/** Returns the opacity. */
	int getOpacity();

	/** Returns the start position. */
	Point getStartPosition();

	/** Returns the strike out. */
	boolean getStrikeOut();

	/** Returns the text. */
	String[] getText();

	/** Returns the underline. */
	boolean getUnderline();

	/** Whether it is italic. */
	boolean isItalic();

	/** Sets the alignment. */
	void setAlignment(int number);

	/** Sets the font name. */
	void setFontName(String text);

	/** Sets the font size. */
	void setFontSize(int number);

	/** Sets the font weight. */
	void setFontWeight(int number);

	/** Sets the italic. */
	void setItalic(boolean flag);

	/** Sets the opacity. */
	void setOpacity(int number);

	/** Sets the strike out. */
	void setStrikeOut(boolean flag);

	/** Sets the text. */
	void setText(String[] texts);

	/** Sets the underline. */
	void setUnderline(boolean flag);

	/** Sets the background color. */
	void setBackgroundColor(Color color);

	/** Sets the color. */
	void setColor(Color color);

	/** Sets the start position. */
	void setStartPosition(Point point);
}
