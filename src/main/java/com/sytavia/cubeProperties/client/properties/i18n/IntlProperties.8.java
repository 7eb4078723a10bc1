package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Supplies delegating accessors that return localized text strings from the shared
 * constants object, one per resource key.
 */
public class IntlProperties implements IIntlResources {

	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);

	@Override
	public String TXT_RBN_TASK_TO_ATTENTION() {
		return myConstants.TXT_RBN_TASK_TO_ATTENTION();
	}
	
	@Override
	public String TXT_RBN_TASK_UNACCEPT_TASK() {
		return myConstants.TXT_RBN_TASK_UNACCEPT_TASK();
	}
	
	@Override
	public String TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE() {
		return myConstants.TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE();
	}
	
	@Override
	public String TXT_RBN_WB_FILTER() {
		return myConstants.TXT_RBN_WB_FILTER();
	}
	
	@Override
	public String TXT_RBN_WB_SEND() {
		return myConstants.TXT_RBN_WB_SEND();
	}
	
	@Override
	public String TXT_READ_WORKING_VERSION() {
		return myConstants.TXT_READ_WORKING_VERSION();
	}
	
	@Override
	public String TXT_REASON() {
		return myConstants.TXT_REASON();
	}
	
	@Override
	public String TXT_REATE_REPRESENTATION() {
		return myConstants.TXT_REATE_REPRESENTATION();
	}
	
	@Override
	public String TXT_RECEIVER() {
		return myConstants.TXT_RECEIVER();
	}
	
	@Override
	public String TXT_RECEIVER_BY_DESCRIPTOR() {
		return myConstants.TXT_RECEIVER_BY_DESCRIPTOR();
	}
	
	@Override
	public String TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP() {
		return myConstants.TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP();
	}
	
	@Override
	public String TXT_RECEIVER_INFORMATION() {
		return myConstants.TXT_RECEIVER_INFORMATION();
	}
	
	@Override
	public String TXT_RECEIVER_INTERNAL() {
		return myConstants.TXT_RECEIVER_INTERNAL();
	}
	
	@Override
	public String TXT_RECEIVER_INTERNAL_TOOLTIP() {
		return myConstants.TXT_RECEIVER_INTERNAL_TOOLTIP();
	}
	
	@Override
	public String TXT_RECEIVER_NOT_VALID() {
		return myConstants.TXT_RECEIVER_NOT_VALID();
	}
	
	@Override
	public String TXT_RECEIVER_TYPE() {
		return myConstants.TXT_RECEIVER_TYPE();
	}
	
	@Override
	public String TXT_RECEIVER_TYPE_TOOLTIP() {
		return myConstants.TXT_RECEIVER_TYPE_TOOLTIP();
	}
	
	@Override
	public String TXT_RECENTLY_USED() {
		return myConstants.TXT_RECENTLY_USED();
	}
	
	@Override
	public String TXT_RECIPIENT() {
		return myConstants.TXT_RECIPIENT();
	}
	
	@Override
	public String TXT_RECORDDIALOG_ASKCOMMIT() {
		return myConstants.TXT_RECORDDIALOG_ASKCOMMIT();
	}
	
	@Override
	public String TXT_RECORDDIALOG_ASKROLLBACK() {
		return myConstants.TXT_RECORDDIALOG_ASKROLLBACK();
	}
	
	@Override
	public String TXT_RECORDDIALOG_COMMITED() {
		return myConstants.TXT_RECORDDIALOG_COMMITED();
	}
	
	@Override
	public String TXT_RECORDDIALOG_SAVED() {
		return myConstants.TXT_RECORDDIALOG_SAVED();
	}
	
	@Override
	public String TXT_RECORDSMANAGER_NOT_RESPONDING() {
		return myConstants.TXT_RECORDSMANAGER_NOT_RESPONDING();
	}
	
	@Override
	public String TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME() {
		return myConstants.TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME();
	}
	
	@Override
	public String TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION() {
		return myConstants.TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION();
	}
	
	@Override
	public String TXT_RECORD_FILING() {
		return myConstants.TXT_RECORD_FILING();
	}
	
	@Override
	public String TXT_RECORD_FUNCTION_NOT_SUPPORTED() {
		return myConstants.TXT_RECORD_FUNCTION_NOT_SUPPORTED();
	}
	
	@Override
	public String TXT_RECORD_IS_LOCKED() {
		return myConstants.TXT_RECORD_IS_LOCKED();
	}
	
	@Override
	public String TXT_RECORD_IS_LOCKED_QUESTION() {
		return myConstants.TXT_RECORD_IS_LOCKED_QUESTION();
	}
	
	@Override
	public String TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS() {
		return myConstants.TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS();
	}
	
	@Override
	public String TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS() {
		return myConstants.TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS();
	}
	
	@Override
	public String TXT_RECORD_OPEN_READ_ONLY() {
		return myConstants.TXT_RECORD_OPEN_READ_ONLY();
	}
	
	@Override
	public String TXT_RECORD_PROPERTIES() {
		return myConstants.TXT_RECORD_PROPERTIES();
	}
	
	@Override
	public String TXT_RECORD_QUICK_SEARCH_CURRENT_NODE() {
		return myConstants.TXT_RECORD_QUICK_SEARCH_CURRENT_NODE();
	}
	
	@Override
	public String TXT_RECORD_QUICK_SEARCH_SUBNODES() {
		return myConstants.TXT_RECORD_QUICK_SEARCH_SUBNODES();
	}
	
	@Override
	public String TXT_RECORD_REGISTER() {
		return myConstants.TXT_RECORD_REGISTER();
	}
	
	@Override
	public String TXT_RECORD_RELEASE_AND_LOCK_INFO() {
		return myConstants.TXT_RECORD_RELEASE_AND_LOCK_INFO();
	}
	
	@Override
	public String TXT_RECORD_SEARCH_TERM_NOT_SET() {
		return myConstants.TXT_RECORD_SEARCH_TERM_NOT_SET();
	}
	
	@Override
	public String TXT_RECORD_SELECTION() {
		return myConstants.TXT_RECORD_SELECTION();
	}
	
	@Override
	public String TXT_RECORD_TAB_TITLE_OBJECT_LIST() {
		return myConstants.TXT_RECORD_TAB_TITLE_OBJECT_LIST();
	}
	
	@Override
	public String TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS() {
		return myConstants.TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS();
	}
	
	@Override
	public String TXT_RECORD_TOOLTIP_SHOW_COVERSHEET() {
		return myConstants.TXT_RECORD_TOOLTIP_SHOW_COVERSHEET();
	}
	
	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_CAPTION() {
		return myConstants.TXT_REFERENCE_OBJECT_DIALOG_CAPTION();
	}
	
	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO() {
		return myConstants.TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO();
	}
	
	@Override
	public String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN() {
		return myConstants.TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN();
	}
	
	@Override
	public String TXT_REFRESH_DOCUMENT_TEMPLATE() {
		return myConstants.TXT_REFRESH_DOCUMENT_TEMPLATE();
	}
	
	@Override
	public String TXT_REGISTER_SETTINGS() {
		return myConstants.TXT_REGISTER_SETTINGS();
	}
	
	@Override
	public String TXT_REGISTRIERTE_ANZEIGEPROGRAMME() {
		return myConstants.TXT_REGISTRIERTE_ANZEIGEPROGRAMME();
	}
	
	@Override
	public String TXT_REJECT_CHANGES() {
		return myConstants.TXT_REJECT_CHANGES();
	}
	
	@Override
	public String TXT_RELEASE_CONFIRMOPTION1() {
		return myConstants.TXT_RELEASE_CONFIRMOPTION1();
	}
	
	@Override
	public String TXT_RELEASE_CONFIRMOPTION2() {
		return myConstants.TXT_RELEASE_CONFIRMOPTION2();
	}
	
	@Override
	public String TXT_RELEASE_INFORMATION() {
		return myConstants.TXT_RELEASE_INFORMATION();
	}
	
	@Override
	public String TXT_RELEASE_NEXTACTIVITY() {
		return myConstants.TXT_RELEASE_NEXTACTIVITY();
	}
	
	@Override
	public String TXT_RELEASE_PARALLELISM() {
		return myConstants.TXT_RELEASE_PARALLELISM();
	}
	
	@Override
	public String TXT_RELEASE_STATUS() {
		return myConstants.TXT_RELEASE_STATUS();
	}
	
	@Override
	public String TXT_RELEASE_VERSION() {
		return myConstants.TXT_RELEASE_VERSION();
	}
	
	@Override
	public String TXT_RELOGIN() {
		return myConstants.TXT_RELOGIN();
	}
	
	@Override
	public String TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY() {
		return myConstants.TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY();
	}
	
	@Override
	public String TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY() {
		return myConstants.TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY();
	}
	
	@Override
	public String TXT_REL_CHANGE_COMP_ENTITY_METADATA() {
		return myConstants.TXT_REL_CHANGE_COMP_ENTITY_METADATA();
	}
	
	@Override
	public String TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD() {
		return myConstants.TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD();
	}
	
	@Override
	public String TXT_REL_CREATE_COMP_ENTITY() {
		return myConstants.TXT_REL_CREATE_COMP_ENTITY();
	}
	
	@Override
	public String TXT_REL_CREATE_COMP_STRUC_DEF() {
		return myConstants.TXT_REL_CREATE_COMP_STRUC_DEF();
	}
	
	@Override
	public String TXT_REL_CREATE_GLOBAL_FOLDER_NODE() {
		return myConstants.TXT_REL_CREATE_GLOBAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_REL_CREATE_LOCALNODE() {
		return myConstants.TXT_REL_CREATE_LOCALNODE();
	}
	
	@Override
	public String TXT_REL_CREATE_REL() {
		return myConstants.TXT_REL_CREATE_REL();
	}
	
	@Override
	public String TXT_REL_DELETE_COMP_ENTITY() {
		return myConstants.TXT_REL_DELETE_COMP_ENTITY();
	}
	
	@Override
	public String TXT_REL_DELETE_COMP_STRUC_DEF() {
		return myConstants.TXT_REL_DELETE_COMP_STRUC_DEF();
	}
	
	@Override
	public String TXT_REL_DELETE_GLOBAL_FOLDER_NODE() {
		return myConstants.TXT_REL_DELETE_GLOBAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_REL_DELETE_REL() {
		return myConstants.TXT_REL_DELETE_REL();
	}
	
	@Override
	public String TXT_REL_DELETE_RELS_BY_SRC() {
		return myConstants.TXT_REL_DELETE_RELS_BY_SRC();
	}
	
	@Override
	public String TXT_REL_DELTE_LOCALNODE() {
		return myConstants.TXT_REL_DELTE_LOCALNODE();
	}
	
	@Override
	public String TXT_REL_MOVE_GLOBAL_FOLDER_NODE() {
		return myConstants.TXT_REL_MOVE_GLOBAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_REL_MOVE_LOCALNODE() {
		return myConstants.TXT_REL_MOVE_LOCALNODE();
	}
	
	@Override
	public String TXT_REL_OP_CHANGE_LOCALNODE_METADATA() {
		return myConstants.TXT_REL_OP_CHANGE_LOCALNODE_METADATA();
	}
	
	@Override
	public String TXT_REL_READ_COMP_ENTITY() {
		return myConstants.TXT_REL_READ_COMP_ENTITY();
	}
	
	@Override
	public String TXT_REL_READ_ROOT_NODE() {
		return myConstants.TXT_REL_READ_ROOT_NODE();
	}
	
	@Override
	public String TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY() {
		return myConstants.TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY();
	}
	
	@Override
	public String TXT_REL_UPDATE_COMP_STRUC_DEF() {
		return myConstants.TXT_REL_UPDATE_COMP_STRUC_DEF();
	}
	
	@Override
	public String TXT_REL_UPDATE_REL() {
		return myConstants.TXT_REL_UPDATE_REL();
	}
	
	@Override
	public String TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME() {
		return myConstants.TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();
	}
	
	@Override
	public String TXT_REMINDER_WF_TASKS() {
		return myConstants.TXT_REMINDER_WF_TASKS();
	}
	
	@Override
	public String TXT_REMOVE() {
		return myConstants.TXT_REMOVE();
	}
	
	@Override
	public String TXT_REMOVENOTE() {
		return myConstants.TXT_REMOVENOTE();
	}
	
	@Override
	public String TXT_REMOVENOTE_SEDNA() {
		return myConstants.TXT_REMOVENOTE_SEDNA();
	}
	
	@Override
	public String TXT_REMOVENOTE_VERSIONS() {
		return myConstants.TXT_REMOVENOTE_VERSIONS();
	}
	
	@Override
	public String TXT_REMOVENOTE_VERSIONS_SEDNA() {
		return myConstants.TXT_REMOVENOTE_VERSIONS_SEDNA();
	}
	
	@Override
	public String TXT_REMOVE_ALL() {
		return myConstants.TXT_REMOVE_ALL();
	}
	
	@Override
	public String TXT_REMOVE_ALL_TERMINATED() {
		return myConstants.TXT_REMOVE_ALL_TERMINATED();
	}
	
	@Override
	public String TXT_REMOVE_CONTENT_LINK() {
		return myConstants.TXT_REMOVE_CONTENT_LINK();
	}
	
	@Override
	public String TXT_REMOVE_FILE() {
		return myConstants.TXT_REMOVE_FILE();
	}
	
	@Override
	public String TXT_REMOVE_OBJECT_FROM_LIST() {
		return myConstants.TXT_REMOVE_OBJECT_FROM_LIST();
	}
	
	@Override
	public String TXT_REMOVE_REFERENCE() {
		return myConstants.TXT_REMOVE_REFERENCE();
	}
	
	@Override
	public String TXT_RENAME() {
		return myConstants.TXT_RENAME();
	}
	
	@Override
	public String TXT_RENAME_ATTRIBUTE() {
		return myConstants.TXT_RENAME_ATTRIBUTE();
	}
	
	@Override
	public String TXT_RENAME_FILE_FOLDER() {
		return myConstants.TXT_RENAME_FILE_FOLDER();
	}
	
	@Override
	public String TXT_RENAME_NOT_POSSIBLE() {
		return myConstants.TXT_RENAME_NOT_POSSIBLE();
	}
	
	@Override
	public String TXT_REPLACE_CONTENT() {
		return myConstants.TXT_REPLACE_CONTENT();
	}
	
	@Override
	public String TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK() {
		return myConstants.TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK();
	}
	
	@Override
	public String TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES() {
		return myConstants.TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES();
	}
	
	@Override
	public String TXT_REPRESENTATION() {
		return myConstants.TXT_REPRESENTATION();
	}
	
	@Override
	public String TXT_REPS_SKIPPED_SCRIPT() {
		return myConstants.TXT_REPS_SKIPPED_SCRIPT();
	}
	
	@Override
	public String TXT_REP_BMP() {
		return myConstants.TXT_REP_BMP();
	}
	
	@Override
	public String TXT_REP_CI() {
		return myConstants.TXT_REP_CI();
	}
	
	@Override
	public String TXT_REP_DOC() {
		return myConstants.TXT_REP_DOC();
	}
	
	@Override
	public String TXT_REP_EML() {
		return myConstants.TXT_REP_EML();
	}
	
	@Override
	public String TXT_REP_FAKSIM() {
		return myConstants.TXT_REP_FAKSIM();
	}
	
	@Override
	public String TXT_REP_FILE_NAME() {
		return myConstants.TXT_REP_FILE_NAME();
	}
	
	@Override
	public String TXT_REP_GIF() {
		return myConstants.TXT_REP_GIF();
	}
	
	@Override
	public String TXT_REP_HTML() {
		return myConstants.TXT_REP_HTML();
	}
	
	@Override
	public String TXT_REP_JPEG() {
		return myConstants.TXT_REP_JPEG();
	}
	
	@Override
	public String TXT_REP_MIXED() {
		return myConstants.TXT_REP_MIXED();
	}
	
	@Override
	public String TXT_REP_MSG() {
		return myConstants.TXT_REP_MSG();
	}
	
	@Override
	public String TXT_REP_PDF() {
		return myConstants.TXT_REP_PDF();
	}
	
	@Override
	public String TXT_REP_PNG() {
		return myConstants.TXT_REP_PNG();
	}
	
	@Override
	public String TXT_REP_PPT() {
		return myConstants.TXT_REP_PPT();
	}
	
	@Override
	public String TXT_REP_TIF() {
		return myConstants.TXT_REP_TIF();
	}
	
	@Override
	public String TXT_REP_TXT() {
		return myConstants.TXT_REP_TXT();
	}
	
	@Override
	public String TXT_REP_UNKNOWN() {
		return myConstants.TXT_REP_UNKNOWN();
	}
	
	@Override
	public String TXT_REP_XLS() {
		return myConstants.TXT_REP_XLS();
	}
	
	@Override
	public String TXT_REP_XML() {
		return myConstants.TXT_REP_XML();
	}
	
	@Override
	public String TXT_RESET_SEARCH_DLG() {
		return myConstants.TXT_RESET_SEARCH_DLG();
	}
	
	@Override
	public String TXT_RESET_SEARCH_PREFERENCES() {
		return myConstants.TXT_RESET_SEARCH_PREFERENCES();
	}
	
	@Override
	public String TXT_RESET_SEARCH_PREFERENCES_TEXT() {
		return myConstants.TXT_RESET_SEARCH_PREFERENCES_TEXT();
	}
	
	@Override
	public String TXT_RESOLVE() {
		return myConstants.TXT_RESOLVE();
	}
	
	@Override
	public String TXT_RESPECTIVE_DATE() {
		return myConstants.TXT_RESPECTIVE_DATE();
	}
	
	@Override
	public String TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE() {
		return myConstants.TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE();
	}
	
	@Override
	public String TXT_RESULTLIST() {
		return myConstants.TXT_RESULTLIST();
	}
	
	@Override
	public String TXT_RESULTLISTNAME() {
		return myConstants.TXT_RESULTLISTNAME();
	}
	
	@Override
	public String TXT_RESULTSET_TRUNCATED() {
		return myConstants.TXT_RESULTSET_TRUNCATED();
	}
	
	@Override
	public String TXT_RESUME_ANNOTATIONEN() {
		return myConstants.TXT_RESUME_ANNOTATIONEN();
	}
	
	@Override
	public String TXT_RESUME_DOCUMENT() {
		return myConstants.TXT_RESUME_DOCUMENT();
	}
	
	@Override
	public String TXT_RESUME_INDEXING() {
		return myConstants.TXT_RESUME_INDEXING();
	}
	
	@Override
	public String TXT_RESUME_NEW() {
		return myConstants.TXT_RESUME_NEW();
	}
	
	@Override
	public String TXT_RETENTION_OP_ADD_RULE() {
		return myConstants.TXT_RETENTION_OP_ADD_RULE();
	}
	
	@Override
	public String TXT_RETENTION_OP_CHANGE_RULE() {
		return myConstants.TXT_RETENTION_OP_CHANGE_RULE();
	}
	
	@Override
	public String TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP() {
		return myConstants.TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP();
	}
	
	@Override
	public String TXT_RETENTION_OP_DELETE_RULE() {
		return myConstants.TXT_RETENTION_OP_DELETE_RULE();
	}
	
	@Override
	public String TXT_RETRIEVE_DOC_CONTENT() {
		return myConstants.TXT_RETRIEVE_DOC_CONTENT();
	}
	
	@Override
	public String TXT_RET_HOLD_DESCRIPTION() {
		return myConstants.TXT_RET_HOLD_DESCRIPTION();
	}
	
	@Override
	public String TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT() {
		return myConstants.TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT();
	}
	
	@Override
	public String TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT() {
		return myConstants.TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT();
	}
	
	@Override
	public String TXT_RIBBON_DROPDOWN_DELETE() {
		return myConstants.TXT_RIBBON_DROPDOWN_DELETE();
	}
	
	@Override
	public String TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS() {
		return myConstants.TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS();
	}
	
	@Override
	public String TXT_RIBBON_DROPDOWN_EDIT() {
		return myConstants.TXT_RIBBON_DROPDOWN_EDIT();
	}
	
}
