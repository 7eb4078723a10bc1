/*
 * Holds the display settings of one task view for scripting: which tabs and overview items are
 * visible, each tab's read-only mode, the default tab, the dialog type and the external
 * configuration. setProcessDisplayType looks up the process display for the parent's task and
 * passes it to setProcessDisplay. That method overwrites the visibility entries it covers, so
 * setItemVisible calls made earlier are lost for those items. An item with no visibility entry
 * counts as hidden.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.ProcessDisplayOverviewItem;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.evITAWeb.api.bpmservice.IProcessView;
import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.scripting.external.application.ExternalConfigurationImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TaskView implements IProcessView {
	private ProcessDisplayItem defaultProcessDisplayItem;
	private String dialogType = null;
	private boolean exclusivelyOpen = false;
	private ExternalConfiguration externalConfiguration = new ExternalConfigurationImpl();
	/**
	 * Visibility per overview item; a missing key reads as hidden in isOverviewItemVisible.
	 */
	private Map<ProcessDisplayOverviewItem, Boolean> overviewDisplayItems = new HashMap<ProcessDisplayOverviewItem, Boolean>();
	private TaskScripting parent = null;
	private IProcessDisplay processDisplay = null;
	private String processDisplayType = null;

	/**
	 * Read-only mode per tab, seeded with STANDARD for every ProcessDisplayItem by the
	 * constructor, so getItemReadOnlyMode returns STANDARD until setItemReadonlyMode changes an
	 * entry.
	 */
	private Map<ProcessDisplayItem, EnumReadonlyMode> readOnlyModeMap = new HashMap<ProcessDisplayItem, EnumReadonlyMode>();
	private Map<ProcessDisplayItem, Boolean> taskDisplayItems = new HashMap<ProcessDisplayItem, Boolean>();

	/**
	 * The parent supplies the server session and task used when a process display is looked up or
	 * audit-trail permissions are checked.
	 */
	public TaskView(final TaskScripting parent) {
		this.parent = parent;

		// Init all tabs with the standard read-only mode.
		initTabReadOnlyModes();
	}

	public ProcessDisplayItem getDefaultProcessDisplayItem() {
		return defaultProcessDisplayItem;
	}

	public String getDialogType() {
		return dialogType;
	}

	public ExternalConfiguration getExternalConfiguration() {
		return externalConfiguration;
	}

	public EnumReadonlyMode getItemReadOnlyMode(final ProcessDisplayItem pdi) {
		return readOnlyModeMap.get(pdi);
	}

	public IProcessDisplay getProcessDisplay() {
		return processDisplay;
	}

	public String getProcessDisplayType() {
		return processDisplayType;
	}

	public boolean isExclusivelyOpen() {
		return exclusivelyOpen;
	}

	/**
	 * Unboxes the stored flag; null, whether from a missing key or an explicit null passed to
	 * setItemVisible, yields false.
	 */
	public boolean isItemVisible(final ProcessDisplayItem pdi) {
		final Boolean visible = taskDisplayItems.get(pdi);
		if (visible == null) {
			return false;
		}

		return visible;
	}

	public boolean isOverviewItemVisible(final ProcessDisplayOverviewItem pdoi) {
		final Boolean visible = overviewDisplayItems.get(pdoi);
		if (visible == null) {
			return false;
		}

		return visible;
	}

	public void setDefaultProcessDisplayItem(final ProcessDisplayItem defaultProcessDisplayItem) {
		this.defaultProcessDisplayItem = defaultProcessDisplayItem;
	}

	public void setDialogType(final String dialogType) {
		this.dialogType = dialogType;
	}

	public void setExclusivelyOpen(final boolean exclusivelyOpen) {
		this.exclusivelyOpen = exclusivelyOpen;
	}

	public void setExternalConfiguration(final ExternalConfiguration externalConfiguration) {
		this.externalConfiguration = externalConfiguration;
	}

	public void setItemReadonlyMode(final ProcessDisplayItem item, final EnumReadonlyMode readonlyMode) {
		readOnlyModeMap.put(item, readonlyMode);
	}

	public void setItemVisible(final ProcessDisplayItem pdi, final Boolean visible) {
		taskDisplayItems.put(pdi, visible);
	}

	public void setOverviewItemVisible(final ProcessDisplayOverviewItem pdoi, final Boolean visible) {
		overviewDisplayItems.put(pdoi, visible);
	}

	/**
	 * Copies per-item visibility from the display, or applies fixed defaults when it is null; keys
	 * not listed here keep their earlier values.
	 */
	public void setProcessDisplay(final IProcessDisplay processDisplay) {
		this.processDisplay = processDisplay;

		if (processDisplay != null) {
			taskDisplayItems.put(ProcessDisplayItem.PROCESS_OVERVIEW, processDisplay.isItemVisible(ProcessDisplayItem.PROCESS_OVERVIEW));
			// The audit trail tab needs both the display flag and audit-trail permissions on the
			// database for the current session and task. Because && short-circuits, the permission
			// lookup is skipped when the display hides the tab.
			taskDisplayItems.put(ProcessDisplayItem.AUDIT_TRAIL_SERVICE,
					processDisplay.isItemVisible(ProcessDisplayItem.AUDIT_TRAIL_SERVICE) && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(
							((DoxisServer) parent.getDoxisServer()).getWebSession(), parent.getTask()));
			taskDisplayItems.put(ProcessDisplayItem.DOCUMENT_LINKS, processDisplay.isItemVisible(ProcessDisplayItem.DOCUMENT_LINKS));
			taskDisplayItems.put(ProcessDisplayItem.DOCUMENT_LIST, processDisplay.isItemVisible(ProcessDisplayItem.DOCUMENT_LIST));
			taskDisplayItems.put(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS, processDisplay.isItemVisible(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS));
			taskDisplayItems.put(ProcessDisplayItem.PROCESS_COMMENTS, processDisplay.isItemVisible(ProcessDisplayItem.PROCESS_COMMENTS));
			taskDisplayItems.put(ProcessDisplayItem.REFERENCING_DOCUMENTS, processDisplay.isItemVisible(ProcessDisplayItem.REFERENCING_DOCUMENTS));
			taskDisplayItems.put(ProcessDisplayItem.TASKLIST, processDisplay.isItemVisible(ProcessDisplayItem.TASKLIST));

			taskDisplayItems.put(ProcessDisplayItem.PROCESS_PROPERTIES, processDisplay.isItemVisible(ProcessDisplayItem.PROCESS_PROPERTIES));

			taskDisplayItems.put(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE, processDisplay.isItemVisible(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE));

			overviewDisplayItems.put(ProcessDisplayOverviewItem.DOCUMENT_LIST, processDisplay.isOverviewItemVisible(ProcessDisplayOverviewItem.DOCUMENT_LIST));
			overviewDisplayItems.put(ProcessDisplayOverviewItem.MAIN_DOCUMENT, processDisplay.isOverviewItemVisible(ProcessDisplayOverviewItem.MAIN_DOCUMENT));
			overviewDisplayItems.put(ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS, processDisplay.isOverviewItemVisible(ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS));
			overviewDisplayItems.put(ProcessDisplayOverviewItem.PROCESS_COMMENTS, processDisplay.isOverviewItemVisible(ProcessDisplayOverviewItem.PROCESS_COMMENTS));
			// The default tab is taken from the display only in this branch; the null branch
			// leaves the previous default in place.
			defaultProcessDisplayItem = processDisplay.getDefaultProcessDisplayItem();
		} else {
			// Without a display, only the process overview and task list tabs are shown, while all
			// four overview items are shown.
			taskDisplayItems.put(ProcessDisplayItem.PROCESS_OVERVIEW, true);
			taskDisplayItems.put(ProcessDisplayItem.PROCESS_PROPERTIES, false);
			taskDisplayItems.put(ProcessDisplayItem.AUDIT_TRAIL_SERVICE, false);
			taskDisplayItems.put(ProcessDisplayItem.DOCUMENT_LINKS, false);
			taskDisplayItems.put(ProcessDisplayItem.DOCUMENT_LIST, false);
			taskDisplayItems.put(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS, false);
			taskDisplayItems.put(ProcessDisplayItem.PROCESS_COMMENTS, false);
			taskDisplayItems.put(ProcessDisplayItem.REFERENCING_DOCUMENTS, false);
			taskDisplayItems.put(ProcessDisplayItem.TASKLIST, true);
			taskDisplayItems.put(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE, false);

			overviewDisplayItems.put(ProcessDisplayOverviewItem.DOCUMENT_LIST, true);
			overviewDisplayItems.put(ProcessDisplayOverviewItem.MAIN_DOCUMENT, true);
			overviewDisplayItems.put(ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS, true);
			overviewDisplayItems.put(ProcessDisplayOverviewItem.PROCESS_COMMENTS, true);
		}
	}

	/**
	 * Stores the type, then resolves a display through BpmHelperForCSB for the parent's task and
	 * applies it. The resolved display replaces any display set earlier with setProcessDisplay.
	 */
	public void setProcessDisplayType(final String processDisplayType) {
		this.processDisplayType = processDisplayType;
		processDisplay = BpmHelperForCSB.findProcessDisplay(((DoxisServer) parent.getDoxisServer()).getWebSession(), parent.getTask(), parent);
		setProcessDisplay(processDisplay);
	}

	private void initTabReadOnlyModes() {
		for (final ProcessDisplayItem pdItem : Arrays.asList(ProcessDisplayItem.values())) {
			readOnlyModeMap.put(pdItem, EnumReadonlyMode.STANDARD);
		}
	}
}
