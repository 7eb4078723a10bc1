/*
 * Static entry points for grid menu and task actions. The mouseActionsString argument serves as
 * the session name used to find the result list in the cache, and each action then runs on that
 * list's table or on shared helpers.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Related to the new SmartGrid and contextual menus
 *
 */
public class GridViewMenuHelper {

	private GridViewMenuHelper() {
		super();
	}

	/**
	 * The task always opens with openInTab and ctrl both false. The grid mapping is set only when
	 * a result list is found for the session.
	 */
	public static void openTask(String linkId, String mouseActionsString) {
		boolean openInTab = false;
		ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(mouseActionsString);
		boolean ctrlDown = false;
		TaskOpenerObject taskOpenerObject = new TaskOpenerObject(linkId, mouseActionsString, openInTab);
		taskOpenerObject.setCtrlPressed(ctrlDown);
		if (resultList != null) {
			taskOpenerObject.setGridMapping(resultList.getTable().getGridType());
		}
		TaskActionsHelper.openTask(taskOpenerObject);
	}

	/**
	 * Turns an offset into screen coordinates by adding the event's client position; for example,
	 * x=10 with clientX=200 gives 210.
	 */
	public static void showContextMenuAtClickPos(String dataCollectionName, int position, String mouseActionsString, Event event, int x, int y) {
		displayContextMenu(dataCollectionName, position, mouseActionsString, event, x+event.getClientX(), y+event.getClientY());
	}

	/**
	 * Returns the listener created by the table's context menu.
	 */
	public static BasicContextMenu.ContextMenuEventListener displayContextMenu(String dataCollectionName, int position, String mouseActionsString, Event event, int x, int y) {
		return MainEntryPoint.get().getCache().getResultList(mouseActionsString).getTable().callContextMenu(dataCollectionName, position, x, y);
	}

	/**
	 * Same as displayContextMenu, but the returned listener is discarded.
	 */
	public static void displayContextMenuSilent(String dataCollectionName, int position, String mouseActionsString, Event event, int clientX, int clientY) {
		displayContextMenu(dataCollectionName, position, mouseActionsString, event, clientX, clientY);
	}


	/**
	 * Exports a single object, whose key is the data collection name. Navigation stays null when
	 * no result list exists for the session, and the viewer type comes from the stack session's
	 * user preferences.
	 */
	public static void exportDocumentInOriginalFormat(String dataCollectionName, String mouseActionsString, String stackSession) {
		List<String> objectKeys = new ArrayList<String>();
		objectKeys.add(dataCollectionName);
		ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(mouseActionsString);
		Navigation navigation = resultList == null ? null : resultList.getNavigation();
		int viewerType = Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(stackSession).getViewerType());
		ResultComponent.exportAction(mouseActionsString, null, objectKeys, false, stackSession, -1, -1, "1", viewerType, navigation);
	}

	public static void updateExtraGridButtonsVerticalPosition(String mouseActionsString, int verticalPosition) {
		MainEntryPoint.get().getCache().getResultList(mouseActionsString).getTable().updateExtraGridButtonsPosition(verticalPosition, -1);
	}

}
