/*
 * A radio button that writes attributes onto inner elements: setValue sets the value attribute on
 * the first child of the widget's element, and setAttribute goes through the helper's
 * input-element lookup.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.RadioButton;

public class CubeRadioButton extends RadioButton {

	public CubeRadioButton(String name) {
		super(name);
	}

	public CubeRadioButton(String name, String label) {
		super(name, label);
	}

	public void setValue(String value) {
		DOM.getChild(getElement(), 0).setAttribute("value", value);
	}

	public void setAttribute(String key, String value) {
		CubeDOM.getRadioButtonInputElement(this).setAttribute(key, value);
	}
}
