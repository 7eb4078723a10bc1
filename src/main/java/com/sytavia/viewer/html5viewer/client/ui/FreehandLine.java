/*
 * Draws a freehand stroke as a polyline through the overlay's points. The points are stored in
 * 1200 dpi coordinates and converted to canvas pixels on each paint, move and hit-test. paint also
 * records the bounding box of the converted points in minX..maxY. addPoint converts new pixel
 * points back to storage, appends them and marks the shape for saving.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.FreehandOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditFreehandLineDlg;

import java.util.List;

/**
 * FreehandLine-Klasse
 * The FreehandLine class implements the data structure and client-side painting.
 *
 */
public class FreehandLine extends Shape<FreehandOverlay> {
	
	public FreehandLine(FreehandOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	public FreehandLine(ViewerEntryPoint viewer) {
		super(new FreehandOverlay(viewer.getUserInfo()), viewer);
	}

	@Override
	public void paint(Context2d context2d) {
		double lineWidth = calcLineWidth();
		List<Point> points = overlay.getPoints();
		
		context2d.save();
		context2d.beginPath();
		context2d.setStrokeStyle(makeCSSColor(overlay.getColor(), 1));
		context2d.setLineJoin(Context2d.LineJoin.ROUND);
		context2d.setLineWidth(lineWidth);

		// Bounds start at zero, and a bound equal to zero is overwritten by the next point, so the
		// first point sets all four.
		this.minX = this.minY = this.maxX = this.maxY = 0;
		
		for(int i = 0; i < points.size(); i++) {
			Point point = viewer.create1200DpiPoint(points.get(i));
			
			// The first point starts the path; the lineTo to that same point adds no visible
			// segment.
			if(i == 0) {
				context2d.moveTo(point.getX(), point.getY());
			}
			
			if(Double.compare(this.minX, 0) == 0 || point.getX() < this.minX) this.minX = point.getX();
			if(Double.compare(this.minY, 0) == 0 || point.getY() < this.minY) this.minY = point.getY();
			if(Double.compare(this.maxX, 0) == 0 || point.getX() > this.maxX) this.maxX = point.getX();
			if(Double.compare(this.maxY, 0) == 0 || point.getY() > this.maxY) this.maxY = point.getY();
			context2d.lineTo(point.getX(), point.getY());
		}
		context2d.stroke();
		context2d.closePath();
		context2d.restore();
	}

	@Override
	public void move(double deltaX, double deltaY, Style.Cursor direction) {
		// Shifts every stored point: each is converted to pixels, the deltas are subtracted, and
		// it is written back in 1200 dpi units.
		super.move(deltaX, deltaY, direction);
		
		List<Point> points = overlay.getPoints();
		
		for(int i = 0; i < points.size(); i++) {
			Point point = viewer.create1200DpiPoint(points.get(i));
			
			points.get(i).setX(viewer.create1200DpiXRevert(point.getX() - deltaX));
			points.get(i).setY(viewer.create1200DpiYRevert(point.getY() - deltaY));
		}
	}
	
	public void addPoint(Point point) {
		super.toBeSaved = true;
		overlay.getPoints().add(viewer.create1200DpiPointRevert(point));
	}
	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#isPointInPath(double, double)
	 */
	@Override
	public boolean isPointInPath(double x, double y) {
		// The hit tolerance is 50 storage units converted to pixels, clamped to 1..10 px.
		double tolerance = viewer.create1200DpiX(50) ; 
		if (tolerance < 1) tolerance = 1; else if (tolerance > 10) tolerance = 10;
		
		List<Point> points = overlay.getPoints();		
		// Each segment between consecutive points is tested, so a line with fewer than two points
		// never hits.
		for(int i = 1; i < points.size(); i++) {
			Point point1 = viewer.create1200DpiPoint(points.get(i-1));
			Point point2 = viewer.create1200DpiPoint(points.get(i));
			if (isPointOnLine(tolerance, point2, point1, new Point(x, y)))
				return true;
		}		

		return false;
	}

	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#showSettings(boolean)
	 */
	@Override
	public void showSettings(boolean cancelable) {
		EditFreehandLineDlg.show(this, cancelable);
	}
}
