/*
 * Opens records after asking the record-management service for their lock state, asks the user
 * through selection dialogs when another session or user holds the lock, and adds server-created
 * nodes to a record tree. Both openRecord variants and handleLockRecord call getLockState and pass
 * the returned RecordState into checking methods. Those methods either act at once or build dialog
 * options whose click handlers set the record's initial lock state before opening its tab or
 * running a caller handler. Every service call goes through one static proxy, created on first use
 * and reused after that. callAddNode shows a please-wait dialog, adds the returned node, runs any
 * attached scripting action and hides the dialog again.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordTab.InitialLockState;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogSelectOption;
import com.sytavia.cubeHelper.client.ui.dialog.SelectionConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class RecordActionsHelper {
	
	/**
	 * Copies the visible text, info text and GUI resource id onto one option, so each option type
	 * is set up the same way.
	 */
	private static void initLockDialogOption(CubeDialogSelectOption option, String guiResourceId, String text, String infoText) {
		option.setText(text);
		option.setInfoText(infoText);
		option.setGuiResourceId(guiResourceId);
	}
	
	/**
	 * Uses the generic already-locked message when the caller supplies none; only the other-user
	 * dialog takes this path.
	 */
	private static void initLockDialog(List<CubeDialogSelectOption> options, String headerText) {
		String dialogMessage = Intl.getIntl().TXT_FOLDER_ALREADY_LOCKED();
		initLockDialog(options, dialogMessage, headerText);
	}
	
	/**
	 * The title falls back to the suspend-confirm title unless headerText holds a non-blank
	 * character; a header of "   " trims to empty and keeps the default title. The dialog gets a
	 * warning image and is shown centered.
	 */
	private static void initLockDialog(List<CubeDialogSelectOption> options, String dialogMessage, String headerText) {
		
		String title = Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE();
		
		if (headerText != null && !headerText.trim().isEmpty()) {
			title = headerText;
		}
		SelectionConfirmDialog dialog = new SelectionConfirmDialog(title, dialogMessage, options, true);
		dialog.setTextImage(HelperImages.getImages().warning().createImage());
		dialog.center();
	}
	
	/**
	 * Each of these three helpers returns the option it was given, only adding the text, info text
	 * and resource id of one choice.
	 */
	private static CubeDialogSelectOption initReadOnlyOption(CubeDialogSelectOption option) {
		initLockDialogOption(option, GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_OPEN_READ_ONLY(), Intl.getIntl().TXT_RECORD_OPEN_READ_ONLY(), Intl.getIntl().TXT_DIALOG_OPEN_READ_ONLY_INFO() );
		return option;
	}
	
	private static CubeDialogSelectOption initReleaseOption(CubeDialogSelectOption option) {
		initLockDialogOption(option, GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_RELEASE(), Intl.getIntl().TXT_DIALOG_RELEASE_LOCK(), Intl.getIntl().TXT_DIALOG_RELEASE_LOCK_INFO() );
		return option;
	}

	private static CubeDialogSelectOption initReleaseAndLockOption(CubeDialogSelectOption option) {
		initLockDialogOption(option, GUIResourceIDHelper.getGUIResourceIDs().RELEASE_LOCK_DIALOG_OPTION_RELEASE_AND_LOCK(), Intl.getIntl().TXT_DIALOG_RELEASE_AND_LOCK(), Intl.getIntl().TXT_RECORD_RELEASE_AND_LOCK_INFO() );
		return option;
	}
	
	/**
	 * Lists the options in this order: release-and-lock, release, then read-only.
	 * handleLockInOtherSession passes its LOCKABLE handler as releaseOption and its LOCKED handler
	 * as releaseAndLockOption, so swapping the arguments would swap what each button does.
	 */
	private static void createLockedByCurrentUserDialog(CubeDialogSelectOption releaseOption, CubeDialogSelectOption releaseAndLockOption, CubeDialogSelectOption openReadOnlyOption, String displayName) {
		List<CubeDialogSelectOption> options = new LinkedList<CubeDialogSelectOption>();
		
		initReleaseAndLockOption(releaseAndLockOption);
		initReleaseOption(releaseOption);
		initReadOnlyOption(openReadOnlyOption);
		
		options.add(releaseAndLockOption);
		options.add(releaseOption);
		options.add(openReadOnlyOption);
		
		initLockDialog(options, Intl.getIntl().TXT_FOLDER_SELF_LOCKED(), displayName);
	}
	
	/**
	 * Offers two options, release-and-lock then read-only, with the self-locked message;
	 * checkLockAndExecute is its only caller here.
	 */
	private static void createLockedByReadingUserDialog(CubeDialogSelectOption forceAndOpenLockedOption, CubeDialogSelectOption openReadOnlyOption, String displayName) {
		List<CubeDialogSelectOption> options = new LinkedList<CubeDialogSelectOption>();
		initReleaseAndLockOption(forceAndOpenLockedOption);
		options.add(forceAndOpenLockedOption);

		initReadOnlyOption(openReadOnlyOption);
		options.add(openReadOnlyOption);

		initLockDialog(options, Intl.getIntl().TXT_FOLDER_SELF_LOCKED(), displayName);
	}

	/**
	 * Offers only read-only access, and the display name becomes the dialog title.
	 */
	private static void createLockedByOtherUserDialog(CubeDialogSelectOption openReadOnlyOption, String displayName) {
		List<CubeDialogSelectOption> options = new LinkedList<CubeDialogSelectOption>();

		initReadOnlyOption(openReadOnlyOption);
		options.add(openReadOnlyOption);
		
		initLockDialog(options, displayName);
	}

	/**
	 * Shared by every caller in the client; null until getService runs for the first time.
	 */
	private static RecordsManagementServiceAsync service = null;

	/**
	 * On first use it creates the proxy and points it at the module base URL plus
	 * "recordmanagementservice". Later calls return the same instance.
	 */
	public static RecordsManagementServiceAsync getService(){
		if(service==null){
			service = (RecordsManagementServiceAsync) GWT.create(RecordsManagementService.class);
			ServiceDefTarget endpoint = (ServiceDefTarget) service;
			String moduleRelativeURL = GWT.getModuleBaseURL() + "recordmanagementservice";
			endpoint.setServiceEntryPoint(moduleRelativeURL);
		}
		return service;
	}

	private RecordActionsHelper(){

	}

	/**
	 * The lock query is skipped when handleRecordState is false or the login request parameters
	 * contain "recordstatehandled". The tab then opens with whatever initial state recordObject
	 * already holds.
	 */
	public static void openRecord(final RecordObject recordObject, final boolean isRecordToBeOpenedExclusively, final boolean isSearchFolder, final String parentTabSession, boolean handleRecordState) {
		final String id = recordObject.getId();
		if(handleRecordState && !MainEntryPoint.get().getLoginParameter().getRequestParameter().containsKey("recordstatehandled")){
			getService().getLockState(id, parentTabSession, isSearchFolder, MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<RecordState>(){
				@Override
				public void onSuccess(final RecordState state) {
					handleOpenRecordCallback(state, isRecordToBeOpenedExclusively, recordObject);
				}
			});
		}
		else{
			openRecordInTab(recordObject);
		}
	}

	/**
	 * A lock check runs when the caller asks for an exclusive open or the state reports parallel
	 * mode. Otherwise the record opens READONLY without looking at the lock state.
	 */
	private static void handleOpenRecordCallback(final RecordState state, final boolean isRecordToBeOpenedExclusively, RecordObject recordObject){
		if (isRecordToBeOpenedExclusively || state.isParallelMode()) { // if record should be locked
			checkLockThenOpen(state, isRecordToBeOpenedExclusively, recordObject);
		} 
		else {
			recordObject.setInitialState(InitialLockState.READONLY);
			openRecordInTab(recordObject);
		}
	}
	
	/**
	 * CAN_BE_LOCKED or INVALID opens the record at once, LOCKED when exclusive and LOCKABLE when
	 * not. A lock in the same session opens it LOCKED. A lock in another session or by another
	 * user shows a dialog. A lock state that matches none of these branches opens nothing.
	 */
	private static void checkLockThenOpen(final RecordState state, final boolean isRecordToBeOpenedExclusively, RecordObject recordObject) {
		LockState lockState = state.getLockState();
		if (lockState == LockState.CAN_BE_LOCKED || lockState == LockState.INVALID) {
			recordObject.setInitialState(isRecordToBeOpenedExclusively ? InitialLockState.LOCKED : InitialLockState.LOCKABLE);
			openRecordInTab(recordObject);
		} 
		else if (lockState == LockState.LOCKED_IN_SAME_SESSION) {
			recordObject.setInitialState(InitialLockState.LOCKED);
			openRecordInTab(recordObject);
		} 
		
		else if (lockState == LockState.LOCKED_BY_USER_IN_OTHER_SESSION || lockState == LockState.LOCKED_BY_OTHER_USER) {
			handleLockInOtherSession(recordObject, lockState, state.getDisplayName());
		}
	}

	/**
	 * The read-only option is built first because both dialogs offer it.
	 */
	private static void handleLockInOtherSession(final RecordObject recordObject, LockState lockState, String displayName) {
		CubeDialogSelectOption readOnlyOption = new CubeDialogSelectOption() {
			@Override
			public void onClickEvent() {
				recordObject.setInitialState(InitialLockState.READONLY);
				openRecordInTab(recordObject);
			}
		};
		
		if (lockState == LockState.LOCKED_BY_USER_IN_OTHER_SESSION) {
			// Both options for the user's own lock in another session mark the record to release
			// that other lock; they differ only in LOCKED versus LOCKABLE.
			CubeDialogSelectOption lockedOption = new CubeDialogSelectOption() {
				@Override
				public void onClickEvent() {
					recordObject.setInitialState(InitialLockState.LOCKED);
					recordObject.setReleaseLockInOtherSession(true);
					openRecordInTab(recordObject);
				}
			};
			CubeDialogSelectOption openHandler = new CubeDialogSelectOption() {
				@Override
				public void onClickEvent() {
					recordObject.setInitialState(InitialLockState.LOCKABLE);
					recordObject.setReleaseLockInOtherSession(true);
					openRecordInTab(recordObject);
				}
			};
			// Argument order is release, release-and-lock, read-only, so openHandler (LOCKABLE)
			// becomes the plain release choice.
			createLockedByCurrentUserDialog(openHandler, lockedOption, readOnlyOption, displayName);
		} 
		else {
			createLockedByOtherUserDialog(readOnlyOption, displayName);
		}
	}
	
	/**
	 * Opens a record open-record-service when record state view does not have no information about record
	 * Called from search results, where only record id is available
	 *   
	 * @param id vdr id
	 * @param isLockedRecordOpen should the record be opened locked
	 * @param isSearchFolder is the record to be from retention DB
	 * @param parentTabSession parent tab session, where this record should be opened 
	 */
	public static void openRecord(final String id, final boolean isLockedRecordOpen, final boolean isSearchFolder, final String parentTabSession) {
		// With only an id to hand, a placeholder object is created with state UNKNOWN. Every
		// branch that opens a tab sets LOCKED, LOCKABLE or READONLY first, so openRecordInTab
		// never sees UNKNOWN on this path.
		getService().getLockState(id, parentTabSession, isSearchFolder, MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<RecordState>(){
			@Override
			public void onSuccess(final RecordState state) {
				RecordObject dummyObject = createDefaultRecordObject(id, isSearchFolder, parentTabSession, InitialLockState.UNKNOWN);
				handleOpenRecordCallback(state, isLockedRecordOpen, dummyObject);
			}
		});
	}
	
	/**
	 * Runs callbackHandler when the lock can be taken, or after the user chooses to release it,
	 * and runs backupHandler when the user picks read-only.
	 */
	public static void handleLockRecord(final String id, final boolean isSearchFolder, final String parentTabSession, final CubeHandler callbackHandler, final CubeHandler backupHandler) {
		getService().getLockState(id, parentTabSession, isSearchFolder, MainEntryPoint.get().getCache().getSubSessionName(null), new CubeAsyncCallback<RecordState>(){
			@Override
			public void onSuccess(final RecordState state) {
				checkLockAndExecute(state, id, parentTabSession, callbackHandler, backupHandler);
			}
		});
	}

	/**
	 * Handlers go through executeHandlerWithNullCheck, so either handler may be null.
	 */
	private static void checkLockAndExecute(final RecordState state, final String id, final String parentTabSession, final CubeHandler callbackHandler, final CubeHandler backupHandler) {
		LockState lockState = state.getLockState();
		
		final String displayName = state.getDisplayName();
		CubeDialogSelectOption openReadOnlyOption = new CubeDialogSelectOption() {
			@Override
			public void onClickEvent() {
				CubeHandler.executeHandlerWithNullCheck(backupHandler);
			}
		};
		
		if (lockState == LockState.CAN_BE_LOCKED || lockState == LockState.INVALID) {
			CubeHandler.executeHandlerWithNullCheck(callbackHandler);
		} else {
			if (lockState == LockState.LOCKED_BY_USER_IN_OTHER_SESSION) {
				CubeDialogSelectOption openForceAndOpenLockedOption = new CubeDialogSelectOption() {
					@Override
					public void onClickEvent() {
						// callbackHandler runs whether or not the release succeeds, so the caller
						// continues either way.
						RecordActionsHelper.getService().releaseLock(id, MainEntryPoint.get().getCache().getSubSessionName(null), parentTabSession, new CubeAsyncCallback<Void>(){
							@Override
							public void onSuccess(Void result){
								CubeHandler.executeHandlerWithNullCheck(callbackHandler);
							}
							@Override
							public void onFailure(Throwable caught){
								CubeHandler.executeHandlerWithNullCheck(callbackHandler);
							}
						});
					}
				};
				createLockedByReadingUserDialog(openForceAndOpenLockedOption, openReadOnlyOption, displayName);
			} 
			else {
				// Any other lock state gets the dialog that offers only read-only access.
				createLockedByOtherUserDialog(openReadOnlyOption, displayName);
			}
		}
	}
	
	/**
	 * LOCKED sets showFolderLocked and keyChange to true, while LOCKABLE and READONLY set both to
	 * false. Any other state, such as UNKNOWN, keeps the flags the object already has before it is
	 * passed to RecordTab.
	 */
	private static void openRecordInTab(final RecordObject recordObject){
		InitialLockState initialState = recordObject.getInitialState();
		if(initialState == InitialLockState.LOCKED){
			recordObject.setShowFolderLocked(true);
			recordObject.setKeyChange(true);
		}
		else if(initialState == InitialLockState.LOCKABLE || initialState == InitialLockState.READONLY){
			recordObject.setShowFolderLocked(false);
			recordObject.setKeyChange(false);
		}
		RecordTab.getRecordTab(recordObject);
	}
	
	/**
	 * Only READONLY and LOCKABLE give false flags. Any other value, including LOCKED, UNKNOWN or
	 * null, sets both flags to true; for example, UNKNOWN yields showFolderLocked=true and
	 * keyChange=true. The initial state is stored on the object as given.
	 */
	public static RecordObject createDefaultRecordObject(String id, boolean isSearchFolder, String parentTabSession, InitialLockState initialState){
		boolean isShowFolderLocked;
		boolean isKeyChange;
		if
		(
				initialState == InitialLockState.READONLY
				||
				initialState == InitialLockState.LOCKABLE
		)
		{
			isShowFolderLocked = false;
			isKeyChange = false;
		}
		else{
			isShowFolderLocked = true;
			isKeyChange = true;
		}
		final RecordObject recordObject = RecordObject.createRecordObject(id, isSearchFolder, isShowFolderLocked, isKeyChange, Intl.getIntl().TXT_FOLDER(), parentTabSession);
		recordObject.setInitialState(initialState);
		return recordObject;
	}
	
	public static void callAddNode(final String recordId, final int languageId, final String parentTabSession, final String selectedId,
            final RecordComponent rcComp, final String selectedType, final String selectedName) {
        // The wait dialog opens before the request is sent and is hidden in both onSuccessed and
        // onError.
        MainEntryPoint.showPleaseWait(0);

        getService().addNode(recordId, parentTabSession, selectedId, languageId, selectedType, selectedName,
                new AsyncRecordCallback<RecordNodeWithScriptingActionView>(rcComp) {
                    @Override
                    public void onSuccessed(final RecordNodeWithScriptingActionView result) {
                        // A null result adds nothing. When the server names no target, the node
                        // goes under the selected node, and the parent is always expanded on this
                        // path.
                        if (result != null) {
                            String parentId = result.getTargetId();

                            if (parentId == null) {
                                parentId = selectedId;
                            }
                            addNodeAndExecuteScriptingAction(parentId, result, rcComp, true);
                        }

                        // Hide the please-wait dialog in the presence of no errors either
                        MainEntryPoint.hidePleaseWait();
                    }

                    @Override
                    public void onError(final Throwable caught) {
                        // Runs the inherited error handling first, then hides the wait dialog.
                        super.onError(caught);

                        // Hide the please-wait dialog in the presence of errors
                        MainEntryPoint.hidePleaseWait();
                    }
                });
    }

	/**
     * Adds a new node to the record tree and executes the scripting action attached to it, if any
     *
     * @param parentId The node ID to add the new node under (not necessarily the same as the selected node in the tree)
     * @param result The result returned from server
     * @param rcComp The {@link RecordComponent} to the current record
     * @param expand <code>true</code> if the parent node should be set expanded, <code>false</code> to just append the node
     * @return The {@link TreeItem} of the parent node, or <code>null</code> if no node was added
     */
    public static TreeItem addNodeAndExecuteScriptingAction(final String parentId,
                                                            final RecordNodeWithScriptingActionView result,
                                                            final RecordComponent rcComp,
                                                            final boolean expand)
    {
        // If the scripting action's stop-further flag is set, the node is not added and null is
        // returned, but the action still runs.
        final ScriptingActionObject sao = result.getScriptingActionObject();
        TreeItem newNode = null;

        // See if we may add the node (it is not denied by the associated scripting action)
        if (sao == null || !sao.getScriptingActionView().isStopFurtherAction()) {
            newNode = applyAddNode(result.getRecordNode(), parentId, rcComp, expand);
        }

        if (sao != null) {
            // Execute the attached scripting action with no callbacks
            CustomRibbonActionHandler.executeBasicAction(sao.getScriptingActionView(), null, null);
        }

        return newNode;
    }

    /**
     * Applies the Add Node on the selected record tree
     *
     * @param node Node to add
     * @param parentId ID of parent node
     * @param rcComp The {@link RecordComponent} to the current record
     * @param expand <code>true</code> if the parent node should be set expanded, <code>false</code> to just append the node
     * @return The tree item of the parent node, or <code>null</code>
     */
    private static TreeItem applyAddNode(TreeNode node, String parentId, RecordComponent rcComp, boolean expand) {
        // A null node leaves the tree and the dirty flag unchanged and returns null.
        if (node != null) {
            rcComp.getRecordTree().addNewNode(node, parentId);
            rcComp.setDirty(true); // mark as dirty as new node was added

            // Despite its name, newNode holds the parent item, looked up by parentId after the
            // insert. TreeItem.setState(expand, expand) opens it and fires events when expand is
            // true, and collapses it without events when false. A missing parent returns null.
            TreeItem newNode = rcComp.getRecordTree().searchTreeItem(parentId);
            if (newNode != null) {
            	newNode.setState(expand, expand);
            }

            return newNode;
        }

        return null;
    }
}
