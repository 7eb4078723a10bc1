package com.sytavia.cube.client.dms.breadcrumb.simple;

import com.sytavia.cube.client.controls.suggestions.SuggestionList;

/**
 * The data of one crumb of a {@link SimpleBreadCrumb}: its id, the shown value, the tooltip and the
 * proposals offered for it (null if there are none).
 */
public class SimpleBreadObject {

	private String id;
	private String displayValue;
	private String tooltip;
	private SuggestionList list;

	/** @return the id of the crumb */
	public String getID() {
		return id;
	}

	/** @param id the id of the crumb */
	public void setID(String id) {
		this.id = id;
	}

	/** @return the shown value */
	public String getDisplayValue() {
		return displayValue;
	}

	/** @param displayValue the shown value */
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	/** @return the tooltip */
	public String getTooltip() {
		return tooltip;
	}

	/** @param tooltip the tooltip */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/** @return the proposals, or null */
	public SuggestionList getList() {
		return list;
	}

	/** @param list the proposals */
	public void setList(SuggestionList list) {
		this.list = list;
	}
}
