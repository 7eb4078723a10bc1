/*
 * Serializable result that pairs a LoginReturnObject with a flag telling whether the GUI must be
 * refreshed.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PreferenceUpdateReturnObject implements IsCubeSerializable {

	private static final long serialVersionUID = -2239353303265072986L;
	/**
	 * Stays null until setLoginReturnObject is called, because the constructor leaves it unset.
	 */
	private LoginReturnObject loginReturnObject;
	/**
	 * Defaults to false, so a refresh is signalled only after setGuiRefreshRequiered(true) is
	 * called.
	 */
	private boolean isGuiRefreshRequiered = false;

	public PreferenceUpdateReturnObject() {
		super();
	}

	public LoginReturnObject getLoginReturnObject() {
		return loginReturnObject;
	}

	public void setLoginReturnObject(LoginReturnObject loginReturnObject) {
		this.loginReturnObject = loginReturnObject;
	}

	public boolean isGuiRefreshRequiered() {
		return isGuiRefreshRequiered;
	}

	public void setGuiRefreshRequiered(boolean isGuiRefreshRequiered) {
		this.isGuiRefreshRequiered = isGuiRefreshRequiered;
	}

}
