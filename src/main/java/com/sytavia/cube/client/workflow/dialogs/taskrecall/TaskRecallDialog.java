/*
 * Recall dialog built on the shared send-to-receiver base. The constructor passes the view,
 * transfer object and workbasket list to the base, then runs init with the recall resource ID,
 * which also adds the previous-workbasket buttons. On OK, a wait indicator is shown and the input
 * is validated, and only valid input goes on to the base OK handling and then the recall helper.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrecall;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

/**
 * Dialog for recalling a task to a selected receiver.
 */
public class TaskRecallDialog extends SendToReceiverBaseDialog {
	
	private TaskRecallDialogView taskRecallDialogView;

	public TaskRecallDialog(TaskRecallDialogView taskRecallDialogView, BpmTransferObject transferObject, List<TaskState> listOfWorkbasket) {
		super(taskRecallDialogView, transferObject, listOfWorkbasket);
		this.taskRecallDialogView = taskRecallDialogView;
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_RECALL_DLG());
	}

	@Override
	public void init(String guiResourceID) {
		super.init(guiResourceID);

		initializePreviousWorkbasketButtons();
	}

	@Override
	public void onOK() {
		MainEntryPoint.showPleaseWait(0);

		boolean valid = super.isInputValid(true);

		if (!valid) {
			// Hidden here because the early return skips the recall that would otherwise follow.
			MainEntryPoint.hidePleaseWait();

			return;
		}

		super.onOK();
		
		TaskActionsHelper.executeRecallTask(taskRecallDialogView, bpmTransferObject, this);
	}
}
