/*
 * Callback that the event bus invokes for each fired RestoreElement event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface RestoreElementHandler extends EventHandler
{

	public void onRestoreElement(RestoreElement event);

}
