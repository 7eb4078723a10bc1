/*
 * Requests publishing the dashboard shown in a tab under a new name in a namespace, together with
 * whether the private dashboard should be kept. With no equals or hashCode override, two instances
 * are equal only when they are the same object.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;

public class PublishDashboard extends GwtEvent<PublishDashboardHandler>
{

	public static final Type<PublishDashboardHandler> TYPE = new Type<PublishDashboardHandler>();
	private String newDashboardName;
	private String namespaceId;
	private boolean keepPrivateDashboard;
	private String dashboardTabId;

	/**
	 * The argument order is tab identifier, new name, namespace identifier, then keep flag; the
	 * middle two are both strings, so the compiler cannot catch them being swapped.
	 */
	public PublishDashboard(String dashboardTabId, String newDashboardName, String namespaceId, boolean keepPrivateDashboard)
	{
		this.dashboardTabId = dashboardTabId;
		this.newDashboardName = newDashboardName;
		this.namespaceId = namespaceId;
		this.keepPrivateDashboard = keepPrivateDashboard;
	}

	public String getNewDashboardName()
	{
		return newDashboardName;
	}

	public String getNamespaceId()
	{
		return namespaceId;
	}

	public boolean isKeepPrivateDashboard()
	{
		return keepPrivateDashboard;
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	@Override
	public Type<PublishDashboardHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(PublishDashboardHandler handler)
	{
		handler.onPublishDashboard(this);
	}

}
