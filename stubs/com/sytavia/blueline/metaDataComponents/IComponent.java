// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Component of the document server.
 */
public interface IComponent
{
	/**
	 * Returns the component type.
	 * @return the component type
	 */
	ComponentType getComponentType();

	/**
	 * Returns the factor.
	 * @return the factor
	 */
	double getFactor();

	/**
	 * Returns the heightf.
	 * @return the heightf
	 */
	double getHeightF();

	/**
	 * Returns the leftf.
	 * @return the leftf
	 */
	double getLeftF();

	/**
	 * Tells whether pixel location.
	 * @return the pixel location
	 */
	Point getPixelLocation();

	/**
	 * Returns the pixel size.
	 * @return the pixel size
	 */
	Dimension getPixelSize();

	/**
	 * Returns the topf.
	 * @return the topf
	 */
	double getTopF();

	/**
	 * Returns the widthf.
	 * @return the widthf
	 */
	double getWidthF();
}
