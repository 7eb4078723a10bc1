/*
 * Runs the task reassign dialog on top of the shared send-to-receiver dialog. Building it stores
 * the view and then calls init. Init turns the comment and CC fields off unless every task state
 * allows process changes, and it wires the appointment button to open a task planning dialog. On
 * OK it checks the input, copies onto the view whether the appointment may change, and passes the
 * dialog, view and transfer object to TaskActionsHelper.assign.
 */
package com.sytavia.cube.client.workflow.dialogs.taskreassign;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialog;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDlg;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public class TaskReassignDialog extends SendToReceiverBaseDialog {
    private TaskReassignDialogView taskReassignView;

    public TaskReassignDialog(TaskReassignDialogView taskReassignView, BpmTransferObject bpmTransferObject, List<TaskState> taskStates) {
        super(taskReassignView, bpmTransferObject, taskStates);
        this.taskReassignView = taskReassignView;
        // Called only after the view field is set, so the appointment handler that init registers
        // can read it.
        this.init(GUIResourceIDHelper.getGUIResourceIDs().TASK_REASSIGN_DLG());
    }

    @Override
    public void onOK() {
        // The wait overlay goes up before validation and is hidden again on the invalid-input
        // return, so a rejected OK does not leave it showing.
        MainEntryPoint.showPleaseWait(0);

        if (!isInputValid(true)) {
            MainEntryPoint.hidePleaseWait();
            return;
        }

        super.onOK();
        // The flag is written after the base OK handling and before assign reads the view.
        taskReassignView.setSaveTaskPlanning(this.sendToReceiverBasePanel.canChangeAppointment());
        TaskActionsHelper.assign(this, taskReassignView, bpmTransferObject);
    }

    @Override
    public void init(String guiId) {
        super.init(guiId);
        // One task that may not modify the process is enough to disable both the comment and the
        // CC fields for the whole batch.
        boolean modifiable = canModifyProcessOnAssign();
        sendToReceiverBasePanel.getCommentTextArea().setEnabled(modifiable);
        sendToReceiverBasePanel.getCcReceiver().setEnabled(modifiable);
        sendToReceiverBasePanel.getAppointment().addClickHandler(event -> appointmentOnClickAction());
        initializePreviousWorkbasketButtons();
    }

    /**
     * Stops at the first task without modify rights. For example, with three tasks where the
     * second returns false, the loop ends early and returns false. An empty list returns true.
     */
    private boolean canModifyProcessOnAssign() {
        boolean modifiable = true;
        for (TaskState task : taskStates) {
            if (!task.isModifyProcess()) {
                modifiable = false;
                break;
            }
        }
        return modifiable;
    }

    /**
     * Does nothing when the view has no planning view. The anonymous subclass only runs the finish
     * handler, skipping it when it is null.
     */
    public void appointmentOnClickAction() {
        final TaskPlanningDialogView taskPlanningView = taskReassignView.getTaskPlanningView();
        if (taskPlanningView != null) {
            TaskPlanningDlg dialog = new TaskPlanningDlg(taskPlanningView, bpmTransferObject.getTabSession(), taskStates) {
                @Override
                public void makeSetTaskPlannedCallback(CubeHandler finishHandler) {
                    if (finishHandler != null) {
                        finishHandler.executeHandler();
                    }
                }
            };
            dialog.center();
        }
    }
}
