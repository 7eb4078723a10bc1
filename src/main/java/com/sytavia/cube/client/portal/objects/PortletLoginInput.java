/*
 * Request for a login from a single portlet window: user name and password, whether to save the
 * password, encoded portal and doxis credentials, portlet type and sub-session name.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PortletLoginInput implements IsCubeSerializable {
	private static final long serialVersionUID = 3438173906374282861L;
	private String windowId;
	private String login;
	/**
	 * Stored as the plain string the caller passes, with no encoding applied here.
	 */
	private String password;
	/**
	 * Explicitly false, so a request that never calls setSavePassword does not save the password.
	 */
	private boolean savePassword = false;
	private String portalCredentialsEncoded;
	/**
	 * A single string here, while PortletInitializationInput carries an array of doxis credentials
	 * covering several windows.
	 */
	private String doxisCredentialsEncoded;
	/**
	 * A string rather than the PortletParameters.PortletType enum, so its values are not limited
	 * to DMS and WF.
	 */
	private String portletType;
	private String subsessionName;

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public String getPortalCredentialsEncoded() {
		return portalCredentialsEncoded;
	}

	public void setPortalCredentialsEncoded(String portalCredentialsEncoded) {
		this.portalCredentialsEncoded = portalCredentialsEncoded;
	}

	public String getDoxisCredentialsEncoded() {
		return doxisCredentialsEncoded;
	}

	public void setDoxisCredentialsEncoded(String doxisCredentialsEncoded) {
		this.doxisCredentialsEncoded = doxisCredentialsEncoded;
	}

	public void setPortletType(String portletType) {
		this.portletType = portletType;
	}

	public String getPortletType() {
		return portletType;
	}

	public String getSubsessionName() {
		return subsessionName;
	}

	public void setSubsessionName(String subsessionName) {
		this.subsessionName = subsessionName;
	}
}
