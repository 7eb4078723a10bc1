/*
 * Holds the string ids of the grid header context menu entries as constants. ICubeRibbonElement
 * inherits them along with the other element interfaces, so code can name each entry through one
 * shared constant.
 */
package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Grid Header Context Menu.
 */
public interface ICubeGridHeaderContextMenuElements {

    /**
     * Interface fields are implicitly public, static and final, so each id is a compile-time
     * constant.
     */
    String GRID_CONTEXT_MENU_ADD_GROUP = "contextMenuAddGroup";

    String GRID_CONTEXT_MENU_REMOVE_GROUP = "contextMenuRemoveGroup";

    String GRID_CONTEXT_MENU_SORT_ASC = "contextMenuSortASC";

    String GRID_CONTEXT_MENU_SORT_DESC = "contextMenuSortDESC";

    String GRID_CONTEXT_MENU_SORT_REMOVE = "contextMenuSortRemove";
        
    String GRID_CONTEXT_MENU_EXPAND_ALL = "contextMenuExpandAll";

    String GRID_CONTEXT_MENU_COLLAPSE_ALL = "contextMenuCollapseAll";
    
    String GRID_CONTEXT_MENU_MODE_OPTION = "contextMenuModeOption";
    
    /**
     * The four view-mode ids below share the contextMenuMode prefix with the mode option id above.
     */
    String GRID_CONTEXT_MENU_MODE_DEFAULT_VIEW = "contextMenuModeDefaultView";

    String GRID_CONTEXT_MENU_MODE_TREE_VIEW = "contextMenuModeTreeView";

    String GRID_CONTEXT_MENU_MODE_THUMBNAIL_VIEW = "contextMenuModeThumbnailView";

    String GRID_CONTEXT_MENU_MODE_CARD_VIEW = "contextMenuModeCardView";
    
    /**
     * Values from here through the preview ids lack the contextMenu prefix, so no match on that
     * prefix picks out these entries.
     */
    String GRID_CONTEXT_MENU_LAYOUT_OPTION = "layoutDropDown";
    
    String GRID_CONTEXT_MENU_SAVE_LAYOUT_BUTTON = "saveLayout";
        
    String GRID_CONTEXT_MENU_DELETE_LAYOUT_BUTTON = "deleteLayout";
        
    String GRID_CONTEXT_MENU_CHANGE_COLUMNS = "contextMenuChangeColumns";
    
    String GRID_CONTEXT_MENU_SHOW_USER_ICON = "showPicture";

    String GRID_CONTEXT_MENU_SHOW_ADDITIONAL_INFORMATIONS = "showAdditionalInformations";
    
    String GRID_CONTEXT_MENU_SHOW_HOTSPOT = "showHotspot";
    
    String GRID_CONTEXT_MENU_PREVIEW_OPTION = "previewDropDown";

    String GRID_CONTEXT_MENU_PREVIEW_DOCUMENT = "previewDocument";

    String GRID_CONTEXT_MENU_PREVIEW_METADATA = "previewMetadata";

    String GRID_CONTEXT_MENU_PREVIEW_FEEDS = "previewFeeds";

    String GRID_CONTEXT_MENU_PREVIEW_ORIENTATION = "previewOrientation";

    /**
     * This is the only value here that ends in an underscore.
     */
    String GRID_CONTEXT_MENU_RESULTLIST_ALTERNATIVE = "contextMenuResultlistAlternative_";

    String GRID_CONTEXT_MENU_TURN_OFF_PREVIEW = "turnOffPreview";
}
