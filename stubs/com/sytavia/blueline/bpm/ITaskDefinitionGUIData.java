// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskDefinitionGUIData of the document server.
 */
public interface ITaskDefinitionGUIData
{
	/**
	 * Returns the bottom.
	 * @return the bottom
	 */
	double getBottom();

	/**
	 * Returns the dpi.
	 * @return the dpi
	 */
	int getDpi();

	/**
	 * Returns the left.
	 * @return the left
	 */
	double getLeft();

	/**
	 * Returns the right.
	 * @return the right
	 */
	double getRight();

	/**
	 * Returns the top.
	 * @return the top
	 */
	double getTop();
}
