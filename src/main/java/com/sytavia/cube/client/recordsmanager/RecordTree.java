/*
 * Shows record nodes as a lazily loaded tree whose children are fetched node by node through an
 * asynchronous records-management RPC service. It turns clicks, hovering, renaming and
 * drag-and-drop into calls on an owning RecordComponent. There are two ways to build it. One is
 * built around an existing RecordComponent, whose view, menu and hide-empty flag drive the
 * rendering. The other is standalone, built from tree, node and view ids: it loads its whole
 * initial container first and keeps recordComponent and menu null, so many handlers skip their
 * work. The rights needed for a drop are fetched at most once per node on drag-over and cached in
 * the component's map. When node ids change, the old ids are kept in a previous-key cache so items
 * can still be found by them.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.contextMenu.RecordContextMenu;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.LazyTree;
import com.sytavia.cube.client.ui.tree.TreeClickListener;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandlerWithParam;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.ScrollerPosRestorer;
import com.sytavia.cubeHelper.client.ui.tooltip.CubeTooltip;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Passes itself as the AsyncCallback<TreeContainer> for child loads in
 * getTreeContainerForNodeImpl, so the inherited onSuccess and onFailure handle each answer.
 */
public class RecordTree extends LazyTree implements TreeClickListener {

  /** Node, wo die rechte per Ajax bei einem Dragover gefragt wurden. */
  private static RecordTreeItem calledNodeRightsForTreeItem = null;

  /**
   * Set to null in destroy, after which no image can be built.
   */
  private Images images = MainEntryPoint.get().getImages();

  protected RecordComponent recordComponent = null;
  private RecordNodeSelectHandler nodeSelectHandler;

  private RecordContextMenu menu;

  /**
   * Maps an old node id to the item that now carries a new id. It is cleared at the start of each
   * updateNodeIds call, so it reflects only the latest batch of changes.
   */
  private Map<String, BasicTreeItem> searchByPreviousKeyCache = new HashMap<String, BasicTreeItem>();

  /**
   * Set only by the standalone constructor. It is the tab session name used when recordComponent
   * is null.
   */
  private String treeTabSessionName;

  /**
   * Component-bound constructor. Numbering follows the component's view, and invisible items are
   * numbered as well.
   */
  public RecordTree(RecordComponent recordComponent) {
    setAutoNumerate(recordComponent.getView().isAutoNumerate());
    setNumberInvisibleItems(true);
    addTreeClickListener(this);

    // Every node icon goes through getImageForPicId, so the removed, frozen and custom-icon rules
    // apply to every item.
    setTreeImageHandler(new TreeImageHandler() {
      @Override
      public com.sytavia.cubeHelper.client.images.Image getImage(TreeNode node) {
        return getImageForPicId(node);
      }
    });
    setGuiResourceIdPrefix(GUIResourceIDHelper.getGUIResourceIDs().RECORD_TREE_PREFIX());
    this.recordComponent = recordComponent;
    // Needed by onItemRightClick and showRecordContextMenu. In the standalone constructor it is
    // never set.
    menu = this.recordComponent.getRecordMenu();
  }

  /**
   * Standalone constructor: recordComponent and menu stay null, and the numbering settings are
   * left at their defaults.
   */
  public RecordTree(String treeId, String predefinedNodeId, String viewId, String tabSessionName, IClientRecordTree.ClientTreeType treeType) {
    this.treeTabSessionName = tabSessionName;
    addTreeClickListener(this);

    setTreeImageHandler(new TreeImageHandler() {
      @Override
      public com.sytavia.cubeHelper.client.images.Image getImage(TreeNode node) {
        return getImageForPicId(node);
      }
    });

    // The tree stays empty until this request answers and onSuccess runs init with the result.
    getService().getTreeContainer(treeId, predefinedNodeId, viewId,
      MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, treeType, new CubeAsyncCallback<TreeContainer>() {
        @Override
        public void onSuccess(TreeContainer result) {
          init(result);
          // predefinedNodeId may hold several ids separated by ';', and only the first is
          // searched. For example, "A;B" looks for A. A null or empty id skips the selection step.
          if (predefinedNodeId != null && !"".equals(predefinedNodeId)) {
            String tmpPredefinedNodeId = predefinedNodeId;
            if (predefinedNodeId.contains(";")) {
              tmpPredefinedNodeId = predefinedNodeId.split(";")[0];
            }

            // selectedItem also notifies the node select handler, if one has been set by the time
            // the answer arrives.
            BasicTreeItem item = searchTreeItem(tmpPredefinedNodeId);
            if (item != null) {
              // If no Item was found, keep the first (root) item
              selectedItem(item);
            }
          }
        }
      });
  }

