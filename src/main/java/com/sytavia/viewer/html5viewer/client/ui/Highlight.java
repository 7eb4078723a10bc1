/*
 * Marks the location of a highlighted area with a short animation. paint converts the stored start
 * and end positions to unscaled canvas points, records the bounding box and starts a repeating 50
 * ms timer that draws the animation frames. The timer lives in a static field and any running one
 * is cancelled first, so a new paint stops the previous animation. scrollToElement centres the
 * scroll panel on the recorded box for each viewer rotation. invert recolours the pixels inside
 * the box according to the overlay colour's brightness.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.canvas.dom.client.ImageData;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CanvasBorderPainter;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;

/**
 * Highlight-Klasse
 * The Highlight class implements the data structure and client-side painting.
 *
 */
public class Highlight extends Square<HighlightOverlay> {

	/**
	 * Shared by all highlights, so painting one highlight stops the animation of any other.
	 */
	private static Timer paintingTimer;
	
	public Highlight(HighlightOverlay overlay, ViewerEntryPoint viewer) {
		super(overlay, viewer);
	}

	@Override
    public void paint(final Context2d context2d) {
    	Point point = viewer.create1200DpiPoint(overlay.getStartPosition());
    	Point p = viewer.getUnScaledPoint(point.getX(), point.getY());
    	final double startX = p.getX();
    	final double startY = p.getY();

    	
    	point = viewer.create1200DpiPoint(overlay.getEndPosition());
     	p = viewer.getUnScaledPoint(point.getX(), point.getY());
    	final double endX = p.getX();
    	final double endY = p.getY();
		
		this.minX = Math.min(startX, endX);
		this.minY = Math.min(startY, endY);
		this.maxX = Math.max(startX, endX);
		this.maxY = Math.max(startY, endY);
		
		if (paintingTimer != null)
			paintingTimer.cancel();
		
		setTimer(getNewTimer(context2d, startX, startY, endX, endY));
		paintingTimer.scheduleRepeating(50);
    }

    private static synchronized void setTimer(Timer timer) {
    	paintingTimer = timer;
    }

    /**
     * Each tick builds a border painter for the recorded box. Counters 2..9 paint white-bordered
     * frames: 5 and 6 clear the area to blink, and the others fill it with white at alpha 0.1 *
     * counter, from 0.2 up to 0.9. At counter 10 the border turns dashed and the timer cancels
     * itself after that last frame, so the animation lasts nine ticks, about 450 ms.
     */
    private Timer getNewTimer(final Context2d context2d, final double startX, final double startY, final double endX, final double endY) {
		final Timer timer = new Timer() {
			int counter = 2;
			
			@Override
			public void run() {
				CanvasBorderPainter painter = new CanvasBorderPainter(Highlight.this.minX, Highlight.this.minY, Highlight.this.maxX - Highlight.this.minX, Highlight.this.maxY - Highlight.this.minY);
				
				if (counter < 10) {
					painter.setBorderStyle(CanvasBorderPainter.BorderStyles.WHITE);
					
					if (counter >= 5 && counter <= 6) {  // Blinken
						context2d.clearRect(startX, startY, endX - startX, endY - startY);	
					} else {
						
						context2d.setFillStyle(makeCSSColor(new Color(255,255,255), (.2 * counter) / (double) 2));
						context2d.rect(startX, startY, endX - startX, endY - startY);
						context2d.fillRect(startX, startY, endX - startX, endY - startY);
						context2d.setLineWidth(0.0001);
						context2d.stroke();
					}

				} else {
					painter.setBorderStyle(CanvasBorderPainter.BorderStyles.DASHED);
					this.cancel();
				}
				painter.paint(context2d);
				counter++;
			}
			
		};
		return timer;
    } 

	
	@Override
	public void scrollToElement(ScrollPanel scrollPanel){
		// The box is padded by half the line width on every side before it is centred.
		double lineWidth = getHalfLineWidth();
		
		Point corner1o = new Point(this.minX - lineWidth, this.minY - lineWidth);
		Point corner2o = new Point(this.maxX + lineWidth, this.maxY + lineWidth);
		
		double requestedWidt = corner2o.getX() - corner1o.getX();
		double requestedHeight = corner2o.getY() - corner1o.getY();
		
		Double x, y;
			
		// For 270 and 90 degrees the box's width and height swap against the panel's. 270 counts
		// vertically from the bottom, 180 mirrors both axes and 90 mirrors the horizontal axis;
		// only the unrotated case clamps to the maximum scroll positions.
		if (viewer.getRotation() == 270) {		
			x = corner1o.getY() - (scrollPanel.getOffsetWidth() - requestedHeight) / 2;
			y = corner1o.getX() - (scrollPanel.getOffsetHeight() - requestedWidt) / 2;
			
			y = scrollPanel.getMaximumVerticalScrollPosition() - y;
		} else if (viewer.getRotation() == 180) {
			x = corner1o.getX() - (scrollPanel.getOffsetWidth() - requestedWidt) / 2;
			y = corner1o.getY() - (scrollPanel.getOffsetHeight() - requestedHeight) / 2;
			
			x = scrollPanel.getMaximumHorizontalScrollPosition() - x;
			y = scrollPanel.getMaximumVerticalScrollPosition() - y;
		} else if (viewer.getRotation() == 90) {
			x = corner1o.getY() - (scrollPanel.getOffsetWidth() - requestedHeight) / 2;
			y = corner1o.getX() - (scrollPanel.getOffsetHeight() - requestedWidt) / 2;
			
			x = scrollPanel.getMaximumHorizontalScrollPosition() - x;
		} else {
			x = corner1o.getX() - (scrollPanel.getOffsetWidth() - requestedWidt) / 2;
			y = corner1o.getY() - (scrollPanel.getOffsetHeight() - requestedHeight) / 2;
			
			x = Math.min(x, scrollPanel.getMaximumHorizontalScrollPosition());
			y = Math.min(y, scrollPanel.getMaximumVerticalScrollPosition());
		}
		
		scrollPanel.setHorizontalScrollPosition(x.intValue());
		scrollPanel.setVerticalScrollPosition(y.intValue());
	}

	
	/* (non-Javadoc)
	 * @see com.sytavia.viewer.html5viewer.client.ui.Shape#showSettings(boolean)
	 */
	@Override
	public void showSettings(boolean cancelable) {
	}
	
