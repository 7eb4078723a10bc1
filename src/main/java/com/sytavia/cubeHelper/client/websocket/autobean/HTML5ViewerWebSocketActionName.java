/*
 * Action strings that the client puts into viewer socket beans; the private constructor keeps the
 * class a pure constant holder.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Define the action name for the viewer socket bean
 * 
 */
public class HTML5ViewerWebSocketActionName {

	private HTML5ViewerWebSocketActionName() {

	}

	public static final String FIRST_TAB = "firstTab";
	public static final String NEW_TAB = "newTab";
	public static final String SAVE_OVERLAY_OBJECT = "saveOverlayObject";
	public static final String GET_USER_LIST = "getUserList";
	public static final String CALL_REFRESH_ON_VIEWERS = "callRefreshOnViewers";
	public static final String SEND_TEXTAREA_CONTENT = "sendTextareaContent";
}
