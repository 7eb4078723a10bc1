/*
 * Top-level transfer record for the profile configuration. It holds the detailed profile list, the
 * default profile, system and user names, login-screen display flags, a rendering-service flag and
 * the quick-access toolbar template names. Because the list element type is DetailedProfile,
 * ITAProfile and SednaProfile entries can sit in it together.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;

import java.util.ArrayList;
import java.util.List;

public class Profiles implements IsCubeSerializable {
	private static final long serialVersionUID = 2914675397125644218L;
	
	/**
	 * Default names start as empty strings, not null.
	 */
	private String defaultProfile = "";
	private String defaultSystem = "";
	private String defaultUser = "";
	/**
	 * Both login-screen flags default to true, so server profiles and customers are shown unless
	 * turned off.
	 */
	private boolean showServerProfilesInTheLoginScreen = true;
	private boolean showCustomersInTheLoginScreen = true;
	private List<DetailedProfile> profilesList = new ArrayList<DetailedProfile>();
	private boolean isRenderingServiceURLEnabled = false;
	/**
	 * Unlike the other fields this one starts as null, so a caller of
	 * getQuickAccessToolbarTemplates() must allow for null.
	 */
	private QuickAccessToolbarTemplateNames quickAccessToolbarTemplates = null;

	public Profiles() {
		
	}

	public String getDefaultProfile() {
		return defaultProfile;
	}

	public void setDefaultProfile(String defaultProfile) {
		this.defaultProfile = defaultProfile;
	}

	public String getDefaultSystem() {
		return defaultSystem;
	}

	public void setDefaultSystem(String defaultSystem) {
		this.defaultSystem = defaultSystem;
	}

	public String getDefaultUser() {
		return defaultUser;
	}

	public void setDefaultUser(String defaultUser) {
		this.defaultUser = defaultUser;
	}

	/**
	 * Returns the live list. The setter stores the given reference, so later edits through either
	 * path reach this object.
	 */
	public List<DetailedProfile> getProfiles() {
		return profilesList;
	}

	public void setProfiles(List<DetailedProfile> profilesList) {
		this.profilesList = profilesList;
	}
	
	public boolean isRenderingServiceURLEnabled() {
		return this.isRenderingServiceURLEnabled;
	}

	public void setRenderingServiceURLEnabled(boolean isRenderingServiceURLEnabled) {
		this.isRenderingServiceURLEnabled = isRenderingServiceURLEnabled;
	}

	public QuickAccessToolbarTemplateNames getQuickAccessToolbarTemplates() {
		return quickAccessToolbarTemplates;
	}

	public void setQuickAccessToolbarTemplates(QuickAccessToolbarTemplateNames quickAccessToolbarTemplates) {
		this.quickAccessToolbarTemplates = quickAccessToolbarTemplates;
	}

    public boolean isShowServerProfilesInTheLoginScreen() {
		return this.showServerProfilesInTheLoginScreen;
	}

    public void setShowServerProfilesInTheLoginScreen(boolean showServerProfilesInTheLoginScreen) {
		this.showServerProfilesInTheLoginScreen = showServerProfilesInTheLoginScreen;
	}

    public boolean isShowCustomersInTheLoginScreen() {
        return this.showCustomersInTheLoginScreen;
    }

    public void setShowCustomersInTheLoginScreen(boolean showCustomersInTheLoginScreen) {
        this.showCustomersInTheLoginScreen = showCustomersInTheLoginScreen;
    }

	/**
	 * Leaves out the quick-access toolbar templates. The profile list prints through each entry's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "Profiles [defaultProfile="
				+ defaultProfile + ", defaultSystem=" + defaultSystem + ", defaultUser="
				+ defaultUser + ", profiles=" + profilesList + ", isRenderingServiceURLEnabled=" + isRenderingServiceURLEnabled
				+ ", showServerProfilesInTheLoginScreen=" + showServerProfilesInTheLoginScreen
                + ", showCustomersInTheLoginScreen=" + showCustomersInTheLoginScreen+"]";
	}
}
