package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

// Localizable GUI resource IDs, each with its key and default string value.
public interface GUIResourceIDs extends Constants
{

 @Key("TASK_REMINDER_DLG")
 @DefaultStringValue("TaskReminderDlg")
 String TASK_REMINDER_DLG();

 @Key("TASK_RESTART_PROCESS_DLG")
 @DefaultStringValue("TaskRestartProcessDlg")
 String TASK_RESTART_PROCESS_DLG();

 @Key("TASK_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesAddToFavoritesButton")
 String TASK_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesDropDownButton")
 String TASK_RIBBON_FAVORITES_DROPDOWN_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesRemoveFromFavoritesButton")
 String TASK_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON();

 @Key("TASK_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON")
 @DefaultStringValue("TaskRibbonFavoritesRenameFavoriteButton")
 String TASK_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON();

 @Key("TASK_SEND_CC_RECEIVER")
 @DefaultStringValue("TaskSendCcReceiver")
 String TASK_SEND_CC_RECEIVER();

 @Key("TASK_SEND_TO_RECEIVER")
 @DefaultStringValue("TaskSendToReceiver")
 String TASK_SEND_TO_RECEIVER();

 /**
  * The key and the default text do not follow the same naming here. The key ends in RECEIVER but
  * the default reads TaskDefineReceiver, so searching for one will not find the other.
  */
 @Key("TASK_STARTUP_RECEIVER")
 @DefaultStringValue("TaskDefineReceiver")
 String TASK_STARTUP_RECEIVER();

 @Key("TASK_STARTUP_RECEIVER_DLG")
 @DefaultStringValue("TaskStartUpReceiverDlg")
 String TASK_STARTUP_RECEIVER_DLG();

 @Key("TASK_START_CC_DLG")
 @DefaultStringValue("TaskStartCCDlg")
 String TASK_START_CC_DLG();

 @Key("TASK_SUBJECT_FIELD")
 @DefaultStringValue("TaskSubjectField")
 String TASK_SUBJECT_FIELD();

 /**
  * These three defaults start with a lowercase letter, unlike the Task entries above. A lookup
  * that compares them case-sensitively must use the exact casing shown.
  */
 @Key("TASK_WB_ABSENCE")
 @DefaultStringValue("taskWbAbsence")
 String TASK_WB_ABSENCE();

 @Key("TASK_WB_DELEGATE_ACTIVE")
 @DefaultStringValue("taskWbDelegateActive")
 String TASK_WB_DELEGATE_ACTIVE();

 @Key("TASK_WB_DELEGATE_RECIPIENT")
 @DefaultStringValue("taskWbDelegateRecipient")
 String TASK_WB_DELEGATE_RECIPIENT();

 /**
  * This returns only the leading part, "Thumbnail", with no separator. Whatever is appended to it
  * directly follows the final "l".
  */
 @Key("THUMBNAIL_OVERVIEW_PREFIX")
 @DefaultStringValue("Thumbnail")
 String THUMBNAIL_OVERVIEW_PREFIX();

 @Key("TINYMCE_APPLY")
 @DefaultStringValue("TinyMce_Apply")
 String TINYMCE_APPLY();

 @Key("TINYMCE_APPLY_WITH_NEW_TASK")
 @DefaultStringValue("TinyMce_Apply_ApplyWithNewTask")
 String TINYMCE_APPLY_WITH_NEW_TASK();

 @Key("TINYMCE_REVOKE")
 @DefaultStringValue("TinyMce_Revoke")
 String TINYMCE_REVOKE();

 @Key("TINYMCE_TEXTAREA_BASE")
 @DefaultStringValue("TinyMce_TextareaBase")
 String TINYMCE_TEXTAREA_BASE();

 @Key("TOAST")
 @DefaultStringValue("Toast")
 String TOAST();

