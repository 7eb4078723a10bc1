package com.sytavia.cube.server.session.objects.cache;

/**
 * Open state of a group in the grouped tree view of a grid, kept in the session cache.
 */
public class GroupedTreeViewGroupState {

	private boolean open = false;

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
