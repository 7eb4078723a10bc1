/*
 * Save callback that, once saving succeeds, takes or releases the record lock through
 * makeLockCallback. When the result carries a scripting view, the script is run first through
 * CustomRibbonActionHandler, and the lock handling runs from its completion callback. Otherwise
 * the lock handling runs at once. Validation errors are shown in an exception dialog and skip the
 * lock call, but the grid row is refreshed in every case.
 */
package com.sytavia.cube.client.recordsmanager.callbacks;

import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.recordsmanager.RecordCloseExecuteHandler;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

public class SaveRecordMakeLockCallback extends SaveRecordCallback {

	/**
	 * Lock state requested when no close handler is given.
	 */
	private boolean newLock = false;
	private RecordCloseExecuteHandler handler = null;

	public SaveRecordMakeLockCallback(RecordComponent recordComponent, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted, boolean newLock,
			RecordCloseExecuteHandler handler) {
		super(recordComponent, afterReEnterPasswordExecuted);
		this.newLock = newLock;
		this.handler = handler;
	}

	/**
	 * Looks up the ribbon of the navigation tab currently selected in the parent tab, and returns
	 * null if the parent tab, its navigation or its selected tab info is missing.
	 */
	protected NavigationIcons getRibbonForCustomRibbonActionHandler() {
		if (recordComponent.getParentTab() != null) {
			Navigation navigation = recordComponent.getParentTab().getNavigation();
			if (navigation != null) {
				NavigationTabInfo navigationTabInfo = navigation.getSelectedNavigationTabInfo();

				if (navigationTabInfo != null) {
					return navigationTabInfo.getInstance();
				}
			}
		}

		return null;
	}

	@Override
	public void onSuccessed(RecordView resultRecordView) {
		// Replaces the base class handling; both the scripting view and its container must be
		// present for the script to run first.
		if ((resultRecordView.getScriptAction() != null) && (resultRecordView.getScriptAction().getScriptingActionView() != null)) {
			ScriptingActionView scriptingActionView = resultRecordView.getScriptAction().getScriptingActionView();

			// The lambda ignores its argument and continues with the lock handling once the
			// scripting operation hands control back.
			CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptingActionView, getRibbonForCustomRibbonActionHandler(), recordComponent.getParentTab(),
					ignored -> onSuccessedImpl(resultRecordView), getAfterReEnterPasswordExecuted());
		} else {
			onSuccessedImpl(resultRecordView);
		}
	}

	public void onSuccessedImpl(RecordView resultRecordView) {
		// Validation errors
		if ((resultRecordView != null) && !resultRecordView.getErrors().getValidationErrors().isEmpty()) {
			ExceptionDialog.showErrors("", resultRecordView.getErrors().getValidationErrors());
			errors = true;
		}

		// Uses the errors flag inherited from SaveRecordCallback, which this method sets but does
		// not clear.
		if (!errors) {
			// Without a close handler the new node ids are applied and the requested lock state is
			// passed on.
			if (handler == null) {
				if (resultRecordView != null) {
					recordComponent.getRecordTree().updateNodeIds(resultRecordView.getNodeIdChangeObjects());
				}
				recordComponent.makeLockCallback(newLock, handler);
			} else {
				// With a close handler, false is passed instead of the requested lock state, and
				// node ids are not updated.
				recordComponent.makeLockCallback(false, handler);
			}
		}

		// Runs even when validation errors were found.
		GridHelper.refreshInformationTransferObjectsForGridRow(recordComponent.getRecordObject().getParentTabSession(), recordComponent.getFolderId());
	}
}
