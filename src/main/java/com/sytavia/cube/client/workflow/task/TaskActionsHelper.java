package com.sytavia.cube.client.workflow.task;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.ratings.RateWidget;
import com.sytavia.additionalelements.client.ratings.RatingsPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.listener.gridlistener.EmptyClassicGridListener;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.mask.Workbasket;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.ui.queue.QueueDialog;
import com.sytavia.cube.client.ui.queue.QueueElement;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialog;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialog;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialog;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialog;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialog;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialog;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskstartupreceiver.TaskStartupReceiverDialog;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogSelectOption;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.dialog.SelectionConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static helper for the task (work item) actions of the client: opening, locking, completing,
 * assigning, deleting and the auto open queue. Most operations call the BPM service asynchronously
 * and continue in the callback, so the code after an RPC call runs before its result is known.
 */
public class TaskActionsHelper {
	
	/**
	 * Action names passed to executeWorkbasketTabActionInAllWindows and compared again in
	 * executeWorkbasketTabActionImpl and hasLockStateChanged; both sides must use the same
	 * strings.
	 */
	private static final String UNLOCK = "unlock";
	private static final String LOCK = "lock";
	
	/**
	 * Only static members; no instances.
	 */
	private TaskActionsHelper(){}
	
	/**
	 * Returns the given name, or the localized work item text when the name is null or empty, so a
	 * tab caption is never blank.
	 */
	public static String getWorkItemDisplayName(String displayName) {
		String taskDisplayName = displayName;
		if(taskDisplayName == null || "".equals(taskDisplayName)) {
			taskDisplayName = Intl.getIntl().TXT_WORKITEM();
		}
		return taskDisplayName;
	}
	
