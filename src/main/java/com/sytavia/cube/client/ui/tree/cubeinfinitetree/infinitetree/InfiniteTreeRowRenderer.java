package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;

/**
 * Base for row renderers. createInfiniteTreeRowRenderer gives the tree a two-argument JavaScript
 * function, taking the node and its config, that returns the row Widget made by createHTML as an
 * object with the Widget's element, attach and detach (of IsAttachable) and its HTML as toString.
 */
public abstract class InfiniteTreeRowRenderer {

	/**
	 * <p>
	 * Wraps an InfiniteTreeRowRenderer object in a
	 * JavaScriptObject, so it can be included as an parameter to external
	 * JSNI methods.
	 * </p>
	 * 
	 * @return The JavaScriptObject to represent the InfiniteTreeRowRenderer.
	 */
	public final native JavaScriptObject createInfiniteTreeRowRenderer()/*-{
		var currentInstance = this;
		return function(infiniteTreeNode, nodeConfig) {
			var row = currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeRowRenderer::wrapperAbstractCreateForJSNI(Lcom/sytavia/cube/client/ui/tree/cubeinfinitetree/infinitetree/jswrappers/InfiniteTreeNode;Lcom/google/gwt/core/client/JavaScriptObject;)(infiniteTreeNode, nodeConfig);
			return row && {
				element: row.@com.google.gwt.user.client.ui.UIObject::getElement()(),
				attach: function() {
					row.@com.sytavia.cube.client.ui.tree.treeadapter.interfaces.IsAttachable::attach()();
				},
				detach: function() {
					row.@com.sytavia.cube.client.ui.tree.treeadapter.interfaces.IsAttachable::detach()();
				},
				toString: function() {
					return this.element.outerHTML;
				}
			};
		}
	}-*/;

	/**
	 * The JSNI function made in createInfiniteTreeRowRenderer calls this method by its full
	 * signature. Changing the name or either parameter type means the JSNI reference string has to
	 * change with it.
	 */
	protected Widget wrapperAbstractCreateForJSNI(InfiniteTreeNode node,
			JavaScriptObject nodeConfig) {
		return createHTML(node, nodeConfig);
	}

	/**
	 * <p>
	 * Creates the HTML for a row. Should normally return your
	 * customTreeNodeRenderer#Template. The returning Widget will keep the HTML
	 * for only a certain amount of rows, the rest will be discarded to make the
	 * tree performace better. <br>
	 * 
	 * When they need to be shown they will be created again. For creating the
	 * widget for a node we need to now what node data the Widget has. In order
	 * for the Widget o can have associated data with it self, we need to
	 * associate each Widget with the corresponding node data. To do so we will
	 * store the id of the node in the Widget DOM. You can access it using
	 * customTreeNodeRenderer#getNodeId(). <br>
	 * 
	 * Created templates are keept in a cache. The id of the INfiniteTreeNode is
	 * used to access them. If you transform the node datat then the saved
	 * Widget will not be updated. You an remove the Widget from the cache using
	 * InfiniteTreeRowRenderer#removeNodeFromCache.<br>
	 * In addition if you ever detach the Widget from the tree/DOM and want to
	 * retach it you need to remove it from the cache since it is in an invalid
	 * state.
	 * <p>
	 * 
	 * @param node
	 *            The current node object to render with all properties.
	 * @param nodeConfig
	 *            The configuration passed along with the node.
	 * @return The Widget rendering the row.
	 */
	public abstract Widget createHTML(InfiniteTreeNode node,
			JavaScriptObject nodeConfig);

	/**
	 * <p>
	 * Removes the Widget associated with the node if there is one. Can also do
	 * nothing for the main implementation.
	 * 
	 * <br>
	 * If you transformed some of the data in the InfiniteTreeNode make sure to
	 * remove the created Widget for this node. If you create the Widget again
	 * it will create the same Widget like before. Only if you remove the node
	 * Widget from the cache you can have it rendered again. <br>
	 * 
	 * If you ever detach the html from the tree you have to make sure to also
	 * remove the corresponding Widget or else a new Widget will be created and
	 * the old will be discarded.
	 * <p>
	 * 
	 * @param id
	 *            Use customTreeNodeRenderer#getNodeId for retrieving the id of
	 *            the effected InfiniteTreeNode id.
	 */
	public abstract void removeNodeFromCache(String id);

}
