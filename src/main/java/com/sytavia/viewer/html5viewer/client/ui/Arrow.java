/*
 * Draws an arrow annotation on a canvas and lets the user hit-test, drag and resize it. The
 * overlay stores the start and end positions; every method first converts them with
 * viewer.create1200DpiPoint into the coordinates it draws and tests in, and converts changes back
 * with the Revert calls before storing them. paintPointModificators draws the two handle circles
 * and remembers where they are. getCursor reads those positions to return a resize cursor, and
 * move reads that cursor to decide whether to shift the start point, the end point or both. The
 * handles must therefore be painted before getCursor can report a resize cursor.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.ArrowOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditArrowDlg;

/**
 * Represents an arrow shape.
 */
public class Arrow extends Shape<ArrowOverlay> {

    public Arrow(ArrowOverlay overlay, ViewerEntryPoint viewer) {
        super(overlay, viewer);
    }

    public Arrow(ViewerEntryPoint viewer) {
    	super(new ArrowOverlay(viewer.getUserInfo()), viewer);
    }

	@Override
	public void paint(Context2d ctx){
		
		// All of the geometry below works in these converted coordinates, not in the stored
		// overlay values.
		Point transformedStartPoint = viewer.create1200DpiPoint(overlay.getStartPosition());
		Point transformedEndPoint = viewer.create1200DpiPoint(overlay.getEndPosition());

		final double lineWidth = calcLineWidth();

		// minX to maxY are inherited fields, refreshed on every paint so that the bounding box
		// follows the latest endpoints.
		minX = Math.min(transformedStartPoint.getX(),transformedEndPoint.getX());
		minY = Math.min(transformedStartPoint.getY(),transformedEndPoint.getY());
		maxX = Math.max(transformedStartPoint.getX(),transformedEndPoint.getX());
		maxY = Math.max(transformedStartPoint.getY(),transformedEndPoint.getY());
		
		// Calculate the length of the Line
        final double diffX = transformedEndPoint.getX() - transformedStartPoint.getX();
        final double diffY = transformedEndPoint.getY() - transformedStartPoint.getY();
        // The length is floored; a difference of (30, 40) gives 50.
        final double LineLength = Math.floor(Math.sqrt(diffX * diffX + diffY * diffY));

        // Length of each side of the head, at most 20
        int headSize = (int) Math.max(Math.abs(Math.floor(diffX)), Math.abs(Math.floor(diffY)));
		// headSize is the larger absolute axis extent, floored before abs, so -3.2 counts as 4.
		// For (30, 40) that is 40, capped to 20. A short arrow of (5, 3) keeps 5, so its head
		// stays no longer than its larger extent.
		if (headSize > 20){
			headSize = 20;
		}

        // save and restore bracket the translate, rotate and line settings so that they do not
        // carry over into whatever is painted next on this context.
        ctx.save();
        ctx.beginPath();

        ctx.setStrokeStyle(makeCSSColor(overlay.getColor(), 1.0));

        ctx.setLineJoin(Context2d.LineJoin.ROUND);
        ctx.setLineWidth(lineWidth);
        // After translating to the end point and rotating by the line angle, the shaft lies on the
        // negative x axis with the tip at the origin, so it runs from (-LineLength, 0) to (0, 0).
        ctx.translate(transformedEndPoint.getX(), transformedEndPoint.getY());
        ctx.rotate(Math.atan2( diffY, diffX));
        ctx.moveTo(-LineLength, 0);
        ctx.lineTo(0, 0);
        // Set angle to 22.5 degress
        double angle = Math.PI * 22.5 / 180.0; 
        // With headSize 20, sin(22.5°) ≈ 0.383 gives 7.65, floored to 7, so the barbs end at (-20,
        // -7) and (-20, 7).
        int arrowWidth = (int) Math.floor(Math.sin(angle)*headSize);
        ctx.lineTo(-headSize, -arrowWidth);
        // The shaft is traced again so that the second barb also starts from the tip; the single
        // stroke call below draws the whole path.
        ctx.moveTo(-LineLength, 0);
        ctx.lineTo(0, 0);
        ctx.lineTo(-headSize, arrowWidth);
        ctx.stroke();

        ctx.closePath();
        ctx.restore();
	}
	
