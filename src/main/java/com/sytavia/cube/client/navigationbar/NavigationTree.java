package com.sytavia.cube.client.navigationbar;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;

public class NavigationTree extends ClassicTree {

  public NavigationTree() {
    super();
    // Takes the expand depth from user preferences at construction.
    applyExpandLevelFromUserPreferences(this);
  }
  
  @Override
  protected BasicTreeItem generateTreeItem(TreeNode node){
    BasicTreeItem item = super.generateTreeItem(node);    
    // Every item can be dragged and shows the compact drag display.
    item.setCanBeDraged(true);
    item.setDragDisplayMode(DragControler.DragDisplayMode.SHOW_COMPACT);
    return item;
  }

  /**
   * applies the user preference for default expand level for navigation entries
   * @param navigationTree
   *          the navigation tree to set the expand level on
   * @return the max depth expand level the navigation tree will use
   */
  public static int applyExpandLevelFromUserPreferences(ClassicTree navigationTree) {
    int maxExpandLevel = MainEntryPoint.get().getCache().getUserPreferences(null).getMaxExpandNavigationEntries();
    navigationTree.setMaxDepthExpand(maxExpandLevel);
    // Returns what the tree holds after setting, which may differ from the preference.
    return navigationTree.getMaxDepthExpand();
  }

  @Override
  public TreeRenderingMode getRenderingMode() {
    return TreeRenderingMode.INFINITE_TREE;
  }

  @Override
  public boolean isInitializeInfiniteTreeOnLoad() {
    return false;
  }
  
}
