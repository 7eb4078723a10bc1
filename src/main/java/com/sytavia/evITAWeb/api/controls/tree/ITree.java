package com.sytavia.evITAWeb.api.controls.tree;

import com.sytavia.evITAWeb.api.controls.IMultiStringValueControl;

/**
 * Scripting API view of the tree.
 */
public interface ITree extends IMultiStringValueControl {

}
