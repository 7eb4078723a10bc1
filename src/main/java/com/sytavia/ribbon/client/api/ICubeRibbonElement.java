package com.sytavia.ribbon.client.api;

import com.sytavia.additionalelements.client.ICubeAdditionalElementsRibbonElements;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Set;

/**
 * Interface with constants used by the Cube Ribbon and the properties of a ribbon element.
 */
public interface ICubeRibbonElement extends IsCubeSerializable, 
        ICubeDmsSearchRibbonElements, 
        ICubeDocumentListRibbonElements, 
        ICubeWorkflowElements,
        ICubeFilingRibbonElements,
        ICubeDocumentRibbonElements, 
        ICubeRecordRibbonElements, 
        ICubeTabContextMenuElements, 
        ICubeNavigationTabContextMenuElements, 
        ICubeWorkbasketContextMenuElements, 
        ICubePortletWorkbasetContextMenuElements,
        ICubeNotificationRibbonElements, 
        ICubeDirectoryElements,
        ICubeAdditionalElementsRibbonElements,
        ICubeMultiValueEditContextMenuElements,
        ICubeGridHeaderContextMenuElements {

    /**
     * The enum for the different areas within the Cube where an additional Button can be displayed. 
     */
    public enum CubeMenuElementLocation implements IsCubeSerializable {
        /**
         * The button will be displayed in all views
         */
        ALL, 
        /**
         * The button will be displayed in the DMS results view
         */
        DMS_RESULT, 
        /**
         * The button will be displayed in the DMS search view
         */
        DMS_SEARCH, 
        /**
         * The button will be displayed in the Favorites view
         */
        FAVORITES, 
        /**
         * The button will be displayed in the Filing view
         */
        FILING, 
        /**
         * The button will be displayed in the Keychange view
         */
        KEYCHANGE, 
        /**
         * The button will be displayed in the Workbasket settings
         */
        WORKBASKET_SETTINGS, 
        /**
         * The button will be displayed in the Workflow search view
         */
        WORKFLOW_SEARCH, 
        /**
         * The button will be displayed in the Workbasket view
         */
        WORKBASKET, 
        /**
         * The button will be displayed in the Workitem view
         */
        WORKITEM, 
        /**
         * The button will be displayed in the Record view
         */
        RECORD, 
        /**
         * The button will be displayed in the Document view
         */
        DOCUMENT, 
        /**
         * The button will be displayed in the Directory view
         */
        DIRECTORY,
        /**
         * The button will be displayed in the Notification Search view
         */              
        NOTIFICATION_SEARCH,
        /**
         * The button will be displayed in the Change Document Class dialog
         */              
        CHANGE_DOC_CLASS,
        /**
         * The button will be displayed in the Task view
         */
        TASK,
        /**
         * The button will be displayed in the Task Refinement Dialog
         */
        TASK_REFINEMENT,
        /**
         * The button will be displayed in the Replace-Content Dialog
         */
        REPLACE_CONTENT,
        /**
         * The button will be displayed in the Aggregation tab
         */
        AGGREGATION,
        /**
         * The button will be displayed on the home tab in homepage
         */
        HOMEPAGE,
        /**
         * The button will be displayed on the Dashboard tab
         */
        DASHBOARD,
        /**
         * The button will be displayed on the Reporting tab
         */
        REPORTING,
        /**
         * The button will be displayed on the Subtasks tab in task details in the workitem
         */
        SUBTASKS,
        /**
         * The button will be displayed at the KC_CHECKIN value editor in keylist for workflow elements
         */
        KEYCHANGE_CHECKIN,
    }
    
    /**
     * ID of the <b>Other Functions</b> button.
     */
    String OTHER_FUNCTIONS_BUTTON = "otherFunctions";
    
    /**
     * ID of the <b>RetentionDropdown</b> button.
     */
    String RETENTION_DROPDOWN_BUTTON = "retentionDropDown";
    
    /**
     * ID for Settings Button.
     */
    String SETTINGS_BUTTON = "Settings";
    
    /**
     * ID for Filter Settings Button.
     */
    String FILTER_SETTINGS_BUTTON = "FilterSettings";
    
    /**
     * ID for Save Button.
     */
    String SAVE_BUTTON = "Save";
    
    /**
     * ID of the <b>Document Rights</b> button.
     */
    String DOCUMENT_RIGHTS_BUTTON = "ID_EditDocumentRights";
    
    /**
     * ID of the <b>Logout</b> button.
     */
    String LOGOUT_BUTTON = "ID_Logout";
    
    /**
     * ID for Portlet Save Button.
     */
    String PORTLET_SAVE_ADMIN_BUTTON = "portletSaveAdmin";
    
    /**
     * ID for Portlet Reload Button.
     */
    String PORTLET_RELOADE_ADMIN_BUTTON = "portletReloadAdmin";
    
    
    /**
     * ID of the <b>Search Mask</b> button.
     */
    String SEARCHMASK_BUTTON = "searchMask";
    
    /**
     * ID of the <b>Filing Environment</b> button, which shares the id of the search mask button.
     */
    String FILING_ENVIRONMENT_BUTTON = "searchMask";
    
    /**
     * ID of the <b>Workbasket</b> button.
     */
    String WORKBASKET_BUTTON = "workbasket";
    
    /**
     * ID of the <b>Notifications</b> button.
     */
    String NOTIFICATIONS_BUTTON = "notifications";
    
    /**
     * ID of the <b>Unknown</b> button.
     */
    String UNKNOWN = "unknown";

    /**
     * ID for Undo Checkout Button.
     */
    String UNDO_CHECKOUT_BUTTON = "sundocheckout";

    /**
     * ID for Revoke Checkout Button.
     */
    String REVOKE_CHECKOUT_BUTTON = "revokeCheckOut";

    /**
     * ID for Rename Favorite Button.
     */
    String RENAME_FAVORTIE_BUTTON = "renameFavorite";

    /**
     * ID for Favorite as Autostart Button.
     */
    String SET_FAVORITE_AS_AUTOSTART_BUTTON = "setFavoriteAsAutoStart";

    /**
     * ID for Remove Favorite as Autostart Button.
     */
    String REMOVE_FAVORITE_AS_AUTOSTART_BUTTON = "removeFavoriteAsAutoStart";

    /**
     * ID for Delete Favorite Button.
     */
    String DELETE_FAVORITE_BUTTON = "deleteFavorite";

    /**
     * ID for Result Counter Button.
     */
    String RESULTCOUNTER_BUTTON = "resultCounter";

    /**
     * ID for Audit Trail Tab.
     */
    String TAB_AUDIT_TRAIL = "tabAuditTrail";

    /**
     * ID for Show RSS Feed Button.
     */
    String VIEW_RSS_FEED_BUTTON = "showRSSFeed";
    
    /**
     * ID for Administration Group.
     */
    String RBN_GROUP_ADMINISTRATION = "rbnGroupTaskAdmin";    

    /**
     * ID for Output Group.
     */
    String RBN_GROUP_OUTPUT = "rbnGroupOutput";    
    
    /**
     * ID for Grid Layout Group.
     */
    String RBN_GROUP_GRID_LAYOUT = "rbnGroupGridLayout";    

    /**
     * ID for Cross Referenced DropDown Button.
     */
    String CROSSREFERENCED_DROPDOWN_BUTTON = "rbnCrossReferencedDropDown";

    /**
     * ID for save My Projects Button.
     */
    String SAVE_MYPROJECTS_BUTTON = "saveMyProjects";
    
    /**
     * ID of the <b>FilterRuleTypesManagement</b> button.
     */
    String FILTER_RULE_TYPES_MANAGEMENT = "filterruleTypesManagement";
    
    /**
     * ID of the <b>FilterRuleManagement</b> button.
     */
    String FILTER_RULE_MANAGEMENT = "filterRuleManagement";
    
    /**
     * ID of the <b>TemporarySharing</b> button.
     */
    String TEMPORARY_SHARING = "TemporarySharing";
    
    /**
     * ID of the <b>Sharing</b> button.
     */
    String SHARING = "Sharing";
    
    /**
     * ID for useCompactRibbon Button.
     */
    String USE_COMPACT_RIBBON_BUTTON = "useCompactRibbon";

    /**
     * ID for Use Quick Access Button.
     */
    String USE_QUICK_ACCESS_BUTTON = "useQuickAccess";

    /**
     * ID for Open Dropdown Button.
     */
    String OPEN_DROPDOWN = "openDropdown";

    /**
     * ID for Edit Dropdown Button.
     */
    String EDIT_DROPDOWN = "editDropdown";

    /**
     * ID for Export Dropdown Button.
     */
    String EXPORT_DROPDOWN = "exportDropdown";

    /**
     * ID for Resultlist Dropdown Button.
     */
    String RESULTLIST_DROPDOWN = "resultListDropdown";

    /**
     * ID for Delete Dropdown Button.
     */
    String DELETE_DROPDOWN = "deleteDropdown";
    
    /**
     * ID of the <b>Display Separately</b> button.
     */
    String OPEN_BUTTON = "displaySeparatly";
    
    
    /**
     * ID of the <b>Open Exclusive</b> button.
     */
    String OPEN_EXCLUSIVE_BUTTON = "ID_FolderShowLocked";
    
    /**
     * ID of the <b>Screen Position Top</b> button.
     */
    String SCREEN_POSITION_TOP = "screenPositionTop";
    /**
     * ID of the <b>Screen Position Right</b> button.
     */
    String SCREEN_POSITION_RIGHT = "screenPositionRight";    
    /**
     * ID of the <b>Screen Position Bottom</b> button.
     */
    String SCREEN_POSITION_BOTTOM = "screenPositionBottom";    
    /**
     * ID of the <b>Screen Position Left</b> button.
     */
    String SCREEN_POSITION_LEFT = "screenPositionLeft";    
    /**
     * ID of the <b>Screen Position Default</b> button.
     */
    String SCREEN_POSITION_DEFAULT = "screenPositionDefault";

    /**
     * ID of the <b>Remove Reference</b> button in refinement-dialog.
     */
    String REMOVE_REFERENCE_BUTTON = "ID_RemoveReference";
    
    /**
     * ID for Favorites Group in the basic ribbon.
     */
    String FAVORITES_GROUP_IN_BASIC_RIBBON = "favoritesGroupInBasicRibbon";
    
    /**
     * ID for Favorites DropDown Button in the basic ribbon.
     */
    String FAVORITES_DROPDOWN_BUTTON_IN_BASIC_RIBBON = "favoritesDropDownInBasicRibbon";

    /**
     * ID for Favorites Add Button in the basic ribbon.
     */   
    String ADD_INFO_OBJECT_TO_FAVORITES_BASIC_RIBBON = "addInfoObjectToFavorites_BasicRibbon";
    
    /**
     * ID for Favorites Remove Button in the basic ribbon.
     */
    String REMOVE_INFO_OBJECT_FROM_FAVORITES_BASIC_RIBBON = "removeInfoObjectFromFavorites_BasicRibbon";
    
    /**
     * ID for Favorites Rename Button in the basic ribbon.
     */
    String RENAME_FAVORITE_INFO_OBJECT_BASIC_RIBBON = "renameFavoriteInfoObject_BasicRibbon";
    
    /**
     * ID for the Add Result List to Favorites Button in the basic ribbon.
     */
    String ADD_RESULTLIST_TO_FAVORITES_BASIC_RIBBON = "addResultListToFavorites_BasicRibbon";

    /**
     * Set the <i>visible</i>-state of the ribbon-button.
     * @param visible <code>true</code> to make the button visible.
     */
    void setVisible(final boolean visible);

    /**
     * Returns the state of the <i>visible</i>-property.
     * @return <code>true</code> if the button should be visible.<br>
     *         <code>false</code> if the button should not be visible.
     */
    boolean isVisible();

    /**
     * Returns whether the <i>visible</i>-state was set by scripting.
     */
    boolean isVisibleStateSetByScripting();
    /**
     * Set the <i>enabled</i>-state of the ribbon-button. A button that is set to
     * <i>disabled</i> is not clickable.
     * @param enabled <code>true</code> to make the button enabled.
     */
    void setEnabled(final boolean enabled);

    /**
     * Returns the state of the <i>enabled</i>-property.
     * @return <code>true</code> if the button should be enabled<br>
     *         <code>false</code> if the button should be disabled.
     */
    boolean isEnabled();

    /**
     * Returns whether the <i>enabled</i>-state was set by scripting.
     */
    boolean isEnabledStateSetByScripting();
    
    /**
     * Set the text of the ribbon-button.
     * @param text The text (label) for the button.
     */
    void setText(final String text);

    /**
     * Returns the text for the button.
     * @return The text (label) of the button.
     */
    String getText();

    /**
     * Returns the unique id of the button.
     * @return The unique button-id.
     */
    String getId();

    /**
     * Use this method to set an alternate tooltip for the ribbon-button.
     * @param tooltip The tooltip for the button.
     */
    void setTooltip(final String tooltip);

    /**
     * Returns the tooltip.
     * @return The tooltip of the button.
     */
    String getTooltip();

    /**
     * Method to return all menu locations set for this Ribbon Element.
     * @return A set of menu locations set for this Ribbon Element.
     */
    Set<CubeMenuElementLocation> getMenuElementLocations();

    /**
     * If this method returns a CustomIcon this will be used to display an icon on the Ribbon Element.
     * @return Returns a CustomIcon that is to be used to display an icon on the Ribbon Element.
     */
    CustomIcon getCustomIcon();

    /**
     * This method sets the CustomIcon that will be used to display an icon on the Ribbon Element.
     * @param customIcon The CustomIcon to be used to display on the Ribbon Element.
     */
    void setCustomIcon(final CustomIcon customIcon);
}
