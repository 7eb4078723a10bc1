package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;

/**
 * Base for Java filters handed to the tree's filter call. Subclasses supply predicate, and create
 * turns the instance into a plain JavaScript function that the tree can call for each node.
 */
public abstract class InfiniteTreeFilterPredicate {

	/**
	 * <p>
	 * Wraps an InfiniteTreeFilterPredicate object in a
	 * JavaScriptObject, so it can be included as an parameter to external
	 * JSNI methods.
	 * </p>
	 * 
	 * @return The JavaScriptObject to represent the InfiniteTreeFilterPredicate.
	 */
	public final native JavaScriptObject create()/*-{
		var currentInstance = this;
		return function(infiniteTreeNode) {
			return currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeFilterPredicate::wrapperAbstractCreateForJSNI(Lcom/sytavia/cube/client/ui/tree/cubeinfinitetree/infinitetree/jswrappers/InfiniteTreeNode;)(infiniteTreeNode);
		}
	}-*/;

	/**
	 * This is the entry point the JSNI function from create calls. Renaming it or changing its
	 * parameter type breaks the JSNI reference string, and that shows up only at GWT compile or
	 * run time, not in Java refactoring.
	 */
	protected boolean wrapperAbstractCreateForJSNI(InfiniteTreeNode node) {
		return predicate(node);
	}

	/**
	 * <p>
	 * The function will be called for every node that will be rendered.
	 * If the function returns true, the node will be rendered.
	 * Otherwise it will be ignored. This can be used to filter nodes by implementing search or static filters.
	 * This function is active until infiniteTree#unfilter is called.
	 * <p>
	 * 
	 * @param node
	 *            The current node to test. Each node has a special property, isFiltered, which can be set to true to keep the node visible.
	 *            When a node is filtered, none of it's children will be rendered. Each node is tested from top to bottom, but if there are many hits
	 *            they have to be sorted to get the correct rendering. The InfiniteTree instance will always try to maintain the currently selected
	 *            node in DOM unless it is filtered out.
	 * @return Return true to instruct the InfinieTree instance to render the node. Otherwise false.
	 */
	public abstract boolean predicate(InfiniteTreeNode node);

}
