package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

/**
 * An overlay on a node object. Nodes made with createNode have only an id; methods such as
 * getChildren exist only on nodes the tree has created or loaded.
 */
public final class InfiniteTreeNode extends JavaScriptObject {
	/**
	 * JavaScriptObject overlays need a protected no-argument constructor. Instances come only from
	 * JavaScript.
	 */
	protected InfiniteTreeNode() {
	}

	/**
	 * <p>
	 * Creates an empty InfiniteTreeNode with the given id.
	 * </p>
	 * 
	 * @param id
	 *            Set the id for the InfiniteTreeNode
	 * @return An empty InfiniteTreeNode with the given id
	 */
	public static native InfiniteTreeNode createNode(Object id) /*-{
		var infiniteTreeNode = new Object();
		infiniteTreeNode.id = id;
		return infiniteTreeNode;
	}-*/;

	/**
	 * <p>
	 * The id for the InfiniteTreeNode.
	 * </p>
	 * 
	 * @return The id for the InfiniteTreeNode
	 */
	public native Object getId() /*-{
		return this.id;
	}-*/;

	/**
	 * <p>
	 * The name for the InfiniteTreeNode.
	 * </p>
	 * 
	 * @return The name of the InfiniteTreeNode
	 */
	public native String getName() /*-{
		return this.name;
	}-*/;

	/*
	 * Node Instance Methods
	 */
	/**
	 * <p>
	 * The current state of the node.
	 * </p>
	 * 
	 * @return The current node state
	 */
	public native State getState() /*-{
		return this.state;
	}-*/;

	/**
	 * <p>
	 * Tests whether a target node is present anywhere in the current (sub) tree.
	 * </p>
	 * 
	 * @param target
	 *            The node to test
	 * @return True if the InfiniteTreeNode is present in this (sub) tree, otherwise false.
	 */
	public native boolean contains(InfiniteTreeNode target) /*-{
		return this.contains(target);
	}-*/;

	/**
	 * <p>
	 * Returns the child node at a certain index.
	 * </p>
	 * 
	 * @param index
	 *            The index to fetch at
	 * @return The child node at the provided index, or null if not found
	 */
	public native InfiniteTreeNode getChildAt(int index) /*-{
		return this.getChildAt(index);
	}-*/;

	/**
	 * <p>
	 * Returns an array of child nodes.
	 * </p>
	 * 
	 * @return An array of child nodes
	 */
	public native JsArray<InfiniteTreeNode> getChildren() /*-{
		return this.getChildren();
	}-*/;

	/**
	 * <p>
	 * Returns the first child node (if any).
	 * </p>
	 * 
	 * @return The first child node, or null if Node has no children
	 */
	public native InfiniteTreeNode getFirstChild() /*-{
		return this.getFirstChild();
	}-*/;

	/**
	 * <p>
	 * Returns the last child node (if any).
	 * </p>
	 * 
	 * @return The last child node, or null if Node has no children
	 */
	public native InfiniteTreeNode getLastChild() /*-{
		return this.getLastChild();
	}-*/;

	/**
	 * <p>
	 * Returns the next sibling node.
	 * </p>
	 * 
	 * @return The next sibling node
	 */
	public native InfiniteTreeNode getNextSibling() /*-{
		return this.getNextSibling();
	}-*/;

	/**
	 * <p>
	 * Get the node parent.
	 * </p>
	 * 
	 * @return The node parent object
	 */
	public native InfiniteTreeNode getParent() /*-{
		return this.getParent();
	}-*/;

	/**
	 * <p>
	 * Returns the previous sibling node.
	 * </p>
	 * 
	 * @return The previous sibling node
	 */
	public native InfiniteTreeNode getPreviousSibling() /*-{
		return this.getPreviousSibling();
	}-*/;

	/**
	 * <p>
	 * Check if a node has children.
	 * </p>
	 * 
	 * @return If the node has children
	 */
	public native boolean hasChildren() /*-{
		return this.hasChildren();
	}-*/;

	/**
	 * <p>
	 * Whether a Node is the last child of its parent.
	 * </p>
	 * 
	 * @return If the node is the last child
	 */
	public native boolean isLastChild() /*-{
		return this.isLastChild();
	}-*/;

	/**
	 * <p>
	 * This property can toggled whether the current node is visible.
	 * To override visibility you have to apply a filter.
	 * </p>
	 * 
	 * @param invisible The visibility of this node
	 */
	public native void setInvisible(boolean invisible) /*-{
		this.invisible = invisible;
	}-*/;
	
	/**
	 * <p>
	 * Gets the current visibility state of the InfiniteTreeNode
	 * </p>
	 * 
	 * @return The visibility of the InfiniteTreeNode.
	 */
	public native boolean isInvisible() /*-{
		return this.invisible;
	}-*/;
}
