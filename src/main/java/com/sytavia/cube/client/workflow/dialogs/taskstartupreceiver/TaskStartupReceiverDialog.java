/*
 * Handles confirmation of the startup-receiver dialog. It takes the plain base view, and onOK
 * validates with true, so a receiver is always required. If validation passes, it runs the base
 * onOK and then TaskActionsHelper.modifyStartupReceiver.
 */
package com.sytavia.cube.client.workflow.dialogs.taskstartupreceiver;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class TaskStartupReceiverDialog extends SendToReceiverBaseDialog {

	public TaskStartupReceiverDialog(SendToReceiverBaseDialogView view, BpmTransferObject bpmTransferObject, List<TaskState> taskStateList) {
		super(view, bpmTransferObject, taskStateList);
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_STARTUP_RECEIVER_DLG());
	}

	@Override
	public void onOK() {
		MainEntryPoint.showPleaseWait(0);
		// true makes a receiver mandatory, unlike the send-cc dialog, which passes false.
		if (!isInputValid(true)) {
			MainEntryPoint.hidePleaseWait();
		} else {
			super.onOK();
			// view and bpmTransferObject are inherited from the base dialog and were set by its
			// constructor.
			TaskActionsHelper.modifyStartupReceiver(this, view, bpmTransferObject);
		}
	}
}
