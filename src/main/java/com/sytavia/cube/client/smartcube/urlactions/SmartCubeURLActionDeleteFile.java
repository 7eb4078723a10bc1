package com.sytavia.cube.client.smartcube.urlactions;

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
public class SmartCubeURLActionDeleteFile implements SmartCubeUrlAction {
	/**
	 * Server-built query string for the delete URL.
	 */
	private String propertyString;
	private AsyncCallback<Void> callback;
	/**
	 * Returned by isShowError so the handler can suppress the error display, for example for
	 * deletions that are allowed to fail silently.
	 */
	private boolean showError;

	/**
	 * Instantiates a new SmartCube URL action to delete file.
	 *
	 * @param parameterString
	 *            the parameter string
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionDeleteFile(String parameterString, boolean showError, AsyncCallback<Void> callback) {
		this.propertyString = parameterString;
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
		// The delete parameters come from createDeleteFileParameterString. DeleteFile2 uses a
		// different server method with the same input object.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createDeleteFileParameterString(subSessionName, fileObjToDel, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				handleConnectParameterStringOnSuccess(result, showError, callback);
			}
		});
	}

	/**
	 * Passes showError through, so the caller's choice survives the asynchronous server round
	 * trip.
	 */
	private static void handleConnectParameterStringOnSuccess(String result, boolean showError, AsyncCallback<Void> callback) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionDeleteFile(result, showError, callback));
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		// Same base URL as DeleteFile2, but the parameters go in the query string. No method is
		// overridden here, so the interface default applies.
		return smartCubeProperties.getDeleteFileURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		this.callback.onSuccess(null);
	}

	@Override
	public boolean isShowError() {
		return showError;
	}
}
