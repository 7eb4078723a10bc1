/*
 * Plain mutable holder for one group's id, unique id, hierarchy level and open flag.
 */
package com.sytavia.cube.server.session.objects.cache;

public class GridCacheServerStateGroupObject {
	/**
	 * The strings default to empty rather than null, the level to 0 and the open flag to false.
	 */
	private String groupId = "";
	private int hierarchy = 0;
	private boolean open = false;
	private String uniqueID = "";

	public String getGroupId() {
		return this.groupId;
	}

	public int getHierarchy() {
		return this.hierarchy;
	}

	public String getUniqueID() {
		return this.uniqueID;
	}

	public boolean isOpen() {
		return this.open;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setHierarchy(int hierarchy) {
		this.hierarchy = hierarchy;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}
}
