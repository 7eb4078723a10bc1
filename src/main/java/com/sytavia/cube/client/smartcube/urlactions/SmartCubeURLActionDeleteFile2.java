package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;

/**
 * This class creates an URL action to delete a file in the SmartCube.
 */
public class SmartCubeURLActionDeleteFile2 implements SmartCubeUrlAction {
	/**
	 * Request body for the POST delete. It is never appended to the URL.
	 */
	private String content;
	private AsyncCallback<Void> callback;
	/**
	 * Controls whether the handler shows an error on failure.
	 */
	private boolean showError;

	/**
	 * Instantiates a new SmartCube URL action to delete file.
	 *
	 * @param content
	 *            the parameter string
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionDeleteFile2(String content, boolean showError, AsyncCallback<Void> callback) {
		this.content = content;
		this.callback = callback;
		this.showError = showError;
	}

	/**
	 * Deletes the file with the corresponding id in the SmartCube.
	 *
	 * @param fileObjToDel
	 *            the file object to delete
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 * @param callback
	 *            the callback
	 */
	protected static void deleteFile(SmartCubeDeleteFileObject fileObjToDel, boolean showError, final AsyncCallback<Void> callback) {
		// Uses the second server method, whose result is sent as body content rather than as a
		// query string.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createDeleteFile2ParameterString(subSessionName, fileObjToDel, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				handleConnectParameterStringOnSuccess(result, showError, callback);
			}
		});
	}

	/**
	 * Handle connect parameter string on success.
	 *
	 * @param result
	 *            the result
	 * @param showError
	 *            the show error
	 * @param callback
	 *            the callback
	 */
	public static void handleConnectParameterStringOnSuccess(String result, boolean showError, AsyncCallback<Void> callback) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionDeleteFile2(result, showError, callback));
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// No query is appended; the delete data is sent through getContent with POST.
		return smartCubeProperties.getDeleteFileURL();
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
	public boolean isShowError() {
		return showError;
	}

	@Override
	public RequestBuilder.Method getMethod() {
		return RequestBuilder.POST;
	}
}
