/*
 * Holds the Task objects registered under one task id, the TaskState currently known for that id,
 * and the context menu shared by those tasks. The static helpers find the controller for a task
 * through GuiObjectControler by task id and forward to its instance methods. updateState stores a
 * state and copies it into every registered Task, while setTaskState(null) clears it, as
 * TaskContextMenuTasksState does after a change. The can* checks combine a global menu right from
 * MainEntryPoint's rights cache, the state's availability, often its foreign-lock status, and the
 * state's right for the given feature's group element id.
 */
package com.sytavia.cube.client.ui.guiObjects.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

public class TasksController {

	/**
	 * Created on first call to getContextMenu() and then reused, so every task under this
	 * controller shares one menu.
	 */
	private TaskContextMenu contextMenu = null;
	/**
	 * Tasks registered here receive each non-null state passed to updateState.
	 */
	private CrossVector<Task> tasks = new CrossVector<Task>();
	private String taskId;
	private String subSession;
	/**
	 * Null until a state is set; while null, every instance can* check and isSeenActivated return
	 * false, but hasRight returns true.
	 */
	private TaskState taskState = null;

	/**
	 * Registers the task with the controller GuiObjectControler returns for the task's id and
	 * hands that controller back to the caller.
	 */
	public static TasksController addTask(Task task) {
		TasksController controller = getController(task.getTaskId());
		controller.add(task);
		return controller;
	}

	public static TaskContextMenu getContextMenu(Task task) {
		return getController(task.getTaskId()).getContextMenu();
	}

	public static TasksController getController(String taskId) {
		return GuiObjectControler.getTasksController(taskId);
	}

	public static void removeTask(Task task) {
		getController(task.getTaskId()).remove(task);
	}

	/**
	 * Only registers the task, exactly as addTask does; the menu itself is created lazily by
	 * getContextMenu().
	 */
	public static void setContextMenu(Task task) {
		getController(task.getTaskId()).add(task);
	}

	public TasksController(String taskId, String subSession) {
		this.taskId = taskId;
		this.subSession = subSession;
	}

	public void remove(Task task) {
		tasks.remove(task);
	}

	public void add(Task task) {
		tasks.add(task);
	}

	public TaskContextMenu getContextMenu() {
		if (contextMenu == null)
			contextMenu = new TaskContextMenu(this);
		return contextMenu;
	}

