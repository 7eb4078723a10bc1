package com.sytavia.cube.client.smartcube.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDownloadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;

/**
 * This interface creates the input parameters for the SmartCube client and calls
 * the corresponding URL of the client.
 */
public interface SmartCubeService extends RemoteService {
	/** 
	 * Creates the connect parameter string.
	 * 
	 * @param subSessionName
	 *            the sub session name
	 * @return the connect parameter string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createConnectParameterString(String subSessionName) throws RPCException;

	/**
	 * Checks the text the SmartCube returned for the connection status request against the given
	 * version info and turns it into a status object. Every other method of this interface returns
	 * a parameter string for a URL action; this one instead evaluates a response already received.
	 */
	SmartCubeConnectionStatus checkConnectionStatusResponse(String subSessionName, String responseText, SmartCubeVersionInfoResponse version)
			throws RPCException;

	/**
	 * Creates the open file parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createOpenFileParameterString(String subSessionName, SmartCubeOpenFileObject params) throws RPCException;

	/**
	 * Create delete file parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param deleteFileObject
	 *            the delete file object
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createDeleteFileParameterString(String subSessionName, SmartCubeDeleteFileObject deleteFileObject) throws RPCException;

	/**
	 * Create checkin file parameter string.
	 * 
	 * @param subSessionName
	 *            the sub session name
	 * @param checkinFileObject
	 *            the checkin file object
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createCheckinFileParameterString(String subSessionName, SmartCubeCheckinFileObject checkinFileObject) throws RPCException;

	/**
	 * Temp save comment.
	 *
	 * @param docId
	 *            the doc id
	 * @param comment
	 *            the comment
	 * @param subSessionName
	 *            the sub session name
	 * @throws RPCException
	 *             the RPC exception
	 */
	void tempSaveCommentForCheckin(String docId, String comment, String subSessionName) throws RPCException;

	/**
	 * Create open file from template parameter string.
	 * 
	 * @param subSessionName
	 *            the sub session name
	 * @param openFromTemplateObject
	 *            the open from template object
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createOpenFileFromTemplateParameterString(String subSessionName, SmartCubeOpenFileFromTemplateObject openFromTemplateObject)
			throws RPCException;

	/**
	 * Creates the is action ready parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param actionName
	 *            the action name
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createIsActionReadyParameterString(String subSessionName, String actionName) throws RPCException;

	/**
	 * Create a download parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param downloadObject
	 *            the download object
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createDownloadParameterString(String subSessionName, SmartCubeDownloadObject downloadObject) throws RPCException;

	/**
	 * Creates the open file parameter string 2.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createOpenFile2ParameterString(String subSessionName, SmartCubeOpenFileObject params) throws RPCException;

	/**
	 * Creates the upload parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param params
	 *            the params
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createUploadParameterString(String subSessionName, SmartCubeUploadObject params) throws RPCException;

	/**
	 * Creates the get local port parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createGetLocalPortParameterString(String subSessionName) throws RPCException;

	/**
	 * Create delete file parameter string 2.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param deleteFileObject
	 *            the delete file object
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createDeleteFile2ParameterString(String subSessionName, SmartCubeDeleteFileObject deleteFileObject) throws RPCException;

	/**
	 * Creates the add favorites parameter string.
	 *
	 * @param subSessionName
	 *            the sub session name
	 * @param favoritesList
	 *            the favorites list
	 * @return the string
	 * @throws RPCException
	 *             the RPC exception
	 */
	String createAddFavoritesParameterString(String subSessionName, List<SmartCubeFavoritesObject> favoritesList) throws RPCException;
}
