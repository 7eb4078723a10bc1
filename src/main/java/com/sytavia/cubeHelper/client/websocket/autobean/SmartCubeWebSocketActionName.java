package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Define the action name for the smart cube socket bean
 * 
 */
public class SmartCubeWebSocketActionName {

	private SmartCubeWebSocketActionName() {

	}

	public static final String ACTION_UPDATE_MASK = "updateMask";
}
