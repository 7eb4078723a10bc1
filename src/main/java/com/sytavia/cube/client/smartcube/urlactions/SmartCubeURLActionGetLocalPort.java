/*
 * Fetches the local SmartCube port in two asynchronous steps. initializeSmartCubePort first asks
 * the SmartCube service to build a query string for the current sub-session. Only when that string
 * arrives does it create an action holding the string and pass it to SmartCubeURLActionHandler.
 * The action's URL is the local-port URL from the base properties, followed by "?" and the string.
 * The response body text is wrapped in a SmartCubeLocalPort and given to the caller's callback.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeLocalPort;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeURLActionGetLocalPort implements SmartCubeUrlAction {

	/**
	 * Both fields are set once by the private constructor, so instances come only from
	 * handlePortParameterStringOnSuccess.
	 */
	private AsyncCallback<SmartCubeLocalPort> callback;
	private String propertyString;

	private SmartCubeURLActionGetLocalPort(String propertyString,
			AsyncCallback<SmartCubeLocalPort> callback) {
		this.propertyString = propertyString;
		this.callback = callback;
	}

	protected static void initializeSmartCubePort(
			AsyncCallback<SmartCubeLocalPort> callback) {

		// The sub-session name is looked up with a null argument and passed to the service that
		// builds the query string.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createGetLocalPortParameterString(
				subSessionName,
				new CubeAsyncCallback<String>() {

					@Override
					public void onSuccess(String result) {
						// The URL action is built only inside this callback because its query
						// string is the service result; nothing is sent to the local port before
						// this point.
						handlePortParameterStringOnSuccess(result, callback);
					}
				});
	}

	private static void handlePortParameterStringOnSuccess(
			String propertyString, AsyncCallback<SmartCubeLocalPort> callback) {
		SmartCubeUrlAction urlAction = new SmartCubeURLActionGetLocalPort(
				propertyString, callback);
		SmartCubeURLActionHandler.executeUrlAction(urlAction);
	}

	/**
	 * The body text is stored as it is, with no parsing or trimming: a body of "51234" becomes the
	 * local port "51234".
	 */
	private static SmartCubeLocalPort createSmartCubePort(Response response) {
		SmartCubeLocalPort smartCubePort = new SmartCubeLocalPort();
		smartCubePort.setLocalPort(response.getText());
		return smartCubePort;
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get()
				.getSmartCubeBaseProperties();
		// The string is appended without encoding. For example, a local-port URL "base" and a
		// string "a=1&b=2" give "base?a=1&b=2".
		return smartCubeBaseProperties.getLocalPortURL() + "?"
				+ this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		SmartCubeLocalPort smartCubeLocalPort = createSmartCubePort(response);
		this.callback.onSuccess(smartCubeLocalPort);
	}

	@Override
	public String getErrorMessage() {
		return Intl.getIntl().TXT_ERR_SMARTCUBE_CONNECTION();
	}

}
