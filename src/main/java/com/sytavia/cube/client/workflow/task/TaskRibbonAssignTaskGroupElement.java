/*
 * Ribbon element that assigns the single task of a task tab to a receiver. A click on a stored
 * receiver and a click that opens the assign dialog both lead into one chain of three checks on
 * the tab: filing, record or refinement dirty state, then editor dirty state, then overview
 * document modifications. Each check continues inside its handler, and only after the last one
 * does the element show the wait overlay and call TaskActionsHelper.assignTasks. The dialog case
 * is expressed as a null receiver with isUpdating set to true.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignTaskGroupElementModern;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskRibbonAssignTaskGroupElement extends AssignTaskGroupElementModern {

	TaskTab taskTab;
	
	public TaskRibbonAssignTaskGroupElement(TaskTab taskTab, String id, String text, List<String> images) {
		super(id, text, images);		
		this.taskTab = taskTab;		
	}
	
	@Override
	public void onStoredReceiverClick(TaskReceiver receiver, boolean isUpdating) {

		handleOnStoredReceiverClick(receiver, isUpdating);

	}
	
	@Override
	public void onShowAssignDialogClick() {
		
		handleOnShowAssignDialogClick();

	}
	
	private void handleOnStoredReceiverClick(TaskReceiver receiver, boolean isUpdating) {

		//	Check for document to be saved.
		checkDocumentDirtyStateAndExecuteAssign(receiver, isUpdating);
		
	}	
	
	private void handleOnShowAssignDialogClick() {

		//	Check for document to be saved.
		checkDocumentDirtyStateAndExecuteAssign(null, true);
		
	}
	
	/**
	 * The nesting fixes the order: each check starts only from the previous check's callback, so
	 * assignment runs only once all three handlers have executed.
	 */
	protected void checkDocumentDirtyStateAndExecuteAssign(final TaskReceiver receiver, final boolean isUpdating) {
		
		taskTab.checkIfFilingOrRecordOrRefinementIsDirty(new CubeHandler() {
			@Override
			public void execute() {
								
				taskTab.checkEditorsDirtyState(new CubeHandler() {				
					@Override
					public void execute() {
						
						taskTab.checkOverviewTabDocumentModifications(false, new ExecuteHandler() {
							
							@Override
							public void execute() {
					
								//	Show pleasewait overlay.
								MainEntryPoint.showPleaseWait(0);		
								// The transfer object is built here, after the checks, so it
								// reflects whatever state the checks left behind.
								TaskActionsHelper.assignTasks(taskTab.getTransferObject(), receiver, isUpdating, taskTab.getTask());	
								
							}
						});
						
					}
				});
							
			}
		});
		
	}	
	
	@Override
	protected List<String> getTaskIds() {

		List<String> taskIds = new LinkedList<String>();
		// Always exactly one id: the task of this tab.
		taskIds.add(taskTab.getTaskId());		
		return taskIds;

	}

	@Override
	protected Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		
		// Null when the tab has no ribbon, instead of failing on the missing ribbon.
		return taskTab.getTaskRibbon() == null ? null : taskTab.getTaskRibbon().getModifiedRibbonElements();
		
	}

	@Override
	protected boolean isFromGrid() {
		return false;
	}

}
