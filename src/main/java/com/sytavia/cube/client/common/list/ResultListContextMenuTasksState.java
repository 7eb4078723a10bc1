/*
 * Adapts the result list context menu to ITasksState, so task actions started from the menu read
 * the clicked row, the toolbar and the transfer object from it. After a change, the rows named by
 * the transfer object's task IDs are refreshed in the grids.
 */
package com.sytavia.cube.client.common.list;

import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ITasksState;
import com.sytavia.cube.client.workflow.task.TaskState;

import java.util.ArrayList;
import java.util.List;

public class ResultListContextMenuTasksState implements ITasksState
{
	private ResultListContextMenu contextMenu;
	public ResultListContextMenuTasksState(ResultListContextMenu contextMenu)
	{
		this.contextMenu = contextMenu;
	}
	
	@Override
	public List<TaskState> getTasksState()
	{
		List<TaskState> tasksStates = new ArrayList<>();
		// Looks up the clicked row by the menu's information object id; the list holds one entry
		// only if that row is a TaskState, otherwise it is empty.
		InformationTransferObject ito = contextMenu.getResultComponent().getTable().getInformationTransferObject(contextMenu.getInformationObjectId());
		if (ito instanceof TaskState)
		{
			tasksStates.add((TaskState)ito);
		}
		return tasksStates;
	}

	@Override
	public BpmTransferObject getTransferObject()
	{
		return contextMenu.getTransferObject();
	}

	@Override
	public MaskRenderer getMaskRenderer()
	{
		// No mask renderer is given for context menu use.
		return null;
	}

	@Override
	public NavigationIcons getNavigationIcons()
	{
		return contextMenu.getResultComponent().getResultToolbar();
	}

	@Override
	public void updateAfterChange()
	{
		SmartGrid.updateRowsInGrids(contextMenu.getTransferObject().getTaskIds());
	}

	@Override
	public boolean ifInvokedFromContextMenu()
	{
		// Always true, as this state exists only for the context menu.
		return true;
	}
}
