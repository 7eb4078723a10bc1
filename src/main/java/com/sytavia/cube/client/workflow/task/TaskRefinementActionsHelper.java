package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialog;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialog.DialogActionOnOk;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

/**
 * The use of this helper should not prevent the client from "knowing what it is
 * doing"! <br>
 * Thus, concrete methods (addNewTask, editTask...) are used to implement the
 * desired function and are called in more general methods with corresponding
 * records. By doing so, it is possible to grasp what these support methods do
 * and on which objects they are running. Exception: the logic of the "Activate"
 * button has no method here.
 *
 */
public class TaskRefinementActionsHelper {

	/**
	 * Private because every member is static; the class is never instantiated.
	 */
	private TaskRefinementActionsHelper() {

	}

	/**
	 * Create the dialog to add a new task to an ad hoc subtask. Use the given execution
	 * object for task adding logic.
	 *
	 */
	public static void addNewTask(TaskRefinementExecuter executer, String infoText) {
		// A fresh view is built for each call, so nothing typed in an earlier dialog carries over.
		TaskRefinementDialogView taskRefinementDialogView = new TaskRefinementDialogView();
		taskRefinementDialogView.setDialogCaption(Intl.getIntl().TXT_RBN_TASK_REFINEMENT_ADD());

		// Null leaves the view's own info text in place; the list-based callers always pass null
		// here.
		if (infoText != null) {
			taskRefinementDialogView.setInfoText(infoText);
		}

		// The name is prefilled from the task display name, which defaults to "" in the client
		// object, so only an explicit null skips it.
		if (executer.getTaskRefinementClientObject().getTaskDisplayName() != null) {
			taskRefinementDialogView.setName(executer.getTaskRefinementClientObject().getTaskDisplayName());
		}

		TaskRefinementDialog taskRefinementDialog = new TaskRefinementDialog(taskRefinementDialogView, executer,
				executer.getTaskRefinementClientObject(), DialogActionOnOk.ADD_ADHOC_TASK);
		taskRefinementDialog.center();
	}

	/**
	 * Create the dialog to add a new task to an ad hoc subtask. It uses the task
	 * tab/dateList and the corresponding task refinement object for logic.
	 *
	 */
	public static void addNewTask(String tabSession) {
		CubeTab tab = MainEntryPoint.get().getCubeTab(tabSession);
		// Any other tab type, or no tab for the session, makes the call do nothing without a
		// message.
		if (tab instanceof TaskRefinementTab) {
			TaskRefinementTab taskRefinementTab = (TaskRefinementTab) tab;
			addNewTask(taskRefinementTab, taskRefinementTab.getOverviewInfoText());
		}
	}

	/**
	 * Create the dialog to add a new task with a given dependency to an ad hoc
	 * subtask. Use the given execution object for task adding logic.
	 *
	 */
	public static void addNewTaskWithDependency(List<String> dependencyIdList, TaskRefinementExecuter executer,
			String infoText) {
		TaskRefinementDialogView taskRefinementDialogView = new TaskRefinementDialogView();
		taskRefinementDialogView.setDialogCaption(Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY());

		if (infoText != null) {
			taskRefinementDialogView.setInfoText(infoText);
		}

		if (executer.getTaskRefinementClientObject().getTaskDisplayName() != null) {
			taskRefinementDialogView.setName(executer.getTaskRefinementClientObject().getTaskDisplayName());
		}

		// The ids are copied into a new list, so later changes to the caller's list do not reach
		// the view.
		List<String> dependencyIds = new LinkedList<>();
		for (String id : dependencyIdList) {
			dependencyIds.add(id);
		}
		taskRefinementDialogView.setDependencyList(dependencyIds);

		TaskRefinementDialog taskRefinementDialog = new TaskRefinementDialog(taskRefinementDialogView, executer,
				executer.getTaskRefinementClientObject(), DialogActionOnOk.ADD_ADHOC_TASK);
		taskRefinementDialog.center();
	}

