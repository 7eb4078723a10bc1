/*
 * Receives every ElementConfigurationChanged whatever its type parameter; the wildcard lets one
 * handler accept events typed for any ElementDefinition subclass.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

/**
 * Handles {@link ElementConfigurationChanged} events.
 */
public interface ElementConfigurationChangedHandler extends EventHandler
{

	public void onElementConfigurationChanged(ElementConfigurationChanged<? extends ElementDefinition> event);

}
