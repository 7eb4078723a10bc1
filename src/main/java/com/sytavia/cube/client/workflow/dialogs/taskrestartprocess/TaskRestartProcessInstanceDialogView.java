/*
 * View for the restart-process dialog, marked IsCubeSerializable. It adds one flag,
 * receiverIsNecessary, to the shared receiver view, and the dialog passes that flag into
 * isInputValid.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrestartprocess;

import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskRestartProcessInstanceDialogView extends SendToReceiverBaseDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = 8227408999455027750L;

	private boolean receiverIsNecessary = false;

	public boolean isReceiverIsNecessary() {
		return receiverIsNecessary;
	}

	public void setReceiverIsNecessary(boolean receiverIsNecessary) {
		this.receiverIsNecessary = receiverIsNecessary;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// This class's field is written first, then the base view's toString, all inside one brace
		// pair with each entry on a new line.
		sb.append("\nTaskRestartProcessInstanceDialogView:{");
		sb.append("\nreceiverIsNecessary = ").append(receiverIsNecessary);
		sb.append(super.toString());
		sb.append("}");
		return sb.toString();
	}
}
