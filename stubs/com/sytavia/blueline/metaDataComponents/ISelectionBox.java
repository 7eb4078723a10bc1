// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * SelectionBox of the document server.
 */
public interface ISelectionBox extends IControl
{
	/**
	 * Returns the assigned string matrix display column.
	 * @return the assigned string matrix display column
	 */
	int getAssignedStringMatrixDisplayColumn();

	/**
	 * Returns the assigned string matrix filter string.
	 * @return the assigned string matrix filter string
	 */
	String getAssignedStringMatrixFilterString();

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
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

	/**
	 * Returns the items.
	 * @return the items
	 */
	String[] getItems();

	/**
	 * Returns the max row count.
	 * @return the max row count
	 */
	int getMaxRowCount();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Tells whether enabled.
	 * @return the enabled
	 */
	boolean isEnabled();

	/**
	 * Tells whether mandatory.
	 * @return the mandatory
	 */
	boolean isMandatory();

	/**
	 * Tells whether multi value.
	 * @return the multi value
	 */
	boolean isMultiValue();

	/**
	 * Tells whether retention base date.
	 * @return the retention base date
	 */
	boolean isRetentionBaseDate();

	/**
	 * Tells whether sorted.
	 * @return the sorted
	 */
	boolean isSorted();

	/**
	 * Tells whether write protected.
	 * @return the write protected
	 */
	boolean isWriteProtected();

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);
}
