package com.sytavia.cube.client.ui.tree.treeadapter;

/**
 * Indicates the tree rendering mode for tree adapter. It may be either { @link
 * #GWT_TREE gwt-tree mode } is rendered as { @link Tree } instance or { @link
 * #INFINITE_TREE infinite tree mode }, using the { @link InfiniteTreeImpl }
 * instance to render tree.
 */
public enum TreeRenderingMode {
  /** Gwt tree rendering mode. */
  GWT_TREE,
  /** Infinite tree mode. */
  INFINITE_TREE;
}
