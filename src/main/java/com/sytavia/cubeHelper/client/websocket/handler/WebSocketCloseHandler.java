package com.sytavia.cubeHelper.client.websocket.handler;

import com.sytavia.cubeHelper.client.websocket.WebSocket;

/**
 * Callback invoked once the socket reports it has closed.
 */
public interface WebSocketCloseHandler {

	/**
	 * Will be fired when the websocket is closed
	 * 
	 * @param websocket
	 *            the websocket
	 */
	public void onClose(WebSocket websocket);

}
