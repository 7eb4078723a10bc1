package com.sytavia.cubeHelper.client.scripting.confirm.transfer;

/**
 * This Class defines a password input-field to a dialog
 *
 */
public class DialogPasswordInputTransferObject extends DialogControlTransferObject {
	/**
	 * Carries no fields; only its type marks the control as a password input.
	 */
	private static final long serialVersionUID = 1L;

}
