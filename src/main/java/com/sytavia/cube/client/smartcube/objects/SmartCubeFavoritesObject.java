/*
 * Holds one information object to add to the smartCube favorites: its id, type, display name and
 * favorites group. Every field starts as an empty string, so a getter returns empty rather than
 * null until its setter is called.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * An information object to add to the smartCube favorites.
 */
public class SmartCubeFavoritesObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String informationObjectId = "";

	private String informationObjectType = "";

	private String displayName = "";

	/**
	 * The favorites group; empty for none.
	 */
	private String groupName = "";

	public String getInformationObjectId() {
		return informationObjectId;
	}

	public void setInformationObjectId(String informationObjectId) {
		this.informationObjectId = informationObjectId;
	}

	public String getInformationObjectType() {
		return informationObjectType;
	}

	public void setInformationObjectType(String informationObjectType) {
		this.informationObjectType = informationObjectType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Read-only in this class; an empty result means the favorite belongs to no group.
	 */
	public String getGroupName() {
		return groupName;
	}
}
