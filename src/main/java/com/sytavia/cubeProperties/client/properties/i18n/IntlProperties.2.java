package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

public class IntlProperties
implements
IIntlResources
{
	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);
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
	
}
