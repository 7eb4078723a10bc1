/*
 * Square is the base for box-shaped overlays whose stored start and end positions are two opposite
 * corners. move either shifts both corners or moves one or two edges. It picks the edge from the
 * dragged handle, remapped for the viewer's rotation, and then writes the box back with start as
 * the minimum corner and end as the maximum. paintPointModificators draws eight handles and
 * records where they are, and getCursor hit-tests the mouse against those recorded points. A
 * handle can only be found after a paint has placed it. Positions are converted with the viewer's
 * create1200Dpi helpers for the arithmetic and reverted before being stored on the overlay.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.SquareOverlay;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;

public abstract class Square<E extends IOverlay> extends Shape<SquareOverlay> {

	/**
	 * Handle positions are null until the first paintPointModificators call, and getCursor skips
	 * any that are null. The four corner points are tested as centres of a handle square, and the
	 * four edge points as its top-left corner.
	 */
	private Point		northPoint;
	private Point		northEastPoint;
	private Point		eastPoint;
	private Point		southEastPoint;
	private Point		southPoint;
	private Point		southWestPoint;
	private Point		westPoint;
	private Point		northWestPoint;

	public Square(SquareOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	@Override
	public void move(double x, double y, Style.Cursor cursorAction) {
		super.move(x, y, cursorAction);

		// The stored corners may be in any order, so they are converted first and then reduced to
		// min and max bounds.
		Point startPos = viewer.create1200DpiPoint(overlay.getStartPosition());
		Point endPos = viewer.create1200DpiPoint(overlay.getEndPosition());

		minX = Math.min(startPos.getX(), endPos.getX());
		minY = Math.min(startPos.getY(), endPos.getY());

		maxX = Math.max(startPos.getX(), endPos.getX());
		maxY = Math.max(startPos.getY(), endPos.getY());

		// The screen-side handle is mapped to the stored edge it touches under the current
		// rotation, so dragging the visible top edge at 90 degrees moves the stored west edge.
		switch (getRotatedCursorAction(cursorAction)) {
		case MOVE:
			// A move subtracts the offset from both corners and returns without normalizing, so
			// the existing corner order is kept. Example: start (100,50), end (300,200), x=10,
			// y=-5 gives start (90,55) and end (290,205).
			overlay.getStartPosition().setX(viewer.create1200DpiXRevert(startPos.getX() - x));
			overlay.getStartPosition().setY(viewer.create1200DpiYRevert(startPos.getY() - y));
			overlay.getEndPosition().setX(viewer.create1200DpiXRevert(endPos.getX() - x));
			overlay.getEndPosition().setY(viewer.create1200DpiYRevert(endPos.getY() - y));

			return;
		case N_RESIZE:
			// Each resize case subtracts the offset only from the edges named by the handle.
			// Example: minY 50 with y=-20 becomes 70.
			minY = minY - y;
			break;
		case NE_RESIZE:
			maxX = maxX - x;
			minY = minY - y;
			break;
		case E_RESIZE:
			maxX = maxX - x;
			break;
		case SE_RESIZE:
			maxX = maxX - x;
			maxY = maxY - y;
			break;
		case S_RESIZE:
			maxY = maxY - y;
			break;
		case SW_RESIZE:
			minX = minX - x;
			maxY = maxY - y;
			break;
		case W_RESIZE:
			minX = minX - x;
			break;
		case NW_RESIZE:
			minX = minX - x;
			minY = minY - y;
			break;
		}

		// If an edge is dragged past its opposite edge, min is clamped first and max is then taken
		// from the clamped min, so the box collapses instead of flipping. Example: minY 50, maxY
		// 200, y=-200 gives minY 250, then minY 200 and maxY 200.
		minX = Math.min(minX, maxX);
		minY = Math.min(minY, maxY);

		maxX = Math.max(minX, maxX);
		maxY = Math.max(minY, maxY);

		// After any resize the start holds the top-left corner and the end holds the bottom-right
		// corner.
		overlay.getStartPosition().setX(viewer.create1200DpiXRevert(minX));
		overlay.getStartPosition().setY(viewer.create1200DpiYRevert(minY));
		overlay.getEndPosition().setX(viewer.create1200DpiXRevert(maxX));
		overlay.getEndPosition().setY(viewer.create1200DpiYRevert(maxY));
	}

	/**
	 * Only rotations of exactly 90, 180 or 270 remap the cursor. At 90 each handle turns a quarter
	 * counterclockwise (N to W, E to N). At 180 it becomes the opposite handle, and at 270 it
	 * turns a quarter clockwise. MOVE, other cursors and other rotation values come back
	 * unchanged.
	 */
	private Style.Cursor getRotatedCursorAction(Style.Cursor cursorAction) {
		switch (cursorAction) {
		case N_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.W_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.S_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.E_RESIZE;
			}
			break;
		case NE_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.NW_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.SW_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.SE_RESIZE;
			}
			break;
		case E_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.N_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.W_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.S_RESIZE;
			}
			break;
		case SE_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.NE_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.NW_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.SW_RESIZE;
			}
			break;
		case S_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.E_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.N_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.W_RESIZE;
			}
			break;
		case SW_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.SE_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.NE_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.NW_RESIZE;
			}
			break;
		case W_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.S_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.E_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.N_RESIZE;
			}
			break;
		case NW_RESIZE:
			if (viewer.getRotation() == 90) {
				return Style.Cursor.SW_RESIZE;
			} else if (viewer.getRotation() == 180) {
				return Style.Cursor.SE_RESIZE;
			} else if (viewer.getRotation() == 270) {
				return Style.Cursor.NE_RESIZE;
			}
			break;
		}

		return cursorAction;
	}

	/**
	 * Marks the shape for saving and stores the reverted point. move later rewrites it in
	 * normalized min/max order.
	 */
	public void setStartPosition(Point point) {
		toBeSaved = true;
		overlay.setStartPosition(viewer.create1200DpiPointRevert(point));
	}

	public void setEndPosition(Point point) {
		toBeSaved = true;
		overlay.setEndPosition(viewer.create1200DpiPointRevert(point));
	}

	@Override
	public com.google.gwt.dom.client.Style.Cursor getCursor(Point mousePos) {
		// Integer division: a handle size of 9 gives delta 4, so a corner hit is a strict window
		// of 4 on each side of the point.
		int delta = moveOperationPointSize / 2;

		// Corners are checked before edge handles, so a corner wins where the two overlap. The
		// east column is checked only when the x position misses the west column.
		if (northWestPoint != null && mousePos.getX() < northWestPoint.getX() + delta && northWestPoint.getX() - delta < mousePos.getX()) {
			if (mousePos.getY() < northWestPoint.getY() + delta && northWestPoint.getY() - delta < mousePos.getY()) {
				return Style.Cursor.NW_RESIZE;
			} else if (southWestPoint != null && mousePos.getY() < southWestPoint.getY() + delta && southWestPoint.getY() - delta < mousePos.getY()) {
				return Style.Cursor.SW_RESIZE;
			}
		} else if (northEastPoint != null && mousePos.getX() < northEastPoint.getX() + delta && northEastPoint.getX() - delta < mousePos.getX()) {
			if (mousePos.getY() < northEastPoint.getY() + delta && northEastPoint.getY() - delta < mousePos.getY()) {
				return Style.Cursor.NE_RESIZE;
			} else if (southEastPoint != null && mousePos.getY() < southEastPoint.getY() + delta && southEastPoint.getY() - delta < mousePos.getY()) {
				return Style.Cursor.SE_RESIZE;
			}
		}

		// Edge handles are hit within the open range from their stored point to point plus the
		// handle size. The west and east row is tried only when x misses the north and south
		// column.
		if (northPoint != null && mousePos.getX() < northPoint.getX() + moveOperationPointSize && northPoint.getX() < mousePos.getX()) {
			if (mousePos.getY() < northPoint.getY() + moveOperationPointSize && northPoint.getY() < mousePos.getY()) {
				return Style.Cursor.N_RESIZE;
			} else if (southPoint != null && mousePos.getY() < southPoint.getY() + moveOperationPointSize && southPoint.getY() < mousePos.getY()) {
				return Style.Cursor.S_RESIZE;
			}
		} else if (westPoint != null && mousePos.getY() < westPoint.getY() + moveOperationPointSize && westPoint.getY() < mousePos.getY()) {
			if (mousePos.getX() < westPoint.getX() + moveOperationPointSize && westPoint.getX() < mousePos.getX()) {
				return Style.Cursor.W_RESIZE;
			} else if (eastPoint != null && mousePos.getX() < eastPoint.getX() + moveOperationPointSize && eastPoint.getX() < mousePos.getX()) {
				return Style.Cursor.E_RESIZE;
			}
		}

		// When no handle is hit, the cursor is decided by Shape.
		return super.getCursor(mousePos);
	}

	@Override
	public void paintPointModificators(double minX, double minY, double width, double height) {
		// Subtracting adj (-2) moves the origin 2 inward, and adding 2*adj shrinks the size by 4.
		// The corner handles placed 2 outside this inset box therefore land on the given box
		// corners. Example: minX 10, width 100 gives minX 12 and width 96, so NW.x is 10 and NE.x
		// is 110.
		int adj = -2;
		minX = minX - adj;
		minY = minY - adj;
		width = width + 2 * adj;
		height = height + 2 * adj;

		// The origin is floored and the size ceiled so the handles sit on whole pixels.
		minX = Math.floor(minX);
		minY = Math.floor(minY);
		width = Math.ceil(width);
		height = Math.ceil(height);

		// The black stroke and white fill set here are shared by every handle drawn below on the
		// viewer's action context.
		viewer.getActionContext().setLineWidth(1);

		viewer.getActionContext().setStrokeStyle(makeCSSColor(0, 0, 0, 1));
		viewer.getActionContext().setFillStyle(makeCSSColor(255, 255, 255, 1));

		northWestPoint = new Point(minX - 2, minY - 2);
		paintCircle(northWestPoint);

		southWestPoint = new Point(minX - 2, minY + height + 2);
		paintCircle(southWestPoint);

		northEastPoint = new Point(minX + width + 2, minY - 2);
		paintCircle(northEastPoint);

		southEastPoint = new Point(minX + width + 2, minY + height + 2);
		paintCircle(southEastPoint);

		// The west and north rectangles are offset by half the handle size, so they are centred on
		// the left and top edges at mid-height and mid-width.
		westPoint = new Point(minX - 2 - moveOperationPointSize / 2.0, minY + height / 2.0 - moveOperationPointSize / 2.0);
		paintRect(westPoint);

		northPoint = new Point(minX + width / 2.0 - moveOperationPointSize / 2.0, minY - 2 - moveOperationPointSize / 2.0);
		paintRect(northPoint);

		// The south and east rectangles start 2 inside the inset bottom and right edges and extend
		// outward from there, rather than being centred.
		southPoint = new Point(minX + width / 2.0 - moveOperationPointSize / 2.0, minY + height - 2);
		paintRect(southPoint);

		eastPoint = new Point(minX + width - 2, minY + height / 2.0 - moveOperationPointSize / 2.0);
		paintRect(eastPoint);
	}
}