 /**
  * All TOOLBAR_ defaults share the HTML5Viewer_ prefix while their keys do not. A filter on that
  * prefix matches the default values, not the method names.
  */
 @Key("TOOLBAR_DELETE_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Delete_Annotation")
 String TOOLBAR_DELETE_ANNOTATION();

 @Key("TOOLBAR_DISPLAY_PDF_VIEWER_FULL_SIZED")
 @DefaultStringValue("HTML5Viewer_Display_Pdf_Viewer_Full_Sized")
 String TOOLBAR_DISPLAY_PDF_VIEWER_FULL_SIZED();

 @Key("TOOLBAR_DRAW_ARROW")
 @DefaultStringValue("HTML5Viewer_Draw_Arrow")
 String TOOLBAR_DRAW_ARROW();

 @Key("TOOLBAR_DRAW_FREEHANDLINE")
 @DefaultStringValue("HTML5Viewer_Draw_Freehandline")
 String TOOLBAR_DRAW_FREEHANDLINE();

 @Key("TOOLBAR_DRAW_HYPERLINK")
 @DefaultStringValue("HTML5Viewer_Draw_Hyperlink")
 String TOOLBAR_DRAW_HYPERLINK();

 @Key("TOOLBAR_DRAW_MARKER")
 @DefaultStringValue("HTML5Viewer_Draw_Marker")
 String TOOLBAR_DRAW_MARKER();

 @Key("TOOLBAR_DRAW_NOTE")
 @DefaultStringValue("HTML5Viewer_Draw_Note")
 String TOOLBAR_DRAW_NOTE();

 @Key("TOOLBAR_DRAW_RECTANGLE")
 @DefaultStringValue("HTML5Viewer_Draw_Rectangle")
 String TOOLBAR_DRAW_RECTANGLE();

 @Key("TOOLBAR_DRAW_STAMP")
 @DefaultStringValue("HTML5Viewer_Draw_Stamp")
 String TOOLBAR_DRAW_STAMP();

 @Key("TOOLBAR_DRAW_TEXT")
 @DefaultStringValue("HTML5Viewer_Draw_Text")
 String TOOLBAR_DRAW_TEXT();

 /**
  * The key and method keep the spelling PROPERIES, and the default ends in Text_Properties. Java
  * callers and property files must use the key exactly as written.
  */
 @Key("TOOLBAR_DRAW_TEXT_PROPERIES")
 @DefaultStringValue("HTML5Viewer_Text_Properties")
 String TOOLBAR_DRAW_TEXT_PROPERIES();

 @Key("TOOLBAR_FIRST_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_FirstPageButton")
 String TOOLBAR_FIRST_PAGE_BUTTON();

 @Key("TOOLBAR_HAND_BUTTON")
 @DefaultStringValue("HTML5Viewer_HandButton")
 String TOOLBAR_HAND_BUTTON();

 /**
  * The default spells "Andvertical" with a lowercase v. Any text compared against this value must
  * match that casing.
  */
 @Key("TOOLBAR_HORIZONTAL_AND_VERTICAL_BUTTON")
 @DefaultStringValue("HTML5Viewer_HorizontalAndverticalFitButton")
 String TOOLBAR_HORIZONTAL_AND_VERTICAL_BUTTON();

 @Key("TOOLBAR_HORIZONTAL_FIT_BUTTON")
 @DefaultStringValue("HTML5Viewer_HorizontalFitButton")
 String TOOLBAR_HORIZONTAL_FIT_BUTTON();

 @Key("TOOLBAR_LAST_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_LastPageButton")
 String TOOLBAR_LAST_PAGE_BUTTON();

 @Key("TOOLBAR_LEFT_ROTATION_BUTTON")
 @DefaultStringValue("HTML5Viewer_LeftRotationButton")
 String TOOLBAR_LEFT_ROTATION_BUTTON();

 @Key("TOOLBAR_NEXT_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_NextPageButton")
 String TOOLBAR_NEXT_PAGE_BUTTON();

