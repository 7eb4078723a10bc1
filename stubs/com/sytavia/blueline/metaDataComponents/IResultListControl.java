// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ResultListControl of the document server.
 */
public interface IResultListControl
{
	/**
	 * Returns the assigned string matrix display column.
	 * @return the assigned string matrix display column
	 */
	int getAssignedStringMatrixDisplayColumn();

	/**
	 * Returns the assigned string matrixid.
	 * @return the assigned string matrixid
	 */
	String getAssignedStringMatrixID();

	/**
	 * Returns the assigned string matrix index column.
	 * @return the assigned string matrix index column
	 */
	int getAssignedStringMatrixIndexColumn();

	/**
	 * Returns the assigned string matrix sort column.
	 * @return the assigned string matrix sort column
	 */
	int getAssignedStringMatrixSortColumn();

	/**
	 * Returns the max column width.
	 * @return the max column width
	 */
	int getMaxColumnWidth();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();
}
