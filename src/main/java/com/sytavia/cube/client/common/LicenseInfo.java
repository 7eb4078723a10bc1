package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

/**
 * <p>
 * Contains some additional information regarding the license currently used here
 * </p>
 *
 */
public class LicenseInfo implements IsCubeSerializable {

	/**
	 * The generated serial version UID
	 */
	private static final long serialVersionUID = -7465449795826188887L;
	
	/**
	 * The license holder
	 */
	private String licenseHolder = "";
	
	/**
	 * The expiration date of the license
	 */
	private Date licenseExpiryDate;

	/**
	 * Getter for the license holder of the currently main license
	 * @return The license holder
	 */
	public String getLicenseHolder() {
		// This starts as an empty string rather than null, but the setter accepts null.
		return licenseHolder;
	}

	/**
	 * Setter for the license holder of the currently main license
	 * @param licenseHolder The license holder to set
	 */
	public void setLicenseHolder(String licenseHolder) {
		this.licenseHolder = licenseHolder;
	}

	/**
	 * Getter for the date, when the main license currently expires 
	 * @return date The license expiry date
	 */
	public Date getLicenseExpiryDate() {
		// This stays null until set, so callers must allow for an unknown expiry date.
		return licenseExpiryDate;
	}

	/**
	 * Setter for the date, when the main license currently expires 
	 * @param licenseExpiryDate The expiry date of the main license
	 */
	public void setLicenseExpiryDate(Date licenseExpiryDate) {
		this.licenseExpiryDate = licenseExpiryDate;
	}
	
}
