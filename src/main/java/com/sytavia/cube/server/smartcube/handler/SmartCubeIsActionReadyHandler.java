package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import java.io.UnsupportedEncodingException;

/**
 * Handles smartCube client action ID which must be checked if finished. <br>
 * 
 * 
 */
public class SmartCubeIsActionReadyHandler {

	private SmartCubeIsActionReadyHandler() {
	}

	/**
	 * Creates parameters for smartCube client to check if a client action is
	 * still running. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter String for the JavaScript function of
	 * smartCube to check if the corresponding client action is ready: "isActionReady"</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session
	 * @param anActionId
	 *            the action ID from smartCube client which was sent to server-side
	 * @return the unencrypted parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 * @throws UnsupportedEncodingException
	 *             if encoding UTF-8 is not supported
	 */
	public static String createSmartCubeIsActionReadyParameterString(WebSession aWebSession, String anActionId)
			throws EvitaWebException, UnsupportedEncodingException {

		StringBuilder parameterString = new StringBuilder();
		parameterString.append("ActionID").append("=").append(anActionId);

		String parameter = parameterString.toString();

		// The ticket is built and logged, but the method returns the unencrypted "ActionID=<id>"
		// string, as its Javadoc states.
		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, parameter,
				SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY);
		
		// An empty unique key is passed because the default key, not a document UUID, was used.
		SmartCubeBaseHandler.logEncryptionInformation(parameter, ticketString, ticketString, "");
		
		return parameterString.toString();
	}
}
