/*
 * Confirmation dialog for toggling a task tab's lock while there are unsaved changes. Confirming
 * saves the tab and toggles the lock in the save callback. Declining runs the base onNo, resets
 * the task changes, and toggles the lock only once the reset finishes. In both paths the toggle
 * waits for the save or reset to complete.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;

/**
 * Dialog in order to display that there are unsaved data changes.
 *
 */
public class TaskTabToggleLockConfirmDialog extends ConfirmDialog {
	
	private TaskTab taskTab;
	
	public TaskTabToggleLockConfirmDialog(TaskTab taskTab, String title, String text) {
		
		super(title, text);
		
		this.taskTab = taskTab;
		
	}

	@Override
	public void onConfirm() {	
		    	
		taskTab.save(true, BpmTransferObject.BpmTransferAction.DEFAULT, false, new CubeHandler() {

			@Override
			public void execute() {
				
				// The toggle runs only from the save callback, so it follows the completed save.
				taskTab.toggleLock();
				
			}			
		});
		
	}	
	@Override
	public void onNo() {
		
		// The base behaviour runs before the reset starts.
		super.onNo();
		
		ExecuteHandler executeHandler = new ExecuteHandler() {
			
			@Override
			public void execute() {
				
				taskTab.toggleLock();
			
			}			
		};		
								
		taskTab.resetTaskChanges(false, executeHandler);
		
	}

}