 @Key("TOOLBAR_ONE_TO_ONE_BUTTON")
 @DefaultStringValue("HTML5Viewer_OneToOneButton")
 String TOOLBAR_ONE_TO_ONE_BUTTON();

 @Key("TOOLBAR_OVERLAY_MANAGEMENT")
 @DefaultStringValue("HTML5Viewer_Overlay_Management")
 String TOOLBAR_OVERLAY_MANAGEMENT();

 @Key("TOOLBAR_PAGE_BOX")
 @DefaultStringValue("HTML5Viewer_PageBox")
 String TOOLBAR_PAGE_BOX();

 @Key("TOOLBAR_PREV_PAGE_BUTTON")
 @DefaultStringValue("HTML5Viewer_PrevPageButton")
 String TOOLBAR_PREV_PAGE_BUTTON();

 @Key("TOOLBAR_RIGHT_ROTATION_BUTTON")
 @DefaultStringValue("HTML5Viewer_RightRotationButton")
 String TOOLBAR_RIGHT_ROTATION_BUTTON();

 @Key("TOOLBAR_SAVE_DOCUMENT")
 @DefaultStringValue("HTML5Viewer_Save_Document")
 String TOOLBAR_SAVE_DOCUMENT();

 @Key("TOOLBAR_SELECTIONZOOM_BUTTON")
 @DefaultStringValue("HTML5Viewer_SelectionZoomButton")
 String TOOLBAR_SELECTIONZOOM_BUTTON();

 @Key("TOOLBAR_SELECT_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Select_Annotation")
 String TOOLBAR_SELECT_ANNOTATION();

 @Key("TOOLBAR_SHOW_ANNOTATION")
 @DefaultStringValue("HTML5Viewer_Show_Annotation")
 String TOOLBAR_SHOW_ANNOTATION();

 @Key("TOOLBAR_SHOW_ANNOTATION_LIST")
 @DefaultStringValue("HTML5Viewer_Show_Annotation_List")
 String TOOLBAR_SHOW_ANNOTATION_LIST();

 @Key("TOOLBAR_SHOW_FIND_DLG")
 @DefaultStringValue("HTML5Viewer_ShowFindDlg")
 String TOOLBAR_SHOW_FIND_DLG();

 @Key("TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION")
 @DefaultStringValue("HTML5Viewer_Show_In_External_Application")
 String TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION();

 @Key("TOOLBAR_SHOW_NEXT_OCCURENCE")
 @DefaultStringValue("HTML5Viewer_ShowNextOccurence")
 String TOOLBAR_SHOW_NEXT_OCCURENCE();

 @Key("TOOLBAR_SHOW_PREVIOUS_OCCURENCE")
 @DefaultStringValue("HTML5Viewer_ShowPreviousOccurence")
 String TOOLBAR_SHOW_PREVIOUS_OCCURENCE();

 @Key("TOOLBAR_SHOW_SETTINGS_DLG")
 @DefaultStringValue("HTML5Viewer_Show_SettingsDlg")
 String TOOLBAR_SHOW_SETTINGS_DLG();

 @Key("TOOLBAR_SHOW_THUMBNAILS")
 @DefaultStringValue("HTML5Viewer_Show_Thumbnails")
 String TOOLBAR_SHOW_THUMBNAILS();

 @Key("TOOLBAR_VERTICAL_FIT_BUTTON")
 @DefaultStringValue("HTML5Viewer_VerticalFitButton")
 String TOOLBAR_VERTICAL_FIT_BUTTON();

 @Key("TOOLBAR_ZOOM_IN")
 @DefaultStringValue("HTML5Viewer_Zoom_In")
 String TOOLBAR_ZOOM_IN();

 @Key("TOOLBAR_ZOOM_OUT")
 @DefaultStringValue("HTML5Viewer_Zoom_Out")
 String TOOLBAR_ZOOM_OUT();

