/*
 * Uploads content to SmartCube with POST. Its public constructor is used by
 * SmartCubeURLActionsHelper.uploadFile, which builds the content string through the SmartCube
 * service and hands the action to SmartCubeURLActionHandler. The URL is the upload URL from the
 * base properties with no query string; the content is exposed through getContent. Both success
 * overloads end by passing the text to the callback. The default error text is the check-in
 * message, not the open-file one.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * SmartCube upload URL handler. The response text is passed to the callback.
 */
public class SmartCubeURLActionUpload implements SmartCubeUrlAction {

	private AsyncCallback<String> callback;
	/**
	 * The string returned by getContent, which POST requests use; the URL carries no parameters.
	 */
	private String content;
	private String specificErrorMessage;

	public SmartCubeURLActionUpload(String content, String specificErrorMessage, AsyncCallback<String> callback) {
		this.content = content;
		this.callback = callback;
		this.specificErrorMessage = specificErrorMessage;
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		return smartCubeBaseProperties.getUploadFile();
	}

	@Override
	public String getContent() {
		return this.content;
	}
	
	@Override
	public void executeOnResponseSuccess(Response response) {
		// Reads the body text and forwards it to the String overload, so both success paths reach
		// the callback the same way.
		String result = response.getText();
		executeOnResponseSuccess(result);
	}

	@Override
	public void executeOnResponseSuccess(String result) {
		// The text is passed on unchanged; an empty body arrives as "".
		callback.onSuccess(result);
	}
	
	@Override
	public String getErrorMessage() {
		// Null and "" fall back to the check-in message; any other text is returned as it is.
		if (specificErrorMessage != null && !specificErrorMessage.isEmpty()) {
			return specificErrorMessage;
		} else {
			return Intl.getIntl().TXT_ERR_SMARTCUBE_CHECKIN_FILE();
		}
	}
	
	@Override
	public RequestBuilder.Method getMethod() {
		return RequestBuilder.POST;
	}
	
}
