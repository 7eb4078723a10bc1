/*
 * A push button tagged with the cancel icon resource ID; the no-argument form also takes the
 * localized cancel caption and escape-button styling, applied after the delegated constructor has
 * run.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.ui.PushButton;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CancelButton extends PushButton {

	public CancelButton() {
		this(Intl.getIntl().BTN_ABBRECHEN());
		ButtonStyler.styleEscapeButton(this);
	}

	public CancelButton(String Caption) {
		super(Caption);
		GUIResourceIDHelper.setElementId(this.getElement(), GUIResourceIDHelper.getGUIResourceIDs().ICON_CANCEL());
	}

	@Override
	public void setText(String text) {
		// Copies the caption into the title so the same text also shows as a tooltip.
		this.setTitle(text);
		super.setText(text);
	}
}
