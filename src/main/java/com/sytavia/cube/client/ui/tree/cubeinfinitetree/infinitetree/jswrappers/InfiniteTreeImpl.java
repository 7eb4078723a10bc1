package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeFilterPredicate;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNativeEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNativeEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options.FilterOptions;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options.NodeActionOptions;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options.NodeUpdateOptions;
import com.sytavia.cubeHelper.client.CubeHandler;

/**
 * An overlay on the JavaScript InfiniteTree instance. Nearly every method forwards straight to the
 * JavaScript method of the same name, so return values and null behaviour come from that library.
 */
public final class InfiniteTreeImpl extends JavaScriptObject {

	protected InfiniteTreeImpl() {
	}

	/**
	 * <p>
	 * Creates a new InfiniteTree JavaScript object from the configuration.
	 * </p>
	 * 
	 * @param options
	 *            The options configuration.
	 * @return The InfiniteTree
	 */
	protected static final native InfiniteTreeImpl createInfiniteTree(
			InfiniteTreeConfiguration options) /*-{
		return new $wnd.InfiniteTree(options);
	}-*/;

	/**
	 * <p>
	 * Appends a list of child nodes to a target node, optionally at a specific
	 * index.
	 * </p>
	 * 
	 * @param nodes
	 *            A list of child nodes.
	 * @param index
	 *            A position to insert the list of nodes at.
	 * @param parent
	 *            A target node, either a unique identification property
	 *            matching option.id. This can be the rootNode property on the
	 *            tree object for appending children to the root.
	 * @return Returns false if the parent is invalid, otherwise true.
	 */
	public native boolean addChildNodes(JsArray<InfiniteTreeNode> nodes,
			int index, InfiniteTreeNode parent) /*-{
		return this.addChildNodes(nodes, index, parent);
	}-*/;

	/**
	 * <p>
	 * This method is similar to infiniteTree#addChildNodes, but with a single
	 * node only.
	 * </p>
	 * 
	 * @see InfiniteTreeImpl#addChildNodes(JsArray, int, InfiniteTreeNode)
	 */
	public native boolean addChildNodes(InfiniteTreeNode nodes, int pos,
			InfiniteTreeNode parent) /*-{
		return this.addChildNodes(nodes, pos, parent);
	}-*/;

	/**
	 * <p>
	 * See {@link InfiniteTreeImpl#addChildNodes(JsArray, int, InfiniteTreeNode)}, but goes to the root node by default.
	 * </p>
	 */
	public native boolean addChildNodes(JsArray<InfiniteTreeNode> nodes,
			int pos) /*-{
		return this.addChildNodes(nodes, pos);
	}-*/;

	/**
	 * <p>
	 * See {@link InfiniteTreeImpl#addChildNodes(JsArray, int, InfiniteTreeNode)}, but goes to the root node by default.
	 * </p>
	 */
	public native boolean addChildNodes(JsArray<InfiniteTreeNode> nodes) /*-{
		return this.addChildNodes(nodes);
	}-*/;

	/**
	 * <p>
	 * Appends a node to another node
	 * </p>
	 * 
	 * @param node
	 *            A child node.
	 * @param target
	 *            A target node to append to.
	 * @return Returns false if the append operation fails, otherwise true. 
	 */
	public native boolean appendChildNode(InfiniteTreeNode node,
			InfiniteTreeNode target) /*-{
		return this.appendChildNode(node, target);
	}-*/;

	/**
	 * <p>
	 * Clears the tree of all nodes, except the root and the cache.
	 * </p>
	 */
	public native void clear() /*-{
		this.clear();
	}-*/;

	/**
	 * <p>
	 * Close a given target node. Remember to not collapse parents when not needed.
	 * </p>
	 * 
	 * @param target
	 *            A target node to close.
	 * @param options
	 *            An object with the following properties
	 * @return Returns false if an error occurred, otherwise true.
	 */
	public native boolean closeNode(InfiniteTreeNode target, JavaScriptObject options) /*-{
		return this.closeNode(target, options);
	}-*/;

