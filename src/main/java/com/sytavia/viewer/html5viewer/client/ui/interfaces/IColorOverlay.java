package com.sytavia.viewer.html5viewer.client.ui.interfaces;

import com.sytavia.cubeHelper.client.transfer.Color;

/**
 * a interactive overlay containing a color
 * 
 *
 */
public interface IColorOverlay extends IOverlay {


	/**
	 * get the color of the overlay
	 * 
	 * @return the color
	 */
	Color getColor();


	/**
	 * set the color of the overlay
	 * 
	 */
	void setColor(Color color);

}
