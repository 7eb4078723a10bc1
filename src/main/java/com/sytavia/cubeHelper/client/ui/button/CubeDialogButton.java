/*
 * Wraps a PushButton as a composite dialog button whose every click calls the subclass's onAction.
 * addClickHandler registers further listeners on that same button, and setButtonText keeps the
 * label, the faces and the tooltip on one string.
 */
package com.sytavia.cubeHelper.client.ui.button;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.CustomButton;
import com.google.gwt.user.client.ui.PushButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public abstract class CubeDialogButton extends Composite {

	PushButton pushButton;

	public CubeDialogButton(String text, String guiResourceId) {
		this.pushButton = new PushButton();
		initWidget(pushButton);
		pushButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				onAction();
			}
		});
		// A null id leaves the element without a resource id; any other value is passed on to
		// GUIResourceIDHelper.
		if (guiResourceId != null) {
			GUIResourceIDHelper.setElementId(this.getElement(), guiResourceId);
		}

		setButtonText(text);
	}

	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return pushButton.addClickHandler(handler);
	}

	public abstract void onAction();

	/**
	 * The text goes to the button, to its up face and down-disabled face where they exist, and to
	 * the title, so the hover tooltip shows the same string as the label.
	 */
	public void setButtonText(String text) {
		this.pushButton.setText(text);
		CustomButton.Face upFace = this.pushButton.getUpFace();
		if (upFace != null) {
			upFace.setText(text);
		}

		CustomButton.Face downDisableFace = this.pushButton.getDownDisabledFace();
		if (downDisableFace != null) {
			downDisableFace.setText(text);
		}
		this.pushButton.setTitle(text);
	}

	public String getButtonText() {
		return this.pushButton.getText();
	}

	public boolean isEnabled() {
		return this.pushButton.isEnabled();
	}

	public void setEnabled(boolean __enabled) {
		this.pushButton.setEnabled(__enabled);
	}

	public void setFocus(boolean __focused) {
		this.pushButton.setFocus(__focused);
	}

}
