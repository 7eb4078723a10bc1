package com.sytavia.cube.client.ui.guiObjects.task;

import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ITasksState;
import com.sytavia.cube.client.workflow.task.TaskState;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks state for operations invoked from the task context menu.
 * <ul>
 * <li>
 * The state is taken from the menu's {@link TasksController}.</li>
 * <li>
 * After a change the task's rows are updated and the state is cleared via
 * {@link TasksController#setTaskState(TaskState)}</li>
 * <li>
 * {@link TaskContextMenuTasksState#ifInvokedFromContextMenu()} return
 * <code>true</code></li>
 * </ul>
 */
public class TaskContextMenuTasksState implements ITasksState {

	/**
	 * The context menu whose controller supplies the task state and the task id; the menu is not
	 * copied, so state changes on its controller are seen here.
	 */
	TaskContextMenu taskContextMenu;

	public TaskContextMenuTasksState(TaskContextMenu taskContextMenu) {
		this.taskContextMenu = taskContextMenu;
	}

	@Override
	public List<TaskState> getTasksState() {
		// Always a one-element list holding the controller's current state, which may be null if
		// none has been set.
		List<TaskState> tasksState = new ArrayList<>();
		tasksState.add(taskContextMenu.getTasksController().getTaskState());
		return tasksState;
	}

	@Override
	public BpmTransferObject getTransferObject() {
		return taskContextMenu.getTransferObject();
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		return null;
	}

	@Override
	public NavigationIcons getNavigationIcons() {
		return null;
	}

	@Override
	public void updateAfterChange() {
		// Rows are refreshed before the state is cleared, so any later permission check on this
		// controller sees no state and denies until a new one is set.
		SmartGrid.updateRowInGrids(taskContextMenu.getTasksController().getTaskId());
		taskContextMenu.getTasksController().setTaskState(null);
	}

	@Override
	public boolean ifInvokedFromContextMenu() {
		return true;
	}

}
