package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Text-resource accessors, each of which forwards a call to the shared
 * GWT-generated constants object.
 */
public class IntlProperties implements IIntlResources 
{
	public static EVITA_WEB myConstants = GWT.create (EVITA_WEB.class);

	@Override 
	public String TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED() { 
		return myConstants.TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED();
	}

	@Override 
	public String TXT_CATEGORY_INSTANCESERVICE() { 
		return myConstants.TXT_CATEGORY_INSTANCESERVICE();
	}

	@Override 
	public String TXT_CATEGORY_LICENCESERVICE() { 
		return myConstants.TXT_CATEGORY_LICENCESERVICE();
	}

	@Override 
	public String TXT_CATEGORY_ORGASERVICE() { 
		return myConstants.TXT_CATEGORY_ORGASERVICE();
	}

	@Override 
	public String TXT_CATEGORY_RELATIONSHIPSERVICE() { 
		return myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE();
	}

	@Override 
	public String TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ() { 
		return myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ();
	}

	@Override 
	public String TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS() { 
		return myConstants.TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS();
	}

	@Override 
	public String TXT_CATEGORY_RETENTIONSERVICE() { 
		return myConstants.TXT_CATEGORY_RETENTIONSERVICE();
	}

	@Override 
	public String TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT() { 
		return myConstants.TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT();
	}

	@Override 
	public String TXT_CATEGORY_SCHEMASERVICE() { 
		return myConstants.TXT_CATEGORY_SCHEMASERVICE();
	}

	@Override 
	public String TXT_CATEGORY_SECURITYSERVICE() { 
		return myConstants.TXT_CATEGORY_SECURITYSERVICE();
	}

	@Override 
	public String TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE() { 
		return myConstants.TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE();
	}

	@Override 
	public String TXT_CATEGORY_SESSIONSERVICE() { 
		return myConstants.TXT_CATEGORY_SESSIONSERVICE();
	}

	@Override 
	public String TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE() { 
		return myConstants.TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE();
	}

	@Override 
	public String TXT_CATEGORY_WORKBASKETSERVICE() { 
		return myConstants.TXT_CATEGORY_WORKBASKETSERVICE();
	}

	@Override 
	public String TXT_CC() { 
		return myConstants.TXT_CC();
	}

	@Override 
	public String TXT_CHANGE_ADDITIONAL_ITEM() { 
		return myConstants.TXT_CHANGE_ADDITIONAL_ITEM();
	}

	@Override 
	public String TXT_CHANGE_CLASSIFICATION_SCHEME() { 
		return myConstants.TXT_CHANGE_CLASSIFICATION_SCHEME();
	}

	@Override 
	public String TXT_CHANGE_COLUMNS() { 
		return myConstants.TXT_CHANGE_COLUMNS();
	}

	@Override 
	public String TXT_CHANGE_COLUMN_ORDER() { 
		return myConstants.TXT_CHANGE_COLUMN_ORDER();
	}

	@Override 
	public String TXT_CHANGE_COLUMN_ORDER_DESC() { 
		return myConstants.TXT_CHANGE_COLUMN_ORDER_DESC();
	}

	@Override 
	public String TXT_CHANGE_DESCRIPTOR() { 
		return myConstants.TXT_CHANGE_DESCRIPTOR();
	}

	@Override 
	public String TXT_CHANGE_DESCRIPTORS() { 
		return myConstants.TXT_CHANGE_DESCRIPTORS();
	}

	@Override 
	public String TXT_CHANGE_DESCRIPTOR_IN() { 
		return myConstants.TXT_CHANGE_DESCRIPTOR_IN();
	}

	@Override 
	public String TXT_CHANGE_DOC_CLASS() { 
		return myConstants.TXT_CHANGE_DOC_CLASS();
	}

	@Override 
	public String TXT_CHANGE_ENTITY_RETENTION_PARAM() { 
		return myConstants.TXT_CHANGE_ENTITY_RETENTION_PARAM();
	}

	@Override 
	public String TXT_CHANGE_INFO_OBJECT_TYPE() { 
		return myConstants.TXT_CHANGE_INFO_OBJECT_TYPE();
	}

