package com.sytavia.cubeHelper.client.websocket.handler;

import com.sytavia.cubeHelper.client.websocket.WebSocket;

/**
 * Callback invoked when the socket reports an error; no error detail is passed.
 */
public interface WebSocketErrorHandler {

	/**
	 * Will be fired when an error occurs
	 * 
	 * @param websocket
	 *            the websocket
	 */
	public void onError(WebSocket websocket);

}
