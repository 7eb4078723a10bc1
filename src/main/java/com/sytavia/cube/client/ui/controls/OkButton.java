/*
 * A push button tagged with the OK icon resource ID; the no-argument form adds the localized OK
 * caption and call-to-action styling once the delegated constructor has set the ID.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.ui.PushButton;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class OkButton extends PushButton {

	public OkButton() {
		this(Intl.getIntl().BTN_OK());
		ButtonStyler.styleCallToActionButton(this);
	}

	public OkButton(String label) {
		super(label);
		GUIResourceIDHelper.setElementId(this.getElement(), GUIResourceIDHelper.getGUIResourceIDs().ICON_OK());
	}

	@Override
	public void setText(String text) {
		// Mirrors the caption into the title so it also appears as a tooltip.
		this.setTitle(text);
		super.setText(text);
	}
}
