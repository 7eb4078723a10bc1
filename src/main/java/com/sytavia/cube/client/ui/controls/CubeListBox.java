/*
 * Adds selection by value to a list box.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.ui.ListBox;

public class CubeListBox extends ListBox {

	public void setSelectedValue(String value) {
		for (int i = 0; i < getItemCount(); i++) {
			// Each item is selected only when its value equals the argument and every other item
			// is deselected.
			this.setItemSelected(i, this.getValue(i).equals(value));
		}
	}
}
