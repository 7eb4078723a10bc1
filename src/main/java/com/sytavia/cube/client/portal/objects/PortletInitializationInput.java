/*
 * Request sent to start portlet initialization: window ids, type strings, encoded portal and doxis
 * credentials, and the base URL.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Input parameters for portlet initialization.
 */
public class PortletInitializationInput implements IsCubeSerializable {
	private static final long serialVersionUID = 7620731816325543140L;

	/**
	 * Setters store the caller's arrays themselves, so later changes to those arrays show through;
	 * nothing here checks that windowIds, types and doxisCredentialsEncoded have matching lengths.
	 */
	private String[] windowIds;
	private String[] types;
	private String portalCredentialsEncoded;
	private String[] doxisCredentialsEncoded;
	private String baseUrl;

	public String[] getWindowIds() {
		return windowIds;
	}

	public void setWindowIds(String[] windowIds) {
		this.windowIds = windowIds;
	}

	public String[] getTypes() {
		return types;
	}

	public void setTypes(String[] types) {
		this.types = types;
	}

	public String getPortalCredentialsEncoded() {
		return portalCredentialsEncoded;
	}

	public void setPortalCredentialsEncoded(String portalCredentialsEncoded) {
		this.portalCredentialsEncoded = portalCredentialsEncoded;
	}

	public String[] getDoxisCredentialsEncoded() {
		return doxisCredentialsEncoded;
	}

	public void setDoxisCredentialsEncoded(String[] doxisCredentialsEncoded) {
		this.doxisCredentialsEncoded = doxisCredentialsEncoded;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}