	/**
	 * Create the dialog to add a new task with a given dependency to an ad hoc
	 * subtask. It uses the task tab/dateList and the corresponding task
	 * refinement object for logic.
	 *
	 */
	public static void addNewTaskWithDependency(String dependencyId, String tabSession) {
		CubeTab tab = MainEntryPoint.get().getCubeTab(tabSession);
		if (tab instanceof TaskRefinementTab) {
			TaskRefinementTab taskRefinementTab = (TaskRefinementTab) tab;

			List<String> dependencyIds = new LinkedList<>();
			dependencyIds.add(dependencyId);

			addNewTaskWithDependency(dependencyIds, taskRefinementTab, taskRefinementTab.getOverviewInfoText());
		}
	}

	/**
	 * Create the dialog to copy an existing task from the table. Use the given
	 * execution object for task adding logic.
	 *
	 */
	public static void addNewTaskCopy(String adHocTaskId, TaskRefinementExecuter executer) {
		// The copy dialog opens on the stored subtask view itself, not on a new one, and gets its
		// caption overwritten. An id missing from the map gives null and fails at the next line.
		TaskRefinementDialogView taskRefinementDialogView = executer
				.getTaskRefinementClientObject().getAdHocSubtasks().get(adHocTaskId);
		taskRefinementDialogView.setDialogCaption(Intl.getIntl().TXT_RBN_TASK_REFINEMENT_COPY());

		TaskRefinementDialog taskRefinementDialog = new TaskRefinementDialog(taskRefinementDialogView, executer,
				executer.getTaskRefinementClientObject(), DialogActionOnOk.ADD_ADHOC_TASK);
		taskRefinementDialog.center();
	}

	/**
	 * Create the dialog to copy an existing task from the table. It uses the task
	 * tab/dateList and the corresponding task refinement object for logic.
	 *
	 */
	public static void addNewTaskCopy(String adHocTaskId, String tabSession) {
		CubeTab tab = MainEntryPoint.get().getCubeTab(tabSession);
		if (tab instanceof TaskRefinementTab) {
			TaskRefinementTab taskRefinementTab = (TaskRefinementTab) tab;
			addNewTaskCopy(adHocTaskId, taskRefinementTab);
		}
	}

	/**
	 * Create the dialog to edit an existing task from the table. It uses the task
	 * tab/dateList and the corresponding task refinement object for logic.
	 *
	 */
	public static void editTask(String adHocTaskId, String tabSession) {
		CubeTab tab = MainEntryPoint.get().getCubeTab(tabSession);
		if (tab instanceof TaskRefinementTab) {
			TaskRefinementTab taskRefinementTab = (TaskRefinementTab) tab;
			editTask(adHocTaskId, taskRefinementTab);
		}
	}

	/**
	 * Create the dialog to edit an existing task from the table. Use the given
	 * execution object for task editing logic.
	 *
	 */
	public static void editTask(String adHocTaskId, TaskRefinementExecuter executer) {
		// Same stored view as the copy path; only the caption and the EDIT_ADHOC_TASK action
		// differ.
		TaskRefinementDialogView taskRefinementDialogView = executer
				.getTaskRefinementClientObject().getAdHocSubtasks().get(adHocTaskId);
		taskRefinementDialogView.setDialogCaption(Intl.getIntl().TXT_RBN_TASK_REFINEMENT_EDIT());

		TaskRefinementDialog taskRefinementDialog = new TaskRefinementDialog(taskRefinementDialogView, executer,
				executer.getTaskRefinementClientObject(), DialogActionOnOk.EDIT_ADHOC_TASK);
		taskRefinementDialog.center();
	}

	/**
	 * Remove the selected task instances from list. Use the given execution object for
	 * task removing logic.
	 *
	 */
	public static void removeTasks(List<String> adHocTaskIds, TaskRefinementExecuter executer) {
		// An id that is not in the subtask map adds a null entry, so the list is non-empty
		// whenever any ids were passed in.
		List<TaskRefinementDialogView> adHocTasksToBeRemoved = new LinkedList<>();
		for (String id : adHocTaskIds) {
			adHocTasksToBeRemoved
					.add(executer.getTaskRefinementClientObject().getAdHocSubtasks().get(id));
		}

		// An empty id list opens no dialog, so there is nothing to confirm and nothing is removed.
		if (!adHocTasksToBeRemoved.isEmpty()) {
			showDeleteSubtasksDialog(adHocTasksToBeRemoved, executer);
		}
	}

