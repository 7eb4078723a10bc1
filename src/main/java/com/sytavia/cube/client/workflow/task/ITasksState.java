/*
 * Gives task actions such as task planning the selected task states, transfer object, mask
 * renderer and navigation icons, plus a refresh hook.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;

import java.util.List;

public interface ITasksState {

	List<TaskState> getTasksState();

	BpmTransferObject getTransferObject();

	MaskRenderer getMaskRenderer();

	NavigationIcons getNavigationIcons();

	void updateAfterChange();

	boolean ifInvokedFromContextMenu();
}
