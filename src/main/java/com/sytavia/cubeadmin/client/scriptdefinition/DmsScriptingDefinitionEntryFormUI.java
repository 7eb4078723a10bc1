/*
 * Edits one DMS script definition: it builds the form fields, shows or hides them by script type,
 * fetches server reference data and saves the changed data through ScriptDefinitionHelper. For the
 * BPM service task type it adds a chain of three dependent list boxes: process type, process
 * definition and task definition. Each of these is filled from server data fetched after its
 * parent is chosen. buildRequestingServerData resets and pre-fills that chain, and
 * refreshCsbTaskAddonSettings walks it level by level. The upper two list boxes' change handlers
 * restart the walk at the changed level, and the branches that finish the chain hide the wait
 * overlay.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import static com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes.*;
import static com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.*;

import com.google.gwt.user.client.ui.FocusWidget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.FormManagerBase;
import com.sytavia.cubeadmin.client.scriptdefinition.formmanager.ListBoxFormManager;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.System;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DmsScriptingDefinitionEntryFormUI extends ScriptDefinitionEntryFormDataUIBase<DmsScriptDefinition> implements IsDirtyComponent {

	/**
	 * Types offered by getScriptTypes; the two BPM service types at the end also get the
	 * bpmservice segment in getDefaultScriptNameSpace.
	 */
	public static final BaseObject[] TYPES_ARRAY = new BaseObject[] { TYPE_DMS_CHECKIN, TYPE_DMS_DIRECTORY, TYPE_DMS_DOCUMENT, TYPE_DMS_FILING,
			TYPE_DMS_GLOBAL, TYPE_DMS_HITLIST, TYPE_DMS_KEYCHANGE, TYPE_DMS_LOGIN, TYPE_DMS_SEARCH, TYPE_DMS_PASSWORD, TYPE_DMS_PASSWORDMENU, TYPE_DMS_ROLE, TYPE_DMS_RECORD, TYPE_BPMSERVICE_TASK,
			TYPE_BPMSERVICE_WORKBASKET };

	/**
	 * Returned by getDeprecatedScriptTypes; TYPE_DMS_DISPLAY is not in TYPES_ARRAY, yet
	 * getCurrentSelectedDataType still maps it to DOC_CLASS.
	 */
	public static final List<BaseObject> DEPRECATED_TYPES_ARRAY = Arrays.asList(new BaseObject[] { TYPE_DMS_DISPLAY });

	/**
	 * Names the chain level that triggered a refresh; rebuildAddonListBoxData resets that level's
	 * dependents, and only Init restores stored selections instead of selecting the second list
	 * entry.
	 */
	public enum ChangedAddonField implements IsCubeSerializable {
		Init,
		System,
		ProcessType,
		ProcessDefinition
	}

	/**
	 * BPM task chain list boxes, created in initCustomFields and shown by onChangeType only for
	 * TYPE_BPMSERVICE_TASK.
	 */
	protected ListBoxFormManager bpmServiceProcessTypeListBoxFormManager;
	protected ListBoxFormManager bpmServiceProcessDefinitionListBoxFormManager;
	protected ListBoxFormManager bpmServiceTaskDefinitionListBoxFormManager;

	/**
	 * Loads the DMS script definitions first and passes the inherited initHandler to run once they
	 * are available.
	 */
	public DmsScriptingDefinitionEntryFormUI(String itemId) {
		initData("ScriptingDefinitionDMS", itemId);
		runSaveModeDMSScriptDefinitionsOperation(initHandler, true);
	}

	@Override
	public void initData() {
		// The custom list boxes must exist before the list below is built, otherwise null entries
		// would be added; the list order is the order handed to the base class.
		initCustomFields();

		setPropertyListWithOrder(new ArrayList<FormManagerBase<? extends FocusWidget, ?>>() {

			private static final long serialVersionUID = -6751968798740233369L;
			{
				add(nameTextBoxFromManager);
				add(activeCheckBoxFormManager);
				add(typeListBoxFromManager);
				add(serverListBoxFromManager);
				add(systemListBoxFromManager);
				add(refenceListBoxFormManager);
				add(bpmServiceProcessTypeListBoxFormManager);
				add(bpmServiceProcessDefinitionListBoxFormManager);
				add(bpmServiceTaskDefinitionListBoxFormManager);
				add(classTextBoxFromManager);
			}
		});
	}

	/**
	 * Maps a type id to the kind of reference data it needs, for example TYPE_DMS_HITLIST gives
	 * SEARCH_CLASS; unmatched types such as TYPE_DMS_LOGIN give null and load no reference list.
	 */
	private SelectedDataType getCurrentSelectedDataType(final String type) {
		SelectedDataType currentMode = null;
		if (TYPE_DMS_KEYCHANGE.equalsId(type) || TYPE_DMS_ARCHIVE.equalsId(type) || TYPE_DMS_CHECKIN.equalsId(type) || TYPE_DMS_DISPLAY.equalsId(type) || TYPE_DMS_DOCUMENT.equalsId(type)) {
			currentMode = SelectedDataType.DOC_CLASS;
		} else if (TYPE_DMS_SEARCH.equalsId(type) || TYPE_DMS_HITLIST.equalsId(type) || TYPE_DMS_HITLIST_TOOLBAR.equalsId(type)) {
			currentMode = SelectedDataType.SEARCH_CLASS;
		} else if (TYPE_DMS_FILING.equalsId(type)) {
			currentMode = SelectedDataType.FILING_CLASS;
		} else if (TYPE_DMS_RECORD.equalsId(type)) {
			currentMode = SelectedDataType.RECORD_CLASS;
		} else if (TYPE_DMS_DIRECTORY.equalsId(type)) {
			currentMode = SelectedDataType.DIRECTORY_CLASS;
		} else if (TYPE_BPMSERVICE_TASK.equalsId(type)) {
			currentMode = SelectedDataType.BPM_SERVICE_TASK;
		} else if (TYPE_BPMSERVICE_WORKBASKET.equalsId(type)) {
			currentMode = SelectedDataType.BPM_SERVICE_WORKBASKET;
		}
		return currentMode;
	}

	@Override
	public void buildRequestingServerData(String type, System system, final boolean isInitialization, boolean skipServerData) {
		// Only the BPM task type resets the addon lists, with Init on first load and System on a
		// later system change.
		final boolean isAddonSettingEnable = TYPE_BPMSERVICE_TASK.equalsId(type);
		final ChangedAddonField changeMode = isInitialization ? ChangedAddonField.Init : ChangedAddonField.System;
		if (isAddonSettingEnable) {
			rebuildAddonListBoxData(changeMode);
		}
		final String processType = getCurrentItem().getProcessType();
		final String processDef = getCurrentItem().getProcessDefinition();
		final String taskDef = getCurrentItem().getTaskDefinition();

		// Only on first load are stored values put back, and a dependent list is enabled only if
		// its stored value is non-empty, so an empty definition leaves it disabled.
		if (isInitialization && isAddonSettingEnable) {
			// fill fields with the stored values
			bpmServiceProcessTypeListBoxFormManager.addAndSelectValueWhenNotEmpty(processType);
			bpmServiceProcessDefinitionListBoxFormManager.addAndSelectValueWhenNotEmpty(processDef);
			bpmServiceTaskDefinitionListBoxFormManager.addAndSelectValueWhenNotEmpty(taskDef);
			if (!"".equals(processDef)) {
				bpmServiceProcessDefinitionListBoxFormManager.setEnabled(true);
			}

			if (!"".equals(taskDef)) {
				bpmServiceTaskDefinitionListBoxFormManager.setEnabled(true);
			}

		}

		// The fetch is asynchronous; its handler fills the reference list, and for the BPM task
		// type it continues into the addon chain, which hides the overlay when its last step
		// finishes.
		if (!skipServerData) {
			final SelectedDataType currentMode = getCurrentSelectedDataType(type);
			if (currentMode != null) {
				runRequestedServerData(system, currentMode, null, null, new CubeHandler() {

					@Override
					public void execute() {
						fillReferenceList(system, currentMode, isInitialization);
						if (isAddonSettingEnable) {
							refreshCsbTaskAddonSettings(system, processType, processDef, taskDef, changeMode);
						} else {
							PleaseWaitOverlay.hidePleaseWait();
						}
					}
				});
			} else {
				// With no reference mode, or with the fetch skipped, nothing is pending, so the
				// overlay is hidden at once.
				PleaseWaitOverlay.hidePleaseWait();
			}
		} else {
			PleaseWaitOverlay.hidePleaseWait();
		}
	}

	@Override
	public void save() {
		// Saves only the changed data and runs afterSaveCallBackHandler after the save.
		saveDmsScriptDefinitions(getChangedData(), true, false, afterSaveCallBackHandler, getTransferMode());
	}

	@Override
	public List<DmsScriptDefinition> getScriptList() {
		return getDmsScriptDefintions();
	}

	@Override
	public DmsScriptDefinition getNewItem() {
		return new DmsScriptDefinition();
	}

	@Override
	public BaseObject[] getScriptTypes() {
		return TYPES_ARRAY;
	}

	@Override
	public void onChangeType(String type) {
		// Shows or hides the server, system, reference and BPM list boxes for the chosen type and
		// sets the reference box's title.
		String displayTitle = "";

		final SelectedDataType currentSelectedDataType = getCurrentSelectedDataType(type);

		// Server, system and reference are shown by default; the three BPM lists are shown only
		// for the task type.
		boolean showReference = true, showServer = true, showSystem = true, showProcessType = false, showProcessDefinition = false, showTaskDefinition = false;

		if (currentSelectedDataType == SelectedDataType.DOC_CLASS) {
			displayTitle = Intl.getIntl().adm_documentclass();
		} else if (currentSelectedDataType == SelectedDataType.SEARCH_CLASS) {
			displayTitle = Intl.getIntl().adm_searchclass();
		} else if (currentSelectedDataType == SelectedDataType.FILING_CLASS) {
			displayTitle = Intl.getIntl().adm_filingEnv();
		} else if (currentSelectedDataType == SelectedDataType.RECORD_CLASS) {
			displayTitle = Intl.getIntl().adm_archivefolderclass();
		} else if (currentSelectedDataType == SelectedDataType.DIRECTORY_CLASS) {
			displayTitle = Intl.getIntl().adm_DirectoryClass();
		} else if (currentSelectedDataType == SelectedDataType.BPM_SERVICE_TASK) {
			// The BPM task type uses the process chain instead of a reference list, so
			// displayTitle stays empty.
			showReference = false;
			showProcessType = true;
			showProcessDefinition = true;
			showTaskDefinition = true;
		} else if (currentSelectedDataType == SelectedDataType.BPM_SERVICE_WORKBASKET) {
			displayTitle = Intl.getIntl().adm_script_bpmservice_workbaskets();
		} else {
			// Types without a reference mode, for example TYPE_DMS_LOGIN or TYPE_DMS_GLOBAL, hide
			// the reference list.
			showReference = false;
		}

		// The login type also hides server and system.
		if (TYPE_DMS_LOGIN.equalsId(type)) {
			showSystem = false;
			showServer = false;
		}

		serverListBoxFromManager.updateTableVisibilityData(showServer, "*");
		systemListBoxFromManager.updateTableVisibilityData(showSystem, "*");
		refenceListBoxFormManager.updateTableVisibilityData(showReference, "*");
		refenceListBoxFormManager.setDisplayTitle(displayTitle);

		// CSB task
		bpmServiceProcessTypeListBoxFormManager.updateTableVisibilityData(showProcessType, "*");
		bpmServiceProcessDefinitionListBoxFormManager.updateTableVisibilityData(showProcessDefinition, "*");
		bpmServiceTaskDefinitionListBoxFormManager.updateTableVisibilityData(showTaskDefinition, "*");

	}

	@Override
	public String getDefaultScriptNameSpace(String typeTextFieldValue) {
		// Example: a workbasket type id "x" gives "com.sytavia.evITAWeb.scripting.bpmservice.x." while
		// other types skip the "bpmservice." segment.
		if (TYPE_BPMSERVICE_TASK.equalsId(typeTextFieldValue) || TYPE_BPMSERVICE_WORKBASKET.equalsId(typeTextFieldValue)) {
			typeTextFieldValue = "bpmservice." + typeTextFieldValue;
		}

		return "com.sytavia.evITAWeb.scripting." + typeTextFieldValue + ".";
	}

	/**
	 * Change-handler entry point: it shows the wait overlay, reads the selected system and keeps
	 * only the selections above the changed level.
	 */
	private void refreshCsbTaskAddonSettings(ChangedAddonField type) {
		ScriptDefinitionHelper.showWait();
		final String systemValue = systemListBoxFromManager.getCurrentValue();

		// Example: a ProcessType change keeps the chosen type but blanks the definition, a
		// ProcessDefinition change keeps both, and a System change blanks both; the task is always
		// blank because it is the lowest level.
		final String processType = ChangedAddonField.System == type ? "" : bpmServiceProcessTypeListBoxFormManager.getCurrentValue();
		final String processDef = (ChangedAddonField.System == type || ChangedAddonField.ProcessType == type) ? "" : bpmServiceProcessDefinitionListBoxFormManager.getCurrentValue();
		final String taskDef = "";

		ServersData serverData = ScriptDefinitionHelper.getServersData();
		// If no server data has been loaded, the chain is not refreshed.
		if (serverData != null) {
			refreshCsbTaskAddonSettings(serverData.getSystem(systemValue), processType, processDef, taskDef, type);
		}
	}

	/**
	 * Resets one dependent list to its choose and star entries and disables it until a parent
	 * value is picked.
	 */
	private void rebuildAddonListBox(final ListBoxFormManager listBoxFormManager) {
		listBoxFormManager.clearData();
		listBoxFormManager.addChooseItem();
		listBoxFormManager.addStarItem();
		listBoxFormManager.setEnabled(false);

	}

	private void rebuildAddonListBoxData(ChangedAddonField type) {
		// Init and System reset all three lists, ProcessType resets the definition and task lists,
		// and ProcessDefinition resets only the task list.
		boolean fullReset = ChangedAddonField.Init == type || ChangedAddonField.System == type;

		if (fullReset) {
			bpmServiceProcessTypeListBoxFormManager.rebuildDefaultDataAndSelectStar();
		}

		if (fullReset || ChangedAddonField.ProcessType == type) {
			rebuildAddonListBox(bpmServiceProcessDefinitionListBoxFormManager);
		}

		rebuildAddonListBox(bpmServiceTaskDefinitionListBoxFormManager);
	}

	/**
	 * Fetches level by level, starting at process types for Init or System, at definitions for
	 * ProcessType and at tasks for ProcessDefinition. Each fetch's handler fills its list and then
	 * either continues downward or hides the overlay.
	 */
	private void refreshCsbTaskAddonSettings(final System system, final String processType, final String processDef, final String taskDef, final ChangedAddonField changeMode) {

		// An init or system change was already reset by buildRequestingServerData, so it is not
		// rebuilt twice.
		if (ChangedAddonField.System != changeMode && ChangedAddonField.Init != changeMode) {
			rebuildAddonListBoxData(changeMode);
		}

		// Without a system nothing can be fetched, so the lists stay reset.
		if (system == null) {
			PleaseWaitOverlay.hidePleaseWait();
			return;
		}

		// An empty string, the star and the choose placeholder all count as no selection, so none
		// of them starts a dependent fetch.
		final boolean isProcessTypeIdEmpty = "".equals(processType) || "*".equals(processType) || ListBoxFormManager.CHOOSE_TEXT.equals(processType);
		final boolean isProcessDefIdEmpty = "".equals(processDef) || ListBoxFormManager.CHOOSE_TEXT.equals(processDef) || "*".equals(processDef);
		final boolean isTaskDefinitionIdEmpty = "".equals(taskDef) || ListBoxFormManager.CHOOSE_TEXT.equals(taskDef) || "*".equals(taskDef);

		// Declared before requestProcessDefinition because that handler calls it when restoring a
		// stored definition on Init.
		final CubeHandler requestTaskDefinition = new CubeHandler() {

			@Override
			public void execute() {
				runRequestedServerData(system, SelectedDataType.BPM_SERVICE_TASK_DEFINITION, processType, processDef, new CubeHandler() {

					@Override
					public void execute() {
						List<? extends BaseObject> steps = system.getProcessSteps(processType, processDef);
						bpmServiceTaskDefinitionListBoxFormManager.addBaseObjectsFromList(steps);
						// The task list is enabled only when a process definition is chosen.
						if (!isProcessDefIdEmpty) {
							bpmServiceTaskDefinitionListBoxFormManager.setEnabled(true);
						}

						// On Init a stored task is reselected; otherwise the second entry, the one
						// rebuildAddonListBox adds after the choose entry, is selected.
						if (ChangedAddonField.Init == changeMode && !isTaskDefinitionIdEmpty) {
							bpmServiceTaskDefinitionListBoxFormManager.updateValue(taskDef);
						} else {
							bpmServiceTaskDefinitionListBoxFormManager.selectSecondItem();
						}
						PleaseWaitOverlay.hidePleaseWait();
					}
				});

			}
		};

		final CubeHandler requestProcessDefinition = new CubeHandler() {

			@Override
			public void execute() {
				runRequestedServerData(system, SelectedDataType.BPM_SERVICE_PROCESS_DEFINITION, processType, processDef, new CubeHandler() {

					@Override
					public void execute() {
						List<? extends BaseObject> versions = system.getProcessVersions(processType);
						bpmServiceProcessDefinitionListBoxFormManager.addBaseObjectsFromList(versions);
						bpmServiceProcessDefinitionListBoxFormManager.setEnabled(true);
						// On Init with a stored definition the chain continues to the task level;
						// otherwise it stops here and leaves the task list reset for the user to
						// choose.
						if (ChangedAddonField.Init == changeMode && !isProcessDefIdEmpty) {
							bpmServiceProcessDefinitionListBoxFormManager.updateValue(processDef);
							requestTaskDefinition.execute();
						} else {
							bpmServiceProcessDefinitionListBoxFormManager.selectSecondItem();
							PleaseWaitOverlay.hidePleaseWait();
						}

					}
				});

			}
		};

		// Init and System start at the top by fetching the system's process types.
		if (ChangedAddonField.Init == changeMode || ChangedAddonField.System == changeMode) {
			runRequestedServerData(system, SelectedDataType.BPM_SERVICE_PROCESS_TYPE, null, null, new CubeHandler() {

				@Override
				public void execute() {
					bpmServiceProcessTypeListBoxFormManager.addBaseObjectsFromList(system.getProcessDefinitionList());
					// Example: on Init with stored type P, definition D and task T, this selects
					// P, the definitions handler then selects D, and the task handler selects T
					// before hiding the overlay.
					if (ChangedAddonField.Init == changeMode && !isProcessTypeIdEmpty) {
						bpmServiceProcessTypeListBoxFormManager.updateValue(processType);
						requestProcessDefinition.execute();
					} else {
						bpmServiceProcessTypeListBoxFormManager.selectSecondItem();
						PleaseWaitOverlay.hidePleaseWait();
					}
				}

			});
		} else {
			// A ProcessType change refetches definitions and a ProcessDefinition change refetches
			// tasks; a change to an empty value fetches nothing.
			if (ChangedAddonField.ProcessType == changeMode && !isProcessTypeIdEmpty) {
				requestProcessDefinition.execute();
			} else if (ChangedAddonField.ProcessDefinition == changeMode && !isProcessDefIdEmpty) {
				requestTaskDefinition.execute();
			} else {
				PleaseWaitOverlay.hidePleaseWait();
			}
		}
	}

	private void initCustomFields() {
		// Each of the three list boxes writes its value into the current item with placeholders
		// stored as an empty string, and the upper two restart the chain when their value changes.
		bpmServiceProcessTypeListBoxFormManager = new ListBoxFormManager() {
			{
				setDisplayTitle(Intl.getIntl().adm_script_bpmservice_processtypes());
			}

			@Override
			public void validate(String value) {
				if (checkEmpty(CHOOSE_TEXT)) {

					return;
				}
			}

			@Override
			public void transferDataInObject(String value) {
				// The star is stored as an empty process type.
				if ("*".equals(value)) {
					value = "";
				}

				getCurrentItem().setProcessType(value);
			}

			@Override
			public void onValueChanged(String value) {
				// Refetches definitions, and through them tasks, for the newly chosen process
				// type.
				refreshCsbTaskAddonSettings(ChangedAddonField.ProcessType);
			}
		};

		bpmServiceProcessDefinitionListBoxFormManager = new ListBoxFormManager() {
			{
				setDisplayTitle(Intl.getIntl().adm_processRef());
			}

			@Override
			public void validate(String value) {
			}

			@Override
			public void transferDataInObject(String value) {
				if (CHOOSE_TEXT.equals(value) || "*".equals(value)) {
					value = "";
				}

				getCurrentItem().setProcessDefinition(value);
			}

			@Override
			public void onValueChanged(String value) {
				refreshCsbTaskAddonSettings(ChangedAddonField.ProcessDefinition);
			}
		};

		bpmServiceTaskDefinitionListBoxFormManager = new ListBoxFormManager() {
			{
				setDisplayTitle(Intl.getIntl().adm_Step());
			}

			@Override
			public void validate(String value) {
			}

			@Override
			public void transferDataInObject(String value) {
				if (CHOOSE_TEXT.equals(value) || "*".equals(value)) {
					value = "";
				}

				getCurrentItem().setTaskDefinition(value);
			}

			// The task list is the last level, so a change triggers no further fetch.
			@Override
			public void onValueChanged(String value) {
			}
		};
	}

	@Override
	public List<BaseObject> getDeprecatedScriptTypes() {
		return DEPRECATED_TYPES_ARRAY;
	}
}
