/*
 * Callback that the event bus invokes for each fired PublishDashboard event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface PublishDashboardHandler extends EventHandler
{

	public void onPublishDashboard(PublishDashboard event);

}
