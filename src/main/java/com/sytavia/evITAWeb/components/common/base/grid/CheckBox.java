package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;

/**
 * A check box in a cell of a {@link Grid}: the row selection box, the "select all" box of the
 * header or a flag shown as check box. Its value identifies what it selects; the onclick handler
 * is the JavaScript run when it is clicked.
 */
public class CheckBox extends DisplayItem {

	private String value = "";
	private String onClick = "";
	private boolean checked = false;
	private boolean readOnly = false;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOnClick() {
		return onClick;
	}

	/**
	 * Replaces the onclick handler.
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	/**
	 * Appends JavaScript to the onclick handler.
	 */
	public void addOnClick(String script) {
		if (script == null || script.isEmpty()) {
			return;
		}
		if (onClick == null || onClick.isEmpty()) {
			onClick = script;
		} else {
			onClick = onClick + ";" + script;
		}
	}

	/**
	 * Removes the onclick handler.
	 */
	public void clear() {
		onClick = "";
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public String getHTMLString() {
		return HTMLHelper.createCheckBox("", "", value, checked, false, readOnly, onClick, "");
	}

	@Override
	public String getHTMLStringForFilter() {
		return OWASPHelper.escapeHtml(String.valueOf(checked));
	}

	@Override
	public String getHTMLStringForGroupBy() {
		return OWASPHelper.escapeHtml(String.valueOf(checked));
	}
}
