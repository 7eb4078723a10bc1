/*
 * Base transfer record for a server profile: an int type code, a name, an id and an active flag,
 * with a readable toString.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Profile implements IsCubeSerializable {
	private static final long serialVersionUID = -8794919875499708219L;
	/**
	 * Type codes stored in profileType. UNKNOWN_TYPE (-1) remains the value until a subclass or
	 * caller sets another.
	 */
	public static final int UNKNOWN_TYPE = -1;
	public static final int ITA_SERVER = 0;
	public static final int SEDNA_SINGLE_SERVER = 1;
	public static final int SEDNA_MULTIPLE_SERVER = 2;
	/**
	 * Marker string constant; nothing in this class compares anything against it.
	 */
	public static final String NEW_PROFILE = "newProfile";
	
	private int profileType = UNKNOWN_TYPE;
	private String profileName = "";
	private boolean active = false;
	/**
	 * profileName and profileId start as empty strings rather than null.
	 */
	private String profileId = "";
	
	public Profile() {
		
	}
	
	public int getProfileTyp() {
		return this.profileType;
	}
	
	public void setProfileTyp(int profileType) {
		this.profileType = profileType;
	}
	
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	public String getProfileName() {
		return this.profileName;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return this.active;
	} 

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}	

	public String getProfileId() {
		return this.profileId;
	}

	/**
	 * Lists all four instance fields.
	 */
	@Override
	public String toString() {
		return "Profile [profileType="
				+ profileType + ", profileName="
				+ profileName + ", active=" + active + ", profileId=" + profileId + "]";
	}
}
