package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Handles the get-local-port request from smartCube. <br>
 * The parameter for smartCube is the user name of the current DMS session user.
 * 
 */
public class SmartCubeLocalPortHandler {

	private SmartCubeLocalPortHandler() {
	}

	/**
	 * Creates the get-local-port parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates the parameter for smartCube (only the user name as parameter)</li>
	 * <li>encrypts the created parameter using AES method</li>
	 * <li>encodes the encrypted parameter String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param aWebSession
	 *            the current HTTP client session
	 * @return the encrypted and encoded parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails
	 */
	public static String createSmartCubeGetLocalPortParameterString(WebSession aWebSession) throws EvitaWebException {
		// The whole parameter is just the account name, which is "" when the session has no user.
		String parameterString = getSmartCubeUserName(aWebSession);

		String ticketString = SmartCubeBaseHandler.getTicketString(aWebSession, parameterString,
				SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY);
		
		SmartCubeBaseHandler.logEncryptionInformation(parameterString, ticketString, ticketString, "");

		return ticketString;

	}

	private static String getSmartCubeUserName(WebSession aWebSession) {
		String response = "";
		IUser user = aWebSession.getDMSSession().getSession().getUser();
		if (user != null) {
			response = getAccountNameFromDescriptor(aWebSession, user);
			// If no configured descriptor value is found, the login name is used instead.
			if (response.isEmpty()) {
				response = user.getLogin();
			}
		}
		return response;
	}

	private static String getAccountNameFromDescriptor(WebSession aWebSession, IUser anUser) {
		String response = "";
		// A null descriptor ID means no descriptor is configured, and the login name is used.
		String descriptorUUID = aWebSession.getLoggedInSystem().getSmartCubeDescriptorId();
		if (descriptorUUID != null) {
			for (IValueDescriptor descriptor : anUser.getDescriptorList()) {
				if ((descriptor.getDescriptor() != null) && (descriptorUUID.equals(descriptor.getDescriptor().getId()))) {
					// Only the first value of the matching descriptor is used, and the search
					// stops at the first match.
					response = descriptor.getValues()[0].getStringRepresentation();
					return response;
				}
			}
		}
		return response;
	}
}
