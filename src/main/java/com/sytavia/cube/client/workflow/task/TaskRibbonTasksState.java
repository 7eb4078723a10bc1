/*
 * Provides task state for one opened task tab, as opposed to a grid selection. It exposes the
 * tab's task, if any, as a one-element list and hands the transfer object and navigation icons
 * over to the tab. The mask renderer comes from the overview tab's metadata tab when both exist.
 * After a change it asks the BPM service for the task's basic state, copies priority, seen and
 * reminder values into the existing task object, and then updates the ribbon's follow-up group.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskRibbonTasksState implements ITasksState {

	TaskRibbon taskRibbon;
	TaskTab    taskTab;
	
	public TaskRibbonTasksState(TaskRibbon taskRibbon, TaskTab taskTab) {
		
		super();
		
		this.taskRibbon = taskRibbon;
		this.taskTab    = taskTab;
		
	}

	@Override
	public List<TaskState> getTasksState() {
		
		List<TaskState> tasks = new ArrayList<TaskState>();

		// The list is empty when the tab has no task loaded.
		if (taskTab.task != null) {
			tasks.add(taskTab.task);
		}
		
		return tasks;
	} 	
	
	@Override
	public BpmTransferObject getTransferObject() {

		return taskTab.getTransferObject();

	}

	@Override
	public MaskRenderer getMaskRenderer() {
		
		// Null when either the overview tab or its metadata tab is absent.
		if (taskTab.getTaskOverviewTab() != null) {
			if (taskTab.getTaskOverviewTab().getTaskMetadataTab() != null) {
				return taskTab.getTaskOverviewTab().getTaskMetadataTab().getMaskRenderer();	
			}		
		}
		
		return null;
		
	}

	@Override
	public NavigationIcons getNavigationIcons() {
		
		return taskTab.getTaskRibbon();
		
	}

	@Override
	public void updateAfterChange() {
		
		List<String> ids = new ArrayList<String>();
		
		// No service call is made when the tab has no task.
		if (taskTab.task != null) {
			
			ids.add(taskTab.task.getId());
			
	        Settings.getBpmService().getTaskBasicState(ids, 
	        		MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()),
	                taskTab.getOpenerTabSession(), 
	                new CubeAsyncCallback<Map<String, TaskState>>() {
	
	                    @Override
	                    public void onSuccess(Map<String, TaskState> result) {
	                    
	                    	if (result != null) {
	                    		// The result map is keyed by task id, so only the entry for this
	                    		// tab's task is used.
	                    		TaskState ts = result.get(taskTab.task.getId());
	                    		if (ts != null) {
	                    			// The values are copied onto the existing object, so every
	                    			// holder of that TaskState sees them; name, locking status and
	                    			// the other fields keep their old values.
	                    			taskTab.task.setPriority(ts.getPriority());
	                    			taskTab.task.setSeen(ts.isSeen());
	                    			
	                    			taskTab.task.setReminderDate(ts.getReminderDate());
	                    	        taskTab.task.setReminderActive(ts.isReminderActive());
	                    	        taskTab.task.setReminderMarkedAsOccured(ts.isReminderMarkedAsOccured());
	                    	        
	                    	        // The follow-up group is refreshed only when the response
	                    	        // actually contained this task.
	                    	        taskRibbon.getFollowUpGroup().update();
	                    		}
	                    	}
	                    }
	        });		
		}				
	}

	@Override
	public boolean ifInvokedFromContextMenu() {
		
		return false;
		
	}

}
