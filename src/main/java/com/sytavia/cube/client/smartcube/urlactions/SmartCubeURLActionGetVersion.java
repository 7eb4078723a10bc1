/*
 * Reads SmartCube version information. getVersion builds an action and hands it to
 * SmartCubeURLActionHandler. The URL is the version URL from the base properties, with no query
 * string. The response body is parsed as strict JSON into a SmartCubeVersionInfoResponse, which
 * goes to the callback on success; a body it cannot read goes to onFailure instead. The action
 * reports isShowError as false and lets the caller choose isLogOnServer.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeHelper.client.exception.CubeClientException;

/**
 * Fetches the SmartCube version information.
 */
public class SmartCubeURLActionGetVersion implements SmartCubeUrlAction {

	private AsyncCallback<SmartCubeVersionInfoResponse> callback; // internal callback
	/**
	 * The true initializer is always replaced by the constructor argument.
	 */
	private boolean logOnServer = true;

	private SmartCubeURLActionGetVersion(AsyncCallback<SmartCubeVersionInfoResponse> callback, boolean logOnServer) {
		this.callback = callback;
		this.logOnServer = logOnServer;
	}

	protected static void getVersion(AsyncCallback<SmartCubeVersionInfoResponse> callback, boolean logOnServer) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionGetVersion(callback, logOnServer));
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeBaseProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		return smartCubeBaseProperties.getVersionURL();
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		final SmartCubeVersionInfoResponse res = new SmartCubeVersionInfoResponse();
		try {
			// parseStrict rejects text that is not valid JSON. A missing key makes get return
			// null, and a value that is not a number makes isNumber return null. Either case
			// throws a NullPointerException, which lands in the catch below.
			JSONValue v = JSONParser.parseStrict(response.getText());
			JSONObject vi = (JSONObject) v;

			// The (int) cast truncates toward zero, so a Major of 3.9 becomes 3.
			res.setMajor((int) vi.get("Major").isNumber().doubleValue());
			res.setMinor((int) vi.get("Minor").isNumber().doubleValue());
			res.setPatch((int) vi.get("Patch").isNumber().doubleValue());
			res.setBuild((int) vi.get("Build").isNumber().doubleValue());

			// onSuccess runs inside the try, so a RuntimeException thrown by the caller's
			// onSuccess is also caught and reported through onFailure.
			callback.onSuccess(res);
		} catch (RuntimeException e) {
			// Failures reach the callback as a CubeClientException that wraps the original
			// exception.
			callback.onFailure(new CubeClientException("invalid versionInfo JSON value", e));
		}
	}

	@Override
	public boolean isShowError() {
		return false;
	}

	@Override
	public boolean isLogOnServer() {
		return logOnServer;
	}
}