	@Override 
	public String TXT_CHANGE_OWNER() { 
		return myConstants.TXT_CHANGE_OWNER();
	}

	@Override 
	public String TXT_CHANGE_PASSWORD() { 
		return myConstants.TXT_CHANGE_PASSWORD();
	}

	@Override 
	public String TXT_CHANGE_REPRESENTATION() { 
		return myConstants.TXT_CHANGE_REPRESENTATION();
	}

	@Override 
	public String TXT_CHANGE_RIGHT_SELECTED_ITEM() { 
		return myConstants.TXT_CHANGE_RIGHT_SELECTED_ITEM();
	}

	@Override 
	public String TXT_CHARACTERIZINGWORDS_CLOSE() { 
		return myConstants.TXT_CHARACTERIZINGWORDS_CLOSE();
	}

	@Override 
	public String TXT_CHECKBOX_FAVORITE_SMARTCUBE() { 
		return myConstants.TXT_CHECKBOX_FAVORITE_SMARTCUBE();
	}

	@Override 
	public String TXT_CHECKBOX_RESET() { 
		return myConstants.TXT_CHECKBOX_RESET();
	}

	@Override 
	public String TXT_CHECKBOX_SELECT() { 
		return myConstants.TXT_CHECKBOX_SELECT();
	}

	@Override 
	public String TXT_CHECKBOX_SELECT_ALL() { 
		return myConstants.TXT_CHECKBOX_SELECT_ALL();
	}

	@Override 
	public String TXT_CHECKBOX_UNSELECT() { 
		return myConstants.TXT_CHECKBOX_UNSELECT();
	}

	@Override 
	public String TXT_CHECKBOX_UNSELECT_ALL() { 
		return myConstants.TXT_CHECKBOX_UNSELECT_ALL();
	}

	@Override 
	public String TXT_CHECKEDOUT_DOCUMENT() { 
		return myConstants.TXT_CHECKEDOUT_DOCUMENT();
	}

	@Override 
	public String TXT_CHECKEDOUT_DOCUMENTS() { 
		return myConstants.TXT_CHECKEDOUT_DOCUMENTS();
	}

	@Override 
	public String TXT_CHECKIN() { 
		return myConstants.TXT_CHECKIN();
	}

	@Override 
	public String TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION() { 
		return myConstants.TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION();
	}

	@Override 
	public String TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION() { 
		return myConstants.TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION();
	}

	@Override 
	public String TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN() { 
		return myConstants.TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN();
	}

	@Override 
	public String TXT_CHECKIN_DOCUMENT() { 
		return myConstants.TXT_CHECKIN_DOCUMENT();
	}

	@Override 
	public String TXT_CHECKOUT() { 
		return myConstants.TXT_CHECKOUT();
	}

	@Override 
	public String TXT_CHECKOUT2() { 
		return myConstants.TXT_CHECKOUT2();
	}

	@Override 
	public String TXT_CHECKOUT_APPLET() { 
		return myConstants.TXT_CHECKOUT_APPLET();
	}

	@Override 
	public String TXT_CHECKOUT_BY_ROLE_ID() { 
		return myConstants.TXT_CHECKOUT_BY_ROLE_ID();
	}

	@Override 
	public String TXT_CHECKOUT_BY_USER_ID() { 
		return myConstants.TXT_CHECKOUT_BY_USER_ID();
	}

	@Override 
	public String TXT_CHECKOUT_DATE() { 
		return myConstants.TXT_CHECKOUT_DATE();
	}

	@Override 
	public String TXT_CHECKOUT_DOCUMENT() { 
		return myConstants.TXT_CHECKOUT_DOCUMENT();
	}

	@Override 
	public String TXT_CHECKOUT_FULLNAME() { 
		return myConstants.TXT_CHECKOUT_FULLNAME();
	}

	@Override 
	public String TXT_CHECKOUT_LATEST() { 
		return myConstants.TXT_CHECKOUT_LATEST();
	}

	@Override 
	public String TXT_CHECKOUT_NOT_ALLOWED() { 
		return myConstants.TXT_CHECKOUT_NOT_ALLOWED();
	}

