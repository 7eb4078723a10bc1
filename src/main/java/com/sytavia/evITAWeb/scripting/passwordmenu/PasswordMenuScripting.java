package com.sytavia.evITAWeb.scripting.passwordmenu;

import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script deciding whether the menu offers changing the password.
 */
public class PasswordMenuScripting extends ScriptingBase {

	private boolean showDialog = true;

	/**
	 * Returns whether the password menu entry is shown, true unless the script hides it.
	 */
	public boolean getShowDialog() {
		return this.showDialog;
	}

	/**
	 * Sets the show dialog.
	 */
	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}
}
