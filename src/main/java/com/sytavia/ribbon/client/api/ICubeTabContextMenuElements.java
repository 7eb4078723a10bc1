package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Tab Context Menu.
 */
public interface ICubeTabContextMenuElements {
    
    /**
     * Closing other tabs, all tabs and one tab are three separate ids; the single-tab value is all
     * lower case.
     */
    String CLOSE_OTHER_TABS_BUTTON = "closeOtherTabs";
    
    String CLOSE_ALL_TABS_BUTTON = "closeAllTabs";

    String CLOSE_TAB_BUTTON = "closetab";
}
