/*
 * Asks SmartCube whether an action, given by its id, is ready. The instance holds the id, builds a
 * query URL from it, and turns the response body into a Boolean for the callback. It has a public
 * constructor and no static entry point. The callback must be stored through
 * executeAction(callback) before a response is handled.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeURLActionIsActionReady implements SmartCubeUrlAction {

	private String actionId;
	private CubeAsyncCallback<Boolean> callback;

	public SmartCubeURLActionIsActionReady(String actionID) {
		this.actionId = actionID;
	}
	
	/**
	 * The callback must be stored before the request is sent. The no-argument executeAction leaves
	 * the field unchanged, and executeOnResponseSuccess calls onSuccess on it without a null
	 * check.
	 */
	public void executeAction(CubeAsyncCallback<Boolean> callback) {
		this.callback = callback;
		executeAction();
	}

	public void executeAction() {
		SmartCubeURLActionHandler.executeUrlAction(this);
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get()
				.getSmartCubeBaseProperties();
		// actionId is inserted without encoding. The t parameter adds the current time in
		// milliseconds, so repeated checks use distinct URLs, for example "?actionID=abc&t=12345".
		return smartCubeBaseProperties.getIsActionReadyURL() + "?actionID="+actionId+"&t="+System.currentTimeMillis();
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		String text = response.getText();
		Boolean result = null;
		// A blank body yields null rather than false. parseBoolean returns true only for "true",
		// ignoring case, so "yes" or " true" both give false.
		if (!StringHelper.isBlank(text)) {
			result = Boolean.parseBoolean(text);
		}
		this.callback.onSuccess(result);
	}

	@Override
	public String getErrorMessage() {
		return Intl.getIntl().TXT_ERR_SMARTCUBE_OPEN_FILE();
	}

}
