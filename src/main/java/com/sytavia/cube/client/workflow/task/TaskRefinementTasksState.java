/*
 * Collects the tasks that an action should apply to while a task refinement tab is shown, and
 * packages their ids for the workflow service. The source of the tasks depends on which ribbon
 * view is active. In the details view they come from the rows selected in the result grid. In the
 * overview view they come from the ad hoc subtasks held by the refinement client object.
 * getTransferObject calls getTasksState each time, so its ids follow the current selection, while
 * updateAfterChange marks the tab dirty and then refreshes the grid and the client object, in that
 * order.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TaskRefinementTasksState implements ITasksState {

	private TaskRefinementRibbon taskRefinementRibbon;
	
	public TaskRefinementTasksState(TaskRefinementRibbon taskRefinementRibbon) {
		
		super();
		
		this.taskRefinementRibbon = taskRefinementRibbon;
	}
	
	@Override
	public List<TaskState> getTasksState() {

		List<TaskState> tasks = new ArrayList<TaskState>();
		
		// The details view is tested first, so if both views report activated, only the grid
		// selection is used; with neither active the list is empty.
		if (taskRefinementRibbon.getDetails().isActivated()) {
			if (taskRefinementRibbon.getTaskRefinementTab().getResultComponent() != null) {
				SmartResultGrid grid = taskRefinementRibbon.getTaskRefinementTab().getResultComponent().getTable();
				CrossVector<SmartGridElement> elements = grid.getSelectedGridElements();
				InformationTransferObjects obs = grid.getInformationTransferObjects();				
				// All or nothing: if any selected row maps to something that is not a TaskState
				// (including no object, since instanceof rejects null), the list is cleared and
				// returned empty. For example, two selected tasks plus one other item yield no
				// tasks.
				for (SmartGridElement e : elements) {
					InformationTransferObject ito = obs.get(e.getInformationObjectId());
					if (ito instanceof TaskState) {
						tasks.add((TaskState) ito);
					} else {
						tasks.clear();
						break;
					}					
				}				
			}							
		} else if (taskRefinementRibbon.getOverview().isActivated()) {
			if (taskRefinementRibbon.getTaskRefinementTab().getResultComponent() != null) {
				// Without a client object the overview branch returns an empty list rather than
				// failing.
				if (taskRefinementRibbon.getTaskRefinementTab().getTaskRefinementClientObject() != null) {					
					// The order of the tasks is the iteration order of the map returned by
					// getAdHocSubtasks.
					for (TaskRefinementDialogView view : taskRefinementRibbon.getTaskRefinementTab().getTaskRefinementClientObject().getAdHocSubtasks().values()) {
						tasks.add(view.getTaskState());
					}					
				}			
			}
		}
		
		return tasks;
	}

	@Override
	public BpmTransferObject getTransferObject() {
		
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
			
		bpmTransferObject.setFromList(true);
		// The parent id comes from the client object, while the task id list below holds the
		// chosen rows or subtasks.
		bpmTransferObject.setAdhocRefinementParentTaskId(taskRefinementRibbon.getTaskRefinementTab().getTaskRefinementClientObject().getTaskId());
		bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(taskRefinementRibbon.getTaskRefinementTab().getTabSessionName()));
		bpmTransferObject.setTabSession(taskRefinementRibbon.getTaskRefinementTab().getTabSessionName());
	
		List<String> ids = new LinkedList<String>();
		
		// Each call rebuilds the selection, so an empty selection gives an empty id list rather
		// than null.
		for (TaskState ts : getTasksState()) {
			ids.add(ts.getId());
		}
		
		bpmTransferObject.setTaskIds(ids);

        bpmTransferObject.setControls(null);

        return bpmTransferObject;        
        
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		
		return null;
	}

	@Override
	public NavigationIcons getNavigationIcons() {
		
		return taskRefinementRibbon.getTaskRefinementTab().getTaskRefinementRibbon();
		
	}

	@Override
	public void updateAfterChange() {

		taskRefinementRibbon.getTaskRefinementTab().setDirty(true);
		taskRefinementRibbon.getTaskRefinementTab().refreshGrid();
		taskRefinementRibbon.getTaskRefinementTab().updateTaskRefinementClientObject();
		
	}

	@Override
	public boolean ifInvokedFromContextMenu() {
		
		return false;
	}

}
