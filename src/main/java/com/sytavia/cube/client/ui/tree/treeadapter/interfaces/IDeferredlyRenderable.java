package com.sytavia.cube.client.ui.tree.treeadapter.interfaces;

/**
 * This interface may be implemented in order to indicate deferred rendering for
 * a widget via { @link TreeAdapter adapter } tree, in order to support infinite
 * tree mode.
 */
public interface IDeferredlyRenderable {
   
   /**
    * Hook for building the render widget later; TreeItemAdapter implements it as a no-op.
    */
   void initRenderWidget();
}
