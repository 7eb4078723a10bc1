/*
 * Collects the string keys that name client user preferences, grouped by area: task overview
 * panels, comment and rating panels, thumbnail and annotation lists, record saving, new browser
 * windows, dashboards and document opening. It declares only constants, so a class that implements
 * it can use the keys without qualification.
 */
package com.sytavia.cube.client.common;

/**
 * Every field in an interface is implicitly public, static and final, so the listed modifiers add
 * nothing; the values are compile-time constants.
 */
public interface IClientUserPreferences {
	/**
	 * The key text, not the constant name, is what a lookup uses, and the two often differ, so
	 * copy a key from its value rather than derive it from the name.
	 */
	public final static String OPT_TASK_OVERVIEW_SHOW_METADATA = "taskOverviewLayoutDisplayMetadata";
	public final static String OPT_TASK_OVERVIEW_SHOW_ATTACHMENT_LIST = "taskOverviewLayoutDisplayAttachmentList";	
	public final static String OPT_TASK_OVERVIEW_SHOW_DOCUMENT = "taskOverviewLayoutDisplayDisplayDoc";	
	
	public final static String OPT_SHOW_COMMENTS_EDITOR = "showCommentsEditor";	
	public final static String OPT_SHOW_COMMENTS_COLLAPSED = "showCommentsCollapsed";
	public final static String OPT_COMMENTS_DEFAULT_POSITION = "commentsDefaultPosition";
	public final static String OPT_SHOW_RATINGS_COLLAPSED = "showRatingsCollapsed";		
	public final static String OPT_DOCUMENT_COMMENTS_POSITION = "documentCommentsPosition";
	public final static String OPT_DOCUMENT_IN_TASK_COMMENTS_POSITION = "documentInTaskCommentsPosition";
	public final static String OPT_RECORD_COMMENTS_POSITION = "recordCommentsPosition";
	/**
	 * The value ends in "V8", which the constant name does not show.
	 */
	public final static String OPT_TASK_COMMENTS_POSITION = "taskCommentsPositionV8";
	
	public final static String OPT_DOCUMENT_THUMBNAIL_LIST_POSITION = "thumbnailListPosition";
	public final static String OPT_DOCUMENT_IN_TASK_THUMBNAIL_LIST_POSITION = "thumbnailListPositionInTask";
	public final static String OPT_DOCUMENT_ANNOTATION_LIST_POSITION = "annotationListPosition";
	public final static String OPT_DOCUMENT_ANNOTATIONS_TOOLBAR_POSITION = "annotationsToolbarPosition";
	public final static String OPT_DOCUMENT_IN_TASK_ANNOTATION_LIST_POSITION = "annotationListPositionInTask";
	/**
	 * The value is spelled differently from the constant name; a lookup must use the value exactly
	 * as written.
	 */
	public final static String OPT_SHOW_ANNOTATION_LIST = "showAnnotaionList";
	public final static String OPT_SHOW_DOCUMENT_ANNOTATION_LIST_IN_TASK = "showDocumentAnnotationListInTask";
	public final static String OPT_SHOW_DOCUMENT_COMMENTS = "showDocumentComments";
	public final static String OPT_SHOW_DOCUMENT_COMMENTS_IN_TASK = "showDocumentCommentsInTask";

	public final static String OPT_SHOW_GROUPING_LINE = "showGroupingLine";
	
	public final static String OPT_NEW_RECORD_SAVE_BEHAVIOR = "newRecordSaveBehavior";
	public final static String OPT_KEY_CHANGE_CLOSE_ON_SAVE = "keyChangeTabCloseOnSave";

	public final static String OPT_INFO_OBJECT_SUB_TAB_SIDE_POSITION = "infoObjectSubTabSidePosition"; 
	
	public final static String OPT_VIEWERMODE_AUTOMATIC_SELECT = "viewerModeAutomaticSelect";	

	public final static String OPT_NEW_BROWSER_WINDOW_BEHAVOIUR = "newBrowserWindowBehavoiur";
	public final static String OPT_NEW_BROWSER_WINDOW_WIDTH = "newBrowserWindowWidth";
	public final static String OPT_NEW_BROWSER_WINDOW_HEIGHT = "newBrowserWindowHeight";
	public final static String OPT_NEW_BROWSER_WINDOW_LEFT = "newBrowserWindowLeft";
	public final static String OPT_NEW_BROWSER_WINDOW_TOP = "newBrowserWindowTop";
	
	/**
	 * These four dashboard keys carry an "opt" prefix inside the value text, unlike the other
	 * option keys.
	 */
	public final static String OPT_AUTO_OPEN_PUBLIC_DASHBOARDS = "optAutoOpenPublicDashboards";
	public final static String OPT_AUTO_OPEN_NAVIGATION_DASHBOARD = "optAutoOpenNavigationDashboard";
	public final static String OPT_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS = "optShowToolbarsInPrivateDashboards";
	public final static String OPT_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS = "optShowToolbarsInPublicDashboards";
	
	/**
	 * The only constant here whose name lacks the OPT_ prefix.
	 */
	public final static String USE_DASHBOARDS = "useDashboards";
	
	public final static String OPT_OPEN_DOCUMENT_BEHAVIOUR = "openDocumentBehaviour";
	public final static String OPT_DOC_VIEW_IN_WINDOW_MODE = "documentViewInWindowMode";
}
