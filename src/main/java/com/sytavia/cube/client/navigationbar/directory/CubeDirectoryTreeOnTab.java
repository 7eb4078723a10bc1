package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the directory tree, which is displayed on a tab an allows to sync the tree with the navigation tree.
 * 
 */
public class CubeDirectoryTreeOnTab extends CubeDirectoryBasicTree {

  /** Saves the parent tab, which shows the directory tree. */
  private DirectoryTab parent = null;
  /** Saves the cubeDirectoryTreeItem, which represents the root item for the tree. */
  private CubeDirectoryTreeItem rootItem = null;
  /** Store the cubeDirectory of this tree. */
  CubeDirectory cubeDirectory = null;
  boolean isInit = false;

  // //////////////////
  // constructor
  // //////////////////

  /**
   * Creates a new CubeDirectoryTreeOnTab, which is shown on the tab, which is given as parameter. It will load the
   * required content from the tab, and will synchronize with the directoryTree in the navigationbar.
   */
  public CubeDirectoryTreeOnTab(DirectoryTab parent) {
    // The guid prefix is taken from the navigation tree's previous prefix, so resource ids line up
    // with the tree this one mirrors.
    super(CubeDirectoryBasicTree.getPreviousOldGuidPrefix());
    this.openDialogForEmptyNodes = true;
    this.parent = parent;

    // preInit runs before isInit is set, so anything it triggers (including init) still sees
    // isInit as false.
    preInit();

    isInit = true;
  }

  /**
   * @return the rootItem
   */
  public CubeDirectoryTreeItem getRootItem() {
    return rootItem;
  }

  /**
   * Initializes the CubeDirectoryTreeOnTab, displays the DirectoryRootNode and all its available children (with depth
   * 0).
   */
  @Override
  protected void init() {

    // first initialize this root item
    this.rootItem =
        new CubeDirectoryTreeItem(this, parent.getDirectoryRootItem().getCubeDirectoryNode(), parent.getDirectory().getType());
    this.addItem(this.rootItem);

    // than synchronize the items with navigation directory tree
    synchronizeBridgeItemsDirect(
        parent.getDirectoryRootItem(),
        rootItem,
        getCubeDirectoryId(null),
        parent.getDirectory().getType(),
        true);

    // Expands the root only when synchronisation produced children; an empty root stays collapsed.
    if (this.rootItem.getChildCount() > 0 && !this.rootItem.getState()) {
      this.rootItem.setState(true);
    }
  };

  /**
   * Does nothing when no item under the root matches idPath.
   */
  public void colorItemManual(String idPath) {
    CubeDirectoryTreeItem item = this.findItemRekrusive(this.rootItem, idPath);
    if (null != item) {
      modifyItemSelection(item, true);
    }
  }

  public void refreshItemTextManuel(String idPath, String text) {

    // A null path cannot match any item, so nothing is renamed.
    if (null == idPath)
      return;

    BasicTreeItem treeItem = this.findItemRekrusive(this.rootItem, idPath);

    if (null != treeItem && treeItem instanceof CubeDirectoryTreeItem && treeItem.getUserObject() instanceof TreeNode) {
      CubeDirectoryTreeItem item = (CubeDirectoryTreeItem) treeItem;
      CubeDirectoryNode node = item.getCubeDirectoryNode();
      node.setNodeText(text);
      refreshItem(item, node);

      // The node text is already changed locally; without a directory id the synced copies
      // elsewhere are left with the old text.
      String cubeDirectoryId = getCubeDirectoryId(item);
      if (null == cubeDirectoryId) {
        return;
      }

      // The same node object is pushed to every synced item, so all of them show the text set
      // above.
      List<CubeDirectoryTreeItem> items = fetchParentItemOfSync(cubeDirectoryId, idPath);
      for (CubeDirectoryTreeItem i : items) {
        refreshItem(i, node);
      }
    }
  }

  /**
   * Returns the CubeDirectory of the tab's root item.
   */
  @Override
  public CubeDirectory getCubeDirectory(CubeDirectoryTreeItem item) {
    // Cached after the first successful lookup; the item argument is ignored. Stays null, and is
    // looked up again, while the tab's root node is no CubeDirectoriesNode.
    if (null == cubeDirectory) {
      CubeDirectoryTreeItem root = parent.getDirectoryRootItem();
      if (null != root) {
        CubeDirectoryNode node = root.getCubeDirectoryNode();
        if (node instanceof CubeDirectoriesNode) {
          CubeDirectoriesNode d = (CubeDirectoriesNode) node;
          cubeDirectory = d.getCubeDirectory();
        }
      }
    }
    return cubeDirectory;
  }

  /**
   * Collects the top-level items of this tree as sync source.
   */
  public List<CubeDirectoryTreeItem> buildSyncSourceItems(String cubeDirectoryId) {
    // Only direct children of the tree are collected; every one is cast to CubeDirectoryTreeItem,
    // so any other item type throws ClassCastException.
    List<CubeDirectoryTreeItem> sourceItems = new ArrayList<CubeDirectoryTreeItem>();

    int count = getItemCount();
    for (int i = 0; i < count; i++) {
      TreeItem treeItem = getItem(i);
      sourceItems.add((CubeDirectoryTreeItem) treeItem);
    }

    return sourceItems;
  }

  /**
   * The sync targets are the children of the tab's root item; cubeDirectoryId is not used.
   */
  protected List<CubeDirectoryTreeItem> buildToSyncingItems(String cubeDirectoryId) {
    // get the tree item with its userobject, return the userobects children
    CubeDirectoryTreeItem childItem = parent.getDirectoryRootItem();

    return buildListOfItemChildren(childItem);
  }

  /**
   * Selects the item's node on the DirectoryTab.
   */
  protected void showDirectoryDocumentData(CubeDirectory directory, CubeDirectoryTreeItem cubeDirectoryTreeItem, boolean doubleClick,
      InformationTransferObject informationTransferObject) {
    this.parent.selectNode(cubeDirectoryTreeItem.getCubeDirectoryNode(), false, informationTransferObject);
  }

  /**
   * Selects the given node on the DirectoryTab, or the item's node if the given one is no CubeDirectoryNode.
   */
  @Override
  protected void showDirectoryDocumentData(CubeDirectory directory, CubeDirectoryTreeItem cubeDirectoryTreeItem, boolean activateTabInsteadOfTree,
      InformationTransferObject informationTransferObject, TreeNode directoryNode) {
    CubeDirectoryNode node = cubeDirectoryTreeItem.getCubeDirectoryNode();
    // Falls back to the item's own node when the given node is null or of another type.
    if (directoryNode != null && directoryNode instanceof CubeDirectoryNode) {
      node = (CubeDirectoryNode) directoryNode;
    }
    this.parent.selectNode(node, false, informationTransferObject);
  }

  /**
   * Only root nodes of the private or public directory have a zone; every other item yields null.
   */
  @Override
  protected CubeDirectory.DirectoryType getNodeZoneImpl(TreeItem selectedItem) {
    if (selectedItem.getUserObject() instanceof CubeDirectoriesNode) {
      CubeDirectoriesNode node = (CubeDirectoriesNode) selectedItem.getUserObject();

      if (node.isPrivateDirectoryRootNode()) {
        return CubeDirectory.DirectoryType.PRIVATE;
      }
      else if (node.isPublicDirectoryRootNode()) {
        return CubeDirectory.DirectoryType.PUBLIC;
      }
      else {
        return null;
      }
    }
    else {
      return null;
    }
  }

}
