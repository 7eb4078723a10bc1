package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles favorite add requests from smartCube. 
 * 
 */
public class SmartCubeAddFavoritesHandler {

	private SmartCubeAddFavoritesHandler() {
	}

	/**
	 * Creates add favorites parameters for smartCube client. <br>
	 * The processing does the following steps:
	 * <ul>
	 * <li>creates an add favorites JSON Object</li>
	 * <li>encrypts the created JSON String using AES method</li>
	 * <li>encodes the encrypted JSON String with UTF-8 because base64-Content
	 * must be URL-safe</li>
	 * </ul>
	 * 
	 * @param session
	 *            the current HTTP client session
	 * @param favoritesList
	 *            the list of favorites to add
	 * @return the parameter string for smartCube Client
	 * @throws EvitaWebException
	 *             if encryption fails or cannot be encoded using UTF-8
	 * @throws JSONException
	 *             if JSONObject and JSONArray cannot be created
	 */
	public static String createSmartCubeAddFavoritesParameterString(WebSession session,
			List<SmartCubeFavoritesObject> favoritesList) throws EvitaWebException, JSONException {
		// The shared default key is used rather than a per-document key, because the favorites
		// list is not tied to a single document.
		String uniqueKey = SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY;
		JSONArray favorites = new JSONArray();
		String groupName = "";
		for (SmartCubeFavoritesObject favorite : favoritesList) {
			JSONObject favoriteObj = new JSONObject();
			favoriteObj.put("id", favorite.getInformationObjectId());
			favoriteObj.put("type", favorite.getInformationObjectType());
			favoriteObj.put("displayName", favorite.getDisplayName());
			favorites.put(favoriteObj);
			// The group name of the first favorite with a non-empty group wins; later group names
			// are ignored. An empty list yields an empty "favorites" array and an empty group
			// name.
			if (groupName.isEmpty()) {
				groupName = favorite.getGroupName();
			}
		}
		JSONObject parameters = new JSONObject();
		parameters.put("favorites", favorites);
		parameters.put("groupName", groupName);
		String parameterStr = parameters.toString();
		String ticketStringValue = SmartCubeBaseHandler.getTicketStringValue(session, parameterStr, uniqueKey);
		SmartCubeBaseHandler.logEncryptionInformation(parameterStr, ticketStringValue, parameterStr, uniqueKey);
		// The value is wrapped in double quotes and carries no "ticket=" prefix, unlike the file
		// handlers' results.
		return "\"" + ticketStringValue + "\"";
	}

}