	/**
	 * <p>
	 * {@link InfiniteTreeImpl#closeNode(InfiniteTreeNode, JavaScriptObject)}
	 * without options.
	 * </p>
	 */
	public native boolean closeNode(InfiniteTreeNode target) /*-{
		return this.closeNode(target);
	}-*/;

	/**
	 * <p>
	 * Sets a filter predicate function. All nodes are tested from top to
	 * bottom, but reverts back to a normal top-bottom scan on each filter
	 * operation.
	 * </p>
	 * 
	 * @see InfiniteTreeFilterPredicate
	 * @param predicate
	 *            Can be either a filter predicate function or a string. (See
	 *            {@link InfiniteTreeFilterPredicate}). If a string is passed, a
	 *            name based comparison (case insensitive) on the substring will
	 *            be performed.
	 * @param options
	 *            An object with extra options
	 */
	public native void filter(JavaScriptObject predicate, FilterOptions options) /*-{
		this.filter(predicate, options);
	}-*/;

	/**
	 * <p>
	 * Sets a filter predicate function. All nodes are tested from top to
	 * bottom, but reverts back to a normal top-bottom scan on each filter
	 * operation.
	 * </p>
	 * 
	 * @see InfiniteTreeFilterPredicate
	 * @param predicate
	 *            Can be either a filter predicate function or a string.
	 * @param options
	 *            An object with extra options
	 */
	public native void filter(InfiniteTreeFilterPredicate predicate,
			FilterOptions options) /*-{
		this
				.filter(
						predicate.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeFilterPredicate::create()(),
						options);
	}-*/;

	/**
	 * <p>
	 * Sets a filter predicate function. All nodes are tested from top to
	 * bottom, but reverts back to a normal top-bottom scan on each filter
	 * operation.
	 * </p>
	 * 
	 * @see InfiniteTreeFilterPredicate
	 * @param predicate
	 *            Can be either a filter predicate function or a string. (See
	 *            {@link InfiniteTreeFilterPredicate}). If a string is passed, a
	 *            name based comparison (case insensitive) on the substring will
	 *            be performed.
	 * @param options
	 *            An object with extra options
	 */
	public native void filter(String predicate, FilterOptions options) /*-{
		this.filter(predicate, options);
	}-*/;

	/**
	 * <p>
	 * Returns a flat list of all (nested) children nodes of a node, including
	 * the root node.
	 * 
	 * @param parent
	 *            A target node
	 * @return A (possible empty) list of the flat nodes
	 */
	public native JsArray<InfiniteTreeNode> flattenChildNodes(InfiniteTreeNode parent) /*-{
		return this.flattenChildNodes(parent);
	}-*/;

	/**
	 * <p>
	 * Returns a flat list of all (nested) children nodes of a node, including
	 * the root node.
	 * </p>
	 * 
	 * @param parent
	 *            A target node
	 * @return A (possible empty) list of the flat nodes
	 */
	public native JsArray<InfiniteTreeNode> flattenChildNode(InfiniteTreeNode parent) /*-{
		return this.flattenChildNode(parent);
	}-*/;

	/**
	 * <p>
	 * Gets a list of child nodes of a target node.
	 * </p>
	 * 
	 * @param parent
	 *            A target node
	 * @return A list of child nodes
	 */
	public native JsArray<InfiniteTreeNode> getChildNodes(InfiniteTreeNode parent) /*-{
		return this.getChildNodes(parent);
	}-*/;

	/**
	 * <p>
	 * Get a node by id. You get null if there is no such node.
	 * </p>
	 * 
	 * @param id
	 *            An id to search for
	 * @return The Node or null if no node with the given id can be found.
	 */
	public native InfiniteTreeNode getNodeById(Object id) /*-{
		return this.getNodeById(id);
	}-*/;

