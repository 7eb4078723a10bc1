package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This class creates an URL action to check the connecting status of the SmartCube.
 */
public class SmartCubeURLActionGetConnectionStatus implements SmartCubeUrlAction {
	private AsyncCallback<SmartCubeConnectionStatus> callback;
	/**
	 * Lets callers poll the status without showing an error when the SmartCube cannot be reached.
	 */
	private boolean showError;

	/**
	 * Instantiates a new SmartCube URL for setting the connection status.
	 *
	 * @param callback
	 *            the callback
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 */
	private SmartCubeURLActionGetConnectionStatus(AsyncCallback<SmartCubeConnectionStatus> callback, boolean showError) {
		this.callback = callback;
		this.showError = showError;
	}

	/**
	 * Gets the connection status of the SmartCube.
	 *
	 * @param callback
	 *            the callback
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 */
	protected static void checkSmartCubeConnectionStatus(AsyncCallback<SmartCubeConnectionStatus> callback, boolean showError) {
		// The status URL needs no parameters, so the request is sent right away without a server
		// call first.
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionGetConnectionStatus(callback, showError));
	}

	/**
	 * Check smart cube connection status.
	 *
	 * @param callback
	 *            the callback
	 * @param response
	 *            the response
	 */
	private static void checkSmartCubeConnectionStatus(final AsyncCallback<SmartCubeConnectionStatus> callback, final Response response) {
		// Two chained calls: first the version is fetched, then the server evaluates the response
		// text together with that version. The caller's callback runs only if both succeed.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		SmartCubeURLActionsHelper.getVersion(new CubeAsyncCallback<SmartCubeVersionInfoResponse>() {
			@Override
			public void onSuccess(final SmartCubeVersionInfoResponse version) {
				Settings.getSmartCubeService().checkConnectionStatusResponse(subSessionName, response.getText(), version,
						new CubeAsyncCallback<SmartCubeConnectionStatus>() {
							@Override
							public void onSuccess(SmartCubeConnectionStatus status) {
								// The status gets the version fetched on the client, so callers
								// can read the version from the status itself.
								status.setConnectedVersion(version);
								callback.onSuccess(status);
							}
						});
			}
		});

	}

	@Override
	public String getUrl() {
		return MainEntryPoint.get().getSmartCubeBaseProperties().getConnectionStatusURL();
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// A successful HTTP response is only a first step. The actual status is decided on the
		// server in the chained call.
		checkSmartCubeConnectionStatus(this.callback, response);
	}

	@Override
	public String getErrorMessage() {
		return Intl.getIntl().TXT_ERR_SMARTCUBE_CONNECTION();
	}

	@Override
	public boolean isShowError() {
		return showError;
	}
}
