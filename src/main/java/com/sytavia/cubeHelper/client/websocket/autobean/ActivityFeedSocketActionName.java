package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Define the action name for the feed socket bean
 * 
 */
public class ActivityFeedSocketActionName {

	private ActivityFeedSocketActionName() {

	}

	/**
	 * Action names sent to the server. The string values form the wire protocol and must match the
	 * server.
	 */
	public static final String ACTION_ADD_AS_OBSERVER = "activateRefreshPolling";
	public static final String ACTION_STOP_NOTIFICATION = "deactivateRefreshPolling";
	public static final String ACTION_ACTIVITY_CHANGES_AVAILABLE = "actionNewAuditRecordsAvailable";
}
