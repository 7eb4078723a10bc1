package com.sytavia.cubeHelper.client.websocket.handler;

import com.sytavia.cubeHelper.client.websocket.WebSocket;

/**
 * Callback for each incoming message; the payload is read through getData.
 */
public interface WebSocketMessageHandler {

	/**
	 * Will be fired when a message appears
	 * 
	 * @param websocket
	 *            the websocket
	 * @param message
	 *            the socket message
	 */
	public void onMessage(WebSocket websocket, WebSocketMessageEvent message);

}
