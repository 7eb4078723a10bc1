package com.sytavia.cube.client.ui.table;

/**
 * Base configuration of the grid 
 *
 */
public class ClassicGridConfiguration {

	/**
	 * The checkboxes in the list will be displayed
	 * @see #checkBoxVisible 
	 */
	private boolean checkBoxVisible = true;

	/**
	 * The icon will be displayed in the list if set to <code>true</code>; the icon can be set via the extension
	 * @see #iconVisible
	 */
	private boolean iconVisible = true;

	/**
	 * @return the checkBoxVisible
	 */
	public boolean isCheckBoxVisible() {
		// Defaults to true, so getSelectedValues reads the checkbox column unless this is switched
		// off.
		return checkBoxVisible;
	}

	/**
	 * @param checkBoxVisible
	 *            the checkBoxVisible to set
	 */
	public void setCheckBoxVisible(final boolean checkBoxVisible) {
		this.checkBoxVisible = checkBoxVisible;
	}

	/**
	 * @return <code>true</code> the icon will be displayed in the list
	 */
	public boolean isIconVisible() {
		// Defaults to true.
		return iconVisible;
	}

	/**
	 * Sets to true if the icon must be shown 
	 * @param iconVisible the iconVisible to set
	 */
	public void setIconVisible(final boolean iconVisible) {
		this.iconVisible = iconVisible;
	}
}
