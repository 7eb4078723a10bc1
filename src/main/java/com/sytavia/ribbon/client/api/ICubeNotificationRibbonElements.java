/*
 * Holds string ids for the notification ribbon's buttons, tab and groups.
 * ICubeRecordRibbonElements extends it, and ICubeRibbonElement inherits it both directly and
 * through that interface, which Java allows because both paths reach the same fields.
 */
package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Notification Ribbon.
 */
public interface ICubeNotificationRibbonElements {
        
    String SAVE_NOTIFICATION_BUTTON = "saveNotification";
    
    String CREATE_NOTIFICATION_BUTTON = "createNotification";
    
    String DELETE_NOTIFICATION_BUTTON = "deleteNotification";

    String SHOW_NOTIFICATION_EXPAND_DETAILS = "showExpandDetails";
    
    String CREATE_SEARCH_NOTIFICATION_BUTTON = "addSearchNotification";
    
    String CREATE_WORKBASKET_NOTIFICATION_BUTTON = "addWorkbasketNotofication";
    
    String TAB_NOTIFICATIONS = "tabNotifications";

    /**
     * This value and the next differ only by a trailing s.
     */
    String RBN_GROUP_NOTIFICATION = "rbnGroupNotification";

    String RBN_GROUP_NOTIFICATIONS = "rbnGroupNotifications";

    String RBN_GROUP_NOTIFICATION_SEARCH = "rbnGroupNotificationSearch";
}
