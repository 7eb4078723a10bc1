/*
 * Wraps the per-portlet initialization results for a whole page, plus a flag telling whether they
 * were produced after a login.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PortalInitializationParameters implements IsCubeSerializable {
	private static final long serialVersionUID = 3193978709731184158L;

	private boolean afterLogin;

	private PortletInitializationParameters[] parameters;

	/**
	 * Replaces any current array with a new one of the given length whose slots are all null, so
	 * callers must fill each index; a negative length throws NegativeArraySizeException.
	 */
	public void setArraysLength(int length) {
		parameters = new PortletInitializationParameters[length];
	}

	public PortletInitializationParameters[] getParameters() {
		return parameters;
	}

	/**
	 * Stores the caller's array itself, so later writes to that array show through here.
	 */
	public void setParameters(PortletInitializationParameters[] parameters) {
		this.parameters = parameters;
	}

	public boolean isAfterLogin() {
		return afterLogin;
	}

	public void setAfterLogin(boolean afterLogin) {
		this.afterLogin = afterLogin;
	}
}
