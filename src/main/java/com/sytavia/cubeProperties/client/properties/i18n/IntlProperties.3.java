package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

public class IntlProperties implements IIntlResources {
  public static EVITA_WEB myConstants = (EVITA_WEB) GWT.create(EVITA_WEB.class);
  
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
}
