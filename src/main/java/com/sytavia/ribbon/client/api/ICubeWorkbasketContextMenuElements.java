package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Workbasket Context Menu.
 */

public interface ICubeWorkbasketContextMenuElements {
    
    /**
     * The sharing, absence and subscription ids here belong to the workbasket context menu and
     * differ from the portlet workbasket ids.
     */
    String SHARE_WORKBASKET_BUTTON = "shareWb";
    
    String MANAGE_ABSENCE_BUTTON = "manageAbsence";
    
    String WORKBASKET_NOTIFICATION_MANAGE_BUTTON = "wbSubscriptionManage";

}
