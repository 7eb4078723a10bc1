package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Handles open/display requests from smartCube. 
 * 
 */
public class SmartCubeOpenFileHandler {

	private SmartCubeOpenFileHandler() {
	}

	/**
	 * Creates the open/display parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter String for the JavaScript function of
	 * smartCube (open/display file)</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session in case of smartCube should transfer files
	 * @param aOpenFileObject
	 *            the object which must be opened
	 * @return the parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 */
	public static String createSmartCubeOpenFileParameterString(WebSession aWebSession,
			SmartCubeOpenFileObject aOpenFileObject) throws EvitaWebException {
		StringBuilder parameterString = new StringBuilder();
		parameterString.append("docId").append("=").append(aOpenFileObject.getDocId()).append("&");
		parameterString.append("repNo").append("=").append(String.valueOf(aOpenFileObject.getRepNo())).append("&");
		parameterString.append("contentObjNo").append("=").append(String.valueOf(aOpenFileObject.getContentObjNo()))
				.append("&");
		// Optional flags are appended only when set, so smartCube applies its own defaults for
		// absent ones.
		if (aOpenFileObject.isCheckout() != null) {
			parameterString.append("isCheckout").append("=").append(String.valueOf(aOpenFileObject.isCheckout()))
					.append("&");
		}
		if (aOpenFileObject.isReadOnly() != null) {
			parameterString.append("readOnly").append("=").append(String.valueOf(aOpenFileObject.isReadOnly()))
					.append("&");
		}
		if (aOpenFileObject.isForceDownload() != null) {
			parameterString.append("forceDownload").append("=").append(
					String.valueOf(aOpenFileObject.isForceDownload())).append("&");
		}
		if (aOpenFileObject.isAutoOpen() != null) {
			// autoOpen has no trailing '&'. If it is absent, the string may end with '&' from the
			// previous entry.
			parameterString.append("autoOpen").append("=").append(String.valueOf(aOpenFileObject.isAutoOpen()));
		}

		// The per-document key requires the plain docId to travel alongside the ticket.
		String uniqueKey = aWebSession.getCache().getUniqueKey(aOpenFileObject.getDocId());
		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, parameterString.toString(), uniqueKey);
		// The document ID stays unencrypted, because its unique key
		// is used as encryption key for the ticket
		StringBuilder openFileParameter = new StringBuilder();
		// The result has the form "docId=<id>&ticket=<encrypted>".
		openFileParameter.append("docId").append("=").append(aOpenFileObject.getDocId()).append("&").append(
				ticketString);
		String openFileParameterString = openFileParameter.toString();

		SmartCubeBaseHandler.logEncryptionInformation(parameterString.toString(), ticketString, openFileParameterString,
				uniqueKey);

		return openFileParameterString;
	}
}
