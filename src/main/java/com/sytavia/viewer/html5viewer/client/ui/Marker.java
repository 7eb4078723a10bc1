/*
 * Fills a rectangle between the stored start and end positions, converting each coordinate from
 * 1200 dpi storage, and records its bounds. The colour decides the style: pure black fills opaque,
 * pure white adds a dashed outline and fills opaque, and any other colour fills at half opacity so
 * the page shows through.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.MarkerOverlay;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditMarkerDlg;

/**
 * Marker-Klasse
 * The Marker class implements the data structure and client-side painting.
 *
 */
public class Marker extends Square<MarkerOverlay> {

	public Marker(MarkerOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	public Marker(ViewerEntryPoint viewer) {
		super(new MarkerOverlay(viewer.getUserInfo()), viewer);
	}

	@Override
	public void paint(Context2d context2d) {
		context2d.save();
		context2d.beginPath();
		
		double startX = viewer.create1200DpiX(overlay.getStartPosition().getX());
		double startY = viewer.create1200DpiY(overlay.getStartPosition().getY());
		double endX = viewer.create1200DpiX(overlay.getEndPosition().getX());
		double endY = viewer.create1200DpiY(overlay.getEndPosition().getY());
		
		// min and max keep the bounds ordered when the end lies above or left of the start.
		this.minX = Math.min(startX, endX);
		this.minY = Math.min(startY, endY);
		this.maxX = Math.max(startX, endX);
		this.maxY = Math.max(startY, endY);
		
		if(overlay.getColor().getBlue() == 0 && overlay.getColor().getGreen() == 0 && overlay.getColor().getRed() == 0) {
			context2d.setFillStyle(makeCSSColor(overlay.getColor(), 1));
		} else if(overlay.getColor().getBlue() == 255 && overlay.getColor().getGreen() == 255 && overlay.getColor().getRed() == 255) {
			this.paintDashedLine(context2d, startX, startY, endX, endY, 5);
			context2d.setFillStyle(makeCSSColor(overlay.getColor(), 1));			
		} else {
			context2d.setFillStyle(makeCSSColor(overlay.getColor(), 0.5));			
		}
		
		// rect adds the outline to the path while fillRect fills at once; the hairline stroke
		// below then draws that outline.
		context2d.rect(startX, startY, endX - startX, endY - startY);
		context2d.fillRect(startX, startY, endX - startX, endY - startY);
		context2d.setLineWidth(0.0001);
		context2d.stroke();
		context2d.closePath();
		context2d.restore();
	}

	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#showSettings(boolean)
	 */
	@Override
	public void showSettings(boolean cancelable) {
		EditMarkerDlg.show(this, cancelable);
	}
}
