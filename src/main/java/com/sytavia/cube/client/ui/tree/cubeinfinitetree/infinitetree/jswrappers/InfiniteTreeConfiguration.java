package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeShouldSelectFunction;

/**
 * An options object literal for the JavaScript tree. Each setter writes one property and returns
 * this, so calls can be chained. Keys that are never set stay absent rather than null.
 */
public final class InfiniteTreeConfiguration extends JavaScriptObject {
	protected InfiniteTreeConfiguration() {
	}

	/**
	 * <p>
	 * Creates an empty InfiniteTreeConfiguration JavaScriptObject.
	 * </p>
	 * 
	 * @return An empty InfiniteTree Options object
	 */
	public static native InfiniteTreeConfiguration create() /*-{
		return {};
	}-*/;

	/**
	 * <p>
	 * Creates the InfiniteTree, with the configuration from this options
	 * object.
	 * </p>
	 * 
	 * @return The resulting InfiniteTree
	 */
	public InfiniteTreeImpl build() {
		// The tree is built from this same object, not a copy. Setters called after build change
		// the object the tree received.
		return InfiniteTreeImpl.createInfiniteTree(this);
	}

	public native InfiniteTreeConfiguration setAutoOpen(String autoOpen) /*-{
		this["autoOpen"] = autoOpen;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setDroppable(String droppable) /*-{
		this["droppable"] = droppable;
		return this;
	}-*/;

	/**
	 * The DOM element is stored under the key "el", not "element".
	 */
	public native InfiniteTreeConfiguration setElement(Element element) /*-{
		this["el"] = element;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setLayout(String layout) /*-{
		this["layout"] = layout;
		return this;
	}-*/;

	/**
	 * <p>
	 * Sets the loadNodes method of the InfiniTreeConfiguration.
	 * </p>
	 * 
	 * @param loadNodes
	 *            The method to create the JsArrays of the requested
	 *            InfiniteTreeNode instances.
	 */
	public native InfiniteTreeConfiguration setLoadNodes(
			JavaScriptObject loadNodes) /*-{
		this["loadNodes"] = loadNodes;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setNoDataClass(String noDataClass) /*-{
		this["noDataClass"] = noDataClass;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setNoDataText(String noDataText) /*-{
		this["noDataText"] = noDataText;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setRowRenderer(
			JavaScriptObject rowRenderer) /*-{
		this["rowRenderer"] = rowRenderer;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setSelectable(String selectable) /*-{
		this["selectable"] = selectable;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setTogglerClass(String togglerClass) /*-{
		this["togglerClass"] = togglerClass;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setCloseStateClass(
			String closeStateClass) /*-{
		this["closeStateClass"] = closeStateClass;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setData(JsArray<InfiniteTreeNode> data) /*-{
		this["data"] = data;
		return this;
	}-*/;

	public native InfiniteTreeConfiguration setShouldSelectNode(
			JavaScriptObject shouldSelect) /*-{
		this["shouldSelectNode"] = shouldSelect;
		return this;
	}-*/;

	/**
	 * Converts the Java function into a JavaScript function through create. A null argument fails
	 * when create is called on it.
	 */
	public native InfiniteTreeConfiguration setShouldSelectNode(
			InfiniteTreeShouldSelectFunction shouldSelect) /*-{
		this["shouldSelectNode"] = shouldSelect.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeShouldSelectFunction::create()();
		return this;
	}-*/;
	
	/**
	 * Builds a plain data literal with id, name, path, children and open. The result has no node
	 * methods until the tree loads it.
	 */
	public static native InfiniteTreeNode createNodeData(String id, String name, String path, JsArray<InfiniteTreeNode> children, boolean open) /*-{
		return {id: id, name: name, path: path, children: children, open: open};
	}-*/;
	
}
