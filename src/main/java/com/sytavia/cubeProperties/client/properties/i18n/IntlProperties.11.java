package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

public class IntlProperties implements IIntlResources
{
	public static EVITA_WEB myConstants = GWT.create( EVITA_WEB.class );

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
}
