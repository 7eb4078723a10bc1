/*
 * Holds four string constants used as websocket action names. The private constructor stops the
 * class from being instantiated, so the constants are only reached statically.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public class WorkbasketWebSocketActionName {

	public static final String ACTION_REFRESH_NEW = "refreshNew";
	public static final String ACTION_REFRESH_WHOLE_LIST = "refreshWholeList";
	public static final String ACTION_ACTIVATE_REFRESH_POLLING = "activateRefreshPolling";
	public static final String ACTION_DEACTIVATE_REFRESH_POLLING = "deactivateRefreshPolling";

	private WorkbasketWebSocketActionName() {
		// only static usages
	}

}
