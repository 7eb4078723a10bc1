/*
 * Draws a hyperlink annotation as a fixed-size icon with its description under it, rotated with
 * the viewer around the icon's centre. It then draws an unrotated hairline box around the icon,
 * which matches the bounds it records. The position is stored in 1200 dpi coordinates, and move
 * and setPosition convert through the viewer. openUrl opens the stored address in a new browser
 * window.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Image;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.LinkOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditHyperlinkDlg;

/**
 * Link-Klasse
 * The Link class implements the  data structure and  client-side painting.
 *
 */
public class Link extends Shape<LinkOverlay> {
	
	/**
	 * One icon image is shared by every link.
	 */
	private static final Image image = ViewerImages.getImages().linkAttachment().createGWTImage();
	private static final ImageElement imageElement = ImageElement.as(image.getElement());
	
	public Link(LinkOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}
	
	public Link(ViewerEntryPoint viewer) {
		super(new LinkOverlay(viewer.getUserInfo()), viewer);
	}

	@Override
	public void paint(Context2d context2d) {
		Point position = viewer.create1200DpiPoint(overlay.getPosition());
		// The icon is a third of an inch square at the target dpi, e.g. 32 px at 96 dpi.
		double exportedWidth = (1.0 / 3.0) * viewer.getSelectedDocument().getPage().getTargetDpi();
		double exportedHeight = (1.0 / 3.0) * viewer.getSelectedDocument().getPage().getTargetDpi();
		double translateX = position.getX() + exportedWidth / 2;
		double translateY = position.getY() + exportedHeight / 2;
		
		double rotationAngle = this.getRadians(viewer.getRotation()); 

		context2d.save();
		context2d.translate(translateX, translateY);
		context2d.rotate(rotationAngle);
		context2d.drawImage(imageElement, -exportedWidth / 2, -exportedHeight / 2, exportedWidth, exportedHeight);
		

		context2d.beginPath();
		// The caption size is 10/96 of the target dpi in points, e.g. 10pt at 96 dpi; a missing or
		// empty description is shown as Hyperlink.
		double fontSize = (10.0 / 96.0) * (double) viewer.getSelectedDocument().getPage().getTargetDpi();
		context2d.setFont(fontSize + "pt arial" );
		String hyperlinkText = overlay.getDescription();
		if (hyperlinkText == null || "".equals(hyperlinkText)) {
			hyperlinkText = "Hyperlink";
		}

		double width = context2d.measureText(hyperlinkText).getWidth();
		
		context2d.setStrokeStyle(makeCSSColor(0, 0, 0, 1));

		// The text is centred horizontally on the icon's centre, with its baseline one icon height
		// below that centre.
		context2d.fillText(hyperlinkText, - (width / 2) , exportedHeight);
		context2d.stroke();
		context2d.closePath();


		// Undoing the rotation and translation by hand returns to page coordinates for the box
		// while staying inside the same save/restore.
		context2d.rotate(-rotationAngle);
		context2d.translate(-translateX, -translateY);

		// The bounds cover the icon only, not the caption.
		this.minX = position.getX();
		this.maxY = position.getY() + exportedHeight;
		this.maxX = position.getX() + exportedWidth;
		this.minY = position.getY();

		context2d.beginPath();
		context2d.setStrokeStyle(makeCSSColor(0, 0, 0, 1));
		context2d.setLineJoin(Context2d.LineJoin.ROUND);
		context2d.setLineWidth(0.0001);
		context2d.rect(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
		context2d.stroke();
		context2d.closePath();
		context2d.restore();
	}
	
	@Override
	public void move(double deltaX, double deltaY, Style.Cursor direction) {
		super.move(deltaX, deltaY, direction);

		Point position = viewer.create1200DpiPoint(overlay.getPosition());
		
		overlay.getPosition().setX(viewer.create1200DpiXRevert(position.getX() - deltaX));
		overlay.getPosition().setY(viewer.create1200DpiYRevert(position.getY() - deltaY));
	}

	public void openUrl() {
		String url = overlay.getUrl();
		if (url != null) {
			// First removes every occurrence of javascript: written in exactly that case.
			url = url.replace("javascript:", "");
			// refuse script URLs that survive the removal through case, nesting or control characters
			if (url.replaceAll("[\\x00-\\x20]", "").toLowerCase().startsWith("javascript:")) {
				return;
			}
		}
		Window.open(url, "_blank", null);
	}
	
	public void setPosition(Point point) {
		super.toBeSaved = true;
		overlay.setPosition(viewer.create1200DpiPointRevert(point));
	}

	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#showSettings(boolean)
	 */
	@Override
	public void showSettings(boolean cancelable) {
		EditHyperlinkDlg.show(this, cancelable);
		
	}
}