	/**
	 * Brightness is taken as sqrt(0.299 R² + 0.587 G² + 0.114 B²). Pixels brighter than the
	 * overlay colour take that colour. Darker pixels are inverted only if their inverse is still
	 * darker than the colour. E.g. with a colour of brightness 200, a white pixel (255) takes the
	 * colour, and a black pixel stays black because its inverse (255) is brighter.
	 */
	public void invert(Context2d context2d) {
		double bg = Math.sqrt(
				0.299 * Math.pow(overlay.getColor().getRed(), 2) +
				0.587 * Math.pow(overlay.getColor().getGreen(), 2) +
				0.114 * Math.pow(overlay.getColor().getBlue(), 2)
		);

		// Reads the pixels of the recorded box, edits them in place and writes them back at the
		// same corner.
		ImageData data = context2d.getImageData(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
	
		for(int x = 0; x < this.maxX - this.minX; x++) {
			for(int y = 0; y < this.maxY - this.minY; y++) {
				int red = data.getRedAt(x, y);
				int green = data.getGreenAt(x, y);
				int blue = data.getBlueAt(x, y);
				
				double v = Math.sqrt(
					0.299 * Math.pow(red, 2) +
					0.587 * Math.pow(green, 2) +
					0.114 * Math.pow(blue, 2)
				);
				
				if(v > bg) {
					data.setRedAt(overlay.getColor().getRed(), x, y);
					data.setGreenAt(overlay.getColor().getGreen(), x, y);
					data.setBlueAt(overlay.getColor().getBlue(), x, y);
				} else {
					
					v = Math.sqrt(
							0.299 * Math.pow((255 - red), 2) +
							0.587 * Math.pow((255 - green), 2) +
							0.114 * Math.pow((255 - blue), 2)
					);
					
					if(v < bg) {
						data.setRedAt(255 - data.getRedAt(x, y), x, y);
						data.setGreenAt(255 - data.getGreenAt(x, y), x, y);
						data.setBlueAt(255 - data.getBlueAt(x, y), x, y);
					}
				}
			}
		}
		
		context2d.putImageData(data, this.minX, this.minY);
	}
}
