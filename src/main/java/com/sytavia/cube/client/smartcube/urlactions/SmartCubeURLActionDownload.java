package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This class creates an URL action to download a file from the Cube.
 */
public class SmartCubeURLActionDownload implements SmartCubeUrlAction {
	/**
	 * Request body holding the download parameters, sent with POST.
	 */
	private String content;
	private AsyncCallback<Void> callback;
	/**
	 * Takes precedence over the default checkout error text when it is non-null and non-empty.
	 */
	private String specificErrorMessage;

	/**
	 * Instantiates a new SmartCube URL action for downloading a file.
	 *
	 * @param parameterString
	 *            the parameter string
	 * @param specificErrorMessage
	 *            the specific error message
	 * @param callback
	 *            the callback
	 */
	public SmartCubeURLActionDownload(String parameterString, String specificErrorMessage, AsyncCallback<Void> callback) {
		// Public constructor: the caller supplies a ready-made parameter string, so there is no
		// server round trip in this class.
		this.content = parameterString;
		this.callback = callback;
		this.specificErrorMessage = specificErrorMessage;
	}

	@Override
	public String getUrl() {
		return MainEntryPoint.get().getSmartCubeBaseProperties().getDownloadFile();
	}

	@Override
	public String getContent() {
		return this.content;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		this.callback.onSuccess(null);
	}

	@Override
	public String getErrorMessage() {
		// A null or empty specific message falls back to the generic checkout error text.
		if (specificErrorMessage == null || specificErrorMessage.isEmpty()) {
			return Intl.getIntl().TXT_ERR_SMARTCUBE_CHECKOUT_FILE();
		} else {
			return specificErrorMessage;
		}
	}

	@Override
	public RequestBuilder.Method getMethod() {
		return RequestBuilder.POST;
	}
}
