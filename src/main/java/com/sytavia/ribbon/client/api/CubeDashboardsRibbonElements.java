package com.sytavia.ribbon.client.api;

/**
 * All ids of the dashboard ribbon elements.
 */
public class CubeDashboardsRibbonElements {
	/**
	 * Holder for id constants only, so it cannot be instantiated.
	 */
	private CubeDashboardsRibbonElements() {
		super();
	}

	/**
	 * ribbon for dashboard
	 */
	public static final String	RBN_DASHBOARD							= "dashboard";
	/**
	 * ribbon group common:
	 *
	 * <br />
	 * "Size", General, Visualization, Change
	 *
	 */
	public static final String	RBN_GROUP_COMMON						= "group_common";
	/**
	 * ribbon group dashboard:
	 *
	 * <br />
	 * Open, Insert, Auto Start, Visualization, Settings
	 *
	 */
	public static final String	RBN_GROUP_DASHBOARD						= "group_dashboard";
	/**
	 * ribbon group new:
	 *
	 * <br />
	 * new Dashboard
	 *
	 */
	public static final String	RBN_GROUP_NEW							= "group_new";
	/**
	 * ribbon group action:
	 *
	 * <br />
	 * Actualize, Save
	 *
	 */
	public static final String	RBN_GROUP_ACTION						= "group_action";
	/**
	 * ribbon group layout:
	 *
	 * <br />
	 * Autolayout, Lock
	 *
	 */
	public static final String	RBN_GROUP_LAYOUT						= "group_layout";

	/**
	 *
	 * adds a element to a dashboard defined by DashboardElementPositionEnumeration
	 *
	 */
	public static final String	ITEM_ADD_ELEMENT						= "addDashboardElement";
	/**
	 *
	 * adds a element to a dashboard, at a fixed position defined by text, number, chart
	 *
	 */
	public static final String	ITEM_ADD_ELEMENT_AT_POSITION			= "addDashboardElementAtPosition";
	/**
	 *
	 * config a dashboard
	 *
	 */
	public static final String	ITEM_CONFIGURE							= "configureDashboard";
	/**
	 *
	 * lock the layout of a dashboard
	 *
	 */
	public static final String	ITEM_LOCK_LAYOUT						= "lockLayout";

	/**
	 *
	 * add or removes a autostart
	 *
	 */
	public static final String	ITEM_ADD_REMOVE_AUTOSTART				= "addRemoveAutostart";

	/**
	 *
	 * deletes a dashboard
	 *
	 */
	public static final String	ITEM_DELETE_DASHBOARD					= "deleteDashboard";

	/**
	 *
	 * duplicates a dashboard
	 *
	 */
	public static final String	ITEM_DUPLICATE_DASHBOARD				= "duplicateDashboard";

	/**
	 *
	 * open edit dialog for publishing a dashboard
	 *
	 */
	public static final String	ITEM_PUBLISH_DASHBOARD					= "publishDashboard";

	/**
	 *
	 * Autolayout
	 *
	 */
	public static final String	ITEM_AUTOLAYOUT							= "autolayout";

	/**
	 *
	 * Save a dabshboard
	 *
	 */
	public static final String	ITEM_SAVE_DASHBOARD						= "saveDashboard";


	/**
	 *
	 * Refresh Dashboard
	 *
	 */
	public static final String	ITEM_REFRESH_DASHBOARD						= "refreshDashboard";

}
