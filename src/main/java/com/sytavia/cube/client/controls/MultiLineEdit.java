/*
 * Text field control that adds a line count to TextField, read and written through the
 * IMultiLineEdit accessors.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IMultiLineEdit;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A text field with several lines.
 */
public class MultiLineEdit extends TextField implements IsCubeSerializable, IMultiLineEdit {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 until set; setNLines stores any value unchecked.
	 */
	private int nLines;

	@Override
	public int getNLines() {
		return nLines;
	}

	@Override
	public void setNLines(int lines) {
		this.nLines = lines;
	}
}
