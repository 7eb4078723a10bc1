package com.sytavia.cube.client.ui.table.moderngrid;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One distinct value offered by a column filter, with its HTML form for icon columns (empty
 * otherwise).
 */
public class FilterValueObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String value;
	private String htmlValue = "";

	public FilterValueObject() {
		// Serializable
	}

	/** @return the formatted value */
	public String getValue() {
		return value;
	}

	/** @param value the formatted value */
	public void setValue(String value) {
		this.value = value;
	}

	/** @return the value as HTML for icon columns, else empty */
	public String getHtmlValue() {
		return htmlValue;
	}

	/** @param htmlValue the value as HTML */
	public void setHtmlValue(String htmlValue) {
		this.htmlValue = htmlValue;
	}
}
