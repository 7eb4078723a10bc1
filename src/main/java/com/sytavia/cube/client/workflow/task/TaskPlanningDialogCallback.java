/*
 * Handles the server's task planning dialog information for the tasks in an ITasksState and then
 * saves the planning. onSuccess stores the view and handles any scripting action. It then opens a
 * TaskPlanningDlg, whose confirmation calls excecuteSetTaskPlannedCallback, or saves directly when
 * the dialog is not visible. The view field is shared by both methods, so onSuccess must have run
 * before a save is made.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDlg;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

final class TaskPlanningDialogCallback extends CubeAsyncCallback<TaskPlanningDialogView> {

	final ITasksState tasksState;
	TaskPlanningDialogView view;

	TaskPlanningDialogCallback(ITasksState tasksState) {
		this.tasksState = tasksState;
	}

	@Override
	public void onSuccess(TaskPlanningDialogView dialogView) {
		// A null result only hides the wait indicator.
		if (dialogView != null) {
			this.view = dialogView;
			if (dialogView.getScriptingAction() != null && dialogView.getScriptingAction().getScriptingActionView() != null) {
				ScriptingActionView sav = dialogView.getScriptingAction().getScriptingActionView();

				// The action is executed here only when it stops the flow. A non-stopping action
				// on a task opened outside a list just updates the metadata mask of the first
				// task.
				if (sav.isStopFurtherAction()) {
					CustomRibbonActionHandler.executeBasicAction(sav, tasksState.getNavigationIcons(), tasksState.getMaskRenderer());
					MainEntryPoint.hidePleaseWait();
					return;
				} else if (!tasksState.getTransferObject().isFromList()) {
					TaskActionsHelper.updateMetaDataMask(dialogView.getScriptingAction(), tasksState.getTasksState().get(0).getId());
				}
			}

			if (view.isDialogVisible()) {
				new TaskPlanningDlg(view, tasksState.getTransferObject().getTabSession(), tasksState.getTasksState()) {
					@Override
					public void makeSetTaskPlannedCallback(CubeHandler handler) {
						excecuteSetTaskPlannedCallback(handler);
					}
				}.center();
			} else {
				// With no dialog, the action runs without navigation icons or mask renderer, and
				// the planning is saved at once with no follow-up handler.
				if (dialogView.getScriptingAction() != null) {
					ScriptingActionView scriptingActionView = dialogView.getScriptingAction().getScriptingActionView();
					if (scriptingActionView != null) {
						CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
					}
				}
				excecuteSetTaskPlannedCallback(null);
			}
		}
		// This also runs right after the dialog opens, so the wait indicator is gone while the
		// user edits it.
		MainEntryPoint.hidePleaseWait();
	}

	/**
	 * The stored view is sent to the service, and the returned scripting action is applied to the
	 * tasks before the wait indicator is hidden.
	 */
	protected void excecuteSetTaskPlannedCallback(final CubeHandler handler) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().setTaskPlanning(tasksState.getTransferObject(), view, new CubeAsyncCallback<ScriptingActionObject>() {
			@Override
			public void onSuccess(ScriptingActionObject scriptingActionObject) {
				FollowUpGroup.executeScriptingActionAndUpdateTasks(tasksState, scriptingActionObject);
				
				MainEntryPoint.hidePleaseWait();

				// The dialog's handler runs only if one was given and the returned action does not
				// stop further steps.
				if (handler != null && !FollowUpGroup.isStopFurtherAction(scriptingActionObject)) {
					handler.executeHandler();
				}
			}
		});
	}
}
