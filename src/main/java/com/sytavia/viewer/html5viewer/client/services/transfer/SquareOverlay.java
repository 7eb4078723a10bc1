/*
 * Overlay subtype holding a start point, an end point and a color, with the color exposed through
 * IColorOverlay. Each setter calls the inherited checkOverlayStatus before storing its value, so
 * every change passes through that check first. The getters read the fields directly.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

public class SquareOverlay extends Overlay implements IColorOverlay {
	private static final long serialVersionUID = -861294407763797335L;

	protected Point endPosition;
	protected Point startPosition;
	protected Color color;
	
	public SquareOverlay(){

	}
	
	/**
	 * Passes the user to the Overlay constructor, whereas the no-argument constructor leaves the
	 * positions and color null.
	 */
	public SquareOverlay(UserInfo user) {
		super(user);
	}
	public Point getEndPosition() {
		return endPosition;
	}
	public Point getStartPosition() {
		return this.startPosition;
	}
	public void setEndPosition(Point endPosition) {
		this.checkOverlayStatus();
		this.endPosition = endPosition;
	}
	public void setStartPosition(Point startPosition) {
		this.checkOverlayStatus();
		this.startPosition = startPosition;	
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public void setColor(Color color) {
		this.checkOverlayStatus();
		this.color = color;		
	}



}
