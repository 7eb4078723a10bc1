package com.sytavia.ribbon.client.api;

/**
 * Interface with constants used by the Cube Record Ribbon.
 */
public interface ICubeRecordRibbonElements extends ICubeNotificationRibbonElements {
    
    /**
     * ID of the <b>Lock Record</b> button.
     */
    String LOCK_RECORD_BUTTON = "lockrecordID_FolderLockUnlock";
    
    /**
     * ID of the <b>Folder Rights</b> button.
     */
    String FOLDER_RIGHTS_BUTTON = "ID_FolderEditRights";
    
    /**
     * ID of the <b>Add Column</b> button.
     */
    String ADD_COLUMN_BUTTON = "addColumn";
    
    /**
     * ID of the <b>Add Row</b> button.
     */
    String ADD_ROW_BUTTON = "ID_FolderAddNoLink";
    
    /**
     * ID of the <b>Delete Row</b> button.
     */
    String DELETE_ROW_BUTTON = "deleteRow";
    
    /**
     * ID of the <b>Add Node</b> button.
     */
    String ADD_NODE_BUTTON = "ID_FolderAddNode";
    
    /**
     * ID of the <b>Send Mail Reference</b> button.
     */
    String SEND_RECORD_MAIL_REFERENZ_BUTTON = "sendRecordMailReferenz";

    /**
     * ID of the <b>Copy Reference</b> button.
     */
    String COPY_RECORD_REFERENCE_BUTTON = "copyRecordReference";
    
    /**
     * ID of the <b>Hide Empty Nodes</b> button.
     */
    String HIDE_EMPTY_NODES_BUTTON = "hideEmptyNodes";
        
    /**
     * ID of the <b>Remove Node</b> button.
     */
    String REMOVE_NODE_BUTTON = "ID_FolderDeleteNode";

    /**
     * ID of the <b>Show All Nodes</b> button.
     */
    String SHOW_ALL_NODES_BUTTON = "showAllNodes";
    
    /**
     * ID of the <b>Register Rights</b> button.
     */
    String REGISTER_RIGHTS_BUTTON = "registerRights";  
    
    /**
     * ID of the <b>Register Rights Instance</b> button.
     */
    String REGISTER_INSTANCE_RIGHTS_BUTTON = "registerInstanceRights";
    
    /**
     * ID of the <b>Register Default Rights</b> button.
     */
    String REGISTER_DEFAULT_RIGHTS_BUTTON = "registerDefaultRights";
    
    /**
     * Unlike its neighbours this id has no doc comment; the value shows it adds a register to the
     * record dashboard. TAB_TASK_PROPERTIES below shares the value "tabRecordProperties" with
     * TAB_RECORD_PROPERTIES, so a lookup by id cannot tell the two apart. ICubeRibbonElement
     * inherits these constants together with those of many other interfaces, so an id that repeats
     * a value from another interface makes an id match ambiguous, and reusing a constant name
     * across interfaces makes the inherited field reference ambiguous at compile time. The ids
     * here mix an "ID_Folder" prefix with plain camel-case names; a value has to be kept exactly,
     * since the string is what is compared, not the constant name.
     */
    String ADD_REGISTER_TO_RECORD_DASHBOARD = "ID_AddRegisterToRecordDashboard";
    
    /**
     * ID of the <b>Add Document Reference</b> button.
     */
    String ADD_DOCUMENT_REFERENCE_BUTTON = "ID_FolderAddDocument";  
    
    /**
     * ID of the <b>Add Folder Reference</b> button.
     */
    String ADD_FOLDER_REFERENCE_BUTTON = "ID_FolderAddFolder";
    
    /**
     * ID of the <b>Add Process Reference</b> button.
     */
    String ADD_PROCESS_REFERENCE_BUTTON = "ID_FolderAddProcess";
    
    /**
     * ID of the <b>Delete Url</b> button.
     */
    String DELETE_URL_BUTTON = "ID_FolderRemoveURL";

    /**
     * ID of the <b>Add Url</b> button.
     */
    String ADD_URL_BUTTON = "ID_FolderAddURL";
    
    /**
     * ID of the <b>Delete Process Reference</b> button.
     */
    String DELETE_PROCESS_REFERENCE_BUTTON = "ID_FolderRemoveProcess";

