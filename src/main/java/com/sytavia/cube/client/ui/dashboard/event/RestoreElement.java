/*
 * Requests that an element definition be put back into a dashboard tab's element list at its
 * former index, carrying the identifier the element had before.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

import java.util.Objects;

public class RestoreElement extends GwtEvent<RestoreElementHandler>
{

	public static final Type<RestoreElementHandler> TYPE = new Type<RestoreElementHandler>();
	private ElementDefinition elementDefinition;
	/**
	 * Index into an element list that is not held here; the event stores the value as given and
	 * does not check its range.
	 */
	private int oldPositionInElementList;
	private String dashboardTabId;
	private String oldElementId;

	public RestoreElement(int oldPositionInElementList, String dashboardTabId, ElementDefinition elementDefinition, String oldElementId)
	{
		this.oldPositionInElementList = oldPositionInElementList;
		this.dashboardTabId = dashboardTabId;
		this.elementDefinition = elementDefinition;
		this.oldElementId = oldElementId;
	}

	@Override
	public Type<RestoreElementHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(RestoreElementHandler handler)
	{
		handler.onRestoreElement(this);
	}

	public ElementDefinition getElementDefinition()
	{
		return elementDefinition;
	}

	public int getOldPositionInElementList()
	{
		return oldPositionInElementList;
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	public String getOldElementId()
	{
		return oldElementId;
	}

	@Override
	public int hashCode()
	{
		// The old list position is left out of both the hash and equals, so two restores of the
		// same element to different positions compare equal.
		return Objects.hash(dashboardTabId, elementDefinition, oldElementId);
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
		RestoreElement other = (RestoreElement) obj;
		return Objects.equals(dashboardTabId, other.dashboardTabId) && Objects.equals(elementDefinition, other.elementDefinition) && Objects.equals(oldElementId, other.oldElementId);
	}


}
