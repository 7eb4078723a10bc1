/*
 * Dashboard element for a workflow task that opens the task in a tab the first time the element
 * becomes normally available. The task is opened through TaskActionsHelper, using the element's
 * object id, its tab container and the user's exclusive-open preference. The parent class then
 * handles the state change as usual.
 */
package com.sytavia.cube.client.ui.dashboard.element.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.definition.TaskElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;

public class TaskElement extends TabWrapperElement<TaskElementDefinition> {

	public TaskElement() {
		super(ElementType.TASK);
	}

	/**
	 * Builds the opener with a null second argument and turns on the task-state check for
	 * exclusive opening, on top of the user preference, before handing it to the helper.
	 */
	private void createAndShowElementTab() {
		TaskOpenerObject taskOpenerObject = new TaskOpenerObject(objectId, null, isWorkItemToBeOpenedExclusively());
		taskOpenerObject.setTabContainer(getTabContainer());
		taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);
		TaskActionsHelper.openTask(taskOpenerObject);
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, TaskElementDefinition elementDefinition,
			boolean isDashboardRefresh) {

		// The hasTab check stops a repeated AVAILABLE_NORMAL state, such as one from a dashboard
		// refresh, from opening a second tab. The tab is opened before the parent sees the state
		// change.
		if (newState.getState() == ElementState.State.AVAILABLE_NORMAL && !hasTab())
			createAndShowElementTab();

		super.onStateChanged(oldState, newState, elementDefinition, isDashboardRefresh);
	}

	private boolean isWorkItemToBeOpenedExclusively() {
		return MainEntryPoint.get().getCache().getUserPreferences("")
				.isWorkItemToBeOpenedExclusively();
	}

}
