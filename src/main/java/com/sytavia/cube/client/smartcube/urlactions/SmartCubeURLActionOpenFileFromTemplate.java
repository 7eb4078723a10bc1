/*
 * Creates a file from a template through SmartCube in two asynchronous steps. openFileFromTemplate
 * first asks the SmartCube service to build a query string from the template object and the
 * current sub-session. The service's success callback then creates the action and hands it to
 * SmartCubeURLActionHandler. The URL is the open-file-from-template URL followed by "?" and that
 * string. The response body is passed unchanged to the caller's callback as a string.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * SmartCube open file from template URL handler. The response text is passed to the callback.
 */
public class SmartCubeURLActionOpenFileFromTemplate implements SmartCubeUrlAction {

	private AsyncCallback<String> callback;
	private String propertyString;
	/**
	 * Null or empty means the default open-file message is used; SmartCubeURLActionsHelper always
	 * passes null here.
	 */
	private String specificErrorMessage;

	private SmartCubeURLActionOpenFileFromTemplate(String propertyString, String specificErrorMessage, AsyncCallback<String> callback) {
		this.propertyString = propertyString;
		this.callback = callback;
		this.specificErrorMessage = specificErrorMessage;
	}

	/**
	 * errorMessage and callback are final because the anonymous callback below captures them. Only
	 * the service's success path is overridden here; the action is created only when that path
	 * runs.
	 */
	protected static void openFileFromTemplate(SmartCubeOpenFileFromTemplateObject smartCubeOpenFileFromTemplate, final String errorMessage,
			final AsyncCallback<String> callback) {

		// The sub-session name is looked up with a null argument and sent to the service along
		// with the template object.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createOpenFileFromTemplateParameterString(subSessionName, smartCubeOpenFileFromTemplate,
				new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						handleConnectParameterStringOnSuccess(result, errorMessage, callback);
					}
				});
	}

	/**
	 * Private, so actions of this class are created only through openFileFromTemplate.
	 */
	private static void handleConnectParameterStringOnSuccess(String propertyString, String specificErrorMessage, AsyncCallback<String> callback) {
		SmartCubeUrlAction urlAction = new SmartCubeURLActionOpenFileFromTemplate(propertyString, specificErrorMessage, callback);
		SmartCubeURLActionHandler.executeUrlAction(urlAction);
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// The query string is appended without encoding.
		return smartCubeBaseProperties.getOpenFileFromTemplateURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// The whole body text is passed on unparsed and untrimmed; an empty body reaches the
		// callback as "".
		String fullFilePath = response.getText();
		callback.onSuccess(fullFilePath);
	}

	@Override
	public String getErrorMessage() {
		// Null and "" fall back to the default message; any other text is returned as it is.
		if (specificErrorMessage != null && !specificErrorMessage.isEmpty()) {
			return specificErrorMessage;
		} else {
			return Intl.getIntl().TXT_ERR_SMARTCUBE_OPEN_FILE();
		}
	}
}
