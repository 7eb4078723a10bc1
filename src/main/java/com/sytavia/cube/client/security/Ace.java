package com.sytavia.cube.client.security;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Access Control Entry
 * 
 *
 */
public class Ace implements IsCubeSerializable{
	private static final long serialVersionUID = -1919749717466998403L;
	
	/**
	 * Grant states 0 to 2 and deny states 3 to 5; UNDEFINED is -1.
	 */
	public static final int GRANT = 0;
	public static final int GRANT_INVERTED = 1;
	public static final int GRANT_WITH_SUBGROUP_MEMBERSHIP = 2;
	public static final int DENY = 3;
	public static final int DENY_INVERTED = 4;
	public static final int DENY_WITH_SUBGROUP_MEMBERSHIP = 5;
	
	public static final int UNDEFINED = -1;

	/**
	 * Returns a string representation for the given check box state.   
	 * @param grantStatus A grant status.
	 * @return A string representation for the given check box state. 
	 */
	public static String getGrantString(int grantStatus) {
		if (grantStatus == Ace.DENY)
			return "DENY";
		else if(grantStatus == Ace.DENY_INVERTED)
			return "DENY_INVERTED";
		else if(grantStatus == Ace.DENY_WITH_SUBGROUP_MEMBERSHIP)
			return "DENY_WITH_SUBGROUP_MEMBERSHIP";
		else if(grantStatus == Ace.GRANT)
			return "GRANT";
		else if(grantStatus == Ace.GRANT_INVERTED)
			return "GRANT_INVERTED";
		else if(grantStatus == Ace.GRANT_WITH_SUBGROUP_MEMBERSHIP)
			return "GRANT_WITH_SUBGROUP_MEMBERSHIP";
		// Any value outside 0 to 5, including UNDEFINED, is reported as "UNKNOWN".
		return "UNKNOWN";
	}
	
	/**
	 * the grant status of this permission
	 */
	private int grantStatus = Ace.DENY;
	
	/**
	 * type of organizational element, -1 undefined
	 */
	private int organizationalElementType = -1;

	/**
	 * backup of the initial grant status
	 */
	private int grantStatusBackUp;
	
	private OrganizationalElement organizationalElement;
	
	/**
	 * organizationalElementId.
	 */
	private String organizationalElementId = "";
	
	/**
	 * referenced permission
	 */
	private Permission permission;
		
	public String getBackUpGrantString(){
		return Ace.getGrantString(this.grantStatusBackUp);
	}
	
	/**
	 * @return the grantStatus
	 */
	public int getGrantStatus() {
		return grantStatus;
	}

	public int getGrantStatusBackUp() {
		return grantStatusBackUp;
	}
	
	public String getGrantString(){
		return Ace.getGrantString(this.grantStatus);
	}

	/**
	 * @return the organizationalElement
	 */
	public OrganizationalElement getOrganizationalElement() {
		return organizationalElement;
	}

	/**
	 * @return the organizationalElementId
	 */
	public String getOrganizationalElementId() {
		return organizationalElementId;
	}

	/**
	 * @return the permission
	 */
	public Permission getPermission() {
		return permission;
	}
	
	/**
	 * the grant status of this permission
	 */
	public void setGrantStatus(int grantStatus) {
		this.grantStatus = grantStatus;
	}

	/**
	 * Sets the grant status and keeps a backup copy of it,
	 * so the original entry can be restored later.
	 */
	public void setInitialGrantStatus(int grantStatus){
		this.grantStatusBackUp = grantStatus;
		this.grantStatus = grantStatus;
	}
	
	public void setOrganizationalElement(
			OrganizationalElement organizationalElement) {
		this.organizationalElement = organizationalElement;
	}

	/**
	 * @param organizationalElementId the organizationalElementId to set
	 */
	public void setOrganizationalElementId(String organizationalElementId) {
		this.organizationalElementId = organizationalElementId;
	}

	/**
	 * referenced permission
	 */
	public void setPermission(Permission permission) {
		this.permission = permission;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// The permission is appended through its own toString and prints "null" when none is set.
		sb.append("orgelem ["+getOrganizationalElementId()+"], grantstatus=["+getGrantString()+"],"+permission);
		
		return sb.toString();
	}

	/**
	 * type of organizational element
	 */
	public int getOrganizationalElementType() {
		return organizationalElementType;
	}

	/**
	 * type of organizational element
	 */
	public void setOrganizationalElementType(int organizationalElementType) {
		this.organizationalElementType = organizationalElementType;
	}

}
