/*
 * Paints a text annotation on the page canvas. It draws a filled background box holding one or
 * more lines of styled text, optionally underlined or struck out, and rotates it to the
 * annotation's alignment. The start position is stored in 1200 dpi overlay coordinates and is
 * converted through the viewer on every paint, move and placement. paint records
 * minX/minY/maxX/maxY, and isPointInPath reads them back and rotates them, so hit-testing follows
 * the box as it was last painted. Alignment codes 0, 1, 2 and 4 mean 0, 270, 180 and 90 degrees,
 * both when a new comment is created and when it is painted.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditCommentDlg;

/**
 * Comment-Klasse
 * The Comment class implements the data structure and client-side painting.
 *
 */
public class Comment extends Shape<CommentOverlay> {

	public Comment(CommentOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	/**
	 * Builds a new comment for the current user and stores its alignment relative to the page. The
	 * stored angle is the viewer's alignment angle minus the page rotation, brought back to a
	 * code. For example, viewer alignment 1 (270) on a page rotated 90 gives 180, which is stored
	 * as code 2.
	 */
	public Comment(ViewerEntryPoint viewer) {
		super(new CommentOverlay(viewer.getUserInfo()), viewer);
		int rotation = 0;
		
		// alignment codes 1, 2 and 4 stand for 270, 180 and 90 degrees
		switch (viewer.getAlignment()) {
			case 1:
				rotation = 270;
				break;
				
			case 4:
				rotation = 90;
				break;
					
			case 2:
				rotation = 180;
				break;
		}
		
		rotation -= viewer.getSelectedDocument().getPage().getRotation();
		// Brings a negative difference back into range, e.g. 90 - 180 = -90 becomes 270.
		if (rotation < 0) rotation += 360;

		switch (rotation) {
			case 270:	
				rotation = 1;
				break;
				
			case 90:	
				rotation = 4;
				break;
					
			case 180:	
				rotation = 2;
				break;
				
			// Any result that is not 90, 180 or 270, including 0, is stored as code 0.
			default:
				rotation = 0;
		}
		
		overlay.setAlignment(rotation);
	}

	@Override
	public void paint(Context2d context2d) {
		// Shadow offset and padding scale with the target dpi as 2/64 inch, e.g. 3 px at 96 dpi.
		double shadowOffset = (2.0 / 64.0) * viewer.getSelectedDocument().getPage().getTargetDpi();
		 
		long fontWeight = overlay.getFontWeight();
		
		// The font size is stored in 96 dpi units and rescaled to the target dpi, e.g. size 12 at
		// 192 dpi becomes 24.
		long fontSize = Math.round(((double) overlay.getFontSize() / 96.0 * (double) viewer.getSelectedDocument().getPage().getTargetDpi()));
		
		Point position = viewer.create1200DpiPoint(overlay.getStartPosition());
		
		int rotation = this.getAngle(overlay.getAlignment());

		double radians = this.getRadians(rotation); 

		// The start point goes through transformStartPoint with the same angle used for
		// context2d.rotate below, so the box coordinates are expressed in the rotated frame.
		position = transformStartPoint(position, rotation);
		
		context2d.save();
		context2d.rotate(radians);
		// Builds a CSS font shorthand of style, weight, size in pt and family; a weight of 0 or
		// less becomes normal.
		context2d.setFont(
				(overlay.isItalic() ? Style.FontStyle.ITALIC : "") + " " +
						(fontWeight > 0 ? fontWeight : "normal") + " " + 
						fontSize + "pt " +
						overlay.getFontName()
		);
		
		String[] lines = overlay.getText();
		
		double width = 0;
		
		double[] widths = new double[lines.length];
		
		// Each line is measured once in the current font; widths keeps the per-line values for the
		// underline and strike-out strokes, and width keeps the widest line for the box.
		for(int i = 0; i < lines.length; i++) {
			double w = context2d.measureText(lines[i]).getWidth();
			
			if(w > width) width = w;
			
			widths[i] = w;
		}

    	// The box reaches one shadow offset left of the text and one right of the widest line. Its
    	// height is one offset plus a line height (font size plus offset) per line, plus 3 per
    	// line when underlined. E.g. two lines at size 24 with offset 3, not underlined: maxY = y
    	// + 3 + 2 * 27 = y + 57.
    	this.minX = position.getX() - shadowOffset;
		this.maxY = position.getY() + shadowOffset + (fontSize + shadowOffset) * lines.length +
				(overlay.isUnderline() ? 3 * lines.length : 0);
		this.maxX = position.getX() + (int) Math.floor(width) + shadowOffset;
		this.minY = position.getY();

		context2d.beginPath();
		// Background opacity is stored as a percentage and turned into a 0..1 alpha here.
		context2d.setFillStyle(makeCSSColor(overlay.getBackgroundColor(), overlay.getOpacity() / 100.0));
		context2d.fillRect(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
		
		context2d.setFillStyle(makeCSSColor(overlay.getColor(), 1));

		// Baselines sit at i * (fontSize + offset) below minY; i starts at 1 so the first baseline
		// is one line height down.
		for(int i = 1; i <= lines.length; i++) {
			context2d.fillText(lines[i - 1], this.minX  + shadowOffset, this.minY + i * (fontSize + shadowOffset));
		}

		if(overlay.isUnderline()) {
			context2d.setLineWidth((1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());		
			for(int i = 1; i <= lines.length; i++) {
				// Underlines run one 96th of an inch below each baseline, as long as that line's
				// measured width.
				context2d.moveTo(this.minX + shadowOffset, this.minY + i * (fontSize + shadowOffset) + (1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());
				context2d.lineTo(this.minX + shadowOffset + widths[i - 1], this.minY + i * (fontSize + shadowOffset) + (1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());
			}
		}
		if(overlay.isStrikeOut()) {
			context2d.setLineWidth((1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());
			context2d.setStrokeStyle(makeCSSColor(overlay.getColor(), 1));		
			for(int i = 1; i <= lines.length; i++) {
				// Strike-out lines run half a font size above each baseline, shifted down by one
				// 96th of an inch.
				context2d.moveTo(this.minX + shadowOffset, this.minY + i * (fontSize + shadowOffset) - fontSize / 2.0 + (1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());
				context2d.lineTo(this.minX + shadowOffset + widths[i - 1], this.minY + i * (fontSize + shadowOffset) - fontSize / 2.0 + (1.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi());
			}
		}

		// One stroke draws every underline and strike-out segment gathered on the path.
		context2d.stroke();
		context2d.closePath();		
		context2d.restore();

		// The outline gets its own save/restore with a near-zero line width, giving a hairline
		// border in the background colour.
		context2d.save();
		context2d.rotate(radians);
		context2d.beginPath();
		context2d.setLineJoin(Context2d.LineJoin.ROUND);
		context2d.setStrokeStyle(makeCSSColor(overlay.getBackgroundColor(), 1));
		context2d.setLineWidth(0.0001);
		context2d.rect(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
		context2d.stroke();
		context2d.closePath();
		context2d.restore();
	}

	/**
	 * After the base class handles the move, the start position is converted to canvas pixels, the
	 * deltas are subtracted, and the result is converted back to 1200 dpi storage.
	 */
	@Override
	public void move(double deltaX, double deltaY, Style.Cursor direction) {
		super.move(deltaX, deltaY, direction);

		Point position = viewer.create1200DpiPoint(overlay.getStartPosition());
		
		overlay.getStartPosition().setX(viewer.create1200DpiXRevert(position.getX() - deltaX));
		overlay.getStartPosition().setY(viewer.create1200DpiYRevert(position.getY() - deltaY));
	}
	
	/**
	 * Marks the comment for saving and stores the canvas point in 1200 dpi coordinates.
	 */
	public void setPosition(Point point) {
		super.toBeSaved = true;
		overlay.setStartPosition(viewer.create1200DpiPointRevert(point));
	}

	@Override
	public Point getMemoPosition() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#showSettings(boolean)
	 */
	@Override
	public void showSettings(boolean cancelable) {
		EditCommentDlg.show(this, cancelable);
	}
	
	/**
	 * Reverses the constructor: adds the page rotation back to the stored alignment angle, wraps
	 * at 360, re-encodes it as a code and lets the base class turn that code into the drawing
	 * angle. E.g. stored code 2 (180) on a page rotated 90 gives 270, which is code 1.
	 */
	@Override
	protected int getAngle(int alignment) {
		int rotation = 0;
		
		
		switch (alignment) {
			case 1:
				rotation = 270;
				break;
				
			case 4:
				rotation = 90;
				break;
				
			case 2:	
				rotation = 180;
				break;
		}		
		
		rotation += viewer.getSelectedDocument().getPage().getRotation();
		if (rotation >= 360) rotation -= 360;
		
		int orientation = 0;
		
		switch (rotation) {
			case 270:	
				orientation = 1;
				break;
				
			case 90:	
				orientation = 4;
				break;
				
			case 180:	
				orientation = 2;
				break;
		}
		

		
		return super.getAngle(orientation);
	}
	
	/**
	 * Rotates the corners of the last painted box back by the negative angle and tests the point
	 * against their axis-aligned bounds, so the result depends on a prior paint.
	 */
	@Override
	public boolean isPointInPath(double x, double y) {
		Point origin = transformStartPoint(new Point(minX, minY), getAngle(overlay.getAlignment()) * -1);
		Point terminus = transformStartPoint(new Point(maxX, maxY), getAngle(overlay.getAlignment()) * -1);

		double lowerX = Math.min(origin.getX(), terminus.getX());
		double higherX = Math.max(origin.getX(), terminus.getX());

		double lowerY = Math.min(origin.getY(), terminus.getY());
		double higherY = Math.max(origin.getY(), terminus.getY());
		
		return x >= lowerX && x <= higherX && y >= lowerY && y <= higherY;
	}
}
