package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the category tree.
 */
public interface ICategoryTree extends IDBControl {

}
