/*
 * Runs ad hoc task refinement started from the subtasks list, using the same chain of asynchronous
 * BPM service calls as the comment variant. It adds real edit and remove operations, server-side
 * cache removal and activation across all hierarchies. Every add, edit or remove callback stores
 * the returned object and then either activates subtasks for the current hierarchy or saves the
 * planning, and both paths end in finishRefinementAction. That step refreshes the subtasks tab,
 * asks the server to drop the refinement task from its cache and hides the wait indicator. When
 * the scripting check returns true, it resets the local ad hoc changes instead.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;

import java.util.List;

public class TaskRefinementInSubtasksExecution implements TaskRefinementExecuter {

	private String subtasksTabSession;
	/**
	 * Overwritten after each successful change and finish, so chained calls and
	 * getTaskRefinementClientObject see the latest server state.
	 */
	private TaskRefinementClientObject taskRefinementClientObject = null;
	
	public TaskRefinementInSubtasksExecution(String subtasksTabSession, TaskRefinementClientObject taskRefinementClientObject) {
		this.taskRefinementClientObject = taskRefinementClientObject;
		this.subtasksTabSession = subtasksTabSession;
	}
	
	@Override
	public void addNewAdHocTask(final TaskRefinementDialogView adHocTask) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().addNewAdHocTask(taskRefinementClientObject, adHocTask, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				handleOnSuccessActionAfterChange(object, adHocTask.isActivateCheckboxEnabled());
			}
		});
	}

	@Override
	public void addNewAdHocTasks(final List<TaskRefinementDialogView> adHocTasks) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().addNewAdHocTasks(taskRefinementClientObject, adHocTasks, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				// The first view's checkbox decides activation for the whole batch. An empty list
				// makes get(0) throw in this callback.
				handleOnSuccessActionAfterChange(object, adHocTasks.get(0).isActivateCheckboxEnabled());
			}
		});
	}

	@Override
	public void editAdHocTask(TaskRefinementDialogView view) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().editAdHocTask(taskRefinementClientObject, view, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				// Edits never trigger activation; like removals below, they always continue to a
				// planning save.
				handleOnSuccessActionAfterChange(object, false);
			}
		});
	}

	@Override
	public void removeAdHocTasks(List<TaskRefinementDialogView> adHocTasks) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().removeAdHocTasks(taskRefinementClientObject, adHocTasks, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				handleOnSuccessActionAfterChange(object, false);
			}
		});
	}
	
	/**
	 * Example: addNewAdHocTask with the checkbox clear runs the server add, then
	 * saveAdHocTaskPlanning, then finishRefinementAction. With the checkbox set,
	 * activateAdHocSubtasksForCurrentHierarchy replaces the save step.
	 */
	private void handleOnSuccessActionAfterChange(TaskRefinementClientObject taskRefinementClientObject,	boolean activateSubtasks) {
		this.taskRefinementClientObject = taskRefinementClientObject;
		if(activateSubtasks) {
			activateAdHocSubtasksForCurrentHierarchy();
		} else {
			saveAdHocTaskPlanning();
		}
	}
	
	@Override
	public void saveAdHocTaskPlanning() {
		// No wait indicator is shown here, but finishRefinementAction hides it anyway.
		Settings.getBpmService().saveAdHocTaskPlanning(taskRefinementClientObject, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				finishRefinementAction(object);
			}
		});
	}	
	
	@Override
	public void removeRefinementTaskFromCache() {
		// Sends only the task id and the sub-session name, not the tab session. The callback
		// ignores the result, and finishRefinementAction hides the wait indicator right after
		// starting this call without waiting for it.
		Settings.getBpmService().removeRefinementTaskFromCache(taskRefinementClientObject.getTaskId(), MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				// do nothing;				
			}
		});				
	}

	@Override
	public RefinementOrigin getRefinementOrigin() {
		return RefinementOrigin.SUBTASKS_LIST;
	}

	@Override
	public TaskRefinementClientObject getTaskRefinementClientObject() {
		return taskRefinementClientObject;
	}

	@Override
	public void activateAdHocSubtasks() {
		MainEntryPoint.showPleaseWait(0);
		// Unlike the private activation chained after a change, this public entry uses the
		// all-hierarchies service call. It goes straight to finishRefinementAction without a
		// planning save.
		Settings.getBpmService().activateAdHocSubtasksForAllHierarchies(taskRefinementClientObject, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				finishRefinementAction(object);
			}
		});
	}
	
	private void activateAdHocSubtasksForCurrentHierarchy() {
		Settings.getBpmService().activateAdHocSubtasks(taskRefinementClientObject, subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<TaskRefinementClientObject>() {
			
			@Override
			public void onSuccess(TaskRefinementClientObject object) {
				finishRefinementAction(object);
			}
		});
	}
	
	private void finishRefinementAction(TaskRefinementClientObject taskRefinementClientObject) {
		// A true scripting result skips the refresh and the cache removal. The stored object is
		// not replaced, so the reset uses the previous state's task id.
		if (!TaskRefinementActionsHelper.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)){
			this.taskRefinementClientObject = taskRefinementClientObject;
			// The comment variant runs its save handler at this point; here the tab found by
			// subtasksTabSession is refreshed instead.
			CubeTab.getCubeTab(subtasksTabSession).refresh();
			removeRefinementTaskFromCache();
			MainEntryPoint.hidePleaseWait();
		} else {
			resetLocalAdHocTaskChangesOnCancle();
		}
	}	
	
	private void resetLocalAdHocTaskChangesOnCancle() {
		// The wait indicator stays up until the server answers the reset.
		Settings.getBpmService().resetLocalAdHocTaskChangesOnClose(taskRefinementClientObject.getTaskId(), subtasksTabSession, MainEntryPoint.get().getCache().getSubSessionName(subtasksTabSession), new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				MainEntryPoint.hidePleaseWait();
			}
		});
	}

}
