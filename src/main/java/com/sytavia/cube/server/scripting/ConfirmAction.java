/*
 * Message action with OK and Cancel buttons; if no button is set, each getter creates a default
 * one on first use and keeps it.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IConfirmAction;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.scripting.Doxis4ClassFactory;

public class ConfirmAction extends MessageAction implements IConfirmAction {

	private Button cancelButton;
	private Button okButton;

	@Override
	public Button getCancelButton() {
		// Because creation is lazy, a button set through setCancelButton before the first call is
		// returned unchanged. Setting null brings the default back on the next call.
		if (cancelButton == null) {
			Button button = Doxis4ClassFactory.getButton();
			button.setTitle("Cancel");
			button.setToolTip("Cancel");
			cancelButton = button;
		}
		return cancelButton;
	}

	@Override
	public Button getOKButton() {
		if (okButton == null) {
			Button button = Doxis4ClassFactory.getButton();
			button.setTitle("OK");
			button.setToolTip("OK");
			okButton = button;
		}
		return okButton;
	}

	public void setCancelButton(Button cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void setOKButton(Button okButton) {
		this.okButton = okButton;
	}

}
