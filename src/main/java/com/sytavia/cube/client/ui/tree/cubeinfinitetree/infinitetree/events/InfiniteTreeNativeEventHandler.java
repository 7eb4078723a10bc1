package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.NativeEvent;

/**
 * Wraps a handler for native DOM events. The JavaScript function passes the tree's first argument
 * through as a NativeEvent.
 */
public abstract class InfiniteTreeNativeEventHandler {

	/**
	 * <p>
	 * Wraps an InfiniteTreeNativeEventHandler in a JavaScriptObject so it can
	 * be used as an parameter in a JSNI method.
	 * </p>
	 * 
	 * @return The JavaScriptObject to represent the
	 *         InfiniteTreeNativeEventHandler
	 */
	public final native JavaScriptObject create()/*-{
		var currentInstance = this;
		return function(event) {
			currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNativeEventHandler::wrapperAbstractCreateForJSNI(Lcom/google/gwt/dom/client/NativeEvent;)(event);
		}
	}-*/;

	/**
	 * The JSNI function in create calls this method by its NativeEvent signature. Keep the name
	 * and the parameter type in step with that reference.
	 */
	protected void wrapperAbstractCreateForJSNI(NativeEvent event) {
		handleEvent(event);
	}

	/**
	 * The native DOM Event parameter is always present when calling this method
	 * in InfiniteTrees's JavaScript code.
	 * 
	 * @param event
	 *            The native DOM event
	 */
	protected abstract void handleEvent(NativeEvent event);

}
