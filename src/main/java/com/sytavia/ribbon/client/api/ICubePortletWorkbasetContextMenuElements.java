package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Portlet Workbasket Context Menu.
 */

public interface ICubePortletWorkbasetContextMenuElements {
    
    /**
     * These ids name the two link-opening entries of the portlet workbasket context menu.
     */
    String OPEN_PORTLET_IECM_LINK = "openPortletIECM";
    
    String OPEN_PORTLET_LINK = "openPortletLink";    

}
