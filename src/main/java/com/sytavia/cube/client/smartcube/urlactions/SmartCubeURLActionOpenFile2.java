/*
 * Opens a file through SmartCube using POST. The service-built string travels as content instead
 * of in the URL. SmartCubeURLActionsHelper.openFile2 obtains the string and passes it to
 * handleConnectParameterStringOnSuccess. That method creates the action and hands it to
 * SmartCubeURLActionHandler. The URL is the plain open-file URL with no query string. The response
 * body is ignored, and error text falls back to the default open-file message when none is given.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * SmartCube open file2 URL handler
 */
public class SmartCubeURLActionOpenFile2 implements SmartCubeUrlAction {

	private AsyncCallback<Void> callback;
	/**
	 * Holds the service-built string; getContent returns it, and getUrl does not use it.
	 */
	private String content;
	private String specificErrorMessage;

	private SmartCubeURLActionOpenFile2(String content, String specificErrorMessage, AsyncCallback<Void> callback) {
		this.content = content;
		this.callback = callback;
		this.specificErrorMessage = specificErrorMessage;
	}

	/**
	 * Must be called only after the service has produced the string; each call creates and hands
	 * off a new action.
	 */
	protected static void handleConnectParameterStringOnSuccess(String content, String specificErrorMessage, AsyncCallback<Void> callback) {
		SmartCubeUrlAction urlAction = new SmartCubeURLActionOpenFile2(content, specificErrorMessage, callback);
		SmartCubeURLActionHandler.executeUrlAction(urlAction);
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// The same open-file URL as SmartCubeURLActionOpenFile, but with nothing appended, because
		// the string is returned by getContent.
		return smartCubeBaseProperties.getOpenFileURL();
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// The body is not read; success is signalled with null.
		callback.onSuccess(null);
	}

	@Override
	public String getErrorMessage() {
		// Null and "" fall back to the default message; any other text, even spaces, is returned
		// as it is.
		if (specificErrorMessage != null && !specificErrorMessage.isEmpty()) {
			return specificErrorMessage;
		} else {
			return Intl.getIntl().TXT_ERR_SMARTCUBE_OPEN_FILE();
		}
	}

	@Override
	public RequestBuilder.Method getMethod() {
		// POST matches the use of getContent for the string.
		return RequestBuilder.POST;
	}
}