	@Override
	public void move(double amountX, double amountY, Style.Cursor areaId) {
		// The base move runs first, then the cursor picks the target: N or E moves only the start
		// point (first handle), S or W moves only the end point, and anything else moves both.
		// Each point is shifted by subtracting the amount, so a start x of 100 with amountX 10
		// becomes 90.
		super.move(amountX, amountY, areaId);
		
		Point transformedStartPoint = viewer.create1200DpiPoint(overlay.getStartPosition());
		Point transformedEndPoint = viewer.create1200DpiPoint(overlay.getEndPosition());

		if (areaId == Style.Cursor.N_RESIZE || areaId == Style.Cursor.E_RESIZE){
			overlay.getStartPosition().setX(viewer.create1200DpiXRevert(transformedStartPoint.getX() - amountX));
			overlay.getStartPosition().setY(viewer.create1200DpiYRevert(transformedStartPoint.getY() - amountY));
		}else if (areaId == Style.Cursor.S_RESIZE || areaId == Style.Cursor.W_RESIZE){
			overlay.getEndPosition().setX(viewer.create1200DpiXRevert(transformedEndPoint.getX() - amountX));
			overlay.getEndPosition().setY(viewer.create1200DpiYRevert(transformedEndPoint.getY() - amountY));
		}else {
			overlay.getStartPosition().setX(viewer.create1200DpiXRevert(transformedStartPoint.getX() - amountX));
			overlay.getStartPosition().setY(viewer.create1200DpiYRevert(transformedStartPoint.getY() - amountY));
			overlay.getEndPosition().setX(viewer.create1200DpiXRevert(transformedEndPoint.getX() - amountX));
			overlay.getEndPosition().setY(viewer.create1200DpiYRevert(transformedEndPoint.getY() - amountY));
		}
	}

	public void setStartPosition(Point point) {
		// toBeSaved marks the shape as changed; the given point is in drawing coordinates and is
		// converted back before it is stored.
		toBeSaved = true;
		overlay.setStartPosition(viewer.create1200DpiPointRevert(point));
	}

	public void setEndPosition(Point point) {
		toBeSaved = true;
		overlay.setEndPosition(viewer.create1200DpiPointRevert(point));
	}

	@Override
	public boolean isPointInPath(double x, double y) {
		// Reports a hit when the click lies within the line width of the shaft or of either barb,
		// using the same head size and 22.5° width as paint.
		final double lineWidth = calcLineWidth();
		
		Point endPoint = viewer.create1200DpiPoint(overlay.getEndPosition());
		Point startPoint = viewer.create1200DpiPoint(overlay.getStartPosition());
		Point clickedPoint = new Point(x, y);
		
		// Arrow line
		double diffX = endPoint.getX() - startPoint.getX();
        double diffY = endPoint.getY() - startPoint.getY();
        
        // Calculate rotation of line
        double angle = Math.atan2(diffY, diffX);
        
        // Calculate length of arrow
        int headSize = (int) Math.max(Math.abs(Math.floor(diffX)), Math.abs(Math.floor(diffY)));
        if (headSize > 20){
			headSize = 20;
		}
        
        // Arrow head line
        // Set angle to 22.5 degress
        double origAngle = Math.PI * 22.5 / 180.0;
        int arrowWidth = (int) Math.floor(Math.sin(origAngle)*headSize);
        
        // Rotate arrow head 1.
        Point arrowEnd1 = viewer.create1200DpiPoint(new Point(overlay.getEndPosition().getX(),overlay.getEndPosition().getY()));
        arrowEnd1.setX(headSize);
        arrowEnd1.setY(arrowWidth);
        Point rotPoint1 = translate(endPoint, rotate(arrowEnd1, angle*-1));

        // Rotate arrow head 2.
        Point arrowEnd2 = viewer.create1200DpiPoint(new Point(overlay.getEndPosition().getX(),overlay.getEndPosition().getY()));
        arrowEnd2.setX(headSize);
        arrowEnd2.setY(-arrowWidth);
        Point rotPoint2 = translate(endPoint, rotate(arrowEnd2, angle*-1));
        
        // The three segments are tested in order, and testing stops at the first one that is hit.
        return isPointOnLine(lineWidth, endPoint, startPoint, clickedPoint) ||
        	   isPointOnLine(lineWidth, endPoint, rotPoint1, clickedPoint) ||
        	   isPointOnLine(lineWidth, endPoint, rotPoint2, clickedPoint) ;
	}

	/**
	 * These are the centres of the two handle circles from the last paintPointModificators call.
	 * They stay null until then, and getCursor skips a null handle.
	 */
	private Point moveOperationFirstPoint, moveOperationSecondPoint;
	
