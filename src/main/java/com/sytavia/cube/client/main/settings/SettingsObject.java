/*
 * Serializable settings holder for help languages, a role change result and metadata language
 * options, where every field starts null and plain accessors set and read it with no copying or
 * checks.
 */
package com.sytavia.cube.client.main.settings;

import com.sytavia.cube.client.dms.RoleChangeResult;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Settings RPC
 */
public class SettingsObject implements IsCubeSerializable {
	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = -9169963740352901756L;

	/**
	 * Help languages
	 */
	private String[] helpLanguages = null;

	/**
	 * Roles
	 */
	private RoleChangeResult roles = null;

	/**
	 * Metadata languages
	 */
	private CrossVector<CubeOption> metadataLanguages = null;

	/**
	 * Returns null until setHelpLanguages has been called.
	 */
	public String[] getHelpLanguages() {
		return helpLanguages;
	}

	public CrossVector<CubeOption> getMetadataLanguages() {
		return metadataLanguages;
	}

	public RoleChangeResult getRoles() {
		return roles;
	}

	/**
	 * Keeps the caller's array reference itself, so later edits to that array show through
	 * getHelpLanguages.
	 */
	public void setHelpLanguages(String[] help_languages) {
		this.helpLanguages = help_languages;
	}

	public void setMetadataLanguages(CrossVector<CubeOption> metadata_languages) {
		this.metadataLanguages = metadata_languages;
	}

	public void setRoles(RoleChangeResult roles) {
		this.roles = roles;
	}

}