  /**
   * Durchsucht einen ganzen Teilbaum und macht alles sichtbar
   * 
   * @param item
   *          Treeitem
   */
  public static void showAllNodes(TreeItem item) {
    // Walks depth-first, so children are made visible before their parent.
    for (int i = 0; i < item.getChildCount(); i++) {
      showAllNodes(item.getChild(i));
    }
    // Every node of the subtree, leaves included, is made visible.
    item.setVisible(true);
  }

  /**
   * Durchsucht und versteckt alle Knoten ohne Inhalt.
   * 
   * @param item
   *          Treeitem
   * @return true, wenn der Knoten versteckt wurde
   */
  public static boolean hideAllEmptyNodes(TreeItem item) {
    // Stays true only if every child subtree was hidden. An item with no children keeps it true,
    // so the item's own emptiness decides.
    boolean index = true;

    for (int i = 0; i < item.getChildCount(); i++) {
      if (!hideAllEmptyNodes(item.getChild(i))) {
        index = false;
      }
    }

    // Hidden only when the item is empty itself and all of its descendants were hidden. Otherwise
    // it is shown, which also undoes an earlier hide.
    if (isEmpty(item) && index) {
      item.setVisible(false);
      return true;
    } else {
      item.setVisible(true);
      return false;
    }
  }

  /**
   * Returns false for a null item and true for an item with no RecordNode user object.
   */
  public static boolean isEmpty(TreeItem item) {
    if (item != null) {
      RecordNode recordNode = ((RecordNode) item.getUserObject());
      if (recordNode != null) {
        // Uses local counts when the node reports no children, or when its first child already
        // carries a user object. Otherwise the node's own isEmpty flag decides. With local counts,
        // only the four listed node types can be empty, and only with an element count of zero.
        // For example, type 3 with count 0 gives true, and type 1 with count 0 gives false.
        if (!recordNode.hasChild() || (item.getChildCount() != 0 && item.getChild(0).getUserObject() != null)) {
          return ((RecordNode) item.getUserObject()).getElementCount() == 0
            && (((RecordNode) item.getUserObject()).getNodeType() == 3
              || ((RecordNode) item.getUserObject()).getNodeType() == 4
              || ((RecordNode) item.getUserObject()).getNodeType() == 6
              || ((RecordNode) item.getUserObject()).getNodeType() == 5);
        } else {
          return recordNode.isEmpty();
        }
      } else {
        return true;
      }
    }
    return false;
  }

  /**
   * Methode zum Ändern der Sichtbarkeit der nicht gefüllten Knoten.
   */
  public void changeVisibility() {

    // hidePleaseWait runs in finally, so an exception during the toggle still removes the wait
    // indicator.
    MainEntryPoint.showPleaseWait(-1);

    try {

      // The flag is read before it is flipped. True means empty nodes are hidden now, so every
      // item is shown. False means each top-level item is walked and its empty subtrees are
      // hidden.
      if (recordComponent.isHideEmpty()) {
        Iterator<TreeItem> iterator = treeItemIterator();
        while (iterator.hasNext()) {
          iterator.next().setVisible(true);
        }

      } else {
        for (int i = 0; i < getItemCount(); i++) {
          TreeItem item = getItem(i);
          hideAllEmptyNodes(item);
        }
      }
      // The flag is flipped only after the tree matches the new state.
      recordComponent.setHideEmpty(!recordComponent.isHideEmpty());

      // A selection that has just become hidden is dropped both in the tree and in the component,
      // so no invisible node stays selected.
      TreeItem selectedItem = getSelectedItem();
      if ((selectedItem != null) && (!selectedItem.isVisible())) {
        setSelectedItem((TreeItem) null);
        clearSelectedItems();
        recordComponent.deselectSelectedNode();
      }

      // The ribbon is updated after the flag flip so that its show/hide control reflects the new
      // state.
      RecordRibbon recordRibbon = recordComponent.getRecordRibbon();
      recordRibbon.updateShowHideEmptyNodes();
    } finally {
      MainEntryPoint.hidePleaseWait();
    }
  }

