package com.sytavia.cube.client.ui.tree;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.TreeItem;

import java.util.List;

/**
 * Tree for cube whose content is set as a list of {@link TreeNode} objects. Each node can hold
 * its child nodes. After the node data is set, the init method must be called to fill the tree.
 */
public class ClassicTree extends TreeWithClickListener {

	private List<TreeNode> treeNodeList = null;

	// If true all the nodes are opened by default
	private boolean openAllNodes = false;

	/**
	 * Depth up to which tree items are expanded automatically.
	 */
	private int maxDepthOpenItems = 0;






	public ClassicTree() {
	}


	/**
	 * Init the tree with the configured data. The tree is hidden while it is filled.
	 */
	public void init() {
		Element e = getElement();
		// The tree is hidden while filling so the items are not redrawn one by one, and shown
		// again at the end.
		e.getStyle().setDisplay(Style.Display.NONE);

		// initialize the tree
		fillTree(treeNodeList, null, 0);


		// fill and style the infinite tree if needed
		if (isInfiniteTree()) {
			renderInfiniteTree();
		}

		e.getStyle().clearDisplay();
	}

	/**
	 * Fill dinamically the tree. if pTreeItem is null is the root
	 * 
	 * @param pList
	 * @param pTreeItem
	 */
	private void fillTree(List<TreeNode> pList, TreeItem pTreeItem, int pDepth) {

		// A null list means no data was set; the tree stays empty.
		if (pList == null) {
			return;
		}

		for (TreeNode node : pList) {
			// if infinite tree is active add node to infinite tree and
			// jump to next item
			if (isInfiniteTree()) {
				addTreeItemToInfiniteTree(node, pTreeItem, pDepth);
				continue;
			}

			addTreeItem(node, pTreeItem, pDepth);

		}
	}

	/**
	 * Add an item to the GWT tree
	 * 
	 * @param parentNode
	 * @param pTreeItem
	 * @param pDepth
	 */
	private BasicTreeItem addTreeItem(TreeNode parentNode, TreeItem pTreeItem, int pDepth) {

		BasicTreeItem item = generateTreeItem(parentNode);
		if (item == null) {
			return item;
		}

		// A null parent item means a top-level item.
		if (pTreeItem == null) {
			addItem(item);
		} else {
			pTreeItem.addItem(item);
		}

		List<TreeNode> childList = parentNode.getChildNodes();
		if (childList != null) {
			// Children are added before the state is set, so expanding has items to show.
			fillTree(childList, item, pDepth + 1);
		}
		// check by depth if the item has to be expanded
		if (openAllNodes || pDepth < maxDepthOpenItems) {
			item.setState(true);
		} else {
			item.setState(parentNode.isOpen());
		}

		addItemInMap(parentNode.getNodeId(), item);

		return item;
	}

	/**
	 * Add an item to the infinite tree
	 * 
	 * @param parentNode
	 * @param pTreeItem
	 * @param pDepth
	 * */
	private BasicTreeItem addTreeItemToInfiniteTree(TreeNode parentNode, TreeItem pTreeItem, int pDepth) {

		BasicTreeItem item = generateTreeItem(parentNode);
		if (item == null) {
			return item;
		}

		if (pTreeItem == null) {
			addItem(item);
		} else {
			pTreeItem.addItem(item);
		}

		List<TreeNode> childList = parentNode.getChildNodes();
		// Only nodes that have children get an expand state here, and a forced open is written
		// back to the node.
		if (childList != null && !childList.isEmpty()) {
			fillTree(childList, item, pDepth + 1);
			// check by depth if the item has to be expanded
			if (openAllNodes || pDepth < maxDepthOpenItems) {
				item.setState(true);
				parentNode.setOpen(true);
			} else {
				item.setState(parentNode.isOpen());
			}
		}
		addItemInMap(parentNode.getNodeId(), item);

		return item;
	}

	// //////////////////////////////////////////////////////////////////
	// ////////////////// GETTER & SETTER ///////////////////////////////
	// //////////////////////////////////////////////////////////////////

	/**
	 * A tree manually can be setup by setting a list of tree nodes. Each node can set the child
	 * TreeNodesList associated.
	 * 
	 * @param pList
	 */
	public void setTreeNodeList(List<TreeNode> pList) {
		this.treeNodeList = pList;
	}

	/**
	 * In certain cases a rootNode can be used to render the tree. An artificial node can be build
	 * and pass to the tree, it will render child nodes and ignore the root Node.
	 * 
	 * @param rootNode
	 */
	public void setRootNode(TreeNode rootNode) {
		// The root node itself is not rendered, only its children.
		this.treeNodeList = rootNode.getChildNodes();
	}

	public List<TreeNode> getTreeNodeList() {
		return this.treeNodeList;
	}


	public void setOpenAllNodes(boolean openAllNodes) {
		this.openAllNodes = openAllNodes;
	}

	/**
	 * Set the maximum depth to be expanded by tree items.
	 * 0 = only first level
	 * 1 = first and second
	 */
	public void setMaxDepthExpand(int maxDepthOpenItems) {
		this.maxDepthOpenItems = maxDepthOpenItems;
	}

	public int getMaxDepthExpand()
	{
		return this.maxDepthOpenItems;
	}

}
