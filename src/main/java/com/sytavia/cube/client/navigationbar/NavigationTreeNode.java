package com.sytavia.cube.client.navigationbar;

import com.sytavia.cube.client.objects.MaskObject;
import com.sytavia.cube.client.ui.tree.TreeNode;

/**
 * Class NavigationTreeNode is for grouping the tree nodes and edit function of the items. 
 */
public class NavigationTreeNode extends TreeNode {

  private static final long serialVersionUID = 1649179071014381355L;
  /**
   * Holds the mask object used when the item is edited.
   */
  private MaskObject itemObject = null;  

  /**
   * Returns the current Object 
   * @return The Object
   */
  public Object getItemObject() {
    // Typed as Object although only a MaskObject can be set.
    return itemObject;
  }
     
  /** 
   * set the Object for access of EditMode
   * 
   */
  public void setItemObject( MaskObject object) {
    itemObject = object;
  }
 
}
