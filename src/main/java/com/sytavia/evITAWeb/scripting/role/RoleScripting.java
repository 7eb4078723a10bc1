package com.sytavia.evITAWeb.scripting.role;

import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.List;

/**
 * Script restricting the roles a user may switch to.
 */
public class RoleScripting extends ScriptingBase {

	private List<String> roles;

	/**
	 * Sets the roles.
	 */
	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	/**
	 * Returns the roles.
	 */
	public List<String> getRoles() {
		return this.roles;
	}
}
