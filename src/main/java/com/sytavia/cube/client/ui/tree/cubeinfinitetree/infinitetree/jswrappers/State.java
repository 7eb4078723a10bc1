package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * <p>
 * A JavaScriptObject representation of the state of an InfiniteTreeNode
 * </p>
 */
public final class State extends JavaScriptObject {

	/**
	 * Overlay constructor required by GWT. A State is obtained only through
	 * InfiniteTreeNode.getState.
	 */
	protected State() {
	}

	/**
	 * <p>
	 * Indicates the depth of the node. tells how many parents a node
	 * has in the hierarchy before reaching the rootNode.
	 * </p>
	 * 
	 * @return The depth of the node in the hierarchy
	 */
	public native int getDepth() /*-{
		return this.depth;
	}-*/;

	/**
	 * <p>
	 * The open state of the node
	 * </p>
	 * 
	 * @return The node open state
	 */
	public native boolean isOpen() /*-{
		return this.open;
	}-*/;

	/**
	 * <p>
	 * A property for storing the current index path of a node.
	 * </p>
	 * 
	 * @return The index path string, or null if not initialized
	 */
	public native String getPath() /*-{
		return this.path;
	}-*/;

	/**
	 * <p>
	 * A property which specifies how many persisted nodes a node in total
	 * has, including children. This is cached when the InfiniteTree instance
	 * recovers a node from saved state. Note that this property is immutable,
	 * and on-the-go adding or removal of persisted children will not dynamically
	 * update this value.
	 * </p>
	 * 
	 * @return The total amount of persisted children and subchildren
	 */
	public native int getTotal() /*-{
		return this.total;
	}-*/;
		
	/**
	 * <p>
	 * Returns true if the node is selected, otherwise false.
	 * </p>
	 * 
	 * @return If the node is selected
	 */
	public native boolean isSelected() /*-{
		return this.selected;
	}-*/;
	
	/**
	 * <p>
	 * Nodes can fail filter matching and additional
	 * child predicate matches and are therefor invisible.
	 * This property represents the visibility state.
	 * </p>
	 * 
	 * @return The filter state of the node
	 */
	public native boolean isFiltered() /*-{
		return this.filtered;
	}-*/;
	
	/**
	 * <p>
	 * Returns true if the node is not filtered, otherwise false.
	 * </p>
	 * 
	 * @return The inverted filter state of the node
	 */
	public native boolean isUnFiltered() /*-{
		return !this.filtered;
	}-*/;
}
