package com.sytavia.cubeHelper.client.websocket.handler;

import com.sytavia.cubeHelper.client.websocket.WebSocket;

/**
 * Callback run on every open, including re-opens, so it may run repeatedly.
 */
public interface WebSocketOpenHandler {

	/**
	 * Will be fired when the websocket is opened or re-opened
	 * 
	 * @param websocket
	 *            the websocket
	 */
	public void onOpen(WebSocket websocket);

}