    /**
     * ID of the <b>Rename Node</b> button.
     */
    String RENAME_NODE_BUTTON = "renameNode";

    /**
     * ID of the <b>Refresh Folder</b> button.
     */
    String REFRESH_FOLDER_BUTTON = "refreshFolder";
    
    /**
     * ID of the <b>Move Node</b> button.
     */
    String MOVE_NODE = "moveNode";  
    
    /**
     * ID of the <b>Move Node Element</b> button.
     */
    String MOVE_NODE_ELEMENT = "moveNodeElement";  
    
    /**
     * ID of the <b>Show Node Elements</b> button.
     */
    String SHOW_NODE_ELEMENTS = "showNodeElements";  
    
    /**
     * ID of the <b>Record</b> tab.
     */
    String TAB_RECORD = "tabRecord";    
    
    /**
     * ID of the inner <b>Record</b> tab.
     */
    String TAB_RECORD_INNER = "tabRecordInner";    
    
    /**
     * ID of the <b>Record Ribbon</b>.
     */
    String RBN_RECORD = "rbnRecord"; 

    /**
     * ID of the <b>Cover</b> panel.
     */
    String TAB_RECORD_COVER = "tabRecordCover";
    
    /**
     * ID of the <b>Properties</b> panel.
     */
    String TAB_RECORD_PROPERTIES = "tabRecordProperties";
    
    /**
     * ID of the <b>ActiveX Control</b> panel.
     */
    String TAB_RECORD_ACTIVEX = "tabRecordActivex";
    
    /**
     * ID of the <b>Attributes List</b> panel.
     */
    String TAB_RECORD_ATTRIBUTE_LIST = "tabRecordAttributeList";
    
    /**
     * ID of the <b>Workitems List</b> panel.
     */
    String TAB_RECORD_WORKITEM_LIST = "tabRecordWorkitemList";
    
    /**
     * ID of the <b>Url</b> panel.
     */
    String TAB_RECORD_URL_LIST = "tabRecordUrlList";
    
    /**
     * ID of the <b>Folder</b> group.
     */
    String RBN_GROUP_FOLDER = "rbnGroupFolder"; 
    
    /**
     * ID of the <b>Node</b> group.
     */
    String RBN_GROUP_FOLDER_NODE = "rbnGroupFolderNode"; 
    
    /**
     * ID of the <b>Attributes</b> group.
     */
    String RBN_GROUP_FOLDER_ATTRIBUTES = "rbnGroupFolderAttributes"; 
    
    /**
     * ID of the <b>Properties</b> tab.
     */
    String TAB_TASK_PROPERTIES = "tabRecordProperties";
    
    /**
     * ID of the <b>Update Rights</b> button.
     */
    String UPDATE_FOLDER_RIGHT = "updateFolderRight";
    
    /**
     * ID of the <b>Select Archive Class</b> button.
     */
    String SELECT_RECORD_ARCHIVE_CLASS = "selectRecordArchiveClass";
    
    /**
     * ID of the <b>Register</b> dropdown.
     */
    String REGISTER_DROPDOWN = "registerDropdown";

    /**
     * ID of the <b>Attribute</b> dropdown.
     */
    String ATTRIBUTE_DROPDOWN = "attributeDropdown";
      
    /**
     * ID for Favorites Group in the record ribbon.
     */
    String FAVORITES_GROUP_IN_RECORD_RIBBON = "favoritesGroupInRecordRibbon";
    
    /**
     * ID for Favorites DropDown Button in the record ribbon.
     */
    String FAVORITES_DROPDOWN_BUTTON_IN_RECORD = "favoritesDropDownInRecordRibbon";

    /**
     * ID for Favorites Add Button in the record ribbon.
     */
    String ADD_RECORD_TO_FAVORITES = "addRecordToFavorites";
    
    /**
     * ID for Favorites Remove Button in the record ribbon.
     */
    String REMOVE_RECORD_FROM_FAVORITES = "removeRecordFromFavorites";
    
    /**
     * ID for Favorites Rename Button in the record ribbon.
     */
    String RENAME_FAVORITE_RECORD = "renameFavoriteRecord";
}
