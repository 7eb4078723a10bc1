/*
 * Stamp draws a boxed block of text lines as an overlay, rotated by its alignment combined with
 * the page rotation. Padding, font size and line widths all scale with the page's target dpi.
 * paint measures the lines to size the box, fills the background, draws the text with optional
 * underline and strike-out, and strokes a border. It also stores the box in the shared min/max
 * fields that isPointInPath uses. Only the start position is stored, so move and setPosition shift
 * the anchor and the size is recomputed on the next paint.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.Style;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditStampDlg;

public class Stamp extends Shape<StampOverlay> {

	public Stamp(StampOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	@Override
	public void paint(Context2d context) {
		// Padding is 1.25/24 of the target dpi, so it is 5.0 at 96 dpi.
		double padding = 1.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi();

		long fontWeight = overlay.getFontWeight();
		// The overlay font size is scaled from 96 to the target dpi and rounded. Example: size 12
		// at 192 dpi gives 24, which is then used as points in the font string.
		long fontSize = Math.round((overlay.getFontSize() / 96.0) * viewer.getSelectedDocument().getPage().getTargetDpi());

		// all coordinates should be in 1200 dpi
		Point startPoint = viewer.create1200DpiPoint(overlay.getStartPosition());

		// The start point is transformed for the angle before the context is rotated, so all
		// drawing below happens in the rotated frame.
		int degree = getAngle(overlay.getAlignment());

		double degreeRad = getRadians(degree);

		startPoint = transformStartPoint(startPoint, degree);

		context.save();
		context.rotate(degreeRad);

		// This builds a string such as "italic 700 24pt Arial". A weight of 0 or less becomes
		// "normal", and a non-italic font leaves a leading space.
		context.setFont((overlay.isItalic() ? Style.FontStyle.ITALIC.toString() : "") + " " + (fontWeight > 0 ? fontWeight : "normal") + " "
				+ fontSize + "pt " + overlay.getFontName());

		String[] lines = overlay.getText();

		double[] textLines = new double[lines.length];

		double maxWidth = 0;

		// Measuring must come after setFont, because the widths depend on the font set on the
		// context.
		for (int i = 0; i < lines.length; i++) {
			double measuredWidth = context.measureText(lines[i]).getWidth();

			if (measuredWidth > maxWidth) {
				maxWidth = measuredWidth;
			}

			textLines[i] = measuredWidth;
		}

		// The box is padded left and right around the widest floored line. Its height is padding
		// plus one font size plus padding per line, and 3 more per line when underlined. Example:
		// 2 lines, font 24, padding 5, no underline gives height 63.
		double minX = startPoint.getX() - padding;
		double minY = startPoint.getY();
		double maxX = startPoint.getX() + (int) Math.floor(maxWidth) + padding;
		double maxY = startPoint.getY() + padding + (fontSize + padding) * lines.length
				+ ((overlay.isUnderline() ? 3 * lines.length : 0));

		// These bounds are kept in the rotated frame and read later by isPointInPath.
		this.minX = Math.min(minX, maxX);
		this.maxX = Math.max(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.maxY = Math.max(minY, maxY);

		context.beginPath();
		context.setFillStyle(makeCSSColor(overlay.getBackgroundColor(), overlay.getOpacity() / 100D));

		context.fillRect(minX, minY, maxX - minX, maxY - minY);

		context.setFillStyle(makeCSSColor(overlay.getColor(), 1F));

		// The baseline of line i sits at i*(fontSize+padding) below the top. With font 24 and
		// padding 5, the first line is at 29 and the second at 58.
		for (int i = 1; i <= lines.length; i++) {
			context.fillText(lines[i - 1], minX + padding, minY + i * (fontSize + padding));
		}

		// Underlines run 0.25/24 of the target dpi below each baseline and span that line's
		// measured width.
		if (overlay.isUnderline()) {
			context.setLineWidth(0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());

			for (int i = 1; i <= lines.length; i++) {
				context.moveTo(minX + padding, minY + i * (fontSize + padding) + 0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());
				context.lineTo(minX + padding + textLines[i - 1], minY + i * (fontSize + padding) + 0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());
			}
		}

		// Strike-out lines sit half a font size above the baseline, plus the same small offset
		// used for underlines.
		if (overlay.isStrikeOut()) {
			context.setLineWidth(0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());
			context.setStrokeStyle(makeCSSColor(overlay.getColor(), 1F));

			for (int i = 1; i <= lines.length; i++) {
				context.moveTo(minX + padding, minY + i * (fontSize + padding) - fontSize / 2.0 + 0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());
				context.lineTo(minX + padding + textLines[i - 1], minY + i * (fontSize + padding) - fontSize / 2.0 + 0.25 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi());
			}
		}

		// This single stroke draws all underline and strike-out segments added to the path above.
		context.stroke();
		context.closePath();
		context.restore();

		// The border is drawn in a second save/rotate block, using round joins and calcLineWidth
		// over the same rectangle.
		context.save();
		context.rotate(degreeRad);
		context.beginPath();
		context.setLineJoin(Context2d.LineJoin.ROUND);
		context.setStrokeStyle(makeCSSColor(overlay.getColor(), 1F));
		context.setLineWidth(calcLineWidth());

		context.rect(minX, minY, maxX - minX, maxY - minY);

		context.stroke();
		context.closePath();
		context.restore();
	}

	@Override
	public void move(double x, double y, Style.Cursor cursorAction) {
		super.move(x, y, cursorAction);

		// Only the start point moves, and the offset is subtracted in converted coordinates before
		// reverting.
		Point startPoint = viewer.create1200DpiPoint(overlay.getStartPosition());

		overlay.getStartPosition().setX(viewer.create1200DpiXRevert(startPoint.getX() - x));
		overlay.getStartPosition().setY(viewer.create1200DpiYRevert(startPoint.getY() - y));
	}

	public void setPosition(Point point) {
		// Marks the stamp for saving and replaces the anchor with the reverted point.
		toBeSaved = true;
		Point position1200Dpi = viewer.create1200DpiPointRevert(point);
		overlay.setStartPosition(position1200Dpi);
	}

	@Override
	public void showSettings(boolean cancelable) {
		EditStampDlg.show(this, cancelable);
	}

	@Override
	protected double calcLineWidth() {
		// Border width is 0.75/24 of the target dpi, so it is 3.0 at 96 dpi.
		return 0.75 / 24 * viewer.getSelectedDocument().getPage().getTargetDpi();
	}

	/**
	 * The page rotation is added once, wrapped below 360, before going back to an
	 * alignment code. Codes other than 1, 2 or 4 count as 0 degrees.
	 */
	@Override
	protected int getAngle(int alignment) {
		int degree = 0;

		switch (alignment) {
		case 1:
			degree = 270;
			break;
		case 2:
			degree = 180;
			break;
		case 4:
			degree = 90;
			break;
		default:
			degree = 0;
			break;
		}

		// Example: alignment 1 (270) on a page rotated 180 gives 450, which wraps to 90 and maps
		// back to alignment 4.
		degree = degree + (viewer.getSelectedDocument().getPage().getRotation());
		if (degree >= 360) {
			degree = degree - 360;
		}

		// Any sum that is not exactly 90, 180 or 270 maps back to alignment 0.
		switch (degree) {
		case 270:
			alignment = 1;
			break;
		case 180:
			alignment = 2;
			break;
		case 90:
			alignment = 4;
			break;
		default:
			alignment = 0;
			break;
		}

		return super.getAngle(alignment);
	}

	@Override
	public boolean isPointInPath(double x, double y) {
		// The stored box corners are turned back by the negative angle and re-ordered, so a
		// rotated stamp is hit-tested in unrotated coordinates.
		Point minPoint = transformStartPoint(new Point(this.minX, this.minY), getAngle(overlay.getAlignment()) * -1);
		Point maxPoint = transformStartPoint(new Point(this.maxX, this.maxY), getAngle(overlay.getAlignment()) * -1);

		double minX = Math.min(minPoint.getX(), maxPoint.getX());
		double maxX = Math.max(minPoint.getX(), maxPoint.getX());

		double minY = Math.min(minPoint.getY(), maxPoint.getY());
		double maxY = Math.max(minPoint.getY(), maxPoint.getY());

		// The bounds are inclusive, so a point exactly on the edge counts as inside.
		return x >= minX && x <= maxX && y >= minY && y <= maxY;
	}
}
