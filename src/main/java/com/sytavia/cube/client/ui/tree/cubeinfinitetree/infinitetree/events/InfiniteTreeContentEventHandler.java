package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Wraps a handler that takes no arguments for content events. The JavaScript function ignores
 * anything the tree passes to it and never returns a value.
 */
public abstract class InfiniteTreeContentEventHandler {

	/**
	 * <p>
	 * Wraps an InfiTreeContentEventHandler in a JavaScriptObject so it can be
	 * used as an parameter in a JSNI method.
	 * </p>
	 * 
	 * @return The JavaScriptObject to represent the InfiTreeContentEventHandler
	 */
	public final native JavaScriptObject create()/*-{
		var currentInstance = this;
		return function() {
			currentInstance.@com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEventHandler::wrapperAbstractCreateForJSNI()();
		}
	}-*/;

	/**
	 * This is the target of the JSNI reference in create. Its name and empty parameter list must
	 * stay in step with that reference string.
	 */
	protected void wrapperAbstractCreateForJSNI() {
		handleEvent();
	}

	protected abstract void handleEvent();
}
