/*
 * Base GWT RPC callback for record operations, bound to the RecordComponent that issued the call.
 * A failure whose RecordRPCException type is PARALLEL_COMMIT_ERROR gets its own handling: the
 * cursor is reset, the wait indicator hidden, the record's tab selected and a centered confirm
 * dialog offered that refreshes the folder. Every other failure goes to onError, which subclasses
 * may override. Success is passed straight on to the abstract onSuccessed.
 */
package com.sytavia.cube.client.recordsmanager.callbacks;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.exception.RecordRPCException;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class AsyncRecordCallback<T> implements AsyncCallback<T> {

	/**
	 * Component the call belongs to; subclasses read it, and the dialog below uses it to trigger
	 * the refresh.
	 */
	protected RecordComponent recordComponent;

	public AsyncRecordCallback(RecordComponent recordComponent) {
		this.recordComponent = recordComponent;
	}

	@Override
	public void onFailure(Throwable exception) {
		if (exception instanceof RecordRPCException) {
			// Checked only after the instanceof test, so the cast cannot fail.
			if (((RecordRPCException) exception).getExceptionType() == RecordRPCException.ExceptionType.PARALLEL_COMMIT_ERROR) {
				RootPanel.getBodyElement().setAttribute("cursor", "default");
				MainEntryPoint.hidePleaseWait();
				ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FOLDER_CHANGED_REFRESH()) {
					@Override
					public void onConfirm() {
						// Runs only when the user confirms; cancelling leaves the record as it is.
						AsyncRecordCallback.this.recordComponent.execute("FolderRefreshFromCallback");
					}
				};
				// Brings the record's tab to the front before the dialog is centered, so the
				// message shows over the right record.
				ContentCleanUpController.selectReferencedTab(recordComponent);
				dialog.center();
			} else {
				onError(exception);
			}
		} else {
			onError(exception);
		}
	}

	/**
	 * Generic failure path: resets the cursor, selects the record's tab, shows the exception, then
	 * hides the wait indicator.
	 */
	public void onError(Throwable exception) {
		RootPanel.getBodyElement().setAttribute("cursor", "default");
		ContentCleanUpController.selectReferencedTab(recordComponent);
		MainEntryPoint.showException(exception);
		MainEntryPoint.hidePleaseWait();
	}

	@Override
	public void onSuccess(T result) {
		onSuccessed(result);
	}

	/**
	 * Receives every successful result; subclasses put their handling here.
	 */
	public abstract void onSuccessed(T result);

}