	/**
	 * <p>
	 * Returns the node under a certain point.
	 * </p>
	 * 
	 * @param x
	 *            Point x position
	 * @param y
	 *            Point y position
	 * @return The InfiniteTreeNode under the x and y coordinates, or null if it
	 *         can't be found.
	 */
	public native InfiniteTreeNode getNodeFromPoint(int x, int y) /*-{
		return this.getNodeFromPoint(x, y);
	}-*/;

	/**
	 * <p>
	 * Gets a list of all open nodes.
	 * </p>
	 * 
	 * @return A list of open nodes
	 */
	public native JsArray<InfiniteTreeNode> getOpenNodes() /*-{
		return this.getOpenNodes();
	}-*/;

	/**
	 * <p>
	 * Gets the top-level root node. This is not rendered in the tree and is
	 * also a proxy method for api#getChildNodes(api#getRootNode())
	 * </p>
	 * 
	 * @return The root InfiniteTreeNode
	 */
	public native InfiniteTreeNode getRootNode() /*-{
		return this.getRootNode();
	}-*/;

	/**
	 * <p>
	 * Returns a list of all currently visible nodes.
	 * </p>
	 * 
	 * @return A list of rendered nodes
	 */
	public native JsArray<InfiniteTreeNode> getRenderedNodes() /*-{
		return this.getRenderedNodes();
	}-*/;

	/**
	 * <p>
	 * Returns the numeric position of a node which is currently rendered. Will
	 * return -1 otherwise.
	 * </p>
	 * 
	 * @param node
	 *            A target InfiniteTreeNode
	 * @return The numeric position of the target node, or -1 if it can't be found
	 */
	public native int getPositionOfRendered(InfiniteTreeNode node) /*-{
		return this.getPositionOfRendered(node);
	}-*/;

	/**
	 * <p>
	 * Returns the next node relative to a subject (using top->bottom sort and a synchronous lookup).
	 * </p>
	 * 
	 * @param subject
	 *            A subject InfiniteTreeNode
	 * @return The InfiniteTreeNode relative to a subject, or null
	 * 			It cannot be found.
	 */
	public native InfiniteTreeNode getNext(InfiniteTreeNode subject) /*-{
		return this.getNext(subject);
	}-*/;

	/**
	 * <p>
	 * Returns the previous node relative to a subject (using top->bottom sort and a synchronous lookup).
	 * </p>
	 * 
	 * @param subject
	 *            A subject InfiniteTreeNode
	 * @return The InfiniteTreeNode relative to a subject, or null
	 * 			It cannot be found.
	 */
	public native InfiniteTreeNode getPrevious(InfiniteTreeNode subject) /*-{
		return this.getPrevious(subject);
	}-*/;

	/**
	 * <p>
	 * Returns the index of the selected node, from the list of current rendered
	 * nodes.
	 * </p>
	 * 
	 * @return The selected index, or -1 if none can be found.
	 */
	public native int getSelectedIndex() /*-{
		return this.getSelectedIndex();
	}-*/;

	/**
	 * <p>
	 * Returns the currently selected node.
	 * </p>
	 * 
	 * @return The selected node, or null if none can be found.
	 */
	public native InfiniteTreeNode getSelectedNode() /*-{
		return this.getSelectedNode();
	}-*/;

	/**
	 * <p>
	 * Insert a target node after a relative node.
	 * </p>
	 * 
	 * @param target
	 *            A target node to move.
	 * @param reference
	 *            A relative node to move after.
	 * @return False if the operation fails, otherwise true.
	 */
	public native boolean insertNodeAfter(InfiniteTreeNode target,
			InfiniteTreeNode reference) /*-{
		return this.insertNodeAfter(target, reference);
	}-*/;

	/**
	 * <p>
	 * Insert a target node before a relative node.
	 * </p>
	 * 
	 * @param target
	 *            A target node to move.
	 * @param reference
	 *            A relative node to move before.
	 * @return False if the operation fails, otherwise true.
	 */
	public native boolean insertNodeBefore(InfiniteTreeNode target,
			InfiniteTreeNode reference) /*-{
		return this.insertNodeBefore(target, reference);
	}-*/;

