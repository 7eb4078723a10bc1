/*
 * Display item that holds one fixed text and returns it unchanged for the normal, filter and
 * group-by HTML renderings.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

public class TextDisplayItem extends DisplayItem  {
	
	private String displayText = "";
	
	/**
	 * The text is stored as given, so a null argument makes all three renderings return null
	 * instead of the empty default.
	 */
	public TextDisplayItem(String aDisplayText) {
		displayText = aDisplayText;
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.components.common.base.grid.DisplayItem#getHTMLString()
	 */
	@Override
	public String getHTMLString() {
		return getDisplayText();
	}

	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.components.common.base.grid.DisplayItem#getHTMLStringForFilter()
	 */
	@Override
	public String getHTMLStringForFilter() {
		return getDisplayText();
	}

	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.components.common.base.grid.DisplayItem#getHTMLStringForGroupBy()
	 */
	@Override
	public String getHTMLStringForGroupBy() {
		return getDisplayText();
	}
	
	private String getDisplayText() {
		return displayText;
	}
}
