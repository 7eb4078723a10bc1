/*
 * Callback that the event bus invokes for each fired OpenNewElementDialog event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface OpenNewElementDialogHandler extends EventHandler
{

	public void onOpenNewElementDialog(OpenNewElementDialog event);

}
