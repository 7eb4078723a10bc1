package com.sytavia.evITAWeb.api.wiki;

import com.sytavia.blueline.IDescriptorProfile;

/**
 * Scripting API view of the wiki profile.
 */
public interface IWikiProfile {

	/**
	 * Tells whether wiki enabled applies.
	 */
	boolean isWikiEnabled();

	/**
	 * Sets the wiki enabled.
	 */
	void setWikiEnabled(boolean wikiEnabled);

	/**
	 * Returns the descriptor profile.
	 */
	IDescriptorProfile getDescriptorProfile();

	/**
	 * Sets the descriptor profile.
	 */
	void setDescriptorProfile(IDescriptorProfile descriptorProfile);
}
