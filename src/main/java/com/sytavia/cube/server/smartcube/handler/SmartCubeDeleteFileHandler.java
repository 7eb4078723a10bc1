package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Handles deletion requests from smartCube. 
 * 
 */
public class SmartCubeDeleteFileHandler {

	private SmartCubeDeleteFileHandler() {
	}

	/**
	 * Creates the delete parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter String for the delete JavaScript function of
	 * smartCube</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session
	 * @param aDeleteFileObject
	 *            the object which must be deleted
	 * @return the parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 */
	public static String createSmartCubeDeleteFileParameterString(WebSession aWebSession,
			SmartCubeDeleteFileObject aDeleteFileObject) throws EvitaWebException {
		StringBuilder parameterString = new StringBuilder();
		parameterString.append("docId").append("=").append(aDeleteFileObject.getDocId()).append("&");
		parameterString.append("repNo").append("=").append(String.valueOf(aDeleteFileObject.getRepNo())).append("&");
		// The last entry has no trailing '&'. Names and order must match the smartCube delete
		// function.
		parameterString.append("contentObjNo").append("=").append(String.valueOf(aDeleteFileObject.getContentObjNo()));

		// The key is specific to the document, so the plain docId is sent alongside the ticket so
		// the receiver can find the key.
		String uniqueKey = aWebSession.getCache().getUniqueKey(aDeleteFileObject.getDocId());
		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, parameterString.toString(), uniqueKey);
		// The document ID stays unencrypted, because its unique key
		// is used as encryption key for the ticket
		StringBuilder deleteParameter = new StringBuilder();
		// The result has the form "docId=<id>&ticket=<encrypted>".
		deleteParameter.append("docId").append("=").append(aDeleteFileObject.getDocId()).append("&").append(
				ticketString);
		String deleteParameterString = deleteParameter.toString();

		SmartCubeBaseHandler.logEncryptionInformation(parameterString.toString(), ticketString, deleteParameterString,
				uniqueKey);

		return deleteParameterString;
	}
}
