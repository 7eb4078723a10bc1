package com.sytavia.cube.server.session.objects.cache;

/**
 * Open state of a node in the tree view of a grid, kept in the session cache.
 */
public class GridCacheServerStateTreeViewObject {

	private boolean open = false;

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
