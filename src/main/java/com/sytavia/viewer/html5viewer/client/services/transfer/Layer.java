package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of a overlay collection
 * 
 */
public class Layer implements IsCubeSerializable {

	private static final long serialVersionUID = 1810094806743212752L;

	/**
	 * OWNER_TYPE_USER and OWNER_TYPE_ROLE are the values meant for ownerType; ownerType defaults
	 * to 0, the user value.
	 */
	public final static int OWNER_TYPE_USER = 0;

	public final static int OWNER_TYPE_ROLE = 1;

	private String displayName;

	private List<Overlay> overlayes = new ArrayList<Overlay>();

	private String owner;

	/**
	 * temporaryID starts null until one is assigned.
	 */
	private String temporaryID = null;

	private boolean visible = true;

	/**
	 * A new layer starts with status NEW, is visible, and grants all four annotation permissions
	 * until they are set otherwise.
	 */
	private TransferObjectStatus layerStatus = TransferObjectStatus.NEW;

	private String ownerRole;
	
	private int ownerType;
	
	private boolean canAddAnnotations = true;
	
	private boolean canAccessAnnotations = true;

	private boolean canDeleteAnnotations = true;
	
	private boolean canEditAnnotations = true;
	
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the overlayes
	 */
	public List<Overlay> getOverlayes() {
		// Returns the live list, so callers can add or remove overlays directly;
		// setOverlayes(null) makes toString throw.
		return overlayes;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @return the temporaryID
	 */
	public String getTemporaryID() {
		return temporaryID;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @param overlayes the overlayes to set
	 */
	public void setOverlayes(List<Overlay> overlayes) {
		this.overlayes = overlayes;
	}

	/**
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @param temporaryID the temporaryID to set
	 */
	public void setTemporaryID(String temporaryID) {
		this.temporaryID = temporaryID;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the layerStatus
	 */
	public TransferObjectStatus getLayerStatus() {
		return this.layerStatus;
	}

	/**
	 * @param layerStatus the layerStatus to set
	 */
	public void setLayerStatus(TransferObjectStatus layerStatus) {
		this.layerStatus = layerStatus;
	}

	/**
	 * @param ownerRole the ownerRole to set
	 */
	public void setOwnerRole(String ownerRole) {
		this.ownerRole = ownerRole;
	}

	/**
	 * @return the ownerRole
	 */
	public String getOwnerRole() {
		return ownerRole;
	}

	/**
	 * @param ownerType the ownerType to set
	 */
	public void setOwnerType(int ownerType) {
		this.ownerType = ownerType;
	}

	/**
	 * @return the ownerType
	 */
	public int getOwnerType() {
		return ownerType;
	}
	
	/**
	 * @return the canAddAnnotations
	 */
	public boolean canAddAnnotations() {
		// The permission getters drop the "is" prefix and are named like the flags themselves.
		return canAddAnnotations;
	}

	/**
	 * @param canAddAnnotations the canAddAnnotations to set
	 */
	public void setCanAddAnnotations(boolean canAddAnnotations) {
		this.canAddAnnotations = canAddAnnotations;
	}

	/**
	 * @return the canAccessAnnotations
	 */
	public boolean canAccessAnnotations() {
		return canAccessAnnotations;
	}

	/**
	 * @param canAccessAnnotations the canAccessAnnotations to set
	 */
	public void setCanAccessAnnotations(boolean canAccessAnnotations) {
		this.canAccessAnnotations = canAccessAnnotations;
	}
	
	/**
	 * @return the canDeleteAnnotations
	 */
	public boolean canDeleteAnnotations() {
		return canDeleteAnnotations;
	}

	/**
	 * @param canDeleteAnnotations the canDeleteAnnotations to set
	 */
	public void setCanDeleteAnnotations(boolean canDeleteAnnotations) {
		this.canDeleteAnnotations = canDeleteAnnotations;
	}

	/**
	 * @return the canEditAnnotations
	 */
	public boolean canEditAnnotations() {
		return canEditAnnotations;
	}

	/**
	 * @param canEditAnnotations the canEditAnnotations to set
	 */
	public void setCanEditAnnotations(boolean canEditAnnotations) {
		this.canEditAnnotations = canEditAnnotations;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Layer:{");
		sb.append("\ndisplayName =").append(this.displayName);
		sb.append("\nowner =").append(this.owner);
		sb.append("\ntemporaryID =").append(this.temporaryID);
		sb.append("\nvisible =").append(this.visible);
		sb.append("\nlayerStatus =").append(this.layerStatus);
		sb.append("\nownerRole =").append(this.ownerRole);
		sb.append("\nownerType =").append(this.ownerType);
		sb.append("\ncanAddAnnotations =").append(this.canAddAnnotations);
		sb.append("\ncanAccessAnnotations =").append(this.canAccessAnnotations);
		sb.append("\ncanDeleteAnnotations =").append(this.canDeleteAnnotations);
		sb.append("\ncanEditAnnotations =").append(this.canEditAnnotations);
		sb.append("\noverlayes =").append(this.overlayes.toString());
		sb.append("}");
		return sb.toString();
	}
}
