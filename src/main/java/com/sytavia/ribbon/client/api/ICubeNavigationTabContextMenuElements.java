package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Navigation Tab Context Menu.
 */
public interface ICubeNavigationTabContextMenuElements {

    /**
     * The three ids select where a navigation target opens: the same tab, a new tab or a new
     * dashboard tab.
     */
    String OPEN_IN_SAME_TAB  = "openInSameTab";
    
    String OPEN_IN_NEW_TAB = "openInNewTab";

    String OPEN_IN_NEW_DASHBOARD_TAB = "openInNewDashboardTab";
}
