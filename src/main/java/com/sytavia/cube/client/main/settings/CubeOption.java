package com.sytavia.cube.client.main.settings;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One entry of a settings list box: the text shown, the value stored and whether it is selected.
 */
public class CubeOption implements IsCubeSerializable {
	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = 1L;

	private String item;

	private String value;

	private boolean selected = false;

	public CubeOption() {
	}

	/**
	 * @param item the text shown
	 * @param value the value stored
	 * @param selected true if the entry is preselected
	 */
	public CubeOption(String item, String value, boolean selected) {
		this.item = item;
		this.value = value;
		this.selected = selected;
	}

	/**
	 * @return the text shown
	 */
	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * @return the value stored
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return true if the entry is preselected
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
