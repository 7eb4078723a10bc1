/*
 * Describes one layer change: a temporary id, a display name, an owner kind and a
 * TransferObjectStatus. The defaults are a null id, an empty name, OWNER_TYPE_USER and UNCHANGED,
 * so an object that is never modified reports no change. toString prints every field, showing null
 * as "null".
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class UpdateLayerObject implements IsCubeSerializable {
	private static final long serialVersionUID = -8298728920545155179L;

	/**
	 * The three owner kinds. The enum implements IsCubeSerializable itself, so it can be carried
	 * as a field of this object.
	 */
	public enum Owner implements IsCubeSerializable {OWNER_TYPE_USER, OWNER_TYPE_ROLE, OWNER_TYPE_UNIT};

	private String temporaryID = null;
	private String displayName = "";
	private Owner owner = Owner.OWNER_TYPE_USER;
	/**
	 * Starts as UNCHANGED; only setStatus changes it, because no other method here reads or writes
	 * the field.
	 */
	private TransferObjectStatus status = TransferObjectStatus.UNCHANGED; 

	public TransferObjectStatus getStatus() {
		return status;
	}

	public void setStatus(TransferObjectStatus status) {
		this.status = status;
	}

	public String getTemporaryID() {
		return temporaryID;
	}

	public void setTemporaryID(String temporaryID) {
		this.temporaryID = temporaryID;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Owner getOwner() {
		return owner;
	}

	public void setOwner(Owner owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		StringBuilder dString = new StringBuilder("UpdateLayerObject:{");
		
		dString.append("\ndisplayName =").append(displayName);
		dString.append("\nOwner =").append(owner);
		dString.append("\ntemporaryID =").append(temporaryID);
		dString.append("\nstatus =").append(status);
		
		dString.append("}");
		return dString.toString();
	}
	
	

}
