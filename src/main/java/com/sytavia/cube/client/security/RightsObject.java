/*
 * Holds an access control list together with the permissions displayed for it, as a transferable
 * bean; the setters replace the stored references and the getters return them as held, and
 * toString joins both parts.
 */
package com.sytavia.cube.client.security;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class RightsObject implements IsCubeSerializable{
	private static final long serialVersionUID = -2062623478663120839L;

	/**
	 * Starts unset, so it stays null until setAcl is called; toString then leaves it out.
	 */
	private Acl acl;
	
	private List<Permission> displayPermissions = new ArrayList<Permission>();
	
	/**
	 * @return the acl
	 */
	public Acl getAcl() {
		return acl;
	}
	
	/**
	 * @return the displayPermissions
	 */
	public List<Permission> getDisplayPermissions() {
		return displayPermissions;
	}

	/**
	 * @param acl the acl to set
	 */
	public void setAcl(Acl acl) {
		this.acl = acl;
	}

	/**
	 * @param displayPermissions the displayPermissions to set
	 */
	public void setDisplayPermissions(List<Permission> displayPermissions) {
		this.displayPermissions = displayPermissions;
	}

	@Override
	public String toString() {
		// A null permissions list falls back to Object's toString, even when an ACL is set.
		if (displayPermissions != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(displayPermissions.toString());
			// The ACL text follows the list with no separator between them.
			if (acl != null)
				sb.append(acl.toString());
			return sb.toString();
		} else
			return super.toString();
	}

}
