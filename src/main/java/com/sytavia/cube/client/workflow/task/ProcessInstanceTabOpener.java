/*
 * Starts new process instances on the client and shows them in a tab.
 * openProcessClassSelectionDialog asks the BPM service for the selectable process classes and then
 * shows a selection dialog, uses the only class, or reports that none exists. openProcess instead
 * checks that a requested process class id is among the selectable ones. Both paths end in
 * prepareProcessInstance, whose server result opens an external URL in a browser window, runs a
 * scripting action that may stop the flow, or opens the new instance's root task in a TaskTab.
 * When the source is a record tab, that TaskTab is bound to the record's navigation and ribbon.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerInformation;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialog;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class ProcessInstanceTabOpener {

	private ProcessInstanceTabOpener() {
	}

	/**
	 * The opener information built here carries only the opener type, with no navigation tile or
	 * source tab, and the new process opens in the main tabbed workspace.
	 */
	public static void openProcessClassSelectionDialog(BpmTransferObject bpmTransferObject, List<String> structuredObjectIds, ProcessInstanceOpenerType opener) {
		ProcessInstanceOpenerInformation openerInformation = new ProcessInstanceOpenerInformation();
		openerInformation.setProcessInstanceOpenerType(opener);

		openProcessClassSelectionDialog(openerInformation, bpmTransferObject, structuredObjectIds, MainEntryPoint.get().getTabbedWorkSpace());
	}

	public static void openProcessClassSelectionDialog(ProcessInstanceOpenerInformation openerInformation, BpmTransferObject bpmTransferObject, List<String> structuredObjectIds) {
		openProcessClassSelectionDialog(openerInformation, bpmTransferObject, structuredObjectIds, MainEntryPoint.get().getTabbedWorkSpace());
	}

	/**
	 * The opener type and navigation tile from openerInformation are copied into a
	 * ProcessInstanceOpener, because that is the form the service call takes.
	 */
	public static void openProcessClassSelectionDialog(final ProcessInstanceOpenerInformation openerInformation, final BpmTransferObject bpmTransferObject, List<String> structuredObjectIds,
			final CubeTabPanel tabbedWorkSpace) {
		ProcessInstanceOpener processInstanceOpener = new ProcessInstanceOpener();
		processInstanceOpener.setOpenerType(openerInformation.getProcessInstanceOpenerType());
		processInstanceOpener.setNavigationTileInformation(openerInformation.getNavigationTileInformation());

		//show the dialog to choose the process class to create the new process of
		Settings.getBpmService().getProcessClassSelectionDialogInformation(bpmTransferObject, structuredObjectIds, processInstanceOpener, new CubeAsyncCallback<ProcessClassSelectionDialogView>() {
			public void onSuccess(ProcessClassSelectionDialogView dialogInformation) {
				MainEntryPoint.hidePleaseWait();
				// The tile information is put on the view so that it reaches
				// prepareProcessInstance when no dialog is shown.
				dialogInformation.setNavigationTileInformation(openerInformation.getNavigationTileInformation());

				// The dialog is shown only when the server marks it visible and offers at least
				// two classes. A visible dialog with exactly one class falls through to the direct
				// path.
				if (dialogInformation.isDialogVisible() && dialogInformation.getProcessTypes().size() > 1) {
					new ProcessClassSelectionDialog(dialogInformation, bpmTransferObject, openerInformation.getSourceTab(), tabbedWorkSpace).center(); // open
				} else if (!dialogInformation.getProcessTypes().isEmpty()) {
					// With one class and no preset id, that class is chosen, so a single class "A"
					// gives the process type id of "A". With several classes and a hidden dialog,
					// the server's id is used as it is.
					if (dialogInformation.getProcessTypes().size() == 1 && dialogInformation.getProcessTypeId().isEmpty()) {
						dialogInformation.setProcessTypeId(dialogInformation.getProcessTypes().get(0).getId());
					}
					prepareProcessInstance(null, dialogInformation, bpmTransferObject, openerInformation.getSourceTab(), tabbedWorkSpace); // open the process without the dialog
				} else if (dialogInformation.getProcessTypes().isEmpty()) {
					ExceptionDialog.showError(createProcessClassSelectionErrorMessage(openerInformation.getProcessInstanceOpenerType()));
				}
			}
		});
	}

	/**
	 * FOLDER gets the folder-specific message. Every other opener type, null included, gets the
	 * default one.
	 */
	private static String createProcessClassSelectionErrorMessage(ProcessInstanceOpenerType opener) {
		String errorMessage;
		if (ProcessInstanceOpenerType.FOLDER == opener) {
			errorMessage = Intl.getIntl().ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS();
		} else {
			errorMessage = Intl.getIntl().ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT();
		}
		return errorMessage;
	}

	/**
	 * openDialog is null when no dialog was shown. A shown dialog stays open until the server
	 * answers and is hidden only on success.
	 */
	public static void prepareProcessInstance(final ProcessClassSelectionDialog openDialog, final ProcessClassSelectionDialogView dialogInformation, final BpmTransferObject bpmTransferObject,
			final CubeTab sourceTab, final CubeTabPanel tabbedWorkSpace) {
		MainEntryPoint.showPleaseWait(0);
		//create a new process instance with the document and go to it
		Settings.getBpmService().prepareProcessInstance(bpmTransferObject, dialogInformation, new CubeAsyncCallback<ProcessClassSelectionDialogView>() {
			public void onSuccess(ProcessClassSelectionDialogView dialogInformationResult) {

				if (openDialog != null) {
					openDialog.hide();
				}

				MainEntryPoint.hidePleaseWait();

				handlePrepareProcessInstanceOnSuccess(bpmTransferObject, sourceTab, tabbedWorkSpace, dialogInformationResult);
			}
		});
	}

	/**
	 * The result is handled in order of precedence. A non-empty external URL opens a window and no
	 * tab. Otherwise a scripting action runs first and may end the flow. Only then is the root
	 * task opened.
	 */
	protected static void handlePrepareProcessInstanceOnSuccess(BpmTransferObject bpmTransferObject, CubeTab sourceTab, CubeTabPanel tabbedWorkSpace, ProcessClassSelectionDialogView dialogInformationResult) {
		String externalURL = dialogInformationResult.getExternalURL();

		if (externalURL != null && !externalURL.isEmpty()) {
			// Hyphens in the display name are replaced by underscores for the window name, so
			// "Order-12" becomes "Order_12".
			String windowName = dialogInformationResult.getDisplayName().replaceAll("-", "_");
			MainEntryPoint.get().openWindow(externalURL, windowName, CubeWindow.getDefaultFeatures(), false);
		} else {
			if (dialogInformationResult.getScriptingAction() != null && dialogInformationResult.getScriptingAction().getScriptingActionView() != null) {
				// The action runs against the ribbon and the mask renderer that TaskActionsHelper
				// finds from the transfer object.
				CustomRibbonActionHandler.executeBasicAction(dialogInformationResult.getScriptingAction().getScriptingActionView(), TaskActionsHelper.getRibbon(bpmTransferObject),
						TaskActionsHelper.getTaskMaskRendererWhenNotFromList(bpmTransferObject));
				if (dialogInformationResult.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
					return;
				}
			}
			//View the process and open the root node of the newly created process instance
			openNewCreatedProcessInstanceRootTask(dialogInformationResult.getLocalRootTaskId(), dialogInformationResult.getDisplayName(), sourceTab, tabbedWorkSpace);
		}
	}

	/**
	 * The tab is added to the workspace before the record binding and selection, so both act on a
	 * tab that is already attached.
	 */
	private static void openNewCreatedProcessInstanceRootTask(String localRootTaskId, String displayName, final CubeTab sourceTab, CubeTabPanel tabbedWorkSpace) {
		TaskOpenerObject taskOpenerObject = new TaskOpenerObject(localRootTaskId, null, true);
		final TaskTab taskTab = new TaskTab(taskOpenerObject, "", displayName);
		taskTab.setLocalProcessInstanceRootTask(true);
		tabbedWorkSpace.add(taskTab);
		// A record tab keeps the new task tab as its import tab. The listener undoes this when the
		// ribbon is removed: the tab leaves the record's sub tabs, the import tab is cleared, and
		// the navigation is reset to the record's entry.
		if (sourceTab instanceof IRecordTab) {

			final IRecordTab recordTab = (IRecordTab) sourceTab;
			recordTab.getRecordComponent().setImportTaskTab(taskTab);
			taskTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener() {

				@Override
				public void removeRibbon(CubeTab tab) {
					recordTab.getRecordComponent().getSubTabs().remove(taskTab);
					recordTab.getRecordComponent().setImportTaskTab(null);

					taskTab.getNavigation().clearAndAddNavigationTab(recordTab.getRecordComponent().getNavigationTabInfo());
				}

				@Override
				public void showRibbon(CubeTab tab) {
					taskTab.getNavigation().clearAndAddNavigationTab(recordTab.getRecordComponent().getNavigationTabInfo());
					// The task ribbon is added to the navigation only if it is not already there,
					// so showing the ribbon again adds no duplicate entry.
					if (!taskTab.getNavigation().exists(taskTab.getRibbon())) {

						taskTab.getNavigation().addNavigationTab(taskTab.getRibbon(), true);
					}

					recordTab.getRecordComponent().getRecordRibbon().changeState(19);
				}

			});
		}
		if (!(tabbedWorkSpace instanceof CubeTabPanelRoot)) { //if the new tab opens in a new window it should not get the focus
			tabbedWorkSpace.selectTab(taskTab);
		}

		// The filing environment is opened only when the drag-and-drop controller still holds
		// dropped files.
		if (hasDroppedFiles()) {
			//use it only if any file is available
			taskTab.openFilingEnvironment(null, 10, false);
		}
	}

	/**
	 * Checks if any files were dragged on the browser window
	 *  
	 * @return <code>true</code> if any files were dragged on the browser window
	 */
	private static boolean hasDroppedFiles() {
		// Any non-null result counts as dropped files.
		return HTML5DragAndDropController.getDroppedFiles() != null;
	}

	/**
	 * The requested process type id must be non-empty and among the classes the server returns.
	 * Otherwise showErrorProcessClassNotFound reports it and ends the wait indicator shown here.
	 */
	public static void openProcess(final ProcessInstanceOpenerInformation openerInformation, final BpmTransferObject transfer, List<String> structuredObjectIds, final CubeTabPanel tabbedWorkSpace) {
		final String processTypeId = openerInformation.getProcessTypeId();

		if (processTypeId != null && !processTypeId.isEmpty()) {
			MainEntryPoint.showPleaseWait(0);
			ProcessInstanceOpener processInstanceOpener = new ProcessInstanceOpener();
			processInstanceOpener.setOpenerType(openerInformation.getProcessInstanceOpenerType());
			processInstanceOpener.setNavigationTileInformation(openerInformation.getNavigationTileInformation());

			//load the selectable process classes and check that the requested one is among them
			Settings.getBpmService().getProcessClassSelectionDialogInformation(transfer, structuredObjectIds, processInstanceOpener, new CubeAsyncCallback<ProcessClassSelectionDialogView>() {
				public void onSuccess(ProcessClassSelectionDialogView dialogInformation) {

					boolean processClassExists = false;
					// The first class whose id equals processTypeId starts the instance, and the
					// loop breaks so that it starts only once.
					for (ProcessTypeBPM processTypeBPM : dialogInformation.getProcessTypes()) {
						if (processTypeBPM.getId().equals(processTypeId)) {
							executeOpenProcessInstance(openerInformation, transfer, tabbedWorkSpace);
							processClassExists = true;
							break;
						}
					}
					if (!processClassExists) {
						showErrorProcessClassNotFound(processTypeId);
					}
				}
			});
		} else {
			showErrorProcessClassNotFound(processTypeId);
		}
	}

	/**
	 * The new transfer object carries only the current subsession, and no structured object ids
	 * are sent. The navigation tile travels on to the service and the view.
	 */
	public static void openProcessFromNavigationTileAction(String processTypeId, ProcessInstanceOpenerType opener, NavigationTileInformation navigationTileInformation) {

		//parameters for the service
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));

		List<String> structuredObjectIds = new ArrayList<String>();

		ProcessInstanceOpenerInformation openerInformation = new ProcessInstanceOpenerInformation();
		openerInformation.setProcessTypeId(processTypeId);
		openerInformation.setProcessInstanceOpenerType(opener);
		openerInformation.setNavigationTileInformation(navigationTileInformation);

		openProcess(openerInformation, bpmTransferObject, structuredObjectIds, MainEntryPoint.get().getTabbedWorkSpace());
	}

	/**
	 * This works like the tile entry point but always uses the CUSTOM opener type and no
	 * navigation tile.
	 */
	public static void openProcess(String processTypeId) {
		//parameters for the service
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));

		List<String> structuredObjectIds = new ArrayList<String>();

		ProcessInstanceOpenerInformation openerInformation = new ProcessInstanceOpenerInformation();
		openerInformation.setProcessTypeId(processTypeId);
		openerInformation.setProcessInstanceOpenerType(ProcessInstanceOpenerType.CUSTOM);

		openProcess(openerInformation, bpmTransferObject, structuredObjectIds, MainEntryPoint.get().getTabbedWorkSpace());
	}

	/**
	 * A fresh view holds only the type id, the opener type and the tile information, and it goes
	 * to preparation with no dialog to hide.
	 */
	protected static void executeOpenProcessInstance(ProcessInstanceOpenerInformation openerInformation, BpmTransferObject bpmTransferObject, CubeTabPanel tabbedWorkSpace) {
		ProcessClassSelectionDialogView dialogInformation = new ProcessClassSelectionDialogView();
		dialogInformation.setProcessTypeId(openerInformation.getProcessTypeId());
		dialogInformation.setType(openerInformation.getProcessInstanceOpenerType());
		dialogInformation.setNavigationTileInformation(openerInformation.getNavigationTileInformation());

		prepareProcessInstance(null, dialogInformation, bpmTransferObject, openerInformation.getSourceTab(), tabbedWorkSpace); // open the process without the dialog
	}

	private static void showErrorProcessClassNotFound(String processTypeId) {
		// The id is placed into the localized message, so an id "invoice" appears in the text. The
		// message is also logged at DEBUG, and the wait indicator is hidden because both error
		// paths in openProcess leave it shown.
		String errorMessage = MessageFormat.format(Intl.getIntl().ERR_PROCESS_CLASS_NOT_FOUND(), processTypeId);
		ExceptionDialog.showError(errorMessage);
		MainEntryPoint.logError(LogLevel.DEBUG, errorMessage, null);
		MainEntryPoint.hidePleaseWait();
	}
}
