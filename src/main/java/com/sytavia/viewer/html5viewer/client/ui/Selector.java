/*
 * Holds the start and end points of a selection drag and paints them with paintDashedLine at width
 * 1. It is backed by an empty DummyOverlay, so move, showSettings and getMemoPosition deliberately
 * do nothing or return null. The xdiff and ydiff values are only stored and read back through
 * their accessors.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.DummyOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;

/**
 * The Selector paints the dashed frame the user drags on the document.
 * It is backed by a DummyOverlay and is not an annotation.
 */
public class Selector extends Shape<DummyOverlay> {

	private Point startPoint;
	private Point endPoint;
	private double xdiff;
	private double ydiff;
	
	public Selector(final DummyOverlay selOverlay, final ViewerEntryPoint viewer) {
		super(selOverlay, viewer);
		// Both points start at the origin, so paint has non-null points before the first drag sets
		// them.
		this.startPoint = new Point(0d, 0d);
		this.endPoint = new Point(0d, 0d);
	}

	public Selector(final ViewerEntryPoint viewer) {
		this (new DummyOverlay(), viewer);
	}

	@Override
	public void paint(final Context2d ctx) {

		paintDashedLine(ctx, startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), 1);
		ctx.restore();
	}

	@Override
	public void move(final double xdiff, final double ydiff, final Style.Cursor cursor) {
		// do nothing
	}
	
	public Point getStartPoint() {
		return startPoint;
	}

	/**
	 * The reference is kept as is, so a caller mutating this Point later changes the painted
	 * frame.
	 */
	public void setStartPoint(final Point startPoint) {
		this.startPoint = startPoint;
	}

	public Point getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(final Point endPoint) {
		this.endPoint = endPoint;
	}
	
	/**
	 * The int argument is widened to double for storage.
	 */
	public void setXDiff(int xdiff) {
		this.xdiff = xdiff;
	}
	
	public double getXdiff() {
		return xdiff;
	}
	
	public void setYDiff(int ydiff) {
		this.ydiff = ydiff;
	}
	
	public double getYdiff() {
		return ydiff;
	}

	@Override
	public Point getMemoPosition() { return null; }

	@Override
	public void showSettings(boolean cancelable) {
		// do nothing
	}

}