 @Key("TOOLBAR_ZOOM_SLIDER")
 @DefaultStringValue("HTML5Viewer_Zoom_Slider")
 String TOOLBAR_ZOOM_SLIDER();

 @Key("TOP_NAV_AUDIT_TRAIL")
 @DefaultStringValue("TopNav_AuditTrail")
 String TOP_NAV_AUDIT_TRAIL();

 @Key("TOP_NAV_DASHBOARD_DROP_DOWN")
 @DefaultStringValue("TopNav_DashboardDropDown")
 String TOP_NAV_DASHBOARD_DROP_DOWN();

 @Key("TOP_NAV_FILING_DROP_DOWN")
 @DefaultStringValue("TopNav_FilingDropDown")
 String TOP_NAV_FILING_DROP_DOWN();

 /**
  * Like the other _PREFIX entries, this value ends in an underscore so that a name can be appended
  * directly. For example, "TopNav_FilingDlg_" plus "Archive" gives "TopNav_FilingDlg_Archive".
  */
 @Key("TOP_NAV_FILING_PREFIX")
 @DefaultStringValue("TopNav_FilingDlg_")
 String TOP_NAV_FILING_PREFIX();

 @Key("TOP_NAV_MRU_DROP_DOWN")
 @DefaultStringValue("TopNav_MRUDropDown")
 String TOP_NAV_MRU_DROP_DOWN();

 @Key("TOP_NAV_NOTIFICATIONS")
 @DefaultStringValue("TopNav_Notifications")
 String TOP_NAV_NOTIFICATIONS();

 /**
  * This is the shortest TopNav_ prefix, and many other TOP_NAV defaults start with it. A
  * startsWith check on "TopNav_" therefore also matches the filing, search and workbasket values.
  */
 @Key("TOP_NAV_PREFIX")
 @DefaultStringValue("TopNav_")
 String TOP_NAV_PREFIX();

 /**
  * The DMS and DMS retention prefixes differ only after "TopNav_SearchDlgDMS". A startsWith check
  * on the shorter one does not match the retention value, because "Retention" comes before the
  * underscore.
  */
 @Key("TOP_NAV_SEARCH_DMS_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgDMS_")
 String TOP_NAV_SEARCH_DMS_PREFIX();

 @Key("TOP_NAV_SEARCH_DMS_RETENTION_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgDMSRetention_")
 String TOP_NAV_SEARCH_DMS_RETENTION_PREFIX();

 @Key("TOP_NAV_SEARCH_DROP_DOWN")
 @DefaultStringValue("TopNav_SearchDropDown")
 String TOP_NAV_SEARCH_DROP_DOWN();

 @Key("TOP_NAV_SEARCH_WF_PREFIX")
 @DefaultStringValue("TopNav_SearchDlgWF_")
 String TOP_NAV_SEARCH_WF_PREFIX();

 @Key("TOP_NAV_WORKBASKETS_CSB_DROP_DOWN")
 @DefaultStringValue("TopNav_WorkbasketsCSBDropDown")
 String TOP_NAV_WORKBASKETS_CSB_DROP_DOWN();

 @Key("TOP_NAV_WORKBASKETS_DROP_DOWN")
 @DefaultStringValue("TopNav_WorkbasketsDropDown")
 String TOP_NAV_WORKBASKETS_DROP_DOWN();

 /**
  * The foreign, group and personal workbasket prefixes share "TopNav_Workbasket_". Only the next
  * word tells them apart.
  */
 @Key("TOP_NAV_WORKBASKET_FOREIGN_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Foreign_")
 String TOP_NAV_WORKBASKET_FOREIGN_PREFIX();

 @Key("TOP_NAV_WORKBASKET_GROUP_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Group_")
 String TOP_NAV_WORKBASKET_GROUP_PREFIX();

