package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Define the action name for the global socket bean
 * 
 */
public class GlobalWebSocketActionName {

	private GlobalWebSocketActionName() {

	}

	/**
	 * Action names for the global socket bean. The values must match the server.
	 */
	public static final String ACTION_BASIC_ACTION_AVAILABLE = "basicActionAvailable";
	public static final String ACTION_UPDATE_TAB_TITLE = "updateTabTitle";
	public static final String ACTION_HIDE_PLEASE_WAIT_BY_CONTEXT = "hidePleaseWaitByContext";
}
