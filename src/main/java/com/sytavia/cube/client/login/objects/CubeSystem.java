/*
 * Serializable holder for one system entry: its name, display name, SAML availability and license
 * info.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cube.client.common.LicenseInfo;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CubeSystem implements IsCubeSerializable {

	private static final long serialVersionUID = -4886248443438209535L;
	private String displayName;
	/**
	 * Created together with the object and has no setter here, so callers read and change it
	 * through getLicenseInfo.
	 */
	private LicenseInfo licenseInfo = new LicenseInfo();
	private String name;
	/**
	 * Starts false, so SAML counts as unavailable until setSamlAvailable(true) is called.
	 */
	private boolean samlAvailable = false;

	public String getDisplayName() {
		return displayName;
	}

	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	public String getName() {
		return name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSamlAvailable() {
		return this.samlAvailable;
	}

	public void setSamlAvailable(boolean samlAvailable) {
		this.samlAvailable = samlAvailable;
	}
}
