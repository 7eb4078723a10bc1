package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Delegating accessors that return localized error messages from the shared
 * EVITA_WEB constants instance, which is created through GWT.
 */
public class IntlProperties implements IIntlResources {
  public static EVITA_WEB myConstants = (EVITA_WEB) GWT.create(EVITA_WEB.class);
	
	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2(){
		return myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2();
	}
	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO(){
		return myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO();
	}
	@Override
	public String ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION(){
		return myConstants.ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION();
	}
	@Override
	public String ERROR_INVALID_FILE_EXTENSION(){
		return myConstants.ERROR_INVALID_FILE_EXTENSION();
	}
	@Override
	public String ERROR_ITA_SERVER(){
		return myConstants.ERROR_ITA_SERVER();
	}
	@Override
	public String ERROR_VIEWER_PAGE_DOES_NOT_EXIST(){
		return myConstants.ERROR_VIEWER_PAGE_DOES_NOT_EXIST();
	}
	@Override
	public String ERROR_VIEWER_PAGE_NOT_READY(){
		return myConstants.ERROR_VIEWER_PAGE_NOT_READY();
	}
	@Override
	public String ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE(){
		return myConstants.ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE();
	}
	@Override
	public String ERR_ACCESSDENIED_DOC_OPEN(){
		return myConstants.ERR_ACCESSDENIED_DOC_OPEN();
	}
	@Override
	public String ERR_ACCESSDENIED_WB_OPEN(){
		return myConstants.ERR_ACCESSDENIED_WB_OPEN();
	}
	@Override
	public String ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE(){
		return myConstants.ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE();
	}
	@Override
	public String ERR_ADD_DOC_NO_FILING_ENV_DEFAULT(){
		return myConstants.ERR_ADD_DOC_NO_FILING_ENV_DEFAULT();
	}
	@Override
	public String ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT(){
		return myConstants.ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT();
	}
	@Override
	public String ERR_ARCHIVE_OCX_DOCUMENT_EXISTS(){
		return myConstants.ERR_ARCHIVE_OCX_DOCUMENT_EXISTS();
	}
	@Override
	public String ERR_ASSOCIATION_DESCRIPTOR_EMPTY(){
		return myConstants.ERR_ASSOCIATION_DESCRIPTOR_EMPTY();
	}
	@Override
	public String ERR_AUDIT_TRAIL_MISSING_RIGHTS(){
		return myConstants.ERR_AUDIT_TRAIL_MISSING_RIGHTS();
	}
	@Override
	public String ERR_BPM_NOT_CONFIGURED(){
		return myConstants.ERR_BPM_NOT_CONFIGURED();
	}
	@Override
	public String ERR_CANNOT_FOUND_PARTDOC(){
		return myConstants.ERR_CANNOT_FOUND_PARTDOC();
	}
	@Override
	public String ERR_CANNOT_FOUND_REPRESENTATION(){
		return myConstants.ERR_CANNOT_FOUND_REPRESENTATION();
	}
	@Override
	public String ERR_CANNOT_INVITE_EMAIL(){
		return myConstants.ERR_CANNOT_INVITE_EMAIL();
	}
	@Override
	public String ERR_CANNOT_REMOVE_DOCS(){
		return myConstants.ERR_CANNOT_REMOVE_DOCS();
	}
	@Override
	public String ERR_CANNOT_SHOW_CONTROL(){
		return myConstants.ERR_CANNOT_SHOW_CONTROL();
	}
	@Override
	public String ERR_CHANGE_PD_NORIGHTS(){
		return myConstants.ERR_CHANGE_PD_NORIGHTS();
	}
	@Override
	public String ERR_CHANGE_PD_PARALLEL_WIS(){
		return myConstants.ERR_CHANGE_PD_PARALLEL_WIS();
	}
	@Override
	public String ERR_CHAR_NOT_ALLOWED(){
		return myConstants.ERR_CHAR_NOT_ALLOWED();
	}
	@Override
	public String ERR_CNTL_SCRIPTING_NOT_SUPPORTED(){
		return myConstants.ERR_CNTL_SCRIPTING_NOT_SUPPORTED();
	}
	@Override
	public String ERR_COMMENT_NOT_AVAILABLE(){
		return myConstants.ERR_COMMENT_NOT_AVAILABLE();
	}
	@Override
	public String ERR_COMPOUND_ENTITY_NODES_LIMITED(){
		return myConstants.ERR_COMPOUND_ENTITY_NODES_LIMITED();
	}
	@Override
	public String ERR_CONFIGURATION_ERROR(){
		return myConstants.ERR_CONFIGURATION_ERROR();
	}
	@Override
	public String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE(){
		return myConstants.ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE();
	}
	@Override
	public String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT(){
		return myConstants.ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT();
	}
	@Override
	public String ERR_CSB_COMMUNICATION_TIMEOUT(){
		return myConstants.ERR_CSB_COMMUNICATION_TIMEOUT();
	}
	@Override
	public String ERR_CTRL_MVSELECTION(){
		return myConstants.ERR_CTRL_MVSELECTION();
	}
	@Override
	public String ERR_DASHBOARD_NOT_FOUND(){
		return myConstants.ERR_DASHBOARD_NOT_FOUND();
	}
	@Override
	public String ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH(){
		return myConstants.ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH();
	}
	@Override
	public String ERR_DATABASE_ERROR(){
		return myConstants.ERR_DATABASE_ERROR();
	}
	@Override
	public String ERR_DATABASE_NOTFOUND(){
		return myConstants.ERR_DATABASE_NOTFOUND();
	}
	@Override
	public String ERR_DATEFROM_DATETO(){
		return myConstants.ERR_DATEFROM_DATETO();
	}
	@Override
	public String ERR_DATE_FALSE_LENGTH(){
		return myConstants.ERR_DATE_FALSE_LENGTH();
	}
	@Override
	public String ERR_DATE_INCORRECT(){
		return myConstants.ERR_DATE_INCORRECT();
	}
	@Override
	public String ERR_DATE_LESS_THAN_TODAYSDATE(){
		return myConstants.ERR_DATE_LESS_THAN_TODAYSDATE();
	}
	@Override
	public String ERR_DELEGATE_MLUTIPLE_RECIPIENT(){
		return myConstants.ERR_DELEGATE_MLUTIPLE_RECIPIENT();
	}
	@Override
	public String ERR_DELEGATE_SUBS_RCVR_MISSING(){
		return myConstants.ERR_DELEGATE_SUBS_RCVR_MISSING();
	}
	@Override
	public String ERR_DEPUTY_SAME(){
		return myConstants.ERR_DEPUTY_SAME();
	}
	@Override
	public String ERR_DESCRIPTOR_IS_MANDATORY(){
		return myConstants.ERR_DESCRIPTOR_IS_MANDATORY();
	}
	@Override
	public String ERR_DESCRIPTOR_NOT_FOUND(){
		return myConstants.ERR_DESCRIPTOR_NOT_FOUND();
	}
	@Override
	public String ERR_DETAIL_PI_RIGHTS_ADD_DOC(){
		return myConstants.ERR_DETAIL_PI_RIGHTS_ADD_DOC();
	}
	@Override
	public String ERR_DETAIL_PI_RIGHTS_DEL_DOC(){
		return myConstants.ERR_DETAIL_PI_RIGHTS_DEL_DOC();
	}
	@Override
	public String ERR_DETAIL_PI_RIGHTS_DEL_PI(){
		return myConstants.ERR_DETAIL_PI_RIGHTS_DEL_PI();
	}
	@Override
	public String ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS(){
		return myConstants.ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS();
	}
	@Override
	public String ERR_DIR_NOT_FOUND(){
		return myConstants.ERR_DIR_NOT_FOUND();
	}
	@Override
	public String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START(){
		return myConstants.ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START();
	}
	@Override
	public String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION(){
		return myConstants.ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION();
	}
	@Override
	public String ERR_DLG_TASK_REMINDER_BEFORE_TODAY(){
		return myConstants.ERR_DLG_TASK_REMINDER_BEFORE_TODAY();
	}
	@Override
	public String ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION(){
		return myConstants.ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION();
	}
	@Override
	public String ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY(){
		return myConstants.ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY();
	}
	@Override
	public String ERR_DOC_NOT_FOUND(){
		return myConstants.ERR_DOC_NOT_FOUND();
	}
	@Override
	public String ERR_DOC_WITH_HOLDFLAG(){
		return myConstants.ERR_DOC_WITH_HOLDFLAG();
	}
	@Override
	public String ERR_EMAIL_ALLREADY_EXIST(){
		return myConstants.ERR_EMAIL_ALLREADY_EXIST();
	}
	@Override
	public String ERR_EMAIL_BCC(){
		return myConstants.ERR_EMAIL_BCC();
	}
	@Override
	public String ERR_EMAIL_BODY(){
		return myConstants.ERR_EMAIL_BODY();
	}
	@Override
	public String ERR_EMAIL_BODY_SUB(){
		return myConstants.ERR_EMAIL_BODY_SUB();
	}
	@Override
	public String ERR_EMAIL_CANNOT_EMPTY(){
		return myConstants.ERR_EMAIL_CANNOT_EMPTY();
	}
	@Override
	public String ERR_EMAIL_CC(){
		return myConstants.ERR_EMAIL_CC();
	}
	@Override
	public String ERR_EMAIL_FROM(){
		return myConstants.ERR_EMAIL_FROM();
	}
	@Override
	public String ERR_EMAIL_FROM_TO(){
		return myConstants.ERR_EMAIL_FROM_TO();
	}
	@Override
	public String ERR_EMAIL_NO_SENDER(){
		return myConstants.ERR_EMAIL_NO_SENDER();
	}
	@Override
	public String ERR_EMAIL_SUBJECT(){
		return myConstants.ERR_EMAIL_SUBJECT();
	}
	@Override
	public String ERR_EMAIL_TO(){
		return myConstants.ERR_EMAIL_TO();
	}
	@Override
	public String ERR_END_DATE_INCORRECT(){
		return myConstants.ERR_END_DATE_INCORRECT();
	}
	@Override
	public String ERR_END_DATE_NOT_SET(){
		return myConstants.ERR_END_DATE_NOT_SET();
	}
	@Override
	public String ERR_ENTER_EMAIL(){
		return myConstants.ERR_ENTER_EMAIL();
	}
	@Override
	public String ERR_ENTER_VALID_EMAIL(){
		return myConstants.ERR_ENTER_VALID_EMAIL();
	}
	@Override
	public String ERR_FILE_NOT_FOUND(){
		return myConstants.ERR_FILE_NOT_FOUND();
	}
	@Override
	public String ERR_FILING_DENIED_FOR_GLOBAL_USAGE(){
		return myConstants.ERR_FILING_DENIED_FOR_GLOBAL_USAGE();
	}
	@Override
	public String ERR_FILING_DLG_NOT_FOUND(){
		return myConstants.ERR_FILING_DLG_NOT_FOUND();
	}
	@Override
	public String ERR_FILING_NO_DATABASE_DEFINED(){
		return myConstants.ERR_FILING_NO_DATABASE_DEFINED();
	}
	@Override
	public String ERR_FILING_NO_PDS(){
		return myConstants.ERR_FILING_NO_PDS();
	}
	@Override
	public String ERR_FIRSTNAME_CANNOT_EMPTY(){
		return myConstants.ERR_FIRSTNAME_CANNOT_EMPTY();
	}
	@Override
	public String ERR_FOLDER_ADD_DOC_NO_FILING_ENV(){
		return myConstants.ERR_FOLDER_ADD_DOC_NO_FILING_ENV();
	}
	@Override
	public String ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV(){
		return myConstants.ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV();
	}
	@Override
	public String ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS(){
		return myConstants.ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS();
	}
	@Override
	public String ERR_FOLDER_CANNOT_CREATE(){
		return myConstants.ERR_FOLDER_CANNOT_CREATE();
	}
	@Override
	public String ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE(){
		return myConstants.ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE();
	}
	@Override
	public String ERR_FOLDER_DROP_NOT_POSSIBLE(){
		return myConstants.ERR_FOLDER_DROP_NOT_POSSIBLE();
	}
	@Override
	public String ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS(){
		return myConstants.ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS();
	}
	@Override
	public String ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS(){
		return myConstants.ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS();
	}
	@Override
	public String ERR_FRAME_NOT_LOADED(){
		return myConstants.ERR_FRAME_NOT_LOADED();
	}
	@Override
	public String ERR_HIDE_DETAILS(){
		return myConstants.ERR_HIDE_DETAILS();
	}
	@Override
	public String ERR_HITLIST_FROM_FAVORITE_NOT_FOUND(){
		return myConstants.ERR_HITLIST_FROM_FAVORITE_NOT_FOUND();
	}
	@Override
	public String ERR_HOLDFLAG_SET(){
		return myConstants.ERR_HOLDFLAG_SET();
	}
	@Override
	public String ERR_INFORMATION_OBJECT_NOT_FOUND(){
		return myConstants.ERR_INFORMATION_OBJECT_NOT_FOUND();
	}
	@Override
	public String ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH(){
		return myConstants.ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH();
	}
	@Override
	public String ERR_INSUFFICIENT_PRIVILEGES(){
		return myConstants.ERR_INSUFFICIENT_PRIVILEGES();
	}
	@Override
	public String ERR_INVALID_FAVORITE(){
		return myConstants.ERR_INVALID_FAVORITE();
	}
	@Override
	public String ERR_INVALID_INTEGER(){
		return myConstants.ERR_INVALID_INTEGER();
	}
	@Override
	public String ERR_INVALID_NAME(){
		return myConstants.ERR_INVALID_NAME();
	}
	@Override
	public String ERR_INVALID_TARGET_RELATIONSHIP(){
		return myConstants.ERR_INVALID_TARGET_RELATIONSHIP();
	}
	@Override
	public String ERR_INVALID_VALUE(){
		return myConstants.ERR_INVALID_VALUE();
	}
	@Override
	public String ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE(){
		return myConstants.ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE();
	}
	@Override
	public String ERR_KERBEROS_REDIRECTION(){
		return myConstants.ERR_KERBEROS_REDIRECTION();
	}
	@Override
	public String ERR_KERBEROS_REDIRECTION_LINK_NAME(){
		return myConstants.ERR_KERBEROS_REDIRECTION_LINK_NAME();
	}
	@Override
	public String ERR_LASTNAME_CANNOT_EMPTY(){
		return myConstants.ERR_LASTNAME_CANNOT_EMPTY();
	}
	@Override
	public String ERR_LOGIN_CUSTOMER_NOT_AVAILABLE(){
		return myConstants.ERR_LOGIN_CUSTOMER_NOT_AVAILABLE();
	}
	@Override
	public String ERR_LOGIN_ROLE_NOT_ALLOWED(){
		return myConstants.ERR_LOGIN_ROLE_NOT_ALLOWED();
	}
	@Override
	public String ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE(){
		return myConstants.ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE();
	}
	@Override
	public String ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE(){
		return myConstants.ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE();
	}
	@Override
	public String ERR_LOGIN_TICKET_IS_EXPIRED(){
		return myConstants.ERR_LOGIN_TICKET_IS_EXPIRED();
	}
	@Override
	public String ERR_LOGIN_TICKET_UNEXPECTED_EROR(){
		return myConstants.ERR_LOGIN_TICKET_UNEXPECTED_EROR();
	}
	@Override
	public String ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED(){
		return myConstants.ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED();
	}
	@Override
	public String ERR_MANDATORY_EMPTY(){
		return myConstants.ERR_MANDATORY_EMPTY();
	}
	@Override
	public String ERR_MASK_DATE_TO_SMALL(){
		return myConstants.ERR_MASK_DATE_TO_SMALL();
	}
	@Override
	public String ERR_MASK_INVALID_VALUE(){
		return myConstants.ERR_MASK_INVALID_VALUE();
	}
	@Override
	public String ERR_MAXIMUM_LENGTH_IS(){
		return myConstants.ERR_MAXIMUM_LENGTH_IS();
	}
	@Override
	public String ERR_MAX_HITS_GREATER(){
		return myConstants.ERR_MAX_HITS_GREATER();
	}
	@Override
	public String ERR_MAX_HITS_MISSING(){
		return myConstants.ERR_MAX_HITS_MISSING();
	}
	@Override
	public String ERR_MAX_HITS_NEGATIV(){
		return myConstants.ERR_MAX_HITS_NEGATIV();
	}
	@Override
	public String ERR_MAX_HITS_ZERO(){
		return myConstants.ERR_MAX_HITS_ZERO();
	}
	@Override
	public String ERR_MAX_USER_HITS_COUNT(){
		return myConstants.ERR_MAX_USER_HITS_COUNT();
	}
	@Override
	public String ERR_MIMETYPE_NOT_ALLOWED(){
		return myConstants.ERR_MIMETYPE_NOT_ALLOWED();
	}
	@Override
	public String ERR_MIN_INPUT_MANDATORY(){
		return myConstants.ERR_MIN_INPUT_MANDATORY();
	}
	@Override
	public String ERR_MIN_INPUT_MANDATORY2(){
		return myConstants.ERR_MIN_INPUT_MANDATORY2();
	}
	@Override
	public String ERR_MIN_INPUT_PROPOSALS_MANDATORY(){
		return myConstants.ERR_MIN_INPUT_PROPOSALS_MANDATORY();
	}
	@Override
	public String ERR_MISSING_PARAMETER(){
		return myConstants.ERR_MISSING_PARAMETER();
	}
	@Override
	public String ERR_MORE_ACTIVITY_SELECTED(){
		return myConstants.ERR_MORE_ACTIVITY_SELECTED();
	}
	@Override
	public String ERR_MULTI_RCVR_NOT_ALLOWED(){
		return myConstants.ERR_MULTI_RCVR_NOT_ALLOWED();
	}
	@Override
	public String ERR_NAVIGATION_MISSING_RIGHTS(){
		return myConstants.ERR_NAVIGATION_MISSING_RIGHTS();
	}
	@Override
	public String ERR_NAVIGATION_NOT_FOUND(){
		return myConstants.ERR_NAVIGATION_NOT_FOUND();
	}
	@Override
	public String ERR_NODE_NOT_FOUND(){
		return myConstants.ERR_NODE_NOT_FOUND();
	}
	@Override
	public String ERR_NORIGHTS_ON_SERVER_TEMP_DIR(){
		return myConstants.ERR_NORIGHTS_ON_SERVER_TEMP_DIR();
	}
	@Override
	public String ERR_NORIGHTS_OP(){
		return myConstants.ERR_NORIGHTS_OP();
	}
	@Override
	public String ERR_NOTALLRCVRS(){
		return myConstants.ERR_NOTALLRCVRS();
	}
	@Override
	public String ERR_NOT_ALL_SELECTED(){
		return myConstants.ERR_NOT_ALL_SELECTED();
	}
	@Override
	public String ERR_NOT_PARSE_DATE(){
		return myConstants.ERR_NOT_PARSE_DATE();
	}
	@Override
	public String IDS_ERR_NOTWBMEMBER() {
		return myConstants.IDS_ERR_NOTWBMEMBER();
	}
	@Override
	public String IDS_ERR_NOTWRITEABLE() {
		return myConstants.IDS_ERR_NOTWRITEABLE();
	}
	@Override
	public String IDS_ERR_NOWFLDOC() {
		return myConstants.IDS_ERR_NOWFLDOC();
	}
	@Override
	public String IDS_ERR_NOWFLOBJ() {
		return myConstants.IDS_ERR_NOWFLOBJ();
	}
	@Override
	public String IDS_ERR_NOWFLPDV() {
		return myConstants.IDS_ERR_NOWFLPDV();
	}
	@Override
	public String IDS_ERR_NOWFLWORKITEM() {
		return myConstants.IDS_ERR_NOWFLWORKITEM();
	}
	@Override
	public String IDS_ERR_OBJDIRTY() {
		return myConstants.IDS_ERR_OBJDIRTY();
	}
	@Override
	public String IDS_ERR_PCCNOTVALID() {
		return myConstants.IDS_ERR_PCCNOTVALID();
	}
	@Override
	public String IDS_ERR_PREDEFINEDRECEIVERSTR() {
		return myConstants.IDS_ERR_PREDEFINEDRECEIVERSTR();
	}
	@Override
	public String IDS_NO_PERSONAL_WB() {
		return myConstants.IDS_NO_PERSONAL_WB();
	}
	@Override
	public String KEY_EMAIL_PER_INSTANCE_AND_RECEIVER() {
		return myConstants.KEY_EMAIL_PER_INSTANCE_AND_RECEIVER();
	}
	@Override
	public String MSG_DELETE_COLUMN() {
		return myConstants.MSG_DELETE_COLUMN();
	}
	@Override
	public String MSG_DELETE_DOC() {
		return myConstants.MSG_DELETE_DOC();
	}
	@Override
	public String MSG_DELETE_ITEMS() {
		return myConstants.MSG_DELETE_ITEMS();
	}
	@Override
	public String MSG_DELETE_WI() {
		return myConstants.MSG_DELETE_WI();
	}
	@Override
	public String MSG_REF_DELETE() {
		return myConstants.MSG_REF_DELETE();
	}
	@Override
	public String NAVIGATION_DOCUMENTLIST() {
		return myConstants.NAVIGATION_DOCUMENTLIST();
	}
	@Override
	public String NAVIGATION_HAUPTDOCUMENT() {
		return myConstants.NAVIGATION_HAUPTDOCUMENT();
	}
	@Override
	public String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE() {
		return myConstants.NAVIGATION_HAUPTDOCUMENT_KEYCHANGE();
	}
	@Override
	public String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L() {
		return myConstants.NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L();
	}
	@Override
	public String NAVIGATION_HISTORY() {
		return myConstants.NAVIGATION_HISTORY();
	}
	@Override
	public String NAVIGATION_METADATA() {
		return myConstants.NAVIGATION_METADATA();
	}
	@Override
	public String NAV_GENERAL() {
		return myConstants.NAV_GENERAL();
	}
	@Override
	public String NAV_SEARCH_MASKS() {
		return myConstants.NAV_SEARCH_MASKS();
	}
	@Override
	public String NAV_SEARCH_MASKS_DELETED() {
		return myConstants.NAV_SEARCH_MASKS_DELETED();
	}
	@Override
	public String NAV_SEARCH_MASKS_SPECIAL() {
		return myConstants.NAV_SEARCH_MASKS_SPECIAL();
	}
	@Override
	public String NO_CHECKOUT() {
		return myConstants.NO_CHECKOUT();
	}
	@Override
	public String OPTIONS_ACTIVE() {
		return myConstants.OPTIONS_ACTIVE();
	}
	@Override
	public String OPTIONS_FROM() {
		return myConstants.OPTIONS_FROM();
	}
	@Override
	public String OPTIONS_LIMITED() {
		return myConstants.OPTIONS_LIMITED();
	}
	@Override
	public String OPTIONS_NO() {
		return myConstants.OPTIONS_NO();
	}
	@Override
	public String OPTIONS_SELECT_COUNT() {
		return myConstants.OPTIONS_SELECT_COUNT();
	}
	@Override
	public String OPTIONS_SELECT_PERIOD() {
		return myConstants.OPTIONS_SELECT_PERIOD();
	}
	@Override
	public String OPTIONS_SELECT_WI_TYPE() {
		return myConstants.OPTIONS_SELECT_WI_TYPE();
	}
	@Override
	public String OPTIONS_SHOW_ALL() {
		return myConstants.OPTIONS_SHOW_ALL();
	}
	@Override
	public String OPTIONS_SHOW_COUNT() {
		return myConstants.OPTIONS_SHOW_COUNT();
	}
	@Override
	public String OPTIONS_SUSPENDED() {
		return myConstants.OPTIONS_SUSPENDED();
	}
	@Override
	public String OPTIONS_TO() {
		return myConstants.OPTIONS_TO();
	}
	@Override
	public String OPTIONS_UNLIMITED() {
		return myConstants.OPTIONS_UNLIMITED();
	}
	@Override
	public String OPTIONS_YES() {
		return myConstants.OPTIONS_YES();
	}
	@Override
	public String OPTION_ALWAYS() {
		return myConstants.OPTION_ALWAYS();
	}
	@Override
	public String OPTION_ALWAYS_DISPLAY() {
		return myConstants.OPTION_ALWAYS_DISPLAY();
	}
	@Override
	public String OPTION_AUTOMATIC() {
		return myConstants.OPTION_AUTOMATIC();
	}
	@Override
	public String OPTION_AUTOMATICALLY() {
		return myConstants.OPTION_AUTOMATICALLY();
	}
	@Override
	public String OPTION_NEVER() {
		return myConstants.OPTION_NEVER();
	}
	@Override
	public String OPTION_NEVER_DISPLAY() {
		return myConstants.OPTION_NEVER_DISPLAY();
	}
	@Override
	public String OPTION_SMALLVIEW() {
		return myConstants.OPTION_SMALLVIEW();
	}
	@Override
	public String OPTION_TOUCH() {
		return myConstants.OPTION_TOUCH();
	}
	@Override
	public String OP_AND() {
		return myConstants.OP_AND();
	}
	@Override
	public String OP_OR() {
		return myConstants.OP_OR();
	}
	@Override
	public String OP_blank() {
		return myConstants.OP_blank();
	}
	@Override
	public String OP_non_blank() {
		return myConstants.OP_non_blank();
	}
	@Override
	public String PNL_ARCHIVE() {
		return myConstants.PNL_ARCHIVE();
	}
	@Override
	public String PNL_ARRANGE() {
		return myConstants.PNL_ARRANGE();
	}
	@Override
	public String PNL_AUDIT_TRAIL_RANGE() {
		return myConstants.PNL_AUDIT_TRAIL_RANGE();
	}
	@Override
	public String PNL_BUTTON_REVERTMODIFICATION() {
		return myConstants.PNL_BUTTON_REVERTMODIFICATION();
	}
	@Override
	public String PNL_BUTTON_SEARCH() {
		return myConstants.PNL_BUTTON_SEARCH();
	}
	@Override
	public String PNL_CHECKEDOUT_DOCS() {
		return myConstants.PNL_CHECKEDOUT_DOCS();
	}
	@Override
	public String PNL_CLIPBOARD_DOCUMENT_OPERATIONS() {
		return myConstants.PNL_CLIPBOARD_DOCUMENT_OPERATIONS();
	}
	@Override
	public String PNL_CREATE() {
		return myConstants.PNL_CREATE();
	}
	@Override
	public String PNL_CUSTOM() {
		return myConstants.PNL_CUSTOM();
	}
	@Override
	public String PNL_DELETE_ATTRIBUTE_ROW() {
		return myConstants.PNL_DELETE_ATTRIBUTE_ROW();
	}
	@Override
	public String PNL_DOCUMENTDATE() {
		return myConstants.PNL_DOCUMENTDATE();
	}
	@Override
	public String PNL_FAVORITES() {
		return myConstants.PNL_FAVORITES();
	}
	@Override
	public String PNL_FILING_ENVIRONMENT() {
		return myConstants.PNL_FILING_ENVIRONMENT();
	}
	@Override
	public String PNL_FILING_ENVIRONMENTS() {
		return myConstants.PNL_FILING_ENVIRONMENTS();
	}
	@Override
	public String PNL_GET_DOCUMENT_FROM_CLIPBOARD() {
		return myConstants.PNL_GET_DOCUMENT_FROM_CLIPBOARD();
	}
	@Override
	public String PNL_GRID_LAYOUT() {
		return myConstants.PNL_GRID_LAYOUT();
	}
	@Override
	public String PNL_HITSCOUNT() {
		return myConstants.PNL_HITSCOUNT();
	}
	@Override
	public String PNL_HITS_COUNT() {
		return myConstants.PNL_HITS_COUNT();
	}
	@Override
	public String PNL_INSERT_ATTRIBUTE_COLUMN() {
		return myConstants.PNL_INSERT_ATTRIBUTE_COLUMN();
	}
	@Override
	public String PNL_INSERT_ATTRIBUTE_ROW() {
		return myConstants.PNL_INSERT_ATTRIBUTE_ROW();
	}
	@Override
	public String PNL_KEYCHANGE() {
		return myConstants.PNL_KEYCHANGE();
	}
	@Override
	public String PNL_MAX_HITS() {
		return myConstants.PNL_MAX_HITS();
	}
	@Override
	public String PNL_MAX_SEARCHTIME() {
		return myConstants.PNL_MAX_SEARCHTIME();
	}
	@Override
	public String PNL_METADATA() {
		return myConstants.PNL_METADATA();
	}
	@Override
	public String PNL_OPEN() {
		return myConstants.PNL_OPEN();
	}
	@Override
	public String PNL_OPEN_WI() {
		return myConstants.PNL_OPEN_WI();
	}
	@Override
	public String PNL_OUTPUT() {
		return myConstants.PNL_OUTPUT();
	}
	@Override
	public String PNL_RECORD_ATTRIBUTES_GROUP() {
		return myConstants.PNL_RECORD_ATTRIBUTES_GROUP();
	}
	@Override
	public String PNL_RESTORE() {
		return myConstants.PNL_RESTORE();
	}
	@Override
	public String PNL_SEARCH() {
		return myConstants.PNL_SEARCH();
	}
	@Override
	public String PNL_SEARCHSETTINGS() {
		return myConstants.PNL_SEARCHSETTINGS();
	}
	@Override
	public String PNL_SEARCH_MASKS_ALL() {
		return myConstants.PNL_SEARCH_MASKS_ALL();
	}
	@Override
	public String PNL_SEARCH_MASKS_DELETED() {
		return myConstants.PNL_SEARCH_MASKS_DELETED();
	}
	@Override
	public String PNL_SEARCH_MASKS_DMS() {
		return myConstants.PNL_SEARCH_MASKS_DMS();
	}
	@Override
	public String PNL_SEARCH_MASKS_WF() {
		return myConstants.PNL_SEARCH_MASKS_WF();
	}
	@Override
	public String PNL_SEND() {
		return myConstants.PNL_SEND();
	}
	@Override
	public String PNL_TASK_OPERATIONS() {
		return myConstants.PNL_TASK_OPERATIONS();
	}
	@Override
	public String PNL_WBLAYOUT() {
		return myConstants.PNL_WBLAYOUT();
	}
	@Override
	public String PNL_WBSETTINGS() {
		return myConstants.PNL_WBSETTINGS();
	}
	@Override
	public String PNL_WFOPERATIONS() {
		return myConstants.PNL_WFOPERATIONS();
	}
	@Override
	public String PNL_WFOTHERS() {
		return myConstants.PNL_WFOTHERS();
	}
	@Override
	public String PNL_WORKBASKETS() {
		return myConstants.PNL_WORKBASKETS();
	}
	@Override
	public String PNL_WORKITEMS_REFRESH() {
		return myConstants.PNL_WORKITEMS_REFRESH();
	}
	@Override
	public String PUBLIC_DASHBOARD_SUFFIX() {
		return myConstants.PUBLIC_DASHBOARD_SUFFIX();
	}
	@Override
	public String PWC_CIPHER_ERROR() {
		return myConstants.PWC_CIPHER_ERROR();
	}
	@Override
	public String PWC_DEFAULT_ERROR() {
		return myConstants.PWC_DEFAULT_ERROR();
	}
	@Override
	public String PWC_NO_ACCESS_RIGHTS() {
		return myConstants.PWC_NO_ACCESS_RIGHTS();
	}
	@Override
	public String PWC_PW_EXISTS_IN_HISTORY() {
		return myConstants.PWC_PW_EXISTS_IN_HISTORY();
	}
	@Override
	public String PWC_PW_INVALID_FORMAT() {
		return myConstants.PWC_PW_INVALID_FORMAT();
	}
	@Override
	public String PWC_SERVER_ERROR() {
		return myConstants.PWC_SERVER_ERROR();
	}
	@Override
	public String RBN_CLIPBOARD() {
		return myConstants.RBN_CLIPBOARD();
	}
	@Override
	public String RBN_COLLABORATION_GROUP() {
		return myConstants.RBN_COLLABORATION_GROUP();
	}
	@Override
	public String RBN_CREATE_DOCS() {
		return myConstants.RBN_CREATE_DOCS();
	}
	@Override
	public String RBN_DASHBOARD_SELECT() {
		return myConstants.RBN_DASHBOARD_SELECT();
	}
	@Override
	public String RBN_DMS_SEARCH() {
		return myConstants.RBN_DMS_SEARCH();
	}
	@Override
	public String RBN_EDIT_DOCS() {
		return myConstants.RBN_EDIT_DOCS();
	}
	@Override
	public String RBN_EDIT_HITS() {
		return myConstants.RBN_EDIT_HITS();
	}
	@Override
	public String RBN_FILING_SELECT() {
		return myConstants.RBN_FILING_SELECT();
	}
	@Override
	public String RBN_FOLLOWSEARCH() {
		return myConstants.RBN_FOLLOWSEARCH();
	}
	@Override
	public String RBN_FULLTEXT() {
		return myConstants.RBN_FULLTEXT();
	}
	@Override
	public String RBN_GROUP_FAVORITES() {
		return myConstants.RBN_GROUP_FAVORITES();
	}
	@Override
	public String RBN_HITOUTPUT() {
		return myConstants.RBN_HITOUTPUT();
	}
	@Override
	public String RBN_MY_PROJECTS_GROUP() {
		return myConstants.RBN_MY_PROJECTS_GROUP();
	}
	@Override
	public String RBN_OUTPUT_DOCS() {
		return myConstants.RBN_OUTPUT_DOCS();
	}
	@Override
	public String RBN_PUBLISH_WORKING_VERSION() {
		return myConstants.RBN_PUBLISH_WORKING_VERSION();
	}
	@Override
	public String RBN_REPORTING_SELECT() {
		return myConstants.RBN_REPORTING_SELECT();
	}
	@Override
	public String RBN_RESULTLIST_LAYOUT() {
		return myConstants.RBN_RESULTLIST_LAYOUT();
	}
	@Override
	public String RBN_SEARCH_ACTIONGROUP() {
		return myConstants.RBN_SEARCH_ACTIONGROUP();
	}
	@Override
	public String RBN_SEARCH_SELECT() {
		return myConstants.RBN_SEARCH_SELECT();
	}
	@Override
	public String RBN_SHOW_HITS() {
		return myConstants.RBN_SHOW_HITS();
	}
	@Override
	public String RBN_VERSION_VIEW() {
		return myConstants.RBN_VERSION_VIEW();
	}
	@Override
	public String RBN_VIEW_DOCS() {
		return myConstants.RBN_VIEW_DOCS();
	}
	@Override
	public String RBN_WB() {
		return myConstants.RBN_WB();
	}
	@Override
	public String RBN_WB_CSB_SELECT() {
		return myConstants.RBN_WB_CSB_SELECT();
	}
	@Override
	public String RBN_WB_SELECT() {
		return myConstants.RBN_WB_SELECT();
	}
	@Override
	public String RBN_WFSEARCH() {
		return myConstants.RBN_WFSEARCH();
	}
	@Override
	public String RBN_WI_AUTOOPEN() {
		return myConstants.RBN_WI_AUTOOPEN();
	}
	@Override
	public String RBN_WORKITEM() {
		return myConstants.RBN_WORKITEM();
	}
	@Override
	public String RBN_WORKITEMSLIST() {
		return myConstants.RBN_WORKITEMSLIST();
	}
	@Override
	public String REPORT_CHART_TYPE_BAR() {
		return myConstants.REPORT_CHART_TYPE_BAR();
	}
	@Override
	public String REPORT_CHART_TYPE_BAR_HIERARCHICAL() {
		return myConstants.REPORT_CHART_TYPE_BAR_HIERARCHICAL();
	}
	@Override
	public String REPORT_CHART_TYPE_BAR_STACKED() {
		return myConstants.REPORT_CHART_TYPE_BAR_STACKED();
	}
	@Override
	public String REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL() {
		return myConstants.REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL();
	}
	@Override
	public String REPORT_CHART_TYPE_BUBBLE_CHART() {
		return myConstants.REPORT_CHART_TYPE_BUBBLE_CHART();
	}
	@Override
	public String REPORT_CHART_TYPE_LINE_CHART() {
		return myConstants.REPORT_CHART_TYPE_LINE_CHART();
	}
	@Override
	public String REPORT_CHART_TYPE_NO_CHART() {
		return myConstants.REPORT_CHART_TYPE_NO_CHART();
	}
	@Override
	public String REPORT_CHART_TYPE_PIE_CHART() {
		return myConstants.REPORT_CHART_TYPE_PIE_CHART();
	}
	@Override
	public String REPORT_CHART_TYPE_SCATTER_CHART() {
		return myConstants.REPORT_CHART_TYPE_SCATTER_CHART();
	}
	@Override
	public String RETENTIONHOLD_ACTION_NOT_POSSIBLE() {
		return myConstants.RETENTIONHOLD_ACTION_NOT_POSSIBLE();
	}
	@Override
	public String SHOW_ALL_FOLDERS_TOOL_TIP() {
		return myConstants.SHOW_ALL_FOLDERS_TOOL_TIP();
	}
	@Override
	public String SHOW_DESCRIPTORS() {
		return myConstants.SHOW_DESCRIPTORS();
	}
	@Override
	public String SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS() {
		return myConstants.SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS();
	}
	@Override
	public String SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS() {
		return myConstants.SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS();
	}
	@Override
	public String TEXT_TURN_OFF_PREVIEW() {
		return myConstants.TEXT_TURN_OFF_PREVIEW();
	}
	@Override
	public String TITLE_ABOUT() {
		return myConstants.TITLE_ABOUT();
	}
	@Override
	public String TITLE_DELEGATE() {
		return myConstants.TITLE_DELEGATE();
	}
	@Override
	public String TITLE_FAVORITE() {
		return myConstants.TITLE_FAVORITE();
	}
	@Override
	public String TITLE_RELEASE() {
		return myConstants.TITLE_RELEASE();
	}
	@Override
	public String TITLE_SENDCC() {
		return myConstants.TITLE_SENDCC();
	}
	@Override
	public String TITLE_WI_FAV_NAME() {
		return myConstants.TITLE_WI_FAV_NAME();
	}
	@Override
	public String TOOLTIP_ACTIVEX_VIEW() {
		return myConstants.TOOLTIP_ACTIVEX_VIEW();
	}
	@Override
	public String TOOLTIP_ADDDOCTOFAV() {
		return myConstants.TOOLTIP_ADDDOCTOFAV();
	}
	@Override
	public String TOOLTIP_ADDRLTOFAV() {
		return myConstants.TOOLTIP_ADDRLTOFAV();
	}
	@Override
	public String TOOLTIP_ADDTOFAV() {
		return myConstants.TOOLTIP_ADDTOFAV();
	}
	@Override
	public String TOOLTIP_ADD_FROM_CLIPBOARD() {
		return myConstants.TOOLTIP_ADD_FROM_CLIPBOARD();
	}
	@Override
	public String TOOLTIP_ADD_ITEM() {
		return myConstants.TOOLTIP_ADD_ITEM();
	}
	@Override
	public String TOOLTIP_APP_TB_1() {
		return myConstants.TOOLTIP_APP_TB_1();
	}
	@Override
	public String TOOLTIP_APP_TB_3() {
		return myConstants.TOOLTIP_APP_TB_3();
	}
	@Override
	public String TOOLTIP_APP_TB_4() {
		return myConstants.TOOLTIP_APP_TB_4();
	}
	@Override
	public String TOOLTIP_APP_TB_5() {
		return myConstants.TOOLTIP_APP_TB_5();
	}
	@Override
	public String TOOLTIP_APP_TB_6() {
		return myConstants.TOOLTIP_APP_TB_6();
	}
	@Override
	public String TOOLTIP_ARCHIVE_DOC() {
		return myConstants.TOOLTIP_ARCHIVE_DOC();
	}
	@Override
	public String TOOLTIP_ARCHIVE_PROCESS() {
		return myConstants.TOOLTIP_ARCHIVE_PROCESS();
	}
	@Override
	public String TOOLTIP_ARCHIVE_SAVE() {
		return myConstants.TOOLTIP_ARCHIVE_SAVE();
	}
	@Override
	public String TOOLTIP_ARCHIVE_WISEARCH() {
		return myConstants.TOOLTIP_ARCHIVE_WISEARCH();
	}
	@Override
	public String TOOLTIP_ATTRIBUTE_LIST() {
		return myConstants.TOOLTIP_ATTRIBUTE_LIST();
	}
  
