package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 *  This class creates an URL action to check in a file with SmartCube. 
 */
public class SmartCubeURLActionCheckinFile implements SmartCubeUrlAction {
	/**
	 * Server-built query string for the check-in URL, appended after a question mark.
	 */
	private String propertyString;
	private AsyncCallback<Void> callback;

	/**
	 * Instantiates a new SmartCube URL action to check-in file.
	 *
	 * @param parameterString
	 *            the parameter string
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionCheckinFile(String parameterString, AsyncCallback<Void> callback) {
		this.propertyString = parameterString;
		this.callback = callback;
	}

	/**
	 * Check-in the corresponding file.
	 * 
	 * @param checkinObj
	 *            the object including the information that is needed for the
	 *            check-in wizard
	 * @param callback
	 *            the callback
	 */
	protected static void checkinFile(SmartCubeCheckinFileObject checkinObj, final AsyncCallback<Void> callback) {
		// The check-in parameters are built on the server for the current sub session before any
		// request reaches the SmartCube.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createCheckinFileParameterString(subSessionName, checkinObj, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				handleConnectParameterStringOnSuccess(result, callback);
			}
		});
	}

	/**
	 * Despite the name, this handles the check-in parameter string and starts the check-in URL
	 * action with it.
	 */
	private static void handleConnectParameterStringOnSuccess(String result, AsyncCallback<Void> callback) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionCheckinFile(result, callback));
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// The parameter string is placed in the query, which is why this action uses GET and has
		// no content. Example: "<checkinURL>?abc" when the server returned "abc".
		return smartCubeProperties.getCheckinFileURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		this.callback.onSuccess(null);
	}

	@Override
	public String getErrorMessage() {
		// This text is shown when the check-in request fails.
		return Intl.getIntl().TXT_ERR_SMARTCUBE_CHECKIN_FILE();
	}

	@Override
	public RequestBuilder.Method getMethod() {
		return RequestBuilder.GET;
	}
}
