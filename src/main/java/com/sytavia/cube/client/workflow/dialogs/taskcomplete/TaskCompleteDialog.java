/*
 * Completes a task from a dialog that extends the send-to-receiver base. On OK it checks the
 * input, hands the view and transfer object to the completion action, and closes.
 */
package com.sytavia.cube.client.workflow.dialogs.taskcomplete;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class TaskCompleteDialog extends SendToReceiverBaseDialog {

	private TaskCompleteDialogView taskCompleteView ;
	

	public TaskCompleteDialog(TaskCompleteDialogView view, BpmTransferObject etp, List<TaskState> taskStates) {
		super(view, etp, taskStates);
		// Kept with its narrower type so onOK can ask whether a receiver must be given.
		this.taskCompleteView = view;
		
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_COMPLETE_DLG());
	}

	@Override
	public void onOK() {
		
		MainEntryPoint.showPleaseWait(0);
		
		// a receiver is only mandatory if the view demands a receiver specification
		if (isInputValid(taskCompleteView.isReceiverSpecificationNecessary()) == false) {
            MainEntryPoint.hidePleaseWait();
            return;
        }

        // The base onOK runs before completion.
        super.onOK();
        
        TaskActionsHelper.complete(taskCompleteView, bpmTransferObject);
		
		hide();
	}

}
