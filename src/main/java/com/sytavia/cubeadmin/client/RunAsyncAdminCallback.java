package com.sytavia.cubeadmin.client;

import com.google.gwt.core.client.RunAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Callback for RunAsync.
 * Shows an error message and hides "please wait" if loading failed.
 * 
 */
public abstract class RunAsyncAdminCallback implements RunAsyncCallback {

	/**
	 * A failed code split shows a generic error and removes the "please wait" overlay, so the UI
	 * is not left blocked.
	 */
	@Override
	public void onFailure(Throwable reason) {
		ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), "Can't load code-file.");
		PleaseWaitOverlay.hidePleaseWait();
	}

	/**
	 * Subclasses run the loaded code here.
	 */
	@Override
	public abstract void onSuccess();

}