  /**
   * This method creates a {@link RecordsManagementServiceAsync} which provides access to getting tree informations.
   * 
   * @return A {@link RecordsManagementServiceAsync} instance
   */
  protected static RecordsManagementServiceAsync getService() {
    // GWT.create builds a new proxy on each call. Its endpoint is the module base URL followed by
    // "recordmanagementservice".
    RecordsManagementServiceAsync service = GWT.create(RecordsManagementService.class);

    ((ServiceDefTarget) service).setServiceEntryPoint(GWT.getModuleBaseURL() + "recordmanagementservice");
    return service;
  }

  /**
   * node must be a RecordNode, because it is cast without a check. The first matching case wins:
   * removed, then frozen (the node or the whole view), then a custom icon id, then the default
   * image. For example, a node that is both removed and frozen gets the removed image. The image
   * also gets a GUI resource id made of the record tree prefix plus the node's own resource id.
   */
  public Image getImageForPicId(TreeNode node) {

    Image image;

    if (((RecordNode) node).isRemoved()) {
      image = images.removedNode().createImageBackground();
    } else if (((RecordNode) node).isFrozen() || (recordComponent != null && recordComponent.getView() != null && recordComponent.getView().isFrozen())) {
      image = RecordTreeUtil.getRecordNodeFrozenImage(images, node);
    } else if (node.getNodeCustomIconId() != null) {

      image = MainEntryPoint.get().getImages().createImage16("", node.getNodeCustomIconId()).createImage();

    } else {
      image = RecordTreeUtil.getTreeNodeImage(images, node);
    }

    GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().RECORD_TREE_PREFIX() + node.getGUIResourceId());

