/*
 * Context menu for a work basket tree item that keeps the entries of CSBWorkbasketContextMenu and
 * changes only how its target tab is found: it asks the owning tree, through the listener's tree
 * field, for the tab of the clicked item.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketContextMenu;

class WorkBasketCSBNavigationContextMenu extends CSBWorkbasketContextMenu {

	final BasicTreeItem clickedItem;
	final WorkBasketTreeClickListener listener;

	WorkBasketCSBNavigationContextMenu(WorkBasketTreeClickListener listener,
			WorkBasketNavigationTree tree, BasicTreeItem treeItem, NavigationTreeNode navNode,
			WorkBasketObject workBasket, BasicTreeItem clickedItem) {
		super(tree, treeItem, navNode, workBasket);
		this.listener = listener;
		this.clickedItem = clickedItem;
	}

	@Override
	public CubeTab getTab() {

		// The tab comes from clickedItem, not from the treeItem given to the superclass. It is
		// null when the clicked item's user object is not a navigation node holding a
		// WorkBasketObject.
		return listener.tree.getTab(clickedItem);
	}
}
