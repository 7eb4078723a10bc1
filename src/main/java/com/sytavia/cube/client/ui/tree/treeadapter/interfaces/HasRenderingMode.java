package com.sytavia.cube.client.ui.tree.treeadapter.interfaces;

import com.sytavia.cube.client.ui.tree.treeadapter.TreeRenderingMode;

/**
 * Should be implemented by tree adapters to indicate the rendering mode.
 */
public interface HasRenderingMode {
  /**
   * Returns the { @link TreeRenderingMode } of the tree. This should be used
   * to determine whether the tree should be handled or as an infinite tree (see
   * { @link InfiniteTreeImpl }) or as a gwt tree ( see { @link Tree }). By
   * default infinite tree mode is not applied.
   * 
   * @return the { @link TreeRenderingMode } of the tree
   */
  default TreeRenderingMode getRenderingMode() {
    // Implementers must override this to enable infinite tree mode; TreeItemAdapter treats any
    // value other than GWT_TREE as non-gwt rendering.
    return TreeRenderingMode.GWT_TREE;
  }
}