	/*
	 * Opens a task by given taskId
	 */
	public static void openTask(final TaskOpenerObject taskOpenerObject) {
		// Runs before the preview and the server call so that both already see the reduced
		// exclusive flag when the user lacks the right to see locks.
		updateExclusiveStateForMissingRights(taskOpenerObject);
		
		if (taskOpenerObject.isPreviewMode()) {
			if (executePreviewByTask(taskOpenerObject)) {
				//The preview has been executed, so we don't need to open the task tab.
				return;
			}
		}
			
		//Check if the Task is already open
		if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskOpenerObject.getTaskId(), 67)) {
			selectTaskReferenceObject(taskOpenerObject);					
			return;
		}
		
		// The wait overlay is hidden on every path of handleGetTaskOpenStateOnSuccess or in the
		// later callbacks, not here.
		MainEntryPoint.showPleaseWait(0);	
		Settings.getBpmService().getTaskOpenState(taskOpenerObject.getTaskId(), MainEntryPoint.get().getCache().getSubSessionName(taskOpenerObject.getTabSession()), taskOpenerObject.getTabSession(), 
				taskOpenerObject.isOpenExclusive(), taskOpenerObject.isCheckExclusiveOpenBasedOnTaskState(), new CubeAsyncCallback<TaskState>() {

					@Override
					public void onSuccess(TaskState result) {
						handleGetTaskOpenStateOnSuccess(result, taskOpenerObject);
					}
		});
	}

	/**
	 * Handles the result of getTaskOpenState RPC.
	 * If the result is ok, then the task tab is constructed and added to the main window.
	 * @param taskOpenerObject
	 */
	protected static void handleGetTaskOpenStateOnSuccess(TaskState wiBasic, final TaskOpenerObject taskOpenerObject) {
		if (wiBasic == null) {
			executeScriptingAndErrorHandlingOnOpen(wiBasic);
			return;
		}
		
		//In case the task should be open exclusively, but the user has no rights, we still can open in read only mode.
		taskOpenerObject.setOpenExclusive(wiBasic.isOpenExclusive());
		
		// A controller for this task may already exist, for example from a preview; keep its state
		// in step with the server result.
		if (GuiObjectControler.doesTasksControllerExistForTaskId(taskOpenerObject.getTaskId())) {
			TasksController.getController(taskOpenerObject.getTaskId()).setTaskState(wiBasic);
		}
		
		// Stops when an init script asks to stop or opens an external URL, or when the task no
		// longer exists; the wait overlay is already hidden then.
		if(executeScriptingAndErrorHandlingOnOpen(wiBasic)) return;
		
		String taskDisplayName = wiBasic.getDisplayName();
		String externalLink = wiBasic.getExternalURL();
		
		// Foreign lock plus an exclusive request: the user must decide. Branch order matters: the
		// current user case is checked inside this branch and again in the next one.
		if (wiBasic.getLockingStatus().isForeignLocked() && taskOpenerObject.isOpenExclusive()) {
			MainEntryPoint.hidePleaseWait();
			
			if (wiBasic.getLockingStatus().isLockedByCurrentUser() ) {
				createLockedByCurrentUserDialogForTaskOpening(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			} else {
				//open readonly when the task is locked by a foreign user
				createLockedByForeignUserDialog(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			}
		} else if(wiBasic.getLockingStatus().isForeignLocked() && wiBasic.getLockingStatus().isLockedByCurrentUser()) {
				MainEntryPoint.hidePleaseWait();
				
				createLockedByCurrentUserDialogForTaskOpening(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
		} else {
			//we should refresh the ui states in case the task is locked by the current user since we just acquired the lock.
			if (taskOpenerObject.isOpenExclusive() && wiBasic.getLockingStatus().isLockedByMe()) {
				executeWorkbasketTabActionInAllWindows(LOCK, taskOpenerObject.getTaskId(), wiBasic.getProcessInstanceId());
			}
			
			openTaskTabOrExternalLink(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
		}
	}

	/**
	 * Returns true when opening must stop. Both checks may apply; a null state is reported as a
	 * deleted task.
	 */
	private static boolean executeScriptingAndErrorHandlingOnOpen(TaskState wiBasic) {
		boolean jscrInitExecuted = false;
		if(wiBasic != null && wiBasic.getOnInitScriptingView() != null) {
			// The init script runs even when the task turns out to be unavailable below.
			CustomRibbonActionHandler.executeBasicAction(wiBasic.getOnInitScriptingView(), null, null);
			if (wiBasic.getOnInitScriptingView().isStopFurtherAction() || wiBasic.getOnInitScriptingView().isExternalURL()) {
				MainEntryPoint.hidePleaseWait();
				jscrInitExecuted = true;
			}
		}
		
		if(wiBasic == null || !wiBasic.isAvailable()) {
			MainEntryPoint.hidePleaseWait();
			ExceptionDialog.showError(Intl.getIntl().TXT_ERR_TASK_DELETED());
			jscrInitExecuted = true;
		}
		
		return jscrInitExecuted;
	}

	/**
	 * The current user doesn't have rights to see locking states, reset the exclusive open state flag. 
	 * @param taskOpenerObject
	 */
	private static void updateExclusiveStateForMissingRights(final TaskOpenerObject taskOpenerObject) {
		// Without the right to see locking states the user could not interpret a lock dialog, so
		// the task is opened without requesting exclusive access.
		if (taskOpenerObject.isOpenExclusive() && !MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskLocked")) {
			taskOpenerObject.setOpenExclusive(false);
		} 
	}

	/**
	 * The current task is already open -> select the reference object to the provided uniqueID.
	 * @param taskOpenerObject
	 */
	private static void selectTaskReferenceObject(final TaskOpenerObject taskOpenerObject) {
		// Nothing to select for a null or empty id; the tab is already open in that case.
		if (taskOpenerObject.getSelectedReferenceObjectId() != null && !taskOpenerObject.getSelectedReferenceObjectId().isEmpty()) {
			selectTaskReferenceObjectOverAllWindows(taskOpenerObject.getTaskId(), taskOpenerObject.getSelectedReferenceObjectId(), taskOpenerObject.getSelectedselectedReferenceType());
		}
	}

	/*
	 * Executes the preview by task if there is an implementation available, in this case the task should not be opened.
	 * 
	 * @return True - when the preview has executed, false - if not.
	 */
	private static boolean executePreviewByTask(final TaskOpenerObject taskOpenerObject) {
		// False when the result list of the tab session has no preview support, so the caller
		// opens a normal tab.
		boolean result = false;
		ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(taskOpenerObject.getTabSession());
		
		if (resultComponent instanceof ResultComponentWithPreview) {
			result = ((ResultComponentWithPreview)resultComponent).previewByTask(taskOpenerObject.getTaskId(), taskOpenerObject.getGridMapping(), taskOpenerObject.isOpenExclusive(),
					taskOpenerObject.isCtrlPressed(), taskOpenerObject.getTabSession(), taskOpenerObject.getCustomDialogType());
		}
		
		return result;
	}

	/**
	 * Opens the task tab. 
	 * @param taskOpenerObject
	 * @param wiBasic
	 * @param taskDisplayName
	 * @param externalLink
	 */
	private static void openTaskTabOrExternalLink(final TaskOpenerObject taskOpenerObject, TaskState wiBasic, String taskDisplayName,
			String externalLink) {
		// A non empty external URL replaces the task tab entirely.
		if (isExternalLink(externalLink)) {
			openExternalLink(taskOpenerObject, externalLink);
		} else {
			// Only the root panel tracks the Ctrl state, which affects how the new tab is added.
			if (taskOpenerObject.getTabContainer() instanceof CubeTabPanelRoot) {
				((CubeTabPanelRoot)taskOpenerObject.getTabContainer()).setCtrlPressed(taskOpenerObject.isCtrlPressed());
			}
			
			TaskTab taskTab = new TaskTab(taskOpenerObject, wiBasic.getProcessInstanceId(), getWorkItemDisplayName(taskDisplayName));
			taskOpenerObject.getTabContainer().add(taskTab);
		}
	}
	
	/**
	 * Checks if the task should be open in a new window. 
	 */
	private static boolean isExternalLink(String externalLink) {
		// Null and the empty string both mean no external link.
		return externalLink != null && !"".equals(externalLink);
	}
	
	/**
	 * Updates the task state on the server and opens the external link in a new window.
	 */
	private static void openExternalLink(final TaskOpenerObject taskOpenerObject, final String externalLink) {
		// The server state is updated first; the window is opened only after success, so a failed
		// update opens nothing.
		Settings.getBpmService().updateTaskStateOnOpenExternalLink(taskOpenerObject.getTaskId(), 
				MainEntryPoint.get().getCache().getSubSessionName(taskOpenerObject.getTabSession()), taskOpenerObject.isOpenExclusive(), new CubeAsyncCallback<Void>() {
			@Override
			public void onSuccess(Void v) {
				MainEntryPoint.hidePleaseWait();
				// Dashes are replaced because the task id is used as the window name, so reopening
				// the same task targets the same window.
				String name = taskOpenerObject.getTaskId().replaceAll("-", "_");
				MainEntryPoint.get().openWindow(externalLink, name, CubeWindow.getDefaultFeatures(), false);
			}
		});
	}
	
	/**
	 * Inform the user that the task is locked by another user and ask if he wants to 
	 * open it as read only.
	 * 
	 * @param taskOpenerObject
	 * @param wiBasic
	 * @param taskDisplayName
	 */
	private static void createLockedByForeignUserDialog(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		// Falls back to the generic confirmation title when the task has no display name.
		String dialogTitle = Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE();
		if(null != taskDisplayName && !"".equals(taskDisplayName)) {
			dialogTitle = taskDisplayName;
		}
		String message = Intl.getIntl().TXT_WI_LOCKED_BY_USER() + " " 
				+ wiBasic.getLockingStatus().getLockingUser().getDisplayName() + ".\n\n"
				+ Intl.getIntl().TXT_OPEN_READONLY_WI();
		
		// Confirming opens read only; cancelling leaves the task closed.
		ConfirmDialog openReadonlyBox = new ConfirmDialog(dialogTitle, message) {
			@Override
			public void onConfirm() {
				hide();
				// Read only is forced so the tab does not try to take the foreign lock.
				taskOpenerObject.setOpenExclusive(false);
				openTaskTabOrExternalLink(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			}
		};
		openReadonlyBox.center();
	}
	
	/**
	 * Inform the user that the task is locked by him and asks him
	 * if he wants to.<br>
	 * <ul>
	 * 	<li>Open Readonly
	 * 	<li>Release Lock
	 * 	<li>Release Lock and Edit
	 * </ul>
	 *  
	 * @param taskOpenerObject
	 * @param wiBasic
	 * @param taskDisplayName
	 * @param externalLink
	 */
	private static void createLockedByCurrentUserDialogForTaskOpening(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		// The options appear in the dialog in the order they are added to the list below.
		CubeDialogSelectOption openReleaseLockAndLockOption = createReleaseAndLockOption(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
		CubeDialogSelectOption openReleaseLockOption = createReleaseOption(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
		CubeDialogSelectOption openReadOnlyOption = createReadOnlyOption(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
		
		List<CubeDialogSelectOption> options = new LinkedList<CubeDialogSelectOption>();
		options.add(openReleaseLockAndLockOption);
		options.add(openReleaseLockOption);
		options.add(openReadOnlyOption);

		String dialogTitle = Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE();
		if(null != taskDisplayName && !taskDisplayName.isEmpty()) {
			dialogTitle = taskDisplayName;
		}
		String message = Intl.getIntl().TXT_WI_LOCKED_BY_CURRENT_USER();

		// The last argument is passed through to the selection dialog.
		SelectionConfirmDialog selectDialog = new SelectionConfirmDialog(dialogTitle, message, options, true);
		selectDialog.setTextImage(HelperImages.getImages().warning().createImage());
		selectDialog.center();
	}
	
	/**
	 * Creates the option 'Release and lock'.
	 * 
	 * @param wiBasic
	 * @return the created option.
	 */
	private static CubeDialogSelectOption createReleaseAndLockOption(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		final String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_RELEASE_AND_LOCK();
		String optionText = Intl.getIntl().TXT_DIALOG_RELEASE_AND_LOCK();
		String infoText = Intl.getIntl().TXT_DIALOG_RELEASE_AND_LOCK_INFO();
		
		CubeDialogSelectOption openReadonlyOption = new CubeDialogSelectOption() {
			@Override
			public void onClickEvent() {
				// Set before the release call; handleLockReleaseAndOpenTask reads the flag when it
				// opens the tab.
				taskOpenerObject.setOpenExclusive(true);
				handleLockReleaseAndOpenTask(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			}
		};
		openReadonlyOption.setText(optionText);
		openReadonlyOption.setInfoText(infoText);
		openReadonlyOption.setGuiResourceId(guiResourceId);
		
		return openReadonlyOption;
	}
	
	/**
	 * Creates the option 'Release lock'.
	 * 
	 * @param wiBasic
	 * @return the created option.
	 */
	private static CubeDialogSelectOption createReleaseOption(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		final String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_RELEASE();
		String optionText = Intl.getIntl().TXT_DIALOG_RELEASE_LOCK();
		String infoText = Intl.getIntl().TXT_DIALOG_RELEASE_LOCK_INFO();
		
		CubeDialogSelectOption openReadonlyOption = new CubeDialogSelectOption() {
			@Override
			public void onClickEvent() {
				taskOpenerObject.setOpenExclusive(false);
				handleLockReleaseAndOpenTask(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			}
		};
		openReadonlyOption.setText(optionText);
		openReadonlyOption.setInfoText(infoText);
		openReadonlyOption.setGuiResourceId(guiResourceId);
		
		return openReadonlyOption;
	}
	
	/**
	 * Creates the option 'Open readonly'.
	 * 
	 * @param wiBasic
	 * @return the created option.
	 */
	private static CubeDialogSelectOption createReadOnlyOption(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		final String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY();
		String optionText = Intl.getIntl().TXT_DIALOG_OPEN_READ_ONLY();
		String infoText = Intl.getIntl().TXT_DIALOG_OPEN_READ_ONLY_INFO();
		
		CubeDialogSelectOption openReadonlyOption = new CubeDialogSelectOption() {
			@Override
			public void onClickEvent() {
				taskOpenerObject.setOpenExclusive(false);
				openTaskTabOrExternalLink(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
			}
		};
		openReadonlyOption.setText(optionText);
		openReadonlyOption.setInfoText(infoText);
		openReadonlyOption.setGuiResourceId(guiResourceId);
		
		return openReadonlyOption;
	}
	
	/**
	 * Releases the old lock and opens the task.
	 * @param taskOpenerObject
	 * @param wiBasic
	 * @param taskDisplayName
	 * @param externalLink
	 */
	private static void handleLockReleaseAndOpenTask(final TaskOpenerObject taskOpenerObject, final TaskState wiBasic, final String taskDisplayName, final String externalLink) {
		// Releases the lock on the server; the task is opened only when the server reports the
		// release as successful.
		MainEntryPoint.showPleaseWait(0);
		final String taskId = taskOpenerObject.getTaskId();
		final String tabSession = taskOpenerObject.getTabSession();
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		Settings.getBpmService().releaseLock(taskId, subSession, tabSession, new CubeAsyncCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean releasedLockWithoutException) {
				MainEntryPoint.hidePleaseWait();
				
				// A false result means the lock stays; the task is not opened and an error is
				// shown instead.
				if (releasedLockWithoutException) {
					//The release was successful, so we need to update the current result lists with the new information.
					GridHelper.refreshInformationTransferObjectsForGridRow(tabSession, taskId);
					
					openTaskTabOrExternalLink(taskOpenerObject, wiBasic, taskDisplayName, externalLink);
				} else {
					ExceptionDialog.showError(Intl.getIntl().TXT_UNLOCK_UNABLE());
				}
			}
		});
	}
	
	/**
	 * !!!DANGER!!! Native JAVA Script method.
	 * Same as selectTaskReferenceObject but it should be executed over all browser windows
	 * @param taskId
	 * @param referenceObjectId
	 * @param referenceType
	 */
	private native static void selectTaskReferenceObjectOverAllWindows(String taskId, String referenceObjectId, int referenceType)
	/*-{
		var selectTaskReferenceObjectFunction = function(win) {
			if (!win || win.closed) {
				return;
			}
			if(win.selectReferenceObject) {
				win.selectReferenceObject(taskId, referenceObjectId, referenceType);
			}			
			for (var i = 0; i < win.frames.length; i++) {
				selectTaskReferenceObjectFunction(win.frames[i]);
			}				
		};
		
		var rootWindow = $wnd;
		for (var i = 0; i < 10; i++) {
			if (!rootWindow.opener) {
				break;
			}
			rootWindow = rootWindow.opener;
		}
		
		selectTaskReferenceObjectFunction(rootWindow);
	}-*/;
	
	/**
	 * Selects the reference object with the provided uniqueID.
	 * 
	 * Static Helper to be able to call from JSNI.
	 * 
	 * @param taskId
	 * @param referenceObjectId
	 * @param referenceType
	 */
	public static void selectReferenceObject(String taskId, String referenceObjectId, int referenceType) {
		if (referenceObjectId != null && !referenceObjectId.isEmpty()) {
			for (CubeTab taskTab : MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs()) {
				if (taskTab instanceof TaskTab) {
					TaskTab taskTabImpl = (TaskTab) taskTab;
					// The stored task id must not be null here, since equals is called on it.
					if (taskTabImpl.getTaskId().equals(taskId)) {
						taskTabImpl.selectReferenceObjectByUniqueId(referenceObjectId, referenceType);
					}
				}
			}
		}
	}
	
	/**
	 * Gets the parent object of the given tabSession.
	 * @param tabSession - The tabSession for which we need the parentObject
	 * @return the parent object, or null if there is none.
	 */
	public static InformationObject getParentObject(String tabSession) {
		if (tabSession != null) { 
			CubeTab tab = CubeTab.getCubeTab(tabSession);
			String parentId = null;
			String nodeId = null;
			int type = -1;
			if(tab instanceof IRecordTab) {
				RecordComponent recordComponent = ((IRecordTab)tab).getRecordComponent();
				parentId = recordComponent.getRecordObject().getId();
				// The record branch assumes a selected node exists; the directory branch allows a
				// null current node.
				nodeId = recordComponent.getSelectedRecordNode().getNodeId();
				type = 3;
			} else if(tab instanceof DirectoryTab) {
				parentId = ((DirectoryTab)tab).getDirectory().getId();
				if (((DirectoryTab)tab).getCurrentNode() != null) {
					nodeId = ((DirectoryTab)tab).getCurrentNode().getNodeId();
				}
				type = 7;
			} else if(tab instanceof TaskOverviewTab) {
				parentId = ((TaskOverviewTab)tab).getTaskClientObject().getId();
				type = 6;
			} else if(tab instanceof SubtasksTab) {
				// Subtask and information object tabs use the id of their owning task tab, not an
				// id of their own.
				parentId = ((SubtasksTab)tab).getTaskTab().getTaskId();
				type = 6;
			} else if(tab instanceof TaskInformationObjects) {
				parentId = ((TaskInformationObjects)tab).getTaskTab().getTaskId();
				type = 6;
			}
			if(parentId != null) {
				InformationObject parentObject = new InformationObject();
				parentObject.setId(parentId);
				parentObject.setSelectedNode(nodeId);
				parentObject.setType(type);
				return parentObject;
			}
		}
		return null;
	}
	
	/**
	 * Checks if some of the TaskTab elements are dirty.
	 * 
	 * @param taskTab
	 * @return true - if something is dirty, otherwise false.
	 */
	public static boolean isDirtyOnClientSide(TaskTab taskTab) {
		if (taskTab != null && !ContentCleanUpController.isDirtyCheckSkipped(taskTab)) {
			if(isExternalConfigurationTabDirty(taskTab)) {
				return true;
			} else if(isOverviewTabDirty(taskTab)) {
				return true;
			} else if(isCommentsTabDirty(taskTab)) {
				return true;
			} else if(isRatingsTabDirty(taskTab)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param taskTab
	 */
	private static boolean isExternalConfigurationTabDirty(TaskTab taskTab) {
		// Null entries in the list are tolerated; the list itself must not be null.
		List<ExternalConfigurationTab> externalList = taskTab.getSubTabsPanel().getExternalConfigurationTabs();
		for (ExternalConfigurationTab tab : externalList) {
			if(tab != null && tab.isDirty()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * @param taskTab
	 */
	private static boolean isRatingsTabDirty(TaskTab taskTab) {
		RatingsTab ratingsTab = taskTab.getRatingsTab();
		if(ratingsTab != null) {
			RatingsPanel ratingsPanel = ratingsTab.getRatingsPanel();
			if (ratingsPanel != null) {
				RateWidget rateWidget = ratingsPanel.getRateWidget();
				if (rateWidget != null) {
					return rateWidget.isDirty();
				}
			}
		}
		
		return false;
	}

	/**
	 * @param taskTab
	 */
	private static boolean isCommentsTabDirty(TaskTab taskTab) {
		// Only an unsaved feed editor counts; a missing feeds panel counts as not dirty.
		CommentTab commentTab = taskTab.getCommentTab();
		if(commentTab != null) {
			FeedsPanel feedsPanel = commentTab.getFeedsPanel();
			return feedsPanel != null && feedsPanel.isEditorDirty();
		}
		return false;
	}

	/**
	 * @param taskTab
	 */
	private static boolean isOverviewTabDirty(TaskTab taskTab) {
		// Both the metadata mask and the overview feed editor can hold unsaved input.
		TaskOverviewTab taskOverviewTab = taskTab.getTaskOverviewTab();
		if(taskOverviewTab != null) {
			TaskMetadataTab taskMetadataTab = taskOverviewTab.getTaskMetadataTab();
			if(taskMetadataTab != null && taskMetadataTab.isDirty()) {
				return true;
			}
			FeedsPanel feedsPanel = taskOverviewTab.getFeedsPanel();
			if (feedsPanel != null && feedsPanel.isEditorDirty()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Completes a task by specific decision with a workbasket. 
	 * @param decision 
	 * @param bpmTransferObject
	 * @param taskStates
	 * @param showDialog
	 */
	public static void completeTaskWithWorkBasket(final Decision decision, final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates, final boolean showDialog) {
		
		if(showDialogIfNotFromTaskTabButTaskIsOpen(bpmTransferObject)) {
			return;
		}
		
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getTaskCompleteDialogInformation(bpmTransferObject, decision, showDialog, new AsyncCallback<TaskCompleteDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(final TaskCompleteDialogView taskCompleteDialogView) {
				ScriptingActionView actionView = taskCompleteDialogView == null || taskCompleteDialogView.getScriptingAction() == null? null : taskCompleteDialogView.getScriptingAction().getScriptingActionView();
				// The first handler continues with the dialog or the completion; the second
				// restarts this whole method, so the server is asked again, for example after the
				// script changed something.
				executeOperationWithScriptingHandling(bpmTransferObject, actionView, unused -> handleTaskCompleteDialogInformationOnSuccess(bpmTransferObject, taskStates, taskCompleteDialogView), 
						unused ->  completeTaskWithWorkBasket(decision, bpmTransferObject, taskStates, showDialog) );
			}
		});
	}
	
	/**
	 * Executes the used scripting action, if existing, otherwise directly the operation.
	 * @param bpmTransferObject
	 * @param scriptingAction
	 */
	private static void executeOperationWithScriptingHandling(BpmTransferObject bpmTransferObject, ScriptingActionView scriptingAction, CustomRibbonActionHandler.AfterExecutionHandlerScripting continueHandler, CustomRibbonActionHandler.AfterExecutionHandlerScripting stopScriptingHandler) {
		NavigationIcons ribbon = getRibbon(bpmTransferObject);
		MaskRenderer maskRenderer = getTaskMaskRendererWhenNotFromList(bpmTransferObject);
		
		CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptingAction, ribbon, maskRenderer, continueHandler, stopScriptingHandler);		
	}

	/**
	 * Handles the result of getTaskCompleteDialogInformation RPC.
	 * <br>
	 * If the user can skip the dialog, then complete is directly called on the server,
	 * otherwise the complete task dialog is shown.
	 * @param bpmTransferObject
	 * @param taskStates
	 * @param taskCompleteDialogView
	 */
	protected static void handleTaskCompleteDialogInformationOnSuccess(BpmTransferObject bpmTransferObject, List<TaskState> taskStates, TaskCompleteDialogView taskCompleteDialogView) {
		if(taskCompleteDialogView.getScriptingAction() != null && taskCompleteDialogView.getScriptingAction().getScriptingActionView() != null) {
			MainEntryPoint.hidePleaseWait();
			if(!bpmTransferObject.isFromList()) {
				// Only a task tab has a mask to update; the first task id identifies it.
				updateMetaDataMask(taskCompleteDialogView.getScriptingAction(), bpmTransferObject.getTaskIds().get(0));
			}
		}
		
		if (taskCompleteDialogView.isDialogVisible()) {
			MainEntryPoint.hidePleaseWait();
			taskCompleteDialogView.setDialogCaption(MessageFormat.format(Intl.getIntl().TXT_DLG_TASK_COMPLETE(), taskCompleteDialogView.getTaskDisplayName()));
			new TaskCompleteDialog(taskCompleteDialogView, bpmTransferObject, taskStates).center();						
		} else {
			// Without a dialog the completion starts directly with the server supplied defaults.
			complete(taskCompleteDialogView, bpmTransferObject);
		}
	}
	
	/**
	 * Completes the task. If a task tab is open for the task, its client state
	 * is saved before.
	 * 
	 * @param taskCompleteDialogView
	 * @param bpmTransferObject
	 */
	public static void complete(final TaskCompleteDialogView taskCompleteDialogView, final BpmTransferObject bpmTransferObject) {
		saveClientStateIfTaskTabExisitsAndExecuteAction(bpmTransferObject, taskCompleteDialogView, new CubeHandler() {

			@Override
			public void execute() {
				completeExecution(taskCompleteDialogView, bpmTransferObject);
			}
		}, null);
	}
	
	/**
	 * Completes the task by calling the server.
	 * 
	 * @param taskCompleteDialogView
	 * @param bpmTransferObject
	 */
	private static void completeExecution(final TaskCompleteDialogView taskCompleteDialogView, final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		// Receiver lists are emptied before the request; for a dialog view they then no longer
		// reach the server.
		clearReceiverListsAfterDialog(taskCompleteDialogView);
		
		Settings.getBpmService().complete(bpmTransferObject, taskCompleteDialogView, new AsyncCallback<TaskCompleteDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(TaskCompleteDialogView dialogView) {
				MainEntryPoint.hidePleaseWait();
				handleCompleteOnSuccess(bpmTransferObject, dialogView);
			}
		});
	}

	/**
	 * Clears the receiver list after the task complete dialog.
	 * 
	 * @param taskCompleteDialogView
	 */
	private static void clearReceiverListsAfterDialog(TaskCompleteDialogView taskCompleteDialogView) {
		taskCompleteDialogView.getToReceivers().clear();
		taskCompleteDialogView.getCcReceivers().clear();
	}
	
	/**
	 * Handles the result of complete()
	 * <br>
	 * Updates the task client object and refresh the ui, in case multiple tasks was
	 * selected the tabs are updated.
	 * @param bpmTransferObject 
	 * @param taskCompleteDialogView
	 */
	protected static void handleCompleteOnSuccess(BpmTransferObject bpmTransferObject, TaskCompleteDialogView taskCompleteDialogView) {
		if (hasErrors(taskCompleteDialogView)) {
			showErrors(taskCompleteDialogView);
		} else {
			boolean scriptingClosesTab = false;
			if(executeScriptingAction(bpmTransferObject, taskCompleteDialogView.getScriptingAction())) {
				return;
			} else if (taskCompleteDialogView.getScriptingAction() != null && taskCompleteDialogView.getScriptingAction().getScriptingActionView() != null) {
				ScriptingActionView scriptingActionView = taskCompleteDialogView.getScriptingAction().getScriptingActionView();
				// When the script closes the tab, updateAfterCompleteOrAssign must not close or
				// refresh it a second time.
				scriptingClosesTab = scriptingActionView.isCloseTab() || scriptingActionView.isCloseTabWithoutDirtyCheck();
			}
			
			boolean closeOnTaskComplete = MainEntryPoint.get().getCache().getUserPreferences(bpmTransferObject.getSubsession()).isCloseOnTaskComplete();
			updateAfterCompleteOrAssign(bpmTransferObject, taskCompleteDialogView.getTaskClientObject(), closeOnTaskComplete, scriptingClosesTab);
		}
	}

	/**
	 * Reassigns the task by using the selected information in the dialog.
	 * <br>
	 * In case of an exception the exception dialog is opened.
	 * 
	 * @param openDialog
	 * @param taskReassignView
	 * @param bpmTransferObject
	 */
	public static void assign(final TaskReassignDialog openDialog, final TaskReassignDialogView taskReassignView, final BpmTransferObject bpmTransferObject) {
		saveClientStateIfTaskTabExisitsAndExecuteAction(bpmTransferObject, taskReassignView, new CubeHandler() {
			
			@Override
			public void execute() {
				assignExecution(openDialog, taskReassignView, bpmTransferObject);
			}
		}, null);
	}
	
	/**
	 * Calls Assign on server.
	 * 
	 * @param bpmTransferObject 
	 * @param taskReassignView 
	 * @param openDialog 
	 */
	private static void assignExecution(final TaskReassignDialog openDialog, final TaskReassignDialogView taskReassignView, final BpmTransferObject bpmTransferObject) {
		Settings.getBpmService().assign(bpmTransferObject, taskReassignView, new AsyncCallback<TaskReassignDialogView>() {			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				if (openDialog != null) {
					openDialog.hide();
				}
			}

			@Override
			public void onSuccess(TaskReassignDialogView taskReassignDialogView) {
				MainEntryPoint.hidePleaseWait();
				if (openDialog != null) {
					openDialog.hide();
				}
				handleAssignOnSuccess(bpmTransferObject, taskReassignDialogView);
			}
		});
	}
	
	/**
	 * Saves the client state of the open task tab and executes the action, if no
	 * task tab is open the action is executed directly.
	 * @param bpmTransferObject
	 * @param taskControllerView
	 * @param handler
	 * @param externalAction
	 */
	private static void saveClientStateIfTaskTabExisitsAndExecuteAction(BpmTransferObject bpmTransferObject, BpmDialogView taskControllerView, CubeHandler handler, CubeHandler externalAction) {
		// Only the first task id is used to find an open tab; further ids in a multi selection are
		// not saved.
		TaskTab taskTab = getTaskTabFromCubeTabs(bpmTransferObject.getTaskIds().get(0));
		if (taskTab != null) {
			// The first argument is passed through to the tab's save method.
			taskTab.saveClientStatAndExecuteAction(true, taskControllerView, handler, externalAction);
		} else {
			//execute the action which handles the client update directly.
			handler.executeHandler();
		}
	}

	/**
	 * Handles the result of the assign method.
	 * <br>
	 * The workItem is closed or the client state is updated depending on the user settings.
	 * @param bpmTransferObject 
	 * @param taskReassignDialogView
	 */
	protected static void handleAssignOnSuccess(BpmTransferObject bpmTransferObject, TaskReassignDialogView taskReassignDialogView) {
		if (hasErrors(taskReassignDialogView)) {
			showErrors(taskReassignDialogView);
		} else {
			boolean scriptingClosesTab = false;
			if(executeScriptingAction(bpmTransferObject, taskReassignDialogView.getScriptingAction())) {
				return;
			} else if (taskReassignDialogView.getScriptingAction() != null && taskReassignDialogView.getScriptingAction().getScriptingActionView() != null) {
				ScriptingActionView scriptingActionView = taskReassignDialogView.getScriptingAction().getScriptingActionView();
				scriptingClosesTab = scriptingActionView.isCloseTab() || scriptingActionView.isCloseTabWithoutDirtyCheck();
			}
			
			boolean closeOnTaskAssign = MainEntryPoint.get().getCache().getUserPreferences(bpmTransferObject.getSubsession()).isCloseOnTaskAssign();
			updateAfterCompleteOrAssign(bpmTransferObject, taskReassignDialogView.getTaskClientObject(), closeOnTaskAssign, scriptingClosesTab);
		}
	}
	
	/**
	 * Refresh not opener tab but the already open task tab
	 * @param bpmTransferObject
	 * @param taskClientObject
	 * @param closeOnComplete
	 * @param scriptingClosesTab
	 */
	private static void updateAfterCompleteOrAssign(BpmTransferObject bpmTransferObject, TaskClientObject taskClientObject, boolean closeOnComplete, boolean scriptingClosesTab) {
		TaskTab taskTab = getTaskTabFromCubeTabs(bpmTransferObject.getTaskIds().get(0));
		if (taskTab != null) {
			taskTab.updateClientStateAfterSuccessfullCommit(taskClientObject);
		}
		
		updateAfterCompleteOrAssign(bpmTransferObject, closeOnComplete, scriptingClosesTab);
	}
	
	
	/**
	 * Sends a copy of the task.
	 * <br>
	 * In case of an exception the exception dialog is opened.
	 * 
	 * @param openDialog the dialog.
	 * @param taskSendCCView the Task Send view.
	 * @param bpmTransferObject  BpmTransferObejct containing information of the task.
	 */
	public static void sendCc(final TaskSendCcDialog openDialog, final TaskSendCcDialogView taskSendCCView, final BpmTransferObject bpmTransferObject) {
		Settings.getBpmService().sendCc(bpmTransferObject, taskSendCCView, new AsyncCallback<TaskSendCcDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				if(openDialog != null) {
					openDialog.hide();
				}
			}

			@Override
			public void onSuccess(TaskSendCcDialogView taskSendCcDialogView) {
				MainEntryPoint.hidePleaseWait();
				if(openDialog != null) {
					openDialog.hide();
				}
				executeScriptingAction(bpmTransferObject, taskSendCcDialogView.getScriptingAction());
			}
		});
	}

	/**
	 *	Executes the action in the workbasket on all open windows.
	 * 
	 * @param action
	 */
	public static void executeWorkbasketTabActionInAllWindows(String action, String taskId, String processInstanceId) {
		// All three values are required; updateOpenTaskTabs passes an empty process instance id,
		// which satisfies this check.
		if (action != null && taskId != null && processInstanceId != null) {
			WorkbasketTab.executeCustomFunctionInAllWindows(createExecuteWorkbasketTabActionFunction(action, taskId, processInstanceId));
		}
	}
	
	/**
	 * !!!DANGER!!! Native JAVA Script method.
	 * Creates the the custom function to execute.
	 * @param action
	 * @return
	 */
	private native static JavaScriptObject createExecuteWorkbasketTabActionFunction(String action, String taskId, String processInstanceId)
	/*-{
		var executeWorkbasketTabActionFunction = function() {
			if ($wnd && $wnd.executeWorkbasketTabActionImpl) {
				$wnd.executeWorkbasketTabActionImpl(action, taskId, processInstanceId);			
			}
		};
		
		return executeWorkbasketTabActionFunction;
	}-*/;
	
	/**
	 * Executes the closing of tabs on all open windows (taskIds and processInstanceIds are mutually exclusive). 
	 * 
	 * @param taskIds
	 * @param processInstanceIds
	 */
	public static void executeWorkbasketCloseTabActionInAllWindows(CrossVector<String> taskIds, CrossVector<String> processInstanceIds) {
		JsArrayString taskJsIds = null;
		JsArrayString pinstIds = null;
		if (taskIds != null && !taskIds.isEmpty()) {
			taskJsIds = StringHelper.toJsArrayString(taskIds);
		} else if (processInstanceIds != null && !processInstanceIds.isEmpty()) {
			pinstIds = StringHelper.toJsArrayString(processInstanceIds);
		}
		
		WorkbasketTab.executeCustomFunctionInAllWindows(createExecuteWorkbasketCloseTabActionFunction(taskJsIds, pinstIds));
	}
	
	/**
	 * Creates the function which should be executed over all windows.
	 * 
	 * @param taskJsIds
	 * @return
	 */
	private native static JavaScriptObject createExecuteWorkbasketCloseTabActionFunction(JsArrayString taskJsIds, JsArrayString pinstIds)
	/*-{
		var executeWorkbasketCloseTabActionFunction = function() {
			if ($wnd && $wnd.executeWorkbasketCloseTabActionImpl != null) {
				$wnd.executeWorkbasketCloseTabActionImpl(taskJsIds, pinstIds);			
			}
		};
		
		return executeWorkbasketCloseTabActionFunction;
	}-*/;
	
	/**
	 * Called from JavaScript.
	 * Executes logic on all task tabs in all open browser windows.
	 * 
	 * @param action - the action to execute
	 * @param taskId
	 * @param processInstanceId
	 */
	private static void executeWorkbasketTabActionImpl(String action, String taskId, String processInstanceId) {
		if (LOCK.equals(action) || UNLOCK.equals(action)) {
			executeLockUnlockAction(action, processInstanceId, taskId);
		} else if ("updateTaskClientObject".equals(action)) {
			executeUpdateTaskClientObjectAction(taskId);
		} else if ("save".equals(action)) {
			executeUpdateRefreshTaskClientObjectsAction(processInstanceId, taskId);
		} else if ("updateAfterRightsChange".equals(action)) {
			executeUpdateAfterRightsChange(processInstanceId);
		}
	}
	
	/**
	 * Called from JavaScript.
	 * Executes closing tabs.
	 * 
	 * @param taskJsIds
	 * @param pinstIds
	 */
	private static void executeWorkbasketCloseTabActionImpl(JsArrayString taskJsIds, JsArrayString pinstIds) {
		if (taskJsIds != null) {
			executeCloseAfterTaskDeletion(StringHelper.toList(taskJsIds));
		} else if (pinstIds != null) {
			executeCloseAfterPiDeletion(StringHelper.toList(pinstIds));
		}
	}

	/**
	 * Force to close all task tabs, which belongs to the same processInstance.
	 * The task tabs should implicitly show the dirty dialog. 
	 * @param processInstanceIds
	 */
	private static void executeCloseAfterPiDeletion(List<String> processInstanceIds) {
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		
		List<CubeTab> cubeTabs = new ArrayList<CubeTab>();
		for (CubeTab cubeTab : tabboedWorkSpace.getCubeTabs()) {
			if (cubeTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) cubeTab;
				boolean processInstanceExists = false;
				for( String processInstanceId : processInstanceIds) {
					if (processInstanceId.equals(taskTab.getProcessInstanceId()) ) {
						processInstanceExists = true;
					}
				}
				if (!processInstanceExists) {
					cubeTabs.add(cubeTab);
				} 
			} else {
				cubeTabs.add(cubeTab);
			}
		}
		ContentCleanUpController.startContentCleanUpProcess(null, cubeTabs);
	}

	/**
	 * Force to close all task tabs, specified by ide.
	 * The task tabs should implicitly show the dirty dialog. 
	 *
	 * @param taskIds
	 */
	private static void executeCloseAfterTaskDeletion(List<String> taskIds) {
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		
		List<CubeTab> cubeTabs = new ArrayList<CubeTab>();
		for (CubeTab cubeTab : tabboedWorkSpace.getCubeTabs()) {
			if (cubeTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) cubeTab;
				boolean taskExists = false;
				for( String taskId : taskIds) {
					if (taskId.equals(taskTab.getTaskId()) ) {
						taskExists = true;
					}
				}
				if (!taskExists) {
					cubeTabs.add(cubeTab);
				} 
			} else {
				cubeTabs.add(cubeTab);
			}
		}
		
		ContentCleanUpController.startContentCleanUpProcess(null, cubeTabs);		
	}

	/**
	 * Executes the lock / unlock actions on the:
	 * <ul> 
	 *	<li> result tabs.
	 * 	<li> list of open task tabs belonging to the same processInstance
	 * </ul>
	 * @param action
	 * @param processInstanceId
	 * @param taskId
	 */
	private static void executeLockUnlockAction(String action, String processInstanceId, String taskId) {
		//Upadte the result grid
		SmartGrid[] cubeGrids = MainEntryPoint.get().getCache().getGrids();
		if(null != cubeGrids && cubeGrids.length > 0) {
			for (int i = 0; i < cubeGrids.length; i++) {					
				if (cubeGrids[i] instanceof SmartResultGrid) {
					SmartResultGrid resultGrid = (SmartResultGrid) cubeGrids[i];
					if(null != resultGrid) {
						resultGrid.changeLock(action, processInstanceId);
					}	
				}		
			}				
		}
		
		boolean unlock = UNLOCK.equals(action);
		
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		final int count = tabboedWorkSpace.getWidgetCount();
		for (int i = 0; i < count; i++) {
			CubeTab tab = tabboedWorkSpace.getWidget(i);

			if (tab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) tab;
				// The tab of the acting task itself is skipped; it already holds the state it just
				// set.
				if (isOtherTaskOfSamePi(taskId, processInstanceId, taskTab) && hasLockStateChanged(action, taskTab)) {
					updateTaskClientObjectAfterLockChange(unlock, (TaskTab) tab);
				}
			} 
		}
	}

	/**
	 * Checks if the tab shows another task of the same process instance.
	 * 
	 * @param taskId
	 * @param processInstanceId
	 * @param taskTab
	 * @return <b>true</b> - only when the task of the tab is another one and pid is the same, otherwise <b>false</b> 
	 */
	private static boolean isOtherTaskOfSamePi(String taskId, String processInstanceId, TaskTab taskTab) {
		// Requires non null ids; tabs whose task is not loaded yet are skipped.
		return !taskId.equals(taskTab.getTaskId()) && taskTab.getTask() != null && processInstanceId.equals(taskTab.getTask().getProcessInstanceId());
	}

	/**
	 * Checks if the lock state of the tab's task differs from the executed action.
	 * @param action
	 * @param taskTab
	 */
	private static boolean hasLockStateChanged(String action, TaskTab taskTab) {
		// True when a tab still locked by this user sees an unlock, or an unlocked tab sees a
		// lock. && binds tighter than ||.
		return taskTab.getTask().getLockingStatus().isLockedByMe() && UNLOCK.equals(action) || !taskTab.getTask().getLockingStatus().isLockedByMe() && LOCK.equals(action);
	}
	
	/**
	 * Updates the task client object of the open task tabs with the given task id.
	 * @param taskId
	 */
	private static void executeUpdateTaskClientObjectAction(String taskId) {
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		final int count = tabboedWorkSpace.getWidgetCount();
		for (int i = 0; i < count; i++) {
			CubeTab tab = tabboedWorkSpace.getWidget(i);

			if (tab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab)tab;
				if(taskId.equals(taskTab.getTaskId())) {
					updateTaskClientObject((TaskTab) tab);
				}
			} 
		}
	}
	
	/**
	 * Updates the task client objects of the other open task tabs of the process instance after a save.
	 * @param processInstanceId
	 * @param taskId
	 */
	private static void executeUpdateRefreshTaskClientObjectsAction(String processInstanceId, String taskId) {
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		final int count = tabboedWorkSpace.getWidgetCount();
		for (int i = 0; i < count; i++) {
			CubeTab tab = tabboedWorkSpace.getWidget(i);

			if (tab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab)tab;
				// Skips the tab that did the save; unlike isOtherTaskOfSamePi this assumes each
				// tab already has its task loaded.
				if(!taskId.equals(taskTab.getTaskId()) && processInstanceId.equals(taskTab.getTask().getProcessInstanceId())) {
					updateTaskClientObjectAfterPiSave((TaskTab) tab);
				}
			} 
		}
	}
	
	/**
	 * Updates all open TaskTab from the pi
	 * @param processInstanceId - the process instance of the task.
	 */
	private static void executeUpdateAfterRightsChange(String processInstanceId) {
		String subSession = null;
		final List<InformationTransferObject> tasksToUpdate = new ArrayList<InformationTransferObject>(); 
		final Map<String, CubeTab> tabsToUpdate = new HashMap<String, CubeTab>();
		final CubeTabPanel tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();
		final int count = tabboedWorkSpace.getWidgetCount();
		for (int i = 0; i < count; i++) {
			CubeTab tab = tabboedWorkSpace.getWidget(i);
			if (tab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab)tab;
				// The sub session of the last task tab seen is used for the request, even if that
				// tab belongs to another process instance.
				subSession = taskTab.getSubSession();
				if(taskTab.getTask() != null && taskTab.getTask().getProcessInstanceId().equals(processInstanceId)) {
					tasksToUpdate.add(taskTab.getTask());
					tabsToUpdate.put(taskTab.getTaskId(), tab);
				}
			} 
		}
		
		CubeAsyncCallback<InformationTransferObjects> callback = new CubeAsyncCallback<InformationTransferObjects>() {
			
			@Override
			public void onSuccess(InformationTransferObjects newCopies) {
				
				if (newCopies != null) {
					
					if (tabsToUpdate != null && !tabsToUpdate.isEmpty()) {
						for (Map.Entry<String, CubeTab> tabentry : tabsToUpdate.entrySet()) {
							// The returned map is keyed by task id; tabs missing from it keep
							// their old object.
							if (newCopies.containsKey(tabentry.getKey())) {
								InformationTransferObject newObject = newCopies.get(tabentry.getKey());
								CubeTab cubetab = tabentry.getValue();
								if (cubetab instanceof TaskTab && newObject instanceof TaskClientObject) {
									((TaskTab)cubetab).setTask((TaskClientObject) newObject);
									updateTabAfterRightsChange((TaskTab) cubetab);									
								}
							}
						}
					}
					updateController(processInstanceId, newCopies);
				}
			}
		};
		
		if (!tasksToUpdate.isEmpty()) {
			Settings.getBpmService().getUpdatedInformationTransferObjects(tasksToUpdate, subSession, callback);
		}
	}
	
	/**
	 * Updates the task controllers with the new task states of the given process instance.
	 * @param processInstanceId
	 * @param newCopies
	 */
	public static void updateController(String processInstanceId, InformationTransferObjects newCopies) {
		for (Map.Entry<String, InformationTransferObject> entry : newCopies.entrySet()) {
			if (GuiObjectControler.doesTasksControllerExistForTaskId(entry.getKey())) {
				TasksController controller = TasksController.getController(entry.getKey());
				if (controller != null) {
					InformationTransferObject value = entry.getValue();
					if (value instanceof TaskState && ((TaskState) value).getProcessInstanceId().equals(processInstanceId)) {
						controller.updateState((TaskState) value);
					}
				}
			}
		}
	}
	
	/**
	 * Resets the task tab status and controller and update the task object on the client. 
	 * @param taskTab
	 */
	public static void updateTabAfterRightsChange(TaskTab taskTab) {
		FeedsPanelInformation feedPanelInfo = null;
		if(taskTab.getCommentTab() != null && taskTab.getCommentTab().getFeedsPanel() != null && taskTab.getCommentTab().getFeedsPanel().getPanelInformation() != null) {
			feedPanelInfo = (FeedsPanelInformation) taskTab.getCommentTab().getFeedsPanel().getPanelInformation();
		}
		
		if(feedPanelInfo != null) {
			feedPanelInfo.updateInformationTransferObject(taskTab.getTask());
		}
		
		taskTab.setUpdateAfterRightsChange(true);
		taskTab.setUpdateRibbonOnShow(true);
		// A tab whose task lost the right to be shown separately closes itself the next time it is
		// shown.
		taskTab.setCloseMeOnShowAfterRightsChange(!taskTab.getTask().hasRight("displaySeparatly"));
		
		// Hidden tabs apply the flags when they are next shown; only the visible tab updates now.
		if(taskTab.isTabSelected()) {
			taskTab.updateAfterChange();
		}
	}
	
	/**
	 * Updates the task state on the task tab.
	 * 
	 * @param taskTab
	 */
	public static void updateTaskClientObject(TaskTab taskTab) {
		updateTaskClientObject(taskTab, false);
	}
	
	/**
	 * Updates the task client object of the task tab.<br>
	 * The overview information transfer object array should be updated to. 
	 * 
	 * @param taskTab
	 */
	public static void updateTaskClientObjectAfterPiSave(final TaskTab taskTab) {
		final TaskClientObject tasClientObject = taskTab.getTask();
		Settings.getBpmService().updateTaskClientObjectAfterPiSave(tasClientObject, taskTab.getSubSession(), taskTab.getTabSessionName(), new CubeAsyncCallback<TaskClientObject>() {
			@Override
			public void onSuccess(TaskClientObject newValue) {
				taskTab.setTask(newValue);
				taskTab.setUpdateTaskTabAfterSaveOfOtherTaskOnShow(true);
				taskTab.setUpdateRibbonOnShow(true);
				if(taskTab.isTabSelected()) {
					taskTab.updateAfterChange();
				}
			}
		});
	}
	
	/**
	 * Updates the task client object when the lock state has changed.
	 * 
	 * @param unlocked - <tt>true</tt> when the task was unlocked, otherwise <tt>false</tt>
	 * @param tab - the task tab.
	 */
	public static void updateTaskClientObjectAfterLockChange(final boolean unlocked, final TaskTab tab) {
		if (unlocked) {
			updateTaskClientObjectAfterUnlock(tab);
		} else {
			updateTaskClientObject(tab, true);
		}
	}
	
	/**
	 * Updates the task client object of the task tab.<br>
	 * The overview information transfer object array should be updated to. 
	 * 
	 * @param taskTab
	 * @param changed - <tt>true</tt> when a lock change happend.
	 */
	private static void updateTaskClientObject(final TaskTab taskTab, final boolean changed) {
		final TaskClientObject tasClientObject = taskTab.getTask();
		Settings.getBpmService().updateTaskClientObject(tasClientObject, taskTab.getSubSession(), new CubeAsyncCallback<TaskClientObject>() {
			@Override
			public void onSuccess(TaskClientObject newValue) {
				taskTab.setTask(newValue);
				// A lock change triggers the broader tab update; otherwise only the ribbon is
				// refreshed.
				if (changed) {
					taskTab.setUpdateTaskTabAfterLockChangeOnShow(true);
				} else {
					taskTab.setUpdateRibbonOnShow(true);
				}
				if(taskTab.isTabSelected()) {
					taskTab.updateAfterChange();
				}
			}
		});
	}
	
	/**
	 * Resets the task changes on the server and updates the client side object
	 * of the task tab.
	 * 
	 * @param taskTab
	 */
	private static void updateTaskClientObjectAfterUnlock(final TaskTab taskTab) {
		Settings.getBpmService().resetTaskChanges(taskTab.getTransferObject(), taskTab.getTask(), new CubeAsyncCallback<TaskClientObject>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
			
			@Override
			public void onSuccess(TaskClientObject taskClientObject) {
				taskTab.setTask(taskClientObject);
				taskTab.setUpdateTaskTabAfterLockChangeOnShow(true);
				if(taskTab.isTabSelected()) {
					taskTab.updateAfterChange();
				}
			}
		});
	}

	/**
	 * Shows information dialog which asks the user for reload the tab data. 
	 * 
	 * @param taskTab
	 */
	public static void showConfirmDialogForStaleException(final TaskTab taskTab) {
		String title = Intl.getIntl().TXT_TASK_OUTDATED();
		String message = Intl.getIntl().TXT_TASK_STALE_EXCEPTION_DLG();
		ConfirmDialog exceptionDialog = new ConfirmDialog(title,message) {
			@Override
			public void onConfirm() {
				// Reloads the tab and drops the stale local changes.
				taskTab.resetTaskChanges(true, null);
			}
		};
		exceptionDialog.center();
	}
	
	/**
	 * Deletes the cc task and refresh the underlying grid.
	 */
	public static void showDeleteCcTaskDialog(final String taskId, final String openerTabSession) {
		CrossVector<String> taskIds = new CrossVector<String>();
		taskIds.add(taskId);
		showDeleteCcTasksDialog(taskIds, openerTabSession);
	}
	
	/**
	 * Deletes the cc tasks and refresh the underlying grid.
	 */
	public static void showDeleteCcTasksDialog(final CrossVector<String> taskIds, final String openerTabSession) {
		MainEntryPoint.showPleaseWait(0);
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(openerTabSession);
		
		Settings.getCommonService().preDeleteInformationObjects(subSession, openerTabSession, null,
				taskIds, null, null, CubeDeleteOperationType.DELETE_PHYSICALLY,   new CubeAsyncCallback<DeleteInformationObjectsView>() {
			@Override
			public void onSuccess(DeleteInformationObjectsView deleteActionView) {
				MainEntryPoint.hidePleaseWait();
				ScriptingActionView scriptingActionView = deleteActionView.getScriptingActionView();
				CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
				if(scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
					return;
				}
				
				if (scriptingActionView == null || scriptingActionView.getConfirmView() == null) {
					ConfirmDialog ccDialog = new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_DELETION(), Intl.getIntl().TXT_DELNOTE_CC_TASKS()) {

						@Override
						public void onConfirm() {
							hide();
							deleteCcTasks(taskIds, openerTabSession);
						}
					};
					
					ccDialog.center();
				}
			}
		});		
	}
	
	/**
	 * Deletes the tasks.
	 * 
	 * @param taskIds
	 * @param openerTabSession
	 */
	public static void deleteCcTasks(final CrossVector<String> taskIds, final String openerTabSession) {
		MainEntryPoint.showPleaseWait(0);
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(openerTabSession);
		// After deletion the opener list is refreshed and tabs of the deleted tasks are closed in
		// all windows.
		Settings.getBpmService().deleteNonExecutableTasks(taskIds, subSession, openerTabSession,
				new CubeAsyncCallback<Void>() {
					@Override
					public void onSuccess(Void result) {
						MainEntryPoint.hidePleaseWait();
						TaskActionsHelper.refreshTab(openerTabSession);

						// Close the open tabs of the deleted tasks.
						TaskActionsHelper.handleCloseOpenTaskTabsAndCommit(taskIds);
					}
				});
	}
	
	/**
	 * The dialog which opens when the user try to delete the process instance of an open task. Shows
	 * the delete confirmation dialog and executes the delelete operation on the server.
	 * 
	 * @param taskTab
	 */
	public static void showDeleteProcessInstanceDialog(final TaskTab taskTab) {
		MainEntryPoint.showPleaseWait(0);
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(taskTab.getOpenerTabSession());
		
		Settings.getCommonService().preDeleteInformationObjects(subSession, taskTab.getOpenerTabSession(), taskTab.getTabSessionName(),
				null, taskTab.getTaskId(), taskTab.getTabInfo().getToolbarInfo().getRibbonType(), CubeDeleteOperationType.DELETE_PHYSICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {
			@Override
			public void onSuccess(DeleteInformationObjectsView deleteActionView) {
				MainEntryPoint.hidePleaseWait();
				ScriptingActionView scriptingActionView = deleteActionView.getScriptingActionView();
				CustomRibbonActionHandler.executeBasicAction(scriptingActionView, taskTab.getTaskRibbon(), TaskActionsHelper.getTaskMaskRenderer(taskTab));
				if(scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
					return;
				}
				
				if (scriptingActionView == null || scriptingActionView.getConfirmView() == null) {
					ConfirmDialog piDialog = new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_DELETION(), Intl.getIntl().TXT_DELNOTE_PROCESS()) {
						@Override
						public void onConfirm() {
							hide();
							deleteProcessInstance(taskTab);
						}
					};
					piDialog.center();
				}
			}
		});		
	}
	
	/**
	 * Deletes the process instance of the task physically.
	 * <br>
	 * If the physical delete opertation fails, the result of the deletion is shown.
	 * 
	 * @param taskTab
	 */
	public static void deleteProcessInstance(final TaskTab taskTab) {
		MainEntryPoint.showPleaseWait(0);
		CrossVector<String> selectedDocIds = new CrossVector<String>();
		selectedDocIds.add(taskTab.getTaskId());
		// The task id is sent as the object to delete.
		Settings.getDMSService().deleteInformationObjectsPhysically(selectedDocIds, false, false, taskTab.getSubSession(), taskTab.getTabSessionName(), CubeDeleteOperationType.DELETE_PHYSICALLY, null, new AsyncCallback<RetentionManagementView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(RetentionManagementView retentionMView) {
				MainEntryPoint.hidePleaseWait();
				if (retentionMView != null) {
					showRetentionError(retentionMView);
					
					// Empty or null remaining ids mean everything was deleted; only then are tabs
					// refreshed and closed. Otherwise only the retention error grid is shown.
					if (retentionMView.getDocIds() == null || retentionMView.getDocIds().isEmpty()) {
						refreshTaskOpenerTab(taskTab);
						// Close the task tabs of the deleted process instance.
						CrossVector<String> processInstanceIds = new CrossVector<String>();
						processInstanceIds.add(taskTab.getProcessInstanceId());
						
						closeOpenTaskTabsOfDeletedProcessInstance(processInstanceIds);
					}					
				}
			}			
		});
	}

	private static void showRetentionError(RetentionManagementView retentionMView) {
		GridViewFromServer gridViewFromServer = retentionMView.getGridViewFromServer();

		// An empty header means no errors to list. The grid is 400 by 300 pixels in a scroll
		// panel.
		if (!"".equals(gridViewFromServer.getXmlHeader())) {
			ClassicGrid errorGrid = new ClassicGrid(new EmptyClassicGridListener());
			errorGrid.getConfiguration().setCheckBoxVisible(false);
			errorGrid.getConfiguration().setIconVisible(false);

			ScrollPanel scrollPanel = new ScrollPanel();
			scrollPanel.setPixelSize(400, 300);
			errorGrid.fill(gridViewFromServer);

			CubeDialogBox errorbox = new CubeDialogBox();
			errorbox.setCaption(Intl.getIntl().TXT_ERROR());

			scrollPanel.setWidget(errorGrid);

			errorbox.getWorkPanel().add(scrollPanel);
			errorbox.hidebuttons();

			errorbox.center();
			errorbox.show();
		}		
	}
	
	
	/*
	 * Skips a list of tasks
	 */
	public static void skipTasks(final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		
		if(showDialogIfNotFromTaskTabButTaskIsOpen(bpmTransferObject)) {
			return;
		}
		
		Settings.getBpmService().skipTasks(bpmTransferObject, new CubeAsyncCallback<ScriptingActionObject>() {			
			@Override
			public void onSuccess(ScriptingActionObject scriptingActionObject) {
				MainEntryPoint.hidePleaseWait();
				handleSkipTasksOnSuccess(bpmTransferObject, scriptingActionObject);
			}
		});
	}


	/**
	 * Handles the result of the skipTasks()<br>
	 * The workItem is closed or client state is updated, based on user settings.
	 * @param bpmTransferObject
	 * @param scriptingActionObject
	 */
	protected static void handleSkipTasksOnSuccess(BpmTransferObject bpmTransferObject, ScriptingActionObject scriptingActionObject) {
		if(executeScriptingAction(bpmTransferObject, scriptingActionObject)) {
			return;
		}
		
		TaskTab taskTab = getTaskTabFromTabSession(bpmTransferObject.getTabSession());
		if (taskTab != null) {
			if (MainEntryPoint.get().getCache().getUserPreferences(bpmTransferObject.getSubsession()).isCloseOnTaskComplete()) {
				taskTab.closeMe();
			}else {
				updateTaskClientObject(taskTab);
			}
			refreshTaskOpenerTab(taskTab);
		} else {
			refreshTab(bpmTransferObject.getOpenerTabSession());
			updateOpenTaskTabs(bpmTransferObject.getTaskIds());
		}
	}


	/**
	 * @param openerTabSession
	 * @return the task tab of the tab session, or null.
	 */
	private static TaskTab getTaskTabFromTabSession(String openerTabSession) {
		CubeTab openerCubeTabImpl = CubeTab.getCubeTab(openerTabSession);
		TaskTab task = null;
		if (openerCubeTabImpl instanceof TaskTab) {
			task = (TaskTab) openerCubeTabImpl;
		} 
		return task;
	}
	
	
	/*
	 * Calls Restart Agent Task on server.
	 * 
	 * If the user comes from a task tab, then the list will refreshed after the closed has
	 * succedded.
	 * @param bpmTransferObject 
	 */
	public static void restartAgentTasks(final BpmTransferObject bpmTransferObject) {
		
		if(showDialogIfNotFromTaskTabButTaskIsOpen(bpmTransferObject)) {
			return;
		}
		
		if (!bpmTransferObject.isFromList()) {
			final CubeTab parentTab = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
			if (parentTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) parentTab;
				taskTab.setPostCloseHandler(new ExecuteHandler() {
					
					@Override
					public void execute() {
						restartAgentTasksAfterClose(bpmTransferObject);
					}
				});
				taskTab.closeMe();
			}
		} else {
			restartAgentTasksAfterClose(bpmTransferObject);
		}
	}
	
	/**
	 * Shows an information dialog if the action was not started from the task tab
	 * but one of the tasks is open.
	 * @param bpmTransferObject
	 * @return true if the dialog has been shown.
	 */
	private static boolean showDialogIfNotFromTaskTabButTaskIsOpen(final BpmTransferObject bpmTransferObject) {
		CubeTab tab = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
		
		if(tab != null && !(tab instanceof TaskTab)) {
			SubtasksTab subTasksTabImpl = null;
			if (tab instanceof SubtasksTab) {
				subTasksTabImpl = (SubtasksTab) tab;
			}
			
			for (String taskId: bpmTransferObject.getTaskIds()) {				
				//Check if the Task is already open
				if (subTasksTabImpl == null || !taskId.equals(subTasksTabImpl.getTaskTab().getTaskId())) {
					if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskId, 67, false)) {
						showDialogForActionNotPossibleWhenTaskOpen(taskId, false);
						return true;
					} else if (CubeTabInfo.checkByIdIfOpenInExternalWindow(taskId, false)) {
						showDialogForActionNotPossibleWhenTaskOpen(taskId, true);							
						return true;
					}
				}
			}	
		}
		return false;
	}

	/**
	 * Execution after close
	 * @param bpmTransferObject 
	 */
	protected static void restartAgentTasksAfterClose(final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().restartAgentTasks(bpmTransferObject, new CubeAsyncCallback<ScriptingActionObject>() {	
			@Override
			public void onSuccess(ScriptingActionObject scriptingActionObject) {
				MainEntryPoint.hidePleaseWait();
				if (scriptingActionObject != null) {
					ScriptingActionView scriptingActionView = scriptingActionObject.getScriptingActionView();
					if(scriptingActionView != null) {
						CustomRibbonActionHandler.executeBasicAction(scriptingActionView, getRibbon(bpmTransferObject), getTaskMaskRendererWhenNotFromList(bpmTransferObject));
						if(scriptingActionView.isStopFurtherAction()) {
							return; 
						}
					}
				}
				refreshTab(bpmTransferObject.getOpenerTabSession());
			}
		});
	}

	
	/**
	 * The action to jump to a dialog: either the JumpTo dialog or the uniquey child.
	 * 
	 * @param bpmTransferObject
	 */
	public static void jumpToDialog(final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getJumpToDialogInformation(bpmTransferObject, new CubeAsyncCallback<TaskJumpToDialogView>() {
			@Override
			public void onSuccess(final TaskJumpToDialogView taskJumpToDialogView) {
				MainEntryPoint.hidePleaseWait();
				handleJumpToDialogInformationOnSuccess(bpmTransferObject, taskJumpToDialogView);
			}
		});
	}


	/**
	 * Handles the result of the getJumpToDialogInformation call.
	 * <br>
	 * If the user should have a view to select the next state, then
	 * the dialog is shown, otherwise the jump to action is applied directly.
	 * @param taskJumpToDialogView
	 */
	protected static void handleJumpToDialogInformationOnSuccess(BpmTransferObject bpmTransferObject, TaskJumpToDialogView taskJumpToDialogView) {
		if(executeScriptingAction(bpmTransferObject, taskJumpToDialogView.getScriptingAction())) {
			return;
		}
		
		if (taskJumpToDialogView.isDialogVisible()) {
			taskJumpToDialogView.setDialogCaption(Intl.getIntl().TXT_DLG_TASK_JUMP_TO_CAPTION());
			new TaskJumpToDialog(taskJumpToDialogView, bpmTransferObject).center();
		} else {
			jumpToAction(taskJumpToDialogView, bpmTransferObject);
		}
	}
	
	/**
	 * The method implements the action jumpTo.
	 * @param taskJumpToDialogView before calling this method the choice of the next state should be selected.
	 * @param bpmTransferObject
	 */
	public static void jumpToAction(TaskJumpToDialogView taskJumpToDialogView, final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().jumpTo(taskJumpToDialogView, bpmTransferObject, new CubeAsyncCallback<TaskJumpToDialogView>() {
			@Override
			public void onSuccess(TaskJumpToDialogView taskJumpToDialogView) {
				MainEntryPoint.hidePleaseWait();
				handleJumpToOnSuccess(bpmTransferObject, taskJumpToDialogView);
			}
		});
	}

	/**
	 * Handles the result of the jumpTo RPC.
	 * <br>
	 * The opener tab is refreshed and the open task tabs are updated in all windows.
	 * 
	 * @param bpmTransferObject
	 * @param taskJumpToDialogView
	 */
	protected static void handleJumpToOnSuccess(BpmTransferObject bpmTransferObject, TaskJumpToDialogView taskJumpToDialogView) {
		if(executeScriptingAction(bpmTransferObject, taskJumpToDialogView.getScriptingAction())) {
			return;
		}
		refreshTab(bpmTransferObject.getOpenerTabSession());
		List<String> taskIds = new LinkedList<String>();
		taskIds.add(taskJumpToDialogView.getId());
		updateOpenTaskTabs(taskIds);
	}
	
	/**
	 * Applies a mask returned by a script to the metadata mask of the open task tab; nothing
	 * happens when the tab or mask is missing.
	 */
	public static void updateMetaDataMask(ScriptingActionObject scriptingActionView, String taskId) {
		if(scriptingActionView.canChangeMask()) {
			TaskTab taskTab = getTaskTabFromCubeTabs(taskId);
			MaskRenderer renderer = getTaskMaskRenderer(taskTab);
			if(renderer != null) {
				renderer.update(scriptingActionView.getMask().getControlsTransferObject(), null);
			}
		}
	}
	
	/**
	 * Shows a confirmdialog for completing a task with planned subtasks.
	 * <br>
	 * If the yes button is clicked, then the task is completed, otherwise the confirm dialog is closed.
	 * 
	 * @param decision that should be applied to the task if the confirm dialog is accepted.
	 * @param bpmTransferObject
	 * @param taskStates
	 * @param showDialog
	 */
	public static void showConfirmDialogForCompleteTaskWithPlannedSubtasks(final Decision decision, final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates, final boolean showDialog) {
		MainEntryPoint.hidePleaseWait();
		ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS()) {
			@Override
			public void onConfirm() {
				completeTask(decision, bpmTransferObject, taskStates, showDialog);
			}
			
			@Override
			public void onNo() {
				super.onCancel();
			}
		};
		confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
		confirmDialog.center();
	}

	/**
	 * Releases the lock of the user and refresh the underlying grid.
	 */
	public static void releaseLock(final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().releaseForeignLock(bpmTransferObject, new CubeAsyncCallback<ScriptingActionObject>() {

			@Override
			public void onSuccess(ScriptingActionObject scriptingActionObject) {
				MainEntryPoint.hidePleaseWait();
				if(executeScriptingAction(bpmTransferObject, scriptingActionObject)) {
					return;
				}
				GridHelper.refreshInformationTransferObjectsForGridRow(bpmTransferObject.getOpenerTabSession(), bpmTransferObject.getTaskIds());				
			}
		});
	}

	/**
	 * Shows a information dialog that the action would not be possible while the WorkItem is open.
	 * @param taskId
	 * @param isExternalWindow
	 */
	public static void showDialogForActionNotPossibleWhenTaskOpen(final String taskId, final boolean isExternalWindow) {
		MainEntryPoint.hidePleaseWait();
		ConfirmDialog infoDialog = new ConfirmDialog(Intl.getIntl().TXT_DLG_TASK_INFORMATION(), Intl.getIntl().TXT_TASK_OPEN_ERROR_OPERATION()) {
			@Override
			public void onConfirm() {
				if (!isExternalWindow) {
					CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskId, 67);
				} else {
					CubeTabInfo.focusExternalWindow(taskId);
				}				
			}
		};
		
		infoDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
		infoDialog.center();
	}

	/**
	 * Gets the mask renderer from the task overview tab, if the task tab is exisiting.
	 * @param taskTab
	 * @return
	 */
	public static MaskRenderer getTaskMaskRenderer(TaskTab taskTab) {
		MaskRenderer maskRenderer = null;
		if (taskTab != null) {
			if (taskTab.getTaskOverviewTab() != null && taskTab.getTaskOverviewTab().getTaskMetadataTab() != null) {
				maskRenderer = taskTab.getTaskOverviewTab().getTaskMetadataTab().getMaskRenderer();	
			}			
		}
		return maskRenderer;
	}
	
	/**
	 * Gets the mask renderer from the task overview tab of the given existing task tab.
	 * @param taskTab
	 * @return
	 */
	public static MaskRenderer getTaskMaskRendererForExistingTab(TaskTab taskTab) {
		MaskRenderer maskRenderer = null;
		if (taskTab.getTaskOverviewTab() != null && taskTab.getTaskOverviewTab().getTaskMetadataTab() != null) {
			maskRenderer = taskTab.getTaskOverviewTab().getTaskMetadataTab().getMaskRenderer();	
		}			
		return maskRenderer;
	}
	
	/**
	 * Gets the mask renderer when the method is called from a task tab,
	 * - the task tab should exist and should not been created in order to execute the operation;
	 * - the task tab should be returned when the scripting is executed.
	 * Otherwise null should be returned.
	 * 
	 * @param bpmTransferObject
	 * @return
	 */
	public static MaskRenderer getTaskMaskRendererWhenNotFromList(BpmTransferObject bpmTransferObject) {
		MaskRenderer maskRenderer = null;
		if (!bpmTransferObject.isFromList()) {
			CubeTab taskTabImpl = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
			if (taskTabImpl instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) taskTabImpl;
				maskRenderer = getTaskMaskRenderer(taskTab);
			}
		} 		
		return maskRenderer;		
	}
	
	/**
	 * Gets the ribbon when in task tab in order to execute operation on the task tab ribbon if scripting is executed.
	 * 
	 * @param bpmTransferObject
	 * @return the navigation icons.
	 */
	public static NavigationIcons getRibbon(BpmTransferObject bpmTransferObject) {
		NavigationIcons ribbon = null;
		if (!bpmTransferObject.isFromList()) {
			CubeTab taskTabImpl = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
			if (taskTabImpl instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) taskTabImpl;
				ribbon = taskTab.getTaskRibbon();					
			}		
		} else {
			CubeTab tabImpl = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
			if(tabImpl != null && tabImpl.getTabInfo() != null) {
				//Pass the Main ribbon.
				ribbon = tabImpl.getTabInfo().getToolbar();
			}
		}
		return ribbon;
	}
	
	
	/**
	 * Shows an alert with validation errors.
	 * @param errors
	 */
	public static void showErrors(Errors errors) {
		if (!errors.getValidationErrors().isEmpty()) {
			ExceptionDialog.showErrors(Intl.getIntl().ERR_VALIDATION_ERROR(), errors.getValidationErrors());
		} else if (!errors.getErrors().isEmpty()) {
			ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), errors.getErrors());			
		} 
	}	
	
	/**
	 * Shows validation errors as a toast on the task mask when a renderer exists, otherwise as a
	 * dialog.
	 */
	public static void showErrors(Errors errors, TaskTab taskTab) {
		if (!errors.getValidationErrors().isEmpty()) {
			MaskRenderer renderer = getTaskMaskRenderer(taskTab);
			if(renderer != null) {
				renderer.showValidationErrorToast(Intl.getIntl().TXT_INVALID_VALUE_TASK(), errors.getValidationErrors());
			} else {
				showErrors(errors);
			}
		} else {
			showErrors(errors);			
		} 
	}	
	
	/**
	 * Shows a exception dialog with/without validation errors.
	 * 
	 * @param taskControllerView
	 */
	public static void showErrors(BpmDialogView taskControllerView) {
		if (taskControllerView.getTaskClientObject() != null) {
			Errors errors = taskControllerView.getTaskClientObject().getErrors();
			showErrors(errors);
		} 
	}
	
	/**
	 * Checks if error mor validation errors are existing. 
	 * @param taskControllerView
	 * @return
	 */
	public static boolean hasErrors(BpmDialogView taskControllerView) {
		boolean hasErrors = false;
		if (taskControllerView.getTaskClientObject() != null) {
			Errors errors = taskControllerView.getTaskClientObject().getErrors();
			hasErrors = hasErrors(errors);
		} 
		return hasErrors;
	}

	/**
	 * Checks if erros or validation errors are existing.
	 * @param errors
	 * @return
	 */
	public static boolean hasErrors(Errors errors) {
		// The error lists must not be null.
		return !errors.getValidationErrors().isEmpty() || !errors.getErrors().isEmpty();
	}

	/**
	 * Restarts the process instance of the selected task.
	 * @param bpmTransferObject
	 */
	public static void restartProcessInstance(final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getRestartProcessInstanceInformation(bpmTransferObject, new CubeAsyncCallback<TaskRestartProcessInstanceDialogView>() {
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);					
			}

			@Override
			public void onSuccess(TaskRestartProcessInstanceDialogView taskRestProcInstDiaView) {
				MainEntryPoint.hidePleaseWait();
				if (hasErrors(taskRestProcInstDiaView.getErrors())) {
					showErrors(taskRestProcInstDiaView.getErrors());					
				} else {
					handleGetRestartProcessInstanceInformation(bpmTransferObject, taskStates, taskRestProcInstDiaView);
				}
			}
		});
	}
	
	/**
	 * Handles the result of the getRestartProcessInstanceInformation RPC call.
	 * <br>
	 * If the user should see the dialog the dialog is shown, otherwise the restart operation
	 * is called directly.
	 * 
	 * @param taskRestProcInstDiaView
	 */
	protected static void handleGetRestartProcessInstanceInformation(final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates,
			final TaskRestartProcessInstanceDialogView taskRestProcInstDiaView) {
		if(executeScriptingAction(bpmTransferObject, taskRestProcInstDiaView.getScriptingAction())) {
			return;
		}
		if (taskRestProcInstDiaView.isDialogVisible()) {
			MainEntryPoint.hidePleaseWait();
			taskRestProcInstDiaView.setDialogCaption(MessageFormat.format(Intl.getIntl().TXT_DLG_TASK_RESTART_PROCESS(), taskRestProcInstDiaView.getTaskDisplayName()));
			new TaskRestartProcessInstanceDialog(taskRestProcInstDiaView, bpmTransferObject, taskStates).center();						
		} else {
			executeRestartProcessInstance(taskRestProcInstDiaView, bpmTransferObject, null);
		}
	}
	
	/**
	 * Calls the restart on the server
	 * 
	 * @param taskRestProcInstDiaView
	 * @param bpmTransferObject
	 * @param restartProcessInstanceDialog
	 */
	public static void executeRestartProcessInstance(TaskRestartProcessInstanceDialogView taskRestProcInstDiaView,
			final BpmTransferObject bpmTransferObject, final TaskRestartProcessInstanceDialog restartProcessInstanceDialog) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().restartProcessInstance(bpmTransferObject, taskRestProcInstDiaView, new CubeAsyncCallback<TaskRestartProcessInstanceDialogView>() {			
			@Override
			public void onFailure(Throwable caught) {
				if (restartProcessInstanceDialog != null) {
					restartProcessInstanceDialog.hide();
				}
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(TaskRestartProcessInstanceDialogView taskRestProcInstDiaView) {
				MainEntryPoint.hidePleaseWait();
				if (restartProcessInstanceDialog != null) {
					restartProcessInstanceDialog.hide();
				}
				
				handleRestartProcessInstanceOnSuccess(bpmTransferObject, taskRestProcInstDiaView);
			}
		});
	}
	
	/**
	 * Handles the result of the restartProcessInstance RPC call.
	 * <br>
	 * If the user comes from a task tab, the tab is updated, otherwise the opener tab is refreshed.
	 * 
	 * @param bpmTransferObject
	 * @param taskRestProcInstDiaView
	 */
	protected static void handleRestartProcessInstanceOnSuccess(BpmTransferObject bpmTransferObject, TaskRestartProcessInstanceDialogView taskRestProcInstDiaView) {
		handleTaskStateChangesOnSuccess(bpmTransferObject, taskRestProcInstDiaView);				
	}
	
	/**
	 * Handles the auto open action which should forward the execution to the BPM client side for processing
	 * and handling the result.
	 * <br>
	 * In case the result is received, then for the first element the check of the tab open state will be
	 * performed.
	 * 
	 * @param taskIds
	 * @param queueId
	 */
	public static void tasksAutoOpen(final List<String> taskIds, final String queueId, final String tabSession) {
		if (MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().containsKey(queueId)) {
			MainEntryPoint.hidePleaseWait();
		} else if (isAnyTaskAlreadyQueued(taskIds)) {
			ExceptionDialog.showInfo(Intl.getIntl().TXT_TASK_AUTO_OPEN_DUPLICATE_ID());					
		} else { 
			MainEntryPoint.showPleaseWait(0);
			
			CubeTab tab = CubeTab.getCubeTab(tabSession);
			
			String imageurl = getImageUrlForAutoOpenTasksQueue(tab);
			
			String displayName = getDisplayNameForAutoOpenTasksQueue(tab);
			
			final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
			Settings.getBpmService().autoOpenTasks(taskIds, queueId, displayName, imageurl, subSession, tabSession, new CubeAsyncCallback<AutoOpenClientQueue>() {
				@Override
				public void onSuccess(AutoOpenClientQueue result) {
					taskAutoOpenOnSuccess(result, queueId, tabSession);
				}
			});
		}
	}

	/**
	 * Gets the display name for the auto open tasks queue based on the used WorkBasket.
	 * 
	 * @param tab
	 * @return
	 */
	private static String getDisplayNameForAutoOpenTasksQueue(CubeTab tab) {
		String displayName;
		if (tab instanceof WorkbasketCSBTab) {
			displayName = ((WorkbasketCSBTab)tab).getWorkBasketObject().getDisplayName();
		} else {
			// For non CSB workbaskets the tab name becomes the queue name; the tab must exist.
			displayName = tab.getTabInfo().getName();
		}
		
		return displayName;
	}

	/**
	 * Gets the image URL for the autoOpenClientQueue depending if it created by normal workbasket or by CSB.
	 * 
	 * @param tab
	 * @return
	 */
	private static String getImageUrlForAutoOpenTasksQueue(CubeTab tab) {
		String imageurl;
		if (tab instanceof WorkbasketCSBTab) {
			imageurl = Workbasket.getImageForCSBWorkbasketObject(((WorkbasketCSBTab)tab).getWorkBasketObject()).createGWTImage().getUrl();
		} else {
			imageurl = Images.getImages().empty16().createGWTImage().getUrl();
		}
		return imageurl;
	}

	/**
	 * 
	 * @param autoOpenClientQueue
	 * @param queueId
	 * @param tabSession
	 */
	protected static void taskAutoOpenOnSuccess(final AutoOpenClientQueue autoOpenClientQueue, final String queueId, final String tabSession) {
		TaskQueueHandler taskQueueHandler = new TaskQueueHandler(autoOpenClientQueue, tabSession);
		
		MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().put(queueId, new QueueDialog(taskQueueHandler));
		
		updateTaskAutoOpenClientBaseQueue(autoOpenClientQueue, tabSession);
		
		// The server sets the current position; it must be a valid index into the task list.
		int pos = autoOpenClientQueue.getCurrentPosition();
		AutoOpenClientObject autoOpenClientObject = autoOpenClientQueue.getAutoOpenTasks().get(pos);
		TaskOpenerObject taskOpenerObject = new TaskOpenerObject(autoOpenClientObject.getTaskId(), tabSession, true);
		taskOpenerObject.setTaskAutoOpenClientQueue(autoOpenClientQueue);
		// The server already returned the task state, so the task opens without another
		// getTaskOpenState call.
		if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskOpenerObject.getTaskId(), 67)) {		
			handleGetTaskOpenStateOnSuccess(autoOpenClientObject.getTaskState(), taskOpenerObject);
		} else {
			MainEntryPoint.hidePleaseWait();
		}
		updateTaskAutoOpenQueueOverAllWindows(autoOpenClientObject.getTaskId(), autoOpenClientQueue);
	}
	
	/**
	 * Checks if on the client any of the taskIds is queued right now.
	 * @param taskIds
	 * @return
	 */
	private static boolean isAnyTaskAlreadyQueued(List<String> taskIds) {
		Collection<QueueDialog> queueDialogs = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().values();
		for (QueueDialog queueDialog : queueDialogs) {
			List<QueueElement> queueElements = queueDialog.getQueueHandler().getQueueElements();
			for (QueueElement queueElement : queueElements) {
				if (taskIds.contains(queueElement.getObjectId())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Updates the queue dialog with the given queue.
	 * @param autoOpenClientQueue
	 * @param tabSession
	 */
	public static void updateTaskAutoOpenClientBaseQueue(AutoOpenClientQueue autoOpenClientQueue, String tabSession) {
		QueueDialog taskQueueDialog = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().get(autoOpenClientQueue.getId());
		if (taskQueueDialog != null) {
			taskQueueDialog.updateQueue(new TaskQueueHandler(autoOpenClientQueue, tabSession), autoOpenClientQueue.isAllSkipped());
		}
	}

	/**
	 * Updates the queue of all TaskTabs with the given taskId or belonging to the queue.
	 * 
	 * @param taskId
	 * @param queue
	 */
	public static void updateTaskAutoOpenQueue(String taskId, AutoOpenClientQueue queue) {
		for (CubeTab currentTab : CubeTab.getCubeTabs()) {
			if (currentTab instanceof TaskTab) {
				TaskTab currentTaskTab = (TaskTab) currentTab;
				boolean tabForProgressQueue = currentTaskTab.getTaskId().equals(taskId) 
						|| (currentTaskTab.getTaskAutoOpenClientQueue() != null && currentTaskTab.getTaskAutoOpenClientQueue().getId().equals(queue.getId()));
				if (tabForProgressQueue) {
					currentTaskTab.updateTaskAutoOpenClientQueue(queue);
				}
			}
		}
	}
	
	/**
	 * Executes the autoOpen client step on the server and continues with the next task of the queue.
	 * 
	 * @param queueId
	 * @param taskIndex of the current task in the queue
	 * @param queueStepType - the step type
	 */
	public static void taskAutoOpenClientQueueExecution(final String queueId, final int taskIndex, final int queueStepType, final String tabSession) {
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		Settings.getBpmService().executeTaskAutoOpenStep(queueId, taskIndex, queueStepType, subSession, tabSession, new CubeAsyncCallback<AutoOpenClientQueue>() {
			@Override
			public void onSuccess(AutoOpenClientQueue autoOpenClientQueue) {
				handleNextAutoOpenQueueTask(tabSession, autoOpenClientQueue);
			}
		});
	}

	/**
	 * Sends the cancel request of the task auto open queue to the server and removes the client queue on success.
	 * 
	 * @param queueId
	 * @param tabSession
	 */
	public static void cancleAutoOpenQueueExecution(final String queueId, final String tabSession) {
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		Settings.getBpmService().cancleTaskAutoOpenQueue(queueId, subSession, tabSession, new CubeAsyncCallback<AutoOpenClientQueue>() {
			@Override
			public void onSuccess(AutoOpenClientQueue autoOpenClientQueue) {
				QueueDialog queueDialog = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().remove(autoOpenClientQueue.getId());
				if (queueDialog != null) {
					queueDialog.hide();
				}
				updateRibbon(tabSession);
				// An empty task id makes the match depend on the queue id only.
				updateTaskAutoOpenQueueOverAllWindows("", autoOpenClientQueue);
			}
			
		});
	}
	
	/**
	 * Removes the given index element from the auto open queue.
	 * 
	 * @param queueId
	 * @param index
	 */
	public static void removeAutoOpenQueueElement(final String queueId, final int index, final String tabSession) {
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		Settings.getBpmService().removeTaskAutoOpenQueueElement(queueId, index, subSession, tabSession, new CubeAsyncCallback<AutoOpenClientQueue>() {
			@Override
			public void onSuccess(AutoOpenClientQueue autoOpenClientQueue) {
				// Removing the last element ends the queue like a cancel.
				if (autoOpenClientQueue.getAutoOpenTasks().isEmpty()) {
					QueueDialog queueDialog = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().remove(autoOpenClientQueue.getId());
					if (queueDialog != null) {
						queueDialog.hide();
					}					
					updateRibbon(tabSession);
				} else {
					updateTaskAutoOpenClientBaseQueue(autoOpenClientQueue, tabSession);
				}
				updateTaskAutoOpenQueueOverAllWindows("", autoOpenClientQueue);
			}
		});
	}
	
	/**
	 * The autoOpen queue is removed from the client canche, in case the ribbon is constructed again, the autoOpen action will be enabled in the workbasket.
	 * @param tabSession
	 */
	protected static void updateRibbon(String tabSession) {
		CubeTab currentTab = CubeTab.getCubeTab(tabSession);
		if (currentTab instanceof WorkbasketCSBTab) {
			WorkbasketCSBTab workbasketCSBTab = (WorkbasketCSBTab) currentTab;
			workbasketCSBTab.updateAllowedOperations();
		} else if (currentTab instanceof ResultTab) {
			ResultTab workbaskettab = (ResultTab) currentTab;
			ResultComponent component = workbaskettab.getResultComponent();
			ResultToolbar toolbar = component.getResultToolbar();
						
			CrossVector<String> docIdOfCheckedRows = component.getTable().getDocIdOfCheckedRows();
			if (docIdOfCheckedRows.isEmpty()) {
				toolbar.getAutoOpen().setEnabled(false);			
			} else {
				//Reset the menu state, since it doesn't contain the same docs in the queue anymore
				boolean canAutoOpenTasks = component.canAutoOpenTasks(docIdOfCheckedRows, toolbar.getAutoOpen()) && !MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().containsKey(workbaskettab.getTabSessionName());
				toolbar.getAutoOpen().setEnabled(canAutoOpenTasks);
			}
		}
	}
	
	/**
	 * Continues the queue with the task at the current position. If all tasks have been skipped,
	 * only the queue dialog is updated; if the queue is empty, the queue dialog is removed and hidden.
	 * 
	 * @param tabSession - the tab which triggered the auto open queue 
	 * @param autoOpenClientQueue
	 */
	protected static void handleNextAutoOpenQueueTask(String tabSession, final AutoOpenClientQueue autoOpenClientQueue) {
		if (autoOpenClientQueue.isAllSkipped()) {
			MainEntryPoint.hidePleaseWait();
			updateTaskAutoOpenClientBaseQueue(autoOpenClientQueue, tabSession);
		} else if (!autoOpenClientQueue.getAutoOpenTasks().isEmpty()) {
			updateTaskAutoOpenClientBaseQueue(autoOpenClientQueue, tabSession);
			int pos = autoOpenClientQueue.getCurrentPosition();
			AutoOpenClientObject autoOpenClientObject = autoOpenClientQueue.getAutoOpenTasks().get(pos);
			TaskOpenerObject taskOpenerObject = new TaskOpenerObject(autoOpenClientObject.getTaskId(), tabSession, true);
			taskOpenerObject.setTaskAutoOpenClientQueue(autoOpenClientQueue);
			if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskOpenerObject.getTaskId(), 67)) {
				handleGetTaskOpenStateOnSuccess(autoOpenClientObject.getTaskState(), taskOpenerObject);
			}
			updateTaskAutoOpenQueueOverAllWindows(autoOpenClientObject.getTaskId(), autoOpenClientQueue);
		} else {
			QueueDialog queueDialog = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().remove(autoOpenClientQueue.getId());
			if (queueDialog != null) {
				queueDialog.hide();
			}
			updateRibbon(tabSession);
		}
	}

	/**
	 * Updates the changed task auto open queue in all opened windows.
	 * 
	 * @param taskId
	 * @param queue
	 */
	private native static void updateTaskAutoOpenQueueOverAllWindows(String taskId, AutoOpenClientQueue queue)
	/*-{
		var updateTaskAutoOpenQueueOverAllWindowsFunction = function(win) {
			if (!win || win.closed) {
				return;
			}
			if(win.$wnd) {
				win.$wnd.updateTaskAutoOpenQueue(taskId, queue);
			}			
			for (var i = 0; i < win.frames.length; i++) {
				updateTaskAutoOpenQueueOverAllWindowsFunction(win.frames[i]);
			}				
		};
		
		var rootWindow = $wnd;
		for (var i = 0; i < 10; i++) {
			if (!rootWindow.opener) {
				break;
			}
			rootWindow = rootWindow.opener;
		}
		
		updateTaskAutoOpenQueueOverAllWindowsFunction(rootWindow);
	}-*/;
	
	/**
	 * Loads the auto open queue and opens its current task.
	 * 
	 * @param taskOpenerObject
	 * @param queueId
	 */
	public static void autoOpenTaskFromExternalWindow(TaskOpenerObject taskOpenerObject, String queueId) {
		final TaskOpenerObject openerObj = taskOpenerObject;
		Settings.getBpmService().getTaskAutoOpenQueue(queueId, MainEntryPoint.get().getCache().getSubSessionName(taskOpenerObject.getTabSession()), new CubeAsyncCallback<AutoOpenClientQueue>() {
			@Override
			public void onSuccess(AutoOpenClientQueue autoOpenClientQueue) {
				openerObj.setTaskAutoOpenClientQueue(autoOpenClientQueue);
				int pos = autoOpenClientQueue.getCurrentPosition(); 
				AutoOpenClientObject autoOpenClientObject = autoOpenClientQueue.getAutoOpenTasks().get(pos);
				handleGetTaskOpenStateOnSuccess(autoOpenClientObject.getTaskState(), openerObj);
			}
		});
	}
	
	/**
	 * Forwards to the function of the same name on the host window.
	 */
	public native static void startTaskAutoOpenNextStep(String queueId, int taskIndex, int queueStepType, String tabSession)
	/*-{
		$wnd.startTaskAutoOpenNextStep(queueId, taskIndex, queueStepType, tabSession);
	}-*/;
	
	/**
	 * Method to call Task JavaScript to remove all auto open queue pointer in CubeTasks.
	 * @param queueId
	 * @param tabSession
	 */
	public native static void cancleTaskAutoOpenQueue(String queueId,  String tabSession)
	/*-{
		$wnd.cancleTaskAutoOpenQueue(queueId, tabSession);
	}-*/;
	
	/**
	 * Removes a single element in the CubeTasks in case the task is active in the queue.  
	 * @param queueId
	 * @param index
	 * @param tabSession
	 */
	public native static void removeTaskAutoOpenQueueElement(String queueId, int index, String tabSession)
	/*-{
		$wnd.removeTaskAutoOpenQueueElement(queueId, index, tabSession);
	}-*/;
	
	
	/**
	 * Adjust the position in the queue in the client CubeTasks.
	 * @param queueId
	 * @param index
	 */
	public static void updateTaskAutoOpenQueuePositionOnClient(final String queueId, final int index) {
		QueueDialog queueDialog = MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs().get(queueId);
		if (queueDialog != null) {
			queueDialog.updateQueuePosition(index);
		}
	}

	/**
	 * Unaccepts the task and refresh the underlying grid.
	 * 
	 * @param bpmTransferObject
	 */
	public static void unacceptTask(final BpmTransferObject bpmTransferObject) {
		
		if(showDialogIfNotFromTaskTabButTaskIsOpen(bpmTransferObject)) {
			return;
		}
		
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().unacceptTask(bpmTransferObject, new CubeAsyncCallback<ScriptingActionObject>() {
			@Override
			public void onSuccess(ScriptingActionObject scriptingActionObject) {
				handleUnacceptTaskOnSuccess(scriptingActionObject, bpmTransferObject);
			}
		});
	}
	
	/**
	 * Handles the result of unacceptTask rpc method. 
	 * <br>
	 * In case the user comes from the task tab, the tab is closed or updated depending
	 * on the user settings.
	 * 
	 * @param scriptingActionObject
	 * @param bpmTransferObject
	 */
	protected static void handleUnacceptTaskOnSuccess(ScriptingActionObject scriptingActionObject, final BpmTransferObject bpmTransferObject) {
		MainEntryPoint.hidePleaseWait();
		if(executeScriptingAction(bpmTransferObject, scriptingActionObject)) {
			return;
		}
		
		GridHelper.refreshInformationTransferObjectsForGridRow(bpmTransferObject.getOpenerTabSession(), bpmTransferObject.getTaskIds());
		
		TaskTab taskTab = getTaskTabFromTabSession(bpmTransferObject.getTabSession());
		if (taskTab != null) {
			if (MainEntryPoint.get().getCache().getUserPreferences(bpmTransferObject.getSubsession()).isCloseOnTaskUnaccept()) {
				taskTab.closeMe();
			} else {
				updateTaskClientObject(taskTab);
			}
			refreshTaskOpenerTab(taskTab);
		}
	}

	
	/**
	 * Recalls a task.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates
	 */
	public static void recallTask(final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates) {
		if(showDialogIfNotFromTaskTabButTaskIsOpen(bpmTransferObject)) {
			return;
		}		
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getRecallTaskInformation(bpmTransferObject, new CubeAsyncCallback<TaskRecallDialogView>() {			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);					
			}

			@Override
			public void onSuccess(final TaskRecallDialogView taskRecallView) {
				handleRecallTaskInformation(bpmTransferObject, taskStates, taskRecallView);				
			}
		});
	}
	
	/**
	 * Handles the result of the getRecallTaskInformation RPC call.
	 * <br>
	 * If the user should see the dialog, then the dialog is shown, otherwise the recall
	 * of the tasks is executed directly.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates 
	 * @param taskRecallView
	 */
	protected static void handleRecallTaskInformation(BpmTransferObject bpmTransferObject, List<TaskState> taskStates, TaskRecallDialogView taskRecallView) {
		if(executeScriptingAction(bpmTransferObject, taskRecallView.getScriptingAction())) {
			return;
		}
		
		if (taskRecallView.isDialogVisible()) {
			MainEntryPoint.hidePleaseWait();
			taskRecallView.setDialogCaption(MessageFormat.format(Intl.getIntl().TXT_DLG_TASK_RECALL_TASK(), taskRecallView.getTaskDisplayName()));
			new TaskRecallDialog(taskRecallView, bpmTransferObject, taskStates).center();						
		} else {
			executeRecallTask(taskRecallView, bpmTransferObject, null);
		}
	}

	/**
	 * Executes the recall action, depending if the user has seen the dialog.
	 * 
	 * @param taskRecallView
	 * @param bpmTransferObject
	 * @param taskRecallDialog
	 */
	public static void executeRecallTask(TaskRecallDialogView taskRecallView, BpmTransferObject bpmTransferObject, final TaskRecallDialog taskRecallDialog) {			
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().recallTask(bpmTransferObject, taskRecallView, new CubeAsyncCallback<TaskRecallDialogView>() {			
			@Override
			public void onFailure(Throwable caught) {
				if (taskRecallDialog != null) {
					taskRecallDialog.hide();
				}
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(final TaskRecallDialogView taskRecallView) {
				MainEntryPoint.hidePleaseWait();
				if (taskRecallDialog != null) {
					taskRecallDialog.hide();
				}
				handleTaskStateChangesOnSuccess(bpmTransferObject, taskRecallView);		
			}
		});
	}

	/**
	 * Handles the result of a successful action of some task operations.<br>
	 * For an open task tab -> the tab is updated and its opener tab is refreshed.
	 * Otherwise -> the opener tab is refreshed and the open task tabs in all browser windows are updated.
	 * 
	 * @param bpmTransferObject
	 * @param bpmDialogView
	 */
	protected static void handleTaskStateChangesOnSuccess(BpmTransferObject bpmTransferObject,	BpmDialogView bpmDialogView) {
		if(executeScriptingAction(bpmTransferObject, bpmDialogView.getScriptingAction())) {
			return;
		}
		
		TaskTab taskTab = getTaskTabFromTabSession(bpmTransferObject.getTabSession());
		
		if (taskTab != null) {
			updateTaskClientObject(taskTab);
			if (taskTab.getSubtasksTab() != null) {
				taskTab.getSubtasksTab().refresh();
			}
			refreshTaskOpenerTab(taskTab);
		} else {
			refreshTab(bpmTransferObject.getOpenerTabSession());
			updateOpenTaskTabs(bpmTransferObject.getTaskIds());
		}
	}
	
	/**
	 * Executes the scripting action.
	 * 
	 * @param bpmTransferObject
	 * @param scriptingActionObject
	 */
	private static boolean executeScriptingAction(BpmTransferObject bpmTransferObject, ScriptingActionObject scriptingActionObject) {
		if (scriptingActionObject != null && scriptingActionObject.getScriptingActionView() != null) {
			MainEntryPoint.hidePleaseWait();
			CustomRibbonActionHandler.executeBasicAction(scriptingActionObject.getScriptingActionView(),  getRibbon(bpmTransferObject), getTaskMaskRendererWhenNotFromList(bpmTransferObject));
			if(scriptingActionObject.getScriptingActionView().isStopFurtherAction()) {
				return true; 
			}
			
			if(!bpmTransferObject.isFromList()) {
				TaskActionsHelper.updateMetaDataMask(scriptingActionObject, bpmTransferObject.getTaskIds().get(0));
			}
		}
		
		return false;
	}
	
	/**
	 * Refresh not opener tab but the already open task tab
	 * @param bpmTransferObject
	 * @param closeOnClientSide
	 * @param scriptingClosesTab
	 */
	public static void updateAfterCompleteOrAssign(BpmTransferObject bpmTransferObject, boolean closeOnClientSide, boolean scriptingClosesTab) {
		CubeTab openerCubeTabImpl = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
		
		TaskTab task = null;
		if (openerCubeTabImpl instanceof TaskTab) {
			task = (TaskTab) openerCubeTabImpl;
		} 
		
		// When a script closes the tab, it is neither closed nor updated here.
		if (task != null) {
			refreshTaskOpenerTab(task);
			if(!scriptingClosesTab) {
				if (closeOnClientSide) {
					task.closeMeWithoutDirtyCheck();
				} else {
					updateTaskClientObject(task);
				}
			}
		} else {
			refreshTab(bpmTransferObject.getTabSession());
			updateOpenTaskTabs(bpmTransferObject.getTaskIds());
		}
	}
	
	public static void updateAfterSave(String processInstanceId, String taskId) {
		TaskActionsHelper.updateOpenTaskTabsOfProcessInstance(processInstanceId, taskId);
	}
	
	/**
	 * Refreshes the opener tab of the task tab.
	 * 
	 * @param taskTab
	 */
	public static void refreshTaskOpenerTab(TaskTab taskTab) {
		if (taskTab.getOpenerTabSession() != null) {
			CubeTab openerCubeTab = CubeTab.getCubeTab(taskTab.getOpenerTabSession());
			if (openerCubeTab != null) {
				openerCubeTab.refresh();
			}
		}
	}
	
	/**
	 * Refreshes the tab given by the tabSession.
	 * 
	 * @param tabSession
	 */
	public static void refreshTab(String tabSession) {
		CubeTab openerCubeTab = CubeTab.getCubeTab(tabSession);
		if (openerCubeTab != null) {
			openerCubeTab.refresh();
		}
	}
	
	/**
	 * Update the task clients objects of the taskIds in the list  of open task tabs. 
	 * 
	 * @param taskIds
	 */
	public static void updateOpenTaskTabs(List<String> taskIds){
		// Each id is broadcast separately with an empty process instance id.
		for (String taskId : taskIds) {
			executeWorkbasketTabActionInAllWindows("updateTaskClientObject", taskId, "");
		}
	}

	/**
	 * Updates the other open task tabs which belong to the current process instance
	 * and that have not this task as selected task.
	 *
	 * @param processInstanceId
	 * @param taskId
	 */
	public static void updateOpenTaskTabsOfProcessInstance(final String processInstanceId, String taskId) {
		executeWorkbasketTabActionInAllWindows("save", taskId, processInstanceId);
	}
	
	/**
	 * Closes the open Taskk tabs, whose process instanceId is listed. 
	 * 
	 * @param processInstanceIds
	 */
	public static void closeOpenTaskTabsOfDeletedProcessInstance(CrossVector<String> processInstanceIds) {
		// Null task ids make the receivers close by process instance.
		executeWorkbasketCloseTabActionInAllWindows(null, processInstanceIds);
	}
	
	/**
	 * Closes the task tabs for the task ids in all windows.
	 * 
	 * @param taskIds
	 */
	public static void handleCloseOpenTaskTabsAndCommit(final CrossVector<String> taskIds) {
		executeWorkbasketCloseTabActionInAllWindows(taskIds, null);	
	}

	/**
	 * Update the given information object as Main Information Object with server call  
	 * 
	 * @param documentId id of the information object, which is to be marked as main
	 * @param tabSession 
	 */
	public static void setAsMainInformationObject(String documentId, String tabSession) {
		// Only works in a task information objects tab and only with BPM support.
		if (MainEntryPoint.get().getCache().isBpmSupported()) {
			CubeTab parentTab = CubeTab.getCubeTab(tabSession);
			if (parentTab instanceof TaskInformationObjects) {
				TaskInformationObjects instObj = (TaskInformationObjects) parentTab;
				InformationObject informationObject = instObj.getResultComponent().createInformationObject(documentId);
				setAsMainInformationObjectWithDirtyCheck(instObj.getTaskTab(), informationObject);
			}
		}		
	}
	
	/**
	 * Update the given information object as Main Information Object with server call  
	 * 
	 * @param taskTab that should be used
	 * @param informationObject information object, which is to be marked as main
	 */
	private static void setAsMainInformationObject(final TaskTab taskTab, final InformationObject informationObject) {
		// Stores the mask first so unsaved field values are sent along with the change.
		MaskRenderer renderer = getTaskMaskRendererForExistingTab(taskTab);
		Map<String, String> submiteValues = null;
		if(renderer != null) {
			renderer.store();
			submiteValues = renderer.getSubmitValueMap();
		}
		
		Settings.getBpmService().setMainInformationObject(informationObject, taskTab.getTaskId(), submiteValues, taskTab.getSubSession(), 
				taskTab.getTabSessionName(), taskTab.getOpenerTabSession(), new CubeAsyncCallback<ScriptingActionObject>() {

					@Override
					public void onSuccess(ScriptingActionObject actionObject) {
						if(actionObject != null) {
							ScriptingActionView scriptingActionView = actionObject.getScriptingActionView();
							if(scriptingActionView != null) {
								CustomRibbonActionHandler.executeBasicAction(scriptingActionView, taskTab.getTaskRibbon(), TaskActionsHelper.getTaskMaskRenderer(taskTab));
								if(scriptingActionView.isStopFurtherAction()) {
									return; 
								}
							}
							
							// The mask update uses the renderer captured before the call.
							if(actionObject.canChangeMask() && renderer != null) {
								renderer.update(actionObject.getMask().getControlsTransferObject(), null);
							}
						}
						
						//refresh icon and name of the main document after selection in overview tab
						taskTab.getTask().setMainInformationObject(informationObject);
						taskTab.updateMainDocumentKeyChangeTab();
						taskTab.refreshInformationObjectList(false);
						taskTab.updateMainDocumentInOverview();
						taskTab.refreshFeedEntries();
					}
		});		
	}
	
	public static void refreshMainInformationObject(final TaskTab taskTab ){
		Settings.getBpmService().refreshMainInformationObject(taskTab.getTaskId(), taskTab.getSubSession(), taskTab.getTabSessionName(), taskTab.getOpenerTabSession(), new CubeAsyncCallback<InformationObject>() {
			
			@Override
			public void onSuccess(InformationObject informationObject) {
				taskTab.getTask().setMainInformationObject(informationObject);
				taskTab.updateMainDocumentKeyChangeTab();
				taskTab.updateMainDocumentInOverview();
				taskTab.refreshFeedEntries();
			}
		});
	}

	/**
	 * Update the given information object as Main Information Object with server call  
	 * 
	 * @param taskTab that should be used
	 * @param informationObject information object, which is to be marked as main
	 */
	private static void setAsMainInformationObjectWithDirtyCheck(final TaskTab taskTab, final InformationObject informationObject) {
		// An open key change document is checked for unsaved changes first; the change continues
		// only through the handler.
		if (taskTab.getKeyChangeTab() != null && taskTab.getKeyChangeTab().getDocComponent() != null) {
			ExecuteHandler continueHandler = new ExecuteHandler() {

				@Override
				public void execute() {
					setAsMainInformationObject(taskTab, informationObject);
				}
			};
			
			taskTab.getKeyChangeTab().checkKeyChangeDirty(continueHandler, false);
		} else {
			setAsMainInformationObject(taskTab, informationObject);
		}
	}
	
	/**
	 * Completes the task.
	 * 
	 * @param decision
	 * @param bpmTransferObject 
	 * @param taskStates
	 * @param showDialog
	 */
	public static void completeTask(final Decision decision, final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates, boolean showDialog) {
		
		// Uses the overlay directly; MainEntryPoint is not involved here.
		PleaseWaitOverlay.hidePleaseWait();
		final String tabSession = bpmTransferObject.getTabSession();
		String taskId = bpmTransferObject.getTaskIds().get(0);
		
		// Falls back to any open tab of the first task when the source is not a task tab.
		CubeTab tab = CubeTab.getCubeTab(tabSession);
		if (!(tab instanceof TaskTab)) {
			tab = getTaskTabFromCubeTabs(taskId);
		}
		
		if (tab instanceof TaskTab) {
			TaskTab taskTab = (TaskTab) tab;
			handleCompleteTaskWithLockCheck(taskTab, decision, bpmTransferObject , showDialog);
		} else {
			//Request the ui states on server, because the user is coming from a workbasket tab.
			String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
			Settings.getBpmService().getLockingStatus(subSession, taskId, bpmTransferObject.getOpenerTabSession(), new AsyncCallback<TaskLockingStatus>() {
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(TaskLockingStatus result) {
					if (result.isForeignLocked()) {
						// Unlike the dialog in the open flow, no separator is added between the
						// text and the user name.
						ExceptionDialog.showInfo(Intl.getIntl().TXT_WI_LOCKED_BY_USER() + result.getLockingUser().getDisplayName());
					} else {
						completeTaskWithWorkBasket(decision, bpmTransferObject, taskStates, showDialog);
					}
				}				
			});
		}
	}


	/**
	 * Checks if the task has planned subtasks. If yes, a confirm dialog is shown which
	 * allows the user to complete the task with planned subtasks, otherwise the task is completed.
	 * 
	 * @param decision - the decision which should be applied when the complete should be called. 
	 * @param bpmTransferObject 
	 * @param taskStates
	 * @param showDialog
	 */
	public static void completeTaskWithSubtaskStateCheck(final Decision decision, final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates, final boolean showDialog) {
		String tabSession = bpmTransferObject.getTabSession();
		String taskId = bpmTransferObject.getTaskIds().get(0);
	
		String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		Settings.getBpmService().hasSubtaskPlanningState(taskId, subSession, bpmTransferObject.getOpenerTabSession(), new AsyncCallback<Boolean>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(Boolean result) {
				// An unboxed null result would throw.
				if(result) {
					showConfirmDialogForCompleteTaskWithPlannedSubtasks(decision, bpmTransferObject, taskStates, showDialog);					
				} else {
					completeTask(decision, bpmTransferObject, taskStates, showDialog);
				}
			}
		});	
	}

	/**
	 * Completes the task by a decision, which allow choice for the task. 
	 * <br>
	 * Checks if the task is locked by another user. 
	 * @param taskTab 
	 * @param decision - the decision which will be applied
	 * @param bpmTransferObject 
	 * @param showDialog 
	 */
	public static void handleCompleteTaskWithLockCheck(final TaskTab taskTab, final Decision decision, final BpmTransferObject bpmTransferObject, boolean showDialog) {
		// Check if the current task is locked.
		TaskLockingStatus lockingStatus = taskTab.getTask().getLockingStatus();
		if (lockingStatus.isForeignLocked()) {
			ExceptionDialog.showInfo(Intl.getIntl().TXT_WI_LOCKED_BY_USER()+ lockingStatus.getLockingUser().getDisplayName());
		} else {
			List<TaskState> taskStates = new ArrayList<TaskState>();
			taskStates.add(taskTab.getTask());			
			completeTaskWithWorkBasket(decision, bpmTransferObject, taskStates, showDialog);
		}
	}

	/**
	 * Gets the opened TaskTab with the given TaskId. If the tab is not open, then null will be returned.
	 * 
	 * @param taskId
	 * @return
	 */
	private static TaskTab getTaskTabFromCubeTabs(String taskId) {
		TaskTab task = null;
		final  CubeTabPanel  tabboedWorkSpace = MainEntryPoint.get().getTabbedWorkSpace();

		for (CubeTab cubeTab : tabboedWorkSpace.getCubeTabs()) {
			if(cubeTab instanceof TaskTab) {
				TaskTab taskTab=(TaskTab)cubeTab;
				if (taskTab.getTaskId().equals(taskId)) {
					task = (TaskTab) cubeTab;
					break;
				}
			}
		}
		return task;
	}
	
	/**
	 * Gets the send cc dialog information and shows the dialog or sends the copy directly.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates
	 */
	public static void getSendCcDialogInformation(final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getSendCcDialogInformation(bpmTransferObject, new CubeAsyncCallback<TaskSendCcDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(TaskSendCcDialogView taskSendCcDialogView) {
				MainEntryPoint.hidePleaseWait();
				handleSendCcDialogInformationOnSuccess(bpmTransferObject, taskStates, taskSendCcDialogView);
			}
		});
	}
	
	/**
	 * Handles the result of the getSendCcDialogInformation RPC call.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates
	 * @param taskSendCcDialogView
	 */
	protected static void handleSendCcDialogInformationOnSuccess(BpmTransferObject bpmTransferObject, List<TaskState> taskStates, TaskSendCcDialogView taskSendCcDialogView) {
		if(executeScriptingAction(bpmTransferObject, taskSendCcDialogView.getScriptingAction())) {
			return;
		}
		if (taskSendCcDialogView.isDialogVisible()) {
			taskSendCcDialogView.setDialogCaption(getSendCCDialogCaption(taskSendCcDialogView));
			new TaskSendCcDialog(taskSendCcDialogView, bpmTransferObject, taskStates).center();
		} else {
			sendCc(null, taskSendCcDialogView, bpmTransferObject);
		}
	}
	
	/**
	 * Computes the send cc dialog caption depending on whether one or more tasks are selected.
	 * 
	 * @param taskSendCcDialogView
	 * @return
	 */
	private static String getSendCCDialogCaption(TaskSendCcDialogView taskSendCcDialogView) {
		String title = "";
		if(taskSendCcDialogView.getTaskIds().size() > 1) {
			title = Intl.getIntl().TXT_DLG_TASK_TO_ATTENTION_MULTI();
		} else if(taskSendCcDialogView.getTaskIds().size() == 1) {
			if(taskSendCcDialogView.getTaskDisplayName() == null) {
				title = Intl.getIntl().TXT_DLG_TASK_TO_ATTENTION2();
			} else {
				title = MessageFormat.format(Intl.getIntl().TXT_DLG_TASK_TO_ATTENTION(), taskSendCcDialogView.getTaskDisplayName());
			}
		}
		return title;
	}
	
	/**
	 * Gets the startup receiver dialog information and shows the dialog or modifies the receivers directly.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates
	 */
	public static void createStartupReceiverDialog(final BpmTransferObject bpmTransferObject, final List<TaskState> taskStates) {
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().getStartReceiverDialogInformation(bpmTransferObject, new CubeAsyncCallback<SendToReceiverBaseDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(SendToReceiverBaseDialogView sendToReceiverBaseDialogView) {
				MainEntryPoint.hidePleaseWait();
				handleStartReceiverDialogInformationOnSuccess(bpmTransferObject, taskStates, sendToReceiverBaseDialogView);
			}
		});
	}
	
	/**
	 * Handles the result of the getStartReceiverDialogInformation RPC call.
	 * 
	 * @param bpmTransferObject
	 * @param taskStates
	 * @param sendToReceiverBaseDialogView
	 */
	protected static void handleStartReceiverDialogInformationOnSuccess(BpmTransferObject bpmTransferObject, List<TaskState> taskStates, SendToReceiverBaseDialogView sendToReceiverBaseDialogView) {
		if(executeScriptingAction(bpmTransferObject, sendToReceiverBaseDialogView.getScriptingAction())) {
			return;
		}
		if (sendToReceiverBaseDialogView.isDialogVisible()) {
			sendToReceiverBaseDialogView.setDialogCaption(Intl.getIntl().TXT_DLG_TASK_DEFINE_RECEIVER());
			new TaskStartupReceiverDialog(sendToReceiverBaseDialogView, bpmTransferObject, taskStates).center();
		} else {
			modifyStartupReceiver(null, sendToReceiverBaseDialogView, bpmTransferObject);
		}
	}
	
	/**
	 * Modifies the startup receivers on the server.
	 * 
	 * @param openDialog
	 * @param sendToReceiverBaseDialogView
	 * @param bpmTransferObject
	 */
	public static void modifyStartupReceiver(final TaskStartupReceiverDialog openDialog, final SendToReceiverBaseDialogView sendToReceiverBaseDialogView, final BpmTransferObject bpmTransferObject) {
		Settings.getBpmService().modifyStartReceiver(bpmTransferObject, sendToReceiverBaseDialogView, new AsyncCallback<SendToReceiverBaseDialogView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				if(openDialog != null) {
					openDialog.hide();
				}
			}

			@Override
			public void onSuccess(SendToReceiverBaseDialogView resultView) {
				MainEntryPoint.hidePleaseWait();
				if(openDialog != null) {
					openDialog.hide();
				}
				executeScriptingAction(bpmTransferObject, resultView.getScriptingAction());
			}
		});
	}
	
	/**
	 * Assigns the tasks to specific receiver
	 * @param receiver receiver who should get task
	 * @param showDialog
	 */
	public static void assignTasks(final BpmTransferObject bpmTransferObject, TaskReceiver receiver, final boolean showDialog, final TaskState taskState) {
		// A null state gives an empty list, so the open tab check finds nothing.
		List<TaskState> taskList = new ArrayList<TaskState>();
		if (taskState != null) {
			taskList.add(taskState);
		}
		assignTasks(bpmTransferObject, receiver, showDialog, taskList);
	}
	
	/**
	 * Assigns the tasks to specific receiver
	 * @param taskReceiver receivers who should get task
	 * @param showDialog
	 * @param taskStates
	 */
	public static void assignTasks(final BpmTransferObject bpmTransferObject, TaskReceiver taskReceiver, final boolean showDialog, final List<TaskState> taskStates) {
		
		CubeTab cubeTabImpl = CubeTab.getCubeTab(bpmTransferObject.getTabSession());
		// Same open tab check as showDialogIfNotFromTaskTabButTaskIsOpen, but over the given task
		// states.
		if(cubeTabImpl != null && !(cubeTabImpl instanceof TaskTab)) {
			SubtasksTab subTasksTabImpl = null;
			if (cubeTabImpl instanceof SubtasksTab) {
				subTasksTabImpl = (SubtasksTab) cubeTabImpl;
			}
			for (TaskState taskState : taskStates) {
				//Check if the Task is already open
				if (subTasksTabImpl == null || !taskState.getId().equals(subTasksTabImpl.getTaskTab().getTaskId())) {
					if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), taskState.getId(), 67, false)) {
						showDialogForActionNotPossibleWhenTaskOpen(taskState.getId(), false);
						return;
					} else if (CubeTabInfo.checkByIdIfOpenInExternalWindow(taskState.getId(), false)) {
						showDialogForActionNotPossibleWhenTaskOpen(taskState.getId(), true);							
						return;
					}
				}
			}	
		}

		if (showDialog) {
			Settings.getBpmService().getTaskReassignDialogInformation(bpmTransferObject, taskReceiver, new CubeAsyncCallback<TaskReassignDialogView>() {
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(TaskReassignDialogView taskReassController) {
					ScriptingActionView actionView = taskReassController == null || taskReassController.getScriptingAction() == null? null : taskReassController.getScriptingAction().getScriptingActionView();								
					// The stop handler restarts the whole method with the same arguments.
					executeOperationWithScriptingHandling(bpmTransferObject, actionView, unused -> handleTaskReassignDialogInformationOnSuccess(bpmTransferObject, taskStates, taskReassController), unused -> assignTasks(bpmTransferObject, taskReceiver, showDialog, taskStates));
				}
			});
		} else {
			// Without a dialog a view is built locally with the receiver and ids and sent
			// directly.
			TaskReassignDialogView taskReassignDialogView = new TaskReassignDialogView();
			taskReassignDialogView.setDialogVisible(false);
			taskReassignDialogView.setSelectedToReceivers(taskReceiver);
			taskReassignDialogView.setTaskIds(bpmTransferObject.getTaskIds());
			assign(null, taskReassignDialogView, bpmTransferObject);
		}
	}

	/**
	 * Handles the result of getReassignTaskInformation RPC.
	 * <br>
	 * If the user can skip the dialog, then assign is directly called on the server,
	 * otherwise the assign task dialog is shown.
	 * @param bpmTransferObject 
	 * @param taskStates 
	 * @param taskReassignDialogView
	 */
	protected static void handleTaskReassignDialogInformationOnSuccess(BpmTransferObject bpmTransferObject, List<TaskState> taskStates, TaskReassignDialogView taskReassignDialogView) {
		if(taskReassignDialogView.getScriptingAction() != null && taskReassignDialogView.getScriptingAction().getScriptingActionView() != null) {
			MainEntryPoint.hidePleaseWait();
			if(!bpmTransferObject.isFromList()) {
				TaskActionsHelper.updateMetaDataMask(taskReassignDialogView.getScriptingAction(), bpmTransferObject.getTaskIds().get(0));
			}
		}
		
		if (taskReassignDialogView.isDialogVisible()) {
			MainEntryPoint.hidePleaseWait();
			taskReassignDialogView.setDialogCaption(getAssignDialogCaption(taskReassignDialogView));
			new TaskReassignDialog(taskReassignDialogView, bpmTransferObject, taskStates).center();						
		} else {
			assign(null, taskReassignDialogView, bpmTransferObject);
		}
	}

	/**
	 * Computen an dialog caption depending on whether one or more tasks should be forwarded.
	 * 
	 * @param taskReassignDialogView
	 * @return
	 */
	private static String getAssignDialogCaption(TaskReassignDialogView taskReassignDialogView) {
		String title = "";
		if(taskReassignDialogView.getTaskIds().size() > 1) {
			title = Intl.getIntl().TXT_DLG_TASK_ASSIGN_MULTI();
		} else if(taskReassignDialogView.getTaskIds().size() == 1) {	      
			if(taskReassignDialogView.getTaskDisplayName() == null || taskReassignDialogView.getTaskDisplayName().isEmpty()) {
				title = Intl.getIntl().TXT_RBN_TASK_ASSIGN();
			} else {
				title = MessageFormat.format(Intl.getIntl().TXT_DLG_TASK_ASSIGN(), taskReassignDialogView.getTaskDisplayName());
			}
		}
		return title;
	}
}
