package com.sytavia.cubeHelper.client.websocket;

import com.google.gwt.user.client.Event;

/**
 * Define the methods that a web socket listener has to implement if it wants to handle events sent by
 * the web socket.
 */
public interface WebSocketListenerErr extends WebSocketListener {
	/**
	 * Called when an error occurs with the socket connection.
	 * @param event the event
	 */
	public void onError(Event event);

}