	@Override 
	public String TXT_CHECKOUT_NOT_LATEST_VERSION() { 
		return myConstants.TXT_CHECKOUT_NOT_LATEST_VERSION();
	}

	@Override 
	public String TXT_CHECKOUT_NOT_POSSIBLE() { 
		return myConstants.TXT_CHECKOUT_NOT_POSSIBLE();
	}

	@Override 
	public String TXT_CHECKOUT_OVERRIDE_FILE() { 
		return myConstants.TXT_CHECKOUT_OVERRIDE_FILE();
	}

	@Override 
	public String TXT_CHECKOUT_PATH() { 
		return myConstants.TXT_CHECKOUT_PATH();
	}

	@Override 
	public String TXT_CHECKOUT_REP() { 
		return myConstants.TXT_CHECKOUT_REP();
	}

	@Override 
	public String TXT_CHECKOUT_ROLLE() { 
		return myConstants.TXT_CHECKOUT_ROLLE();
	}

	@Override 
	public String TXT_CHECK_APPLET() { 
		return myConstants.TXT_CHECK_APPLET();
	}

	@Override 
	public String TXT_CHECK_OCX() { 
		return myConstants.TXT_CHECK_OCX();
	}

	@Override 
	public String TXT_CHOOSE_DOCUMENT() { 
		return myConstants.TXT_CHOOSE_DOCUMENT();
	}

	@Override 
	public String TXT_CHOOSE_NEW_ROLE() { 
		return myConstants.TXT_CHOOSE_NEW_ROLE();
	}

	@Override 
	public String TXT_CLASSID() { 
		return myConstants.TXT_CLASSID();
	}

	@Override 
	public String TXT_CLASSIFICATION_SCHEME() { 
		return myConstants.TXT_CLASSIFICATION_SCHEME();
	}

	@Override 
	public String TXT_CLASSIFICATION_SCHEME_ELEMENT_ID() { 
		return myConstants.TXT_CLASSIFICATION_SCHEME_ELEMENT_ID();
	}

	@Override 
	public String TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME() { 
		return myConstants.TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME();
	}

	@Override 
	public String TXT_CLASSIFICATION_SCHEME_ID() { 
		return myConstants.TXT_CLASSIFICATION_SCHEME_ID();
	}

	@Override 
	public String TXT_CLASSIFICATION_SCHEME_NAME() { 
		return myConstants.TXT_CLASSIFICATION_SCHEME_NAME();
	}

	@Override 
	public String TXT_CLASSNAME() { 
		return myConstants.TXT_CLASSNAME();
	}

	@Override 
	public String TXT_CLASS_RIGHTS() { 
		return myConstants.TXT_CLASS_RIGHTS();
	}

	@Override 
	public String TXT_CLICK_FOR_SELECT() { 
		return myConstants.TXT_CLICK_FOR_SELECT();
	}

	@Override 
	public String TXT_CLIPBOARD() { 
		return myConstants.TXT_CLIPBOARD();
	}

	@Override 
	public String TXT_CLOSE_ALL_TABS() { 
		return myConstants.TXT_CLOSE_ALL_TABS();
	}

	@Override 
	public String TXT_CLOSE_OTHER_TABS() { 
		return myConstants.TXT_CLOSE_OTHER_TABS();
	}

	@Override 
	public String TXT_CLOSE_TAB() { 
		return myConstants.TXT_CLOSE_TAB();
	}

	@Override 
	public String TXT_CODE() { 
		return myConstants.TXT_CODE();
	}

	@Override 
	public String TXT_COLLAPSE_ALL() { 
		return myConstants.TXT_COLLAPSE_ALL();
	}

	@Override 
	public String TXT_COLOR_SCHEME1() { 
		return myConstants.TXT_COLOR_SCHEME1();
	}

	@Override 
	public String TXT_COLOR_SCHEME2() { 
		return myConstants.TXT_COLOR_SCHEME2();
	}


	@Override 
	public String TXT_COMMENTS_DISPLAY() { 
		return myConstants.TXT_COMMENTS_DISPLAY();
	}

