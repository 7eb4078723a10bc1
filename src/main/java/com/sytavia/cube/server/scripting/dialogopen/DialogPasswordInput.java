/*
 * Ties a password input dialog control to its transfer object type; each createEmptyTransferObject
 * call supplies DialogControl with a new, empty DialogPasswordInputTransferObject.
 */
package com.sytavia.cube.server.scripting.dialogopen;

import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogPasswordInputTransferObject;
import com.sytavia.evITAWeb.api.dialogs.IDialogPasswordInput;

public class DialogPasswordInput extends DialogControl<DialogPasswordInputTransferObject> implements IDialogPasswordInput {
	
	@Override
	protected DialogPasswordInputTransferObject createEmptyTransferObject() {
		return new DialogPasswordInputTransferObject();
	}
}
