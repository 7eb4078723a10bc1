package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Handles open-from-template requests from smartCube. 
 * 
 */
public class SmartCubeOpenFileFromTemplateHandler {

	private SmartCubeOpenFileFromTemplateHandler() {
	}

	/**
	 * Creates the open template parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter String for the openTemplate JavaScript function of
	 * smartCube</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session
	 * @param aSmartCubeOpenFileFromTemplateObject
	 *            the object which must be opened
	 * @return the parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 */
	public static String createSmartCubeOpenFileFromTemplateParameterString(WebSession aWebSession,
			SmartCubeOpenFileFromTemplateObject aSmartCubeOpenFileFromTemplateObject) throws EvitaWebException {

		StringBuilder templateParameterString = new StringBuilder();
		templateParameterString.append("downloadURL").append("=").append(
				aSmartCubeOpenFileFromTemplateObject.getDownloadURL()).append("&");
		// String.valueOf writes a missing upload URL as "null". The string ends with '&'.
		templateParameterString.append("uploadURL").append("=").append(
				String.valueOf(aSmartCubeOpenFileFromTemplateObject.getUploadURL())).append("&");

		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, templateParameterString.toString(),
				SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY);

		SmartCubeBaseHandler.logEncryptionInformation(templateParameterString.toString(), ticketString, ticketString,
				"");

		return ticketString;
	}
}
