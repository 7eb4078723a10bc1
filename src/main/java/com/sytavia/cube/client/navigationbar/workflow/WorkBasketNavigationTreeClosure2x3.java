package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;

/**
 * Generic navigation context menu whose tab comes from the tree item it was built for.
 */
class WorkBasketNavigationTreeClosure2x3 extends NavigationContextMenu {

	final BasicTreeItem item;
	final WorkBasketNavigationTreeClosure2 listener;

	WorkBasketNavigationTreeClosure2x3(WorkBasketNavigationTreeClosure2 listener, BasicTreeItem item) {
		super();
		this.listener = listener;
		this.item = item;
	}

	@Override
	public CubeTab getTab() {
		return listener.tree.getTab(item);
	}
}
