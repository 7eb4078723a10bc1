package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

/**
 * Keeps the default dialog of the admin tool: one status panel, created once, that the scripting,
 * extension and colour scheme screens fill with their title, content and buttons.
 */
public class AdminCacheOnClient {

	private static AdminUIStatusPanel defaultDialog = null;

	private AdminCacheOnClient() {
		// use the static access methods
	}

	/**
	 * Empties the default dialog and makes it the only widget of the page.
	 */
	public static void initDefaultDialog() {
		getDefaultDialog().clearDialog();
		RootPanel.get().clear();
		defaultDialog.setWidth("100%");
		RootPanel.get().add(defaultDialog);
	}

	/**
	 * @return the default dialog, created on first use
	 */
	public static AdminUIStatusPanel getDefaultDialog() {
		if (defaultDialog == null) {
			defaultDialog = new AdminUIStatusPanel() {
			};
		}
		return defaultDialog;
	}

	/**
	 * Takes the default dialog off the page, if it is shown.
	 */
	public static void removedDefaultDialogFromRootPanel() {
		if (defaultDialog != null) {
			defaultDialog.removeFromParent();
		}
	}
}
