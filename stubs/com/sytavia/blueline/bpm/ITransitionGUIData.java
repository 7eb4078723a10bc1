// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * TransitionGUIData of the document server.
 */
public interface ITransitionGUIData
{
	/**
	 * Returns the anchor end edge.
	 * @return the anchor end edge
	 */
	TaskEdge getAnchorEndEdge();

	/**
	 * Returns the anchor end position.
	 * @return the anchor end position
	 */
	int getAnchorEndPosition();

	/**
	 * Returns the anchor start edge.
	 * @return the anchor start edge
	 */
	TaskEdge getAnchorStartEdge();

	/**
	 * Returns the anchor start position.
	 * @return the anchor start position
	 */
	int getAnchorStartPosition();

	/**
	 * Returns the dpi.
	 * @return the dpi
	 */
	int getDpi();

	/**
	 * Returns the points.
	 * @return the points
	 */
	List<Point2D.Double> getPoints();
}
