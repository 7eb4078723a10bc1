package com.sytavia.cube.server.smartcube.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Handles files which should be checked-in from smartCube. 
 * 
 */
public class SmartCubeCheckinFileHandler {

	private SmartCubeCheckinFileHandler() {
	}

	/**
	 * Creates check-in parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter String for the check-in JavaScript function of
	 * smartCube</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session in case of smartCube should transfer files
	 * @param aCheckinFileObject
	 *            the object which must be checked-in
	 * @return the parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 */
	public static String createSmartCubeCheckinFileParameterString(WebSession aWebSession,
			SmartCubeCheckinFileObject aCheckinFileObject) throws EvitaWebException {
		StringBuilder parameterString = new StringBuilder();
		// Parameter order and names form the contract with the smartCube check-in function. The
		// last entry has no trailing '&'.
		parameterString.append("docId").append("=").append(aCheckinFileObject.getDocId()).append("&");
		parameterString.append("repNo").append("=").append(String.valueOf(aCheckinFileObject.getRepNo())).append("&");
		parameterString.append("contentObjNo").append("=").append(String.valueOf(aCheckinFileObject.getContentObjNo()))
				.append("&");
		parameterString.append("isMajor").append("=").append(String.valueOf(aCheckinFileObject.isMajor())).append("&");
		parameterString.append("versionComment").append("=")
				.append(encodeParameterValue(String.valueOf(aCheckinFileObject.getVersionComment()))).append("&");
		parameterString.append("isCurrentVersion").append("=")
				.append(String.valueOf(aCheckinFileObject.isCurrentVersion())).append("&");
		parameterString.append("keepCheckedout").append("=")
				.append(String.valueOf(aCheckinFileObject.isKeepCheckedOut())).append("&");
		parameterString.append("forceNewVersion").append("=")
				.append(String.valueOf(aCheckinFileObject.isForceNewVersion())).append("&");
		parameterString.append("freezeVersion").append("=")
				.append(String.valueOf(aCheckinFileObject.isFreezeVersion()));

		// Each document has its own encryption key from the session cache, so the ticket only
		// works together with this docId.
		String uniqueKey = aWebSession.getCache().getUniqueKey(aCheckinFileObject.getDocId());
		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, parameterString.toString(), uniqueKey);
		// The document ID stays unencrypted, because its unique key
		// is used as encryption key for the ticket
		StringBuilder checkinParameter = new StringBuilder();
		// The result has the form "docId=<id>&ticket=<encrypted>".
		checkinParameter.append("docId").append("=").append(aCheckinFileObject.getDocId()).append("&")
				.append(ticketString);
		String checkinParameterString = checkinParameter.toString();

		SmartCubeBaseHandler.logEncryptionInformation(parameterString.toString(), ticketString,
				checkinParameterString, uniqueKey);

		return checkinParameterString;
	}

	private static String encodeParameterValue(String aValue) {
		try {
			return URLEncoder.encode(aValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
