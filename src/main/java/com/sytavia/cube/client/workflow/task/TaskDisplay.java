/*
 * Holds which panels of a task view are visible and which one opens first, and registers
 * result-dialog settings for the links list, references, information objects and subtasks. The
 * constructor fills both visibility maps with defaults. It also adds the four dialog settings to
 * the inherited settings map under fixed keys, which the matching getters read back. The default
 * panel is kept as a raw number and resolved to an enum constant only when read.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.common.InformationObjectDisplayTransferObject;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

public class TaskDisplay extends InformationObjectDisplayTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = 5672051690997674550L;

	/**
	 * Keys into the inherited result-dialog settings map; each constructor helper writes one of
	 * them and the matching getter reads it.
	 */
	private final static String RESULT_DLG_LINKS_LIST = "linkslist";

	private final static String RESULT_DLG_REFERENCES = "references";

	private final static String RESULT_DLG_SUBTASKS = "subtasks";

	private final static String RESULT_DLG_INFORMATION_OBJECTS = "informationobjects";

	/**
	 * Raw number matched against TaskDisplayItem values; it is 0 when unset.
	 */
	private int defaultTaskDisplayItem;

	private Map<TaskDisplayOverviewItem, Boolean> overviewDisplayItems;

	private Map<TaskDisplayItem, Boolean> taskDisplayItems;

	/**
	 * False unless setLinksReadonly(true) was called.
	 */
	private boolean linksReadonly;

	public enum TaskDisplayOverviewItem implements IsCubeSerializable {
		DOCUMENT_LIST(1), MAIN_DOCUMENT(2), PROCESS_DESCRIPTORS(0), PROCESS_NOTES(3);

		private int value = -1;

		private TaskDisplayOverviewItem(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum TaskDisplayItem implements IsCubeSerializable {
		/**
		 * Each constant has its own number, so getDefaultProcessDisplayItem finds at most one
		 * match.
		 */
		AUDIT_TRAIL_SERVICE(4), DOCUMENT_LINKS(2), DOCUMENT_LIST(8), NOTIFICATION_SUBSCRIPTIONS(7), PROCESS_NOTES(6), PROCESS_OVERVIEW(
				0), PROCESS_PROPERTIES(5), REFERENCING_DOCUMENTS(3), TASKLIST(1), MAIN_DOCUMENT_KEYCHANGE(9);

		private int value = -1;

		private TaskDisplayItem(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public TaskDisplay() {
		overviewDisplayItems = new HashMap<TaskDisplayOverviewItem, Boolean>();
		taskDisplayItems = new HashMap<TaskDisplayItem, Boolean>();

		// Defaulteinstellungen laden
		taskDisplayItems.put(TaskDisplayItem.PROCESS_OVERVIEW, true);
		// Only the process overview and the task list start visible; every other item is
		// explicitly hidden.
		taskDisplayItems.put(TaskDisplayItem.PROCESS_PROPERTIES, false);
		taskDisplayItems.put(TaskDisplayItem.AUDIT_TRAIL_SERVICE, false);
		taskDisplayItems.put(TaskDisplayItem.DOCUMENT_LINKS, false);
		taskDisplayItems.put(TaskDisplayItem.DOCUMENT_LIST, false);
		taskDisplayItems.put(TaskDisplayItem.NOTIFICATION_SUBSCRIPTIONS, false);
		taskDisplayItems.put(TaskDisplayItem.PROCESS_NOTES, false);
		taskDisplayItems.put(TaskDisplayItem.REFERENCING_DOCUMENTS, false);
		taskDisplayItems.put(TaskDisplayItem.TASKLIST, true);
		taskDisplayItems.put(TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE, false);

		// All four overview items start visible.
		overviewDisplayItems.put(TaskDisplayOverviewItem.DOCUMENT_LIST, true);
		overviewDisplayItems.put(TaskDisplayOverviewItem.MAIN_DOCUMENT, true);
		overviewDisplayItems.put(TaskDisplayOverviewItem.PROCESS_DESCRIPTORS, true);
		overviewDisplayItems.put(TaskDisplayOverviewItem.PROCESS_NOTES, true);

		// Erstelle ResultDlgDisplaySettings fuer ResultComponent Settings des Linkslist ResultDlgs
		addLinksListResultDlgSetting();
		// Erstelle ResultDlgDisplaySettings fuer ResultComponent Settings des References ResultDlgs
		addReferencesResultDlgSetting();
		// Erstelle ResultDlgDisplaySettings fuer ResultComponent Settings des InformationObjectList ResultDlgs
		addInformationObjectListResultDlgSetting();
		// Erstelle ResultDlgDisplaySettings fuer ResultComponent Settings des SubTasks ResultDlgs
		addSubTasksResultDlgSetting();

	}

	/**
	 * Only the subtasks dialog gets its own settings object, with the task result type; the other
	 * three use the inherited default settings.
	 */
	private void addSubTasksResultDlgSetting() {
		ResultDlgDisplaySettings dlgSettings = new ResultDlgDisplaySettings();
		dlgSettings.setResultType(ResultType.RESULT_TYPE_TASK);
		getResultDlgDisplaySettings().put(RESULT_DLG_SUBTASKS, dlgSettings);
	}

	private void addInformationObjectListResultDlgSetting() {
		addDefaultResultDlgDisplaySettings(RESULT_DLG_INFORMATION_OBJECTS);
	}

	private void addReferencesResultDlgSetting() {
		addDefaultResultDlgDisplaySettings(RESULT_DLG_REFERENCES);
	}

	private void addLinksListResultDlgSetting() {
		addDefaultResultDlgDisplaySettings(RESULT_DLG_LINKS_LIST);
	}

	/**
	 * Scans the constants for one whose value equals the stored number. Example: 5 gives
	 * PROCESS_PROPERTIES, the unset 0 matches PROCESS_OVERVIEW, and 42 matches nothing and falls
	 * back to PROCESS_OVERVIEW.
	 */
	public TaskDisplayItem getDefaultProcessDisplayItem() {
		for (TaskDisplayItem item : TaskDisplayItem.values()) {
			if (item.getValue() == this.defaultTaskDisplayItem) {
				return item;
			}
		}

		return TaskDisplayItem.PROCESS_OVERVIEW;
	}

	/**
	 * Returns the stored map itself, so changes made by callers alter this object;
	 * getTaskDisplayItems behaves the same way.
	 */
	public Map<TaskDisplayOverviewItem, Boolean> getOverviewDisplayItems() {
		return overviewDisplayItems;
	}

	public ResultDlgDisplaySettings getResultDlgDisplaySettingsLinksList() {
		return getResultDlgDisplaySettings().get(RESULT_DLG_LINKS_LIST);
	}

	public ResultDlgDisplaySettings getResultDlgDisplaySettingsReferences() {
		return getResultDlgDisplaySettings().get(RESULT_DLG_REFERENCES);
	}

	public ResultDlgDisplaySettings getResultDlgDisplaySettingsInformationObjectList() {
		return getResultDlgDisplaySettings().get(RESULT_DLG_INFORMATION_OBJECTS);
	}

	public ResultDlgDisplaySettings getResultDlgDisplaySettingsSubTasks() {
		return getResultDlgDisplaySettings().get(RESULT_DLG_SUBTASKS);
	}

	public Map<TaskDisplayItem, Boolean> getTaskDisplayItems() {
		return taskDisplayItems;
	}

	/**
	 * Every constant is put into the map by the constructor, so null appears only if a caller
	 * removed an entry through getTaskDisplayItems(); that item then counts as hidden.
	 */
	public boolean isItemVisible(TaskDisplayItem taskDisplayItem) {
		Boolean isVisible = taskDisplayItems.get(taskDisplayItem);

		// Nicht konfigurierte Eintraege sind nicht sichtbar
		if (isVisible == null) {
			return false;
		}

		return isVisible.booleanValue();
	}

	/**
	 * Stores the number unchecked; getDefaultProcessDisplayItem resolves unknown values to
	 * PROCESS_OVERVIEW.
	 */
	public void setDefaultProcessDisplayItem(int defaultProcessDisplayItem) {
		this.defaultTaskDisplayItem = defaultProcessDisplayItem;

	}

	@Override
	public String toString() {
		// Any exception while building the text falls back to the inherited toString().
		try {
			StringBuilder writer = new StringBuilder();
			writer.append("TaskDisplay:\n" + "Displayed Tabs=[" + this.getTaskDisplayItems() + "]");
			writer.append("\nDefault Tab=[" + this.getDefaultProcessDisplayItem() + "]");
			writer.append("\nDisplayed overviewitems=[" + this.getOverviewDisplayItems() + "]");
			writer.append("\ncanShowComments=[" + this.canShowComments() + "]");

			return writer.toString();
		} catch (Exception e) {
			return super.toString();
		}
	}

	public boolean isLinksReadonly() {
		return linksReadonly;
	}

	public void setLinksReadonly(boolean linksReadonly) {
		this.linksReadonly = linksReadonly;
	}

}
