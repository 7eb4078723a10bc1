package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;

/**
 * Wraps a handler for node events. The tree's first callback argument is passed to it as an
 * InfiniteTreeNode.
 */
public abstract class InfiniteTreeNodeEventHandler {

	/**
	 * <p>
	 * Wraps an InfiniteTreeNodeEventHandler in a JavaScriptObject so it can be
	 * used as an parameter in a JSNI method.
	 * </p>
	 * 
	 * @return The JavaScriptObject to represent the InfiniteTreeNodeEventHandler
	 */
	public final native JavaScriptObject create()/*-{
		var currentInstance = this;
		return function(event) {
			currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEventHandler::wrapperAbstractCreateForJSNI(Lcom/sytavia/cube/client/ui/tree/cubeinfinitetree/infinitetree/jswrappers/InfiniteTreeNode;)(event);
		}
	}-*/;

	/**
	 * The JSNI function in create calls this method by its InfiniteTreeNode signature. Keep the
	 * name and the parameter type in step with that reference.
	 */
	protected void wrapperAbstractCreateForJSNI(InfiniteTreeNode node) {
		handleEvent(node);
	}

	/**
	 * The InfiniteTreeNode parameter is always present when calling this method
	 * in InfiniteTrees's JavaScript code.
	 * 
	 * @param node
	 *            The affected node
	 */
	protected abstract void handleEvent(InfiniteTreeNode node);
}
