// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.awt.Dimension;
import java.awt.Point;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.ComponentType;
import com.sytavia.blueline.metaDataComponents.ILabel;

/** A text on a mask of the in-memory server, at a place given in dialog units. */
public class MaskLabel implements ILabel {
	private final String text;
	private final double left;
	private final double top;
	private final double width;
	private final double height;

	/** Creates the label. */
	public MaskLabel(String text, double left, double top, double width, double height) {
		this.text = text;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/** Converts dialog units to pixels as the masks do (x * 6 / 4, y * 13 / 8). */
	static Point pixels(double x, double y) {
		return new Point((int) Math.round(x * 6 / 4), (int) Math.round(y * 13 / 8));
	}

	@Override
	public int getType() {
		return TYPE;
	}

	@Override
	public String getLabel(ISession session) {
		return text;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.LABEL;
	}

	@Override
	public double getFactor() {
		return 1d;
	}

	@Override
	public double getLeftF() {
		return left;
	}

	@Override
	public double getTopF() {
		return top;
	}

	@Override
	public double getWidthF() {
		return width;
	}

	@Override
	public double getHeightF() {
		return height;
	}

	@Override
	public Point getPixelLocation() {
		return pixels(left, top);
	}

	@Override
	public Dimension getPixelSize() {
		Point p = pixels(width, height);
		return new Dimension(p.x, p.y);
	}
}