	/**
	 * <p>
	 * Loads new data. This will clear the previous nodes, including the cache.
	 * </p>
	 * 
	 * @param nodes
	 *            A list of nodes to load.
	 */
	public native void loadData(JavaScriptObject nodes) /*-{
		this.loadData(nodes);
	}-*/;

	/**
	 * <p>
	 * Moves a target node to a new parent, optionally at a certain index.
	 * </p>
	 * 
	 * @param target
	 *            The target node to move.
	 * @param parent
	 *            A parent node to move to.
	 * @param index
	 *            A index to insert the target node at. If an index is not
	 *            specified it will be appended instead, and if a negative value
	 *            is given (such as -1) the target will be prepended.
	 * @return Whether this operation completed successfully.
	 */
	public native boolean moveNodeTo(InfiniteTreeNode target,
			InfiniteTreeNode parent, int index) /*-{
		return this.moveNodeTo(target, parent, index);
	}-*/;

	/**
	 * <p>
	 * Moves a target node to a new parent, at the end.
	 * </p>
	 * 
	 * @param target
	 *            The target node to move.
	 * @param parent
	 *            A parent node to move to.
	 * 
	 * @return Whether this operation completed successfully.
	 */
	public native boolean moveNodeTo(InfiniteTreeNode target,
			InfiniteTreeNode parent) /*-{
		return this.moveNodeTo(target, parent);
	}-*/;

	/**
	 * <p>
	 * Open a node.
	 * </p>
	 * <p>
	 * Remember to not collapse parents when not needed.
	 * </p>
	 * 
	 * @param target
	 *            A target node to open.
	 * @param options
	 *            An object containing extra options.
	 * @return Whether this operation completed successfully.
	 */
	public native boolean openNode(InfiniteTreeNode target,
			NodeActionOptions options) /*-{
		return this.openNode(target, options);
	}-*/;

	/**
	 * <p>
	 * See {@link #openNode(InfiniteTreeNode, NodeActionOptions)}, without extra
	 * options.
	 * </p>
	 */
	public native boolean openNode(InfiniteTreeNode target) /*-{
		return this.openNode(target);
	}-*/;

	/**
	 * <p>
	 * Removes all (nested) children of a given node, without removing the node itself.
	 * </p>
	 * 
	 * @param target
	 *            Target node to remove.
	 * 
	 * @return Whether this operation completed successfully.
	 */
	public native boolean removeChildNodes(InfiniteTreeNode target) /*-{
		return this.removeChildNodes(target);
	}-*/;

	/**
	 * <p>
	 * Removes a target node.
	 * </p>
	 * 
	 * @param target
	 *            Target node to remove.
	 * 
	 * @return Whether this operation completed successfully.
	 */
	public native boolean removeNode(InfiniteTreeNode target) /*-{
		return this.removeNode(target);
	}-*/;

	/**
	 * <p>
	 * Scrolls so that a node is properly visible. If the target node is already
	 * visible, nothing is done.
	 * </p>
	 * 
	 * @param target
	 *            Target node to scroll to.
	 * 
	 * @return Whether this operation completed successfully.
	 */
	public native boolean scrollToNode(InfiniteTreeNode target) /*-{
		return this.scrollToNode(target);
	}-*/;

	/**
	 * <p>
	 * Sets the scroll top value of the tree.
	 * </p>
	 * 
	 * @param scrollTop
	 *            The requested scrollTop value.
	 */
	public native int scrollTop(int scrollTop) /*-{
		return this.scrollTop(scrollTop);
	}-*/;
	
	/**
	 * <p>
	 * Gets the scroll top value of the tree.
	 * </p>
	 */
	public native int scrollTop() /*-{
		return this.scrollTop();
	}-*/;

