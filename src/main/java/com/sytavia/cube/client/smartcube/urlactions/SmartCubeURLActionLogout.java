/*
 * Sends a logout to SmartCube. The static logout method creates the action and hands it to
 * SmartCubeURLActionHandler. The URL comes from the base properties and the request method is
 * POST. The response body is ignored and the callback receives null on success. Whether errors are
 * shown is the caller's choice, while logging on the server is always off.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;

/**
 * Logout from SmartCube. The logout URL is called with the POST method.
 */
public class SmartCubeURLActionLogout implements SmartCubeUrlAction {
	private AsyncCallback<Void> callback; // internal callback
	private boolean showError;

	public SmartCubeURLActionLogout(AsyncCallback<Void> callback, boolean showError) {
		this.callback = callback;
		this.showError = showError;
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		return smartCubeBaseProperties.getLogoutURL();
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// The response body is not read; success is signalled with null, as the Void type
		// requires.
		callback.onSuccess(null);
	}

	/**
	 * The only way to run the action from this class; each call creates a new instance.
	 */
	public static void logout(AsyncCallback<Void> callback, boolean showError) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionLogout(callback, showError));
	}

	@Override
	public boolean isShowError() {
		return showError;
	}

	@Override
	public boolean isLogOnServer() {
		return false;
	}

	@Override
	public RequestBuilder.Method getMethod() {
		// for the logout we POST to the server
		return RequestBuilder.POST;
	}

}
