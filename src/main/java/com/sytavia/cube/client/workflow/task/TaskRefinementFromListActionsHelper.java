package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This helper contains methods for the application of the refinement
 * functionality from the tasks lists as well as auxiliary methods.
 *
 */
public class TaskRefinementFromListActionsHelper {

	private TaskRefinementFromListActionsHelper() {
	}

	/**
	 * Create the dialog to add a new task to an ad hoc subtask from task list.
	 *
	 */
	public static void addNewTaskFromList(String taskId, String referenceId) {
		// Shown before the asynchronous call; the success path hides it through the stop check or
		// through the dialog's own handling.
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}
						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						TaskRefinementActionsHelper.addNewTask(taskRefinementInSubtasksExecution, null);
					}
				});
	}

	/**
	 * Create the dialog to add a new task with predefined dependency to an ad hoc
	 * subtask from task list.
	 *
	 */
	public static void addNewTaskWithDependencyFromList(String taskId, List<String> dependencyIdList,
			String referenceId) {
		MainEntryPoint.showPleaseWait(0);

		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}

						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						TaskRefinementActionsHelper.addNewTaskWithDependency(dependencyIdList,
								taskRefinementInSubtasksExecution, null);
					}
				});
	}

	/**
	 * Create the dialog to copy an existing task from the table in list.
	 *
	 */
	public static void addNewTaskCopyFromList(String taskId, String adHocTaskToCopyId, String referenceId) {
		MainEntryPoint.showPleaseWait(0);

		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}

						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						TaskRefinementActionsHelper.addNewTaskCopy(adHocTaskToCopyId, taskRefinementInSubtasksExecution);
					}
				});
	}

	/**
	 * Create the dialog to edit an existing task from the table in list.
	 *
	 */
	public static void editTaskFromList(String taskId, String adHocTaskToEditId, String referenceId) {
		MainEntryPoint.showPleaseWait(0);

		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}

						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						TaskRefinementActionsHelper.editTask(adHocTaskToEditId, taskRefinementInSubtasksExecution);
					}
				});
	}

	/**
	 * Remove the selected task instances from list.
	 *
	 */
	public static void removeTasksFromList(String taskId, List<String> adHocTasksToRemove, String referenceId) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}

						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						TaskRefinementActionsHelper.removeTasks(adHocTasksToRemove, taskRefinementInSubtasksExecution);
					}
				});
	}

	/**
	 * Access to the task refinement dialog through the activate button.
	 *
	 */
	public static void activateRefinementFromList(String taskId, String referenceId) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getRefinementInformation(taskId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(null), RefinementOrigin.SUBTASKS_LIST,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}

						TaskRefinementInSubtasksExecution taskRefinementInSubtasksExecution = new TaskRefinementInSubtasksExecution(
								referenceId, taskRefinementClientObject);
						taskRefinementInSubtasksExecution.activateAdHocSubtasks();
					}
				});
	}

	/**
	 * Auxiliary method to determine whether "new task" action is possible depending
	 * on the selected tasks from list.
	 *
	 */
	public static boolean isAddNewAdHocTaskPossibleForMultipleSelection(List<TaskState> selectedTaskStates) {
		// Allowed when every selected row is an ad hoc subtask under the same parent, or when
		// exactly one base refinement task is selected.
		return isRefinementForSameHierarchy(selectedTaskStates) || isRefinementForBaseTask(selectedTaskStates);
	}

	/**
	 * Auxiliary method for multiple selection methods to determine whether the
	 * selected ad hoc subtasks belong to the same parent base refinement task
	 * instance.
	 *
	 */
	public static boolean isRefinementForSameHierarchy(List<TaskState> selectedTaskStates) {
		boolean parentIsTheSame = true;
		// "" means no parent has been seen yet. A subtask whose parent id is "" therefore never
		// fixes the parent, and a later different parent is still accepted.
		String parentId = "";
		for (TaskState taskState : selectedTaskStates) {
			if (taskState.isAdHocRefinementSubtask()) {
				if (parentId.isEmpty()) {
					parentId = taskState.getParentTaskId();
				} else {
					if (!parentId.equals(taskState.getParentTaskId())) {
						parentIsTheSame = false;
					}
				}
			} else {
				// Any row that is not an ad hoc subtask fails the check. An empty selection
				// returns true.
				parentIsTheSame = false;
			}
		}
		return parentIsTheSame;
	}

	/**
	 * Auxiliary method for multiple selection methods to determine whether the
	 * selected task is base refinement task instance.
	 *
	 */
	public static boolean isRefinementForBaseTask(List<TaskState> selectedTaskStates) {
		boolean result = false;
		int baseRefinementTaskCounter = 0;
		for (TaskState taskState : selectedTaskStates) {
			if (taskState.isBaseRefinementTask()) {
				result = true;
				baseRefinementTaskCounter++;
			}
		}
		// Exactly one base task is required; two selected base tasks give false.
		return result && baseRefinementTaskCounter == 1;
	}

	/**
	 * Auxiliary method for multiple selection methods to obtain the base
	 * refinement task instance id depending on selected rows.
	 *
	 */
	public static String getBaseRefinementTaskId(List<TaskState> selectedTaskStates) {

		String baseRefinementTaskId = "";
		// Checked first, so a mixed selection with one base task resolves to that base task's id.
		if (isRefinementForBaseTask(selectedTaskStates)) {
			for (TaskState taskState : selectedTaskStates) {
				if (taskState.isBaseRefinementTask()) {
					baseRefinementTaskId = taskState.getId();
				}
			}
		} else if (isRefinementForSameHierarchy(selectedTaskStates)) {
			// Assumes a non-empty selection; an empty list passes the hierarchy check and then
			// throws here. Neither case matching leaves "" as the id.
			baseRefinementTaskId = selectedTaskStates.get(0).getParentTaskId();
		}

		return baseRefinementTaskId;
	}

	/**
	 * Method to handle "new task" action on click from the table.
	 *
	 */
	public static void newTaskOnClick(List<TaskState> selectedTaskStates, String referenceId) {
		String taskId;
		// A single row that is itself a refine-ad-hoc task is used directly, not resolved through
		// its hierarchy.
		if (selectedTaskStates.size() == 1 && selectedTaskStates.get(0).isRefineAdhocTask()) {
			taskId = selectedTaskStates.get(0).getId();
		} else {
			taskId = getBaseRefinementTaskId(selectedTaskStates);
		}
		addNewTaskFromList(taskId, referenceId);
	}

	/**
	 * Method to handle "new task with dependency" action on click from the table.
	 *
	 */
	public static void newTaskWithDependencyOnClick(List<TaskState> selectedTaskStates, String referenceId) {
		String taskId = getBaseRefinementTaskId(selectedTaskStates);
		List<String> dependencyIdList = new ArrayList<>();
		// Every selected row's id becomes a dependency, the base task included when it is
		// selected.
		dependencyIdList.addAll(selectedTaskStates.stream().map(TaskState::getId).collect(Collectors.toList()));
		addNewTaskWithDependencyFromList(taskId, dependencyIdList, referenceId);
	}

	/**
	 * Method to handle "new task copy" action on click from the table.
	 *
	 */
	public static void createTaskCopyOnClick(List<TaskState> selectedTaskStates, String referenceId) {
		// Only the first selected row is copied; any other rows are ignored. The same applies to
		// edit.
		addNewTaskCopyFromList(getBaseRefinementTaskId(selectedTaskStates), selectedTaskStates.get(0).getId(),
				referenceId);
	}

	/**
	 * Method to handle "edit task" action on click from the table.
	 *
	 */
	public static void editTaskOnClick(List<TaskState> selectedTaskStates, String referenceId) {
		editTaskFromList(getBaseRefinementTaskId(selectedTaskStates), selectedTaskStates.get(0).getId(), referenceId);
	}

	/**
	 * Method to handle "remove task" action on click from the table.
	 *
	 */
	public static void removeTaskOnClick(List<TaskState> selectedTaskStates, String referenceId) {
		String taskId = getBaseRefinementTaskId(selectedTaskStates);
		List<String> adHocTasksToRemove = new ArrayList<>();
		adHocTasksToRemove.addAll(selectedTaskStates.stream().map(TaskState::getId).collect(Collectors.toList()));
		removeTasksFromList(taskId, adHocTasksToRemove, referenceId);
	}
}
