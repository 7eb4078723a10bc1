/*
 * Builds a tree-only grid of the subtasks of one task object, one row per subtask in the map.
 * initialize stores the session and task object and loads the subtasks into the shared map, then
 * calls createGrid. createGrid reads both to pick the result list and fills rows in the order
 * given by getSortedTaskList. rerenderHTML4InformationObjectIds later looks tasks up in the same
 * map to redraw selected rows.
 */
package com.sytavia.evITAWeb.components.task.subtasks;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SubTasksList extends CubeInformationObjectsGrid {

	private CubeTaskObject cubeTaskObject;

	/**
	 * Subtasks keyed by String, replaced as a whole by initialize when a task object is given;
	 * getSubTasks returns this same map object.
	 */
	protected Map<String, ITask> subTasks = new HashMap<String, ITask>();

	/**
	 * Copies the map's values into a new list and sorts it; a null map yields an empty list. Tasks
	 * with a ready date come first, earlier dates before later ones, with equal dates ordered by
	 * getNumber ascending. Tasks without a ready date go last, ordered by getNumber. Example: a
	 * task numbered 7 with a ready date sorts before a task numbered 2 without one.
	 */
	public static List<ITask> getSortedTaskList(Map<String, ITask> taskList) {
		List<ITask> list = new LinkedList<ITask>();

		if (taskList != null) {
			list.addAll(taskList.values());

			Collections.sort(list, new Comparator<ITask>() {
				@Override
				public int compare(ITask o1, ITask o2) {
					return compareAction(o1, o2);
				}

				private int compareAction(ITask one, ITask other) {
					// Starts from the number comparison (-1, 0 or 1), which decides only when both
					// dates are null or both dates are equal.
					int value = one.getNumber() == other.getNumber() ? 0 : -1;
					value = one.getNumber() > other.getNumber() ? 1 : value;
					if (one.getReadyDate() == null && other.getReadyDate() == null) {
						return value;
					} else if (one.getReadyDate() == null) {
						return 1;
					} else if (other.getReadyDate() == null) {
						return -1;
					}
					// Differing dates override the number: -1 by default, turned into 1 when the
					// first date is later.
					value = one.getReadyDate().equals(other.getReadyDate()) ? value : -1;
					value = one.getReadyDate().after(other.getReadyDate()) ? 1 : value;
					return value;
				}
			});
		}
		return list;
	}

	@Override
	public int getDragListState() {
		return 30;
	}

	public Map<String, ITask> getSubTasks() {
		return subTasks;
	}

	/**
	 * Sets up the grid as a numbered tree view with a context menu and no grouping, then builds
	 * it. With a null task object no subtasks are loaded and the grid has no rows.
	 */
	public void initialize(WebSession webSession, CubeTaskObject cubeTaskObject) throws EvitaWebException {
		this.setWebSession(webSession);
		this.cubeTaskObject = cubeTaskObject;
		configuration.setContextMenuVisibility(true);
		configuration.setShowNumbers(true);
		configuration.setShowGroupView(false);
		configuration.getGroupConfiguration().setAdHocGrouping(false);
		configuration.setTreeViewOnly(true);
		firstTimeInitialize = true;
		if (cubeTaskObject != null)
			subTasks = cubeTaskObject.loadSubTasks();

		// Runs only after cubeTaskObject is stored and subTasks is loaded, since createGrid reads
		// both.
		createGrid();
		// The task id and opener tab name go back with the page as hidden values; without a task
		// object none are set.
		if (this.cubeTaskObject != null)
			configuration.setHiddenVariables(new HTMLHelper.Parameters[] {
					new HTMLHelper.Parameters("taskid", this.cubeTaskObject.getTaskId()),
					new HTMLHelper.Parameters("openerTabSessionName", this.cubeTaskObject.getOpenerTabSessionName()) });
	}

	/**
	 * Redraws only the subtasks whose IDs appear in updateObjectIDs. IDs with no matching subtask
	 * are skipped, and a null map hands an empty list to the parent renderer.
	 */
	@Override
	public synchronized String rerenderHTML4InformationObjectIds(final List<String> updateObjectIDs) throws EvitaWebException {

		List<IInformationObject> objectList = new ArrayList<IInformationObject>();

		if (subTasks != null) {

			for (IInformationObject infoObject : subTasks.values()) {
				String taskId = infoObject.getID();
				if (updateObjectIDs.contains(taskId))
					objectList.add(infoObject);
			}
		}
		return this.rerenderHTML4InformationObjects(objectList);
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {

	}

	public long size() {
		return subTasks.size();
	}

	/**
	 * Chooses the result list from the process display's TASKLIST definition and logs the outcome
	 * when debug is on. It then builds a fresh table and appends one row per sorted subtask. When
	 * no definition ID is found, the wrapper is not replaced.
	 */
	private void createGrid() throws EvitaWebException {
		IProcessDisplay processDisplay = cubeTaskObject != null ? cubeTaskObject.getProcessDisplay() : null;
		String definitionID = null;

		StringBuilder logBuilder = new StringBuilder();
		boolean debugEnabled = this.getLog().isDebugEnabled();

		if (processDisplay != null) {
			if (debugEnabled)
				logBuilder.append("\nProcess display :[" + processDisplay.getName() + "/" + processDisplay.getID() + "]");
			definitionID = processDisplay.getDefinitionID(ProcessDisplayItem.TASKLIST);
			if (definitionID != null) {
				this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, processDisplay.getID(),
						definitionID, false, tabSession));
			}
		} else {
			// Appended whatever the log level, but written out only when debug is enabled.
			logBuilder.append("\nProcess display not found");
		}
		if (debugEnabled) {
			IResultDlg resultDlg = getResultDlgFromWrapper();
			if (resultDlg != null)
				logBuilder.append(
						"\nResult list for [" + ProcessDisplayItem.TASKLIST + "=" + definitionID + "/" + resultDlg.getName() + "]");
			else
				logBuilder.append("\nResult list not found");
		}
		if (debugEnabled)
			this.getLog().debug(logBuilder);

		table = new Table(0, 0, this);
		initializeResultTemplate();
		if (cubeTaskObject != null) {
			// Counts rows already in the table after the result template; subtask numbers continue
			// from there, so with 2 existing rows the first subtask is numbered 3.
			int rowOffset = table.getNumberOfRows();
			int offset = 0;
			List<ITask> tasks = getSortedTaskList(subTasks);
			for (ITask task : tasks) {
				// Descriptors are fetched per task and passed to setCellData below, so each row
				// fills its cells from its own task's values.
				IValueDescriptor[] valueDescriptors = getDescriptorList(task, getResultDlgFromWrapper());

				// Without a result list, columns come from each task's descriptors; a column the
				// table already has is not appended again (Table.appendColumn).
				if (getResultDlgFromWrapper() == null) {
					for (int i = 0; i < valueDescriptors.length; i++) {
						IValueDescriptor valueDescriptor = valueDescriptors[i];
						IDescriptor currentDescriptor = valueDescriptor.getDescriptor();
						String descriptorID = currentDescriptor.getId();
						String displayName = DisplayNameHelper.getDisplayName(getWebSession(), currentDescriptor);

						Column column = Column.createColumn(table, displayName);
						table.appendColumn(column, descriptorID);
					}
				}

				// The task object and its ID are bound to the row, and the same ID is used as the
				// checkbox value.
				Row row = Row.createRow(table, task, task.getID());
				// In bold if not seen.
				row.getConfiguration().setBold(!task.isSeen());
				row.setRowNumber(rowOffset + offset + 1);
				row.getCheckBox().setValue(task.getID());
				row.getConfiguration().setDragDropEnabled(true);

				// The subtask whose ID equals the owning task object's ID is pre-checked.
				if (task.getID().equals(cubeTaskObject.getTaskId()))
					row.getConfiguration().setChecked(true);

				table.appendRow(row);

				setCellData(task, valueDescriptors, row);

				offset++;
			}
		}
	}
}
