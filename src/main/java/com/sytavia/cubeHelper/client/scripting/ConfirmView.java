/*
 * Holds the data for a confirmation prompt: a message, OK and cancel icons, and a handler name
 * kept as a string. It has no logic of its own, and ScriptingActionView carries one in its
 * confirmView field.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ConfirmView implements IsCubeSerializable {

	private static final long serialVersionUID = 7763309171704639952L;

	private CustomIcon cancelButton;
	private String confirmActionHandler;
	private CustomIcon okButton;
	/**
	 * Starts as the empty string, so getMessage returns "" rather than null until setMessage is
	 * called.
	 */
	private String message = "";

	public CustomIcon getCancelButton() {
		return this.cancelButton;
	}

	public String getConfirmActionHandler() {
		return this.confirmActionHandler;
	}

	public String getMessage() {
		return this.message;
	}

	public CustomIcon getOkButton() {
		return this.okButton;
	}

	public void setCancelButton(CustomIcon cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void setConfirmActionHandler(String confirmActionHandler) {
		this.confirmActionHandler = confirmActionHandler;

	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOkButton(CustomIcon okButton) {
		this.okButton = okButton;
	}
}
