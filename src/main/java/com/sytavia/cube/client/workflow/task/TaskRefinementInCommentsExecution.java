/*
 * Runs ad hoc task refinement for a task opened from a comment, through asynchronous BPM service
 * calls that each send the current refinement object, the tab session and that session's
 * sub-session name. After each change, the callback stores the returned object and then either
 * activates subtasks or saves the planning. Both of those paths end in finishRefinementAction.
 * That step runs the comment save handler and hides the wait indicator, or, when the scripting
 * check returns true, resets the local ad hoc changes on the server instead.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;

public class TaskRefinementInCommentsExecution implements TaskRefinementExecuter  {

	private String tabSession;
	/**
	 * Replaced by each server reply on the success paths, so the next call in a chain sends the
	 * latest state.
	 */
	private TaskRefinementClientObject taskRefinementClientObject = null;
	/**
	 * Executed only when a finished refinement is not stopped by the scripting check.
	 */
	private CubeHandler saveCommentsHandler;
	
	public TaskRefinementInCommentsExecution(String tabSession, TaskRefinementClientObject taskRefinementClientObject, CubeHandler saveCommentsHandler) {
		this.tabSession = tabSession;
		this.taskRefinementClientObject = taskRefinementClientObject;
		this.saveCommentsHandler = saveCommentsHandler;
	}
	
	@Override
	public void addNewAdHocTask(final TaskRefinementDialogView adHocTask) {
		// The wait indicator stays up across the whole callback chain. It is hidden only in
		// finishRefinementAction or in the reset callback.
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().addNewAdHocTask(taskRefinementClientObject, adHocTask, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				handleOnSuccessActionAfterChange(object, adHocTask.isActivateCheckboxEnabled());
			}
		});
	}

	@Override
	public void addNewAdHocTasks(final List<TaskRefinementDialogView> adHocTasks) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().addNewAdHocTasks(taskRefinementClientObject, adHocTasks, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				// Only the first view's checkbox decides activation for the whole batch. An empty
				// list makes get(0) throw inside this callback.
				handleOnSuccessActionAfterChange(object, adHocTasks.get(0).isActivateCheckboxEnabled());
			}
		});
	}

	/**
	 * Editing and removing ad hoc tasks do nothing for this origin, and the same holds for
	 * removeAdHocTasks below.
	 */
	@Override
	public void editAdHocTask(final TaskRefinementDialogView view) {
	}

	@Override
	public void removeAdHocTasks(List<TaskRefinementDialogView> adHocTasks) {
	}
	
	@Override
	public void saveAdHocTaskPlanning() {
		// This call does not show the wait indicator itself, yet finishRefinementAction hides it,
		// so a direct call still ends with hidePleaseWait.
		Settings.getBpmService().saveAdHocTaskPlanning(taskRefinementClientObject, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				finishRefinementAction(object);
			}
		});
	}	
	
	/**
	 * Does nothing here, although finishRefinementAction still calls it.
	 */
	@Override
	public void removeRefinementTaskFromCache() {
	}

	@Override
	public RefinementOrigin getRefinementOrigin() {
		return RefinementOrigin.COMMENT_TASK;
	}

	@Override
	public TaskRefinementClientObject getTaskRefinementClientObject() {
		return taskRefinementClientObject;
	}

	@Override
	public void activateAdHocSubtasks() {
	    // do nothing
	}
	
	/**
	 * Example: when a task is added with the activate checkbox set, the chain is server add, then
	 * activateAdHocSubtasksForCurrentHierarchy, then finishRefinementAction. With the checkbox
	 * clear, saveAdHocTaskPlanning takes the activation step's place.
	 */
	private void handleOnSuccessActionAfterChange(TaskRefinementClientObject taskRefinementClientObject, boolean activateSubtasks) {
		this.taskRefinementClientObject = taskRefinementClientObject;
		if(activateSubtasks) {
			activateAdHocSubtasksForCurrentHierarchy();
		} else {
			saveAdHocTaskPlanning();
		}
	}
	
	private void activateAdHocSubtasksForCurrentHierarchy() {
		Settings.getBpmService().activateAdHocSubtasks(taskRefinementClientObject, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				finishRefinementAction(object);
			}
		});
	}
	
	private void finishRefinementAction(TaskRefinementClientObject taskRefinementClientObject) {
		// If the scripting check returns true, the normal finish is skipped. The stored object is
		// then not replaced, so the reset uses the task id of the previously stored state.
		if (!TaskRefinementActionsHelper.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)){
			this.taskRefinementClientObject = taskRefinementClientObject;
			saveCommentsHandler.executeHandler();
			removeRefinementTaskFromCache();
			MainEntryPoint.hidePleaseWait();
		} else {
			resetLocalAdHocTaskChangesOnCancle();
		}
	}	
	
	private void resetLocalAdHocTaskChangesOnCancle() {
		// The wait indicator is hidden only after the server answers the reset.
		Settings.getBpmService().resetLocalAdHocTaskChangesOnClose(taskRefinementClientObject.getTaskId(), tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				MainEntryPoint.hidePleaseWait();
			}
		});
	}

}
