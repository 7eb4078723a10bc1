/*
 * Shows a record's registers as a lazily loaded tree whose child nodes are fetched from the record
 * service. makeCallBack, called with a node, asks getGlobalChildRegisters for the children at that
 * node's tree path, sorts the returned transfer objects, turns each into a TreeNode with
 * createNode and hides the node's loader. openAndSelectTreePath walks a path of node ids one step
 * at a time; when a node's children are still missing it loads them first and continues from the
 * callback. Selection events and clearing the filter both run the given runnable, and destroy
 * marks the tree as gone and removes the selection handler.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.AsyncCallbackReceiver;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordTreeUtil;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.LazyTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Tree Implementation for display Records registers in the Record comp.
 */
public class RecordRegisterTree extends LazyTree implements TreeClickListener, AsyncCallbackReceiver {

   /**
    * Session name passed to both getGlobalChildRegisters calls and returned by getTabSessionName.
    */
   private final String tabSessionName;

   private final String subSessionName;

   /**
    * Runs on each selection event and after clearTreeFilter, so the owner hears of both.
    */
   private final Runnable onTreeItemSelected;
   private boolean isDestroyed = false;
   /**
    * Registrations kept so destroy can remove them; the constructor adds only the selection
    * handler.
    */
   private final Set<HandlerRegistration> registeredHandlers = new HashSet<>();

   /**
    * Creates a new instance of {@link RecordRegisterTree}
    *
    * @param theTabSessionName session
    * @param theSubSessionName subsession
    * @param theOnTreeItemSelected callback fired on item selection
    */
   public RecordRegisterTree(final String theTabSessionName, final String theSubSessionName,
         final Runnable theOnTreeItemSelected) {
      super();
      tabSessionName = theTabSessionName;
      subSessionName = theSubSessionName;
      onTreeItemSelected = theOnTreeItemSelected;
      // The handler calls the constructor parameter directly, which is the same runnable stored in
      // onTreeItemSelected.
      registeredHandlers.add(addSelectionHandler(treeEvent -> theOnTreeItemSelected.run()));
   }

   @Override
   public void clearTreeFilter() {
      super.clearTreeFilter();
      // Notifies the owner after the filter is reset, the same way as on a selection event.
      onTreeItemSelected.run();
   }

   public String getTabSessionName() {
      return tabSessionName;
   }

   @Override
   protected BasicTreeItem generateTreeItem(final TreeNode node) {
      final BasicTreeItem basicTreeItem = super.generateTreeItem(node);
      // Replaces the default image with one chosen by RecordTreeUtil from the node; createNode
      // stores the register type as the node's image id.
      basicTreeItem.setTreeImage(RecordTreeUtil.getTreeNodeImage(MainEntryPoint.get().getImages(), node));
      return basicTreeItem;
   }

   protected void openAndSelectTreePath(final BasicTreeItem theNode,
         final Iterator<String> thePath) {
      // When isIncompleteTreeItem reports the item as incomplete, its children are loaded first
      // and the walk resumes in the callback; otherwise the walk goes on at once.
      if (isIncompleteTreeItem(theNode)) {
         loadTreeItems(theNode, thePath);
      } else {
         selectTreeItem(theNode, thePath);
      }
   }

   private void loadTreeItems(final BasicTreeItem theNode, final Iterator<String> thePath) {
      // Drops the item's first child before asking the service for the children.
      theNode.getChild(0).remove();
      // The tree path is built from the item found again by its node id, and the callback
      // continues with the same path iterator once the children exist.
      RecordActionsHelper.getService().getGlobalChildRegisters(tabSessionName,
            RecordTreeUtil.createTreepathAsList(
                  searchTreeItem(getNodeId(theNode))), subSessionName, callbackSelectTreeItem(theNode, thePath));
   }

   private AsyncCallback<Set<RecordRegisterTransferObject>> callbackSelectTreeItem(final BasicTreeItem theBasicTreeItem,
         final Iterator<String> thePath) {
      // The false flag here and true in makeCallBack are passed unchanged to CallbackFactory, with
      // this tree as the AsyncCallbackReceiver.
      return CallbackFactory.instance().create(theRegisters -> {
            // Registers are sorted by their natural order before conversion, so the children
            // appear in that order under the parent id.
            generateTreeNodes(theRegisters.stream().sorted().map(RecordRegisterTree::createNode)
                  .collect(Collectors.toList()), getNodeId(theBasicTreeItem));
            // Resumes the walk from the same item, now holding its children, so the next path id
            // can be found.
            selectTreeItem(theBasicTreeItem, thePath);
         }, false, this);
   }

   private String getNodeId(final BasicTreeItem n) {
      // The cast needs each item's user object to be a TreeNode; any other type throws
      // ClassCastException.
      return ((TreeNode) n.getUserObject()).getNodeId();
   }

   private void selectTreeItem(final BasicTreeItem theNode, final Iterator<String> thePath) {
      // Example: for the path [A, B] the current item is opened, A is looked up and walked to,
      // then B; once the iterator is empty the current item is selected.
      if (thePath.hasNext()) {
         theNode.setState(true, false);

         openAndSelectTreePath(searchTreeItem(thePath.next()), thePath);
      } else {
         // Only the last item of the path is selected.
         selectedItem(theNode);
      }
   }

   @Override
   public void onClose(final CloseEvent<TreeItem> theEvent) {
       super.onClose(theEvent);
   }

   @Override
   public boolean isDestroyed() {
      return isDestroyed;
   }

   @Override
   public void makeCallBack(final TreeNode theNode) {
      // Unlike loadTreeItems, this removes no child first and ends by hiding the node's loader
      // instead of walking a path.
      RecordActionsHelper.getService().getGlobalChildRegisters(tabSessionName,
            RecordTreeUtil.createTreepathAsList(
                  searchTreeItem(theNode.getNodeId())), subSessionName,
            CallbackFactory.instance().create(theResultNodes -> {
                  generateTreeNodes(
                        theResultNodes.stream().sorted().map(RecordRegisterTree::createNode)
                              .collect(
                                    Collectors.toList()), theNode.getNodeId());
                  // The item is looked up again by id after the nodes are generated.
                  searchTreeItem(theNode.getNodeId()).showLoader(false);
               }, true, this));
   }

   /**
    * Maps a transfer object to a tree node: id, name as text, type as image id, and the children
    * flag.
    */
   protected static TreeNode createNode(final RecordRegisterTransferObject theTo) {
      TreeNode node = new TreeNode();
      node.setNodeId(theTo.getId());
      node.setNodeText(theTo.getName());
      node.setNodeImageId(theTo.getType());
      node.setHasChild(theTo.isHasChildren());

      return node;
   }

   @Override
   public void destroy() {
      // Marked destroyed first, so callbacks still pending see the tree as gone.
      isDestroyed = true;
      // Removing the selection handler stops the runnable from firing after destroy.
      registeredHandlers.forEach(HandlerRegistration::removeHandler);
      registeredHandlers.clear();
      super.destroy();
   }
}
