package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;

/**
 * Callback for the admin services. A failure is shown in an error dialog, which also removes the
 * "please wait" overlay. On success the overlay is removed before onSucceeded runs, unless the
 * callback was created with false because the caller removes it itself.
 */
public abstract class AdminCallback<T> implements AsyncCallback<T> {

	private final boolean hidePleaseWait;

	/**
	 * Removes the "please wait" overlay on success.
	 */
	public AdminCallback() {
		this(true);
	}

	/**
	 * @param hidePleaseWait
	 *            true to remove the "please wait" overlay on success
	 */
	public AdminCallback(boolean hidePleaseWait) {
		this.hidePleaseWait = hidePleaseWait;
	}

	@Override
	public void onSuccess(T result) {
		if (this.hidePleaseWait) {
			PleaseWaitOverlay.hidePleaseWait();
		}
		onSucceeded(result);
	}

	/**
	 * Handles the result of the call.
	 */
	public abstract void onSucceeded(T result);

	@Override
	public void onFailure(Throwable caught) {
		ExceptionDialog.showException(Intl.getIntl().adm_exception_header(), caught);
	}
}
