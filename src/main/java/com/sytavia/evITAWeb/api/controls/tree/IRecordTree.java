package com.sytavia.evITAWeb.api.controls.tree;

/**
 * Scripting API view of the record tree.
 */
public interface IRecordTree extends ITree {

}
