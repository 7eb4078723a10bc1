/*
 * Callback that the event bus invokes for each fired DefinitionListChanged.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface DefinitionListChangedHandler extends EventHandler
{

	public void onDefinitionListChanged(DefinitionListChanged event);

}