    return image;
  }

  /**
   * Asks the server for the node's children. The answer goes to this tree's own onSuccess or
   * onFailure.
   */
  @Override
  public void makeCallBack(TreeNode node) {
    getTreeContainerForNode(node.getNodeId());
  }

  /**
   * Fetches the TreeContainer of the parent Tree Node
   * 
   * @param nodeId
   *          Of the parent Tree Node
   */
  public void getTreeContainerForNode(String nodeId) {
    getTreeContainerForNodeImpl(nodeId, this);
  }

  /**
   * The tab name comes from the component when there is one, otherwise from the standalone
   * constructor. The sub-session name is derived from it through the client cache.
   */
  private void getTreeContainerForNodeImpl(String nodeId, AsyncCallback<TreeContainer> cb) {
    String tabName = recordComponent != null ? recordComponent.getTabSessionName() : treeTabSessionName;
    String sessionId = MainEntryPoint.get().getCache().getSubSessionName(tabName);
    getService().getTreeContainerForNode(nodeId, sessionId, tabName, cb);
  }

  /**
   * Reloads the direct children of basicTreeItem from the server and keeps the item's open state.
   * A child that existed before, matched by node id, gets back its old grandchildren and open
   * state. handlingForTreeItem runs for each reloaded child, then the scroll position is restored,
   * then afterActionCallback runs. On failure only the tree's onFailure runs, so
   * afterActionCallback is not called.
   */
  public void reloadLevelWithRestorePrevSupStates(BasicTreeItem basicTreeItem, HasCubeHandlerWithParam<BasicTreeItem> handlingForTreeItem,
    HasCubeHandler afterActionCallback) {
    final BasicTreeItem treeItem = basicTreeItem;
    final boolean state = treeItem.getState();
    final Map<String, BasicTreeItem> oldSubItems = new HashMap<String, BasicTreeItem>();
    // Old children are remembered only for an item that is not incomplete. Otherwise nothing is
    // carried over to the new level.
    if (!isIncompleteTreeItem(basicTreeItem)) {
      for (int i = 0; i < treeItem.getChildCount(); i++) {
        TreeItem subItem = treeItem.getChild(i);
        if (subItem instanceof BasicTreeItem) {
          BasicTreeItem btSubItem = (BasicTreeItem) subItem;
          oldSubItems.put(btSubItem.getNodeId(), btSubItem);
        }
      }
    }

    // Captured before the reload replaces the children, so the view can return to the same spot
    // afterwards.
    final ScrollerPosRestorer posRestorer = new ScrollerPosRestorer(treeItem.getElement());

    getTreeContainerForNodeImpl(basicTreeItem.getNodeId(), new AsyncCallback<TreeContainer>() {

      @Override
      public void onSuccess(TreeContainer result) {
        // The parent item's count is refreshed from the fresh parent node before its children are
        // rebuilt.
        TreeNode parentTreeNode = result.getParentTreeNode();
        if (parentTreeNode instanceof RecordNode) {
          updateSelectedNodeCount((RecordNode) parentTreeNode);
        }

        // The old children are removed first, so the level is built by the shared onSuccess from
        // an empty item.
        treeItem.removeItems();
        RecordTree.this.onSuccess(result);

        // The open state read before the request is set back once the level has been rebuilt.
        treeItem.setState(state);

        for (int i = 0; i < treeItem.getChildCount(); i++) {
          TreeItem subItem = treeItem.getChild(i);
          if (subItem instanceof BasicTreeItem) {
            BasicTreeItem btSubItem = (BasicTreeItem) subItem;
            BasicTreeItem subOldItem = oldSubItems.get(btSubItem.getNodeId());
            // A child already known by id gets the grandchild items of the old item added to it,
            // and then the old open state, so an expanded subtree stays expanded without extra
            // server calls.
            if (subOldItem != null) {
              boolean oldState = subOldItem.getState();
              btSubItem.removeItems();
              for (int j = 0; j < subOldItem.getChildCount(); j++) {
                TreeItem subOldSubItem = subOldItem.getChild(j);
                if (subOldSubItem instanceof BasicTreeItem) {
                  btSubItem.addItem((BasicTreeItem) subOldSubItem);
                }
              }
              btSubItem.setState(oldState);
            }
            // Runs for every new child, whether or not it matched an old one.
            handlingForTreeItem.executeHandler(btSubItem);
          }
        }

        // Restored only after all children and grandchildren are in place, then the caller's
        // callback runs last.
        posRestorer.restore();

        afterActionCallback.executeHandler();
      }

      @Override
      public void onFailure(Throwable caught) {
        RecordTree.this.onFailure(caught);
      }

    });
  }

  /**
   * Only items whose user object is a RecordNode reach the select handler, and only when a handler
   * is set.
   */
  @Override
  public void onItemLeftClick(BasicTreeItem item, int x, int y) {
    if (item != null && item.getUserObject() instanceof RecordNode && getNodeSelectHandler() != null) {
      getNodeSelectHandler().nodeSelection((RecordNode) item.getUserObject());
    }
  }

  @Override
  public void onItemLeftDblClick(BasicTreeItem item, int x, int y) {
    onItemLeftClick(item, x, y);
  }

  /**
   * The node is set before init and show run. menu is null in a standalone tree.
   */
  public void showRecordContextMenu(RecordNode currentNode) {
    menu.setRecordNode(currentNode);
    menu.init();
    menu.show();
  }

  /**
   * Does not show the menu itself. It stores the click position in the menu and calls the
   * component's hook, then selects the item, which also notifies the select handler.
   */
  @Override
  public void onItemRightClick(BasicTreeItem item, int x, int y) {
    if (item != null && item.getUserObject() != null && item.getUserObject() instanceof RecordNode) {
      if (menu != null && recordComponent != null) {
        menu.setPosition(x, y);
        recordComponent.setDisplayingContextMenuAfterCallingInformationTransferObject();
      }
      selectedItem(item);
    }
  }

  public void setNodeSelectHandler(RecordNodeSelectHandler nodeSelectHandler) {
    this.nodeSelectHandler = nodeSelectHandler;
  }

  public RecordNodeSelectHandler getNodeSelectHandler() {
    return nodeSelectHandler;
  }

  /**
   * Null items are ignored. The user object is cast to RecordNode without a check whenever a
   * handler is set.
   */
  @Override
  public void selectedItem(TreeItem item) {
    if (item != null) {

      super.selectedItem(item);
      if (getNodeSelectHandler() != null) {
        getNodeSelectHandler().nodeSelection((RecordNode) item.getUserObject());
      }
    }
  }

  /**
   * The rights check is started before the default drag-over handling runs.
   */
  @Override
  protected void executeOnDragOver(BasicTreeItem item) {
    checkNodeRightsExisting(item);
    super.executeOnDragOver(item);
  }

  /**
   * Sends at most one request per node. It is skipped when the item's request is already in
   * flight, or when the component already holds a transfer object for the node id. On success the
   * object is cached and the item's drop possibility is checked again. Standalone trees never
   * request.
   */
  private void checkNodeRightsExisting(BasicTreeItem item) {
    if (recordComponent != null) {
      if (item instanceof RecordTreeItem) {
        final RecordTreeItem recordItem = (RecordTreeItem) item;
        if (!recordItem.equals(calledNodeRightsForTreeItem)) {
          final String recordNodeId = recordItem.recordNode.getNodeId();
          if (recordComponent.nodeInformationTransferObjects.get(recordNodeId) == null) {
            calledNodeRightsForTreeItem = recordItem;
            recordItem.showLoader(true);

            Settings.getCommonService().getInformationTransferObjectForTreeItem(recordComponent.getSubSessionName(), recordComponent.getTabSessionName(),
              recordNodeId, ICubeRibbonElement.CubeMenuElementLocation.RECORD, new CubeAsyncCallback<InformationTransferObject>() {

                @Override
                public void onSuccess(InformationTransferObject result) {
                  // finish runs first, so the in-flight marker is cleared even if caching or the
                  // drop check throws.
                  finish();

                  recordComponent.nodeInformationTransferObjects.put(recordNodeId, result);
                  BasicTree.checkDropPossibility(recordItem);
                }

                @Override
                public void onFailure(Throwable caught) {
                  finish();
                  super.onFailure(caught);
                }

                private void finish() {
                  calledNodeRightsForTreeItem = null;
                  recordItem.showLoader(false);
                }
              });

          }
        }
      }
    }
  }

  /**
   * Ignored for empty drag lists, for targets that are not record nodes, and in standalone trees.
   * Only the first dragged item's type chooses the branch.
   */
  @Override
  public void onItemDragUp(BasicTreeItem item, DragItemInfo dragItem) {
    int length = dragItem.getDragItems().size();
    if (recordComponent != null && length != 0 && item != null && item.getUserObject() instanceof RecordNode) {
      RecordNode recordNode = (RecordNode) item.getUserObject();
      String recordNodeId = recordNode.getNodeId();

      // the drag item type is distinguished by its ordinal
      int dragItemType = dragItem.getDragItems().getItem(0).getType().ordinal();
      String dragItemId = dragItem.getDragItems().getItem(0).getId();

      // The cases match enum ordinals, so they depend on the declaration order of DragItemType.
      switch (dragItemType) {
        case 38:
          String url = dragItemId;
          // With Ctrl held the URL goes through a popup. Without it, the URL is added directly.
          boolean showPopup = CubeDOM.isCtrlPressedOnCurrentEvent();
          if (showPopup) {
            recordComponent.showAddURL(recordNodeId, url);
          } else {
            recordComponent.addUrl(recordNodeId, url);
          }
          break;
        // The first id is looked up as a node of this tree. It is moved only if the component
        // allows dragging it and dropping onto the target, and the target is then opened. Any
        // other dragged items are ignored.
        case 12:
        case 29:
          String documentId = dragItemId;
          if (documentId != null) {
            TreeNode treeNode = searchTreeNode(documentId);
            if (treeNode instanceof RecordNode && recordComponent.canDragThisNode((RecordNode) treeNode) && recordComponent.canDropANodeToThisNode(recordNode)) {
              recordComponent.moveNode(treeNode, recordNode);

              // open the target node
              BasicTreeItem targetItem = item;
              targetItem.setState(true, true);
            }
          }
          break;
        case 6:

          // When the sub-session check in MainEntryPoint passes, the first id is used for a
          // dynamic list on the target. Otherwise the drop is handled like a document drop.
          if (MainEntryPoint.isSedna(recordComponent.getSubSessionName())) {
            // open hyp list
            String appLnkId = dragItemId;
            if (appLnkId != null) {
              recordComponent.addDynamicDocumentList(appLnkId, recordNode);
            }
          } else {
            addDocuments(recordComponent, dragItem, recordNode, recordNodeId, dragItemType);
          }
          break;
        case 7:
          // Same split as the previous case, but with a dynamic workflow list.
          if (MainEntryPoint.isSedna(recordComponent.getSubSessionName())) {
            // swimlanes list
            String appLnkId = dragItemId;
            if (appLnkId != null) {
              recordComponent.addDynamicWorkflowList(appLnkId, recordNode);
            }
          } else {
            addDocuments(recordComponent, dragItem, recordNode, recordNodeId, dragItemType);
          }
          break;
        default:
          addDocuments(recordComponent, dragItem, recordNode, recordNodeId, dragItemType);
          break;
      }
    }
  }

  /**
   * Collects the dragged ids, then copies or moves them. Type ordinal 4 goes to the process and
   * work-item calls, every other type to the document calls. An action that is neither COPY nor
   * MOVE collects ids but calls nothing.
   */
  private void addDocuments(RecordComponent rc, DragItemInfo dragItem, RecordNode recordNode, String recordNodeId, int dragItemType) {
    CrossVector<String> vector = new CrossVector<String>();
    boolean copyItem = false;
    if (dragItem.getAction() == DropEffect.COPY) {
      copyItem = true;
    }

    int dragItemSize = dragItem.getDragItems().size();
    for (int i = 0; i < dragItemSize; i++) {
      DragItemInfo.DragItem item = dragItem.getDragItems().getItem(i);
      // The condition does not depend on the item, so either every id is collected or none is. A
      // move takes them all. A copy takes them only when the type matches a permission the
      // component grants. For example, copying type 2 where canAddDoc is false gives an empty
      // list, but the add call is still made.
      if (copyItem == false || (3 == dragItemType && rc.canAddFolder(recordNode)) || (2 == dragItemType && rc.canAddDoc(recordNode))
        || ((30 == dragItemType || 4 == dragItemType) && rc.canAddProcess(recordNode))) {
        vector.add(item.getId());
      }
    }
    if (4 == dragItemType) {
      if (copyItem) {
        rc.addProcesses(recordNodeId, vector);
      } else if (dragItem.getAction() == DropEffect.MOVE) {
        // A move reads the parent's id and type directly, so a move requires a non-null parent.
        rc.moveWorkItem(recordNodeId, vector, dragItem.getParent().getId(), dragItem.getDragItemParentNodeId(), dragItem.getParent().getType());
      }
    } else {
      if (copyItem) {

        // The copy path allows a missing parent and passes null for its id and type.
        DragItemInfo.DragItem parent = dragItem.getParent();
        String parentId = parent == null ? null : parent.getId();
        DragItemType parentType = parent == null ? null : parent.getType();

        ContextOfNodeAction contextOfNodeAction = new ContextOfNodeAction(parentId, dragItem.getDragItemParentNodeId(), dragItem.getAction());
        rc.addDocuments(recordNode.getNodeId(), vector, contextOfNodeAction, parentType);
      } else if (dragItem.getAction() == DropEffect.MOVE) {
        rc.moveDocuments(recordNode.getNodeId(), vector, dragItem.getParent().getId(), dragItem.getDragItemParentNodeId(), dragItem.getParent().getType());
      }
    }
  }

  @Override
  public void onMouseOut(BasicTreeItem item) {
    // The tooltip is a shared singleton, so this hides whatever tooltip is showing.
    CubeTooltip.getInstance().hide();
  }

  @Override
  public void onMouseOver(BasicTreeItem item) {

    // Shown only when no drag is active, the tree is component-bound and element counts are
    // displayed.
    if (item != null && item.getUserObject() instanceof RecordNode && !DragControler.isDragActive() && recordComponent != null
      && recordComponent.getRecordDisplay() != null && recordComponent.getRecordDisplay().isShowElementCount()) {
      RecordNode recordNode = (RecordNode) item.getUserObject();
      //Count does not contain metas, urls and lists 
      int otherLinksCount = recordNode.getAttributeCount() + recordNode.getUrlListCount() + recordNode.getWiListCount();
      int deletedDocCount = recordNode.getDeletedInformationObjectCount();

      VerticalPanel panel = new VerticalPanel();
      panel.add(new Label(recordNode.getNodeText()));
      if (recordNode.getDocListCount() > 0 || deletedDocCount > 0) {

        /*Document count*/
        String infoObjectsUntilThreshold = Intl.getIntl().TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS()
          + ": "
          + (recordNode.getElementCount() - otherLinksCount - recordNode.getFilteredInformationObjectCount());

        /*Here some extra filters that kill the output of deleted documents when not meant to be shown*/
        if (recordNode.getThresholdAction().equals(RecordNode.ThresholdAction.SUPPRESS) && deletedDocCount > recordNode.getThresholdLimit()
          && recordNode.getDocListCount() == 0) {

        } else if (recordNode.getThresholdAction().equals(RecordNode.ThresholdAction.LIMIT) && recordNode.getThresholdLimit() == recordNode.getDocListCount()) {

        } else if (deletedDocCount > 0) { //Adds info regarding the deleted info objects
          // Reached only when neither threshold case applies. For example, LIMIT with limit 5,
          // three document lists and two deleted documents appends the deleted count of 2.
          infoObjectsUntilThreshold = infoObjectsUntilThreshold + " (" + Intl.getIntl().TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS() + ": " + deletedDocCount + ")";
        }
        // The document line is added in every threshold branch. Only the deleted suffix differs.
        panel.add(new Label(infoObjectsUntilThreshold));
      }
      // For example, with element count 10, one attribute, one URL list, no work-item list and 3
      // filtered, the document line shows 10 - 2 - 3 = 5 and this line shows 2.
      if (otherLinksCount > 0) {
        panel.add(new Label(Intl.getIntl().TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS() + ": " + otherLinksCount));
      }

      CubeTooltip tooltip = CubeTooltip.getInstance();
      tooltip.setWidget(panel);
      tooltip.showTooltipRelativeTo(item.getWidget());
    }
  }

  /**
   * A node that is not found in the tree changes nothing. A found item gets the given node as its
   * user object, so later reads see that object, and then it is selected. Null clears the
   * selection in the tree and the component and updates the sub-tabs with no node.
   */
  public void setTreeItemSelected(RecordNode nodeToSelect, final RecordComponent.SubTabSelection subTabSelectionToHighlight) {
    if (nodeToSelect != null) {
      TreeItem item = searchTreeItem(nodeToSelect.getNodeId());
      if (item != null) {
        item.setUserObject(nodeToSelect);
        setSelectedItem(item, false);

        if (recordComponent != null) {
          recordComponent.updateSubTabs(nodeToSelect, true, subTabSelectionToHighlight);
          // The displayed count is the element count minus the filtered count, as in
          // generateTreeItem.
          if (recordComponent.getRecordDisplay() != null && recordComponent.getRecordDisplay().isShowElementCount()) {
            ((BasicTreeItem) item).setCount(nodeToSelect.getElementCount() - nodeToSelect.getFilteredInformationObjectCount());
          }
        }
      }

    } else {
      setSelectedItem(null);
      clearSelectedItems();
      if (recordComponent != null) {
        recordComponent.deselectSelectedNode();
        recordComponent.updateSubTabs(null, true, subTabSelectionToHighlight);
      }
    }

  }

  @Override
  public void onSubmitRenameItem(BasicTreeItem item, String newText) {
    // Renaming is handed entirely to the component, which receives this tree, the item and the new
    // text.
    recordComponent.renameAction(this, item, newText);
  }

  /**
   * For each change whose old id is found, the item is re-registered under the new id and its
   * RecordNode gets the new id. Ids not found in the tree are skipped. The old id is kept in the
   * previous-key cache only when the new id is not null.
   */
  public void updateNodeIds(NodeIdChangeObjects nodeIdChangeObjects) {
    // Cleared first, so searchItemByPreviousKey answers only for this batch.
    clearSearchByPreviousKeyCache();

    for (int i = 0; i < nodeIdChangeObjects.size(); i++) {
      NodeIdChangeObject nodeIdChangeObject = nodeIdChangeObjects.getNodeIdChangeObject(i);
      String oldNodeId = nodeIdChangeObject.getOldNodeId();
      BasicTreeItem searchTreeItem = searchTreeItem(oldNodeId);
      if (searchTreeItem != null) {
        String newNodeId = nodeIdChangeObject.getNewNodeId();
        removeNodeFromMap(oldNodeId);
        addItemInMap(newNodeId, searchTreeItem);

        if (newNodeId != null) {
          searchByPreviousKeyCache.put(oldNodeId, searchTreeItem);
        }
        if (searchTreeItem.getUserObject() instanceof RecordNode) {
          ((RecordNode) searchTreeItem.getUserObject()).setNodeId(newNodeId);
        }
      }
    }
  }

  public BasicTreeItem searchItemByPreviousKey(String previousKey) {
    // Returns null for a key that was not part of the latest updateNodeIds batch.
    return searchByPreviousKeyCache.get(previousKey);
  }

  public void clearSearchByPreviousKeyCache() {
    searchByPreviousKeyCache.clear();
  }

  @Override
  @SuppressWarnings("synthetic-access")
  protected BasicTreeItem generateTreeItem(TreeNode node) {
    if (node instanceof RecordNode) {
      final RecordNode rNode = ((RecordNode) node);
      final Image img = getImageForPicId(node);
      final String nodeText = getNodeText(node);
      RecordTreeItem item = new RecordTreeItem(this, recordComponent, rNode, img, nodeText);
      if (recordComponent != null) {
        if (rNode.isEmpty()) {
          item.setVisible(!recordComponent.isHideEmpty());
        }

        if (recordComponent.getRecordDisplay() != null && recordComponent.getRecordDisplay().isShowElementCount()) {
          item.setCount(rNode.getElementCount() - rNode.getFilteredInformationObjectCount());
        }
      }
      return item;
    }
    return null;
  }

  @Override
  protected boolean isHightlightingTreeItemOnContextMenu() {
    return true;
  }

  /**
   * Dereferences recordComponent after the null check on treeNode, so it needs a component-bound
   * tree. It is skipped silently when the node is not in the tree. Found items are cast to
   * RecordTreeItem.
   */
  public void updateSelectedNodeCount(RecordNode treeNode) {
    if (treeNode != null && recordComponent.getRecordDisplay() != null && recordComponent.getRecordDisplay().isShowElementCount()) {
      RecordTreeItem item = (RecordTreeItem) searchTreeItem(treeNode.getNodeId());

      if (item != null) {
        item.setCount(treeNode.getElementCount() - treeNode.getFilteredInformationObjectCount());
      }
    }
  }

  @Override
  public void destroy() {
    // The references are cleared before the superclass teardown. The tree must not be used
    // afterwards, since its images, component and menu are null.
    MemoryCleaner.clearReferences(nodeSelectHandler, searchByPreviousKeyCache);
    images = null;
    recordComponent = null;
    nodeSelectHandler = null;
    menu = null;
    super.destroy();
  }

  @Override
  public TreeRenderingMode getRenderingMode() {
    // Works together with isInitializeInfiniteTreeOnLoad, which keeps the infinite tree from being
    // set up on load.
    return TreeRenderingMode.INFINITE_TREE;
  }

  @Override
  public boolean isInitializeInfiniteTreeOnLoad() {
    return false;
  }
}
