package com.sytavia.cube.client.dms;

import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * The roles the user may switch to, and the current one.
 */
public class RoleChangeResult implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private Role currentRole;
	private List<Role> roles;

	public RoleChangeResult() {
	}

	/** @return the current role */
	public Role getCurrentRole() {
		return currentRole;
	}

	/** @param currentRole the current role */
	public void setCurrentRole(Role currentRole) {
		this.currentRole = currentRole;
	}

	/** @return the allowed roles, sorted */
	public List<Role> getRoles() {
		return roles;
	}

	/** @param roles the allowed roles, sorted */
	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}
}
