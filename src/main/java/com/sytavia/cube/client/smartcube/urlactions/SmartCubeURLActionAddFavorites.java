package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;

import java.util.List;

/**
 * This class creates a SmartCube action to add favorite object(s).
 */
public class SmartCubeURLActionAddFavorites implements SmartCubeUrlAction {
	/**
	 * Request body built on the server from the favorites list; it is sent as POST content and
	 * never appended to the URL.
	 */
	private String content;
	/**
	 * Completed with null once the SmartCube answers successfully; no value is passed back.
	 */
	private AsyncCallback<Void> callback;

	/**
	 * Instantiates a new SmartCube URL action to add favorites.
	 *
	 * @param parameterObj
	 *            the parameter string of the object(s) to be added to favorites
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionAddFavorites(String parameterObj, AsyncCallback<Void> callback) {
		this.content = parameterObj;
		this.callback = callback;
	}

	/**
	 * Add the corresponding object(s) to favorites.
	 *
	 * @param favorites
	 *            the objects to be added to favorites
	 * @param callback
	 *            the callback
	 */
	protected static void addFavorites(List<SmartCubeFavoritesObject> favorites, final AsyncCallback<Void> callback) {
		// The sub session name is fetched at call time and passed to the server so the parameter
		// string is built for the current sub session.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
		Settings.getSmartCubeService().createAddFavoritesParameterString(subSessionName, favorites, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				handleAddFavoritesParameterStringOnSuccess(result, callback);
			}
		});
	}

	/**
	 * Runs only after the server has produced the parameter string, so the URL action is never
	 * executed with an unbuilt body.
	 */
	private static void handleAddFavoritesParameterStringOnSuccess(String result, AsyncCallback<Void> callback) {
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionAddFavorites(result, callback));
	}

	@Override
	public String getUrl() {
		// The URL carries no query part; the favorites data travels in the body returned by
		// getContent.
		return MainEntryPoint.get().getSmartCubeBaseProperties().getAddFavoritesURL();
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		callback.onSuccess(null);
	}

	@Override
	public String getContent() {
		return this.content;
	}

	@Override
	public RequestBuilder.Method getMethod() {
		// POST is required because the data is delivered through getContent rather than the query
		// string.
		return RequestBuilder.POST;
	}
}
