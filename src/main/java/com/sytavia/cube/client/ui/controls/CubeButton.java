package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.ui.PushButton;

/**
 * A class to allow explicitly setting the title of a button
 */
public class CubeButton extends PushButton {

	public CubeButton(String label) {
		super(label);
	}
	
	@Override
	public void setText(String text) {
		// Sets the tooltip to the same text as the caption, so both always stay equal.
		this.setTitle(text);
		super.setText(text);
	}

}
