package com.sytavia.cube.client.smartcube.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDownloadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;

import java.util.List;

/**
 * The asynchronous interface for the corresponding remote service for communication
 * with the SmartCube.
 * 
 * @see SmartCubeService
 */
public interface SmartCubeServiceAsync {
	/**
	 * check connect status response.
	 * @param subSessionName
	 *            the sub session name
	 * @param responseText
	 *            the response
	 * @param version
	 *            the version
	 * @param callback
	 *            the callback
	 */
	void checkConnectionStatusResponse(String subSessionName, String responseText, SmartCubeVersionInfoResponse version,
			AsyncCallback<SmartCubeConnectionStatus> callback);

	/**
	 * Creates the connect parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param callback
	 *            the callback
	 */
	void createConnectParameterString(String subSessionName, AsyncCallback<String> callback);

	/**
	 * Creates the open file parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @param callback
	 *            the callback
	 */
	void createOpenFileParameterString(String subSessionName, SmartCubeOpenFileObject params, AsyncCallback<String> callback);

	/**
	 * Create delete file parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param deleteFileObject
	 *            the delete file object
	 * @param callback
	 *            the callback
	 */
	void createDeleteFileParameterString(String subSessionName, SmartCubeDeleteFileObject deleteFileObject, AsyncCallback<String> callback);

	/**
	 * Creates the checkin file parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param checkinFileObject
	 *            the checkin file object
	 * @param callback
	 *            the callback
	 */
	void createCheckinFileParameterString(String subSessionName, SmartCubeCheckinFileObject checkinFileObject, AsyncCallback<String> callback);

	/**
	 * Creates the open file from template parameter string.
	 * 
	 * @param subSessionName
	 *            the sub session name
	 * @param openFromTemplateObject
	 *            the open from template object
	 * @param callback
	 *            the callback
	 */
	void createOpenFileFromTemplateParameterString(String subSessionName, SmartCubeOpenFileFromTemplateObject openFromTemplateObject,
			AsyncCallback<String> callback);

	/**
	 * Creates the is action ready parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param actionName
	 *            the action name
	 * @param callback
	 *            the callback
	 */
	void createIsActionReadyParameterString(String subSessionName, String actionName, AsyncCallback<String> callback);

	/**
	 * Create a download parameter string.
	 * 
	 * @param subSessionName
	 *            the sub session name
	 * @param downloadObject
	 *            the download object
	 * @param callback
	 *            the callback
	 */
	void createDownloadParameterString(String subSessionName, SmartCubeDownloadObject downloadObject, AsyncCallback<String> callback);

	/**
	 * Creates the open file parameter string 2.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @param callback
	 *            the callback
	 */
	void createOpenFile2ParameterString(String subSessionName, SmartCubeOpenFileObject params, AsyncCallback<String> callback);

	/**
	 * Creates the upload parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @param callback
	 *            the callback
	 */
	void createUploadParameterString(String subSessionName, SmartCubeUploadObject params, AsyncCallback<String> callback);

	/**
	 * Creates the get local port parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param callback
	 *            the callback
	 */
	void createGetLocalPortParameterString(String subSessionName, AsyncCallback<String> callback);

	/**
	 * Create delete file parameter string 2.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param deleteFileObject
	 *            the delete file object
	 * @param callback
	 *            the callback
	 */
	void createDeleteFile2ParameterString(String subSessionName, SmartCubeDeleteFileObject deleteFileObject, AsyncCallback<String> callback);

	/**
	 * Temp save comment.
	 *
	 * @param docId
	 *            the doc id
	 * @param comment
	 *            the comment
	 * @param subSessionName
	 *            the sub session name
	 * @param callback
	 *            the callback
	 */
	void tempSaveCommentForCheckin(String docId, String comment, String subSessionName, AsyncCallback<Void> callback);

	/**
	 * Creates the add favorites parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param favoritesList
	 *            the favorites list
	 * @param callback
	 *            the callback
	 */
	void createAddFavoritesParameterString(String subSessionName, List<SmartCubeFavoritesObject> favoritesList,
			AsyncCallback<String> callback);
}
