/*
 * Ties a text field dialog control to its transfer object type; each createEmptyTransferObject
 * call supplies DialogControl with a new, empty DialogTextFieldTransferObject.
 */
package com.sytavia.cube.server.scripting.dialogopen;

import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogTextFieldTransferObject;
import com.sytavia.evITAWeb.api.dialogs.IDialogTextField;

public class DialogTextField extends DialogControl<DialogTextFieldTransferObject> implements IDialogTextField {
	
	@Override
	protected DialogTextFieldTransferObject createEmptyTransferObject() {
		return new DialogTextFieldTransferObject();
	}
}
