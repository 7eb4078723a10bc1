package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.ribbon.client.GroupElement;

/**
 * Applying Layout actions like delete and save
 *
 */
public class GridLayout {

	/**
	 * Only static methods; not meant to be instantiated.
	 */
	private GridLayout() {
		super();
	}

	/**
	 * Deletes a Layout that is saved in the database for a specific grid
	 * @param layoutObject the {@link LayoutObject}
	 * @param deleteLayoutElement the {@link GroupElement} of the delete layout button, disabled after deleting
	 * @param tabSession the sessionName of the resultList, for which the action belongs to
	 */
	public static final void deleteLayoutAction(LayoutObject layoutObject, final GroupElement deleteLayoutElement, final String tabSession) {

		AsyncCallback<Void> dataCallback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable e) {
				MainEntryPoint.showException(e);
			}
			@Override
			public void onSuccess(Void result) {
				// The delete button is disabled only after the server confirms; on failure it
				// stays as it was.
				deleteLayoutElement.setEnabled(false);
			}
		};

		// The sub-session is looked up from the tab session and both are sent with the request.
		Settings.getCommonService().deleteLayout(layoutObject, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, dataCallback);
	}

	/**
	 * Saves a Layout in the database for a specific grid
	 * @param layoutObject the {@link LayoutObject}
	 * @param deleteLayoutElement the {@link GroupElement} of the delete layout button, enabled after saving
	 * @param tabSession the sessionName of the resultList, for which the action belongs to
	 */
	public static final void saveLayoutAction(final LayoutObject layoutObject, final GroupElement deleteLayoutElement, final String tabSession) {

		AsyncCallback<Void> dataCallback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable e) {
				MainEntryPoint.showException(e);
			}
			@Override
			public void onSuccess(Void result) {
				// Enabled only after a successful save, since only then is there a layout to
				// delete.
				deleteLayoutElement.setEnabled(true);
				// A saved favorite layout can change the favorite's preference on the server, so
				// it is reloaded.
				updateClientFavoritePreferencesAfterLayoutChangesForFavorite(layoutObject, tabSession);
			}
		};

		Settings.getCommonService().saveLayout(layoutObject ,MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, dataCallback);
	}



	/**
	 * Deletes a Layout that is saved in the database for a specific grid
	 * @param table the {@link SmartGrid}
	 */
	public static final void deleteLayoutAction(final SmartGrid table) {
		final String tabSession = table.getTabSession();

		AsyncCallback<Void> dataCallback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable e) {
				MainEntryPoint.showException(e);
			}
			@Override
			public void onSuccess(Void result) {
				// Only the state flag changes here; the layout object itself stays in place.
				table.getCubeSmartGridState().getLayoutObject().setCanDeleteLayout(false);
			}
		};

		Settings.getCommonService().deleteLayout(table.getCubeSmartGridState().getLayoutObject(),MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, dataCallback);
	}

	/**
	 * Saves a new Layout into the database for a specific grid
	 * @param table the {@link SmartGrid}
	 */
	public static final void saveLayoutAction(final SmartGrid table) {
		final String tabSessionName = table.getTabSession();

		AsyncCallback<Void> dataCallback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(final Throwable e) {
				MainEntryPoint.showException(e);
			}
			@Override
			public void onSuccess(final Void result) {
				LayoutObject layoutObject = table.getCubeSmartGridState().getLayoutObject();

				// The flag is set on the object currently held by the grid state when the save
				// returns.
				layoutObject.setCanDeleteLayout(true);
				updateClientFavoritePreferencesAfterLayoutChangesForFavorite(layoutObject, tabSessionName);
			}
		};

		Settings.getCommonService().saveLayout(table.getCubeSmartGridState().getLayoutObject() ,MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, dataCallback);
	}

	/**
	 * If the given layout belongs to a {@link ClientFavorite}, loads the latest state of this favorite from the server
	 * and adopts its preference into the client side object.
	 * 
	 * @param clientLayoutObject {@link LayoutObject} dto transfer object from client to server
	 * @param tabSessionName
	 * 
	 */
	public static void updateClientFavoritePreferencesAfterLayoutChangesForFavorite(final LayoutObject clientLayoutObject, String tabSessionName) {
		final ClientFavorite clientFavorite = getFavoriteForLayoutObject(clientLayoutObject);
		// Layouts that are not favorites make no server call.
		if (clientFavorite != null) {
			// execute an async service call to server side
			Settings.getCommonService().getLatestStateOfFavorite(clientFavorite, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName),
					new CubeAsyncCallback<ClientFavorite>() {
						@Override
						public void onSuccess(final ClientFavorite updatedServerFavoriteObject) {
							// adopt the user preference from the server side 
							clientFavorite.setPreference(updatedServerFavoriteObject.getPreference());
						};
					});
		}
	}

	/**
	 * @param clientLayoutObject
	 * @return the {@link ClientFavorite} object that corresponds to this {@link LayoutObject}; may be <code>null</code> for all
	 * those layout objects that are no favorites! 
	 */
	private static ClientFavorite getFavoriteForLayoutObject(final LayoutObject clientLayoutObject) {
		// Stays null when the shortcuts or favorites list is not available yet.
		ClientFavorite clientFavorite = null;
		// type 2 marks a favorite layout
		if (clientLayoutObject.getType() == 2
				&& MainEntryPoint.get().getShortcuts() != null
				&& MainEntryPoint.get().getShortcuts().getFavoritesList() != null) {
			clientFavorite = MainEntryPoint.get().getShortcuts().getFavoritesList().getTree()
					.getFavoriteById(clientLayoutObject.getObjectId());
		}
		return clientFavorite;
	}
}
