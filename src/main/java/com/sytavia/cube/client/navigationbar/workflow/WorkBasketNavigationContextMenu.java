/*
 * Navigation context menu for one tree item whose getTab delegates to the owning
 * WorkBasketNavigationTree, reached through the click listener's tree field.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;

class WorkBasketNavigationContextMenu extends NavigationContextMenu {

	final BasicTreeItem item;
	final WorkBasketTreeClickListener listener;

	WorkBasketNavigationContextMenu(WorkBasketTreeClickListener listener, BasicTreeItem item) {
		super();
		this.listener = listener;
		this.item = item;
	}

	@Override
	public CubeTab getTab() {
		// Null unless the item holds a work basket node.
		return listener.tree.getTab(item);
	}
}
