/*
 * Holds the string ids of the multi-value edit context menu entries, which ICubeRibbonElement
 * inherits.
 */
package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Multi Value Edit Context Menu.
 */
public interface ICubeMultiValueEditContextMenuElements {

    String MULTI_VALUE_EDIT_CONTEXTMENU_ADD = "multiValueEditContextmenuAdd";

    String MULTI_VALUE_EDIT_CONTEXTMENU_EDIT = "multiValueEditContextmenuEdit";
    
    String MULTI_VALUE_EDIT_CONTEXTMENU_DELETE = "multiValueEditContextmenuDelete";

    /**
     * The move up and move down ids differ only in their last word, so keep both values distinct
     * when changing either.
     */
    String MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_UP = "multiValueEditContextmenuMoveUp";

    String MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_DOWN = "multiValueEditContextmenuMoveDown";
        
}
