/*
 * Asks for the new-element dialog to open for a dashboard tab at a given popup position.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.touch.client.Point;

import java.util.Objects;

public class OpenNewElementDialog extends GwtEvent<OpenNewElementDialogHandler>
{

	public static final Type<OpenNewElementDialogHandler> TYPE = new Type<OpenNewElementDialogHandler>();
	private String dashboardTabId;
	private Point popupPosition;

	public OpenNewElementDialog(String dashboardTabId, Point popupPosition)
	{
		this.dashboardTabId = dashboardTabId;
		this.popupPosition = popupPosition;
	}

	@Override
	public Type<OpenNewElementDialogHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(OpenNewElementDialogHandler handler)
	{
		handler.onOpenNewElementDialog(this);
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	public Point getPopupPosition()
	{
		return popupPosition;
	}

	@Override
	public int hashCode()
	{
		// Hashes only the tab identifier while equals also compares the position. Equal events
		// still hash alike, and events for the same tab at different positions simply share a
		// hash.
		return Objects.hash(dashboardTabId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OpenNewElementDialog other = (OpenNewElementDialog) obj;
		// Positions are compared with Point.equals, and a null position equals only another null
		// position.
		return Objects.equals(dashboardTabId, other.dashboardTabId) && Objects.equals(popupPosition, other.popupPosition);
	}

}