	@Override 
	public String TXT_COMMENTS_POSITION() { 
		return myConstants.TXT_COMMENTS_POSITION();
	}

	@Override 
	public String TXT_COMMENT_LABEL() { 
		return myConstants.TXT_COMMENT_LABEL();
	}

	@Override 
	public String TXT_COMPANY_OFFICE() { 
		return myConstants.TXT_COMPANY_OFFICE();
	}

	@Override 
	public String TXT_COMPLETED_SUCCESSFULLY() { 
		return myConstants.TXT_COMPLETED_SUCCESSFULLY();
	}

	@Override 
	public String TXT_COMPLETED_TASK() { 
		return myConstants.TXT_COMPLETED_TASK();
	}

	@Override 
	public String TXT_COMPLETED_WITH_ERROR() { 
		return myConstants.TXT_COMPLETED_WITH_ERROR();
	}

	@Override 
	public String TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS() { 
		return myConstants.TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS();
	}

	@Override 
	public String TXT_CONFIGURE_SEARCH_RANGE() { 
		return myConstants.TXT_CONFIGURE_SEARCH_RANGE();
	}

	@Override 
	public String TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP() { 
		return myConstants.TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP();
	}

	@Override 
	public String TXT_CONFIG_ERROR_ON_DIALOG_INIT() { 
		return myConstants.TXT_CONFIG_ERROR_ON_DIALOG_INIT();
	}

	@Override 
	public String TXT_CONFIRM_DELETION() { 
		return myConstants.TXT_CONFIRM_DELETION();
	}

	@Override 
	public String TXT_CONFIRM_FILING_ENV() { 
		return myConstants.TXT_CONFIRM_FILING_ENV();
	}

	@Override 
	public String TXT_CONFIRM_TERMINATE() { 
		return myConstants.TXT_CONFIRM_TERMINATE();
	}

	@Override 
	public String TXT_CONFIRM_TERMINATE_ALL() { 
		return myConstants.TXT_CONFIRM_TERMINATE_ALL();
	}

	@Override 
	public String TXT_CONTACT() { 
		return myConstants.TXT_CONTACT();
	}

	@Override 
	public String TXT_CONTACT_ADMIN() { 
		return myConstants.TXT_CONTACT_ADMIN();
	}

	@Override 
	public String TXT_CONTENT_LINK_DIALOG_ERR() { 
		return myConstants.TXT_CONTENT_LINK_DIALOG_ERR();
	}

	@Override 
	public String TXT_CONTENT_LINK_DIALOG_HEADER() { 
		return myConstants.TXT_CONTENT_LINK_DIALOG_HEADER();
	}

	@Override 
	public String TXT_CONTENT_LINK_DIALOG_LABEL_UNC() { 
		return myConstants.TXT_CONTENT_LINK_DIALOG_LABEL_UNC();
	}

	@Override 
	public String TXT_CONTENT_LINK_DIALOG_LABEL_URL() { 
		return myConstants.TXT_CONTENT_LINK_DIALOG_LABEL_URL();
	}

	@Override 
	public String TXT_CONTENT_LINK_HEADLINE_UNC() { 
		return myConstants.TXT_CONTENT_LINK_HEADLINE_UNC();
	}

	@Override 
	public String TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE() { 
		return myConstants.TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE();
	}

	@Override 
	public String TXT_CONTENT_LINK_HEADLINE_URL() { 
		return myConstants.TXT_CONTENT_LINK_HEADLINE_URL();
	}

	@Override 
	public String TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE() { 
		return myConstants.TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE();
	}

	@Override 
	public String TXT_CONTENT_LINK_RIBBON_PANEL() { 
		return myConstants.TXT_CONTENT_LINK_RIBBON_PANEL();
	}

	@Override 
	public String TXT_CONTENT_LINK_UNC() { 
		return myConstants.TXT_CONTENT_LINK_UNC();
	}

	@Override 
	public String TXT_CONTENT_LINK_URL() { 
		return myConstants.TXT_CONTENT_LINK_URL();
	}

	@Override 
	public String TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE() { 
		return myConstants.TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE();
	}

