/*
 * Text box that accepts only positive integers. On each key release, content that is neither blank
 * nor a positive integer is replaced with the last accepted text; otherwise the current text
 * becomes the new accepted value.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.text.StringHelper;

public class NumberTextBox extends TextBox implements KeyUpHandler {
    private String stringValue = "";

    public NumberTextBox() {
	addKeyUpHandler(this);
    }

    @Override
    public void onKeyUp(KeyUpEvent event) {
	if ( !StringHelper.isBlank(getValue()) && !isPositiveInteger() ) {
	    setValue(stringValue);
	}
	else {
	    stringValue = getValue();
	}
    }

    private boolean isPositiveInteger() {
	// The first digit must be 1–9, so "0" and "012" are rejected while "105" passes.
	return getValue().matches("^[1-9]+\\d*$");
    }

    @Override
    public void setValue(String value) {
	super.setValue(value);
	// Recording programmatic values means a later bad keystroke reverts to them.
	stringValue = value;
    }

    public void setValue(int value) {
	setValue(String.valueOf(value));
    }

    public Integer getNumberValue() {
	if ( isPositiveInteger() ) {
	    // A digit string longer than Integer.MAX_VALUE passes the pattern, and parseInt then
	    // throws NumberFormatException.
	    return Integer.parseInt(getValue());
	}
	// Blank text also ends here as null.
	return null;
    }
}
