package com.sytavia.cubeHelper.client.websocket.handler;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Overlay type over the browser message event; instances come only from native code.
 */
public class WebSocketMessageEvent extends JavaScriptObject {

	protected WebSocketMessageEvent() {
		// JavaScriptObject constructor
	}

	/**
	 * Get the data of the message event
	 * 
	 * @return message data
	 */
	public final native String getData() /*-{
		return this.data;
	}-*/;

}
