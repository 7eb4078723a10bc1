/*
 * Creates the server-side AutoBean factory for websocket messages with AutoBeanFactorySource on
 * first use. It keeps the factory in a static field, and later calls return that field.
 */
package com.sytavia.cubeHelper.server;

import com.google.web.bindery.autobean.vm.AutoBeanFactorySource;
import com.sytavia.cubeHelper.client.websocket.autobean.IWebSocketMessageFactory;

public class WebSocketServerFactoryImpl {

	static IWebSocketMessageFactory factory = null;

	private WebSocketServerFactoryImpl() {
		// static only
	}

	public static IWebSocketMessageFactory getServerFactory() {
		if (factory == null) {
			factory = AutoBeanFactorySource.create(IWebSocketMessageFactory.class);
		}
		return factory;
	}

}