	@Override
	public String TOOLTIP_CHANGE_ABSENCE() {
		return myConstants.TOOLTIP_CHANGE_ABSENCE();
	}
	@Override
	public String TOOLTIP_BACK_TO_CURRENTUSER() {
		return myConstants.TOOLTIP_BACK_TO_CURRENTUSER();
	}
	@Override
	public String TOOLTIP_CLOSE() {
		return myConstants.TOOLTIP_CLOSE();
	}
	@Override
	public String TOOLTIP_CLIPBOARD_DELETE_CONFIRM() {
	  return myConstants.TOOLTIP_CLIPBOARD_DELETE_CONFIRM();
	}
	@Override
	public String TOOLTIP_CLIPBOARD_EMPTY() {
		return myConstants.TOOLTIP_CLIPBOARD_EMPTY();
	}
	@Override
	public String TOOLTIP_COPY_TO_CLIPBOARD() {
		return myConstants.TOOLTIP_COPY_TO_CLIPBOARD();
	}
	@Override
	public String TOOLTIP_COPY_TO_OPEN_WORKITEMS() {
		return myConstants.TOOLTIP_COPY_TO_OPEN_WORKITEMS();
	}
	@Override
	public String TOOLTIP_COPY_TO_WORKITEM() {
	  return myConstants.TOOLTIP_COPY_TO_WORKITEM();
	}
	@Override
	public String TOOLTIP_CHANGE_PROCESS_DEF() {
		return myConstants.TOOLTIP_CHANGE_PROCESS_DEF();
	}
	@Override
	public String TOOLTIP_DELEGATE() {
		return myConstants.TOOLTIP_DELEGATE();
	}
	@Override
	public String TOOLTIP_DELETE() {
	  return myConstants.TOOLTIP_DELETE();
	}
	@Override
	public String TOOLTIP_DELETE_ITEM() {
	  return myConstants.TOOLTIP_DELETE_ITEM();
	}
	@Override
	public String TOOLTIP_DISPLAY_REFOBJECT() {
		return myConstants.TOOLTIP_DISPLAY_REFOBJECT();
	}
	@Override
	public String TOOLTIP_DOCLIST() {
	  return myConstants.TOOLTIP_DOCLIST();
	}
	@Override
	public String TOOLTIP_DOCUMENTREF_DELETE() {
	  return myConstants.TOOLTIP_DOCUMENTREF_DELETE();
	}
	@Override
	public String TOOLTIP_DOCUMENT_ADD() {
	  return myConstants.TOOLTIP_DOCUMENT_ADD();
	}
	@Override
	public String TOOLTIP_DOCUMENT_DELETE() {
	  return myConstants.TOOLTIP_DOCUMENT_DELETE();
	}
	@Override
	public String TOOLTIP_DOCUMENT_HAUPTDOCUMENT() {
	  return myConstants.TOOLTIP_DOCUMENT_HAUPTDOCUMENT();
	}
	@Override
	public String TOOLTIP_DOCUMENT_IMPORT() {
	  return myConstants.TOOLTIP_DOCUMENT_IMPORT();
	}
	@Override
	public String TOOLTIP_EDIT() {
	  return myConstants.TOOLTIP_EDIT();
	}
	@Override
	public String TOOLTIP_FAVS_EMPTY() {
	  return myConstants.TOOLTIP_FAVS_EMPTY();
	}
	@Override
	public String TOOLTIP_FAV_DELETE() {
	  return myConstants.TOOLTIP_FAV_DELETE();
	}
	@Override
	public String TOOLTIP_FAV_EDIT() {
	  return myConstants.TOOLTIP_FAV_EDIT();
	}
	@Override
	public String TOOLTIP_FAV_OPEN() {
		return myConstants.TOOLTIP_FAV_OPEN();
	}
	@Override
	public String TOOLTIP_FOLDER_COVER() {
	  return myConstants.TOOLTIP_FOLDER_COVER();
	}
	@Override
	public String TOOLTIP_FOLDER_RIGHTS() {
	  return myConstants.TOOLTIP_FOLDER_RIGHTS();
	}
	@Override
	public String TOOLTIP_FOLDER_SAVE() {
	  return myConstants.TOOLTIP_FOLDER_SAVE();
	}
	@Override
	public String TOOLTIP_HIDE_NAVIGATION() {
	  return myConstants.TOOLTIP_HIDE_NAVIGATION();
	}
	@Override
	public String TOOLTIP_HIDE_TREE() {
	  return myConstants.TOOLTIP_HIDE_TREE();
	}
	@Override
	public String TOOLTIP_HITLIST_ASSA1() {
		return myConstants.TOOLTIP_HITLIST_ASSA1();
	}
	@Override
	public String TOOLTIP_HITLIST_ASSA2() {
		return myConstants.TOOLTIP_HITLIST_ASSA2();
	}
	@Override
	public String TOOLTIP_HITLIST_CHECKOUT() {
	  return myConstants.TOOLTIP_HITLIST_CHECKOUT();
	}
	@Override
	public String TOOLTIP_HITLIST_CSVEXPORT() {
		return myConstants.TOOLTIP_HITLIST_CSVEXPORT();
	}
	@Override
	public String TOOLTIP_HITLIST_DELETE() {
	  return myConstants.TOOLTIP_HITLIST_DELETE();
	}
	@Override
	public String TOOLTIP_HITLIST_DELETECLOSES() {
		return myConstants.TOOLTIP_HITLIST_DELETECLOSES();
	}
	@Override
	public String TOOLTIP_HITLIST_DELETE_V() {
	  return myConstants.TOOLTIP_HITLIST_DELETE_V();
	}
	@Override
	public String TOOLTIP_HITLIST_EXPORT() {
		return myConstants.TOOLTIP_HITLIST_EXPORT();
	}
	@Override
	public String TOOLTIP_HITLIST_HOLD() {
	  return myConstants.TOOLTIP_HITLIST_HOLD();
	}
	@Override
	public String TOOLTIP_HITLIST_KEYCHANGE() {
	  return myConstants.TOOLTIP_HITLIST_KEYCHANGE();
	}
	@Override
	public String TOOLTIP_HITLIST_REMOVE() {
	  return myConstants.TOOLTIP_HITLIST_REMOVE();
	}
	@Override
	public String TOOLTIP_HITLIST_REMOVE_V() {
	  return myConstants.TOOLTIP_HITLIST_REMOVE_V();
	}
	@Override
	public String TOOLTIP_HITLIST_RESTORE() {
	  return myConstants.TOOLTIP_HITLIST_RESTORE();
	}
	@Override
	public String TOOLTIP_HITLIST_RESTORE_V() {
	  return myConstants.TOOLTIP_HITLIST_RESTORE_V();
	}
	@Override
	public String TOOLTIP_HITLIST_SEND_ATTACHMENT() {
	  return myConstants.TOOLTIP_HITLIST_SEND_ATTACHMENT();
	}
	@Override
	public String TOOLTIP_HITLIST_SEND_LINK() {
	  return myConstants.TOOLTIP_HITLIST_SEND_LINK();
	}
	@Override
	public String TOOLTIP_HITLIST_SHOWFOLDER_LOCKED() {
	  return myConstants.TOOLTIP_HITLIST_SHOWFOLDER_LOCKED();
	}
	@Override
	public String TOOLTIP_HITLIST_TB_1() {
	  return myConstants.TOOLTIP_HITLIST_TB_1();
	}
	@Override
	public String TOOLTIP_HITLIST_TB_2() {
	  return myConstants.TOOLTIP_HITLIST_TB_2();
	}
	@Override
	public String TOOLTIP_HITLIST_TB_3() {
	  return myConstants.TOOLTIP_HITLIST_TB_3();
	}
	@Override
	public String TOOLTIP_HITLIST_TB_4() {
	  return myConstants.TOOLTIP_HITLIST_TB_4();
	}
	@Override
	public String TOOLTIP_HITLIST_VERSION() {
	  return myConstants.TOOLTIP_HITLIST_VERSION();
	}
	@Override
	public String TOOLTIP_INSERT_ATT_COL() {
	  return myConstants.TOOLTIP_INSERT_ATT_COL();
	}
	@Override
	public String TOOLTIP_INSERT_ROW_COL() {
	  return myConstants.TOOLTIP_INSERT_ROW_COL();
	}
	@Override
	public String TOOLTIP_LOAD_WI() {
		return myConstants.TOOLTIP_LOAD_WI();
	}
	@Override
	public String TOOLTIP_LOCK_RECORD() {
	  return myConstants.TOOLTIP_LOCK_RECORD();
	}
	@Override
	public String TOOLTIP_LOCK_WI() {
		return myConstants.TOOLTIP_LOCK_WI();
	}
	@Override
	public String TOOLTIP_MEMBER_ADMINISTARTION() {
	  return myConstants.TOOLTIP_MEMBER_ADMINISTARTION();
	}
	@Override
	public String TOOLTIP_MODIFY_RIGHTS() {
	  return myConstants.TOOLTIP_MODIFY_RIGHTS();
	}
	@Override
	public String TOOLTIP_MOVE_TO_WORKITEM() {
	  return myConstants.TOOLTIP_MOVE_TO_WORKITEM();
	}
	@Override
	public String TOOLTIP_OPEN() {
	  return myConstants.TOOLTIP_OPEN();
	}
	@Override
	public String TOOLTIP_OPEN_WI() {
		return myConstants.TOOLTIP_OPEN_WI();
	}
	@Override
	public String TOOLTIP_OPEN_WI_EXCLUSIVE() {
		return myConstants.TOOLTIP_OPEN_WI_EXCLUSIVE();
	}
	@Override
	public String TOOLTIP_PIREF_DELETE() {
	  return myConstants.TOOLTIP_PIREF_DELETE();
	}
	@Override
	public String TOOLTIP_PRIVILEGED_DELETE_LOGICALLY() {
	  return myConstants.TOOLTIP_PRIVILEGED_DELETE_LOGICALLY();
	}
	@Override
	public String TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY() {
	  return myConstants.TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY();
	}
	@Override
	public String TOOLTIP_PROCESS_LIST() {
	  return myConstants.TOOLTIP_PROCESS_LIST();
	}
	@Override
	public String TOOLTIP_REFRESH() {
	  return myConstants.TOOLTIP_REFRESH();
	}
	@Override
	public String TOOLTIP_REFRESH_WB() {
	  return myConstants.TOOLTIP_REFRESH_WB();
	}
	@Override
	public String TOOLTIP_RELEASE() {
	  return myConstants.TOOLTIP_RELEASE();
	}
	@Override
	public String TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME() {
	  return myConstants.TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();
	}
	@Override
	public String TOOLTIP_REMOVE() {
	  return myConstants.TOOLTIP_REMOVE();
	}
	@Override
	public String TOOLTIP_REPLACE_ITEM() {
	  return myConstants.TOOLTIP_REPLACE_ITEM();
	}
	@Override
	public String TOOLTIP_REVOKE_CHECKOUT() {
	  return myConstants.TOOLTIP_REVOKE_CHECKOUT();
	}
	@Override
	public String TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT() {
	  return myConstants.TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT();
	}
	@Override
	public String TOOLTIP_RIGHTS_ADD() {
	  return myConstants.TOOLTIP_RIGHTS_ADD();
	}
	@Override
	public String TOOLTIP_RIGHTS_DELETE() {
	  return myConstants.TOOLTIP_RIGHTS_DELETE();
	}
	@Override
	public String TOOLTIP_RIGHTS_RESET() {
	  return myConstants.TOOLTIP_RIGHTS_RESET();
	}
	@Override
	public String TOOLTIP_SAVE() {
	  return myConstants.TOOLTIP_SAVE();
	}
	@Override
	public String TOOLTIP_SAVE_METADATA() {
		return myConstants.TOOLTIP_SAVE_METADATA();
	}
	@Override
	public String TOOLTIP_SAVE_WORKITEM() {
	  return myConstants.TOOLTIP_SAVE_WORKITEM();
	}
	@Override
	public String TOOLTIP_SEARCH_TB_1() {
	  return myConstants.TOOLTIP_SEARCH_TB_1();
	}
	@Override
	public String TOOLTIP_SEARCH_TB_2() {
	  return myConstants.TOOLTIP_SEARCH_TB_2();
	}
	@Override
	public String TOOLTIP_SEARCH_TB_3() {
	  return myConstants.TOOLTIP_SEARCH_TB_3();
	}
	@Override
	public String TOOLTIP_SELECT_TARGET_WB() {
		return myConstants.TOOLTIP_SELECT_TARGET_WB();
	}
	@Override
	public String TOOLTIP_SENDCC() {
	  return myConstants.TOOLTIP_SENDCC();
	}
	@Override
	public String TOOLTIP_SEND_PI_LINK() {
	  return myConstants.TOOLTIP_SEND_PI_LINK();
	}
	@Override
	public String TOOLTIP_SHARE_WORKBASKET() {
		return myConstants.TOOLTIP_SHARE_WORKBASKET();
	}
	@Override
	public String TOOLTIP_SHOWERROR() {
	  return myConstants.TOOLTIP_SHOWERROR();
	}
	@Override
	public String TOOLTIP_SHOW_NAVIGATION() {
	  return myConstants.TOOLTIP_SHOW_NAVIGATION();
	}
	@Override
	public String TOOLTIP_SHOW_TREE() {
	  return myConstants.TOOLTIP_SHOW_TREE();
	}
	@Override
	public String TOOLTIP_STARTPIWITHSELECTEDDOC() {
	  return myConstants.TOOLTIP_STARTPIWITHSELECTEDDOC();
	}
	@Override
	public String TOOLTIP_SUSPENDRESUME() {
	  return myConstants.TOOLTIP_SUSPENDRESUME();
	}
	@Override
	public String TOOLTIP_UNLOCK_RECORD() {
	  return myConstants.TOOLTIP_UNLOCK_RECORD();
	}
	@Override
	public String TOOLTIP_UNLOCK_WI() {
		return myConstants.TOOLTIP_UNLOCK_WI();
	}
	@Override
	public String TOOLTIP_URL_LIST() {
	  return myConstants.TOOLTIP_URL_LIST();
	}
	@Override
	public String TOOLTIP_VIEW_CHECKEDOUT() {
	  return myConstants.TOOLTIP_VIEW_CHECKEDOUT();
	}
	@Override
	public String TOOLTIP_VIEW_CLIPBOARD() {
	  return myConstants.TOOLTIP_VIEW_CLIPBOARD();
	}
	@Override
	public String TOOLTIP_VIEW_NEW_WINDOW() {
	  return myConstants.TOOLTIP_VIEW_NEW_WINDOW();
	}
	@Override
	public String TXT_ABLAGEMASKE_NACH_LOGIN() {
	  return myConstants.TXT_ABLAGEMASKE_NACH_LOGIN();
	}
	@Override
	public String TXT_ABLEGEN() {
	  return myConstants.TXT_ABLEGEN();
	}
	@Override
	public String TXT_ABMELDEN() {
	  return myConstants.TXT_ABMELDEN();
	}
	@Override
	public String TXT_ABOUTDLG_CSB_SERVER() {
	  return myConstants.TXT_ABOUTDLG_CSB_SERVER();
	}
	@Override
	public String TXT_ABOUTDLG_CSB_SERVER_NODE() {
	  return myConstants.TXT_ABOUTDLG_CSB_SERVER_NODE();
	}
	@Override
	public String TXT_ABOUTDLG_IMAGING_SERVICE() {
		return myConstants.TXT_ABOUTDLG_IMAGING_SERVICE();
	}
	@Override
	public String TXT_ABOUTDLG_ITA_SERVER() {
	  return myConstants.TXT_ABOUTDLG_ITA_SERVER();
	}
	@Override
	public String TXT_ABOUTDLG_RECORDS_MANAGER() {
	  return myConstants.TXT_ABOUTDLG_RECORDS_MANAGER();
	}
	@Override
	public String TXT_ABOUTDLG_SESSION_DATA() {
	  return myConstants.TXT_ABOUTDLG_SESSION_DATA();
	}
	@Override
	public String TXT_ABOUTDLG_SMART_CUBE() {
	  return myConstants.TXT_ABOUTDLG_SMART_CUBE();
	}
	@Override
	public String TXT_ABOUTDLG_WF_SERVER() {
	  return myConstants.TXT_ABOUTDLG_WF_SERVER();
	}
	@Override
	public String TXT_ABSENCE_DLG_TITLE() {
		return myConstants.TXT_ABSENCE_DLG_TITLE();
	}
	@Override
	public String TXT_ABSENCE_DLG_TURNOFF_BUTTON() {
		return myConstants.TXT_ABSENCE_DLG_TURNOFF_BUTTON();
	}
	@Override
	public String TXT_ABSENCE_OPT1() {
		return myConstants.TXT_ABSENCE_OPT1();
	}
	@Override
	public String TXT_ABSENCE_OPT2() {
		return myConstants.TXT_ABSENCE_OPT2();
	}
	@Override
	public String TXT_ACTIONS() {
	  return myConstants.TXT_ACTIONS();
	}
	@Override
	public String TXT_ACTIVATE() {
	  return myConstants.TXT_ACTIVATE();
	}
	@Override
	public String TXT_ACTIVATE_VERSION() {
	  return myConstants.TXT_ACTIVATE_VERSION();
	}
	@Override
	public String TXT_ACTIVE() {
	  return myConstants.TXT_ACTIVE();
	}
	@Override
	public String TXT_ACTIVE_TOOLTIP() {
	  return myConstants.TXT_ACTIVE_TOOLTIP();
	}
	@Override
	public String TXT_ADD() {
	  return myConstants.TXT_ADD();
	}
	@Override
	public String TXT_ADDDOCSTONEWPI() {
	  return myConstants.TXT_ADDDOCSTONEWPI();
	}
	@Override
	public String TXT_ADD_COMMENT() {
		return myConstants.TXT_ADD_COMMENT();
	}
	@Override
	public String TXT_ADD_CONTENT_LINK_UNC() {
	  return myConstants.TXT_ADD_CONTENT_LINK_UNC();
	}
	@Override
	public String TXT_ADD_CONTENT_LINK_URL() {
	  return myConstants.TXT_ADD_CONTENT_LINK_URL();
	}
	@Override
	public String TXT_ADD_DOCUMENT() {
	  return myConstants.TXT_ADD_DOCUMENT();
	}
	@Override
	public String TXT_ADD_FAVORITE() {
	  return myConstants.TXT_ADD_FAVORITE();
	}
	@Override
	public String TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION() {
		return myConstants.TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION();
	}
	@Override
	public String TXT_ADD_ORGA_ELEMENTS() {
	  return myConstants.TXT_ADD_ORGA_ELEMENTS();
	}
	@Override
	public String TXT_ADD_ORGA_ELEMENTS_OR_MAIL() {
		return myConstants.TXT_ADD_ORGA_ELEMENTS_OR_MAIL();
	}
	@Override
	public String TXT_ADD_PROCESS() {
	  return myConstants.TXT_ADD_PROCESS();
	}
	@Override
	public String TXT_ADD_RECEIVER() {
	  return myConstants.TXT_ADD_RECEIVER();
	}
	@Override
	public String TXT_ADD_REGISTER_TO_RECORD_DASHBOARD() {
	  return myConstants.TXT_ADD_REGISTER_TO_RECORD_DASHBOARD();
	}
	@Override
	public String TXT_ADD_RELATIONSHIP() {
	  return myConstants.TXT_ADD_RELATIONSHIP();
	}
	@Override
	public String TXT_ADD_REPRESENTATION() {
	  return myConstants.TXT_ADD_REPRESENTATION();
	}
	@Override
	public String TXT_ADD_TO_MY_PROJECTS() {
		return myConstants.TXT_ADD_TO_MY_PROJECTS();
	}
	@Override
	public String TXT_ADD_URL() {
	  return myConstants.TXT_ADD_URL();
	}
	@Override
	public String TXT_ADHOC_WF_NO_WI() {
	  return myConstants.TXT_ADHOC_WF_NO_WI();
	}
	@Override
	public String TXT_AFTER_LOGIN_OPTIONS() {
		return myConstants.TXT_AFTER_LOGIN_OPTIONS();
	}
	@Override
	public String TXT_AKTIV() {
	  return myConstants.TXT_AKTIV();
	}
	@Override
	public String TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS() {
		return myConstants.TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS();
	}
	@Override
	public String TXT_ALL() {
	  return myConstants.TXT_ALL();
	}
	@Override
	public String TXT_ALLE() {
	  return myConstants.TXT_ALLE();
	}
	@Override
	public String TXT_ALLE_1() {
	  return myConstants.TXT_ALLE_1();
	}
	@Override
	public String TXT_ALLOW() {
	  return myConstants.TXT_ALLOW();
	}
	@Override
	public String TXT_ALL_DATABASES() {
	  return myConstants.TXT_ALL_DATABASES();
	}
	@Override
	public String TXT_ALL_DOCUMENTS() {
	  return myConstants.TXT_ALL_DOCUMENTS();
	}
	@Override
	public String TXT_ALL_EVENTS() {
	  return myConstants.TXT_ALL_EVENTS();
	}
	@Override
	public String TXT_ALL_WF_TASKS() {
	  return myConstants.TXT_ALL_WF_TASKS();
	}
	@Override
	public String TXT_ALL_WORKITEMS() {
	  return myConstants.TXT_ALL_WORKITEMS();
	}
	@Override
	public String TXT_ALTES_PASSWORT() {
	  return myConstants.TXT_ALTES_PASSWORT();
	}
	@Override
	public String TXT_ALTES_PASSWORT_ERR1() {
	  return myConstants.TXT_ALTES_PASSWORT_ERR1();
	}
	@Override
	public String TXT_ALTES_PASSWORT_ERR2() {
	  return myConstants.TXT_ALTES_PASSWORT_ERR2();
	}

    @Override
    public String TXT_ANALYSE_FOLDER() {
        return myConstants.TXT_ANALYSE_FOLDER();
    }

    @Override
    public String TXT_ANDERN_PASSWORT() {
        return myConstants.TXT_ANDERN_PASSWORT();
    }

