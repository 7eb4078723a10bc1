package com.sytavia.cubeHelper.client.websocket;

import com.google.gwt.user.client.Event;

/**
 * Define the methods that a web socket listener has to implement if it wants to handle events sent by
 * the web socket.
 */
public interface WebSocketListener {
	/**
	 * Called when the socket has been opened.
	 * @param event the event
	 */
	public void onOpen(Event event);
	/**
	 * Called when the socket connection is closed.
	 * @param event the event
	 */
	public void onClose(Event event);
	/**
	 * Called when a message from the server arrives. The string value of the received
	 * data is in msg.
	 * @param msg recieved data as string
	 */
	public void onMessage(String msg);

}
