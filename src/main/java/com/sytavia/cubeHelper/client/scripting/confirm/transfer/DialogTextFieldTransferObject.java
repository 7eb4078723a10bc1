package com.sytavia.cubeHelper.client.scripting.confirm.transfer;

/**
 * This Class defines a simple textfield to a dialog
 *
 */
public class DialogTextFieldTransferObject extends DialogControlTransferObject {
	/**
	 * Carries no fields; only its type marks the control as a simple text field.
	 */
	private static final long serialVersionUID = 1L;

}
