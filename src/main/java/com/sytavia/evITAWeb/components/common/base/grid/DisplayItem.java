package com.sytavia.evITAWeb.components.common.base.grid;

/**
 * DisplayItem class is for display an object in cell of {@link Grid}. 
 *
 */
public abstract class DisplayItem {
	
	private boolean visible = true;

	/**
	 * The three HTML variants are used for normal cell display, filter values and group-by
	 * headers.
	 */
	public abstract String getHTMLString();
	public abstract String getHTMLStringForFilter();
	public abstract String getHTMLStringForGroupBy();

	/**
	 * Return TRUE if the item is displayed.
	 * 
	 * @return
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Set if the item has to be displayed in the current view.
	 * 
	 * @param val
	 */
	public void setVisible(boolean val) {
		this.visible = val;
	}
}
