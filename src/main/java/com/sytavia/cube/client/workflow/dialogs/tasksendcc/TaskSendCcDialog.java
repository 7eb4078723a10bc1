/*
 * Handles confirmation of the send-cc dialog. onOK shows the wait state and validates the input;
 * if validation passes, it runs the base onOK and then TaskActionsHelper.sendCc with this dialog,
 * its view and the transfer object. isInputValid is overridden to check the cc receiver field
 * after the base check.
 */
package com.sytavia.cube.client.workflow.dialogs.tasksendcc;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.BpmDialogManager;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class TaskSendCcDialog extends SendToReceiverBaseDialog {

	private TaskSendCcDialogView taskSendCcView;

	public TaskSendCcDialog(TaskSendCcDialogView taskSendCcView, BpmTransferObject bpmTransferObject, List<TaskState> taskStateList) {
		super(taskSendCcView, bpmTransferObject, taskStateList);
		this.taskSendCcView = taskSendCcView;
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_NOTICE_DLG());
	}

	@Override
	public void onOK() {
		MainEntryPoint.showPleaseWait(0);
		// false means the base check does not demand a main receiver; the cc receivers are checked
		// in the override below.
		if (!isInputValid(false)) {
			MainEntryPoint.hidePleaseWait();
		} else {
			super.onOK();
			TaskActionsHelper.sendCc(this, taskSendCcView, bpmTransferObject);
		}
	}

	@Override
	protected boolean isInputValid(boolean receiverNeeded) {
		boolean isInputValid = super.isInputValid(receiverNeeded);
		if (isInputValid) {
			// Runs only when the base check passed, so a base failure skips the cc check; true is
			// passed as the second argument to validateReceiversInput.
			isInputValid = BpmDialogManager.validateReceiversInput(sendToReceiverBasePanel.getCcReceiver(), true);
		}
		return isInputValid;
	}
}
