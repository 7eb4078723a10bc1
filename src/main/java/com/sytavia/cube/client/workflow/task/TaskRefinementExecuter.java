package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;

import java.util.List;

/**
 * Interface for methods to execute adding, editing and deleting ad hoc subtasks.
 *
 */
public interface TaskRefinementExecuter {
	/**
	 * Access to the task refinement cached object
	 */
	TaskRefinementClientObject getTaskRefinementClientObject();

	/**
	 * Add a new ad hoc subtask from task refinement dialog view.
	 */
	void addNewAdHocTask(TaskRefinementDialogView taskRefinementDialogView);

	/**
	 * Edit an existing ad hoc subtask from task refinement dialog view.
	 */
	void editAdHocTask(TaskRefinementDialogView taskRefinementDialogView);

	/**
	 * Deletes the selected task instances from list.
	 */
	void removeAdHocTasks(List<TaskRefinementDialogView> adHocTasksToBeRemoved);

	/**
	 * Save the changed ad hoc tasks planning.
	 */
	void saveAdHocTaskPlanning();

	/**
	 * Activate the adhoc subtasks.
	 */
	void activateAdHocSubtasks();

	/**
	 * Add multiple new ad hoc subtask.
	 */
	void addNewAdHocTasks(List<TaskRefinementDialogView> newAdHocTasks);

	/**
	 * Removes task refinement from the client-side cache
	 */
	void removeRefinementTaskFromCache();

	/**
	 * @return Source of refinement request
	 */
	RefinementOrigin getRefinementOrigin();

}
