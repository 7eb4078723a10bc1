package com.sytavia.cube.client.ui.table;

import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Abstract class which defines the extension to a ClassicGrid
 * These methods can be overwritten in order to extend the {@link ClassicGrid}
 */
public abstract class ClassicGridExtension {

	/**
	 * Method to override
	 * returns the open link for the given row.
	 * Used for the icon in the table.
	 * @param row number of the row
	 * @return an {@link Image} for the given row
	 */
	public abstract Image getOpenLink(int row);
	
	/**
	 * Method to override
	 * return the check box for a specified row
	 * @param row number of the row
	 * @return the {@link CubeCheckBox}
	 */
	public abstract CubeCheckBox getCheckBox(int row);

	/**
	 * Method to override
	 * return the selected items of the grid when this one support a check box
	 * @return the selected items of the grid
	 * @see #getOpenLink(int)
	 */
	public abstract CrossVector getSelectedItemValues();

	/**
	 * Method to override
	 * @param row
	 * @return an {@link Image} for the locking status for the given row
	 * @see #getOpenLink(int)
	 */
	public Image getLockingStatus(int row) {
		// Default null means no locking icon. Subclasses override this only when they need one.
		return null;
	}

	/**
	 * Method to override
	 * @param row
	 * @return true, if the entry in a certain row must be shown in "Bold"
	 */
	public abstract boolean showBold(int row);
	
}
