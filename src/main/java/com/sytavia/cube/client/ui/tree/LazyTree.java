package com.sytavia.cube.client.ui.tree;

import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree that loads child nodes on demand; it also receives its own load results as the async
 * callback.
 */
public abstract class LazyTree extends TreeWithClickListener implements AsyncCallback<TreeContainer> {

	private BasicTreeItem loadingItem = null;
	/**
	 * Operations run once after the next result arrives, successful or not null, then dropped.
	 */
	private List<TreeItemOperation> operationQueue = new ArrayList<>();
	/**
	 * Erstellt den Initialen Tree
	 * @param node
	 */
	public void init(TreeNode node){
		makeCallBack(node);
	}

	/**
	 * Erstellt den initialen Tree aus dem uebergebenen Container
	 * @param tree
	 */
	public void init(TreeContainer tree){
		// Fills the tree at once from an already loaded container, with no server call.
		onSuccess(tree);
		if(isInfiniteTree())
			renderInfiniteTree();
	}
	
	public void update(TreeContainer tree){
		// Removes all items before rebuilding from the container.
		clear();
		onSuccess(tree);
	}

	/**
	 * Wenn ein Knoten geoeffnet wird muss nachgeladen werden
	 */
	@Override public void onOpen(OpenEvent<TreeItem> event) {
		// A disabled tree neither loads children nor passes the open event on.
		if (!isEnabled()) return;
		loadTreeNode(event.getTarget());
		super.onOpen(event);
	}

	@Override public void onSuccess(TreeContainer result) {
		if (result != null && result.getTreeNodes() != null) {
			String parentId = result.getParentId();
			generateTreeNodes(result.getTreeNodes(), parentId);

			BasicTreeItem item = searchTreeItem(parentId);

			// A forced loader stays visible even after its children arrive.
			if(item != null && !isLoadingForced(item)) {
				item.showLoader( false );
			}
		}
		
		// Queued operations run after the new items exist, so they can find them.
		if (!operationQueue.isEmpty()) {
			for (TreeItemOperation i : operationQueue) {
				i.execute();
			}
			operationQueue.clear();
		}
		if (null!=loadingItem)
			if(!isLoadingForced(loadingItem))
				loadingItem.showLoader( false );
	}

	/**
	 * Erzeugt die Item's
	 *
	 * @param treeNodes
	 * @param parentId
	 */
	public void generateTreeNodes(List<TreeNode> treeNodes, String parentId) {
		for(int i = 0; i < treeNodes.size(); i++) {
			this.generateTreeNode(parentId, treeNodes.get(i));
		}
	}

	/**
	 * Nodes with children but none delivered get a placeholder child so the expander is drawn.
	 */
	protected void generateTreeNode(String parentId, TreeNode node) {
		BasicTreeItem item = generateTreeItem(node);
		boolean loadNewChilds = !hasChildrenLoaded( node );
		
		// add tree item's lazy and mark with a not clickable
		// item to render the expander 
		if((node.hasChild()) && loadNewChilds) 
			item.addEmptyItem();

		// adds the new item to the expanded node
		if(item != null && this.searchTreeItem(parentId) != null) {
			// The item is attached under its parent; with no parent item it becomes a root, unless
			// an item with this id already exists.
			searchTreeItem(parentId).addItem(item);
		}
		
		// or it is a root item
		else if(item != null && searchTreeItem(node.getNodeId()) == null) {
			this.addItem(item); 
		}
		
		addItemInMap(node.getNodeId(), item);
		// generate items recursively in case children are loaded
		if ((node.hasChild()) && !loadNewChilds){
			// Children that are already delivered are built at once and the item is opened without
			// firing events.
			this.generateTreeNodes(node.getChildNodes(), node.getNodeId());
			if (null!=item) {
				item.setState( true, false );
			}
		}
	}
	
	/**
	 * Null and empty child lists both count as not loaded.
	 */
	public boolean hasChildrenLoaded(TreeNode node) {
		List<TreeNode> childs = node.getChildNodes();
		return (childs!=null && !childs.isEmpty());
	}

