package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utility class to create a tree with contextual information. This information contains the selected item in the tree, and the
 * context of the "wizard" that the tree is implemented in.
 *
 * @param <C> the type of the wizard context stored with this tree.
 */
public class TreeWithContext<C extends DashboardTabContext> {

	/**
	 * The context of the wizard the tree is used in.
	 */
	private C context;
	/**
	 * Single-selection tree without checkboxes; only nodes whose node id is non-empty count as a
	 * valid selection.
	 */
	private final ClassicTree tree;
	private final Set<HandlerRegistration> registeredHandlers = new HashSet<>();

	/**
	 * @param imageHandler The TreeImageHandler to display an image depending on the dashboard type.
	 * @param onItemSelected Called when a valid tree item is selected.
	 * @param onInvalidItemSelected Called when an invalid tree item is selected. The item is deselected before.
	 */
	public TreeWithContext(TreeImageHandler imageHandler, Runnable onItemSelected, Runnable onInvalidItemSelected) {
		// Clearing the filter can change the focused item, so selection is re-evaluated afterwards
		// to keep the valid/invalid callbacks in step with the focus.
		tree = new ClassicTree() {

			@Override
			public void clearTreeFilter() {
				super.clearTreeFilter();
				onTreeItemSelected(getFocusedItem(), onItemSelected, onInvalidItemSelected);
			}
		};
		tree.setCheckBoxUsed(false);
		tree.setMultiValuesAllowed(false);
		tree.setReadOnly(false);
		tree.setEnabled(true);
		tree.setOpenAllNodes(false);
		tree.setMaxDepthExpand(0);
		tree.setTreeImageHandler(imageHandler);
		// Registration is kept so destroy can remove the handler before the tree itself is
		// destroyed.
		registeredHandlers.add(tree
				.addSelectionHandler(evt -> onTreeItemSelected(evt.getSelectedItem(), onItemSelected, onInvalidItemSelected)));
	}

	/**
	 * Order matters: old items are cleared before the new node list is set, and init builds the
	 * items from that list.
	 */
	public void reinit(List<TreeNode> treeNodeList) {
		tree.clear();
		tree.setTreeNodeList(treeNodeList);
		tree.init();
	}

	/**
	 * Null item is invalid; a node with an empty id (for example a grouping node) is also
	 * rejected. Assumes the user object is a TreeNode.
	 */
	private boolean isValidSelection(TreeItem item) {
		return item != null && !((TreeNode) item.getUserObject()).getNodeId().isEmpty();
	}

	public Widget getTreeWidget() {
		return tree.getTreeWidget();
	}

	public void setContext(C context) {
		this.context = context;
	}

	public C getContext(){
		return context;
	}

	/**
	 * Reads the focused item, not a selection set, because selections are cleared on every select;
	 * returns null when nothing valid is focused.
	 */
	public TreeNode getSelectedItem() {
		TreeItem selectedItem = tree.getFocusedItem();
		if (isValidSelection(selectedItem)) {
			return (TreeNode) selectedItem.getUserObject();
		}
		return null;
	}

	/**
	 * Selected items are always cleared first; validity is then judged only by the item passed in.
	 * An invalid item is deselected before the invalid callback runs.
	 */
	private void onTreeItemSelected(TreeItem selectedItem, Runnable onItemSelected, Runnable onInvalidItemSelected) {
		tree.clearSelectedItems();
		if (isValidSelection(selectedItem)) {
			onItemSelected.run();
		} else {
			disableSelection(selectedItem);
			onInvalidItemSelected.run();
		}
	}

	private void disableSelection(TreeItem selectedItem) {
		if (selectedItem != null) {
			selectedItem.setSelected(false);
		}
	}

	/**
	 * Linear scan over all items; returns the first match, or null when no item carries the id.
	 * Items without a user object are skipped.
	 */
	private TreeItem findNodeById(String nodeId) {
		for (Iterator<TreeItem> it = tree.treeItemIterator(); it.hasNext(); ) {
			TreeItem next = it.next();
			if (next.getUserObject() != null) {
				TreeNode node = (TreeNode) next.getUserObject();
				if (node.getNodeId().equals(nodeId)) {
					return next;
				}
			}
		}
		return null;
	}

	/**
	 * Collapses everything first so only the path to the chosen item ends up open. With an unknown
	 * id the item is null and is passed on to setSelectedItem as is.
	 */
	protected void selectItemById(String nodeId) {
		tree.collapseAll();
		TreeItem item = findNodeById(nodeId);
		openAllParents(item);
		tree.setSelectedItem(item, true);
	}

	/**
	 * Open all parent nodes of the TreeItem.
	 */
	private void openAllParents(TreeItem selectedItem) {
		if (selectedItem == null) {
			return;
		}
		// Walks upward and opens each ancestor; the item itself stays in its current open state.
		TreeItem parent = selectedItem;
		while (parent.getParentItem() != null) {
			parent = parent.getParentItem();
			parent.setState(true);
		}
	}

	public void destroy() {
		registeredHandlers.forEach(HandlerRegistration::removeHandler);
		registeredHandlers.clear();
		tree.destroy();
	}
}
