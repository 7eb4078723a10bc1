/*
 * Draws a rectangle overlay as a stroked outline between its start and end positions, both
 * converted with create1200DpiX/Y, and records the normalized bounding box. Hit testing accepts
 * only clicks near the four edges, so a click in the interior does not select it. Editing opens
 * EditRectangleDlg.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.RectangleOverlay;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditRectangleDlg;

import java.util.ArrayList;
import java.util.List;

public class Rectangle extends Square<RectangleOverlay> {

	public Rectangle(RectangleOverlay overlay, final ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	public Rectangle(final ViewerEntryPoint viewer) {
		super(new RectangleOverlay(viewer.getUserInfo()), viewer);
	}

	@Override
	public void paint(Context2d ctx) {
		ctx.save();
		ctx.beginPath();
		final double startX = viewer.create1200DpiX(overlay.getStartPosition().getX());
		final double startY = viewer.create1200DpiY(overlay.getStartPosition().getY());
		final double endX = viewer.create1200DpiX(overlay.getEndPosition().getX());
		final double endY = viewer.create1200DpiY(overlay.getEndPosition().getY());
		// Min and max normalize the box, because the start corner may lie right of or below the
		// end corner when dragged that way.
		this.minX = Math.min(startX, endX);
		this.minY = Math.min(startY, endY);
		this.maxX = Math.max(startX, endX);
		this.maxY = Math.max(startY, endY);

		ctx.setStrokeStyle(makeCSSColor(overlay.getColor(), 1d));
		ctx.setLineJoin(Context2d.LineJoin.ROUND);
		ctx.setLineWidth(calcLineWidth());
		// The width and height may be negative. The canvas then draws the rectangle toward the
		// left or up from the start corner.
		ctx.rect(startX, startY, endX - startX, endY - startY);
		ctx.stroke();
		ctx.closePath();
		ctx.restore();
	}
	

	@Override
	public void showSettings(boolean cancelable) {
		EditRectangleDlg.show(this, cancelable);
	}

	@Override
	public boolean isPointInPath(final double x, final double y) {
		final Point clickPoint = new Point(x,y);
		// The tolerance is the converted length of 50 units, clamped to the range 1 to 10. For
		// example, 0.4 becomes 1, 25 becomes 10, and 6 stays 6.
		double dist = viewer.create1200DpiX(50d);
		if (dist < 1d) dist = 1d;
		else if (dist > 10d) dist = 10d;
		// The corners are listed in order, and the first corner is repeated at the end, so
		// consecutive pairs give all four edges, including the closing edge.
		List<Point> points = new ArrayList<Point>();
		points.add(overlay.getStartPosition());
		points.add(new Point(overlay.getEndPosition().getX(),overlay.getStartPosition().getY()));
		points.add(overlay.getEndPosition());
		points.add(new Point(overlay.getStartPosition().getX(),overlay.getEndPosition().getY()));
		points.add(overlay.getStartPosition());
		// The loop returns on the first edge within tolerance, and returns false only after all
		// four edges miss.
		for (int i = 1; i < points.size(); i++) {
			final Point pt0 = viewer.create1200DpiPoint(points.get(i-1));
			final Point pt1 = viewer.create1200DpiPoint(points.get(i));
			if (isPointOnLine(dist, pt1, pt0, clickPoint)) return true;
		}
		return false;
	}
}
