/*
 * A static facade over the SmartCube URL actions, in three patterns. Some methods forward directly
 * to an action class's own static entry point. Others first ask the SmartCube service for a
 * parameter string, then create the action from it and hand it to SmartCubeURLActionHandler. The
 * rest are overloads that fill in defaults: a null error message, showError true, or logOnServer
 * true. The sub-session name is either looked up from the cache or passed in by the caller,
 * depending on the method. Every callback to the service overrides only onSuccess.
 */
package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDownloadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeLocalPort;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;

import java.util.List;

/**
 * Provides static methods for the handshake between server and client for SmartCube commands.
 */
public class SmartCubeURLActionsHelper {

	/**
	 * The private constructor stops instantiation, since every member is static.
	 */
	private SmartCubeURLActionsHelper() {
		/*
		 * Methods already static.
		 */
	}

	/**
	 * The sub-session name comes from the cache with a null argument. The service turns it and the
	 * open-file object into a query string, which SmartCubeURLActionOpenFile then puts in the URL.
	 * A null or empty errorMessage makes that action use its default open-file text.
	 */
	public static void openFile(SmartCubeOpenFileObject smartCubeOpenFileObject, final String errorMessage,
			AsyncCallback<Void> callback) {

		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createOpenFileParameterString(subSessionName, smartCubeOpenFileObject,
				new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						SmartCubeURLActionOpenFile.handleConnectParameterStringOnSuccess(result, errorMessage,
								callback);
					}
				});
	}

	/**
	 * Same as the three-argument form with a null error message, so the default open-file text
	 * applies.
	 */
	public static void openFile(SmartCubeOpenFileObject smartCubeOpenFileObject, AsyncCallback<Void> callback) {
		openFile(smartCubeOpenFileObject, null, callback);
	}

	public static void initializeSmartCubePort(AsyncCallback<SmartCubeLocalPort> callback) {
		SmartCubeURLActionGetLocalPort.initializeSmartCubePort(callback);
	}

	public static void getDocumentInfo(String subSessionName, boolean showError,
			AsyncCallback<List<SmartCubeDocumentInfo>> callback) {
		SmartCubeURLActionGetDocumentInfo.getDocumentInfo(subSessionName, showError, callback);
	}

	/**
	 * Defaults showError to true.
	 */
	public static void getDocumentInfo(String subSessionName, AsyncCallback<List<SmartCubeDocumentInfo>> callback) {
		getDocumentInfo(subSessionName, true, callback);
	}

	public static void checkSmartCubeConnectionStatus(AsyncCallback<SmartCubeConnectionStatus> callback) {
		// Defaults showError to true; the two-argument form does the work.
		checkSmartCubeConnectionStatus(callback, true);
	}

	public static void checkSmartCubeConnectionStatus(AsyncCallback<SmartCubeConnectionStatus> callback, boolean showError) {
		SmartCubeURLActionGetConnectionStatus.checkSmartCubeConnectionStatus(callback, showError);
	}

	public static void deleteFile(SmartCubeDeleteFileObject smartCubeDeleteFileObject, boolean showError, AsyncCallback<Void> callback) {
		SmartCubeURLActionDeleteFile.deleteFile(smartCubeDeleteFileObject, showError, callback);
	}
	
	public static void connect(AsyncCallback<Void> callback) {
		SmartCubeURLActionConnect.connect(callback);
	}

	/**
	 * Checks in the passed file in SmartCube
	 * @param smartCubeCheckinFileObject
	 * @param callback
	 */
	public static void checkinFile(SmartCubeCheckinFileObject smartCubeCheckinFileObject, AsyncCallback<Void> callback) {
		SmartCubeURLActionCheckinFile.checkinFile(smartCubeCheckinFileObject, callback);
	}

	/**
	 * Always passes a null error message, so the default open-file text applies.
	 */
	public static void openFileFromTemplate(SmartCubeOpenFileFromTemplateObject smartCubeOpenFileObject, AsyncCallback<String> callback) {
		SmartCubeURLActionOpenFileFromTemplate.openFileFromTemplate(smartCubeOpenFileObject, null, callback);
	}

	public static void getVersion(CubeAsyncCallback<SmartCubeVersionInfoResponse> callback, boolean logOnServer) {
		SmartCubeURLActionGetVersion.getVersion(callback, logOnServer);
	}
	
	/**
	 * The caller supplies the sub-session name here instead of it being looked up in the cache.
	 * The service result becomes the download action's first argument, and a null error message is
	 * passed alongside it.
	 */
	public static void downloadFile(SmartCubeDownloadObject smartCubeDownloadFilesObject, String subSessionName, final AsyncCallback<Void> callback) {
		Settings.getSmartCubeService().createDownloadParameterString(subSessionName,  
				smartCubeDownloadFilesObject, new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						
						// The action is built inside onSuccess because it needs the service
						// result; nothing is sent before the result arrives.
						SmartCubeUrlAction urlAction = new SmartCubeURLActionDownload(result, null, callback);
						SmartCubeURLActionHandler.executeUrlAction(urlAction);
						 
					}
				});
	}

	/**
	 * The content is sent to the service together with the upload object. The string the service
	 * returns, not the original content, becomes the upload action's POST content. The error
	 * message is null, so the default check-in text applies.
	 */
	public static void uploadFile(SmartCubeUploadObject smartCubeUploadObject, String content, final AsyncCallback<String> callback) {
		Settings.getSmartCubeService().createUploadParameterString(content, smartCubeUploadObject, new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						
						SmartCubeUrlAction urlAction = new SmartCubeURLActionUpload(result, null, callback);
						SmartCubeURLActionHandler.executeUrlAction(urlAction);
						
					}
				});
		
	}

	/**
	 * Like openFile, but the caller supplies the sub-session name and the service-built string
	 * travels as POST content through SmartCubeURLActionOpenFile2 instead of in the URL.
	 */
	public static void openFile2(SmartCubeOpenFileObject smartCubeOpenFileObject, String subSessionName, final String errorMessage,
			final AsyncCallback<Void> callback) {

		Settings.getSmartCubeService().createOpenFile2ParameterString(subSessionName, smartCubeOpenFileObject,
				new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						SmartCubeURLActionOpenFile2.handleConnectParameterStringOnSuccess(result, errorMessage,
								callback);
					}
				});
	}
	
	/**
	 * The caller supplies the sub-session name. The service-built string and showError are handed
	 * to SmartCubeURLActionDeleteFile2 only after the service succeeds.
	 */
	public static void deleteFile2(SmartCubeDeleteFileObject smartCubeDeleteFileObject, String subSessionName, final boolean showError, final AsyncCallback<Void> callback) {
		Settings.getSmartCubeService().createDeleteFile2ParameterString(subSessionName, smartCubeDeleteFileObject, 
		new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				SmartCubeURLActionDeleteFile2.handleConnectParameterStringOnSuccess(result, showError, callback);
			}
			
		});
	}

	/**
	 * Defaults logOnServer to true.
	 */
	public static void getVersion(CubeAsyncCallback<SmartCubeVersionInfoResponse> callback) {
		getVersion(callback, true);
	}

	public static void logout(AsyncCallback<Void> callback, boolean showError) {
		SmartCubeURLActionLogout.logout(callback, showError);
	}

	/**
	 * Forwards the list unchanged to SmartCubeURLActionAddFavorites.
	 */
	public static void addFavorites(List<SmartCubeFavoritesObject> smartCubeFavoriteObjectList, AsyncCallback<Void> callback) {
		SmartCubeURLActionAddFavorites.addFavorites(smartCubeFavoriteObjectList, callback);
		
	}

}
