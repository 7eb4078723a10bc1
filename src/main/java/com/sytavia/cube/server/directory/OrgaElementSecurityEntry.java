/*
 * Collects the rights of one security identifier, sorted into delegated, denied and granted lists,
 * together with the identifier's type, which starts as UNKNOWN.
 */
package com.sytavia.cube.server.directory;

import com.sytavia.blueline.security.SecurityIdentifierType;

import java.util.ArrayList;

public class OrgaElementSecurityEntry<T> {

	/**
	 * Each list stays null until its first setter call, so a getter returns null, not an empty
	 * list, for a kind with no rights; duplicates are appended as given.
	 */
	private ArrayList<T> delegatedRights = null;
	private ArrayList<T> deniedRights = null;
	private ArrayList<T> grantedRights = null;
	private SecurityIdentifierType securityIdentifierType = SecurityIdentifierType.UNKNOWN;

	public ArrayList<T> getDelegatedRights() {
		return this.delegatedRights;
	}

	public ArrayList<T> getDeniedRights() {
		return this.deniedRights;
	}

	public ArrayList<T> getGrandedRights() {
		return this.grantedRights;
	}

	public SecurityIdentifierType getSecurityIdentifierType() {
		return this.securityIdentifierType;
	}

	public void setRightDelegated(T sednaRight) {
		if (this.delegatedRights == null) {
			this.delegatedRights = new ArrayList<T>();
		}
		this.delegatedRights.add(sednaRight);
	}

	public void setRightDenied(T sednaRight) {
		if (this.deniedRights == null) {
			this.deniedRights = new ArrayList<T>();
		}
		this.deniedRights.add(sednaRight);
	}

	public void setRightGranded(T sednaRight) {
		if (this.grantedRights == null) {
			this.grantedRights = new ArrayList<T>();
		}
		this.grantedRights.add(sednaRight);
	}

	public void setSecurityIdentifierType(SecurityIdentifierType securityIdentifierType) {
		this.securityIdentifierType = securityIdentifierType;
	}
}
