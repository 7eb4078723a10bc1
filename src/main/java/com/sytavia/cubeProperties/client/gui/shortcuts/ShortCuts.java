package com.sytavia.cubeProperties.client.gui.shortcuts;

import com.google.gwt.i18n.client.Constants;

/**
 * Localizable predefined access keys of GUI elements; each value is the single key character.
 */
public interface ShortCuts extends Constants {

	/**
	 * Access key of the logout entry in the top bar; "L" is the key AccessKeyControler reserves
	 * for the logout text.
	 */
	@DefaultStringValue("L")
	@Key("TOPBAR_LOGOUT")
	String TOPBAR_LOGOUT();
}