	/**
	 * <p>
	 * Selects a node.
	 * </p>
	 * 
	 * @param target
	 *            Target node to select.
	 * @param options
	 *            an object containing extra options.
	 * @return Returned operation completed successfully
	 */
	public native boolean selectNode(InfiniteTreeNode target,
			NodeActionOptions options) /*-{
		return this.selectNode(target, options);
	}-*/;

	/**
	 * <p>
	 * See {@link #selectNode(InfiniteTreeNode, NodeActionOptions)}
	 * without extra options.
	 * </p>
	 */
	public native boolean selectNode(InfiniteTreeNode target) /*-{
		return this.selectNode(target);
	}-*/;

	/**
	 * <p>
	 * Swaps two nodes with each other.
	 * </p>
	 * 
	 * @param target1
	 *            The first target node.
	 * @param target2
	 *            The second target node.
	 * @return Whether this operation completed successfully.
	 */
	public native boolean swapNodes(InfiniteTreeNode target1,
			InfiniteTreeNode target2) /*-{
		return this.swapNodes(target1, target2);
	}-*/;

	/**
	 * <p>
	 * Open or collapses a node.
	 * </p>
	 * 
	 * @param target
	 *            Target node to toggle.
	 * @param options
	 *            An object containing extra options
	 */
	public native void toggleNode(InfiniteTreeNode target, NodeActionOptions options) /*-{
		this.toggleNode(target, options);
	}-*/;
	
	/**
	 * <p>
	 * See {@link #toggleNode(InfiniteTreeNode, NodeActionOptions)}, without options
	 * </p>
	 */
	public native void toggleNode(InfiniteTreeNode target) /*-{
		this.toggleNode(target);
	}-*/;

	/**
	 * <p>
	 * Returns a visual tree string of the node structure.
	 * </p>
	 * 
	 * @param target
	 *            A target node to start printing.
	 * @return the string of the visual nodes
	 */
	public native String toString(InfiniteTreeNode target) /*-{
		return this.toString(target);
	}-*/;

	/**
	 * <p>
	 * Removes the results of a previous filter call, if present. If no filter
	 * is active, nothing happens.
	 * </p>
	 */
	public native void unfilter() /*-{
		this.unfilter();
	}-*/;

	/**
	 * <p>
	 * Refreshes the tree based on data changes, such a node property changes.
	 * </p>
	 */
	public native void update() /*-{
		this.update();
	}-*/;

	/**
	 * Writes the flag directly onto the JavaScript instance. While it is true, the tree is
	 * expected to skip its own update calls.
	 */
	protected native void setShadowMode(boolean shadow) /*-{
		this.shadowMode = shadow;
	}-*/;

	/**
	 * <p>
	 * This method can be used as a bulk executor for tree operations, where
	 * they can skip the update() step on a case by case basis. Inside the
	 * callback, you can invoke a large amount of changes with multiple
	 * {@link #updateNode(InfiniteTreeNode, JavaScriptObject, NodeUpdateOptions)
	 * updateNode} calls, or other methods that internally invoke update().
	 * After returning, the shadowMode state is automatically cleared, and one
	 * update() will be invoked if {@code shouldUpdate} is true. Replace the
	 * following:
	 * 
	 * {@link #loadData(data)} {@link #loadData(data)}
	 * {@link #getNodeById(id).state.total = 0}
	 * {@link #getNodeById(id).state.total = 1}
	 * 
	 * With this:
	 * {@link #executeBulkChange(callback)}
	 * 
	 * {@link #loadData(data); {@link #getNodeById(id).state.total = 0;}
	 * {@link #getNodeById(id).state.total = 1}
	 * });
	 * </p>
	 * 
	 * @param handler
	 *            The callback to be called
	 * @param shouldUpdate
	 *            Determines wethe the tree shall be updated.
	 */
	public void executeBulkChange(CubeHandler handler, boolean shouldUpdate) {
		// Shadow mode is turned on before the handler runs so that updates triggered inside it are
		// batched. If the handler throws, setShadowMode(false) is never reached and the tree stays
		// in shadow mode.
		setShadowMode(true);
		CubeHandler.executeHandlerWithNullCheck(handler);
		// Shadow mode has to be cleared before update is called, or that final update would be
		// suppressed too.
		setShadowMode(false);

		if (shouldUpdate) {
			update();
		}
	}

