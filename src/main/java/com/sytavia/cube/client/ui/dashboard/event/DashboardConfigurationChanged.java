/*
 * Carries a dashboard configuration, together with the identifier of the tab it belongs to, across
 * the dashboard event bus. Handlers register under the shared TYPE key, and the bus calls dispatch
 * once per registered handler, which passes this event to onConfigurationChanged.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;

import java.util.Objects;

public class DashboardConfigurationChanged extends GwtEvent<DashboardConfigurationChangedHandler>
{

	/**
	 * A single static key serves all instances, so every handler registered under it receives
	 * every event of this class whatever the tab; any filtering by tab is left to the handler.
	 */
	public static final Type<DashboardConfigurationChangedHandler> TYPE = new Type<DashboardConfigurationChangedHandler>();
	private DashboardConfiguration configuration;
	private String dashboardTabId;

	public DashboardConfigurationChanged(DashboardConfiguration configuration, String dashboardTabId)
	{
		this.configuration = configuration;
		this.dashboardTabId = dashboardTabId;
	}

	@Override
	public Type<DashboardConfigurationChangedHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(DashboardConfigurationChangedHandler handler)
	{
		handler.onConfigurationChanged(this);
	}

	public DashboardConfiguration getConfiguration()
	{
		return configuration;
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(configuration, dashboardTabId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class match means two events are equal only when both fields match, with null
		// equal only to null; these are the same fields that hashCode combines.
		if (getClass() != obj.getClass())
			return false;
		DashboardConfigurationChanged other = (DashboardConfigurationChanged) obj;
		return Objects.equals(configuration, other.configuration) && Objects.equals(dashboardTabId, other.dashboardTabId);
	}

}
