package com.sytavia.cube.client.wiki;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Class for auxiliary method used to edit/view wiki news/topics
 *
 */
public class WikiHelper {


	
	/**
	 * Show a dialog to choose the wiki content type wiki or html if needed, and then set the selection to the url.
	 * The dialog is just showed if the CTRL-key is pressed; otherwise the user's default content type is used.
	 * 
	 * @param subSessionName The sub session name used to look up and store the user preferences.
	 * 
	 * @param mwindow The object representing the window.
	 *                          It will be passed to the real url-setter-routine (via JSNI) directly.
	 * 
	 * @param url The url to show in the given window.
	 *
	 * @param event The event.
	 */
    public static void showDocumentChooser4Wiki(final String subSessionName, String entityClass, String editBit, final Object mwindow, final String url,
            Event event) {
    	// Holding CTRL opens a chooser dialog; without it the stored preference is used and
    	// nothing is asked, so the dialog is the only way to change the saved default from here.
    	if (DOM.eventGetCtrlKey(event)) {
    		// Show dialog and redirect depending of users selection
    		final CubeRadioButton wiki = new CubeRadioButton("type","Wiki-Syntax");
    		final CheckBox defaultSetting = new CheckBox(Intl.getIntl().wiki_view_set_default_content_type());
    		CubeDialogBox dialog = new CubeDialogBox() {
    			@Override
    			public void onOK() {
    				super.onOK();
    				String editorType = "";
        			// Editor type 1 stands for wiki syntax and 2 for HTML syntax; the same string
        			// is sent as the contenttype parameter and saved as the default.
        			if (wiki.getValue())
        				editorType = String.valueOf(1);
    				else
    					editorType = String.valueOf(2);
        			redirectToSelectedEditor(subSessionName, mwindow, url, editorType, defaultSetting.getValue());
    			}
    		};
            dialog.setCaption("Type");
            CubeLabel label = new CubeLabel(Intl.getIntl().wiki_view_choose_content_type());
    		CubeRadioButton html = new CubeRadioButton("type","Html-Syntax");
    		// Wiki is preselected, so pressing OK without touching the radios always yields type
    		// 1.
    		wiki.setValue(true);
    		VerticalPanel panel = new VerticalPanel();
    		panel.add(label);
    		panel.add(wiki);
    		panel.add(html);
    		panel.add(defaultSetting);
    		dialog.getWorkPanel().add(panel);
    		dialog.center();
    		dialog.show();
    	}
    	else {
    		// With no preferences found, contentType stays null; redirectToSelectedEditor then
    		// appends "&contenttype=null", because its guard tests only for an empty string.
    		String contentType = null;
    		
    		ClientUserPreferences pref = HideableInfoDialogBox.buildUserPref(subSessionName);
    		if(pref != null){
    			contentType = String.valueOf(pref.getWikiDefaultContentType());
    		}
			redirectToSelectedEditor(subSessionName, mwindow, url, contentType, false);
    	}
    }
    
    /*
     * Redirect to the selected editor with the given parameters and save the default value (if set)
     * 
     */
	private static void redirectToSelectedEditor(String subSessionName, Object window, String url, String editorType, Boolean saveAsDefault) {
		
		// saveAsDefault is a Boolean that is unboxed here, so it must not be null; both callers
		// pass a literal or a CheckBox value.
		if(saveAsDefault) {
			saveDefaultContentType("wikiDefaultContentType", editorType, subSessionName);
		}	
		
		// The URL is expected to already carry a query string, since the parameter is appended
		// with "&" rather than "?".
		if (!"".equals(editorType)) {
            url = url + "&contenttype=" + editorType;
        }
        relocate(window,url);
	}
	
	private native static void relocate(Object windowObject, String url) /*-{
		windowObject.open(url,2);
	}-*/;	
	
	/*
	 * Updates a user preference description property
	 */
	private static void saveDefaultContentType(final String dbPropertyName, final String contentType, final String subSessionName) {

		// The save runs asynchronously and the redirect does not wait for it, so the editor may
		// open before the preference is stored.
		CommonService.Instance.getInstance().updateOneUserPreference(dbPropertyName, contentType, subSessionName, new CubeAsyncCallback<Void>() {
			@Override
			public void onSuccess(Void param) {
				// publish to client cache
        		ClientUserPreferences clientUserPreferences = HideableInfoDialogBox.buildUserPref(subSessionName);
        		if (null != clientUserPreferences) {
        			// Only this property name updates the client cache; any other name is stored
        			// on the server alone. parseInt throws if contentType is not numeric.
        			if ("wikiDefaultContentType".equals(dbPropertyName)) {
        				clientUserPreferences.setWikiDefaultContentType(Integer.parseInt(contentType));
        			}
        		}
			}
        });
    }	
	
	/**
	 * Show confirm dialog for editing newest version of a wiki
	 */
	public static void showNewestVersionChooser4Wiki(final Object mwindow, final String url) {
		
		ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().wiki_view_choose_newest_version()) {
			@Override
			public void onCancel() {
				super.onCancel();
			}

			@Override
			public void onConfirm() {
				// The version is the literal "newest", so the URL receives "&version=newest".
				redirectToVersion(mwindow, url, "newest");
				hide();
			}
		};
		
		dialog.center();
	}
	
	private static void redirectToVersion(final Object window, String url, String version) {
		if (!"".equals(version)) {
            url = url + "&version=" + version;
        }
        relocate(window,url);
	}
}