	/**
	 * Remove the selected task from list. It uses the task tab/dateList and the
	 * corresponding task refinement object for remove logic.
	 *
	 */
	public static void removeTask(String adHocTaskId, String tabSession) {
		CubeTab tab = MainEntryPoint.get().getCubeTab(tabSession);
		if (tab instanceof TaskRefinementTab) {
			TaskRefinementTab taskRefinementTab = (TaskRefinementTab) tab;
			List<String> ids = new LinkedList<>();
			ids.add(adHocTaskId);
			removeTasks(ids, taskRefinementTab);
		}
	}

	/**
	 * Dialog to alert the user about the consequences of his actions.
	 *
	 */
	public static void showDeleteSubtasksDialog(List<TaskRefinementDialogView> adHocTasksToBeRemoved,
			TaskRefinementExecuter taskRefinementExecuter) {
		// The ok and cancel buttons are relabelled yes and no. Removal happens only in onOK, after
		// the dialog is hidden.
		CubeDialogBox deleteSubtasksDialog = new CubeDialogBox() {
			@Override
			protected CubeDialogButton createOkButton() {
				return createButton(Intl.getIntl().TXT_YES(), GUIResourceIDHelper.getGUIResourceIDs().ICON_YES());
			}

			@Override
			protected CubeDialogButton createCancelButton() {
				return createButton(Intl.getIntl().TXT_NO(), GUIResourceIDHelper.getGUIResourceIDs().ICON_NO());
			}

			@Override
			public void onOK() {
				hide();
				taskRefinementExecuter.removeAdHocTasks(adHocTasksToBeRemoved);
			}

			@Override
			public void show() {
				// The wait indicator from the list flow is still up at this point, so it is hidden
				// first or it would cover the question.
				MainEntryPoint.hidePleaseWait();
				super.show();
			}
		};

		VerticalPanel deleteSubtasksDialogPanel = new VerticalPanel();
		String deleteSubtasksDialogMassage = "\n" + Intl.getIntl().TXT_DELNOTE_SUBTASKS() + "\n";
		// The text resource marks line breaks with "<br>", and the label needs plain newlines
		// instead.
		deleteSubtasksDialogMassage = deleteSubtasksDialogMassage.replace("<br>", "\n");
		CubeLabel subtaskLabel = new CubeLabel(deleteSubtasksDialogMassage);
		deleteSubtasksDialogPanel.add(subtaskLabel);

		deleteSubtasksDialog.setCaption(Intl.getIntl().TXT_CONFIRM_DELETION());
		deleteSubtasksDialog.getWorkPanel().add(deleteSubtasksDialogPanel);
		deleteSubtasksDialog.center();
		deleteSubtasksDialog.show();
	}

	/**
	 * Runs the scripting action, if there is one, before any dialog opens. It returns true when
	 * that action sets stop-further-action, and every caller then hides the wait indicator and
	 * stops. With no scripting action or no view it returns false.
	 */
	public static boolean executeScriptingWithStopFurtherActionCheck(
			TaskRefinementClientObject taskRefinementClientObject) {
		boolean abortExecution = false;
		if (taskRefinementClientObject.getScriptingAction() != null
				&& taskRefinementClientObject.getScriptingAction().getScriptingActionView() != null) {
			// The stop flag is read right after this call, so it is read synchronously at that
			// moment.
			CustomRibbonActionHandler.executeBasicAction(
					taskRefinementClientObject.getScriptingAction().getScriptingActionView(), null, null);
			if (taskRefinementClientObject.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
				abortExecution = true;
			}
		}
		return abortExecution;
	}
}
