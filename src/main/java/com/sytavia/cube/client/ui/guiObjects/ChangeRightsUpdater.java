/*
 * Updates the client view after a change of rights on a process instance. updateGrids drops
 * matching task rows from every cached grid and refreshes any selected rows that were dropped.
 * updateTabs asks every open window to update its workbasket tab. update runs the grid step before
 * the tab step, and both steps act only when changedRight is 6.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;

import java.util.ArrayList;
import java.util.List;

public class ChangeRightsUpdater {

	public static void update(String processInstanceID, List<String> happenedOnUserIds, int changedRight, String changedOnUserId) {
		updateGrids(processInstanceID, changedRight);
		updateTabs(processInstanceID, changedRight, changedOnUserId);
	}
	
	public static void updateGrids(String processInstanceID, int changedRight) {
		// processInstanceID must not be null, since equals is called on it; an empty id changes
		// nothing.
		if (processInstanceID.equals("")) {
			return;
		}

		SmartGrid[] grids = MainEntryPoint.get().getCache().getGrids();

		if (null == grids || grids.length <= 0) {
			return;
		}

		for (int i = 0; i < grids.length; i++) {

			if (grids[i] instanceof SmartGrid) {
				SmartGrid grid = grids[i];

				if (null == grid) {
					continue;
				}

				InformationTransferObjects ItO = grid.getInformationTransferObjects();

				List<String> itemIDToRemove = new ArrayList<String>();

				// remove from grid
				if (null == ItO || ItO.isEmpty()) {
					continue;
				}

				// Ids are collected first and removed after this loop, so the collection is not
				// changed while its values are being iterated; a task is chosen only when
				// changedRight is 6 and its process instance id matches.
				for (InformationTransferObject o : ItO.values()) {

					if (o instanceof TaskState) {
						if (changedRight == 6 && ((TaskState) o).getProcessInstanceId().equals(processInstanceID)) {

							if (ItO.containsKey(((TaskState) o).getId())) {
								itemIDToRemove.add(((TaskState) o).getId());
							}
						}
					}
				}

				if (null != itemIDToRemove) {
					for (String s : itemIDToRemove) {
						grid.removeInformationTransferObject(s);
					}
				}

				// deselect if the selected object will be removed
				List<SmartGridElement> selectedElements = new ArrayList<SmartGridElement>();
				// The selection is read after the removal, and selected elements whose object id
				// was removed are handed to the grid so it can refresh them; if none match, no
				// refresh is started.
				List<SmartGridElement> items = grid.getSelectedGridElements();
				for (SmartGridElement item : items) {
					String objectId = item.getInformationObjectId();

					if (null != itemIDToRemove && itemIDToRemove.contains(objectId)) {
						selectedElements.add(item);
					}
				}

				// start update to reflect the removed on the current grid
				if (null != selectedElements && !selectedElements.isEmpty()) {
					grid.refreshInformationTransferObjectForSelectedElements(selectedElements);
				}
			}
		}
	}
	
	public static void updateTabs(String processInstanceID, int changedRight, String changedOnUserId) {
		
		// Other right values leave the tabs untouched; the action name and process instance id are
		// broadcast to the windows with an empty second argument.
		if (changedRight == 6) {
			// perform action in all opened windows / tabs
			TaskActionsHelper.executeWorkbasketTabActionInAllWindows("updateAfterRightsChange", "", processInstanceID);
		}
	}
}