	/**
	 * <p>
	 * See {@link #executeBulkChange(CubeHandler, boolean)} and set
	 * shouldUpdate to true
	 * </p>
	 * 
	 * @param handler
	 *            The callback to be called
	 */
	public void executeBulkChange(CubeHandler handler) {
		// Defaults to a single update after the handler has run.
		executeBulkChange(handler, true);
	}

	/**
	 * <p>
	 * Updates a node. Will trigger {@link #update()} if it finds a node with a
	 * matching id.
	 * </p>
	 * 
	 * @param target
	 *            The target node.
	 * @param newData
	 *            The new target node data.
	 * @param options
	 *            An object with options.
	 */
	public native void updateNode(InfiniteTreeNode target,
			JavaScriptObject newData, NodeUpdateOptions options) /*-{
		this.updateNode(target, newData, options);
	}-*/;
	
	/**
	 * <p>
	 * Updates a node. Will trigger {@link #update()} if it finds a node with a
	 * matching id.
	 * </p>
	 * 
	 * @param target
	 *            The target node.
	 * @param newData
	 *            The new target node data.
	 */
	public native void updateNode(InfiniteTreeNode target,
			JavaScriptObject newData) /*-{
		this.updateNode(target, newData);
	}-*/;

	/**
	 * <p>
	 * Attaches a callback to the event emitter. Some events will pass extra
	 * arguments.
	 * </p>
	 * 
	 * @param event
	 *            The event name.
	 * @param handler
	 *            The called callback.
	 */
	public native void on(String event, JavaScriptObject handler) /*-{
		this.on(event, handler);
	}-*/;

	/**
	 * <p>
	 * Attaches a callback to the event emitter. Some events will pass extra
	 * arguments.
	 * </p>
	 * 
	 * @param event
	 *            The event name.
	 * @param handler
	 *            The called callback.
	 */
	public native void on(InfiniteTreeContentEvents event,
			InfiniteTreeContentEventHandler handler) /*-{
		this.on(event.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEvents::toString()(), handler.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEventHandler::create()());
	}-*/;

	/**
	 * <p>
	 * Attaches a callback to the event emitter. Some events will pass extra
	 * arguments.
	 * </p>
	 * 
	 * @param event
	 *            The event name.
	 * @param handler
	 *            The called callback.
	 */
	public native void on(InfiniteTreeNodeEvents event,
			InfiniteTreeNodeEventHandler handler) /*-{
		this.on(event.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEvents::toString()(), handler.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEventHandler::create()());
	}-*/;

	/**
	 * <p>
	 * Attaches a callback to the event emitter. Some events will pass extra
	 * arguments.
	 * </p>
	 * 
	 * @param event
	 *            The event name.
	 * @param handler
	 *            The called callback.
	 */
	public native void on(InfiniteTreeNativeEvents event,
			InfiniteTreeNativeEventHandler handler) /*-{
		this.on(event.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNativeEvents::toString()(), handler.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNativeEventHandler::create()());
	}-*/;

	/**
	 * <p>
	 * Returns the scrollable HTMLElement for this tree.
	 * </p>
	 * 
	 * @return The scrollable HTMLElement
	 */
	public native Element getContentElement() /*-{
		return this.getContentElement();
	}-*/;

	/**
	 * <p>
	 * Destroys the instance and detaches events. You may call loadData to undo
	 * destructive changes if you need to.
	 * </p>
	 */
	public native void destroy() /*-{
		this.destroy();
	}-*/;
}