	/**
	 * Uses a raw cast on the state's modified ribbon elements for the key and returns null when no
	 * state has been set.
	 */
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String key) {
		return (taskState != null) ? (List) taskState.getModifiedRibbonElements().get(key) : null;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getSubSession() {
		return subSession;
	}

	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	/**
	 * Requires a non-null, available state and the feature right, but no global menu right.
	 */
	public boolean canOpenTask(HasGroupElementId feature) {
		return taskState != null && taskState.isAvailable() && hasRight(feature);
	}

	public boolean canShowProperties(HasGroupElementId feature) {
		return taskState != null && taskState.isAvailable()
				&& MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowDocumentProperties")
				&& hasRight(feature);
	}

	public boolean hasRight(HasGroupElementId feature) {
		return hasRight(taskState, feature);
	}

	/**
	 * A null state grants the right, so callers that need a state must test for null themselves;
	 * for example canRefineTaskFromList(null, f) returns true.
	 */
	public static boolean hasRight(TaskState state, HasGroupElementId feature) {
		if (state != null) {
			return state.hasRight(feature.getGroupElementId());
		}
		return true;
	}

	/**
	 * Requires the global ID_BPMShowTaskLocked right in addition to an available state and the
	 * feature right.
	 */
	public boolean canOpenExclusive(HasGroupElementId feature) {
		return taskState != null && taskState.isAvailable() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskLocked")
				&& hasRight(feature);
	}

	public boolean canSendLink(HasGroupElementId feature) {
		return taskState != null && taskState.isAvailable() && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_SendDocumentLink")
				&& hasRight(feature);
	}

	public boolean canEditRights(HasGroupElementId feature) {
		return taskState != null && taskState.isAvailable()
				&& MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMEditProcessInstanceRights")
				&& hasRight(feature);
	}

	public TaskState getTaskState() {
		return taskState;
	}

	/**
	 * A null state is ignored, so this never clears the state; clearing goes through
	 * setTaskState(null), which also leaves the registered tasks' own states untouched.
	 */
	public void updateState(TaskState state) {
		if (state != null) {
			setTaskState(state);
			for (int i = 0; i < tasks.size(); i++)
				tasks.get(i).setTaskState(state);
		}
	}

	public boolean canAddToNewTask(HasGroupElementId feature) {
		return canAddToNewTask(taskState, feature);
	}

	/**
	 * Checks the global right first and then state != null before isAvailable, so the
	 * short-circuit keeps a null state from being dereferenced; with the right granted and a null
	 * state the result is false.
	 */
	public static boolean canAddToNewTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMCreateProcessInstance") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	public boolean canAssignTask(HasGroupElementId feature) {
		return canAssignTask(taskState, feature);
	}

	/**
	 * The foreign-lock test comes after the null check, so getLockingStatus() is only called on a
	 * non-null state; a task locked by someone else cannot be assigned even with every right
	 * granted.
	 */
	public static boolean canAssignTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMAssignTask") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canRefineTask(HasGroupElementId feature) {
		return canRefineTask(taskState, feature);
	}

	public static boolean canRefineTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMRefineTask") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canSkipTask(HasGroupElementId feature) {
		return canSkipTask(taskState, feature);
	}

	public static boolean canSkipTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMSkipTask") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canDeleteCCTask(HasGroupElementId feature) {
		return canDeleteCCTask(taskState, feature);
	}

	public static boolean canDeleteCCTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMDeleteNonExecutableTask") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	public boolean canSetReminder(HasGroupElementId feature) {
		return canSetReminder(taskState, feature);
	}

	public static boolean canSetReminder(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskReminder") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canCreateAppointment(HasGroupElementId feature) {
		return canCreateAppointment(taskState, feature);
	}

	public static boolean canCreateAppointment(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskScheduling") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canSendCC(HasGroupElementId feature) {
		return canSendCC(taskState, feature);
	}

	public static boolean canSendCC(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMSendCC") && state != null && state.isAvailable()
				&& !state.getLockingStatus().isForeignLocked() && hasRight(state, feature);
	}

	public boolean canSetAsSeen(HasGroupElementId feature) {
		return canSetAsSeen(taskState, feature);
	}

	/**
	 * Has no global menu right, so only an available, not foreign-locked state and the feature
	 * right decide it.
	 */
	public static boolean canSetAsSeen(TaskState state, HasGroupElementId feature) {
		return state != null && state.isAvailable() && !state.getLockingStatus().isForeignLocked()
				&& hasRight(state, feature);
	}

	public boolean canRestartTask(HasGroupElementId feature) {
		return canRestartTask(taskState, feature);
	}

	/**
	 * Uses the same ID_BPMHandleTaskErrors right as canJumpTo, so both are granted or denied
	 * together at the menu-rights level.
	 */
	public static boolean canRestartTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMHandleTaskErrors") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	public boolean canJumpTo(HasGroupElementId feature) {
		return canJumpTo(taskState, feature);
	}

	public static boolean canJumpTo(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMHandleTaskErrors") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	/**
	 * The lambda serves as the HasGroupElementId, so the feature right is checked against the
	 * fixed id ID_FolderShowLocked.
	 */
	public boolean canOpenExclusive() {
		return canOpenExclusive(() -> "ID_FolderShowLocked");
	}

	/**
	 * Checks the feature right under the fixed id displaySeparatly, with the same state conditions
	 * as canOpenTask(feature).
	 */
	public boolean canOpenTask() {
		return canOpenTask(() -> "displaySeparatly");
	}

	public static boolean canChangeTaskPriority(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskPriority") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	/**
	 * Needs no global menu right and ignores the lock status; an available state and the feature
	 * right suffice.
	 */
	public static boolean canChangeTaskFinished(TaskState state, HasGroupElementId feature) {
		return state != null && state.isAvailable() && hasRight(state, feature);
	}

	public static boolean canScheduleTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskScheduling") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	/**
	 * Returns false while no state is set, otherwise the state's seen flag.
	 */
	public boolean isSeenActivated() {
		return (taskState != null) ? taskState.isSeen() : false;
	}

	public boolean canReleaseLock(HasGroupElementId feature) {
		return canReleaseLock(taskState, feature);
	}

	public static boolean canReleaseLock(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskRevokeLock") && state != null && state.isAvailable()
				&& hasRight(state, feature);
	}

	public boolean canRestartProcessInstance(HasGroupElementId feature) {
		return canRestartProcessInstance(taskState, feature);
	}

	/**
	 * Tests the foreign lock before availability, unlike most checks here; both still follow the
	 * null check, so the result is the same conjunction.
	 */
	public static boolean canRestartProcessInstance(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMRestartProcessInstance") && state != null
				&& !state.getLockingStatus().isForeignLocked() && state.isAvailable() && hasRight(state, feature);
	}

	/**
	 * This and the adhoc-task checks below depend only on the feature right, so they return true
	 * when the state is null.
	 */
	public static boolean canRefineTaskFromList(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public static boolean canAddNewAdhocTask(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public static boolean canAddNewAdhocTaskWithDependency(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public static boolean canAddNewAdhocTaskCopy(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public static boolean canEditAdhocTask(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public static boolean canRemoveAdhocTask(TaskState state, HasGroupElementId feature) {
		return hasRight(state, feature);
	}

	public boolean canUnacceptTask(HasGroupElementId feature) {
		return canUnacceptTask(taskState, feature);
	}

	/**
	 * Like canRestartProcessInstance, this tests the lock before availability, and a foreign lock
	 * denies it even when ID_BPMTaskUnaccept is granted.
	 */
	public static boolean canUnacceptTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskUnaccept") && state != null
				&& !state.getLockingStatus().isForeignLocked() && state.isAvailable() && hasRight(state, feature);
	}

	public boolean canRecallTask(HasGroupElementId feature) {
		return canRecallTask(taskState, feature);
	}

	public static boolean canRecallTask(TaskState state, HasGroupElementId feature) {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskRecall") && state != null
				&& !state.getLockingStatus().isForeignLocked() && state.isAvailable() && hasRight(state, feature);
	}
}
