/*
 * Opens a file through SmartCube. An action is created from a query string the SmartCube service
 * has already built; SmartCubeURLActionsHelper.openFile supplies it. The action is handed to
 * SmartCubeURLActionHandler, and its URL is the open-file URL followed by "?" and that string. The
 * response body is ignored. The error message is either the caller's text or a default open-file
 * message.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * SmartCube open file URL handler
 */
public class SmartCubeURLActionOpenFile implements SmartCubeUrlAction {

	private AsyncCallback<Void> callback;
	private String propertyString;
	/**
	 * Null or empty means the default open-file message is used; see getErrorMessage.
	 */
	private String specificErrorMessage;

	private SmartCubeURLActionOpenFile(String propertyString, String specificErrorMessage, AsyncCallback<Void> callback) {
		this.propertyString = propertyString;
		this.callback = callback;
		this.specificErrorMessage = specificErrorMessage;
	}

	/**
	 * Receives the service-built query string, so it must be called only after that string exists;
	 * each call creates and hands off a new action.
	 */
	protected static void handleConnectParameterStringOnSuccess(String propertyString, String specificErrorMessage, AsyncCallback<Void> callback) {
		SmartCubeUrlAction urlAction = new SmartCubeURLActionOpenFile(propertyString, specificErrorMessage, callback);
		SmartCubeURLActionHandler.executeUrlAction(urlAction);
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// The query string is appended without encoding.
		return smartCubeBaseProperties.getOpenFileURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// The body is not read; success is signalled with null.
		callback.onSuccess(null);
	}

	@Override
	public String getErrorMessage() {
		// Both null and "" fall back to the default; a string of spaces counts as non-empty and is
		// returned as it is.
		if (specificErrorMessage != null && !specificErrorMessage.isEmpty()) {
			return specificErrorMessage;
		} else {
			return Intl.getIntl().TXT_ERR_SMARTCUBE_OPEN_FILE();
		}
	}

}
