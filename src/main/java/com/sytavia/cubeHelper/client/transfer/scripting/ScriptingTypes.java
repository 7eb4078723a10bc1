package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Scripting Types Class
 * 
 * Defines the different script types.
 */
public class ScriptingTypes implements IsCubeSerializable {

	private static final long serialVersionUID = -4895615904084218923L;

	/**
	 * Private constructor, since the class is only a holder for constants.
	 */
	private ScriptingTypes() {

	}

	/**
	 * Scripting type for Archive
	 */
	public static final BaseObject TYPE_DMS_ARCHIVE = new BaseObject("archive", "Archive");

	/**
	 * Scripting type for Hitlist Toolbars
	 */
	public static final BaseObject TYPE_DMS_HITLIST_TOOLBAR = new BaseObject("hitlisttoolbar", "HitListToolbar");

	/**
	 * Scripting type for WorkItemToolbar
	 */
	public static final BaseObject TYPE_WF_WORKITEMTOOLBAR = new BaseObject("workitemtoolbar", "WorkItemToolbar");
	/**
	 * Scripting type for WorkItemSearch Toolbars
	 */
	public static final BaseObject TYPE_WF_WORKITEMSEARCHRESULTTOOLBAR = new BaseObject("workitemsearchresulttoolbar", "WorkItemSearchResultToolbar");

	/**
	 * Scripting type for WorkBasketToolbar
	 */
	public static final BaseObject TYPE_WF_WORKBASKETTOOLBAR = new BaseObject("workbaskettoolbar", "WorkBasketToolbar");

	/**
	 * Scripting type for checkin
	 */
	public static final BaseObject TYPE_DMS_CHECKIN = new BaseObject("checkin", "Checkin");

	/**
	 * Scripting type for Display
	 */
	public static final BaseObject TYPE_DMS_DISPLAY = new BaseObject("display", "Display");

	/**
	 * Scripting type for document
	 */
	public static final BaseObject TYPE_DMS_DOCUMENT = new BaseObject("document", "Document");

	/**
	 * Scripting type for filing
	 */
	public static final BaseObject TYPE_DMS_FILING = new BaseObject("filing", "Filing");

	/**
	 * Scripting type for global
	 */
	public static final BaseObject TYPE_DMS_GLOBAL = new BaseObject("global", "Global");

	/**
	 * Scripting type for hitlist
	 */
	public static final BaseObject TYPE_DMS_HITLIST = new BaseObject("hitlist", "Hitlist");

	/**
	 * Scripting type for key change
	 */
	public static final BaseObject TYPE_DMS_KEYCHANGE = new BaseObject("keychange", "Keychange");

	/**
	 * Scripting type for login
	 */
	public static final BaseObject TYPE_DMS_LOGIN = new BaseObject("login", "Login");

	/**
	 * Scripting type for search
	 */
	public static final BaseObject TYPE_DMS_SEARCH = new BaseObject("search", "Search");

	/**
	 * Scripting type for password
	 */
	public static final BaseObject TYPE_DMS_PASSWORD = new BaseObject("password", "Password");

	/**
	 * Scripting type for password menu
	 */
	public static final BaseObject TYPE_DMS_PASSWORDMENU = new BaseObject("passwordmenu", "PasswordMenu");

	/**
	 * Scripting type for role
	 */
	public static final BaseObject TYPE_DMS_ROLE = new BaseObject("role", "Role");

	/**
	 * Scripting type for record
	 */
	public static final BaseObject TYPE_DMS_RECORD = new BaseObject("record", "Record");

	/**
	 * Scripting type for directory
	 */
	public static final BaseObject TYPE_DMS_DIRECTORY = new BaseObject("directory", "Directory");
	
	/**
	 * Scripting type for workItem
	 */
	public static final BaseObject TYPE_WF_WORKITEM = new BaseObject("workitem", "WorkItem");

	/**
	 * Scripting type for search item
	 */
	public static final BaseObject TYPE_WF_SEARCH = new BaseObject("search", "Search");

	/**
	 * Scripting type for workItemSearchResult
	 */
	public static final BaseObject TYPE_WF_WORKITEMSEARCHRESULT = new BaseObject("workitemsearchresult", "WorkItemSearchResult");

	/*
	 * Workflow and BPM service share the key "workbasket",
	 * but use different display names.
	 */

	/**
	 * Scripting type for workbaskets
	 */
	public static final BaseObject TYPE_WF_WORKBASKET = new BaseObject("workbasket", "WorkBasket");
	/**
	 * Shares the key "workbasket" with TYPE_WF_WORKBASKET and differs only in the display name's
	 * case.
	 */
	public static final BaseObject TYPE_BPMSERVICE_WORKBASKET = new BaseObject("workbasket", "Workbasket");

	/**
	 * Scripting type for task
	 */
	public static final BaseObject TYPE_BPMSERVICE_TASK = new BaseObject("task", "Task");

	/**
	 * Scripting type for Add-in
	 */
	public static final BaseObject TYPE_ADDIN_SCRIPTING = new BaseObject("scripting", "Scripting");

	/**
	 * Scripting type for Extension
	 */
	public static final BaseObject TYPE_ADDIN_EXTENSION = new BaseObject("extension", "Add-in");

	
}