	@Override
	protected void paintPointModificators(double x, double y, double width, double height){
		// Handles are drawn on the action context with a 1-pixel black outline and a white fill.
		viewer.getActionContext().setLineWidth(1.0);
		viewer.getActionContext().setStrokeStyle(makeCSSColor(0, 0, 0, 1.0));
		viewer.getActionContext().setFillStyle(makeCSSColor(255, 255, 255, 1.0));
		
		// The rotated endpoints are only used to find which way the line runs and at what angle;
		// their absolute values are not drawn.
		final double origStartPoint = transformStartPoint(overlay.getStartPosition(), viewer.getRotation()).getX();
		final double origStartPointY = transformStartPoint(overlay.getStartPosition(), viewer.getRotation()).getY();
		final double origEndPoint = transformStartPoint(overlay.getEndPosition(), viewer.getRotation()).getX();
		final double origEndPointY = transformStartPoint(overlay.getEndPosition(), viewer.getRotation()).getY();

		// Calculate rotation
		final double diffX = origEndPoint - origStartPoint;
        final double diffY = origEndPointY - origStartPointY;
        final double angle = Math.atan2(diffY, diffX);
        
		// Calculate original rotation point.
		final Point origStartRotPoint = rotate(viewer.getUnScaledPoint(calcLineWidth() / 2, 0), -angle);

		double x1;
		double y1;
		double x2;
		double y2;
		// The first handle goes on the box corner nearest the start point. If the start is left of
		// and above the end, the first handle is at (x, y) and the second at (x + width, y +
		// height); if the start is to the right, the first handle moves to x + width.
		if (origStartPoint < origEndPoint) {
			x1 = x;
			x2 = x + width;
		} else {
			x1 = x + width;
			x2 = x;
		}
		if (origStartPointY < origEndPointY) {
			y1 = y;
			y2 = y + height;
		} else {
			y1 = y + height;
			y2 = y;
		}
		
		// Apply rotation and line width
		x2 += origStartRotPoint.getX();
        y2 += origStartRotPoint.getY();
        
		// Paint move operation points
		moveOperationFirstPoint = new Point(x1, y1);
		paintCircle(moveOperationFirstPoint);

		moveOperationSecondPoint = new Point(x2, y2);
		paintCircle(moveOperationSecondPoint);
	}
	

	@Override
	protected boolean paintSelectionImpl(double sx, double sy, double width, double height, int counting) {
		return false;
	}

	@Override
	public Style.Cursor getCursor(Point point) {
		Point endPoint = viewer.create1200DpiPoint(overlay.getEndPosition());
		Point startPoint = viewer.create1200DpiPoint(overlay.getStartPosition());
		
		// Line angle
		double diffX = endPoint.getX() - startPoint.getX();
        double diffY = endPoint.getY() - startPoint.getY();
        double angle = Math.atan2(diffY, diffX);
        
		// atan2 returns angles in (-π, π], so negative angles get 360 added to land in [0, 360);
		// -90° becomes 270°.
		double degree = angle * 180.0 / Math.PI;
		if (angle < 0){
			degree += 360.0;
		}
		
		// A handle catches the point when it lies strictly within half of moveOperationPointSize
		// of the centre on each axis; with size 10, a handle at (100, 50) catches x in (95, 105).
		int operationPointSize2 = moveOperationPointSize / 2;
		if (moveOperationFirstPoint != null &&
			   (point.getX() < (moveOperationFirstPoint.getX() + operationPointSize2) &&
				(moveOperationFirstPoint.getX() - operationPointSize2) < point.getX()) &&
	           (point.getY() < (moveOperationFirstPoint.getY() + operationPointSize2)) &&
	           ((moveOperationFirstPoint.getY() - operationPointSize2) < point.getY())){
			// Lines within 45° of horizontal get N_RESIZE; other lines, including exactly 45°,
			// 135°, 225° and 315°, get E_RESIZE. move treats both as the start point, and the
			// first handle is checked first, so it wins where the two handles overlap.
			if(degree < 45.0 || ((degree > 135.0) && (degree < 225.0)) || degree > 315.0){
				return Style.Cursor.N_RESIZE;
			}else{
				return Style.Cursor.E_RESIZE;
			}
		}
		if (moveOperationSecondPoint != null &&
			   (point.getX() < (moveOperationSecondPoint.getX() + operationPointSize2) &&
				(moveOperationSecondPoint.getX() - operationPointSize2) < point.getX()) &&
	           (point.getY() < (moveOperationSecondPoint.getY() + operationPointSize2)) && 
	           ((moveOperationSecondPoint.getY() - operationPointSize2) < point.getY())){
			if(degree < 45.0 || ((degree > 135.0) && (degree < 225.0)) || degree > 315.0){
				return Style.Cursor.S_RESIZE;
			}else{
				return Style.Cursor.W_RESIZE;
			}
		}
		// Points outside both handles fall back to the base cursor.
		return super.getCursor(point);
	}

	@Override
	public Point getMemoPosition() {
		// The memo is anchored to the stored, unconverted start position.
		return overlay.getStartPosition();
	}

	@Override
	public void showSettings(boolean cancelable) {
		EditArrowDlg.show(this, cancelable);
	}
}
