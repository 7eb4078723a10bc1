package com.sytavia.evITAWeb.api.navigation.menu.contextmenu;

import com.sytavia.evITAWeb.api.navigation.menu.IMenuElements;

/**
 * Scripting API view of the context menu elements.
 */
public interface IContextMenuElements extends IMenuElements {

}
