/*
 * Handles confirmation of the restart-process dialog. The constructor passes the view, transfer
 * object and task states to the shared receiver base dialog and initialises it with the restart
 * dialog resource id. onOK validates the input, then runs the base onOK and passes the view,
 * transfer object and this dialog to TaskActionsHelper.executeRestartProcessInstance.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrestartprocess;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class TaskRestartProcessInstanceDialog extends SendToReceiverBaseDialog {

	/**
	 * Kept with its concrete type so onOK can call isReceiverIsNecessary; it is the same object
	 * handed to super.
	 */
	private TaskRestartProcessInstanceDialogView restartProcessInstanceView;

	public TaskRestartProcessInstanceDialog(TaskRestartProcessInstanceDialogView restartProcessInstanceView, BpmTransferObject bpmTransferObject, List<TaskState> taskStateList) {
		super(restartProcessInstanceView, bpmTransferObject, taskStateList);
		this.restartProcessInstanceView = restartProcessInstanceView;
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_RESTART_PROCESS_DLG());
	}

	@Override
	public void onOK() {
		MainEntryPoint.showPleaseWait(0);
		// Whether a receiver is required comes from the view flag, which defaults to false, so a
		// receiver is demanded only if the flag was set.
		if (!isInputValid(restartProcessInstanceView.isReceiverIsNecessary())) {
			MainEntryPoint.hidePleaseWait();
		} else {
			super.onOK();
			TaskActionsHelper.executeRestartProcessInstance(restartProcessInstanceView, bpmTransferObject, this);
		}
	}
}
