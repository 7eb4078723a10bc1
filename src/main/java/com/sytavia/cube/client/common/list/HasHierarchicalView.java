/*
 * Implementors name the view-selection context menu; the tree view defaults to active.
 */
package com.sytavia.cube.client.common.list;

public interface HasHierarchicalView {

	public String getContextMenuNameForViewSelection();

	default boolean isTreeViewActive() {
		return true;
	}

}
