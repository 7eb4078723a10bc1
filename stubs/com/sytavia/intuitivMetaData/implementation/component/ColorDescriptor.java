// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.intuitivMetaData.implementation.component;

import com.sytavia.blueline.metaDataComponents.IColor;
import java.awt.Color;

/** A colour given by its RGB value (not a Windows system colour). */
public class ColorDescriptor implements IColor {

	private final Color color;

	/** Creates the descriptor for an RGB colour. */
	public ColorDescriptor(Color color) {
		this.color = color;
	}

	/** @return the colour */
	@Override
	public Color getColor() {
		return color;
	}

	/** @return -1, as an RGB colour has no Windows colour index */
	@Override
	public int getWindowsColorIndex() {
		return -1;
	}

	/** @return false, as the colour is given by RGB */
	@Override
	public boolean isWindowsColor() {
		return false;
	}
}
