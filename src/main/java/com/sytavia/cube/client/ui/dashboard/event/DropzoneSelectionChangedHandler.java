/*
 * Callback that the event bus invokes for each fired DropzoneSelectionChanged event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface DropzoneSelectionChangedHandler extends EventHandler
{

	public void onSelectionChanged(DropzoneSelectionChanged event);

}
