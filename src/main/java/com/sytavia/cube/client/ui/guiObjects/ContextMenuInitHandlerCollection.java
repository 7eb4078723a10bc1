package com.sytavia.cube.client.ui.guiObjects;

import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Contextmenu init handler collection.
 *
 */
public class ContextMenuInitHandlerCollection {
	
	CrossVector<ContextMenuInitHandler> contextMenuInitHandlers = new CrossVector<ContextMenuInitHandler>();
	
	/**
	 * @return true if any of the contextmenu inits returns true.
	 */
	public boolean fireinit() {
		boolean returnValue = false;
		// Every handler is called even after one returns true, so each still gets its chance to
		// adjust menu items.
		for (int i = 0; i < contextMenuInitHandlers.size(); i++) {
			if (contextMenuInitHandlers.get(i).init()) {
				returnValue = true;
			}
		}
		// False when the collection is empty.
		return returnValue;
	}
	
	/**
	 * Adds the given contextmenuinithandler to the handler collection
	 * @param contextMenuInitHandler
	 */
	public void add(ContextMenuInitHandler contextMenuInitHandler) {
		contextMenuInitHandlers.add(contextMenuInitHandler);
	}
	
	/**
	 * Removes the given contextmenuinithandler from the handler collection.
	 * @param contextMenuInitHandler
	 */
	public void remove(ContextMenuInitHandler contextMenuInitHandler) {
		contextMenuInitHandlers.remove(contextMenuInitHandler);
	}
}
