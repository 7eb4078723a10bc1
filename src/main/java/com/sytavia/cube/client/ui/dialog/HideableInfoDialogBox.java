package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.user.client.ui.CheckBox;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * <p>
 * Class to show a info message with an "hide message" checkbox. If the checkbox was selected, 
 * the information is stored in the database and the information dialog won't be displayed anymore
 * </p>
 */
public class HideableInfoDialogBox {
	
	/**
	 * @return the user preferences of the given sub session, or of the current one if none is given
	 */
	public static ClientUserPreferences buildUserPref(String subSessionName) {
		if(subSessionName == null)
			subSessionName = MainEntryPoint.get().getCache().getSubSessionName();
		
		return MainEntryPoint.get().getCache().getUserPreferences(subSessionName);
	}
	
	/**
	 * Stores the entry in the database if the checkbox was selected. If the entry was saved in
	 * the database either or not, executes the callback. 
	 * @param store true if the setting should be stored in the database
	 * @param dbPropertyName the database parameter to store
	 * @param subSessionName the subsessionname
	 * @param executeHandler the callback to execute after the setting was stored in the database
	 */
	public static void runInfoOperation(boolean store, final String dbPropertyName, final String subSessionName, final ExecuteHandler executeHandler) {
		if(store) {
			PleaseWaitOverlay.showPleaseWait(0);
			// The stored value is the string "0", written before the cached preference is changed,
			// so the cache only changes once the server call succeeds.
			CommonService.Instance.getInstance ( ).updateOneUserPreference (dbPropertyName, "0", subSessionName,
					new CubeAsyncCallback<Void>() {

						@Override
						public void onSuccess(Void result) {							
							ClientUserPreferences preferences = buildUserPref(subSessionName);
							
							if(preferences != null) {
								// Only these three property names update the cached preferences;
								// any other name is stored on the server but leaves the cache as
								// it is until it is reloaded.
								if("searchTruncatedMessage".equals(dbPropertyName)) {
									preferences.setShowSearchTruncatedMessage(false);
								} else if("showLogoutDialog".equals(dbPropertyName)) {
									preferences.setShowLogoutDialog(false);
								} else if("showNoResultDialog".equals(dbPropertyName)) {
									preferences.setShowNoResultsDialog(false);
								}
							}
							// The handler runs before the overlay is hidden; on a failed call
							// neither happens here, so the dialog stays open unless the callback
							// base class handles it.
							executeHandler.execute();
							PleaseWaitOverlay.hidePleaseWait();
							
						}
					});
		} else {
			// With nothing to store, the handler runs at once and no wait overlay is shown.
			executeHandler.execute();
		}
	}
	
	/**
	 * Creates the checkbox with which the user can hide the message.
	 */
	public static CheckBox buildCheckBoxForHiddeMessage() {
		return new CheckBox (){{
			setText(Intl.getIntl().TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE());
		}};
	}

	/**
	 * Shows an extra info dialog where the user could decide to store the information in the database.
	 * The information will only be shown if the user don't configured hide at this information yet.
	 * @param resultSetTruncated set to true to show the information, if not nothing happens
	 * @param subSession of the tab in which to show the results truncated message box (may be null)
	 */
	public static void showResultsetTruncated(boolean resultSetTruncated, String subSession) {
		// Nothing is shown in portal mode, whatever the preference says.
		if(resultSetTruncated && false == MainEntryPoint.get().isPortal()) {
			
			String subSessionName = null;
			
			if(subSession == null)
				subSessionName = MainEntryPoint.get().getCache().getSubSessionName();
			else 
				subSessionName = MainEntryPoint.get().getCache().getSubSessionName(subSession);
			
			// A null preference object for the sub session would throw here; the preference
			// decides whether the dialog is shown.
			boolean doStoreInfo = buildUserPref(subSessionName).showSearchTruncatedMessage();
			
			if ( doStoreInfo )
				new HiddenAbleInfoDialog(subSessionName, "searchTruncatedMessage", Intl.getIntl().TXT_RESULTSET_TRUNCATED());
		}
	}
	
	/**
	 * Shows an extra info dialog where the user could decide to store the information in the database.
	 * The information will only be shown if the user don't configured hide at this information yet.
	 * @param noResultFound set to true to show the information, if not nothing happens
	 * @param subSession of the tab in which to show the no results message box (may be null)
	 */
	public static void showNoSearchResult(boolean noResultFound, String subSession) {
		if(noResultFound && false == MainEntryPoint.get().isPortal()) {
			
			String subSessionName = subSession;
			
			if(subSessionName == null)
				subSessionName = MainEntryPoint.get().getCache().getSubSessionName();
			
			boolean doShowInfo = buildUserPref(subSessionName).showNoResultsDialog();
			// The server setting wins over the user preference unless it is UNCHANGED: TRUE always
			// shows the dialog, any other value hides it.
			LoginReturnObject.GlobalParameterMode serverOverwriteInfo = MainEntryPoint.get().getCache().getLoginReturnObject().getShowNoResultsDialogByServer();
			boolean showServerOverwritten = serverOverwriteInfo != LoginReturnObject.GlobalParameterMode.UNCHANGED;
			if(showServerOverwritten) {
				doShowInfo = serverOverwriteInfo == LoginReturnObject.GlobalParameterMode.TRUE;
			}
				
			if ( doShowInfo )
				new HiddenAbleInfoDialog(subSessionName, "showNoResultDialog", Intl.getIntl().TXT_NO_RESULTS(), showServerOverwritten);
		}
	}
	
	/**
	 * Info dialog with a "do not show again" checkbox; the constructor shows it centered at once,
	 * so creating an instance is enough.
	 */
	private static class HiddenAbleInfoDialog extends ExceptionDialog {
		
		String tabSessionName = null;
		
		CheckBox checkBox = buildCheckBoxForHiddeMessage ( );
		
		/**
		 * The name of the database attribute
		 */
		String dataBaseAttributeName = null;

		boolean blockChangeCheckBox = false;
		
		/**
		 * @param tabSupssesionName the tab sessionname
		 * @param dataBaseAttributeName the attribute name so set in the database
		 * @param message the message to show to the user
		 */
		public HiddenAbleInfoDialog(String tabSupssesionName, String dataBaseAttributeName, String message) {
			this(tabSupssesionName, dataBaseAttributeName, message, false);
		}
		
		/**
		 * @param tabSupssesionName the tab sessionname
		 * @param dataBaseAttributeName the attribute name so set in the database
		 * @param message the message to show to the user
		 * @param blockChange true if the checkbox may not be changed by the user
		 */
		public HiddenAbleInfoDialog(String tabSupssesionName, String dataBaseAttributeName, String message, boolean blockChange) {
			super(getDefaultCaption(null));
			
			blockChangeCheckBox = blockChange;
			
			this.dataBaseAttributeName = dataBaseAttributeName;
			this.tabSessionName = tabSupssesionName;
			
			buildMessageDialog ( MessageActionView.EnumMessageType.INFO, message);
			// The empty widget is added before the checkbox, so it comes between the message and
			// the checkbox.
			addCustomMessageWidget ("");
			addCustomMessageWidget (checkBox);
			checkBox.setEnabled(!blockChange);
			
			super.center();
		}
	
		@Override
		public void onOK() {
			// With a blocked checkbox nothing is stored and the dialog closes at once.
			if(blockChangeCheckBox)
				super.onOK();
			else 
				runInfoOperation(checkBox.getValue ( ), dataBaseAttributeName, tabSessionName, new ExecuteHandler() {
					@Override
					public void execute() {
						HiddenAbleInfoDialog.super.onOK();
					}
				});
		}
	} 

}
