package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IStringValueControl;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Base class of the controls whose value is a text.
 */
public class StringValueControl extends Control implements IsCubeSerializable, IStringValueControl {

	private static final long serialVersionUID = 1L;

	/**
	 * The value as text; empty until it is set.
	 */
	private String text = "";

	private String color;

	/** @return the value as text */
	public String getText() {
		return text;
	}

	/** @param text the value as text */
	public void setText(String text) {
		this.text = text;
	}

	/** @return the text color */
	public String getColor() {
		return color;
	}

	/** @param color the text color */
	public void setColor(String color) {
		this.color = color;
	}
}
