package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Delegating accessors that return localized error messages from the shared
 * EVITA_WEB constants instance, which is created through GWT.
 */
public class IntlProperties implements IIntlResources {

	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);
	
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
}
