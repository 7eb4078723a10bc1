/*
 * An abstract dialog that either shows the task planning panel filled from the view or, when the
 * view says no dialog is needed, goes straight to the subclass callback with no close handler. In
 * both cases the view's scripting action runs afterwards if present. OK validates the panel,
 * copies its input back into the view, and lets the subclass finish its work before the dialog
 * closes.
 */
package com.sytavia.cube.client.workflow.dialogs.taskplanning;

import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public abstract class TaskPlanningDlg extends CubeDialogBox {

	private String                     tabSession;
	protected TaskPlanningPanel  panel = new TaskPlanningPanel();
	private List<TaskState>            taskStates;
	protected TaskPlanningDialogView dialogView;

	public TaskPlanningDlg(TaskPlanningDialogView dialogView, String tabSession, List<TaskState> taskStates) {
		super();
		this.dialogView = dialogView;
		this.tabSession = tabSession;
		this.taskStates = taskStates;
	}

	@Override
	public void show() {
		if (dialogView.isDialogVisible()) {
			addStyleName("appointment-dlg");
			panel.setTabSession(tabSession);
			setCaption(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_DLG_TITLE());
			getWorkPanel().add(panel);
			// The panel is attached before init fills it, and super.show comes last, once it is
			// filled.
			panel.init(dialogView, taskStates, GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_DLG());
			super.show();
		} else {
			// Da der Dialog nicht angezeigt werden muss - ohne Daten dafür befüllen zu müssen,
			// wird direkt die Callback-Methode ausgeführt.
			makeSetTaskPlannedCallback(null);
		}

		// Script ausführen
		if (dialogView.getScriptingAction() != null) {
			ScriptingActionView sav = dialogView.getScriptingAction().getScriptingActionView();
			if (sav != null) {
				// This runs after either branch, so a hidden dialog still triggers the script.
				CustomRibbonActionHandler.executeBasicAction(sav, null, null);
			}
		}
	}

	/**
	 * Callback, wenn der Dialog mit OK bestätigt oder nicht angezeigt worden ist.
	 * 
	 * @param onAfterDialogClose
	 */
	public abstract void makeSetTaskPlannedCallback(final CubeHandler onAfterDialogClose);

	@Override
	public void onOK() {
		// Invalid input leaves the dialog open, and no callback runs.
		if (panel.validate()) {
			panel.refillView();
			makeSetTaskPlannedCallback(new CubeHandler() {

				@Override
				public void execute() {
					// Closing waits until the subclass executes this handler, so the subclass
					// decides when the dialog goes away.
					TaskPlanningDlg.super.onOK();
				}
			});
		}
	}
}
