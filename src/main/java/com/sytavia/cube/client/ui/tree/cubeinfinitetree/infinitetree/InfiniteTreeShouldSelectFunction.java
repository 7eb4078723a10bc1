package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;

/**
 * Base for the shouldSelectNode callback. InfiniteTreeConfiguration.setShouldSelectNode calls
 * create on it, so a subclass can be passed directly without wrapping it first.
 */
public abstract class InfiniteTreeShouldSelectFunction {

	/**
	 * <p>.
	 * Wraps the InfiniteTreeShouldSelectFunction in a JavaScriptObject
	 * </p>.
	 * 
	 * @return The JavaScriptObject representation of the
	 * InfiniteTreeShouldSelectFunction
	 */
	public final native JavaScriptObject create()/*-{
		var currentInstance = this;
		return function(infiniteTreeNode) {
			return currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeShouldSelectFunction::wrapperAbstractCreateForJSNI(Lcom/sytavia/cube/client/ui/tree/cubeinfinitetree/infinitetree/jswrappers/InfiniteTreeNode;)(infiniteTreeNode);
		}
	}-*/;

	/**
	 * Called from the function made in create. It lets that JSNI code reach the protected abstract
	 * shouldSelect by way of a concrete method with a fixed signature.
	 */
	protected boolean wrapperAbstractCreateForJSNI(InfiniteTreeNode node) {
		return shouldSelect(node);
	}

	/**
	 * <p>.
	 * If the selectable option is activated. The function will be called every
	 * time the user tries to select a node. If the function returns true, the
	 * node will be selected and it's relevant events will be fired. Otherwise
	 * it will be ignored.
	 * </p>.
	 * 
	 * @param node
	 *            The node object
	 * @return Return true to select the node. Otherwise false.
	 */
	protected abstract boolean shouldSelect(InfiniteTreeNode node);

}