 @Key("TOP_NAV_WORKBASKET_PERSONAL_PREFIX")
 @DefaultStringValue("TopNav_Workbasket_Personal_")
 String TOP_NAV_WORKBASKET_PERSONAL_PREFIX();

 @Key("TREEGRID_EXPAND_COLLAPSE_IMAGE")
 @DefaultStringValue("TreeGrid_ExpandCollapseImage")
 String TREEGRID_EXPAND_COLLAPSE_IMAGE();

 /**
  * The trailing underscore separates this prefix from the part that is appended to it.
  */
 @Key("TREENODE_PREFIX")
 @DefaultStringValue("TreeNode_")
 String TREENODE_PREFIX();

 /**
  * This default uses snake_case instead of the CamelCase used by most entries, so it cannot be
  * built from the key by a casing rule.
  */
 @Key("TXT_PUBLISH_DASHBOARD_NAME")
 @DefaultStringValue("dashboard_publish_dashboard_dialog_name")
 String TXT_PUBLISH_DASHBOARD_NAME();

 @Key("USER_DROP_DOWN")
 @DefaultStringValue("userDropDown")
 String USER_DROP_DOWN();

 @Key("USER_ICON_DROP_DOWN")
 @DefaultStringValue("userIconDropDown")
 String USER_ICON_DROP_DOWN();

 @Key("WEBCUBE_LINK")
 @DefaultStringValue("webcubeLink")
 String WEBCUBE_LINK();

 @Key("WI_BACKTOUSER")
 @DefaultStringValue("BackToUserWI")
 String WI_BACKTOUSER();

 @Key("WI_DELEGATE")
 @DefaultStringValue("DelegateWI")
 String WI_DELEGATE();

 @Key("WI_INFOTEXT")
 @DefaultStringValue("InfoTextWI")
 String WI_INFOTEXT();

 /**
  * The _SUFFIX values begin with an underscore and are meant to be appended. For example,
  * ReleaseWI plus _LastUser gives "ReleaseWI_LastUser".
  */
 @Key("WI_LASTUSER_SUFFIX")
 @DefaultStringValue("_LastUser")
 String WI_LASTUSER_SUFFIX();

 @Key("WI_PARALLEL_SUFFIX")
 @DefaultStringValue("_Parallel")
 String WI_PARALLEL_SUFFIX();

 @Key("WI_RELEASE")
 @DefaultStringValue("ReleaseWI")
 String WI_RELEASE();

 @Key("WI_SELECTRCVR")
 @DefaultStringValue("SelectRcvrWI")
 String WI_SELECTRCVR();

 @Key("WI_SENDCOPY")
 @DefaultStringValue("SendCopyWI")
 String WI_SENDCOPY();

 /**
  * This suffix is appended in the same way as _LastUser and _Parallel, for example
  * "DelegateWI_Step".
  */
 @Key("WI_STEP_SUFFIX")
 @DefaultStringValue("_Step")
 String WI_STEP_SUFFIX();

 @Key("WI_SUSPEND")
 @DefaultStringValue("SuspendWI")
 String WI_SUSPEND();

 @Key("WORKSTACK_REMOVE")
 @DefaultStringValue("workstackRemove")
 String WORKSTACK_REMOVE();

 @Key("WORKSTACK_REMOVE_ALL")
 @DefaultStringValue("workstackRemoveAll")
 String WORKSTACK_REMOVE_ALL();

 @Key("WORKSTACK_REMOVE_ALL_TERMINATED")
 @DefaultStringValue("workstackRemoveAllTerminated")
 String WORKSTACK_REMOVE_ALL_TERMINATED();

 @Key("WORKSTACK_TERMINATE")
 @DefaultStringValue("workstackTerminate")
 String WORKSTACK_TERMINATE();

 @Key("WORKSTACK_TERMINATE_AND_REMOVE")
 @DefaultStringValue("workstackTerminateAndRemove")
 String WORKSTACK_TERMINATE_AND_REMOVE();
}