	public void addNewNode(TreeNode node, String parentId) {
		BasicTreeItem item = this.generateTreeItem(node);
		// The parent id "root" adds the node at the top level; any other id must already have an
		// item in the tree.
		if("root".equals(parentId)) {
			this.addItem(item);
		} else {
			TreeItem parentItem = searchTreeItem(parentId);
			parentItem.addItem(item);
		}
		item.setVisible(true);
		addItemInMap(node.getNodeId(), item);
	}

	@Override public void onFailure(Throwable caught) {
		MainEntryPoint.showException(caught);
		if (null!=loadingItem)
			if(!isLoadingForced(loadingItem)) {
				loadingItem.showLoader( false );
			}
	}

	public abstract void makeCallBack(TreeNode node);

	/**
	 * Startet fuer einen unvollstaendigen Knoten das Nachladen der Kinder
	 * @param item
	 *            - {@link TreeItem}
	 */
	protected void loadTreeNode(TreeItem item) {

		// Cleared first, so a stale item from an earlier open is not touched by the next result.
		loadingItem = null;
		if (item != null && item.getUserObject() != null && item.getUserObject() instanceof TreeNode) {
			TreeNode node = (TreeNode) item.getUserObject();
			// Only items still holding just the placeholder trigger a load; already loaded items
			// open directly.
			if(isIncompleteTreeItem( item )) {
				// remove the empty item on which expander is rendered
				item.getChild(0).remove();
				if( item instanceof BasicTreeItem ) {
					loadingItem = (BasicTreeItem) item;
					loadingItem.showLoader( true );
				}
				this.makeCallBack(node);
			}

		}
	}

	/**
	 * Walks the top-level nodes and rebuilds from the whole container at the first node without an
	 * item, then stops.
	 */
	public void incrementalUpdate(TreeContainer tree) {
		for (TreeNode node : tree.getTreeNodes()) {
			if (incrementalNodeUpdate( node) ) {
				onSuccess( tree ); // der vorhandene Baum-Inhalt muss bis zu diesem Knoten hierhin aktualisiert werden
				break;
			}
		}
	}

	/**
	 * Aktualisiert den Knoten und seine Kinder.
	 * @param node
	 * @return true, wenn das zugehoerige Tree-Item fehlt
	 */
	private boolean incrementalNodeUpdate(TreeNode node) {
		// Returns true when the node has no item yet; otherwise updates it and its children in
		// place.
		BasicTreeItem item = searchTreeItem(node.getNodeId());
		if (item==null) { // das Tree-Item existiert nicht, so dass die Aktualisierung ab hier angepasst werden muss
			return true;
		}

		incrementalUpdateImpl( node, item );
		return false;
	}

	private void incrementalUpdateImpl(TreeNode node, BasicTreeItem item) {
		item.setUserObject( node );
		if (!node.hasChild()) { // es gibt keinen Kinderknoten, der aktualisiert werden braucht
			return;
		}
		
		for (TreeNode childNode : node.getChildNodes()) {
			// At the first missing child all children of this node are regenerated under its item.
			if (incrementalNodeUpdate(childNode)) { // ein Kind-Item fehlt, daher werden die Kinder dieses Knotens neu erzeugt
				onSuccess( generateTreeContainer(node,item) );
				return;
			}
		}
	}

	private TreeContainer generateTreeContainer(TreeNode node, BasicTreeItem item) {

		TreeContainer tc = new TreeContainer();
		tc.setParentId( node.getNodeId() );
		tc.setTreeNodes( node.getChildNodes() );
		
		// remove the existing children, including the empty item on which expander is rendered
		item.removeItems();
	
		return tc;
	}
	
	public void runOperationWhenLoaded(TreeItemOperation op) {
		operationQueue.add(op);
	}
	
	/**
	 * An item is incomplete when its only child is the placeholder item.
	 */
	public static boolean isIncompleteTreeItem(TreeItem i) {
		return i.getChildCount() == 1 && i.getChild(0) instanceof BasicTreeItem.EmptyTreeItem;
	}
	
	@FunctionalInterface
	public interface TreeItemOperation {
		void execute();
	}

	@Override
	public void destroy() {
		loadingItem = null;
		super.destroy();
	}
}
