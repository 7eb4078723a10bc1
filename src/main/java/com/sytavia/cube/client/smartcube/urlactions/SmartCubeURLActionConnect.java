/*
 * Opens the SmartCube connect wizard in two asynchronous steps. connect asks the remote service
 * for a parameter string for the cached sub session, then wraps that string and the caller's
 * callback in a new action and hands it to SmartCubeURLActionHandler. The action supplies the URL,
 * the error text and the success handling for that request.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This class creates an URL action to open the connect wizard of the SmartCube.
 */
public class SmartCubeURLActionConnect implements SmartCubeUrlAction {
	/**
	 * Query string returned by createConnectParameterString; getUrl appends it after '?'.
	 */
	String propertyString;
	private AsyncCallback<Void> callback;

	/**
	 * Instantiates a new SmartCube URL action for connection.
	 *
	 * @param parameterString
	 *            the parameter string
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionConnect(String parameterString, AsyncCallback<Void> callback) {
		this.propertyString = parameterString;
		this.callback = callback;
	}

	/**
	 * Opens the connect wizard.
	 *
	 * @param callback
	 *            the callback
	 */
	protected static void connect(final AsyncCallback<Void> callback) {
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createConnectParameterString(subSessionName, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// This anonymous class defines no onFailure, so a failed service call is handled
				// by CubeAsyncCallback, and the caller's callback is not called here.
				handleConnectParameterStringOnSuccess(result, callback);
			}
		});
	}

	private static void handleConnectParameterStringOnSuccess(String result, AsyncCallback<Void> callback) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionConnect(result, callback));
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// For example, a connect URL "base/connect" and the parameters "a=1" give
		// "base/connect?a=1".
		return smartCubeProperties.getConnectURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// The response body is not read; null is the only value a Void callback can take.
		this.callback.onSuccess(null);
	}

	@Override
	public String getErrorMessage() {
		return Intl.getIntl().TXT_ERR_SMARTCUBE_CONNECTION();
	}
}
