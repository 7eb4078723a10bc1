package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

public class IntlProperties implements IIntlResources {
	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);

	@Override
	public String TXT_RIBBON_DROPDOWN_OPEN() {
		return myConstants.TXT_RIBBON_DROPDOWN_OPEN();
	}


	@Override
	public String TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE() {
		return myConstants.TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE();
	}
	

	@Override
	public String TXT_RIBBON_DROPDOWN_RESULTLIST() {
		return myConstants.TXT_RIBBON_DROPDOWN_RESULTLIST();
	}
	

	@Override
	public String TXT_RIBBON_DROPDOWN_SHARE() {
		return myConstants.TXT_RIBBON_DROPDOWN_SHARE();
	}
	

	@Override
	public String TXT_RIBBON_DROPDOWN_VIEW() {
		return myConstants.TXT_RIBBON_DROPDOWN_VIEW();
	}
	

	@Override
	public String TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS() {
		return myConstants.TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS();
	}
	

	@Override
	public String TXT_RIBBON_GROUP_ANNOTATION_LABEL() {
		return myConstants.TXT_RIBBON_GROUP_ANNOTATION_LABEL();
	}
	

	@Override
	public String TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT() {
		return myConstants.TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT();
	}
	

	@Override
	public String TXT_RIBBON_ON_START() {
		return myConstants.TXT_RIBBON_ON_START();
	}
	

	@Override
	public String TXT_RIBBON_RETENTION() {
		return myConstants.TXT_RIBBON_RETENTION();
	}
	

	@Override
	public String TXT_RIBBON_TAB_TITLE_HITS() {
		return myConstants.TXT_RIBBON_TAB_TITLE_HITS();
	}

	@Override
	public String TXT_RIGHTS() {
		return myConstants.TXT_RIGHTS();
	}
	

	@Override
	public String TXT_RIGHTS_ACCESS_EVERYONE() {
		return myConstants.TXT_RIGHTS_ACCESS_EVERYONE();
	}
	

	@Override
	public String TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION() {
		return myConstants.TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_ANNOTATION_LAYERS() {
		return myConstants.TXT_RIGHTS_ADD_ANNOTATION_LAYERS();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_COMMENT_ITEM() {
		return myConstants.TXT_RIGHTS_ADD_COMMENT_ITEM();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_CONTENT_OBJECT() {
		return myConstants.TXT_RIGHTS_ADD_CONTENT_OBJECT();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_FOREIGN_ANNOTATION() {
		return myConstants.TXT_RIGHTS_ADD_FOREIGN_ANNOTATION();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP() {
		return myConstants.TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP();
	}
	

	@Override
	public String TXT_RIGHTS_ADD_SIGNATURE() {
		return myConstants.TXT_RIGHTS_ADD_SIGNATURE();
	}
	

	@Override
	public String TXT_RIGHTS_ADMINISTER() {
		return myConstants.TXT_RIGHTS_ADMINISTER();
	}
	

	@Override
	public String TXT_RIGHTS_ASSIGN_TASK() {
		return myConstants.TXT_RIGHTS_ASSIGN_TASK();
	}
	

	@Override
	public String TXT_RIGHTS_CANCEL_TASK() {
		return myConstants.TXT_RIGHTS_CANCEL_TASK();
	}
	

	@Override
	public String TXT_RIGHTS_CHANGE_DIRECTORY_CLASS() {
		return myConstants.TXT_RIGHTS_CHANGE_DIRECTORY_CLASS();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_DIRECTORY() {
		return myConstants.TXT_RIGHTS_CREATE_DIRECTORY();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_DOCUMENT() {
		return myConstants.TXT_RIGHTS_CREATE_DOCUMENT();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_FOLDER_ENTITY() {
		return myConstants.TXT_RIGHTS_CREATE_FOLDER_ENTITY();
	}

	@Override
	public String TXT_RIGHTS_CREATE_NEW_VERSION() {
		return myConstants.TXT_RIGHTS_CREATE_NEW_VERSION();
	}

	@Override
	public String TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS() {
		return myConstants.TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_CREATE_PROCESS_INSTANCE();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_REPRESENTATIONS() {
		return myConstants.TXT_RIGHTS_CREATE_REPRESENTATIONS();
	}
	

	@Override
	public String TXT_RIGHTS_CREATE_WORKBASKETS() {
		return myConstants.TXT_RIGHTS_CREATE_WORKBASKETS();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE() {
		return myConstants.TXT_RIGHTS_DELETE();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_ANNOTATION_LAYERS() {
		return myConstants.TXT_RIGHTS_DELETE_ANNOTATION_LAYERS();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_COMMENT_ITEM() {
		return myConstants.TXT_RIGHTS_DELETE_COMMENT_ITEM();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_DIRECTORY() {
		return myConstants.TXT_RIGHTS_DELETE_DIRECTORY();
	}

	@Override
	public String TXT_RIGHTS_DELETE_DOCUMENT() {
		return myConstants.TXT_RIGHTS_DELETE_DOCUMENT();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_FOLDER() {
		return myConstants.TXT_RIGHTS_DELETE_FOLDER();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION() {
		return myConstants.TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM() {
		return myConstants.TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS() {
		return myConstants.TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS();
	}
	

	@Override
	public String TXT_RIGHTS_DELETE_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_DELETE_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP() {
		return myConstants.TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP();
	}

	@Override
	public String TXT_RIGHTS_DELETE_SIGNATURE() {
		return myConstants.TXT_RIGHTS_DELETE_SIGNATURE();
	}

	@Override
	public String TXT_RIGHTS_EDIT_COMMENT_ITEM() {
		return myConstants.TXT_RIGHTS_EDIT_COMMENT_ITEM();
	}

	@Override
	public String TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION() {
		return myConstants.TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION();
	}

	@Override
	public String TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM() {
		return myConstants.TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM();
	}

	@Override
	public String TXT_RIGHTS_EXECUTE_FOREIGN_TASKS() {
		return myConstants.TXT_RIGHTS_EXECUTE_FOREIGN_TASKS();
	}

	@Override
	public String TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS() {
		return myConstants.TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS();
	}

	@Override
	public String TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH() {
		return myConstants.TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH();
	}

	@Override
	public String TXT_RIGHTS_HANDLE_TASK_ERROR() {
		return myConstants.TXT_RIGHTS_HANDLE_TASK_ERROR();
	}

	@Override
	public String TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_LOCK() {
		return myConstants.TXT_RIGHTS_LOCK();
	}

	@Override
	public String TXT_RIGHTS_LOCK_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_LOCK_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_READ() {
		return myConstants.TXT_RIGHTS_READ();
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE() {
		return myConstants.TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE();
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE() {
		return myConstants.TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE();
	}

	@Override
	public String TXT_RIGHTS_REASSIGN_PROCESS_CLASS() {
		return myConstants.TXT_RIGHTS_REASSIGN_PROCESS_CLASS();
	}

	@Override
	public String TXT_RIGHTS_RECALL_TASK() {
		return myConstants.TXT_RIGHTS_RECALL_TASK();
	}

	@Override
	public String TXT_RIGHTS_REFINE_TASK() {
		return myConstants.TXT_RIGHTS_REFINE_TASK();
	}

	@Override
	public String TXT_RIGHTS_REVOKE_LOCK() {
		return myConstants.TXT_RIGHTS_REVOKE_LOCK();
	}

	@Override
	public String TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS() {
		return myConstants.TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS();
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT() {
		return myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT();
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS() {
		return myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS();
	}

	@Override
	public String TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD() {
		return myConstants.TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD();
	}

	@Override
	public String TXT_RIGHTS_SHOW_DIRECTORY() {
		return myConstants.TXT_RIGHTS_SHOW_DIRECTORY();
	}

	@Override
	public String TXT_RIGHTS_SHOW_DOCUMENT_CONTENT() {
		return myConstants.TXT_RIGHTS_SHOW_DOCUMENT_CONTENT();
	}

	@Override
	public String TXT_RIGHTS_SHOW_FOLDER_CONTENT() {
		return myConstants.TXT_RIGHTS_SHOW_FOLDER_CONTENT();
	}

	@Override
	public String TXT_RIGHTS_SUBSCRIBE_NOTIFICATION() {
		return myConstants.TXT_RIGHTS_SUBSCRIBE_NOTIFICATION();
	}

	@Override
	public String TXT_RIGHTS_UNFREEZE_DOCUMENT() {
		return myConstants.TXT_RIGHTS_UNFREEZE_DOCUMENT();
	}

	@Override
	public String TXT_RIGHTS_UPDATE() {
		return myConstants.TXT_RIGHTS_UPDATE();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS() {
		return myConstants.TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES() {
		return myConstants.TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_DIRECTORY() {
		return myConstants.TXT_RIGHTS_UPDATE_DIRECTORY();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT() {
		return myConstants.TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES() {
		return myConstants.TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_FOLDER_CONTENT() {
		return myConstants.TXT_RIGHTS_UPDATE_FOLDER_CONTENT();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_UPDATE_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY() {
		return myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY() {
		return myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER() {
return myConstants.TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_SIGNATURE() {
return myConstants.TXT_RIGHTS_UPDATE_SIGNATURE();
	}

	@Override
	public String TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES() {
return myConstants.TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES();
	}

	@Override
	public String TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS() {
return myConstants.TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS();
	}

	@Override
	public String TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT() {
return myConstants.TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT();
	}

	@Override
	public String TXT_RIGHTS_USE_SUBSCRIPTION_RECORD() {
		return myConstants.TXT_RIGHTS_USE_SUBSCRIPTION_RECORD();
	}

	@Override
	public String TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION() {
		return myConstants.TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION();
	}
	

	@Override
	public String TXT_RIGHTS_VIEW_PROCESS_INSTANCE() {
		return myConstants.TXT_RIGHTS_VIEW_PROCESS_INSTANCE();
	}

	@Override
	public String TXT_RIGHTS_WRITE() {
		return myConstants.TXT_RIGHTS_WRITE();
	}
	

	@Override
	public String TXT_RM_DATE() {
		return myConstants.TXT_RM_DATE();
	}

	@Override
	public String TXT_RM_DELETED_BY_ID() {
		return myConstants.TXT_RM_DELETED_BY_ID();
	}

	@Override
	public String TXT_RM_DELETION() {
		return myConstants.TXT_RM_DELETION();
	}

	@Override
	public String TXT_RM_DELETIONDATE() {
		return myConstants.TXT_RM_DELETIONDATE();
	}
	

	@Override
	public String TXT_RM_DELETION_FULLNAME() {
		return myConstants.TXT_RM_DELETION_FULLNAME();
	}

	@Override
	public String TXT_RM_EXPIRED() {
		return myConstants.TXT_RM_EXPIRED();
	}

	@Override
	public String TXT_RM_MAX_DATE() {
		return myConstants.TXT_RM_MAX_DATE();
	}

	@Override
	public String TXT_RM_MIN_DATE() {
		return myConstants.TXT_RM_MIN_DATE();
	}

	@Override
	public String TXT_RM_NOT_POSSIBLE_NOT_LOCKED() {
		return myConstants.TXT_RM_NOT_POSSIBLE_NOT_LOCKED();
	}

	@Override
	public String TXT_RM_NOT_POSSIBLE_ON_NODE() {
		return myConstants.TXT_RM_NOT_POSSIBLE_ON_NODE();
	}

	@Override
	public String TXT_RM_RULE() {
		return myConstants.TXT_RM_RULE();
	}

	@Override
	public String TXT_RM_RULE_ID() {
		return myConstants.TXT_RM_RULE_ID();
	}

	@Override
	public String TXT_ROLE() {
		return myConstants.TXT_ROLE();
	}

	@Override
	public String TXT_ROLES() {
		return myConstants.TXT_ROLES();
	}

	@Override
	public String TXT_ROLE_TOOLTIP() {
		return myConstants.TXT_ROLE_TOOLTIP();
	}

	@Override
	public String TXT_ROLLE() {
		return myConstants.TXT_ROLLE();
	}

	@Override
	public String TXT_ROLLE_NACH_LOGIN() {
		return myConstants.TXT_ROLLE_NACH_LOGIN();
	}

	@Override
	public String TXT_ROLLE_WECHSELN() {
		return myConstants.TXT_ROLLE_WECHSELN();
	}

	@Override
	public String TXT_ROW_NUMBER() {
		return myConstants.TXT_ROW_NUMBER();
	}

	@Override
	public String TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE() {
		return myConstants.TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE();
	}
	

	@Override
	public String TXT_RTM_BASEDATE_CHECKIN() {
		return myConstants.TXT_RTM_BASEDATE_CHECKIN();
	}
	

	@Override
	public String TXT_RTM_BASEDATE_CHECKIN2() {
		return myConstants.TXT_RTM_BASEDATE_CHECKIN2();
	}
	

	@Override
	public String TXT_SAVE() {
		return myConstants.TXT_SAVE();
	}

	@Override
	public String TXT_SAVE_CHANGES_QUESTION() {
		return myConstants.TXT_SAVE_CHANGES_QUESTION();
	}
	

	@Override
	public String TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG() {
		return myConstants.TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG();
	}
	

	@Override
	public String TXT_SAVE_DOC() {
		return myConstants.TXT_SAVE_DOC();
	}

	@Override
	public String TXT_SAVE_HITLIST_AS_FAVORITE() {
		return myConstants.TXT_SAVE_HITLIST_AS_FAVORITE();
	}

	@Override
	public String TXT_SAVE_HITLIST_AS_MY_PROJETS() {
		return myConstants.TXT_SAVE_HITLIST_AS_MY_PROJETS();
	}

	@Override
	public String TXT_SAVE_LAYOUT() {
		return myConstants.TXT_SAVE_LAYOUT();
	}

	@Override
	public String TXT_SAVE_LOGIN_FOR_RSS_OFF() {
		return myConstants.TXT_SAVE_LOGIN_FOR_RSS_OFF();
	}
	

	@Override
	public String TXT_SAVE_PI() {
		return myConstants.TXT_SAVE_PI();
	}

	@Override
	public String TXT_SAVE_SEARCH_PREFERENCES() {
		return myConstants.TXT_SAVE_SEARCH_PREFERENCES();
	}

	@Override
	public String TXT_SAVE_UPLOADED_DOCUMENT_QUESTION() {
		return myConstants.TXT_SAVE_UPLOADED_DOCUMENT_QUESTION();
	}

	@Override
	public String TXT_SCHEMA_CREATE_ATTR_DEFN() {
		return myConstants.TXT_SCHEMA_CREATE_ATTR_DEFN();
	}

	@Override
	public String TXT_SCHEMA_CREATE_ATTR_PROF() {
		return myConstants.TXT_SCHEMA_CREATE_ATTR_PROF();
	}

	@Override
	public String TXT_SCHEMA_CREATE_ENUM() {
		return myConstants.TXT_SCHEMA_CREATE_ENUM();
	}

	@Override
	public String TXT_SCHEMA_CREATE_INFO_OBJ() {
		return myConstants.TXT_SCHEMA_CREATE_INFO_OBJ();
	}
	
	
	
}