    @Override
    public String TXT_ANDERUNG_DER_ROLLE() {
        return myConstants.TXT_ANDERUNG_DER_ROLLE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_ANNOTATIONS() {
        return myConstants.TXT_ANNOOVERVIEW_ANNOTATIONS();
    }

    @Override
    public String TXT_ANNOOVERVIEW_CONTENT_OBJECT() {
        return myConstants.TXT_ANNOOVERVIEW_CONTENT_OBJECT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_CREATED() {
        return myConstants.TXT_ANNOOVERVIEW_CREATED();
    }

    @Override
    public String TXT_ANNOOVERVIEW_MODIFIED() {
        return myConstants.TXT_ANNOOVERVIEW_MODIFIED();
    }

    @Override
    public String TXT_ANNOOVERVIEW_NOTE() {
        return myConstants.TXT_ANNOOVERVIEW_NOTE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_PAGE() {
        return myConstants.TXT_ANNOOVERVIEW_PAGE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_STAMP_TEXT() {
        return myConstants.TXT_ANNOOVERVIEW_STAMP_TEXT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_TEXT() {
        return myConstants.TXT_ANNOOVERVIEW_TEXT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_URL() {
        return myConstants.TXT_ANNOOVERVIEW_URL();
    }

    @Override
    public String TXT_ANNOTATION_OPTIONS() {
        return myConstants.TXT_ANNOTATION_OPTIONS();
    }

    @Override
    public String TXT_ANZEIGEPROGRAMM_NACH_LOGIN() {
        return myConstants.TXT_ANZEIGEPROGRAMM_NACH_LOGIN();
    }

    @Override
    public String TXT_AN_POSITION() {
        return myConstants.TXT_AN_POSITION();
    }

    @Override
    public String TXT_APPLY_COMMENT_WITH_NEW_TASK() {
        return myConstants.TXT_APPLY_COMMENT_WITH_NEW_TASK();
    }

    @Override
    public String TXT_APPLY_NEW_DESIGN_BUTTON() {
        return myConstants.TXT_APPLY_NEW_DESIGN_BUTTON();
    }

    @Override
    public String TXT_APPOINTMENT_DLG_REASON_LABEL() {
        return myConstants.TXT_APPOINTMENT_DLG_REASON_LABEL();
    }

    @Override
    public String TXT_APP_OP_CREATE_APP_METADATA() {
        return myConstants.TXT_APP_OP_CREATE_APP_METADATA();
    }

    @Override
    public String TXT_APP_OP_DEL_APP_METADATA() {
        return myConstants.TXT_APP_OP_DEL_APP_METADATA();
    }

    @Override
    public String TXT_APP_OP_UPDATE_APP_METADATA() {
        return myConstants.TXT_APP_OP_UPDATE_APP_METADATA();
    }

    @Override
    public String TXT_ARCHIVE() {
        return myConstants.TXT_ARCHIVE();
    }

    @Override
    public String TXT_ARCHIVED() {
        return myConstants.TXT_ARCHIVED();
    }

    @Override
    public String TXT_ARCHIVEMASK_IST_LEER() {
        return myConstants.TXT_ARCHIVEMASK_IST_LEER();
    }

    @Override
    public String TXT_ARCHIVE_DOCUMENT_HERE() {
        return myConstants.TXT_ARCHIVE_DOCUMENT_HERE();
    }

    @Override
    public String TXT_ARCHIVE_RELATED_DOCUMENT() {
        return myConstants.TXT_ARCHIVE_RELATED_DOCUMENT();
    }

    @Override
    public String TXT_ARRANGE_BOTTOM() {
        return myConstants.TXT_ARRANGE_BOTTOM();
    }

    @Override
    public String TXT_ARRANGE_DEFAULT() {
        return myConstants.TXT_ARRANGE_DEFAULT();
    }

    @Override
    public String TXT_ARRANGE_LEFT() {
        return myConstants.TXT_ARRANGE_LEFT();
    }

    @Override
    public String TXT_ARRANGE_RIGHT() {
        return myConstants.TXT_ARRANGE_RIGHT();
    }

    @Override
    public String TXT_ARRANGE_TOP() {
        return myConstants.TXT_ARRANGE_TOP();
    }

    @Override
    public String TXT_ASSESS() {
        return myConstants.TXT_ASSESS();
    }

    @Override
    public String TXT_AS_MAIN_DOC() {
        return myConstants.TXT_AS_MAIN_DOC();
    }

    @Override
    public String TXT_ATTACHMENTS() {
        return myConstants.TXT_ATTACHMENTS();
    }

    @Override
    public String TXT_ATTACHMENT_LIST() {
        return myConstants.TXT_ATTACHMENT_LIST();
    }

    @Override
    public String TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM() {
        return myConstants.TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM();
    }

    @Override
    public String TXT_AUDIT_OP_ARCHIVE_ENTRIES() {
        return myConstants.TXT_AUDIT_OP_ARCHIVE_ENTRIES();
    }

    @Override
    public String TXT_AUDIT_OP_CREATE_OP_TYPE() {
        return myConstants.TXT_AUDIT_OP_CREATE_OP_TYPE();
    }

    @Override
    public String TXT_AUDIT_OP_DELETE_ENTRIES() {
        return myConstants.TXT_AUDIT_OP_DELETE_ENTRIES();
    }

    @Override
    public String TXT_AUDIT_OP_UPDATE_CAT() {
        return myConstants.TXT_AUDIT_OP_UPDATE_CAT();
    }

    @Override
    public String TXT_AUDIT_OP_UPDATE_OP_TYPE() {
        return myConstants.TXT_AUDIT_OP_UPDATE_OP_TYPE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1011() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1011();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1041() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1041();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1065() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1065();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1125() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1125();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1150() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1150();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1220() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1220();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1230() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1230();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1240() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1240();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1400() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1400();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DATABASE() {
        return myConstants.TXT_AUDIT_TRAIL_DATABASE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DEPUTY() {
        return myConstants.TXT_AUDIT_TRAIL_DEPUTY();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DEPUTY_ROLE() {
        return myConstants.TXT_AUDIT_TRAIL_DEPUTY_ROLE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_DOC() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_DOC();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET();
    }

    @Override
    public String TXT_AUDIT_TRAIL_GENERAL() {
        return myConstants.TXT_AUDIT_TRAIL_GENERAL();
    }

    @Override
    public String TXT_AUDIT_TRAIL_LINK_SEND() {
        return myConstants.TXT_AUDIT_TRAIL_LINK_SEND();
    }

    @Override
    public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL() {
        return myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL();
    }

    @Override
    public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ() {
        return myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OPERATION() {
        return myConstants.TXT_AUDIT_TRAIL_OPERATION();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10200004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10200005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10250002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10250002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300017() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300017();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300020() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300020();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300021() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300021();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300022() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300022();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300023() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300023();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300024() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300024();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300027() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300027();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300028();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300029() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300029();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300030() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300030();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410009() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410009();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410010() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410010();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410011() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410011();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10600005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10600005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800014() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800014();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800028();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800029() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800029();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800030() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800030();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800032() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800032();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800033() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800033();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800034() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800034();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800035() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800035();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800036() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800036();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800037() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800037();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800038() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800038();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900020() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900020();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900021() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900021();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900022() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900022();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900023() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900023();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900024() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900024();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900027() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900027();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900028();
    }

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900029() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900029();
	}

	/**
	 * 10900030 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900030() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900030();
	}

	/**
	 * 10900031 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900031() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900031();
	}

	/**
	 * 10950008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950008();
	}

	/**
	 * 10950009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950009();
	}

	/**
	 * 11000006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000006();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000007();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000008();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000009();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000010() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000010();
	}

	/**
	 * 11000012 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000012() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000012();
	}

	/**
	 * 11000013 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000013() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000013();
	}

	/**
	 * 11050001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050001();
	}

	/**
	 * 11050002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050002();
	}

	/**
	 * 11050003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050003();
	}

	/**
	 * 11050004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050004();
	}

	/**
	 * 11050005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050005();
	}

	/**
	 * 11050011 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050011() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050011();
	}

	/**
	 * 11100002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100002();
	}

	/**
	 * 11100003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100003();
	}

	/**
	 * 11200013 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11200013() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11200013();
	}

	/**
	 * 11250001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250001();
	}

	/**
	 * 11250002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250002();
	}

	/**
	 * 11250003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250003();
	}

	/**
	 * 11250004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250004();
	}

	/**
	 * 11250005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250005();
	}

	/**
	 * 11250006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250006();
	}

	/**
	 * 11250007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250007();
	}

	/**
	 * 11250009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250009();
	}

	/**
	 * 11500001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500001();
	}

	/**
	 * 11500002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500002();
	}

	/**
	 * 11500003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500003();
	}

	/**
	 * 11500004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500004();
	}

	/**
	 * 11500005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500005();
	}

	/**
	 * 11500006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500006();
	}

	/**
	 * 11500007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500007();
	}

	/**
	 * 11500008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500008();
	}

	/**
	 * 11500009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500009();
	}

	/**
	 * 11600004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600004();
	}

	/**
	 * 11600005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600005();
	}

	/**
	 * 11600006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600006();
	}

	/**
	 * 11600007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600007();
	}

	/**
	 * 11600104 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600104() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600104();
	}

	/**
	 * 11700007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700007();
	}

	/**
	 * 11700008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700008();
	}

	/**
	 * 11800001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800001();
	}

	/**
	 * 11800002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800002();
	}

	/**
	 * 11800003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800003();
	}

	/**
	 * 11800004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800004();
	}

	/**
	 * 11800005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800005();
	}

	/**
	 * 11800006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800006();
	}

	/**
	 * 11800007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800007();
	}

	/**
	 * 11800008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800008();
	}

	/**
	 * 11900001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900001();
	}

	/**
	 * 11900002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900002();
	}

	/**
	 * 11900003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900003();
	}

	/**
	 * 11900004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900004();
	}

	/**
	 * 11900005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900005();
	}

	/**
	 * 11900006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900006();
	}

	/**
	 * 12000001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12000001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12000001();
	}

	/**
	 * 12100001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200003();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200004();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_14000001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_14000001();
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED();
	}

	/**
	 * Audit trail read.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_READ() {
		return myConstants.TXT_AUDIT_TRAIL_READ();
	}

	@Override
	public String TXT_AUDIT_TRAIL_REFTARGET() {
		return myConstants.TXT_AUDIT_TRAIL_REFTARGET();
	}

	/**
	 * Get task.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_TASK() {
		return myConstants.TXT_AUDIT_TRAIL_TASK();
	}

	/**
	 * Get time stamp.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_TIMESTAMP() {
		return myConstants.TXT_AUDIT_TRAIL_TIMESTAMP();
	}

	/**
	 * Get zone.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_ZONE1() {
		return myConstants.TXT_AUDIT_TRAIL_ZONE1();
	}

	/**
	 * Logged out.
	 */
	@Override
	public String TXT_AUSGELOGGT() {
		return myConstants.TXT_AUSGELOGGT();
	}

	/**
	 * Automatic login.
	 */
	@Override
	public String TXT_AUTOLOGIN() {
		return myConstants.TXT_AUTOLOGIN();
	}

	/**
	 * Automatic login deactivated.
	 */
	@Override
	public String TXT_AUTOLOGIN_OFF() {
		return myConstants.TXT_AUTOLOGIN_OFF();
	}

	/**
	 * Automatic login activated.
	 */
	@Override
	public String TXT_AUTOLOGIN_ON() {
		return myConstants.TXT_AUTOLOGIN_ON();
	}

	@Override
	public String TXT_AUTOMATIC_FILE_SELECTED() {
		return myConstants.TXT_AUTOMATIC_FILE_SELECTED();
	}

	@Override
	public String TXT_AUTOUPDATE() {
		return myConstants.TXT_AUTOUPDATE();
	}

	@Override
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER() {
		return myConstants.TXT_AUTOUPLOAD_FILE_TO_SERVER();
	}

	/**
	 * Back to WebCube.
	 */
	@Override
	public String TXT_BACK_TO_WEBCUBE() {
		return myConstants.TXT_BACK_TO_WEBCUBE();
	}

	/**
	 * Archive.
	 */
	@Override
	public String TXT_BATCH_ARCHIVE() {
		return myConstants.TXT_BATCH_ARCHIVE();
	}

	/**
	 * BCC.
	 */
	@Override
	public String TXT_BCC() {
		return myConstants.TXT_BCC();
	}

	/**
	 * User.
	 */
	@Override
	public String TXT_BENUTZER() {
		return myConstants.TXT_BENUTZER();
	}

	/**
	 * Body text.
	 */
	@Override
	public String TXT_BODY() {
		return myConstants.TXT_BODY();
	}

	/**
	 * Label for false.
	 */
	@Override
	public String TXT_BOOL_FALSE() {
		return myConstants.TXT_BOOL_FALSE();
	}

	/**
	 * Label for true.
	 */
	@Override
	public String TXT_BOOL_TRUE() {
		return myConstants.TXT_BOOL_TRUE();
	}

	@Override
	public String TXT_BPM_FYI_TASK_CREATED() {
		return myConstants.TXT_BPM_FYI_TASK_CREATED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_CREATED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_CREATED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_FINISHED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_FINISHED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED();
	}

	@Override
	public String TXT_BPM_TASK_COMPLETED() {
		return myConstants.TXT_BPM_TASK_COMPLETED();
	}

	@Override
	public String TXT_BPM_TASK_CREATED() {
		return myConstants.TXT_BPM_TASK_CREATED();
	}

	@Override
	public String TXT_BPM_TASK_READY() {
		return myConstants.TXT_BPM_TASK_READY();
	}

	@Override
	public String TXT_BPM_TASK_SKIPPED() {
		return myConstants.TXT_BPM_TASK_SKIPPED();
	}

	@Override
	public String TXT_BPM_TASK_STARTED() {
		return myConstants.TXT_BPM_TASK_STARTED();
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_NEW() {
		return myConstants.TXT_BREADCRUMB_RESULTLIST_NEW();
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_REFRESH() {
		return myConstants.TXT_BREADCRUMB_RESULTLIST_REFRESH();
	}

	/**
	 * Browser window size.
	 */
	@Override
	public String TXT_BROWSER_WINDOW_SIZE() {
		return myConstants.TXT_BROWSER_WINDOW_SIZE();
	}

	/**
	 * Down.
	 */
	@Override
	public String TXT_BUTTON_DOWN() {
		return myConstants.TXT_BUTTON_DOWN();
	}

	@Override
	public String TXT_BUTTON_TASK_APPOINTMENT() {
		return myConstants.TXT_BUTTON_TASK_APPOINTMENT();
	}

	/**
	 * Up.
	 */
	@Override
	public String TXT_BUTTON_UP() {
		return myConstants.TXT_BUTTON_UP();
	}

	/**
	 * Bytes.
	 */
	@Override
	public String TXT_BYTES() {
		return myConstants.TXT_BYTES();
	}

	@Override
	public String TXT_BYTES_OF() {
		return myConstants.TXT_BYTES_OF();
	}

	/**
	 * Calendar week.
	 */
	@Override
	public String TXT_CALENDAR_WEEK() {
		return myConstants.TXT_CALENDAR_WEEK();
	}

	/**
	 * Object cannot be shown.
	 */
	@Override
	public String TXT_CANNOT_SHOW_OBJECT() {
		return myConstants.TXT_CANNOT_SHOW_OBJECT();
	}

	/**
	 * MIME type cannot be determined.
	 */
	@Override
	public String TXT_CANT_GET_MIMETYPE() {
		return myConstants.TXT_CANT_GET_MIMETYPE();
	}

	@Override
	public String TXT_CAPTION_CHANGE_ROLE() {
		return myConstants.TXT_CAPTION_CHANGE_ROLE();
	}

	@Override
	public String TXT_CATEGORY_APPLICATIONMETADATA() {
		return myConstants.TXT_CATEGORY_APPLICATIONMETADATA();
	}

	@Override
	public String TXT_CATEGORY_AUDITTRAIL() {
		return myConstants.TXT_CATEGORY_AUDITTRAIL();
	}

	@Override
	public String TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE() {
		return myConstants.TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE();
	}

	/**
	 * BPM additional task actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMADDITIONALTASKACTIONS() {
		return myConstants.TXT_CATEGORY_BPMADDITIONALTASKACTIONS();
	}

	@Override
	public String TXT_CATEGORY_BPMCORETASKACTIONS() {
		return myConstants.TXT_CATEGORY_BPMCORETASKACTIONS();
	}

	/**
	 * BPM marked-as-seen actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMMARKEDASSEENACTIONS() {
		return myConstants.TXT_CATEGORY_BPMMARKEDASSEENACTIONS();
	}

	@Override
	public String TXT_CATEGORY_BPMPROCESSINSTANCES() {
		return myConstants.TXT_CATEGORY_BPMPROCESSINSTANCES();
	}

	@Override
	public String TXT_CATEGORY_BPMRECEIVERRULECHANGED() {
		return myConstants.TXT_CATEGORY_BPMRECEIVERRULECHANGED();
	}

	/**
	 * BPM reminder and deadline actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS() {
		return myConstants.TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS();
	}

	/**
	 * Get document service.
	 */
	@Override
	public String TXT_CATEGORY_DOCUMENTSERVICE() {
		return myConstants.TXT_CATEGORY_DOCUMENTSERVICE();
	}

	/**
	 * External category.
	 */
	@Override
	public String TXT_CATEGORY_EXTERNAL() {
		return myConstants.TXT_CATEGORY_EXTERNAL();
	}

	@Override
	public String TXT_CATEGORY_EXTERNAL_GLOBAL() {
		return myConstants.TXT_CATEGORY_EXTERNAL_GLOBAL();
	}

	/**
	 * Full text service.
	 */
	@Override
	public String TXT_CATEGORY_FULLTEXTSERVICE() {
		return myConstants.TXT_CATEGORY_FULLTEXTSERVICE();
	}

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


    @Override
    public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA()
    {
        return myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA();
    }

    @Override
    public String TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO()
    {
        return myConstants.TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO();
    }

    @Override
    public String TXT_DLG_FINISHED_TASKS()
    {
        return myConstants.TXT_DLG_FINISHED_TASKS();
    }

    @Override
    public String TXT_DLG_INFO_TASKS()
    {
        return myConstants.TXT_DLG_INFO_TASKS();
    }

    @Override
    public String TXT_DLG_IN_PROGRESS_TASKS()
    {
        return myConstants.TXT_DLG_IN_PROGRESS_TASKS();
    }

    @Override
    public String TXT_DLG_PENDING_TASKS()
    {
        return myConstants.TXT_DLG_PENDING_TASKS();
    }

    @Override
    public String TXT_DLG_PROCESS_CLASS_SELECTION_TITLE()
    {
        return myConstants.TXT_DLG_PROCESS_CLASS_SELECTION_TITLE();
    }

    @Override
    public String TXT_DLG_RECORD_CLASS_SELECTION_TITLE()
    {
        return myConstants.TXT_DLG_RECORD_CLASS_SELECTION_TITLE();
    }

    @Override
    public String TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION()
    {
        return myConstants.TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS();
    }

    @Override
    public String TXT_DLG_SEARCH_ROOT_TASK_ONLY()
    {
        return myConstants.TXT_DLG_SEARCH_ROOT_TASK_ONLY();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENTS_CAPTION()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENTS_CAPTION();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_BEGIN()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_BEGIN();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_DLG_TITLE()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_DLG_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_END()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_END();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_FINISHED()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_FINISHED();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_LOW()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_LOW();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL();
    }

    @Override
    public String TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH()
    {
        return myConstants.TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH();
    }

    @Override
    public String TXT_DLG_TASK_ASSIGN()
    {
        return myConstants.TXT_DLG_TASK_ASSIGN();
    }

    @Override
    public String TXT_DLG_TASK_ASSIGN_MULTI()
    {
        return myConstants.TXT_DLG_TASK_ASSIGN_MULTI();
    }

    @Override
    public String TXT_DLG_TASK_COMPLETE()
    {
        return myConstants.TXT_DLG_TASK_COMPLETE();
    }

    @Override
    public String TXT_DLG_TASK_DEFINE_RECEIVER()
    {
        return myConstants.TXT_DLG_TASK_DEFINE_RECEIVER();
    }

    @Override
    public String TXT_DLG_TASK_INFORMATION()
    {
        return myConstants.TXT_DLG_TASK_INFORMATION();
    }

    @Override
    public String TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS()
    {
        return myConstants.TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS();
    }

    @Override
    public String TXT_DLG_TASK_JUMP_TO_CAPTION()
    {
        return myConstants.TXT_DLG_TASK_JUMP_TO_CAPTION();
    }

    @Override
    public String TXT_DLG_TASK_RECALL_TASK()
    {
        return myConstants.TXT_DLG_TASK_RECALL_TASK();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_DECISION()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_DECISION();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_DEPENDENCY()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_DEPENDENCY();
    }

    @Override
    public String TXT_DLG_TASK_REFINEMENT_PLANNING()
    {
        return myConstants.TXT_DLG_TASK_REFINEMENT_PLANNING();
    }

    @Override
    public String TXT_DLG_TASK_REMINDER_DLG_TITLE()
    {
        return myConstants.TXT_DLG_TASK_REMINDER_DLG_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_REMINDER_OCCURED_TITLE()
    {
        return myConstants.TXT_DLG_TASK_REMINDER_OCCURED_TITLE();
    }

    @Override
    public String TXT_DLG_TASK_RESTART_PROCESS()
    {
        return myConstants.TXT_DLG_TASK_RESTART_PROCESS();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION2()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION2();
    }

    @Override
    public String TXT_DLG_TASK_TO_ATTENTION_MULTI()
    {
        return myConstants.TXT_DLG_TASK_TO_ATTENTION_MULTI();
    }

    @Override
    public String TXT_DLG_TITLE_CSVEXPORT()
    {
        return myConstants.TXT_DLG_TITLE_CSVEXPORT();
    }

    @Override
    public String TXT_DLG_VISIBLE_FEEDS()
    {
        return myConstants.TXT_DLG_VISIBLE_FEEDS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_MAX_TASKS()
    {
        return myConstants.TXT_DLG_WORKBASKET_MAX_TASKS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_ACTIVE()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_ACTIVE();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_NO()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_NO();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_OCCURRED()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_OCCURRED();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_STATUS()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION()
    {
        return myConstants.TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION();
    }

    @Override
    public String TXT_DLG_WORKBASKET_SETTINGS()
    {
        return myConstants.TXT_DLG_WORKBASKET_SETTINGS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_CREATED()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_CREATED();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_PACKAGESIZE()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_PACKAGESIZE();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_STATUS()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_STATUS();
    }

    @Override
    public String TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION()
    {
        return myConstants.TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION();
    }

    @Override
    public String TXT_DMN_DEFINITIONS()
    {
        return myConstants.TXT_DMN_DEFINITIONS();
    }

    @Override
    public String TXT_DMN_DEFINITION_TOOLTIP()
    {
        return myConstants.TXT_DMN_DEFINITION_TOOLTIP();
    }

    @Override
    public String TXT_DOCKOUT()
    {
        return myConstants.TXT_DOCKOUT();
    }

    @Override
    public String TXT_DOCUMENT()
    {
        return myConstants.TXT_DOCUMENT();
    }

    @Override
    public String TXT_DOCUMENTNAME()
    {
        return myConstants.TXT_DOCUMENTNAME();
    }

    @Override
    public String TXT_DOCUMENTS()
    {
        return myConstants.TXT_DOCUMENTS();
    }

    @Override
    public String TXT_DOCUMENTS_ADDED()
    {
        return myConstants.TXT_DOCUMENTS_ADDED();
    }

    @Override
    public String TXT_DOCUMENTS_DISPLAY()
    {
        return myConstants.TXT_DOCUMENTS_DISPLAY();
    }

    @Override
    public String TXT_DOCUMENTS_OVERVIEW()
    {
        return myConstants.TXT_DOCUMENTS_OVERVIEW();
    }

    @Override
    public String TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED()
    {
        return myConstants.TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED();
    }

    @Override
    public String TXT_DOCUMENT_CHANGED_REFRESH()
    {
        return myConstants.TXT_DOCUMENT_CHANGED_REFRESH();
    }

    @Override
    public String TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME()
    {
        return myConstants.TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME();
    }

    @Override
    public String TXT_DOCUMENT_COUNT()
    {
        return myConstants.TXT_DOCUMENT_COUNT();
    }

    @Override
    public String TXT_DOCUMENT_DISPLAY()
    {
        return myConstants.TXT_DOCUMENT_DISPLAY();
    }

    @Override
    public String TXT_DOCUMENT_PROPERTIES()
    {
        return myConstants.TXT_DOCUMENT_PROPERTIES();
    }

    @Override
    public String TXT_DOCUMENT_RIGHTS()
    {
        return myConstants.TXT_DOCUMENT_RIGHTS();
    }

    @Override
    public String TXT_DOCUMENT_SELECTION()
    {
        return myConstants.TXT_DOCUMENT_SELECTION();
    }

    @Override
    public String TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS()
    {
        return myConstants.TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_EXACT()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_EXACT();
    }

    @Override
    public String TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST()
    {
        return myConstants.TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST();
    }

    @Override
    public String TXT_DOC_CHANGE_DOCTYPE()
    {
        return myConstants.TXT_DOC_CHANGE_DOCTYPE();
    }

    @Override
    public String TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE()
    {
        return myConstants.TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE();
    }

    @Override
    public String TXT_DOC_CURRENT_VERSION()
    {
        return myConstants.TXT_DOC_CURRENT_VERSION();
    }

    @Override
    public String TXT_DOC_LIST_CROSSREFERENCES()
    {
        return myConstants.TXT_DOC_LIST_CROSSREFERENCES();
    }

    @Override
    public String TXT_DOC_LIST_LINKS()
    {
        return myConstants.TXT_DOC_LIST_LINKS();
    }

    @Override
    public String TXT_DOC_NEW_CURRENT_VERSION()
    {
        return myConstants.TXT_DOC_NEW_CURRENT_VERSION();
    }

    @Override
    public String TXT_DOC_NEW_VERSION()
    {
        return myConstants.TXT_DOC_NEW_VERSION();
    }

    @Override
    public String TXT_DOC_NOT_EXISTING()
    {
        return myConstants.TXT_DOC_NOT_EXISTING();
    }

    @Override
    public String TXT_DOC_OP_ADD_ANNO()
    {
        return myConstants.TXT_DOC_OP_ADD_ANNO();
    }

    @Override
    public String TXT_DOC_OP_ADD_CONTENT()
    {
        return myConstants.TXT_DOC_OP_ADD_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_ADD_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_ADD_SIG_LYR();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_ANNO()
    {
        return myConstants.TXT_DOC_OP_CHANGE_ANNO();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_CONTENT()
    {
        return myConstants.TXT_DOC_OP_CHANGE_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_DOC_METADATA()
    {
        return myConstants.TXT_DOC_OP_CHANGE_DOC_METADATA();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_CHANGE_SIG_LYR();
    }

    @Override
    public String TXT_DOC_OP_CHANGE_VERSION_METADATA()
    {
        return myConstants.TXT_DOC_OP_CHANGE_VERSION_METADATA();
    }

    @Override
    public String TXT_DOC_OP_CHECKIN()
    {
        return myConstants.TXT_DOC_OP_CHECKIN();
    }

    @Override
    public String TXT_DOC_OP_CHECKOUT()
    {
        return myConstants.TXT_DOC_OP_CHECKOUT();
    }

    @Override
    public String TXT_DOC_OP_CREATE_DOC()
    {
        return myConstants.TXT_DOC_OP_CREATE_DOC();
    }

    @Override
    public String TXT_DOC_OP_DELETE_ANNO()
    {
        return myConstants.TXT_DOC_OP_DELETE_ANNO();
    }

    @Override
    public String TXT_DOC_OP_DELETE_CONTENT()
    {
        return myConstants.TXT_DOC_OP_DELETE_CONTENT();
    }

    @Override
    public String TXT_DOC_OP_DELETE_DOC()
    {
        return myConstants.TXT_DOC_OP_DELETE_DOC();
    }

    @Override
    public String TXT_DOC_OP_DELETE_SIG_LYR()
    {
        return myConstants.TXT_DOC_OP_DELETE_SIG_LYR();
    }

    @Override
    public String TXT_DOC_VIEW_IN_WINDOW()
    {
        return myConstants.TXT_DOC_VIEW_IN_WINDOW();
    }

    @Override
    public String TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED()
    {
        return myConstants.TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED();
    }

    @Override
    public String TXT_DOKUMENT_ARCHIVIERT()
    {
        return myConstants.TXT_DOKUMENT_ARCHIVIERT();
    }

    @Override
    public String TXT_DONT_ASK_AGAIN()
    {
        return myConstants.TXT_DONT_ASK_AGAIN();
    }

    @Override
    public String TXT_DONT_USE_IT()
    {
        return myConstants.TXT_DONT_USE_IT();
    }

    @Override
    public String TXT_DO_NOT_DISPLAY()
    {
        return myConstants.TXT_DO_NOT_DISPLAY();
    }

    @Override
    public String TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE()
    {
        return myConstants.TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE();
    }

    @Override
    public String TXT_DRAG_RESULTLIST()
    {
        return myConstants.TXT_DRAG_RESULTLIST();
    }

    @Override
    public String TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC()
    {
        return myConstants.TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC();
    }

    @Override
    public String TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC()
    {
        return myConstants.TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC();
    }

    @Override
    public String TXT_DROP_FILES_HERE()
    {
        return myConstants.TXT_DROP_FILES_HERE();
    }

    @Override
    public String TXT_DROP_FILE_HERE()
    {
        return myConstants.TXT_DROP_FILE_HERE();
    }

    @Override
    public String TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS()
    {
        return myConstants.TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS();
    }

    @Override
    public String TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT()
    {
        return myConstants.TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT();
    }

    @Override
    public String TXT_DROP_TOOLTIP_DELEGATE_WORKITEM()
    {
        return myConstants.TXT_DROP_TOOLTIP_DELEGATE_WORKITEM();
    }

    @Override
    public String TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS()
    {
        return myConstants.TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS();
    }

    @Override
    public String TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT()
    {
        return myConstants.TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT();
    }

    @Override
    public String TXT_DROP_TOOLTIP_REASSIGN_TASK()
    {
        return myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK();
    }

    @Override
    public String TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF()
    {
        return myConstants.TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF();
    }

    @Override
    public String TXT_DROP_YOUR_ELEMENTS_HERE()
    {
        return myConstants.TXT_DROP_YOUR_ELEMENTS_HERE();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_DAYS()
    {
        return myConstants.TXT_DURATION_MULTIPLE_DAYS();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_HOURS()
    {
        return myConstants.TXT_DURATION_MULTIPLE_HOURS();
    }

    @Override
    public String TXT_DURATION_MULTIPLE_MINUTES()
    {
        return myConstants.TXT_DURATION_MULTIPLE_MINUTES();
    }

    @Override
    public String TXT_DURATION_SINGLE_DAY()
    {
        return myConstants.TXT_DURATION_SINGLE_DAY();
    }

    @Override
    public String TXT_DURATION_SINGLE_HOUR()
    {
        return myConstants.TXT_DURATION_SINGLE_HOUR();
    }

    @Override
    public String TXT_DURATION_SINGLE_MINUTE()
    {
        return myConstants.TXT_DURATION_SINGLE_MINUTE();
    }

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

	@Override
	public String TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FINISHED_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FINISHED_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_IMPORT_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_IMPORT_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RECALL_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RECALL_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REFINE_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REFINE_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTART_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTART_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_SPLIT_TASK() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_SPLIT_TASK();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY();
	}
	
	@Override
	public String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS() {
		return myConstants.TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS();
	}
	
	@Override
	public String TXT_SUCHBEGRENZUNGEN() {
		return myConstants.TXT_SUCHBEGRENZUNGEN();
	}
	
	@Override
	public String TXT_SUCHEN() {
		return myConstants.TXT_SUCHEN();
	}
	
	@Override
	public String TXT_SUCHE_DAUERN() {
		return myConstants.TXT_SUCHE_DAUERN();
	}	
	
	@Override
	public String TXT_SUCHE_IST_LEER() {
		return myConstants.TXT_SUCHE_IST_LEER();
	}
	
	@Override
	public String TXT_SUCHMASKE_NACH_LOGIN() {
		return myConstants.TXT_SUCHMASKE_NACH_LOGIN();
	}
	
	@Override
	public String TXT_SUSPEND() {
		return myConstants.TXT_SUSPEND();
	}

	@Override
	public String TXT_SUSPENDED_WORKITEMS() {
		return myConstants.TXT_SUSPENDED_WORKITEMS();
	}

	@Override
	public String TXT_SUSPEND_CONFIRM_TITLE() {
		return myConstants.TXT_SUSPEND_CONFIRM_TITLE();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_AT() {
		return myConstants.TXT_SUSPEND_DLG_AT();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_AT_TIME() {
		return myConstants.TXT_SUSPEND_DLG_AT_TIME();
	}

	@Override
	public String TXT_SUSPEND_DLG_BEFORE() {
		return myConstants.TXT_SUSPEND_DLG_BEFORE();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_DAYS() {
		return myConstants.TXT_SUSPEND_DLG_DAYS();
	}

	@Override
	public String TXT_SUSPEND_DLG_FIELDSET_LBL() {
		return myConstants.TXT_SUSPEND_DLG_FIELDSET_LBL();
	}
	
	@Override
	public String TXT_SUSPEND_DLG_HOUR() {
		return myConstants.TXT_SUSPEND_DLG_HOUR();
	}

	@Override
	public String TXT_SUSPEND_DLG_IN() {
		return myConstants.TXT_SUSPEND_DLG_IN();
	}

	@Override
	public String TXT_SUSPEND_DLG_WEEKS() {
		return myConstants.TXT_SUSPEND_DLG_WEEKS();
	}

	@Override
	public String TXT_SUSPEND_NEW() {
		return myConstants.TXT_SUSPEND_NEW();
	}
	
	@Override
	public String TXT_SUSPEND_OPTION1() {
		return myConstants.TXT_SUSPEND_OPTION1();
	}
	
	@Override
	public String TXT_SUSPEND_OPTION2() {
		return myConstants.TXT_SUSPEND_OPTION2();
	}
	
	@Override
	public String TXT_SWITCH_VIEW() {
		return myConstants.TXT_SWITCH_VIEW();
	}
	
	@Override
	public String TXT_SYSTEME() {
		return myConstants.TXT_SYSTEME();
	}
	
	@Override
	public String TXT_TAB_LABEL_DOCUMENT() {
		return myConstants.TXT_TAB_LABEL_DOCUMENT();
	}
	
	@Override
	public String TXT_TAB_TITLE_ADDITIONAL_ELEMENTS() {
		return myConstants.TXT_TAB_TITLE_ADDITIONAL_ELEMENTS();
	}
	
	@Override
	public String TXT_TAB_TITLE_COMMENT() {
		return myConstants.TXT_TAB_TITLE_COMMENT();
	}

	@Override
	public String TXT_TAB_TITLE_RATINGS() {
		return myConstants.TXT_TAB_TITLE_RATINGS();
	}
	
	@Override
	public String TXT_TAG_AS_CURRENT_VERSION() {
		return myConstants.TXT_TAG_AS_CURRENT_VERSION();
	}

	@Override
	public String TXT_TASK() {
		return myConstants.TXT_TASK();
	}

	@Override
	public String TXT_TASKDIALOG_ASKCOMMIT() {
		return myConstants.TXT_TASKDIALOG_ASKCOMMIT();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN() {
		return myConstants.TXT_TASKS_AUTO_OPEN();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_CANCLE() {
		return myConstants.TXT_TASKS_AUTO_OPEN_CANCLE();
	}

	@Override
	public String TXT_TASKS_AUTO_OPEN_ERROR() {
		return myConstants.TXT_TASKS_AUTO_OPEN_ERROR();
	}
	
	@Override
	public String TXT_TASKS_AUTO_OPEN_SKIPPED() {
		return myConstants.TXT_TASKS_AUTO_OPEN_SKIPPED();
	}
	
	@Override
	public String TXT_TASK_APPOINTMENT_END() {
		return myConstants.TXT_TASK_APPOINTMENT_END();
	}

	@Override
	public String TXT_TASK_ASSIGN_STATE_ERROR() {
		return myConstants.TXT_TASK_ASSIGN_STATE_ERROR();
	}
	
	@Override
	public String TXT_TASK_AUTO_OPEN_DUPLICATE_ID() {
		return myConstants.TXT_TASK_AUTO_OPEN_DUPLICATE_ID();
	}

	@Override
	public String TXT_TASK_CODE() {
		return myConstants.TXT_TASK_CODE();
	}

	@Override
	public String TXT_TASK_ID() {
		return myConstants.TXT_TASK_ID();
	}

	@Override
	public String TXT_TASK_INSTANCE_VERSION_NUMBER() {
		return myConstants.TXT_TASK_INSTANCE_VERSION_NUMBER();
	}

	@Override
	public String TXT_TASK_LOCKED_BY_ME() {
		return myConstants.TXT_TASK_LOCKED_BY_ME();
	}

	@Override
	public String TXT_TASK_OPEN_ERROR_OPERATION() {
		return myConstants.TXT_TASK_OPEN_ERROR_OPERATION();
	}

	@Override
	public String TXT_TASK_OPTIONAL() {
		return myConstants.TXT_TASK_OPTIONAL();
	}
	
	@Override
	public String TXT_TASK_OUTDATED() {
		return myConstants.TXT_TASK_OUTDATED();
	}

	@Override
	public String TXT_TASK_PRIORITY() {
		return myConstants.TXT_TASK_PRIORITY();
	}

	@Override
	public String TXT_TASK_PROPERTIES() {
		return myConstants.TXT_TASK_PROPERTIES();
	}

	@Override
	public String TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY() {
		return myConstants.TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY();
	}

	@Override
	public String TXT_TASK_RIGHTS() {
		return myConstants.TXT_TASK_RIGHTS();
	}
	
	@Override
	public String TXT_TASK_SEARCH() {
		return myConstants.TXT_TASK_SEARCH();
	}

	@Override
	public String TXT_TASK_SERVERINFO() {
		return myConstants.TXT_TASK_SERVERINFO();
	}

	@Override
	public String TXT_TASK_SETTINGS() {
		return myConstants.TXT_TASK_SETTINGS();
	}

	@Override
	public String TXT_TASK_SETTINGS_CSB() {
		return myConstants.TXT_TASK_SETTINGS_CSB();
	}

	@Override
	public String TXT_TASK_STALE_EXCEPTION_DLG() {
		return myConstants.TXT_TASK_STALE_EXCEPTION_DLG();
	}
	
	@Override
	public String TXT_TASK_STATUS_ACTIVE() {
		return myConstants.TXT_TASK_STATUS_ACTIVE();
	}
	
	@Override
	public String TXT_TASK_STATUS_AGENT_FAILED() {
		return myConstants.TXT_TASK_STATUS_AGENT_FAILED();
	}
	
	@Override
	public String TXT_TASK_STATUS_CANCELED() {
		return myConstants.TXT_TASK_STATUS_CANCELED();
	}
	
	@Override
	public String TXT_TASK_STATUS_COMPLETED() {
		return myConstants.TXT_TASK_STATUS_COMPLETED();
	}
	
	@Override
	public String TXT_TASK_STATUS_COMPLETED_WITH_ERROR() {
		return myConstants.TXT_TASK_STATUS_COMPLETED_WITH_ERROR();
	}
	
	@Override
	public String TXT_TASK_STATUS_DISABLED() {
		return myConstants.TXT_TASK_STATUS_DISABLED();
	}

	@Override
	public String TXT_TASK_STATUS_IGNORED() {
		return myConstants.TXT_TASK_STATUS_IGNORED();
	}
	
	@Override
	public String TXT_TASK_STATUS_NAME() {
		return myConstants.TXT_TASK_STATUS_NAME();
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE() {
		return myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE();
	}

	@Override
	public String TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED() {
		return myConstants.TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED();
	}

	@Override
	public String TXT_TASK_STATUS_READY() {
		return myConstants.TXT_TASK_STATUS_READY();
	}
	
	@Override
	public String TXT_TASK_STATUS_SKIPPED() {
		return myConstants.TXT_TASK_STATUS_SKIPPED();
	}
	
	@Override
	public String TXT_TASK_STATUS_VALUE() {
		return myConstants.TXT_TASK_STATUS_VALUE();
	}
	
	@Override
	public String TXT_TASK_STATUS_WAITING() {
		return myConstants.TXT_TASK_STATUS_WAITING();
	}

	@Override
	public String TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION() {
		return myConstants.TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION();
	}

	@Override
	public String TXT_TASK_STATUS_WITH_MISSING_RECEIVER() {
		return myConstants.TXT_TASK_STATUS_WITH_MISSING_RECEIVER();
	}

	@Override
	public String TXT_TASK_TYPE_NAME() {
		return myConstants.TXT_TASK_TYPE_NAME();
	}
	
	@Override
	public String TXT_TASK_TYPE_VALUE() {
		return myConstants.TXT_TASK_TYPE_VALUE();
	}
	
	@Override
	public String TXT_TASK_UNFINISHED_SUBTASKS_ERROR() {
		return myConstants.TXT_TASK_UNFINISHED_SUBTASKS_ERROR();
	}

	@Override
	public String TXT_TASK_USERINFO() {
		return myConstants.TXT_TASK_USERINFO();
	}
	
	@Override
	public String TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS() {
		return myConstants.TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS();
	}
	
	@Override
	public String TXT_TELEPHONE() {
		return myConstants.TXT_TELEPHONE();
	}
	
	@Override
	public String TXT_TEMPLATE_BODY() {
		return myConstants.TXT_TEMPLATE_BODY();
	}
	
	@Override
	public String TXT_TEMPLATE_BODY_TOOLTIP() {
		return myConstants.TXT_TEMPLATE_BODY_TOOLTIP();
	}
	
	@Override
	public String TXT_TEMPLATE_SUBJECT() {
		return myConstants.TXT_TEMPLATE_SUBJECT();
	}
	
	@Override
	public String TXT_TEMPLATE_SUBJECT_TOOLTIP() {
		return myConstants.TXT_TEMPLATE_SUBJECT_TOOLTIP();
	}
	
	@Override
	public String TXT_TEMP_SHARING_MAIL_SUBJECT() {
		return myConstants.TXT_TEMP_SHARING_MAIL_SUBJECT();
	}
	
	@Override
	public String TXT_TERMINATE() {
		return myConstants.TXT_TERMINATE();
	}	
	
	@Override
	public String TXT_TERMINATED_BY_USER() {
		return myConstants.TXT_TERMINATED_BY_USER();
	}
	
	@Override
	public String TXT_TERMINATE_AND_REMOVE() {
		return myConstants.TXT_TERMINATE_AND_REMOVE();
	}

	@Override
	public String TXT_TEXTFIELD() {
		return myConstants.TXT_TEXTFIELD();
	}

	@Override
	public String TXT_TEXT_ZU_LANG() {
		return myConstants.TXT_TEXT_ZU_LANG();
	}

	@Override
	public String TXT_THUMBNAILS() {
		return myConstants.TXT_THUMBNAILS();
	}
	
	@Override
	public String TXT_THUMBNAIL_LOADING() {
		return myConstants.TXT_THUMBNAIL_LOADING();
	}
	
	@Override
	public String TXT_TIME() {
		return myConstants.TXT_TIME();
	}

	@Override
	public String TXT_TIMEFILTER_CURRENT_MONTH() {
		return myConstants.TXT_TIMEFILTER_CURRENT_MONTH();
	}
	
	@Override
	public String TXT_TIMEFILTER_CURRENT_WEEK() {
		return myConstants.TXT_TIMEFILTER_CURRENT_WEEK();
	}
	
	@Override
	public String TXT_TIMEFILTER_CURRENT_YEAR() {
		return myConstants.TXT_TIMEFILTER_CURRENT_YEAR();
	}

	@Override
	public String TXT_TIMEFILTER_CUSTOM() {
		return myConstants.TXT_TIMEFILTER_CUSTOM();
	}
	
	@Override
	public String TXT_TIMEFILTER_DAYS() {
		return myConstants.TXT_TIMEFILTER_DAYS();
	}

	@Override
	public String TXT_TIMEFILTER_EXPLICIT() {
		return myConstants.TXT_TIMEFILTER_EXPLICIT();
	}

	@Override
	public String TXT_TIMEFILTER_MONTHS() {
		return myConstants.TXT_TIMEFILTER_MONTHS();
	}

	@Override
	public String TXT_TIMEFILTER_NONE() {
		return myConstants.TXT_TIMEFILTER_NONE();
	}

	@Override
	public String TXT_TIMEFILTER_ONE_MONTH_BACK() {
		return myConstants.TXT_TIMEFILTER_ONE_MONTH_BACK();
	}

	@Override
	public String TXT_TIMEFILTER_ONE_WEEK_BACK()
	{
		return myConstants.TXT_TIMEFILTER_ONE_WEEK_BACK();
	}

    @Override
	public String TXT_TIMEFILTER_ONE_YEAR_BACK()
	{
		return myConstants.TXT_TIMEFILTER_ONE_YEAR_BACK();
	}

	@Override
	public String TXT_TIMEFILTER_TODAY()
	{
		return myConstants.TXT_TIMEFILTER_TODAY();
	}

	@Override
	public String TXT_TIMEFILTER_TWO_YEARS_BACK()
	{
		return myConstants.TXT_TIMEFILTER_TWO_YEARS_BACK();
	}

	@Override
	public String TXT_TIMEFILTER_YEARS()
	{
		return myConstants.TXT_TIMEFILTER_YEARS();
	}

	@Override
	public String TXT_TIMEFORMAT_FUTURE_WEEKS()
	{
		return myConstants.TXT_TIMEFORMAT_FUTURE_WEEKS();
	}

	@Override
	public String TXT_TIMEFORMAT_LAST_WEEK()
	{
		return myConstants.TXT_TIMEFORMAT_LAST_WEEK();
	}

	@Override
	public String TXT_TIMEFORMAT_NEXT_WEEK()
	{
		return myConstants.TXT_TIMEFORMAT_NEXT_WEEK();
	}

	@Override
	public String TXT_TIMEFORMAT_PAST_WEEKS()
	{
		return myConstants.TXT_TIMEFORMAT_PAST_WEEKS();
	}

	@Override
	public String TXT_TIMEFORMAT_TOMORROW()
	{
		return myConstants.TXT_TIMEFORMAT_TOMORROW();
	}

	@Override
	public String TXT_TIMEFORMAT_YESTERDAY()
	{
		return myConstants.TXT_TIMEFORMAT_YESTERDAY();
	}

	@Override
	public String TXT_TIMELINE()
	{
		return myConstants.TXT_TIMELINE();
	}

	@Override
	public String TXT_TIMERS()
	{
		return myConstants.TXT_TIMERS();
	}

	@Override
	public String TXT_TIMER_EXPIRED()
	{
		return myConstants.TXT_TIMER_EXPIRED();
	}

	@Override
	public String TXT_TIME_LIMIT()
	{
		return myConstants.TXT_TIME_LIMIT();
	}

	@Override
	public String TXT_TIME_LIMIT_TOOLTIP()
	{
		return myConstants.TXT_TIME_LIMIT_TOOLTIP();
	}

	@Override
	public String TXT_TIME_OF_DAY()
	{
		return myConstants.TXT_TIME_OF_DAY();
	}

	@Override
	public String TXT_TIME_UNIT_USER_CUSTOM()
	{
		return myConstants.TXT_TIME_UNIT_USER_CUSTOM();
	}

	@Override
	public String TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR()
	{
		return myConstants.TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR();
	}

	@Override
	public String TXT_TINYMCE_COLOR_DLG_NO_COLOR()
	{
		return myConstants.TXT_TINYMCE_COLOR_DLG_NO_COLOR();
	}

	@Override
	public String TXT_TINYMCE_DLG_TITLE_COLOR()
	{
		return myConstants.TXT_TINYMCE_DLG_TITLE_COLOR();
	}

	@Override
	public String TXT_TINYMCE_FONT_SIZE()
	{
		return myConstants.TXT_TINYMCE_FONT_SIZE();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_CENTER()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_CENTER();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_LEFT()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_LEFT();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT();
	}

	@Override
    public String TXT_TINYMCE_TOOLBAR_APPLY()
    {
        return myConstants.TXT_TINYMCE_TOOLBAR_APPLY();
    }

    @Override
	public String TXT_TINYMCE_TOOLBAR_BOLD()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_BOLD();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_FONT_FAMILY()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_FONT_FAMILY();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_ITALIC()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_ITALIC();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_REDO()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_REDO();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_REVOKE()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_REVOKE();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_STRIKETHROUGH()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_STRIKETHROUGH();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_TEXT_COLOR()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_TEXT_COLOR();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_UNDERLINE()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_UNDERLINE();
	}

	@Override
	public String TXT_TINYMCE_TOOLBAR_UNDO()
	{
		return myConstants.TXT_TINYMCE_TOOLBAR_UNDO();
	}

	@Override
	public String TXT_TINY_NAVIGATIONBAR_DISABLE()
	{
		return myConstants.TXT_TINY_NAVIGATIONBAR_DISABLE();
	}

	@Override
	public String TXT_TINY_NAVIGATIONBAR_ENABLE()
	{
		return myConstants.TXT_TINY_NAVIGATIONBAR_ENABLE();
	}

	@Override
	public String TXT_TITLE_ARCHIVE()
	{
		return myConstants.TXT_TITLE_ARCHIVE();
	}

	@Override
	public String TXT_TITLE_CALENDAR()
	{
		return myConstants.TXT_TITLE_CALENDAR();
	}

	@Override
	public String TXT_TITLE_CHECKIN()
	{
		return myConstants.TXT_TITLE_CHECKIN();
	}

	@Override
	public String TXT_TITLE_FILING_ENVIRONMENTS()
	{
		return myConstants.TXT_TITLE_FILING_ENVIRONMENTS();
	}

	@Override
	public String TXT_TITLE_FLOATING_SEARCH()
	{
		return myConstants.TXT_TITLE_FLOATING_SEARCH();
	}

	@Override
	public String TXT_TITLE_KEYCHANGE()
	{
		return myConstants.TXT_TITLE_KEYCHANGE();
	}

	@Override
	public String TXT_TITLE_KEYCHANGE2()
	{
		return myConstants.TXT_TITLE_KEYCHANGE2();
	}

	@Override
	public String TXT_TITLE_KEYCHANGE3()
	{
		return myConstants.TXT_TITLE_KEYCHANGE3();
	}

	@Override
	public String TXT_TITLE_RECORDVIEW()
	{
		return myConstants.TXT_TITLE_RECORDVIEW();
	}

	@Override
	public String TXT_TITLE_RIGHTS_DLG()
	{
		return myConstants.TXT_TITLE_RIGHTS_DLG();
	}

	@Override
	public String TXT_TITLE_SELECT_FILING_ENVIRONMENT()
	{
		return myConstants.TXT_TITLE_SELECT_FILING_ENVIRONMENT();
	}

	@Override
	public String TXT_TITLE_SELECT_INTERVAL()
	{
		return myConstants.TXT_TITLE_SELECT_INTERVAL();
	}

	@Override
	public String TXT_TITLE_SELECT_PROCESS_DEF()
	{
		return myConstants.TXT_TITLE_SELECT_PROCESS_DEF();
	}

	@Override
	public String TXT_TITLE_SHOW_ALL_SCROLLER_MORE()
	{
		return myConstants.TXT_TITLE_SHOW_ALL_SCROLLER_MORE();
	}

	@Override
	public String TXT_TITLE_SUSPEND()
	{
		return myConstants.TXT_TITLE_SUSPEND();
	}

	@Override
	public String TXT_TITLE_SUSPENDRESUME()
	{
		return myConstants.TXT_TITLE_SUSPENDRESUME();
	}

	@Override
	public String TXT_TITLE_TREFFERLISTE()
	{
		return myConstants.TXT_TITLE_TREFFERLISTE();
	}

	@Override
	public String TXT_TITLE_VERSIONVIEW()
	{
		return myConstants.TXT_TITLE_VERSIONVIEW();
	}

	@Override
	public String TXT_TO()
	{
		return myConstants.TXT_TO();
	}

	@Override
	public String TXT_TOOLBAR_MODE_COMPACT()
	{
		return myConstants.TXT_TOOLBAR_MODE_COMPACT();
	}

	@Override
	public String TXT_TOOLBAR_MODE_NORMAL()
	{
		return myConstants.TXT_TOOLBAR_MODE_NORMAL();
	}

	@Override
	public String TXT_TOOLBOX()
	{
		return myConstants.TXT_TOOLBOX();
	}

	@Override
	public String TXT_TOOLTIP_CALENDAR()
	{
		return myConstants.TXT_TOOLTIP_CALENDAR();
	}

	@Override
	public String TXT_TOOLTIP_CHECKED_OUT_FOREIGN()
	{
		return myConstants.TXT_TOOLTIP_CHECKED_OUT_FOREIGN();
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY()
	{
		return myConstants.TXT_TOOLTIP_COMMENTS_ONLY();
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_DELETED()
	{
		return myConstants.TXT_TOOLTIP_COMMENTS_ONLY_DELETED();
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD()
	{
		return myConstants.TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD();
	}

	@Override
	public String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT()
	{
		return myConstants.TXT_TOOLTIP_DOCUMENT();
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_DELETED()
	{
		return myConstants.TXT_TOOLTIP_DOCUMENT_DELETED();
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD()
	{
		return myConstants.TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();
	}

	@Override
	public String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_EXTERNAL()
	{
		return myConstants.TXT_TOOLTIP_EXTERNAL();
	}

	@Override
	public String TXT_TOOLTIP_FOLDER()
	{
		return myConstants.TXT_TOOLTIP_FOLDER();
	}

	@Override
	public String TXT_TOOLTIP_FOLDER_DELETED()
	{
		return myConstants.TXT_TOOLTIP_FOLDER_DELETED();
	}

	@Override
	public String TXT_TOOLTIP_FOLDER_RETENTIONHOLD()
	{
		return myConstants.TXT_TOOLTIP_FOLDER_RETENTIONHOLD();
	}

	@Override
	public String TXT_TOOLTIP_INDEX()
	{
		return myConstants.TXT_TOOLTIP_INDEX();
	}

	@Override
	public String TXT_TOOLTIP_INDEX_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_INDEX_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_INDEX_DELETED()
	{
		return myConstants.TXT_TOOLTIP_INDEX_DELETED();
	}

	@Override
	public String TXT_TOOLTIP_INDEX_RETENTIONHOLD()
	{
		return myConstants.TXT_TOOLTIP_INDEX_RETENTIONHOLD();
	}

	@Override
	public String TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT()
	{
		return myConstants.TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT();
	}

	@Override
	public String TXT_TOOLTIP_SELECTALL()
	{
		return myConstants.TXT_TOOLTIP_SELECTALL();
	}

	@Override
	public String TXT_TOOLTIP_TASK()
	{
		return myConstants.TXT_TOOLTIP_TASK();
	}

	@Override
	public String TXT_TOOLTIP_TASK_LOCKED_SELF()
	{
		return myConstants.TXT_TOOLTIP_TASK_LOCKED_SELF();
	}

	@Override
	public String TXT_TOP_NAVIGATION()
	{
		return myConstants.TXT_TOP_NAVIGATION();
	}

	@Override
	public String TXT_TOTAL()
	{
		return myConstants.TXT_TOTAL();
	}

	@Override
	public String TXT_TOTAL_RATINGS()
	{
		return myConstants.TXT_TOTAL_RATINGS();
	}

	@Override
	public String TXT_TREE_HIDE()
	{
		return myConstants.TXT_TREE_HIDE();
	}

	@Override
	public String TXT_TREE_SHOW()
	{
		return myConstants.TXT_TREE_SHOW();
	}

	@Override
	public String TXT_TREFFERLISTE()
	{
		return myConstants.TXT_TREFFERLISTE();
	}

	@Override
	public String TXT_TYPE()
	{
		return myConstants.TXT_TYPE();
	}

	@Override
	public String TXT_UND()
	{
		return myConstants.TXT_UND();
	}

	@Override
	public String TXT_UNDO()
	{
		return myConstants.TXT_UNDO();
	}

	@Override
	public String TXT_UNDO_CHECKOUT_CONFIRM()
	{
		return myConstants.TXT_UNDO_CHECKOUT_CONFIRM();
	}

	@Override
	public String TXT_UNDO_CHECKOUT_DOCUMENT()
	{
		return myConstants.TXT_UNDO_CHECKOUT_DOCUMENT();
	}

	@Override
	public String TXT_UNDO_CHECKOUT_FILENOTFOUND()
	{
		return myConstants.TXT_UNDO_CHECKOUT_FILENOTFOUND();
	}

	@Override
	public String TXT_UNFREEZE_DOCUMENT()
	{
		return myConstants.TXT_UNFREEZE_DOCUMENT();
	}

	@Override
	public String TXT_UNGROUPBY()
	{
		return myConstants.TXT_UNGROUPBY();
	}

	@Override
	public String TXT_UNGULTIGER_GROBBUCHSTABE()
	{
		return myConstants.TXT_UNGULTIGER_GROBBUCHSTABE();
	}

	@Override
	public String TXT_UNGULTIGER_KLEINBUCHSTABE()
	{
		return myConstants.TXT_UNGULTIGER_KLEINBUCHSTABE();
	}

	@Override
	public String TXT_UNGULTIGES_ZEICHEN()
	{
		return myConstants.TXT_UNGULTIGES_ZEICHEN();
	}

	@Override
	public String TXT_UNIT()
	{
		return myConstants.TXT_UNIT();
	}

	@Override
	public String TXT_UNITS()
	{
		return myConstants.TXT_UNITS();
	}

	@Override
	public String TXT_UNKNOWN()
	{
		return myConstants.TXT_UNKNOWN();
	}

	@Override
	public String TXT_UNLOCK_OPENWI()
	{
		return myConstants.TXT_UNLOCK_OPENWI();
	}

	@Override
	public String TXT_UNLOCK_UNABLE()
	{
		return myConstants.TXT_UNLOCK_UNABLE();
	}

	@Override
	public String TXT_UNSELECT()
	{
		return myConstants.TXT_UNSELECT();
	}

	@Override
	public String TXT_UNSETDELCLOSES()
	{
		return myConstants.TXT_UNSETDELCLOSES();
	}

	@Override
	public String TXT_UPDATE_ANNOTATION_LAYER()
	{
		return myConstants.TXT_UPDATE_ANNOTATION_LAYER();
	}

	@Override
	public String TXT_UPDATE_INTERVAL_SECONDS()
	{
		return myConstants.TXT_UPDATE_INTERVAL_SECONDS();
	}

	@Override
	public String TXT_UPDATE_RELATIONSHIP()
	{
		return myConstants.TXT_UPDATE_RELATIONSHIP();
	}

	@Override
	public String TXT_UPLOADED()
	{
		return myConstants.TXT_UPLOADED();
	}

	@Override
	public String TXT_UPLOADED2()
	{
		return myConstants.TXT_UPLOADED2();
	}

	@Override
	public String TXT_UPLOADED_DOCUMENTS()
	{
		return myConstants.TXT_UPLOADED_DOCUMENTS();
	}

	@Override
	public String TXT_UPLOAD_READY_ARCHIVING()
	{
		return myConstants.TXT_UPLOAD_READY_ARCHIVING();
	}

	@Override
	public String TXT_UPLOAD_TEMPLATE_MANUALLY()
	{
		return myConstants.TXT_UPLOAD_TEMPLATE_MANUALLY();
	}

	@Override
	public String TXT_URL()
	{
		return myConstants.TXT_URL();
	}

	@Override
	public String TXT_USAGE()
	{
		return myConstants.TXT_USAGE();
	}

	@Override
	public String TXT_USAGE_TOOLTIP()
	{
		return myConstants.TXT_USAGE_TOOLTIP();
	}

	@Override
	public String TXT_USER()
	{
		return myConstants.TXT_USER();
	}

	@Override
	public String TXT_USER_FAILED_LOGIN_ATTEMPTS()
	{
		return myConstants.TXT_USER_FAILED_LOGIN_ATTEMPTS();
	}

	@Override
	public String TXT_USER_LAST_FAILED_LOGIN()
	{
		return myConstants.TXT_USER_LAST_FAILED_LOGIN();
	}

	@Override
	public String TXT_USER_LAST_SUCCESSFUL_LOGIN()
	{
		return myConstants.TXT_USER_LAST_SUCCESSFUL_LOGIN();
	}

	@Override
	public String TXT_USER_MENU_INSTALL_SMARTCUBE()
	{
		return myConstants.TXT_USER_MENU_INSTALL_SMARTCUBE();
	}

	@Override
	public String TXT_USE_APPLET()
	{
		return myConstants.TXT_USE_APPLET();
	}

	@Override
	public String TXT_USE_AS_DEFAULT_REPRESENTATION()
	{
		return myConstants.TXT_USE_AS_DEFAULT_REPRESENTATION();
	}

	@Override
	public String TXT_USE_BROWSER()
	{
		return myConstants.TXT_USE_BROWSER();
	}

	@Override
	public String TXT_USE_COMPACT_TOOLBAR()
	{
		return myConstants.TXT_USE_COMPACT_TOOLBAR();
	}

	@Override
	public String TXT_USE_IT()
	{
		return myConstants.TXT_USE_IT();
	}

	@Override
	public String TXT_USE_NORMAL_TOOLBAR()
	{
		return myConstants.TXT_USE_NORMAL_TOOLBAR();
	}

	@Override
	public String TXT_USE_SMART_CUBE()
	{
		return myConstants.TXT_USE_SMART_CUBE();
	}

	@Override
	public String TXT_USE_THIS_VERSION()
	{
		return myConstants.TXT_USE_THIS_VERSION();
	}

	@Override
	public String TXT_VALIDATIONERROR_ARCHIVE()
	{
		return myConstants.TXT_VALIDATIONERROR_ARCHIVE();
	}

	@Override
	public String TXT_VALIDATIONERROR_KEYCHANGE()
	{
		return myConstants.TXT_VALIDATIONERROR_KEYCHANGE();
	}

	@Override
	public String TXT_VALIDATIONERROR_RECORDDIALOG()
	{
		return myConstants.TXT_VALIDATIONERROR_RECORDDIALOG();
	}

	@Override
	public String TXT_VALIDATIONERROR_SEARCH()
	{
		return myConstants.TXT_VALIDATIONERROR_SEARCH();
	}

	@Override
	public String TXT_VALUE()
	{
		return myConstants.TXT_VALUE();
	}

	@Override
	public String TXT_VERSION()
	{
		return myConstants.TXT_VERSION();
	}

	@Override
	public String TXT_VERSIONING()
	{
		return myConstants.TXT_VERSIONING();
	}

	@Override
	public String TXT_VERSIONVIEW_FOLDER()
	{
		return myConstants.TXT_VERSIONVIEW_FOLDER();
	}

	@Override
	public String TXT_VERSION_COMMENT()
	{
		return myConstants.TXT_VERSION_COMMENT();
	}

	@Override
	public String TXT_VERSION_CREATOR_ID()
	{
		return myConstants.TXT_VERSION_CREATOR_ID();
	}

	@Override
	public String TXT_VERSION_OWNER()
	{
		return myConstants.TXT_VERSION_OWNER();
	}

	@Override
	public String TXT_VERSION_SEARCH()
	{
		return myConstants.TXT_VERSION_SEARCH();
	}

	@Override
	public String TXT_VIEW()
	{
		return myConstants.TXT_VIEW();
	}

	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET();
	}
	@Override
	public String DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG(){
		return myConstants.DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG();
	}
	@Override
	public String DASHBOARD_EMPTY_CHOOSE_CONTENT(){
		return myConstants.DASHBOARD_EMPTY_CHOOSE_CONTENT();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_NAME(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_NAME();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_BORDER(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_BORDER();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_STYLE(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_STYLE();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_COLOR(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_COLOR();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_LABEL_ICON(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_LABEL_ICON();
	}
	@Override
	public String BTN_CURRENT_VERSION(){
		return myConstants.BTN_CURRENT_VERSION();
	}
	@Override
	public String BTN_LATEST_VERSION(){
		return myConstants.BTN_LATEST_VERSION();
	}
	@Override
	public String BTN_OK(){
		return myConstants.BTN_OK();
	}
	@Override
	public String BTN_LOGIN(){
		return myConstants.BTN_LOGIN();
	}
	@Override
	public String BTN_ABBRECHEN(){
		return myConstants.BTN_ABBRECHEN();
	}
	@Override
	public String BTN_SCHLIEBEN(){
		return myConstants.BTN_SCHLIEBEN();
	}
	@Override
	public String BTN_GOHOME(){
		return myConstants.BTN_GOHOME();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD();
	}
	@Override
	public String DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER(){
		return myConstants.DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER();
	}
	@Override
	public String DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT(){
		return myConstants.DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT();
	}
	@Override
	public String DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS(){
		return myConstants.DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS();
	}
	@Override
	public String COPIED_DAHSBOARD_NAME(){
		return myConstants.COPIED_DAHSBOARD_NAME();
	}
	@Override
	public String COPIED_DAHSBOARD_NAME_NUMBERED(){
		return myConstants.COPIED_DAHSBOARD_NAME_NUMBERED();
	}
	@Override
	public String DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD(){
		return myConstants.DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD();
	}
	@Override
	public String DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT(){
		return myConstants.DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_VERTICAL(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_VERTICAL();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_WIKI(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_WIKI();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_FIVE(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_FIVE();
	}
	@Override
	public String DASHBOARD_AUTOLAYOUT_NAME_QUARTERED(){
		return myConstants.DASHBOARD_AUTOLAYOUT_NAME_QUARTERED();
	}
	@Override
	public String DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION(){
		return myConstants.DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION();
	}
	@Override
	public String DASHBOARD_CONFIRM_DIALOG_DELETE_MSG(){
		return myConstants.DASHBOARD_CONFIRM_DIALOG_DELETE_MSG();
	}
	@Override
	public String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION(){
		return myConstants.DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION();
	}
	@Override
	public String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN(){
		return myConstants.DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN();
	}
	@Override
	public String AUTO_OPEN_NAVIGATION_DASHBOARD(){
		return myConstants.AUTO_OPEN_NAVIGATION_DASHBOARD();
	}
	@Override
	public String AUTO_OPEN_PUBLIC_DASHBOARDS(){
		return myConstants.AUTO_OPEN_PUBLIC_DASHBOARDS();
	}
	@Override
	public String AUTO_OPEN_PUBLIC_DASHBOARD(){
		return myConstants.AUTO_OPEN_PUBLIC_DASHBOARD();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_QUERY(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_QUERY();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI();
	}
	@Override
	public String DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS(){
		return myConstants.DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_CONFIGURE(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_CONFIGURE();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_PUBLISH(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_PUBLISH();
	}
	@Override
	public String DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT(){
		return myConstants.DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT();
	}
	@Override
	public String DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD(){
		return myConstants.DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD();
	}
	@Override
	public String DISPLAY_SEPARATELY(){
		return myConstants.DISPLAY_SEPARATELY();
	}
	@Override
	public String DOCUMENT_WITHOUT_NAME(){
		return myConstants.DOCUMENT_WITHOUT_NAME();
	}
	@Override
	public String EMAIL_PER_INSTANCE(){
		return myConstants.EMAIL_PER_INSTANCE();
	}
	@Override
	public String EMAIL_PER_RESULT(){
		return myConstants.EMAIL_PER_RESULT();
	}
	@Override
	public String ERROR_ADDING_FILE_TO_BIG(){
		return myConstants.ERROR_ADDING_FILE_TO_BIG();
	}
	@Override
	public String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1(){
		return myConstants.ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1();
	}
	@Override
	public String ERR_NO_ACTIVITY_SELECTED(){
		return myConstants.ERR_NO_ACTIVITY_SELECTED();
	}
	@Override
	public String ERR_NO_MATCHING_RCVR_FOUND(){
		return myConstants.ERR_NO_MATCHING_RCVR_FOUND();
	}
	@Override
	public String ERR_NO_RCVRS(){
		return myConstants.ERR_NO_RCVRS();
	}
	@Override
	public String ERR_NO_VIEW_RIGHT_DOCUMENT(){
		return myConstants.ERR_NO_VIEW_RIGHT_DOCUMENT();
	}
	@Override
	public String ERR_NO_VIEW_RIGHT_FOLDER(){
		return myConstants.ERR_NO_VIEW_RIGHT_FOLDER();
	}
	@Override
	public String ERR_NO_VIEW_RIGHT_TASK(){
		return myConstants.ERR_NO_VIEW_RIGHT_TASK();
	}
	@Override
	public String ERR_OPEN_DIRECTORY_TAB(){
		return myConstants.ERR_OPEN_DIRECTORY_TAB();
	}
	@Override
	public String ERR_OP_IN_BROWSER_NOT_AVAILABLE(){
		return myConstants.ERR_OP_IN_BROWSER_NOT_AVAILABLE();
	}
	@Override
	public String ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS(){
		return myConstants.ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS();
	}
	@Override
	public String ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS(){
		return myConstants.ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS();
	}
	@Override
	public String ERR_PREDEF_RCVR_1(){
		return myConstants.ERR_PREDEF_RCVR_1();
	}
	@Override
	public String ERR_PROCESS_CLASS_NOT_FOUND(){
		return myConstants.ERR_PROCESS_CLASS_NOT_FOUND();
	}
	@Override
	public String ERR_PROPOSALS_MANDATORY_FIELD_EMPTY(){
		return myConstants.ERR_PROPOSALS_MANDATORY_FIELD_EMPTY();
	}
	@Override
	public String ERR_QUICKSEARCH_INPUTFIELD(){
		return myConstants.ERR_QUICKSEARCH_INPUTFIELD();
	}
	@Override
	public String ERR_READ_DASHBOARDS_MESSAGE(){
		return myConstants.ERR_READ_DASHBOARDS_MESSAGE();
	}
	@Override
	public String ERR_READ_DASHBOARD_MESSAGE(){
		return myConstants.ERR_READ_DASHBOARD_MESSAGE();
	}
	@Override
	public String ERR_READ_DASHBOARD_TITLE(){
		return myConstants.ERR_READ_DASHBOARD_TITLE();
	}
	@Override
	public String ERR_RECORD_CLASS_NOT_FOUND(){
		return myConstants.ERR_RECORD_CLASS_NOT_FOUND();
	}
	@Override
	public String ERR_SEARCH_DLG_NOT_FOUND(){
		return myConstants.ERR_SEARCH_DLG_NOT_FOUND();
	}
	@Override
	public String ERR_SHOW_DETAILS(){
		return myConstants.ERR_SHOW_DETAILS();
	}
	@Override
	public String ERR_START_DATE_INCORRECT(){
		return myConstants.ERR_START_DATE_INCORRECT();
	}
	@Override
	public String ERR_UNEXPECTED(){
		return myConstants.ERR_UNEXPECTED();
	}
	@Override
	public String ERR_UNKNOWN_BROWSER_ERROR(){
		return myConstants.ERR_UNKNOWN_BROWSER_ERROR();
	}
	@Override
	public String ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE(){
		return myConstants.ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE();
	}
	@Override
	public String ERR_VALIDATION_ERROR(){
		return myConstants.ERR_VALIDATION_ERROR();
	}
	@Override
	public String ERR_VALIDATION_WI_RIGHTS(){
		return myConstants.ERR_VALIDATION_WI_RIGHTS();
	}
	@Override
	public String ERR_WF_NOT_CONFIGURED(){
		return myConstants.ERR_WF_NOT_CONFIGURED();
	}
	@Override
	public String ERR_WI_ADD_DOC_NO_FILING_ENV(){
		return myConstants.ERR_WI_ADD_DOC_NO_FILING_ENV();
	}
	@Override
	public String ERR_WI_ADD_RECORD_NO_FILING_ENV(){
		return myConstants.ERR_WI_ADD_RECORD_NO_FILING_ENV();
	}
	@Override
	public String ERR_WORKBASKET_NOT_FOUND(){
		return myConstants.ERR_WORKBASKET_NOT_FOUND();
	}
	@Override
	public String ERR_WRONG_FORMAT_MAXTIME(){
		return myConstants.ERR_WRONG_FORMAT_MAXTIME();
	}
	@Override
	public String ERR_WRONG_FULLTEXT_DEFINITION(){
		return myConstants.ERR_WRONG_FULLTEXT_DEFINITION();
	}
	@Override
	public String FILTER_EMPTY(){
		return myConstants.FILTER_EMPTY();
	}
	@Override
	public String FILTER_NOT_EMPTY(){
		return myConstants.FILTER_NOT_EMPTY();
	}
	@Override
	public String HIDE_DESCRIPTORS(){
		return myConstants.HIDE_DESCRIPTORS();
	}
	@Override
	public String HIDE_FOLDERS_TOOL_TIP(){
		return myConstants.HIDE_FOLDERS_TOOL_TIP();
	}
	@Override
	public String IDS_ERR_INVALID_INPUT(){
		return myConstants.IDS_ERR_INVALID_INPUT();
	}
	@Override
	public String TXT_CROSSREFERENCED_IN_WORKBASKET(){
		return myConstants.TXT_CROSSREFERENCED_IN_WORKBASKET();
	}
	@Override
	public String TXT_CSV_DELIMITER(){
		return myConstants.TXT_CSV_DELIMITER();
	}
	@Override
	public String TXT_CUBE_VERSION_OUT_OF_DATE(){
		return myConstants.TXT_CUBE_VERSION_OUT_OF_DATE();
	}
	@Override
	public String TXT_CURRENT_MEMBERS(){
		return myConstants.TXT_CURRENT_MEMBERS();
	}
	@Override
	public String TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM(){
		return myConstants.TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM();
	}
	@Override
	public String TXT_CURRENT_TASK(){
		return myConstants.TXT_CURRENT_TASK();
	}
	@Override
	public String TXT_CURRENT_VERSION(){
		return myConstants.TXT_CURRENT_VERSION();
	}
	@Override
	public String TXT_CUSTOM_FILTER(){
		return myConstants.TXT_CUSTOM_FILTER();
	}
	@Override
	public String TXT_DASHBOARD(){
		return myConstants.TXT_DASHBOARD();
	}
	@Override
	public String TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED(){
		return myConstants.TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED();
	}
	@Override
	public String TXT_DASHBOARDS(){
		return myConstants.TXT_DASHBOARDS();
	}
	@Override
	public String TXT_DASHBOARD_NEW(){
		return myConstants.TXT_DASHBOARD_NEW();
	}
	@Override
	public String TXT_DASHBOARD_PRIVATE(){
		return myConstants.TXT_DASHBOARD_PRIVATE();
	}
	@Override
	public String TXT_DASHBOARD_PUBLIC(){
		return myConstants.TXT_DASHBOARD_PUBLIC();
	}
	@Override
	public String TXT_DATABASE(){
		return myConstants.TXT_DATABASE();
	}
	@Override
	public String TXT_DATABASE_DIRECTORY_REP(){
		return myConstants.TXT_DATABASE_DIRECTORY_REP();
	}
	@Override
	public String TXT_DATABASE_FAVORITE_REP(){
		return myConstants.TXT_DATABASE_FAVORITE_REP();
	}
	@Override
	public String TXT_DATABASE_ID(){
		return myConstants.TXT_DATABASE_ID();
	}
	@Override
	public String TXT_DATABASE_NAME(){
		return myConstants.TXT_DATABASE_NAME();
	}
	@Override
	public String TXT_DATABASE_SELECTION(){
		return myConstants.TXT_DATABASE_SELECTION();
	}
	@Override
	public String TXT_DATABASE_SHORTNAME(){
		return myConstants.TXT_DATABASE_SHORTNAME();
	}
	@Override
	public String TXT_DATE(){
		return myConstants.TXT_DATE();
	}
	@Override
	public String TXT_DATE_FORMAT(){
		return myConstants.TXT_DATE_FORMAT();
	}
	@Override
	public String TXT_DATE_FROM(){
		return myConstants.TXT_DATE_FROM();
	}
	@Override
	public String TXT_DATE_TO(){
		return myConstants.TXT_DATE_TO();
	}
	@Override
	public String TXT_DAY(){
		return myConstants.TXT_DAY();
	}
	@Override
	public String TXT_DAYS(){
		return myConstants.TXT_DAYS();
	}
	@Override
	public String TXT_DEFAULT(){
		return myConstants.TXT_DEFAULT();
	}
	@Override
	public String TXT_DEFAULT_RECORD_OPEN(){
		return myConstants.TXT_DEFAULT_RECORD_OPEN();
	}
	@Override
	public String TXT_DEFAULT_WORKITEM_OPEN(){
		return myConstants.TXT_DEFAULT_WORKITEM_OPEN();
	}
	@Override
	public String TXT_DELCLOSES(){
		return myConstants.TXT_DELCLOSES();
	}
	@Override
	public String TXT_DELEGATE(){
		return myConstants.TXT_DELEGATE();
	}
	@Override
	public String TXT_DELEGATE_FOR_WORKBASKET(){
		return myConstants.TXT_DELEGATE_FOR_WORKBASKET();
	}
	@Override
	public String TXT_DELEGATE_RETURN_AFTER_WORK(){
		return myConstants.TXT_DELEGATE_RETURN_AFTER_WORK();
	}
	@Override
	public String TXT_DELEGATE_TASK(){
		return myConstants.TXT_DELEGATE_TASK();
	}
	@Override
	public String TXT_DELETED_DOCUMENTS(){
		return myConstants.TXT_DELETED_DOCUMENTS();
	}
	@Override
	public String TXT_DELETE_ANNOTATION(){
		return myConstants.TXT_DELETE_ANNOTATION();
	}
	@Override
	public String TXT_DELETE_COMMENT(){
		return myConstants.TXT_DELETE_COMMENT();
	}
	@Override
	public String TXT_DELETE_DIRECTORY(){
		return myConstants.TXT_DELETE_DIRECTORY();
	}
	@Override
	public String TXT_DELETE_FILE(){
		return myConstants.TXT_DELETE_FILE();
	}
	@Override
	public String TXT_DELETE_FILE_FOLDER(){
		return myConstants.TXT_DELETE_FILE_FOLDER();
	}
	@Override
	public String TXT_DELETE_LAYOUT(){
		return myConstants.TXT_DELETE_LAYOUT();
	}
	@Override
	public String TXT_DELETE_LINK(){
		return myConstants.TXT_DELETE_LINK();
	}
	@Override
	public String TXT_DELETE_PROCESS_REFERENZ(){
		return myConstants.TXT_DELETE_PROCESS_REFERENZ();
	}
	@Override
	public String TXT_DELETE_RATING(){
		return myConstants.TXT_DELETE_RATING();
	}
	@Override
	public String TXT_DELETE_REFERENCE(){
		return myConstants.TXT_DELETE_REFERENCE();
	}
	@Override
	public String TXT_DELETE_REPRESENTATION(){
		return myConstants.TXT_DELETE_REPRESENTATION();
	}
	@Override
	public String TXT_DELNOTE(){
		return myConstants.TXT_DELNOTE();
	}
	@Override
	public String TXT_DELNOTE_CC_TASKS(){
		return myConstants.TXT_DELNOTE_CC_TASKS();
	}
	@Override
	public String TXT_DELNOTE_PROCESS(){
		return myConstants.TXT_DELNOTE_PROCESS();
	}
	@Override
	public String TXT_DELNOTE_SEDNA(){
		return myConstants.TXT_DELNOTE_SEDNA();
	}
	@Override
	public String TXT_DELNOTE_SUBTASKS(){
		return myConstants.TXT_DELNOTE_SUBTASKS();
	}
	@Override
	public String TXT_DELNOTE_VERSIONS_SEDNA(){
		return myConstants.TXT_DELNOTE_VERSIONS_SEDNA();
	}
	@Override
	public String TXT_DENY(){
		return myConstants.TXT_DENY();
	}
	@Override
	public String TXT_DENY_OWNERSHIP_SA(){
		return myConstants.TXT_DENY_OWNERSHIP_SA();
	}
	@Override
	public String TXT_DESCRIPTION(){
		return myConstants.TXT_DESCRIPTION();
	}
	@Override
	public String TXT_DESCRIPTION_TOOLTIP(){
		return myConstants.TXT_DESCRIPTION_TOOLTIP();
	}
	@Override
	public String TXT_DESCRIPTORS(){
		return myConstants.TXT_DESCRIPTORS();
	}
	@Override
	public String TXT_DESCRIPTOR_NOT_ALLOWED(){
		return myConstants.TXT_DESCRIPTOR_NOT_ALLOWED();
	}
	@Override
	public String TXT_DESC_IS_NOT_SET(){
		return myConstants.TXT_DESC_IS_NOT_SET();
	}
	@Override
	public String TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS(){
		return myConstants.TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
	}
	@Override
	public String TXT_DESIGN_UPDATE(){
		return myConstants.TXT_DESIGN_UPDATE();
	}
	@Override
	public String TXT_DETAILS(){
		return myConstants.TXT_DETAILS();
	}
	@Override
	public String TXT_DIALOG_DISPLAY(){
		return myConstants.TXT_DIALOG_DISPLAY();
	}
	@Override
	public String TXT_DIALOG_OPEN_READ_ONLY(){
		return myConstants.TXT_DIALOG_OPEN_READ_ONLY();
	}
	@Override
	public String TXT_DIALOG_OPEN_READ_ONLY_INFO(){
		return myConstants.TXT_DIALOG_OPEN_READ_ONLY_INFO();
	}
	@Override
	public String TXT_DIALOG_RELEASE_AND_LOCK(){
		return myConstants.TXT_DIALOG_RELEASE_AND_LOCK();
	}
	@Override
	public String TXT_DIALOG_RELEASE_AND_LOCK_INFO(){
		return myConstants.TXT_DIALOG_RELEASE_AND_LOCK_INFO();
	}
	@Override
	public String TXT_DIALOG_RELEASE_LOCK(){
		return myConstants.TXT_DIALOG_RELEASE_LOCK();
	}
	@Override
	public String TXT_DIALOG_RELEASE_LOCK_INFO(){
		return myConstants.TXT_DIALOG_RELEASE_LOCK_INFO();
	}
	@Override
	public String TXT_DIALOG_TOGGLE_LOCK_CANCEL(){
		return myConstants.TXT_DIALOG_TOGGLE_LOCK_CANCEL();
	}
	@Override
	public String TXT_DIFFERENCE(){
		return myConstants.TXT_DIFFERENCE();
	}
	@Override
	public String TXT_DIFFERENTNOTE(){
		return myConstants.TXT_DIFFERENTNOTE();
	}
	@Override
	public String TXT_DIRECTORIES_PRIVATE(){
		return myConstants.TXT_DIRECTORIES_PRIVATE();
	}
	@Override
	public String TXT_DIRECTORIES_PUBLIC(){
		return myConstants.TXT_DIRECTORIES_PUBLIC();
	}
	@Override
	public String TXT_DIRECTORY(){
		return myConstants.TXT_DIRECTORY();
	}
	@Override
	public String TXT_DIRECTORY_CLASS(){
		return myConstants.TXT_DIRECTORY_CLASS();
	}
	@Override
	public String TXT_DIRECTORY_DELETE(){
		return myConstants.TXT_DIRECTORY_DELETE();
	}
	@Override
	public String TXT_DIRECTORY_NODE_DELETE(){
		return myConstants.TXT_DIRECTORY_NODE_DELETE();
	}
	@Override
	public String TXT_DIRECTORY_OPEN(){
		return myConstants.TXT_DIRECTORY_OPEN();
	}
	@Override
	public String TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE(){
		return myConstants.TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE();
	}
	@Override
	public String TXT_DIRECTORY_QUICK_SEARCH_SUBNODES(){
		return myConstants.TXT_DIRECTORY_QUICK_SEARCH_SUBNODES();
	}
	@Override
	public String TXT_DIRECTORY_RENAME(){
		return myConstants.TXT_DIRECTORY_RENAME();
	}
	@Override
	public String TXT_DIRECTORY_RIGHTS(){
		return myConstants.TXT_DIRECTORY_RIGHTS();
	}
	@Override
	public String TXT_DISABLE_AUTO_OPEN(){
		return myConstants.TXT_DISABLE_AUTO_OPEN();
	}
	@Override
	public String TXT_DISABLE_REASON(){
		return myConstants.TXT_DISABLE_REASON();
	}
	@Override
	public String TXT_DISABLE_REASON_TOOLTIP(){
		return myConstants.TXT_DISABLE_REASON_TOOLTIP();
	}
	@Override
	public String TXT_DISPLAY_DESC_CHANGES(){
		return myConstants.TXT_DISPLAY_DESC_CHANGES();
	}
	@Override
	public String TXT_DISPLAY_FILE_FOLDER(){
		return myConstants.TXT_DISPLAY_FILE_FOLDER();
	}
	@Override
	public String TXT_DISPLAY_NO_ICON(){
		return myConstants.TXT_DISPLAY_NO_ICON();
	}
	@Override
	public String TXT_DISPLAY_OF_OBJECTS(){
		return myConstants.TXT_DISPLAY_OF_OBJECTS();
	}
	@Override
	public String TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW(){
		return myConstants.TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW();
	}
	@Override
	public String TXT_DISPLAY_PDF_VIEWER_FULL_SIZED(){
		return myConstants.TXT_DISPLAY_PDF_VIEWER_FULL_SIZED();
	}
	@Override
	public String TXT_DLG_FEEDS_CATEGORY(){
		return myConstants.TXT_DLG_FEEDS_CATEGORY();
	}
	@Override
	public String TXT_DLG_FEEDS_NOTES(){
		return myConstants.TXT_DLG_FEEDS_NOTES();
	}
	@Override
	public String TXT_DLG_FEEDS_SETTINGS(){
		return myConstants.TXT_DLG_FEEDS_SETTINGS();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_ADD(){
		return myConstants.TXT_DLG_FILTER_RULES_BUTTON_ADD();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_DELETE(){
		return myConstants.TXT_DLG_FILTER_RULES_BUTTON_DELETE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_DOWN(){
		return myConstants.TXT_DLG_FILTER_RULES_BUTTON_DOWN();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_BUTTON_UP(){
		return myConstants.TXT_DLG_FILTER_RULES_BUTTON_UP();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULES_CAPTION();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_LABEL_NAME(){
		return myConstants.TXT_DLG_FILTER_RULES_LABEL_NAME();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_LABEL_USED_FOR(){
		return myConstants.TXT_DLG_FILTER_RULES_LABEL_USED_FOR();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE(){
		return myConstants.TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE();
	}
	@Override
	public String TXT_DLG_FILTER_RULE_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULE_CAPTION();
	}
	@Override
	public String TXT_DLG_FILTER_RULE_ENTRY_CAPTION(){
		return myConstants.TXT_DLG_FILTER_RULE_ENTRY_CAPTION();
	}
	@Override
	public String TXT_EDIT_COMMENT(){
		return myConstants.TXT_EDIT_COMMENT();
	}
	@Override
	public String TXT_EDIT_RATING(){
		return myConstants.TXT_EDIT_RATING();
	}
	@Override
	public String TXT_EDIT_WITH_APPLET(){
		return myConstants.TXT_EDIT_WITH_APPLET();
	}
	@Override
	public String TXT_EINSTELLUNGEN_ANDERN(){
		return myConstants.TXT_EINSTELLUNGEN_ANDERN();
	}
	@Override
	public String TXT_ELEMENT(){
		return myConstants.TXT_ELEMENT();
	}
	@Override
	public String TXT_ELEMENTS(){
		return myConstants.TXT_ELEMENTS();
	}
	@Override
	public String TXT_EMAIL(){
		return myConstants.TXT_EMAIL();
	}
	@Override
	public String TXT_EMAIL_CREATION(){
		return myConstants.TXT_EMAIL_CREATION();
	}
	@Override
	public String TXT_EMAIL_CREATION_TOOLTIP(){
		return myConstants.TXT_EMAIL_CREATION_TOOLTIP();
	}
	@Override
	public String TXT_EMPTY_LOCAL_STORAGE_PATH(){
		return myConstants.TXT_EMPTY_LOCAL_STORAGE_PATH();
	}
	@Override
	public String TXT_EMPTY_PASSWORD(){
		return myConstants.TXT_EMPTY_PASSWORD();
	}
	@Override
	public String TXT_END(){
		return myConstants.TXT_END();
	}
	@Override
	public String TXT_ENTER_FAV_NAME(){
		return myConstants.TXT_ENTER_FAV_NAME();
	}
	@Override
	public String TXT_ENTFERNEN(){
		return myConstants.TXT_ENTFERNEN();
	}
	@Override
	public String TXT_ERROR(){
		return myConstants.TXT_ERROR();
	}
	@Override
	public String TXT_ERROR_DETAILS(){
		return myConstants.TXT_ERROR_DETAILS();
	}
	@Override
	public String TXT_ERROR_MSG(){
		return myConstants.TXT_ERROR_MSG();
	}
	@Override
	public String TXT_ERR_SMARTCUBE_CHECKIN_FILE(){
		return myConstants.TXT_ERR_SMARTCUBE_CHECKIN_FILE();
	}
	@Override
	public String TXT_ERR_SMARTCUBE_CHECKOUT_FILE(){
		return myConstants.TXT_ERR_SMARTCUBE_CHECKOUT_FILE();
	}
	@Override
	public String TXT_ERR_SMARTCUBE_CONNECTION(){
		return myConstants.TXT_ERR_SMARTCUBE_CONNECTION();
	}
	@Override
	public String TXT_ERR_SMARTCUBE_OPEN_FILE(){
		return myConstants.TXT_ERR_SMARTCUBE_OPEN_FILE();
	}
	@Override
	public String TXT_ERR_TASK_DELETED(){
		return myConstants.TXT_ERR_TASK_DELETED();
	}
	@Override
	public String TXT_EVENT(){
		return myConstants.TXT_EVENT();
	}
	@Override
	public String TXT_EVENT_TOOLTIP(){
		return myConstants.TXT_EVENT_TOOLTIP();
	}
	@Override
	public String TXT_EVITAWEB(){
		return myConstants.TXT_EVITAWEB();
	}
	@Override
	public String TXT_EXECUTION_INTERVAL(){
		return myConstants.TXT_EXECUTION_INTERVAL();
	}
	@Override
	public String TXT_EXENDED_OPTIONS(){
		return myConstants.TXT_EXENDED_OPTIONS();
	}
	@Override
	public String TXT_EXPAND_ALL(){
		return myConstants.TXT_EXPAND_ALL();
	}
	@Override
	public String TXT_EXPORTCSV_ALLDOCS(){
		return myConstants.TXT_EXPORTCSV_ALLDOCS();
	}
	@Override
	public String TXT_EXPORTCSV_HANDLING(){
		return myConstants.TXT_EXPORTCSV_HANDLING();
	}
	@Override
	public String TXT_EXPORTCSV_MORELINES(){
		return myConstants.TXT_EXPORTCSV_MORELINES();
	}
	@Override
	public String TXT_EXPORTCSV_ONELINE(){
		return myConstants.TXT_EXPORTCSV_ONELINE();
	}
	@Override
	public String TXT_EXPORTCSV_OPTIONS(){
		return myConstants.TXT_EXPORTCSV_OPTIONS();
	}
	@Override
	public String TXT_EXPORTCSV_SELECTED(){
		return myConstants.TXT_EXPORTCSV_SELECTED();
	}
	@Override
	public String TXT_EXPORTFORM_HEADER(){
		return myConstants.TXT_EXPORTFORM_HEADER();
	}
	@Override
	public String TXT_EXPORTVIEW_EXPORT(){
		return myConstants.TXT_EXPORTVIEW_EXPORT();
	}
	@Override
	public String TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT(){
		return myConstants.TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT();
	}
	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF(){
		return myConstants.TXT_EXPORTVIEW_EXPORT_PDF();
	}
	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations(){
		return myConstants.TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations();
	}
	@Override
	public String TXT_EXPORTVIEW_FORMAT(){
		return myConstants.TXT_EXPORTVIEW_FORMAT();
	}
	@Override
	public String TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS(){
		return myConstants.TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS();
	}
	@Override
	public String TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS(){
		return myConstants.TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS();
	}
	@Override
	public String TXT_EXTERNAL_RECEIVER(){
		return myConstants.TXT_EXTERNAL_RECEIVER();
	}
	@Override
	public String TXT_EXTERNAL_RECEIVER_TOOLTIP(){
		return myConstants.TXT_EXTERNAL_RECEIVER_TOOLTIP();
	}
	@Override
	public String TXT_FAVORITES(){
		return myConstants.TXT_FAVORITES();
	}
	@Override
	public String TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES(){
		return myConstants.TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES();
	}
	@Override
	public String TXT_FAVORITES_ADD_TO_FAVORITES(){
		return myConstants.TXT_FAVORITES_ADD_TO_FAVORITES();
	}
	@Override
	public String TXT_FAVORITES_REMOVE_FROM_FAVORITES(){
		return myConstants.TXT_FAVORITES_REMOVE_FROM_FAVORITES();
	}
	@Override
	public String TXT_FAVORITES_SETUP(){
		return myConstants.TXT_FAVORITES_SETUP();
	}
	@Override
	public String TXT_FAVORITE_ALREADY_EXISTS(){
		return myConstants.TXT_FAVORITE_ALREADY_EXISTS();
	}
	@Override
	public String TXT_FAV_AUTOSTART_ADD(){
		return myConstants.TXT_FAV_AUTOSTART_ADD();
	}
	@Override
	public String TXT_FAV_AUTOSTART_REMOVE(){
		return myConstants.TXT_FAV_AUTOSTART_REMOVE();
	}
	@Override
	public String TXT_FAV_CQL(){
		return myConstants.TXT_FAV_CQL();
	}
	@Override
	public String TXT_FAV_CQL_HITS_FOUND(){
		return myConstants.TXT_FAV_CQL_HITS_FOUND();
	}
	@Override
	public String TXT_FAV_CQL_TEST(){
		return myConstants.TXT_FAV_CQL_TEST();
	}
	@Override
	public String TXT_FAV_DATE_OPT1(){
		return myConstants.TXT_FAV_DATE_OPT1();
	}
	@Override
	public String TXT_FAV_DATE_OPT2(){
		return myConstants.TXT_FAV_DATE_OPT2();
	}
	@Override
	public String TXT_FAV_DATE_OPT3(){
		return myConstants.TXT_FAV_DATE_OPT3();
	}
	@Override
	public String TXT_FAV_DATE_OPT_HEADING(){
		return myConstants.TXT_FAV_DATE_OPT_HEADING();
	}
	@Override
	public String TXT_FAV_NAME(){
		return myConstants.TXT_FAV_NAME();
	}
	@Override
	public String TXT_FAV_NAME_DOC(){
		return myConstants.TXT_FAV_NAME_DOC();
	}
	@Override
	public String TXT_FAV_RENAME(){
		return myConstants.TXT_FAV_RENAME();
	}
	@Override
	public String TXT_FAX(){
		return myConstants.TXT_FAX();
	}
	@Override
	public String TXT_FEED_COUNT_TITLE(){
		return myConstants.TXT_FEED_COUNT_TITLE();
	}
	@Override
	public String TXT_FEED_COUNT_TITLE_EMPTY(){
		return myConstants.TXT_FEED_COUNT_TITLE_EMPTY();
	}
	@Override
	public String TXT_FEED_FIRST_PAGE(){
		return myConstants.TXT_FEED_FIRST_PAGE();
	}
	@Override
	public String TXT_FEED_HIDE_COMMENT_ENTRIES(){
		return myConstants.TXT_FEED_HIDE_COMMENT_ENTRIES();
	}
	@Override
	public String TXT_FEED_HIDE_HISTORY_ENTRIES(){
		return myConstants.TXT_FEED_HIDE_HISTORY_ENTRIES();
	}
	@Override
	public String TXT_FEED_HIDE_RATING_ENTRIES(){
		return myConstants.TXT_FEED_HIDE_RATING_ENTRIES();
	}
	@Override
	public String TXT_FEED_HIDE_TASK_ENTRIES(){
		return myConstants.TXT_FEED_HIDE_TASK_ENTRIES();
	}
	@Override
	public String TXT_FEED_LAST_PAGE(){
		return myConstants.TXT_FEED_LAST_PAGE();
	}
	@Override
	public String TXT_FEED_NEXT_PAGE(){
		return myConstants.TXT_FEED_NEXT_PAGE();
	}
	@Override
	public String TXT_FEED_PREVIOUS_PAGE(){
		return myConstants.TXT_FEED_PREVIOUS_PAGE();
	}
	@Override
	public String TXT_FEED_SHOW_COMMENT_ENTRIES(){
		return myConstants.TXT_FEED_SHOW_COMMENT_ENTRIES();
	}
	@Override
	public String TXT_FEED_SHOW_HISTORY_ENTRIES(){
		return myConstants.TXT_FEED_SHOW_HISTORY_ENTRIES();
	}
	@Override
	public String TXT_FEED_SHOW_RATING_ENTRIES(){
		return myConstants.TXT_FEED_SHOW_RATING_ENTRIES();
	}
	@Override
	public String TXT_FEED_SHOW_TASK_ENTRIES(){
		return myConstants.TXT_FEED_SHOW_TASK_ENTRIES();
	}
	@Override
	public String TXT_FEHLER_PASSWORTS(){
		return myConstants.TXT_FEHLER_PASSWORTS();
	}
	@Override
	public String TXT_FILE(){
		return myConstants.TXT_FILE();
	}
	@Override
	public String TXT_FILE_COPY(){
		return myConstants.TXT_FILE_COPY();
	}
	@Override
	public String TXT_FILE_FOLDER_RIGHTS_FOR(){
		return myConstants.TXT_FILE_FOLDER_RIGHTS_FOR();
	}
	@Override
	public String TXT_FILE_FOLDER_SETTINGS(){
		return myConstants.TXT_FILE_FOLDER_SETTINGS();
	}
	@Override
	public String TXT_FILE_FOR_ARCHIVE(){
		return myConstants.TXT_FILE_FOR_ARCHIVE();
	}
	@Override
	public String TXT_FILING_ASKCOMMIT(){
		return myConstants.TXT_FILING_ASKCOMMIT();
	}
	@Override
	public String TXT_FILING_ENVIRONMENT(){
		return myConstants.TXT_FILING_ENVIRONMENT();
	}
	@Override
	public String TXT_FILING_MASK(){
		return myConstants.TXT_FILING_MASK();
	}
	@Override
	public String TXT_FILL_WITH_EMPTY_ELEMENTS(){
		return myConstants.TXT_FILL_WITH_EMPTY_ELEMENTS();
	}
	@Override
	public String TXT_FILTER(){
		return myConstants.TXT_FILTER();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD(){
		return myConstants.TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD(){
		return myConstants.TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS(){
		return myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS(){
		return myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL(){
		return myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL();
	}
	@Override
	public String TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE(){
		return myConstants.TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE();
	}
	@Override
	public String TXT_FIRST_NAME(){
		return myConstants.TXT_FIRST_NAME();
	}
	@Override
	public String TXT_FOLDER(){
		return myConstants.TXT_FOLDER();
	}
	@Override
	public String TXT_FOLDER_ALREADY_LOCKED(){
		return myConstants.TXT_FOLDER_ALREADY_LOCKED();
	}
	@Override
	public String TXT_FOLDER_CHANGED_REFRESH(){
		return myConstants.TXT_FOLDER_CHANGED_REFRESH();
	}
	@Override
	public String TXT_FOLDER_CONTENT(){
		return myConstants.TXT_FOLDER_CONTENT();
	}
	@Override
	public String TXT_FOLDER_NODE_RIGHTS(){
		return myConstants.TXT_FOLDER_NODE_RIGHTS();
	}
	@Override
	public String TXT_FOLDER_RIGHTS(){
		return myConstants.TXT_FOLDER_RIGHTS();
	}
	@Override
	public String TXT_FOLDER_SELF_LOCKED(){
		return myConstants.TXT_FOLDER_SELF_LOCKED();
	}
	@Override
	public String TXT_FOLDER_SELF_REFRESH(){
		return myConstants.TXT_FOLDER_SELF_REFRESH();
	}
	@Override
	public String TXT_FOLLOWED_DOCUMENTS(){
		return myConstants.TXT_FOLLOWED_DOCUMENTS();
	}
	@Override
	public String TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS(){
		return myConstants.TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS();
	}
	@Override
	public String TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS(){
		return myConstants.TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS();
	}
	@Override
	public String TXT_FOREIGN_WORKBASKETS(){
		return myConstants.TXT_FOREIGN_WORKBASKETS();
	}
	@Override
	public String TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS(){
		return myConstants.TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS();
	}
	@Override
	public String TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS(){
		return myConstants.TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS();
	}
	@Override
	public String TXT_FORGOT_PASSWORD_LINK(){
		return myConstants.TXT_FORGOT_PASSWORD_LINK();
	}
	@Override
	public String TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED(){
		return myConstants.TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED();
	}
	@Override
	public String TXT_FREEZE_DOCUMENT(){
		return myConstants.TXT_FREEZE_DOCUMENT();
	}
	@Override
	public String TXT_FREEZE_VERSION(){
		return myConstants.TXT_FREEZE_VERSION();
	}
	@Override
	public String TXT_FROM(){
		return myConstants.TXT_FROM();
	}
	@Override
	public String TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS(){
		return myConstants.TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
	}
	@Override
	public String TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS(){
		return myConstants.TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
	}
	@Override
	public String TXT_FUTURE_TASK(){
		return myConstants.TXT_FUTURE_TASK();
	}
	@Override
	public String TXT_GENERAL_PROPERTIES(){
		return myConstants.TXT_GENERAL_PROPERTIES();
	}
	@Override
	public String TXT_GENERISCHE_SUCHE(){
		return myConstants.TXT_GENERISCHE_SUCHE();
	}
	@Override
	public String TXT_GLEICH(){
		return myConstants.TXT_GLEICH();
	}
	@Override
	public String TXT_GROESSER(){
		return myConstants.TXT_GROESSER();
	}
	@Override
	public String TXT_GROESSER_ODER_GLEICH(){
		return myConstants.TXT_GROESSER_ODER_GLEICH();
	}
	@Override
	public String TXT_GROUPS(){
		return myConstants.TXT_GROUPS();
	}
	@Override
	public String TXT_GROUP_BY_DOCUMENT(){
		return myConstants.TXT_GROUP_BY_DOCUMENT();
	}
	@Override
	public String TXT_GROUP_BY_PROCESS(){
		return myConstants.TXT_GROUP_BY_PROCESS();
	}
	@Override
	public String TXT_GROUP_BY_PROCESS_OR_DOCUMENT(){
		return myConstants.TXT_GROUP_BY_PROCESS_OR_DOCUMENT();
	}
	@Override
	public String TXT_GROUP_COLUMN(){
		return myConstants.TXT_GROUP_COLUMN();
	}
	@Override
	public String TXT_GROUP_COLUMN_REMOVE(){
		return myConstants.TXT_GROUP_COLUMN_REMOVE();
	}
	@Override
	public String TXT_GROUP_DROP_PLACE(){
		return myConstants.TXT_GROUP_DROP_PLACE();
	}
	@Override
	public String TXT_GROUP_WORKBASKETS(){
		return myConstants.TXT_GROUP_WORKBASKETS();
	}
	@Override
	public String TXT_HEADER_CAPTION(){
		return myConstants.TXT_HEADER_CAPTION();
	}
	@Override
	public String TXT_HEADER_ICON(){
		return myConstants.TXT_HEADER_ICON();
	}
	@Override
	public String TXT_HEADER_TEXT(){
		return myConstants.TXT_HEADER_TEXT();
	}
	@Override
	public String TXT_HEADER_VISIBLE(){
		return myConstants.TXT_HEADER_VISIBLE();
	}
	@Override
	public String TXT_HIDDEN_DETAILS(){
		return myConstants.TXT_HIDDEN_DETAILS();
	}
	@Override
	public String TXT_HIDDEN_DETAILS_TOOLTIP(){
		return myConstants.TXT_HIDDEN_DETAILS_TOOLTIP();
	}
	@Override
	public String TXT_HIDE(){
		return myConstants.TXT_HIDE();
	}
	@Override
	public String TXT_HIDE_MESSAGES(){
		return myConstants.TXT_HIDE_MESSAGES();
	}
	@Override
	public String TXT_HIGHLIGHT_INFO_TOGGLE(){
		return myConstants.TXT_HIGHLIGHT_INFO_TOGGLE();
	}
	@Override
	public String TXT_HINT(){
		return myConstants.TXT_HINT();
	}
	@Override
	public String TXT_HINT_IFRAME(){
		return myConstants.TXT_HINT_IFRAME();
	}
	@Override
	public String TXT_HIT_LIMIT(){
		return myConstants.TXT_HIT_LIMIT();
	}
	@Override
	public String TXT_HIT_LIMIT_TOOLTIP(){
		return myConstants.TXT_HIT_LIMIT_TOOLTIP();
	}
	@Override
	public String TXT_HOURS(){
		return myConstants.TXT_HOURS();
	}
	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON(){
		return myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON();
	}
	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE(){
		return myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE();
	}
	@Override
	public String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE(){
		return myConstants.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE();
	}
	@Override
	public String TXT_HTML5VIEWER_TRY_RECONNECT(){
		return myConstants.TXT_HTML5VIEWER_TRY_RECONNECT();
	}
	@Override
	public String TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS(){
		return myConstants.TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS();
	}
	@Override
	public String TXT_IMPORT(){
		return myConstants.TXT_IMPORT();
	}
	@Override
	public String TXT_INCLUDE_ENDDATE(){
		return myConstants.TXT_INCLUDE_ENDDATE();
	}
	@Override
	public String TXT_INCLUDE_STARTDATE(){
		return myConstants.TXT_INCLUDE_STARTDATE();
	}
	@Override
	public String TXT_INFO(){
		return myConstants.TXT_INFO();
	}
	@Override
	public String TXT_INFOOBJ_PROPERTIES(){
		return myConstants.TXT_INFOOBJ_PROPERTIES();
	}
	@Override
	public String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE(){
		return myConstants.TXT_INFO_HTML5VIEWER_NOT_AVAILABLE();
	}
	@Override
	public String TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION(){
		return myConstants.TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION();
	}
	@Override
	public String TXT_INFO_TASK(){
		return myConstants.TXT_INFO_TASK();
	}
	@Override
	public String TXT_INHERIT(){
		return myConstants.TXT_INHERIT();
	}
	@Override
	public String TXT_INHERIT_DENY(){
		return myConstants.TXT_INHERIT_DENY();
	}
	@Override
	public String TXT_INHERIT_RIGHTS(){
		return myConstants.TXT_INHERIT_RIGHTS();
	}
	@Override
	public String TXT_INSERT_YOUR_USER_PASSWORD(){
		return myConstants.TXT_INSERT_YOUR_USER_PASSWORD();
	}
	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION(){
		return myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION();
	}
	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL(){
		return myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL();
	}
	@Override
	public String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL(){
		return myConstants.TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL();
	}
	@Override
	public String TXT_INSTANCE_DATE(){
		return myConstants.TXT_INSTANCE_DATE();
	}
	@Override
	public String TXT_INTERNAL_STATEMENT(){
		return myConstants.TXT_INTERNAL_STATEMENT();
	}
	@Override
	public String TXT_INTERNAL_STATEMENT_TOOLTIP(){
		return myConstants.TXT_INTERNAL_STATEMENT_TOOLTIP();
	}
	@Override
	public String TXT_INTERNAL_VUUID(){
		return myConstants.TXT_INTERNAL_VUUID();
	}
	@Override
	public String TXT_INVALID_LOCAL_STORAGE_PATH(){
		return myConstants.TXT_INVALID_LOCAL_STORAGE_PATH();
	}
	@Override
	public String TXT_INVALID_VALUE_ARCHIVE(){
		return myConstants.TXT_INVALID_VALUE_ARCHIVE();
	}
	@Override
	public String TXT_INVALID_VALUE_KEYCHANGE(){
		return myConstants.TXT_INVALID_VALUE_KEYCHANGE();
	}
	@Override
	public String TXT_INVALID_VALUE_RECORDDIALOG(){
		return myConstants.TXT_INVALID_VALUE_RECORDDIALOG();
	}
	@Override
	public String TXT_INVALID_VALUE_SEARCH(){
		return myConstants.TXT_INVALID_VALUE_SEARCH();
	}
	@Override
	public String TXT_INVALID_VALUE_TASK(){
		return myConstants.TXT_INVALID_VALUE_TASK();
	}
	@Override
	public String TXT_INVALID_WF_OPERATION(){
		return myConstants.TXT_INVALID_WF_OPERATION();
	}
	@Override
	public String TXT_INVITE(){
		return myConstants.TXT_INVITE();
	}
	@Override
	public String TXT_INVITE_DLG_CAPTION(){
		return myConstants.TXT_INVITE_DLG_CAPTION();
	}
	@Override
	public String TXT_INVITE_ENTER_DETAILS(){
		return myConstants.TXT_INVITE_ENTER_DETAILS();
	}
	@Override
	public String TXT_INVITE_ROLE(){
		return myConstants.TXT_INVITE_ROLE();
	}
	@Override
	public String TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED(){
		return myConstants.TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED();
	}
	@Override
	public String TXT_JRE_PLUGIN_NOT_FOUND(){
		return myConstants.TXT_JRE_PLUGIN_NOT_FOUND();
	}
	@Override
	public String TXT_JRE_PLUGIN_UPDATE_CANCELLED(){
		return myConstants.TXT_JRE_PLUGIN_UPDATE_CANCELLED();
	}
	@Override
	public String TXT_JRE_PLUGIN_UPDATE_CONFIRM(){
		return myConstants.TXT_JRE_PLUGIN_UPDATE_CONFIRM();
	}
	@Override
	public String TXT_JRE_PLUGIN_UPDATE_DISABLED(){
		return myConstants.TXT_JRE_PLUGIN_UPDATE_DISABLED();
	}
	@Override
	public String TXT_JRE_PLUGIN_UPDATE_INCOMPLETE(){
		return myConstants.TXT_JRE_PLUGIN_UPDATE_INCOMPLETE();
	}
	@Override
	public String TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR(){
		return myConstants.TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR();
	}
	@Override
	public String TXT_JUMP_TO_RATING(){
		return myConstants.TXT_JUMP_TO_RATING();
	}
	@Override
	public String TXT_KEEP_PRIVATE_DASHBOARD(){
		return myConstants.TXT_KEEP_PRIVATE_DASHBOARD();
	}
	@Override
	public String TXT_KERBEROS(){
		return myConstants.TXT_KERBEROS();
	}
	@Override
	public String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB(){
		return myConstants.TXT_KEYCHANGE_CHECKIN_CLOSE_TAB();
	}
	@Override
	public String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE(){
		return myConstants.TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE();
	}
	@Override
	public String TXT_KEYCHANGE_CLOSE_TAB(){
		return myConstants.TXT_KEYCHANGE_CLOSE_TAB();
	}
	@Override
	public String TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS(){
		return myConstants.TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS();
	}
	@Override
	public String TXT_KEY_SEARCH_ARCHIVED_DOCS(){
		return myConstants.TXT_KEY_SEARCH_ARCHIVED_DOCS();
	}
	@Override
	public String TXT_KEY_SEARCH_DELETED_DOCS(){
		return myConstants.TXT_KEY_SEARCH_DELETED_DOCS();
	}
	@Override
	public String TXT_KLEINER(){
		return myConstants.TXT_KLEINER();
	}
	@Override
	public String TXT_KLEINER_ODER_GLEICH(){
		return myConstants.TXT_KLEINER_ODER_GLEICH();
	}
	@Override
	public String TXT_LANGUAGE_DE(){
		return myConstants.TXT_LANGUAGE_DE();
	}
	@Override
	public String TXT_LANGUAGE_DISPLAY(){
		return myConstants.TXT_LANGUAGE_DISPLAY();
	}
	@Override
	public String TXT_LANGUAGE_EN(){
		return myConstants.TXT_LANGUAGE_EN();
	}
	@Override
	public String TXT_LANGUAGE_ES(){
		return myConstants.TXT_LANGUAGE_ES();
	}
	@Override
	public String TXT_LANGUAGE_FR(){
		return myConstants.TXT_LANGUAGE_FR();
	}
	@Override
	public String TXT_LANGUAGE_HELP(){
		return myConstants.TXT_LANGUAGE_HELP();
	}
	@Override
	public String TXT_LANGUAGE_IT(){
		return myConstants.TXT_LANGUAGE_IT();
	}
	@Override
	public String TXT_LANGUAGE_METADATA(){
		return myConstants.TXT_LANGUAGE_METADATA();
	}
	@Override
	public String TXT_LANGUAGE_PROPERTIES(){
		return myConstants.TXT_LANGUAGE_PROPERTIES();
	}
	@Override
	public String TXT_LAST_DELIVERED(){
		return myConstants.TXT_LAST_DELIVERED();
	}
	@Override
	public String TXT_LAST_DELIVERED_TOOLTIP(){
		return myConstants.TXT_LAST_DELIVERED_TOOLTIP();
	}
	@Override
	public String TXT_LAST_NAME(){
		return myConstants.TXT_LAST_NAME();
	}
	@Override
	public String TXT_LAST_USE(){
		return myConstants.TXT_LAST_USE();
	}
	@Override
	public String TXT_LAST_USE_TOOLTIP(){
		return myConstants.TXT_LAST_USE_TOOLTIP();
	}
	@Override
	public String TXT_LAST_VERSION(){
		return myConstants.TXT_LAST_VERSION();
	}
	@Override
	public String TXT_LAST_VERSION_NUMBER(){
		return myConstants.TXT_LAST_VERSION_NUMBER();
	}
	@Override
	public String TXT_LAYOUT(){
		return myConstants.TXT_LAYOUT();
	}
	@Override
	public String TXT_LEAVE_DOCUMENT_CHECKED_OUT(){
		return myConstants.TXT_LEAVE_DOCUMENT_CHECKED_OUT();
	}
	@Override
	public String TXT_LEER(){
		return myConstants.TXT_LEER();
	}
	@Override
	public String TXT_LICENCE_EXPIRYDATE(){
		return myConstants.TXT_LICENCE_EXPIRYDATE();
	}
	@Override
	public String TXT_LICENCE_HOLDER(){
		return myConstants.TXT_LICENCE_HOLDER();
	}
	@Override
	public String TXT_LOADING(){
		return myConstants.TXT_LOADING();
	}
	@Override
	public String TXT_LOAD_MORE_ELEMENETS(){
		return myConstants.TXT_LOAD_MORE_ELEMENETS();
	}
	@Override
	public String TXT_LOAD_WI(){
		return myConstants.TXT_LOAD_WI();
	}
	@Override
	public String TXT_LOCAL_STORAGE(){
		return myConstants.TXT_LOCAL_STORAGE();
	}
	@Override
	public String TXT_LOCKED_FOR(){
		return myConstants.TXT_LOCKED_FOR();
	}
	@Override
	public String TXT_LOGOUT_LONG(){
		return myConstants.TXT_LOGOUT_LONG();
	}
	@Override
	public String TXT_MAIL_ADDRESS(){
		return myConstants.TXT_MAIL_ADDRESS();
	}
	@Override
	public String TXT_MAIL_BCC(){
		return myConstants.TXT_MAIL_BCC();
	}
	@Override
	public String TXT_MAIL_CC(){
		return myConstants.TXT_MAIL_CC();
	}
	@Override
	public String TXT_MAIL_FROM(){
		return myConstants.TXT_MAIL_FROM();
	}
	@Override
	public String TXT_MAIL_TO(){
		return myConstants.TXT_MAIL_TO();
	}
	@Override
	public String TXT_MAINDOCUMENT_KEYCHANGE(){
		return myConstants.TXT_MAINDOCUMENT_KEYCHANGE();
	}
	@Override
	public String TXT_MAKE_NEW_VERSION(){
		return myConstants.TXT_MAKE_NEW_VERSION();
	}
	@Override
	public String TXT_MARK_ACTUAL(){
		return myConstants.TXT_MARK_ACTUAL();
	}
	@Override
	public String TXT_MAXIMALE_ANZAHL(){
		return myConstants.TXT_MAXIMALE_ANZAHL();
	}
	@Override
	public String TXT_MAXIMALE_SUCHZEIT(){
		return myConstants.TXT_MAXIMALE_SUCHZEIT();
	}
	@Override
	public String TXT_MAX_N_CHARACTERS(){
		return myConstants.TXT_MAX_N_CHARACTERS();
	}
	@Override
	public String TXT_MILLESECONDS(){
		return myConstants.TXT_MILLESECONDS();
	}
	@Override
	public String TXT_MINUTES(){
		return myConstants.TXT_MINUTES();
	}
	@Override
	public String TXT_MINUTES2(){
		return myConstants.TXT_MINUTES2();
	}
	@Override
	public String TXT_MODIFICATION_DATE(){
		return myConstants.TXT_MODIFICATION_DATE();
	}
	@Override
	public String TXT_MONTH(){
		return myConstants.TXT_MONTH();
	}
	@Override
	public String TXT_MOVE_FILE_FOLDER(){
		return myConstants.TXT_MOVE_FILE_FOLDER();
	}
	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD(){
		return myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD();
	}
	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE(){
		return myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE();
	}
	@Override
	public String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT(){
		return myConstants.TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT();
	}
	@Override
	public String TXT_MUTABILITY(){
		return myConstants.TXT_MUTABILITY();
	}
	@Override
	public String TXT_MVE_TITLE(){
		return myConstants.TXT_MVE_TITLE();
	}
	@Override
	public String TXT_MY_PROJECTS(){
		return myConstants.TXT_MY_PROJECTS();
	}
	@Override
	public String TXT_NACH_LOGIN_ANZEIGEN(){
		return myConstants.TXT_NACH_LOGIN_ANZEIGEN();
	}
	@Override
	public String TXT_NAME(){
		return myConstants.TXT_NAME();
	}
	@Override
	public String TXT_NAMESPACE(){
		return myConstants.TXT_NAMESPACE();
	}
	@Override
	public String TXT_NAME_ALREADY_TAKEN(){
		return myConstants.TXT_NAME_ALREADY_TAKEN();
	}
	@Override
	public String TXT_NAVIGATION_CHECKEDOUT(){
		return myConstants.TXT_NAVIGATION_CHECKEDOUT();
	}
	@Override
	public String TXT_NAVIGATION_COLLABORATION(){
		return myConstants.TXT_NAVIGATION_COLLABORATION();
	}
	@Override
	public String TXT_NAVIGATION_WIKI(){
		return myConstants.TXT_NAVIGATION_WIKI();
	}
	@Override
	public String TXT_NEUES_PASSWORT(){
		return myConstants.TXT_NEUES_PASSWORT();
	}
	@Override
	public String TXT_NEW_ATTRIBUTE_NAME(){
		return myConstants.TXT_NEW_ATTRIBUTE_NAME();
	}
	@Override
	public String TXT_NEW_ATTVIEW(){
		return myConstants.TXT_NEW_ATTVIEW();
	}
	@Override
	public String TXT_NEW_DASHBOARD(){
		return myConstants.TXT_NEW_DASHBOARD();
	}
	@Override
	public String TXT_NEW_FOLDER(){
		return myConstants.TXT_NEW_FOLDER();
	}
	@Override
	public String TXT_NEW_PI(){
		return myConstants.TXT_NEW_PI();
	}
	@Override
	public String TXT_NEW_RECORD(){
		return myConstants.TXT_NEW_RECORD();
	}
	@Override
	public String TXT_NEW_REMINDER(){
		return myConstants.TXT_NEW_REMINDER();
	}
	@Override
	public String TXT_NEW_URLVIEW(){
		return myConstants.TXT_NEW_URLVIEW();
	}
	@Override
	public String TXT_NEW_WF_TASKS(){
		return myConstants.TXT_NEW_WF_TASKS();
	}
	@Override
	public String TXT_NEW_WORKITEMS(){
		return myConstants.TXT_NEW_WORKITEMS();
	}
	@Override
	public String TXT_NICHT_GLEICH(){
		return myConstants.TXT_NICHT_GLEICH();
	}
	@Override
	public String TXT_NICHT_LEER(){
		return myConstants.TXT_NICHT_LEER();
	}
	@Override
	public String TXT_NO(){
		return myConstants.TXT_NO();
	}
	@Override
	public String TXT_NODE(){
		return myConstants.TXT_NODE();
	}
	@Override
	public String TXT_NODE_ADD(){
		return myConstants.TXT_NODE_ADD();
	}
	@Override
	public String TXT_NODE_ADD_ELEMENT(){
		return myConstants.TXT_NODE_ADD_ELEMENT();
	}
	@Override
	public String TXT_NODE_CHANGE_ATTRIBUTES(){
		return myConstants.TXT_NODE_CHANGE_ATTRIBUTES();
	}
	@Override
	public String TXT_NODE_CHANGE_ELEMENT(){
		return myConstants.TXT_NODE_CHANGE_ELEMENT();
	}
	@Override
	public String TXT_NODE_CONTENT(){
		return myConstants.TXT_NODE_CONTENT();
	}
	@Override
	public String TXT_NODE_EDIT(){
		return myConstants.TXT_NODE_EDIT();
	}
	@Override
	public String TXT_NODE_IN_FOLDER(){
		return myConstants.TXT_NODE_IN_FOLDER();
	}
	@Override
	public String TXT_NODE_MOVE(){
		return myConstants.TXT_NODE_MOVE();
	}
	@Override
	public String TXT_NODE_REMOVE(){
		return myConstants.TXT_NODE_REMOVE();
	}
	@Override
	public String TXT_NODE_REMOVE_ELEMENT(){
		return myConstants.TXT_NODE_REMOVE_ELEMENT();
	}
	@Override
	public String TXT_NODE_RENAME(){
		return myConstants.TXT_NODE_RENAME();
	}
	@Override
	public String TXT_NODE_RIGHTS(){
		return myConstants.TXT_NODE_RIGHTS();
	}
	@Override
	public String TXT_NODE_SHOW(){
		return myConstants.TXT_NODE_SHOW();
	}
	@Override
	public String TXT_NODE_SHOW_ELEMENTS(){
		return myConstants.TXT_NODE_SHOW_ELEMENTS();
	}
	@Override
	public String TXT_NODE_SHOW_NODES(){
		return myConstants.TXT_NODE_SHOW_NODES();
	}
	@Override
	public String TXT_NONE_OF_FILES_CAN_ARCHIVED(){
		return myConstants.TXT_NONE_OF_FILES_CAN_ARCHIVED();
	}
	@Override
	public String TXT_NOTIFICATION(){
		return myConstants.TXT_NOTIFICATION();
	}
	@Override
	public String TXT_NOTIFICATIONS(){
		return myConstants.TXT_NOTIFICATIONS();
	}
	@Override
	public String TXT_NOTIFICATION_ADD(){
		return myConstants.TXT_NOTIFICATION_ADD();
	}
	@Override
	public String TXT_NOTIFICATION_ADD2(){
		return myConstants.TXT_NOTIFICATION_ADD2();
	}
	@Override
	public String TXT_NOTIFICATION_DELETE(){
		return myConstants.TXT_NOTIFICATION_DELETE();
	}
	@Override
	public String TXT_NOTIFICATION_DELETE_CONFIRM(){
		return myConstants.TXT_NOTIFICATION_DELETE_CONFIRM();
	}
	@Override
	public String TXT_NOTIFICATION_INSTANCE(){
		return myConstants.TXT_NOTIFICATION_INSTANCE();
	}
	@Override
	public String TXT_NOTIFICATION_MANAGE(){
		return myConstants.TXT_NOTIFICATION_MANAGE();
	}
	@Override
	public String TXT_NOTIFICATION_OWNER_ONLY(){
		return myConstants.TXT_NOTIFICATION_OWNER_ONLY();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_TYPE(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_TYPE();
	}
	@Override
	public String TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP(){
		return myConstants.TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP();
	}
	@Override
	public String TXT_NOTIFICATION_SAVE(){
		return myConstants.TXT_NOTIFICATION_SAVE();
	}
	@Override
	public String TXT_NOTIFICATION_SAVE_APPLY(){
		return myConstants.TXT_NOTIFICATION_SAVE_APPLY();
	}
	@Override
	public String TXT_NOTIFICATION_SEARCH(){
		return myConstants.TXT_NOTIFICATION_SEARCH();
	}
	@Override
	public String TXT_NOTIFICATION_SEARCH_ADD(){
		return myConstants.TXT_NOTIFICATION_SEARCH_ADD();
	}
	@Override
	public String TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION(){
		return myConstants.TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION();
	}
	@Override
	public String TXT_NOTIFICATION_WORKBASKET_ADD(){
		return myConstants.TXT_NOTIFICATION_WORKBASKET_ADD();
	}
	@Override
	public String TXT_NOTIFY_ON_NO_RESULTS(){
		return myConstants.TXT_NOTIFY_ON_NO_RESULTS();
	}
	@Override
	public String TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP(){
		return myConstants.TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP();
	}
	@Override
	public String TXT_NOT_AVAILABLE(){
		return myConstants.TXT_NOT_AVAILABLE();
	}
	@Override
	public String TXT_NOT_NOW(){
		return myConstants.TXT_NOT_NOW();
	}
	@Override
	public String TXT_NOT_REMINDER_WF_TASKS(){
		return myConstants.TXT_NOT_REMINDER_WF_TASKS();
	}
	@Override
	public String TXT_NOT_RESPONDING(){
		return myConstants.TXT_NOT_RESPONDING();
	}
	@Override
	public String TXT_NOT_SUSPENDED_WORKITEMS(){
		return myConstants.TXT_NOT_SUSPENDED_WORKITEMS();
	}
	@Override
	public String TXT_NO_DOC_CONTENT_SET(){
		return myConstants.TXT_NO_DOC_CONTENT_SET();
	}
	@Override
	public String TXT_NO_ELEMENTS(){
		return myConstants.TXT_NO_ELEMENTS();
	}
	@Override
	public String TXT_NO_ENTRIES_AVAILABLE(){
		return myConstants.TXT_NO_ENTRIES_AVAILABLE();
	}
	@Override
	public String TXT_NO_FILE_SELECTED(){
		return myConstants.TXT_NO_FILE_SELECTED();
	}
	@Override
	public String TXT_NO_RATINGS_AVAILABLE(){
		return myConstants.TXT_NO_RATINGS_AVAILABLE();
	}
	@Override
	public String TXT_NO_RECORD_REGISTERS_AVAILABLE(){
		return myConstants.TXT_NO_RECORD_REGISTERS_AVAILABLE();
	}
	@Override
	public String TXT_NO_RESULTS(){
		return myConstants.TXT_NO_RESULTS();
	}
	@Override
	public String TXT_NO_START_SELECTION(){
		return myConstants.TXT_NO_START_SELECTION();
	}
	@Override
	public String TXT_NO_VALID_URL_ACTION(){
		return myConstants.TXT_NO_VALID_URL_ACTION();
	}
	@Override
	public String TXT_NO_VIEWER(){
		return myConstants.TXT_NO_VIEWER();
	}
	@Override
	public String TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME(){
		return myConstants.TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME();
	}
	@Override
	public String TXT_OBJECT(){
		return myConstants.TXT_OBJECT();
	}
	@Override
	public String TXT_OBJECTS(){
		return myConstants.TXT_OBJECTS();
	}
	@Override
	public String TXT_OBJECT_SUBSCRIBE_NOTIFICATION(){
		return myConstants.TXT_OBJECT_SUBSCRIBE_NOTIFICATION();
	}
	@Override
	public String TXT_OCCURED_ON_DAY(){
		return myConstants.TXT_OCCURED_ON_DAY();
	}
	@Override
	public String TXT_ODER(){
		return myConstants.TXT_ODER();
	}
	@Override
	public String TXT_OLD_ATTRIBUTE_NAME(){
		return myConstants.TXT_OLD_ATTRIBUTE_NAME();
	}
	@Override
	public String TXT_ONLY_MINOR_NODES(){
		return myConstants.TXT_ONLY_MINOR_NODES();
	}
	@Override
	public String TXT_ONLY_OCX(){
		return myConstants.TXT_ONLY_OCX();
	}
	@Override
	public String TXT_ONLY_UNDERLING_FOLDERS(){
		return myConstants.TXT_ONLY_UNDERLING_FOLDERS();
	}
	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR(){
		return myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR();
	}
	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT(){
		return myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT();
	}
	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT(){
		return myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT();
	}
	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE(){
		return myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE();
	}
	@Override
	public String TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN(){
		return myConstants.TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN();
	}
	@Override
	public String TXT_OPEN_EXCLUSIV(){
		return myConstants.TXT_OPEN_EXCLUSIV();
	}
	@Override
	public String TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW(){
		return myConstants.TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW();
	}
	@Override
	public String TXT_OPEN_INFOOBJECT_IN_TAB(){
		return myConstants.TXT_OPEN_INFOOBJECT_IN_TAB();
	}
	@Override
	public String TXT_OPEN_INFOOBJECT_IN_WINDOW(){
		return myConstants.TXT_OPEN_INFOOBJECT_IN_WINDOW();
	}
	@Override
	public String TXT_OPEN_IN_NEW_TAB(){
		return myConstants.TXT_OPEN_IN_NEW_TAB();
	}
	@Override
	public String TXT_OPEN_IN_SAME_TAB(){
		return myConstants.TXT_OPEN_IN_SAME_TAB();
	}
	@Override
	public String TXT_OPEN_READONLY_WI(){
		return myConstants.TXT_OPEN_READONLY_WI();
	}
	@Override
	public String TXT_OPEN_RECORD(){
		return myConstants.TXT_OPEN_RECORD();
	}
	@Override
	public String TXT_ORGA_ELEMENTS_OR_MAIL(){
		return myConstants.TXT_ORGA_ELEMENTS_OR_MAIL();
	}
	@Override
	public String TXT_OVERRIDE_MY_PROJECTS_CONFIRM(){
		return myConstants.TXT_OVERRIDE_MY_PROJECTS_CONFIRM();
	}
	@Override
	public String TXT_OVERVIEW(){
		return myConstants.TXT_OVERVIEW();
	}
	@Override
	public String TXT_OWNER(){
		return myConstants.TXT_OWNER();
	}
	@Override
	public String TXT_OWNER_FULLNAME(){
		return myConstants.TXT_OWNER_FULLNAME();
	}
	@Override
	public String TXT_OWNER_ID(){
		return myConstants.TXT_OWNER_ID();
	}
	@Override
	public String TXT_OWNER_TOOLTIP(){
		return myConstants.TXT_OWNER_TOOLTIP();
	}
	@Override
	public String TXT_PACKAGESIZE(){
		return myConstants.TXT_PACKAGESIZE();
	}
	@Override
	public String TXT_PACKAGESIZE_DESCRIPTION(){
		return myConstants.TXT_PACKAGESIZE_DESCRIPTION();
	}
	@Override
	public String TXT_PASSWORT(){
		return myConstants.TXT_PASSWORT();
	}
	@Override
	public String TXT_PASSWORT_ANDERN(){
		return myConstants.TXT_PASSWORT_ANDERN();
	}
	@Override
	public String TXT_PASSWORT_BESTATIGUNG(){
		return myConstants.TXT_PASSWORT_BESTATIGUNG();
	}
	@Override
	public String TXT_PAST_DAYS_BY_USER(){
		return myConstants.TXT_PAST_DAYS_BY_USER();
	}
	@Override
	public String TXT_PAST_DAY_BY_USER(){
		return myConstants.TXT_PAST_DAY_BY_USER();
	}
	@Override
	public String TXT_PAST_HOURS_BY_USER(){
		return myConstants.TXT_PAST_HOURS_BY_USER();
	}
	@Override
	public String TXT_PAST_HOUR_BY_USER(){
		return myConstants.TXT_PAST_HOUR_BY_USER();
	}
	@Override
	public String TXT_PAST_MINUTES_BY_USER(){
		return myConstants.TXT_PAST_MINUTES_BY_USER();
	}
	@Override
	public String TXT_PAST_MINUTE_BY_USER(){
		return myConstants.TXT_PAST_MINUTE_BY_USER();
	}
	@Override
	public String TXT_PAST_MONTHS_BY_USER(){
		return myConstants.TXT_PAST_MONTHS_BY_USER();
	}
	@Override
	public String TXT_PAST_MONTH_BY_USER(){
		return myConstants.TXT_PAST_MONTH_BY_USER();
	}
	@Override
	public String TXT_PAST_YEARS_BY_USER(){
		return myConstants.TXT_PAST_YEARS_BY_USER();
	}
	@Override
	public String TXT_PAST_YEAR_BY_USER(){
		return myConstants.TXT_PAST_YEAR_BY_USER();
	}
	@Override
	public String TXT_PDF_VIEWER(){
		return myConstants.TXT_PDF_VIEWER();
	}
	@Override
	public String TXT_PERSONAL(){
		return myConstants.TXT_PERSONAL();
	}
	@Override
	public String TXT_PERSONAL_WB(){
		return myConstants.TXT_PERSONAL_WB();
	}
	@Override
	public String TXT_PIDIALOG_ASKCOMMIT(){
		return myConstants.TXT_PIDIALOG_ASKCOMMIT();
	}
	@Override
	public String TXT_PLACE_ELEMENT_HERE(){
		return myConstants.TXT_PLACE_ELEMENT_HERE();
	}
	@Override
	public String TXT_PLZWAIT(){
		return myConstants.TXT_PLZWAIT();
	}
	@Override
	public String TXT_POP_UP_BLOCKER(){
		return myConstants.TXT_POP_UP_BLOCKER();
	}
	@Override
	public String TXT_PORTAL_SAVE_ADMIN_CAPTION(){
		return myConstants.TXT_PORTAL_SAVE_ADMIN_CAPTION();
	}
	@Override
	public String TXT_PORTAL_SAVE_ADMIN_INFORMATION(){
		return myConstants.TXT_PORTAL_SAVE_ADMIN_INFORMATION();
	}
	@Override
	public String TXT_PORTLET_AUTOLOGIN_PORTAL(){
		return myConstants.TXT_PORTLET_AUTOLOGIN_PORTAL();
	}
	@Override
	public String TXT_PORTLET_CANNOT_OPEN_RECORD_TAB(){
		return myConstants.TXT_PORTLET_CANNOT_OPEN_RECORD_TAB();
	}
	@Override
	public String TXT_PORTLET_ERR_CODE(){
		return myConstants.TXT_PORTLET_ERR_CODE();
	}
	@Override
	public String TXT_PORTLET_ERR_INIT_RESULTS(){
		return myConstants.TXT_PORTLET_ERR_INIT_RESULTS();
	}
	@Override
	public String TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE(){
		return myConstants.TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE();
	}
	@Override
	public String TXT_PORTLET_ERR_RELOAD(){
		return myConstants.TXT_PORTLET_ERR_RELOAD();
	}
	@Override
	public String TXT_PORTLET_ERR_SESSION_TYPE(){
		return myConstants.TXT_PORTLET_ERR_SESSION_TYPE();
	}
	@Override
	public String TXT_PORTLET_ERR_STACK(){
		return myConstants.TXT_PORTLET_ERR_STACK();
	}
	@Override
	public String TXT_PORTLET_ERR_STACK_UNAVAILABLE(){
		return myConstants.TXT_PORTLET_ERR_STACK_UNAVAILABLE();
	}
	@Override
	public String TXT_PORTLET_ERR_UNSPECIFIED_ERROR(){
		return myConstants.TXT_PORTLET_ERR_UNSPECIFIED_ERROR();
	}
	@Override
	public String TXT_PORTLET_ERR_WINDOW_ID(){
		return myConstants.TXT_PORTLET_ERR_WINDOW_ID();
	}
	@Override
	public String TXT_PORTLET_RELOGIN(){
		return myConstants.TXT_PORTLET_RELOGIN();
	}
	@Override
	public String TXT_PORTLET_WEBCUBE_LOGIN(){
		return myConstants.TXT_PORTLET_WEBCUBE_LOGIN();
	}
	@Override
	public String TXT_POSITION_BOTTOM(){
		return myConstants.TXT_POSITION_BOTTOM();
	}
	@Override
	public String TXT_POSITION_LEFT(){
		return myConstants.TXT_POSITION_LEFT();
	}
	@Override
	public String TXT_POSITION_RIGHT(){
		return myConstants.TXT_POSITION_RIGHT();
	}
	@Override
	public String TXT_POSITION_TOP(){
		return myConstants.TXT_POSITION_TOP();
	}
	@Override
	public String TXT_POSSIBLE_MEMBERS(){
		return myConstants.TXT_POSSIBLE_MEMBERS();
	}
	@Override
	public String TXT_PRESENT_CONFIRM(){
		return myConstants.TXT_PRESENT_CONFIRM();
	}
	@Override
	public String TXT_PRESENT_FORWARDING_CONFIRM(){
		return myConstants.TXT_PRESENT_FORWARDING_CONFIRM();
	}
	@Override
	public String TXT_PREVIEW(){
		return myConstants.TXT_PREVIEW();
	}
	@Override
	public String TXT_PREVIEW_ORIENTATION(){
		return myConstants.TXT_PREVIEW_ORIENTATION();
	}
	@Override
	public String TXT_PREVIOUS_RECEIVER(){
		return myConstants.TXT_PREVIOUS_RECEIVER();
	}
	@Override
	public String TXT_PRINT(){
		return myConstants.TXT_PRINT();
	}
	@Override
	public String TXT_PRIVILEGED_DELETE(){
		return myConstants.TXT_PRIVILEGED_DELETE();
	}
	@Override
	public String TXT_PRIVILEGED_DELETE_LOGICALLY_REASON(){
		return myConstants.TXT_PRIVILEGED_DELETE_LOGICALLY_REASON();
	}
	@Override
	public String TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON(){
		return myConstants.TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON();
	}
	@Override
	public String TXT_PROCESS(){
		return myConstants.TXT_PROCESS();
	}
	@Override
	public String TXT_PROCESSDEFINITION(){
		return myConstants.TXT_PROCESSDEFINITION();
	}
	@Override
	public String TXT_PROCESSING_TASK(){
		return myConstants.TXT_PROCESSING_TASK();
	}
	@Override
	public String TXT_PROCESS_CLASS_ID(){
		return myConstants.TXT_PROCESS_CLASS_ID();
	}
	@Override
	public String TXT_PROCESS_CLASS_NAME(){
		return myConstants.TXT_PROCESS_CLASS_NAME();
	}
	@Override
	public String TXT_PROCESS_FLOW(){
		return myConstants.TXT_PROCESS_FLOW();
	}
	@Override
	public String TXT_PROCESS_ID(){
		return myConstants.TXT_PROCESS_ID();
	}
	@Override
	public String TXT_PROCESS_NUMBER(){
		return myConstants.TXT_PROCESS_NUMBER();
	}
	@Override
	public String TXT_PROGRESSBAR_ARCHIVE(){
		return myConstants.TXT_PROGRESSBAR_ARCHIVE();
	}
	@Override
	public String TXT_PROGRESSBAR_ARCHIVE_FAILED(){
		return myConstants.TXT_PROGRESSBAR_ARCHIVE_FAILED();
	}
	@Override
	public String TXT_PROGRESSBAR_UPLOAD(){
		return myConstants.TXT_PROGRESSBAR_UPLOAD();
	}
	@Override
	public String TXT_PROGRESS_OF_THE_CURRENT_FILINGS(){
		return myConstants.TXT_PROGRESS_OF_THE_CURRENT_FILINGS();
	}
	@Override
	public String TXT_PROPERTIES(){
		return myConstants.TXT_PROPERTIES();
	}
	@Override
	public String TXT_PROPERTIES_FOLDER_DEFINITION_ID(){
		return myConstants.TXT_PROPERTIES_FOLDER_DEFINITION_ID();
	}
	@Override
	public String TXT_PROPERTIES_FOLDER_DEFINITION_NAME(){
		return myConstants.TXT_PROPERTIES_FOLDER_DEFINITION_NAME();
	}
	@Override
	public String TXT_PROPERTY(){
		return myConstants.TXT_PROPERTY();
	}
	@Override
	public String TXT_PUBLIC(){
		return myConstants.TXT_PUBLIC();
	}
	@Override
	public String TXT_PUBLISH_DASHBOARD(){
		return myConstants.TXT_PUBLISH_DASHBOARD();
	}
	@Override
	public String TXT_QUERY_DATABASE(){
		return myConstants.TXT_QUERY_DATABASE();
	}
	@Override
	public String TXT_QUERY_DATABASE_TOOLTIP(){
		return myConstants.TXT_QUERY_DATABASE_TOOLTIP();
	}
	@Override
	public String TXT_QUERY_SCHEDULE_DELAY(){
		return myConstants.TXT_QUERY_SCHEDULE_DELAY();
	}
	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_TOOLTIP(){
		return myConstants.TXT_QUERY_SCHEDULE_DELAY_TOOLTIP();
	}
	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_UNIT(){
		return myConstants.TXT_QUERY_SCHEDULE_DELAY_UNIT();
	}
	@Override
	public String TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP(){
		return myConstants.TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP();
	}
	@Override
	public String TXT_QUICKSEARCH_FIND_MORE(){
		return myConstants.TXT_QUICKSEARCH_FIND_MORE();
	}
	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING(){
		return myConstants.TXT_QUICKSEARCH_NODE_SEARCHING();
	}
	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY(){
		return myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY();
	}
	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY(){
		return myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY();
	}
	@Override
	public String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD(){
		return myConstants.TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD();
	}
	@Override
	public String TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS(){
		return myConstants.TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS();
	}
	@Override
	public String TXT_QUICKSEARCH_ROLLBACK(){
		return myConstants.TXT_QUICKSEARCH_ROLLBACK();
	}
	@Override
	public String TXT_QUICKSEARCH_SEARCH(){
		return myConstants.TXT_QUICKSEARCH_SEARCH();
	}
	@Override
	public String TXT_QUICKSEARCH_SETTING(){
		return myConstants.TXT_QUICKSEARCH_SETTING();
	}
	@Override
	public String TXT_QUICKSEARCH_SHORTCUT(){
		return myConstants.TXT_QUICKSEARCH_SHORTCUT();
	}
	@Override
	public String TXT_QUICK_FILING_FINISHED_WITH_ERROR(){
		return myConstants.TXT_QUICK_FILING_FINISHED_WITH_ERROR();
	}
	@Override
	public String TXT_QUICK_FILING_ITEMS_LEFT(){
		return myConstants.TXT_QUICK_FILING_ITEMS_LEFT();
	}
	@Override
	public String TXT_QUICK_FILING_ITEMS_WITH_ERROR(){
		return myConstants.TXT_QUICK_FILING_ITEMS_WITH_ERROR();
	}
	@Override
	public String TXT_QUICK_FILING_OPERATION_CANCELED(){
		return myConstants.TXT_QUICK_FILING_OPERATION_CANCELED();
	}
	@Override
	public String TXT_QUICK_FILING_SHOW_ERRORDETAILS(){
		return myConstants.TXT_QUICK_FILING_SHOW_ERRORDETAILS();
	}
	@Override
	public String TXT_RATINGS_DISPLAY(){
		return myConstants.TXT_RATINGS_DISPLAY();
	}
	@Override
	public String TXT_RATINGS_NO_RIGHTS_CREATE_EDIT(){
		return myConstants.TXT_RATINGS_NO_RIGHTS_CREATE_EDIT();
	}
	@Override
	public String TXT_RATING_1(){
		return myConstants.TXT_RATING_1();
	}
	@Override
	public String TXT_RATING_2(){
		return myConstants.TXT_RATING_2();
	}
	@Override
	public String TXT_RATING_3(){
		return myConstants.TXT_RATING_3();
	}
	@Override
	public String TXT_RATING_4(){
		return myConstants.TXT_RATING_4();
	}
	@Override
	public String TXT_RATING_5(){
		return myConstants.TXT_RATING_5();
	}
	@Override
	public String TXT_RATING_AVAILABLE(){
		return myConstants.TXT_RATING_AVAILABLE();
	}
	@Override
	public String TXT_RATING_OPTIONS(){
		return myConstants.TXT_RATING_OPTIONS();
	}
	@Override
	public String TXT_RBN_AGGREGATION(){
		return myConstants.TXT_RBN_AGGREGATION();
	}
	@Override
	public String TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE(){
		return myConstants.TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE();
	}
	@Override
	public String TXT_RBN_FILTER_RULE_MANAGEMENT(){
		return myConstants.TXT_RBN_FILTER_RULE_MANAGEMENT();
	}
	@Override
	public String TXT_RBN_FINISH(){
		return myConstants.TXT_RBN_FINISH();
	}
	@Override
	public String TXT_RBN_GROUP_ACQUIRE(){
		return myConstants.TXT_RBN_GROUP_ACQUIRE();
	}
	@Override
	public String TXT_RBN_GROUP_ADMINISTRATION(){
		return myConstants.TXT_RBN_GROUP_ADMINISTRATION();
	}
	@Override
	public String TXT_RBN_GROUP_ATTACHMENT(){
		return myConstants.TXT_RBN_GROUP_ATTACHMENT();
	}
	@Override
	public String TXT_RBN_GROUP_COUNT(){
		return myConstants.TXT_RBN_GROUP_COUNT();
	}
	@Override
	public String TXT_RBN_GROUP_DELETE(){
		return myConstants.TXT_RBN_GROUP_DELETE();
	}
	@Override
	public String TXT_RBN_GROUP_DISPLAY(){
		return myConstants.TXT_RBN_GROUP_DISPLAY();
	}
	@Override
	public String TXT_RBN_GROUP_EDIT(){
		return myConstants.TXT_RBN_GROUP_EDIT();
	}
	@Override
	public String TXT_RBN_GROUP_FOLLOW_UP(){
		return myConstants.TXT_RBN_GROUP_FOLLOW_UP();
	}
	@Override
	public String TXT_RBN_GROUP_LAYOUT(){
		return myConstants.TXT_RBN_GROUP_LAYOUT();
	}
	@Override
	public String TXT_RBN_GROUP_NEW(){
		return myConstants.TXT_RBN_GROUP_NEW();
	}
	@Override
	public String TXT_RBN_GROUP_OUTPUT(){
		return myConstants.TXT_RBN_GROUP_OUTPUT();
	}
	@Override
	public String TXT_RBN_GROUP_RATINGS(){
		return myConstants.TXT_RBN_GROUP_RATINGS();
	}
	@Override
	public String TXT_RBN_OTHER_FUNCTIONS(){
		return myConstants.TXT_RBN_OTHER_FUNCTIONS();
	}
	@Override
	public String TXT_RBN_OVERVIEW(){
		return myConstants.TXT_RBN_OVERVIEW();
	}
	@Override
	public String TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT(){
		return myConstants.TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT();
	}
	@Override
	public String TXT_RBN_SHARE_TEMPORARY_SHARING(){
		return myConstants.TXT_RBN_SHARE_TEMPORARY_SHARING();
	}
	@Override
	public String TXT_RBN_SHOW_DETAILS(){
		return myConstants.TXT_RBN_SHOW_DETAILS();
	}
	@Override
	public String TXT_RBN_TAB_RATINGS(){
		return myConstants.TXT_RBN_TAB_RATINGS();
	}
	@Override
	public String TXT_RBN_TASK(){
		return myConstants.TXT_RBN_TASK();
	}
	@Override
	public String TXT_RBN_TASK_APPOINTMENT(){
		return myConstants.TXT_RBN_TASK_APPOINTMENT();
	}
	@Override
	public String TXT_RBN_TASK_ASSIGN(){
		return myConstants.TXT_RBN_TASK_ASSIGN();
	}
	@Override
	public String TXT_RBN_TASK_DEFINE_RECEIVER(){
		return myConstants.TXT_RBN_TASK_DEFINE_RECEIVER();
	}
	@Override
	public String TXT_RBN_TASK_DELETE_CC(){
		return myConstants.TXT_RBN_TASK_DELETE_CC();
	}
	@Override
	public String TXT_RBN_TASK_FINISH(){
		return myConstants.TXT_RBN_TASK_FINISH();
	}
	@Override
	public String TXT_RBN_TASK_JUMP_TO(){
		return myConstants.TXT_RBN_TASK_JUMP_TO();
	}
	@Override
	public String TXT_RBN_TASK_PLANNING(){
		return myConstants.TXT_RBN_TASK_PLANNING();
	}
	@Override
	public String TXT_RBN_TASK_PRIORITY(){
		return myConstants.TXT_RBN_TASK_PRIORITY();
	}
	@Override
	public String TXT_RBN_TASK_RECALL_TASK(){
		return myConstants.TXT_RBN_TASK_RECALL_TASK();
	}
	@Override
	public String TXT_RBN_TASK_REFINE(){
		return myConstants.TXT_RBN_TASK_REFINE();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT(){
		return myConstants.TXT_RBN_TASK_REFINEMENT();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_ACTIVATE(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_ACTIVATE();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_ADD(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_ADD();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_COPY(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_COPY();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_DELETE(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_DELETE();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_DETAIL(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_DETAIL();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_EDIT(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_EDIT();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_NEW_TASK(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_NEW_TASK();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_OVERVIEW(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_OVERVIEW();
	}
	@Override
	public String TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING(){
		return myConstants.TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING();
	}
	@Override
	public String TXT_RBN_TASK_RELEASE_LOCK(){
		return myConstants.TXT_RBN_TASK_RELEASE_LOCK();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER(){
		return myConstants.TXT_RBN_TASK_REMINDER();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK(){
		return myConstants.TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION(){
		return myConstants.TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_CUSTOM(){
		return myConstants.TXT_RBN_TASK_REMINDER_CUSTOM();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_END_OF_WEEK(){
		return myConstants.TXT_RBN_TASK_REMINDER_END_OF_WEEK();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED(){
		return myConstants.TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_IN_14_DAYS(){
		return myConstants.TXT_RBN_TASK_REMINDER_IN_14_DAYS();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_IN_7_DAYS(){
		return myConstants.TXT_RBN_TASK_REMINDER_IN_7_DAYS();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW(){
		return myConstants.TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_TODAY(){
		return myConstants.TXT_RBN_TASK_REMINDER_TODAY();
	}
	@Override
	public String TXT_RBN_TASK_REMINDER_TOMORROW(){
		return myConstants.TXT_RBN_TASK_REMINDER_TOMORROW();
	}
	@Override
	public String TXT_RBN_TASK_RESTART(){
		return myConstants.TXT_RBN_TASK_RESTART();
	}
	@Override
	public String TXT_RBN_TASK_RESTART_PROCESS(){
		return myConstants.TXT_RBN_TASK_RESTART_PROCESS();
	}
	@Override
	public String TXT_RBN_TASK_SEEN(){
		return myConstants.TXT_RBN_TASK_SEEN();
	}
	@Override
	public String TXT_RBN_TASK_SKIP(){
		return myConstants.TXT_RBN_TASK_SKIP();
	}
	@Override
	public String TXT_SEARCHRANGE_END_TOOLTIP(){
		return myConstants.TXT_SEARCHRANGE_END_TOOLTIP();
	}
	@Override
	public String TXT_SEARCHRANGE_START_TOOLTIP(){
		return myConstants.TXT_SEARCHRANGE_START_TOOLTIP();
	}
	@Override
	public String TXT_SEARCH_ALL_VERSIONS(){
		return myConstants.TXT_SEARCH_ALL_VERSIONS();
	}
	@Override
	public String TXT_SEARCH_ALL_VERSIONS_ABO(){
		return myConstants.TXT_SEARCH_ALL_VERSIONS_ABO();
	}
	@Override
	public String TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP(){
		return myConstants.TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP();
	}
	@Override
	public String TXT_SEARCH_CLASSES(){
		return myConstants.TXT_SEARCH_CLASSES();
	}
	@Override
	public String TXT_SEARCH_CURRENT_VERSIONS(){
		return myConstants.TXT_SEARCH_CURRENT_VERSIONS();
	}
	@Override
	public String TXT_SEARCH_DEFINITION_OPTION(){
		return myConstants.TXT_SEARCH_DEFINITION_OPTION();
	}
	@Override
	public String TXT_SEARCH_MASK(){
		return myConstants.TXT_SEARCH_MASK();
	}
	@Override
	public String TXT_SEARCH_MODE(){
		return myConstants.TXT_SEARCH_MODE();
	}
	@Override
	public String TXT_SEARCH_NOT_POSSIBLE(){
		return myConstants.TXT_SEARCH_NOT_POSSIBLE();
	}
	@Override
	public String TXT_SEARCH_RANGE(){
		return myConstants.TXT_SEARCH_RANGE();
	}
	@Override
	public String TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME(){
		return myConstants.TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME();
	}
	@Override
	public String TXT_SEARCH_RANGE_FIXED(){
		return myConstants.TXT_SEARCH_RANGE_FIXED();
	}
	@Override
	public String TXT_SEARCH_RANGE_FIXED_START(){
		return myConstants.TXT_SEARCH_RANGE_FIXED_START();
	}
	@Override
	public String TXT_SEARCH_RANGE_TOOLTIP(){
		return myConstants.TXT_SEARCH_RANGE_TOOLTIP();
	}
	@Override
	public String TXT_SEARCH_RANGE_UNIT_TOOLTIP(){
		return myConstants.TXT_SEARCH_RANGE_UNIT_TOOLTIP();
	}
	@Override
	public String TXT_SEARCH_ROOT_TASK_ONLY(){
		return myConstants.TXT_SEARCH_ROOT_TASK_ONLY();
	}
	@Override
	public String TXT_SEARCH_SETTING(){
		return myConstants.TXT_SEARCH_SETTING();
	}
	@Override
	public String TXT_SEARCH_WI(){
		return myConstants.TXT_SEARCH_WI();
	}
	@Override
	public String TXT_SECOND(){
		return myConstants.TXT_SECOND();
	}
	@Override
	public String TXT_SECOND_VIEWER(){
		return myConstants.TXT_SECOND_VIEWER();
	}
	@Override
	public String TXT_SEKUNDEN(){
		return myConstants.TXT_SEKUNDEN();
	}
	@Override
	public String TXT_SELECTED_ELEMENTS(){
		return myConstants.TXT_SELECTED_ELEMENTS();
	}
	@Override
	public String TXT_SELECTED_FOLDER(){
		return myConstants.TXT_SELECTED_FOLDER();
	}
	@Override
	public String TXT_SELECT_ALL(){
		return myConstants.TXT_SELECT_ALL();
	}
	@Override
	public String TXT_SELECT_ANNOTATION(){
		return myConstants.TXT_SELECT_ANNOTATION();
	}
	@Override
	public String TXT_SELECT_COLOR_SCHEME(){
		return myConstants.TXT_SELECT_COLOR_SCHEME();
	}
	@Override
	public String TXT_SELECT_DOCUMENT_CLASS(){
		return myConstants.TXT_SELECT_DOCUMENT_CLASS();
	}
	@Override
	public String TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE(){
		return myConstants.TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE();
	}
	@Override
	public String TXT_SELECT_DOC_CLASS(){
		return myConstants.TXT_SELECT_DOC_CLASS();
	}
	@Override
	public String TXT_SELECT_FILE_FROM_YOUR_COMPUTER(){
		return myConstants.TXT_SELECT_FILE_FROM_YOUR_COMPUTER();
	}
	@Override
	public String TXT_SELECT_FILING_ENVIRONMENT(){
		return myConstants.TXT_SELECT_FILING_ENVIRONMENT();
	}
	@Override
	public String TXT_SELECT_ORGA_ELEMENTS(){
		return myConstants.TXT_SELECT_ORGA_ELEMENTS();
	}
	@Override
	public String TXT_SELECT_RCVR_TITLE(){
		return myConstants.TXT_SELECT_RCVR_TITLE();
	}
	@Override
	public String TXT_SELECT_RECORD_CLASS(){
		return myConstants.TXT_SELECT_RECORD_CLASS();
	}
	@Override
	public String TXT_SELECT_REPRESENTATION(){
		return myConstants.TXT_SELECT_REPRESENTATION();
	}
	@Override
	public String TXT_SELECT_WB_TITLE(){
		return myConstants.TXT_SELECT_WB_TITLE();
	}
	@Override
	public String TXT_SEND(){
		return myConstants.TXT_SEND();
	}
	@Override
	public String TXT_SEND_MAIL(){
		return myConstants.TXT_SEND_MAIL();
	}
	@Override
	public String TXT_SEND_PI(){
		return myConstants.TXT_SEND_PI();
	}
	@Override
	public String TXT_SEND_RESULTLIST(){
		return myConstants.TXT_SEND_RESULTLIST();
	}
	@Override
	public String TXT_SERVER(){
		return myConstants.TXT_SERVER();
	}
	@Override
	public String TXT_SESSION_CLOSE_CONFIRM(){
		return myConstants.TXT_SESSION_CLOSE_CONFIRM();
	}
	@Override
	public String TXT_SESSION_INVALID(){
		return myConstants.TXT_SESSION_INVALID();
	}
	@Override
	public String TXT_SETDELCLOSES(){
		return myConstants.TXT_SETDELCLOSES();
	}
	@Override
	public String TXT_SETTINGS_ALL_WORKITEMS(){
		return myConstants.TXT_SETTINGS_ALL_WORKITEMS();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW();
	}
	@Override
	public String TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT(){
		return myConstants.TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT();
	}
	@Override
	public String TXT_SETTINGS_CONFIRM_LOGOUT(){
		return myConstants.TXT_SETTINGS_CONFIRM_LOGOUT();
	}
	@Override
	public String TXT_SETTINGS_CUBEOPTION_HTML5Viewer(){
		return myConstants.TXT_SETTINGS_CUBEOPTION_HTML5Viewer();
	}
	@Override
	public String TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP(){
		return myConstants.TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP();
	}
	@Override
	public String TXT_SETTINGS_DOCUMENTS(){
		return myConstants.TXT_SETTINGS_DOCUMENTS();
	}
	@Override
	public String TXT_SETTINGS_DOC_VERSION_IN_FAVORITES(){
		return myConstants.TXT_SETTINGS_DOC_VERSION_IN_FAVORITES();
	}
	@Override
	public String TXT_SETTINGS_EDIT_DOCUMENTS(){
		return myConstants.TXT_SETTINGS_EDIT_DOCUMENTS();
	}
	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO(){
		return myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO();
	}
	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION(){
		return myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION();
	}
	@Override
	public String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES(){
		return myConstants.TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES();
	}
	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR(){
		return myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR();
	}
	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING(){
		return myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING();
	}
	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN(){
		return myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN();
	}
	@Override
	public String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN(){
		return myConstants.TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN();
	}
	@Override
	public String TXT_SETTINGS_NEW_WORKITEMS(){
		return myConstants.TXT_SETTINGS_NEW_WORKITEMS();
	}
	@Override
	public String TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS(){
		return myConstants.TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS();
	}
	@Override
	public String TXT_SETTINGS_OPEN(){
		return myConstants.TXT_SETTINGS_OPEN();
	}
	@Override
	public String TXT_SETTINGS_OPEN_EXCLUSIVE(){
		return myConstants.TXT_SETTINGS_OPEN_EXCLUSIVE();
	}
	@Override
	public String TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY(){
		return myConstants.TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY();
	}
	@Override
	public String TXT_SETTINGS_RECORDS(){
		return myConstants.TXT_SETTINGS_RECORDS();
	}
	@Override
	public String TXT_SETTINGS_REFINEMENT(){
		return myConstants.TXT_SETTINGS_REFINEMENT();
	}
	@Override
	public String TXT_SETTINGS_REFINEMENT_CONFIRM(){
		return myConstants.TXT_SETTINGS_REFINEMENT_CONFIRM();
	}
	@Override
	public String TXT_SETTINGS_REFRESH(){
		return myConstants.TXT_SETTINGS_REFRESH();
	}
	@Override
	public String TXT_SETTINGS_REFRESH_HINT(){
		return myConstants.TXT_SETTINGS_REFRESH_HINT();
	}
	@Override
	public String TXT_SETTINGS_REFRESH_REQUIRED(){
		return myConstants.TXT_SETTINGS_REFRESH_REQUIRED();
	}
	@Override
	public String TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP(){
		return myConstants.TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP();
	}
	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ(){
		return myConstants.TXT_SETTINGS_SET_TASK_AS_READ();
	}
	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME(){
		return myConstants.TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME();
	}
	@Override
	public String TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START(){
		return myConstants.TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START();
	}
	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO(){
		return myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO();
	}
	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES(){
		return myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES();
	}
	@Override
	public String TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE(){
		return myConstants.TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE();
	}
	@Override
	public String TXT_SETTINGS_SHOW_NO_RESULTS(){
		return myConstants.TXT_SETTINGS_SHOW_NO_RESULTS();
	}
	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS(){
		return myConstants.TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS();
	}
	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_LABEL(){
		return myConstants.TXT_SETTINGS_SHOW_PART_DOCS_LABEL();
	}
	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_NEVER(){
		return myConstants.TXT_SETTINGS_SHOW_PART_DOCS_NEVER();
	}
	@Override
	public String TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR(){
		return myConstants.TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR();
	}
	@Override
	public String TXT_SETTINGS_SMART_CUBE_PORT(){
		return myConstants.TXT_SETTINGS_SMART_CUBE_PORT();
	}
	@Override
	public String TXT_SETTINGS_START_TASK(){
		return myConstants.TXT_SETTINGS_START_TASK();
	}
	@Override
	public String TXT_SETTINGS_START_TASK_OPT_EVERYTIME(){
		return myConstants.TXT_SETTINGS_START_TASK_OPT_EVERYTIME();
	}
	@Override
	public String TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE(){
		return myConstants.TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE();
	}
	@Override
	public String TXT_SETTINGS_SUSPENDED_WORKITEMS(){
		return myConstants.TXT_SETTINGS_SUSPENDED_WORKITEMS();
	}
	@Override
	public String TXT_SETTINGS_USE_DOCUMENT_TEMPLATES(){
		return myConstants.TXT_SETTINGS_USE_DOCUMENT_TEMPLATES();
	}
	@Override
	public String TXT_SETTINGS_VIEWERMODE_AUTO_SELECT(){
		return myConstants.TXT_SETTINGS_VIEWERMODE_AUTO_SELECT();
	}
	@Override
	public String TXT_SETTINGS_WI_COUNT(){
		return myConstants.TXT_SETTINGS_WI_COUNT();
	}
	@Override
	public String TXT_SHARE2(){
		return myConstants.TXT_SHARE2();
	}
	@Override
	public String TXT_SHARED_WITH(){
		return myConstants.TXT_SHARED_WITH();
	}
	@Override
	public String TXT_SHARED_WORKBASKETS(){
		return myConstants.TXT_SHARED_WORKBASKETS();
	}
	@Override
	public String TXT_SHARE_FOR_WORKBASKET(){
		return myConstants.TXT_SHARE_FOR_WORKBASKET();
	}
	@Override
	public String TXT_SHARE_OBJECT(){
		return myConstants.TXT_SHARE_OBJECT();
	}
	@Override
	public String TXT_SHARE_PLACEHOLDER_2(){
		return myConstants.TXT_SHARE_PLACEHOLDER_2();
	}
	@Override
	public String TXT_SHOW(){
		return myConstants.TXT_SHOW();
	}
	@Override
	public String TXT_SHOW_ADDITIONAL_INFORMATIONS(){
		return myConstants.TXT_SHOW_ADDITIONAL_INFORMATIONS();
	}
	@Override
	public String TXT_SHOW_ANNOTATION_LIST(){
		return myConstants.TXT_SHOW_ANNOTATION_LIST();
	}
	@Override
	public String TXT_SHOW_COMMENTS(){
		return myConstants.TXT_SHOW_COMMENTS();
	}
	@Override
	public String TXT_SHOW_COMMENTS_EXPANDED(){
		return myConstants.TXT_SHOW_COMMENTS_EXPANDED();
	}
	@Override
	public String TXT_SHOW_CURRENT_VERSION(){
		return myConstants.TXT_SHOW_CURRENT_VERSION();
	}
	@Override
	public String TXT_SHOW_DETAILS(){
		return myConstants.TXT_SHOW_DETAILS();
	}
	@Override
	public String TXT_SHOW_DIFF(){
		return myConstants.TXT_SHOW_DIFF();
	}
	@Override
	public String TXT_SHOW_DOCUMENT_IECM(){
		return myConstants.TXT_SHOW_DOCUMENT_IECM();
	}
	@Override
	public String TXT_SHOW_DOCUMENT_TAB(){
		return myConstants.TXT_SHOW_DOCUMENT_TAB();
	}
	@Override
	public String TXT_SHOW_DOCUMENT_VIA_OCX(){
		return myConstants.TXT_SHOW_DOCUMENT_VIA_OCX();
	}
	@Override
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN(){
		return myConstants.TXT_SHOW_DOCUMENT_VIA_PLUGIN();
	}
	@Override
	public String TXT_SHOW_DOCUMENT_WINDOW(){
		return myConstants.TXT_SHOW_DOCUMENT_WINDOW();
	}
	@Override
	public String TXT_SHOW_ELEMENT_SCROLLBARS(){
		return myConstants.TXT_SHOW_ELEMENT_SCROLLBARS();
	}
	@Override
	public String TXT_SHOW_EXACT_VERSION(){
		return myConstants.TXT_SHOW_EXACT_VERSION();
	}
	@Override
	public String TXT_SHOW_EXPAND_OPTION(){
		return myConstants.TXT_SHOW_EXPAND_OPTION();
	}
	@Override
	public String TXT_SHOW_FEEDS(){
		return myConstants.TXT_SHOW_FEEDS();
	}
	@Override
	public String TXT_SHOW_GRID_COLUMN_BORDER(){
		return myConstants.TXT_SHOW_GRID_COLUMN_BORDER();
	}
	@Override
	public String TXT_SHOW_GRID_LINE_BORDER(){
		return myConstants.TXT_SHOW_GRID_LINE_BORDER();
	}
	@Override
	public String TXT_SHOW_GROUPING_LINE(){
		return myConstants.TXT_SHOW_GROUPING_LINE();
	}
	@Override
	public String TXT_SHOW_HIDE_COMMENTS_EDITOR(){
		return myConstants.TXT_SHOW_HIDE_COMMENTS_EDITOR();
	}
	@Override
	public String TXT_SHOW_HOTSPOT(){
		return myConstants.TXT_SHOW_HOTSPOT();
	}
	@Override
	public String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL(){
		return myConstants.TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL();
	}
	@Override
	public String TXT_SHOW_NEWEST_VERSION(){
		return myConstants.TXT_SHOW_NEWEST_VERSION();
	}
	@Override
	public String TXT_SHOW_NEXT_MESSAGE(){
		return myConstants.TXT_SHOW_NEXT_MESSAGE();
	}
	@Override
	public String TXT_SHOW_PICTURE(){
		return myConstants.TXT_SHOW_PICTURE();
	}
	@Override
	public String TXT_SHOW_PREV_MESSAGE(){
		return myConstants.TXT_SHOW_PREV_MESSAGE();
	}
	@Override
	public String TXT_SHOW_RATINGS_EXPANDED(){
		return myConstants.TXT_SHOW_RATINGS_EXPANDED();
	}
	@Override
	public String TXT_SHOW_RESULTS(){
		return myConstants.TXT_SHOW_RESULTS();
	}
	@Override
	public String TXT_SHOW_SMALLVIEW(){
		return myConstants.TXT_SHOW_SMALLVIEW();
	}
	@Override
	public String TXT_SHOW_USER_DEDAILS(){
		return myConstants.TXT_SHOW_USER_DEDAILS();
	}
	@Override
	public String TXT_SHOW_USER_MENU(){
		return myConstants.TXT_SHOW_USER_MENU();
	}
	@Override
	public String TXT_SIMILAR_DOCUMENTS(){
		return myConstants.TXT_SIMILAR_DOCUMENTS();
	}
	@Override
	public String TXT_SIZE_AND_POSITION(){
		return myConstants.TXT_SIZE_AND_POSITION();
	}
	@Override
	public String TXT_SKIPPED_BY_SCRIPT(){
		return myConstants.TXT_SKIPPED_BY_SCRIPT();
	}
	@Override
	public String TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE(){
		return myConstants.TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE();
	}
	@Override
	public String TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE(){
		return myConstants.TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE();
	}
	@Override
	public String TXT_SOME_FAVORITE_ALREADY_EXISTS(){
		return myConstants.TXT_SOME_FAVORITE_ALREADY_EXISTS();
	}
	@Override
	public String TXT_SORTING_ASC(){
		return myConstants.TXT_SORTING_ASC();
	}
	@Override
	public String TXT_SORTING_DESC(){
		return myConstants.TXT_SORTING_DESC();
	}
	@Override
	public String TXT_SORTING_REMOVE(){
		return myConstants.TXT_SORTING_REMOVE();
	}
	@Override
	public String TXT_SQL_STATEMENT(){
		return myConstants.TXT_SQL_STATEMENT();
	}
	@Override
	public String TXT_SQL_STATEMENT_TOOLTIP(){
		return myConstants.TXT_SQL_STATEMENT_TOOLTIP();
	}
	@Override
	public String TXT_STANDARD_NODE_RIGHTS(){
		return myConstants.TXT_STANDARD_NODE_RIGHTS();
	}
	@Override
	public String TXT_START(){
		return myConstants.TXT_START();
	}
	@Override
	public String TXT_STARTUP(){
		return myConstants.TXT_STARTUP();
	}
	@Override
	public String TXT_STATE_PASSWORD_INVALID(){
		return myConstants.TXT_STATE_PASSWORD_INVALID();
	}
	@Override
	public String TXT_STATIC_LISTS_AND_FOLDERS(){
		return myConstants.TXT_STATIC_LISTS_AND_FOLDERS();
	}
	@Override
	public String TXT_STATIC_LISTS_OR_SUBNODES(){
		return myConstants.TXT_STATIC_LISTS_OR_SUBNODES();
	}
	@Override
	public String TXT_SUBJECT(){
		return myConstants.TXT_SUBJECT();
	}
	@Override
	public String TXT_VIEWDOCUMENT(){
		return myConstants.TXT_VIEWDOCUMENT();
	}
	@Override
	public String TXT_VIEWER(){
		return myConstants.TXT_VIEWER();
	}
	@Override
	public String TXT_VIEWER_ARROW_BUTTON(){
		return myConstants.TXT_VIEWER_ARROW_BUTTON();
	}
	@Override
	public String TXT_VIEWER_BACKGROUND(){
		return myConstants.TXT_VIEWER_BACKGROUND();
	}
	@Override
	public String TXT_VIEWER_CHANGED_FROM(){
		return myConstants.TXT_VIEWER_CHANGED_FROM();
	}
	@Override
	public String TXT_VIEWER_CHANGED_ON(){
		return myConstants.TXT_VIEWER_CHANGED_ON();
	}
	@Override
	public String TXT_VIEWER_COLOR(){
		return myConstants.TXT_VIEWER_COLOR();
	}
	@Override
	public String TXT_VIEWER_COLOR_ARROW_BUTTON(){
		return myConstants.TXT_VIEWER_COLOR_ARROW_BUTTON();
	}
	@Override
	public String TXT_VIEWER_COLOR_BUTTON(){
		return myConstants.TXT_VIEWER_COLOR_BUTTON();
	}
	@Override
	public String TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON(){
		return myConstants.TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_COLOR_MARKER_BUTTON(){
		return myConstants.TXT_VIEWER_COLOR_MARKER_BUTTON();
	}
	@Override
	public String TXT_VIEWER_COLOR_RECTANGLE_BUTTON(){
		return myConstants.TXT_VIEWER_COLOR_RECTANGLE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_CREATED_FROM(){
		return myConstants.TXT_VIEWER_CREATED_FROM();
	}
	@Override
	public String TXT_VIEWER_CREATED_ON(){
		return myConstants.TXT_VIEWER_CREATED_ON();
	}
	@Override
	public String TXT_VIEWER_DELETE_BUTTON(){
		return myConstants.TXT_VIEWER_DELETE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_DLG_BUTTON_DATE_TIME(){
		return myConstants.TXT_VIEWER_DLG_BUTTON_DATE_TIME();
	}
	@Override
	public String TXT_VIEWER_DLG_BUTTON_FONT(){
		return myConstants.TXT_VIEWER_DLG_BUTTON_FONT();
	}
	@Override
	public String TXT_VIEWER_DLG_BUTTON_PRINT(){
		return myConstants.TXT_VIEWER_DLG_BUTTON_PRINT();
	}
	@Override
	public String TXT_VIEWER_DLG_BUTTON_USER(){
		return myConstants.TXT_VIEWER_DLG_BUTTON_USER();
	}
	@Override
	public String TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION(){
		return myConstants.TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE();
	}
	@Override
	public String TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE(){
		return myConstants.TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE();
	}
	@Override
	public String TXT_VIEWER_DLG_LINK_DESCRIPTION(){
		return myConstants.TXT_VIEWER_DLG_LINK_DESCRIPTION();
	}
	@Override
	public String TXT_VIEWER_DLG_LINK_URL(){
		return myConstants.TXT_VIEWER_DLG_LINK_URL();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_ARROW(){
		return myConstants.TXT_VIEWER_DLG_TITLE_ARROW();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_COMMENT(){
		return myConstants.TXT_VIEWER_DLG_TITLE_COMMENT();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_FREEHANDLINE(){
		return myConstants.TXT_VIEWER_DLG_TITLE_FREEHANDLINE();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_LINK(){
		return myConstants.TXT_VIEWER_DLG_TITLE_LINK();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_MARKER(){
		return myConstants.TXT_VIEWER_DLG_TITLE_MARKER();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_NOTE(){
		return myConstants.TXT_VIEWER_DLG_TITLE_NOTE();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_RECTANGLE(){
		return myConstants.TXT_VIEWER_DLG_TITLE_RECTANGLE();
	}
	@Override
	public String TXT_VIEWER_DLG_TITLE_STEMP(){
		return myConstants.TXT_VIEWER_DLG_TITLE_STEMP();
	}
	@Override
	public String TXT_VIEWER_FILE_SIZE(){
		return myConstants.TXT_VIEWER_FILE_SIZE();
	}
	@Override
	public String TXT_VIEWER_FIND_BUTTON(){
		return myConstants.TXT_VIEWER_FIND_BUTTON();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_FIND_NEXT(){
		return myConstants.TXT_VIEWER_FIND_DLG_FIND_NEXT();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION(){
		return myConstants.TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_DOWN(){
		return myConstants.TXT_VIEWER_FIND_DLG_SEARCH_DOWN();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_FOR(){
		return myConstants.TXT_VIEWER_FIND_DLG_SEARCH_FOR();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_SEARCH_UP(){
		return myConstants.TXT_VIEWER_FIND_DLG_SEARCH_UP();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND(){
		return myConstants.TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_TITLE(){
		return myConstants.TXT_VIEWER_FIND_DLG_TITLE();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE(){
		return myConstants.TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE();
	}
	@Override
	public String TXT_VIEWER_FIND_DLG_WHOLE_WORD(){
		return myConstants.TXT_VIEWER_FIND_DLG_WHOLE_WORD();
	}
	@Override
	public String TXT_VIEWER_FIRST_PAGE_BUTTON(){
		return myConstants.TXT_VIEWER_FIRST_PAGE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_FREEHANDLINE_BUTTON(){
		return myConstants.TXT_VIEWER_FREEHANDLINE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_HAND_BUTTON(){
		return myConstants.TXT_VIEWER_HAND_BUTTON();
	}
	@Override
	public String TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON(){
		return myConstants.TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON();
	}
	@Override
	public String TXT_VIEWER_HORIZONTAL_FIT_BUTTON(){
		return myConstants.TXT_VIEWER_HORIZONTAL_FIT_BUTTON();
	}
	@Override
	public String TXT_VIEWER_LAST_PAGE_BUTTON(){
		return myConstants.TXT_VIEWER_LAST_PAGE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_LEFT_ROTATION_BUTTON(){
		return myConstants.TXT_VIEWER_LEFT_ROTATION_BUTTON();
	}
	@Override
	public String TXT_VIEWER_LINK_BUTTON(){
		return myConstants.TXT_VIEWER_LINK_BUTTON();
	}
	@Override
	public String TXT_VIEWER_MARKER_BUTTON(){
		return myConstants.TXT_VIEWER_MARKER_BUTTON();
	}
	@Override
	public String TXT_VIEWER_NEW_LAYER(){
		return myConstants.TXT_VIEWER_NEW_LAYER();
	}
	@Override
	public String TXT_VIEWER_NEXT_OCCURRENCE_BUTTON(){
		return myConstants.TXT_VIEWER_NEXT_OCCURRENCE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_NEXT_PAGE_BUTTON(){
		return myConstants.TXT_VIEWER_NEXT_PAGE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_NOTE_BUTTON(){
		return myConstants.TXT_VIEWER_NOTE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON(){
		return myConstants.TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON();
	}
	@Override
	public String TXT_VIEWER_OPACITY(){
		return myConstants.TXT_VIEWER_OPACITY();
	}
	@Override
	public String TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON(){
		return myConstants.TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON();
	}
	@Override
	public String TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON(){
		return myConstants.TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_PREVIOUS_PAGE_BUTTON(){
		return myConstants.TXT_VIEWER_PREVIOUS_PAGE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_PRINT_HYPERLINK(){
		return myConstants.TXT_VIEWER_PRINT_HYPERLINK();
	}
	@Override
	public String TXT_VIEWER_PRINT_NOTE(){
		return myConstants.TXT_VIEWER_PRINT_NOTE();
	}
	@Override
	public String TXT_VIEWER_RECTANGLE_BUTTON(){
		return myConstants.TXT_VIEWER_RECTANGLE_BUTTON();
	}
	@Override
	public String TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER(){
		return myConstants.TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER();
	}
	@Override
	public String TXT_VIEWER_RIGHT_ROTATION_BUTTON(){
		return myConstants.TXT_VIEWER_RIGHT_ROTATION_BUTTON();
	}
	@Override
	public String TXT_VIEWER_SELECTOR_BUTTON(){
		return myConstants.TXT_VIEWER_SELECTOR_BUTTON();
	}
	@Override
	public String TXT_VIEWER_SELECT_BUTTON(){
		return myConstants.TXT_VIEWER_SELECT_BUTTON();
	}
	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY(){
		return myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY();
	}
	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT(){
		return myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT();
	}
	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE(){
		return myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE();
	}
	@Override
	public String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL(){
		return myConstants.TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL();
	}
	@Override
	public String TXT_VIEWER_SHOW_ANNOTATION_BUTTON(){
		return myConstants.TXT_VIEWER_SHOW_ANNOTATION_BUTTON();
	}
	@Override
	public String TXT_VIEWER_STAMP_BUTTON(){
		return myConstants.TXT_VIEWER_STAMP_BUTTON();
	}
	@Override
	public String TXT_VIEWER_TEXT_BUTTON(){
		return myConstants.TXT_VIEWER_TEXT_BUTTON();
	}
	@Override
	public String TXT_VIEWER_UNNAMED_LAYER(){
		return myConstants.TXT_VIEWER_UNNAMED_LAYER();
	}
	@Override
	public String TXT_VIEWER_UNSAVED_CHANGES(){
		return myConstants.TXT_VIEWER_UNSAVED_CHANGES();
	}
	@Override
	public String TXT_VIEWER_VERTICAL_FIT_BUTTON(){
		return myConstants.TXT_VIEWER_VERTICAL_FIT_BUTTON();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT();
	}
	@Override
	public String TXT_VIEWING_SETTINGS_DLG_VIEWS(){
		return myConstants.TXT_VIEWING_SETTINGS_DLG_VIEWS();
	}
	@Override
	public String TXT_VIEW_RSS_FEED(){
		return myConstants.TXT_VIEW_RSS_FEED();
	}
	@Override
	public String TXT_WAITING(){
		return myConstants.TXT_WAITING();
	}
	@Override
	public String TXT_WARNING(){
		return myConstants.TXT_WARNING();
	}
	@Override
	public String TXT_WARNING_DOC_SAVE(){
		return myConstants.TXT_WARNING_DOC_SAVE();
	}
	@Override
	public String TXT_WB_ABSENCE_TOOLTIP(){
		return myConstants.TXT_WB_ABSENCE_TOOLTIP();
	}
	@Override
	public String TXT_WB_NOTFOUND(){
		return myConstants.TXT_WB_NOTFOUND();
	}
	@Override
	public String TXT_WB_SETTINGS_CNT(){
		return myConstants.TXT_WB_SETTINGS_CNT();
	}
	@Override
	public String TXT_WB_SETTINGS_STATUS(){
		return myConstants.TXT_WB_SETTINGS_STATUS();
	}
	@Override
	public String TXT_WEBCUBE_NOT_AVAILABLE(){
		return myConstants.TXT_WEBCUBE_NOT_AVAILABLE();
	}
	@Override
	public String TXT_WEBCUBE_NOT_AVAILABLE_MSG(){
		return myConstants.TXT_WEBCUBE_NOT_AVAILABLE_MSG();
	}
	@Override
	public String TXT_WEBCUBE_TOOLBOX(){
		return myConstants.TXT_WEBCUBE_TOOLBOX();
	}
	@Override
	public String TXT_WEBCUBE_VERSION_CONFLICT(){
		return myConstants.TXT_WEBCUBE_VERSION_CONFLICT();
	}
	@Override
	public String TXT_WEEKS(){
		return myConstants.TXT_WEEKS();
	}
	@Override
	public String TXT_WELCOME(){
		return myConstants.TXT_WELCOME();
	}
	@Override
	public String TXT_WF_SERVER_NOT_RESPONDING(){
		return myConstants.TXT_WF_SERVER_NOT_RESPONDING();
	}
	@Override
	public String TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER(){
		return myConstants.TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER();
	}
	@Override
	public String TXT_WF_TOOLTIP_REPOSITORY_FILTER(){
		return myConstants.TXT_WF_TOOLTIP_REPOSITORY_FILTER();
	}
	@Override
	public String TXT_WF_TOOLTIP_TASK_FILTER(){
		return myConstants.TXT_WF_TOOLTIP_TASK_FILTER();
	}
	@Override
	public String TXT_WHICH_VERSION_QUESTION(){
		return myConstants.TXT_WHICH_VERSION_QUESTION();
	}
	@Override
	public String TXT_WIDIALOG_ASKCOMMIT(){
		return myConstants.TXT_WIDIALOG_ASKCOMMIT();
	}
	@Override
	public String TXT_WIKI_PROPERTIES_SHOW_NAVIGATION(){
		return myConstants.TXT_WIKI_PROPERTIES_SHOW_NAVIGATION();
	}
	@Override
	public String TXT_WINDOW_CLOSE_CONFIRM(){
		return myConstants.TXT_WINDOW_CLOSE_CONFIRM();
	}
	@Override
	public String TXT_WINDOW_SIZE_BROWSER_DEFAULT(){
		return myConstants.TXT_WINDOW_SIZE_BROWSER_DEFAULT();
	}
	@Override
	public String TXT_WINDOW_SIZE_CUSTOM(){
		return myConstants.TXT_WINDOW_SIZE_CUSTOM();
	}
	@Override
	public String TXT_WINDOW_SIZE_FULLSCREEN(){
		return myConstants.TXT_WINDOW_SIZE_FULLSCREEN();
	}
	@Override
	public String TXT_WINDOW_SIZE_HEIGHT(){
		return myConstants.TXT_WINDOW_SIZE_HEIGHT();
	}
	@Override
	public String TXT_WINDOW_SIZE_LEFT(){
		return myConstants.TXT_WINDOW_SIZE_LEFT();
	}
	@Override
	public String TXT_WINDOW_SIZE_TOP(){
		return myConstants.TXT_WINDOW_SIZE_TOP();
	}
	@Override
	public String TXT_WINDOW_SIZE_WIDTH(){
		return myConstants.TXT_WINDOW_SIZE_WIDTH();
	}
	@Override
	public String TXT_WI_LOCKED_BY_CURRENT_USER(){
		return myConstants.TXT_WI_LOCKED_BY_CURRENT_USER();
	}
	@Override
	public String TXT_WI_LOCKED_BY_USER(){
		return myConstants.TXT_WI_LOCKED_BY_USER();
	}
	@Override
	public String TXT_WI_LOCK_ERROR_OPEN(){
		return myConstants.TXT_WI_LOCK_ERROR_OPEN();
	}
	@Override
	public String TXT_WI_SELECTSEARCHMODE1(){
		return myConstants.TXT_WI_SELECTSEARCHMODE1();
	}
	@Override
	public String TXT_WI_SELECTSEARCHMODE2(){
		return myConstants.TXT_WI_SELECTSEARCHMODE2();
	}
	@Override
	public String TXT_WORKBASKET(){
		return myConstants.TXT_WORKBASKET();
	}
	@Override
	public String TXT_WORKBASKETS(){
		return myConstants.TXT_WORKBASKETS();
	}
	@Override
	public String TXT_WORKBASKET_AFTER_LOGIN(){
		return myConstants.TXT_WORKBASKET_AFTER_LOGIN();
	}
	@Override
	public String TXT_WORKBASKET_FULLNAME(){
		return myConstants.TXT_WORKBASKET_FULLNAME();
	}
	@Override
	public String TXT_WORKBASKET_ID(){
		return myConstants.TXT_WORKBASKET_ID();
	}
	@Override
	public String TXT_WORKITEM(){
		return myConstants.TXT_WORKITEM();
	}
	@Override
	public String TXT_WORKITEMS(){
		return myConstants.TXT_WORKITEMS();
	}
	@Override
	public String TXT_YEAR(){
		return myConstants.TXT_YEAR();
	}
	@Override
	public String TXT_YES(){
		return myConstants.TXT_YES();
	}
	@Override
	public String TXT_YOUR_RATING(){
		return myConstants.TXT_YOUR_RATING();
	}
	@Override
	public String TXT_ZEIGE_ZEILEN(){
		return myConstants.TXT_ZEIGE_ZEILEN();
	}
	@Override
	public String TXT_ZWISCHEN(){
		return myConstants.TXT_ZWISCHEN();
	}
	@Override
	public String TXT_downloaderFormMain(){
		return myConstants.TXT_downloaderFormMain();
	}
	@Override
	public String category_special_title(){
		return myConstants.category_special_title();
	}
	@Override
	public String history_version(){
		return myConstants.history_version();
	}
	@Override
	public String krb_access_ldap_login_credentials(){
		return myConstants.krb_access_ldap_login_credentials();
	}
	@Override
	public String krb_access_ldap_login_credentials_kerb(){
		return myConstants.krb_access_ldap_login_credentials_kerb();
	}
	@Override
	public String krb_access_ldap_login_credentials_ldap(){
		return myConstants.krb_access_ldap_login_credentials_ldap();
	}
	@Override
	public String krb_access_ldap_login_ldapdn(){
		return myConstants.krb_access_ldap_login_ldapdn();
	}
	@Override
	public String krb_access_ldap_login_password(){
		return myConstants.krb_access_ldap_login_password();
	}
	@Override
	public String krb_access_ldap_principal(){
		return myConstants.krb_access_ldap_principal();
	}
	@Override
	public String krb_action(){
		return myConstants.krb_action();
	}
	@Override
	public String krb_check(){
		return myConstants.krb_check();
	}
	@Override
	public String krb_csb_servers(){
		return myConstants.krb_csb_servers();
	}
	@Override
	public String krb_discover(){
		return myConstants.krb_discover();
	}
	@Override
	public String krb_discovered(){
		return myConstants.krb_discovered();
	}
	@Override
	public String krb_generate(){
		return myConstants.krb_generate();
	}
	@Override
	public String krb_kdc(){
		return myConstants.krb_kdc();
	}
	@Override
	public String krb_key(){
		return myConstants.krb_key();
	}
	@Override
	public String krb_keytab_contents(){
		return myConstants.krb_keytab_contents();
	}
	@Override
	public String krb_krb5_aes_auth(){
		return myConstants.krb_krb5_aes_auth();
	}
	@Override
	public String krb_krb5_aes_preauth(){
		return myConstants.krb_krb5_aes_preauth();
	}
	@Override
	public String krb_krb5_enctypes(){
		return myConstants.krb_krb5_enctypes();
	}
	@Override
	public String krb_krb5_ini(){
		return myConstants.krb_krb5_ini();
	}
	@Override
	public String krb_krb5_ini_and_KDC(){
		return myConstants.krb_krb5_ini_and_KDC();
	}
	@Override
	public String krb_krb5_ini_create_file(){
		return myConstants.krb_krb5_ini_create_file();
	}
	@Override
	public String krb_krb5_ini_def_location(){
		return myConstants.krb_krb5_ini_def_location();
	}
	@Override
	public String krb_krb5_ini_default_realm(){
		return myConstants.krb_krb5_ini_default_realm();
	}
	@Override
	public String krb_krb5_ini_messages_header(){
		return myConstants.krb_krb5_ini_messages_header();
	}
	@Override
	public String krb_krb5_ini_no_property(){
		return myConstants.krb_krb5_ini_no_property();
	}
	@Override
	public String krb_krb5_ini_no_realm(){
		return myConstants.krb_krb5_ini_no_realm();
	}
	@Override
	public String krb_krb5_ini_property_found(){
		return myConstants.krb_krb5_ini_property_found();
	}
	@Override
	public String krb_krb5_ini_remark_text1(){
		return myConstants.krb_krb5_ini_remark_text1();
	}
	@Override
	public String krb_krb5_ini_remark_text2(){
		return myConstants.krb_krb5_ini_remark_text2();
	}
	@Override
	public String krb_krb5_ini_remark_text3(){
		return myConstants.krb_krb5_ini_remark_text3();
	}
	@Override
	public String krb_krb5_jce_not_installed(){
		return myConstants.krb_krb5_jce_not_installed();
	}
	@Override
	public String krb_ldap_choce_basedn(){
		return myConstants.krb_ldap_choce_basedn();
	}
	@Override
	public String krb_ldap_server(){
		return myConstants.krb_ldap_server();
	}
	@Override
	public String krb_ldap_servers(){
		return myConstants.krb_ldap_servers();
	}
	@Override
	public String krb_login_conf(){
		return myConstants.krb_login_conf();
	}
	@Override
	public String krb_login_conf_jboss_add(){
		return myConstants.krb_login_conf_jboss_add();
	}
	@Override
	public String krb_login_conf_jboss_suggested(){
		return myConstants.krb_login_conf_jboss_suggested();
	}
	@Override
	public String krb_login_conf_no_file(){
		return myConstants.krb_login_conf_no_file();
	}
	@Override
	public String krb_login_conf_no_file_suffix(){
		return myConstants.krb_login_conf_no_file_suffix();
	}
	@Override
	public String krb_login_conf_no_property(){
		return myConstants.krb_login_conf_no_property();
	}
	@Override
	public String krb_login_conf_ok(){
		return myConstants.krb_login_conf_ok();
	}
	@Override
	public String krb_login_conf_property_ok(){
		return myConstants.krb_login_conf_property_ok();
	}
	@Override
	public String krb_login_conf_remark_text_jboss(){
		return myConstants.krb_login_conf_remark_text_jboss();
	}
	@Override
	public String krb_login_conf_remark_text_other(){
		return myConstants.krb_login_conf_remark_text_other();
	}
	@Override
	public String krb_login_conf_settings_any(){
		return myConstants.krb_login_conf_settings_any();
	}
	@Override
	public String krb_login_conf_settings_jboss(){
		return myConstants.krb_login_conf_settings_jboss();
	}
	@Override
	public String krb_login_conf_settings_tomcat(){
		return myConstants.krb_login_conf_settings_tomcat();
	}
	@Override
	public String krb_login_conf_tomcat_suggested(){
		return myConstants.krb_login_conf_tomcat_suggested();
	}
	@Override
	public String krb_login_conf_unknown_as(){
		return myConstants.krb_login_conf_unknown_as();
	}
	@Override
	public String krb_menu_header(){
		return myConstants.krb_menu_header();
	}
	@Override
	public String krb_path_to_keytab(){
		return myConstants.krb_path_to_keytab();
	}
	@Override
	public String krb_ping(){
		return myConstants.krb_ping();
	}
	@Override
	public String krb_pn_validation_results(){
		return myConstants.krb_pn_validation_results();
	}
	@Override
	public String krb_principal(){
		return myConstants.krb_principal();
	}
	@Override
	public String krb_realm(){
		return myConstants.krb_realm();
	}
	@Override
	public String krb_remarks(){
		return myConstants.krb_remarks();
	}
	@Override
	public String krb_spnego_cannot_login(){
		return myConstants.krb_spnego_cannot_login();
	}
	@Override
	public String krb_spnego_context_error(){
		return myConstants.krb_spnego_context_error();
	}
	@Override
	public String krb_spnego_encoding_missing_in_keytable(){
		return myConstants.krb_spnego_encoding_missing_in_keytable();
	}
	@Override
	public String krb_spnego_internal_error(){
		return myConstants.krb_spnego_internal_error();
	}
	@Override
	public String krb_spnego_localhost(){
		return myConstants.krb_spnego_localhost();
	}
	@Override
	public String krb_spnego_logged_in_user(){
		return myConstants.krb_spnego_logged_in_user();
	}
	@Override
	public String krb_spnego_login_ok(){
		return myConstants.krb_spnego_login_ok();
	}
	@Override
	public String krb_spnego_missing_krb5ini(){
		return myConstants.krb_spnego_missing_krb5ini();
	}
	@Override
	public String krb_spnego_no_krb_principal(){
		return myConstants.krb_spnego_no_krb_principal();
	}
	@Override
	public String krb_spnego_no_spnego(){
		return myConstants.krb_spnego_no_spnego();
	}
	@Override
	public String krb_spnego_no_spnego_firefox_line1(){
		return myConstants.krb_spnego_no_spnego_firefox_line1();
	}
	@Override
	public String krb_spnego_no_spnego_firefox_line2(){
		return myConstants.krb_spnego_no_spnego_firefox_line2();
	}
	@Override
	public String krb_spnego_no_spnego_firefox_line3(){
		return myConstants.krb_spnego_no_spnego_firefox_line3();
	}
	@Override
	public String krb_spnego_no_spnego_firefox_line3_unknown(){
		return myConstants.krb_spnego_no_spnego_firefox_line3_unknown();
	}
	@Override
	public String krb_spnego_no_spnego_firefox_line4(){
		return myConstants.krb_spnego_no_spnego_firefox_line4();
	}
	@Override
	public String krb_spnego_no_spnego_ie_line1(){
		return myConstants.krb_spnego_no_spnego_ie_line1();
	}
	@Override
	public String krb_spnego_no_spnego_ie_line2(){
		return myConstants.krb_spnego_no_spnego_ie_line2();
	}
	@Override
	public String krb_spnego_no_spnego_unknown(){
		return myConstants.krb_spnego_no_spnego_unknown();
	}
	@Override
	public String krb_spnego_not_alive(){
		return myConstants.krb_spnego_not_alive();
	}
	@Override
	public String krb_spnego_not_configured(){
		return myConstants.krb_spnego_not_configured();
	}
	@Override
	public String krb_spnego_not_configured_jboss(){
		return myConstants.krb_spnego_not_configured_jboss();
	}
	@Override
	public String krb_spnego_not_configured_tomcat1(){
		return myConstants.krb_spnego_not_configured_tomcat1();
	}
	@Override
	public String krb_spnego_not_configured_tomcat2(){
		return myConstants.krb_spnego_not_configured_tomcat2();
	}
	@Override
	public String krb_spnego_not_configured_tomcat3(){
		return myConstants.krb_spnego_not_configured_tomcat3();
	}
	@Override
	public String krb_spnego_not_configured_uknonwn(){
		return myConstants.krb_spnego_not_configured_uknonwn();
	}
	@Override
	public String krb_spnego_not_sedna(){
		return myConstants.krb_spnego_not_sedna();
	}
	@Override
	public String krb_spnego_run(){
		return myConstants.krb_spnego_run();
	}
	@Override
	public String krb_spnego_sedna_login(){
		return myConstants.krb_spnego_sedna_login();
	}
	@Override
	public String krb_spnego_sedna_login_done(){
		return myConstants.krb_spnego_sedna_login_done();
	}
	@Override
	public String krb_spnego_spnego_krb(){
		return myConstants.krb_spnego_spnego_krb();
	}
	@Override
	public String krb_spnego_spnego_kvno(){
		return myConstants.krb_spnego_spnego_kvno();
	}
	@Override
	public String krb_spnego_spnego_not_supported(){
		return myConstants.krb_spnego_spnego_not_supported();
	}
	@Override
	public String krb_spnego_spnego_ntlm(){
		return myConstants.krb_spnego_spnego_ntlm();
	}
	@Override
	public String krb_spnego_spnego_ntlm_info(){
		return myConstants.krb_spnego_spnego_ntlm_info();
	}
	@Override
	public String krb_spnego_spnego_ok(){
		return myConstants.krb_spnego_spnego_ok();
	}
	@Override
	public String krb_spnego_spnego_spn(){
		return myConstants.krb_spnego_spnego_spn();
	}
	@Override
	public String krb_spnego_ticket_correct(){
		return myConstants.krb_spnego_ticket_correct();
	}
	@Override
	public String krb_spnego_ticket_decoded(){
		return myConstants.krb_spnego_ticket_decoded();
	}
	@Override
	public String krb_spnego_ticket_delegable(){
		return myConstants.krb_spnego_ticket_delegable();
	}
	@Override
	public String krb_spnego_ticket_delegation_error(){
		return myConstants.krb_spnego_ticket_delegation_error();
	}
	@Override
	public String krb_spnego_ticket_delegation_info(){
		return myConstants.krb_spnego_ticket_delegation_info();
	}
	@Override
	public String krb_spnego_ticket_error(){
		return myConstants.krb_spnego_ticket_error();
	}
	@Override
	public String krb_spnego_ticket_no_login(){
		return myConstants.krb_spnego_ticket_no_login();
	}
	@Override
	public String krb_spnego_ticket_not_delegable(){
		return myConstants.krb_spnego_ticket_not_delegable();
	}
	@Override
	public String krb_spnego_ticket_response_sent(){
		return myConstants.krb_spnego_ticket_response_sent();
	}
	@Override
	public String krb_spnego_ticket_values_present_in_keytab(){
		return myConstants.krb_spnego_ticket_values_present_in_keytab();
	}
	@Override
	public String krb_spnego_unknown_state(){
		return myConstants.krb_spnego_unknown_state();
	}
	@Override
	public String krb_status(){
		return myConstants.krb_status();
	}
	@Override
	public String krb_suggested_configuration(){
		return myConstants.krb_suggested_configuration();
	}
	@Override
	public String krb_use(){
		return myConstants.krb_use();
	}
	@Override
	public String krb_valid_result_address(){
		return myConstants.krb_valid_result_address();
	}
	@Override
	public String krb_valid_result_host(){
		return myConstants.krb_valid_result_host();
	}
	@Override
	public String krb_valid_result_http(){
		return myConstants.krb_valid_result_http();
	}
	@Override
	public String krb_valid_result_result(){
		return myConstants.krb_valid_result_result();
	}
	@Override
	public String krb_validate(){
		return myConstants.krb_validate();
	}
	@Override
	public String krb_validate_CANNOT_CREATE_KRB_TICKET(){
		return myConstants.krb_validate_CANNOT_CREATE_KRB_TICKET();
	}
	@Override
	public String krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS(){
		return myConstants.krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS();
	}
	@Override
	public String krb_validate_CANNOT_DECODE_KRB_TICKET(){
		return myConstants.krb_validate_CANNOT_DECODE_KRB_TICKET();
	}
	@Override
	public String krb_validate_CANNOT_ESTABLISH(){
		return myConstants.krb_validate_CANNOT_ESTABLISH();
	}
	@Override
	public String krb_validate_CANNOT_OBTAIN_GSS_CONTEXT(){
		return myConstants.krb_validate_CANNOT_OBTAIN_GSS_CONTEXT();
	}
	@Override
	public String krb_validate_CREATED_KRB_TICKET(){
		return myConstants.krb_validate_CREATED_KRB_TICKET();
	}
	@Override
	public String krb_validate_CREATE_SERVER_GSS_CREDENTIALS(){
		return myConstants.krb_validate_CREATE_SERVER_GSS_CREDENTIALS();
	}
	@Override
	public String krb_validate_DECODED_KRB_TICKET(){
		return myConstants.krb_validate_DECODED_KRB_TICKET();
	}
	@Override
	public String krb_validate_ESTABLISH(){
		return myConstants.krb_validate_ESTABLISH();
	}
	@Override
	public String krb_validate_GSS_API_ERROR(){
		return myConstants.krb_validate_GSS_API_ERROR();
	}
	@Override
	public String krb_validate_JAAS_CONFIGURATION_OK(){
		return myConstants.krb_validate_JAAS_CONFIGURATION_OK();
	}
	@Override
	public String krb_validate_KRB_TICKET_DELEGATION(){
		return myConstants.krb_validate_KRB_TICKET_DELEGATION();
	}
	@Override
	public String krb_validate_KRB_TICKET_NO_DELEGATION(){
		return myConstants.krb_validate_KRB_TICKET_NO_DELEGATION();
	}
	@Override
	public String krb_validate_LOGIN_CONF_ERROR(){
		return myConstants.krb_validate_LOGIN_CONF_ERROR();
	}
	@Override
	public String krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG(){
		return myConstants.krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG();
	}
	@Override
	public String krb_validate_NO_LOGIN_CONF(){
		return myConstants.krb_validate_NO_LOGIN_CONF();
	}
	@Override
	public String krb_validate_OBTAINED_GSS_CONTEXT(){
		return myConstants.krb_validate_OBTAINED_GSS_CONTEXT();
	}
	@Override
	public String krb_validate_PRINCIPAL_KEYTAB_ERROR(){
		return myConstants.krb_validate_PRINCIPAL_KEYTAB_ERROR();
	}
	@Override
	public String krb_validate_authenticated_nok(){
		return myConstants.krb_validate_authenticated_nok();
	}
	@Override
	public String krb_validate_authenticated_ok(){
		return myConstants.krb_validate_authenticated_ok();
	}
	@Override
	public String krb_validate_info(){
		return myConstants.krb_validate_info();
	}
	@Override
	public String krb_validate_title(){
		return myConstants.krb_validate_title();
	}
	@Override
	public String krb_validate_pn(){
		return myConstants.krb_validate_pn();
	}
	@Override
	public String krb_validate_spnego(){
		return myConstants.krb_validate_spnego();
	}
	@Override
	public String krb_value(){
		return myConstants.krb_value();
	}
	@Override
	public String krb_wizard_header(){
		return myConstants.krb_wizard_header();
	}
	@Override
	public String wiki_view_choose_content_type(){
		return myConstants.wiki_view_choose_content_type();
	}
	@Override
	public String wiki_view_choose_newest_version(){
		return myConstants.wiki_view_choose_newest_version();
	}
	@Override
	public String wiki_view_set_default_content_type(){
		return myConstants.wiki_view_set_default_content_type();
	}
	@Override
	public String ERR_START_DATE_NOT_SET(){
		return myConstants.ERR_START_DATE_NOT_SET();
	}
}