	@Override 
	public String TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER() { 
		return myConstants.TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER();
	}

	@Override 
	public String TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE() { 
		return myConstants.TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE();
	}

	@Override 
	public String TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE() { 
		return myConstants.TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE();
	}

	@Override 
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER() { 
		return myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER();
	}

	@Override 
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE() { 
		return myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE();
	}

	@Override 
	public String TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE() { 
		return myConstants.TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE();
	}

	@Override 
	public String TXT_CONTINUE() { 
		return myConstants.TXT_CONTINUE();
	}

	@Override 
	public String TXT_CONTROL() { 
		return myConstants.TXT_CONTROL();
	}

	@Override 
	public String TXT_COPY_DOCUMENT_FROM_CLIPBOARD() { 
		return myConstants.TXT_COPY_DOCUMENT_FROM_CLIPBOARD();
	}

	@Override 
	public String TXT_COPY_TO_CLIPBOARD() { 
		return myConstants.TXT_COPY_TO_CLIPBOARD();
	}

	@Override 
	public String TXT_COUNT() { 
		return myConstants.TXT_COUNT();
	}

	@Override 
	public String TXT_CREATED_BY() { 
		return myConstants.TXT_CREATED_BY();
	}

	@Override 
	public String TXT_CREATE_ANNOTATION_LAYER() { 
		return myConstants.TXT_CREATE_ANNOTATION_LAYER();
	}

	@Override 
	public String TXT_CREATE_BY_SHARING() { 
		return myConstants.TXT_CREATE_BY_SHARING();
	}

	@Override 
	public String TXT_CREATE_DOCUMENT_DATA() { 
		return myConstants.TXT_CREATE_DOCUMENT_DATA();
	}

	@Override 
	public String TXT_CREATE_DOCUMENT_TEMPLATE() { 
		return myConstants.TXT_CREATE_DOCUMENT_TEMPLATE();
	}

	@Override 
	public String TXT_CREATE_DOCUMENT_VERSION() { 
		return myConstants.TXT_CREATE_DOCUMENT_VERSION();
	}

	@Override 
	public String TXT_CREATE_FILE_FOLDER() { 
		return myConstants.TXT_CREATE_FILE_FOLDER();
	}

	@Override 
	public String TXT_CREATE_NEW_DIRECTORY() { 
		return myConstants.TXT_CREATE_NEW_DIRECTORY();
	}

	@Override 
	public String TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION() { 
		return myConstants.TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION();
	}

	@Override 
	public String TXT_CREATE_NEW_FOLDER() { 
		return myConstants.TXT_CREATE_NEW_FOLDER();
	}

	@Override 
	public String TXT_CREATE_NODE_ON_TOP_LEVEL() { 
		return myConstants.TXT_CREATE_NODE_ON_TOP_LEVEL();
	}

	@Override 
	public String TXT_CREATE_PERSONAL_DIRECTORY() { 
		return myConstants.TXT_CREATE_PERSONAL_DIRECTORY();
	}

	@Override 
	public String TXT_CREATE_PUBLIC_DIRECTORY() { 
		return myConstants.TXT_CREATE_PUBLIC_DIRECTORY();
	}

	@Override 
	public String TXT_CREATE_SIGNATURE() { 
		return myConstants.TXT_CREATE_SIGNATURE();
	}

	@Override 
	public String TXT_CREATE_WORKING_VERSION() { 
		return myConstants.TXT_CREATE_WORKING_VERSION();
	}

	@Override 
	public String TXT_CREATION_DATE() { 
		return myConstants.TXT_CREATION_DATE();
	}

	@Override 
	public String TXT_CREATION_DATE_TOOLTIP() { 
		return myConstants.TXT_CREATION_DATE_TOOLTIP();
	}

	@Override 
	public String TXT_CROSSREFERENCED_EMPTY() { 
		return myConstants.TXT_CROSSREFERENCED_EMPTY();
	}

	@Override 
	public String TXT_CROSSREFERENCED_IN_FOLDER() { 
		return myConstants.TXT_CROSSREFERENCED_IN_FOLDER();
	}

}
