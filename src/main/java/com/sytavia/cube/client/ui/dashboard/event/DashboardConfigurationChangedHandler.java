/*
 * Callback that the event bus invokes for each fired DashboardConfigurationChanged event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface DashboardConfigurationChangedHandler extends EventHandler
{

	public void onConfigurationChanged(DashboardConfigurationChanged event);

}
