/*
 * Requests that the element with a given identifier on a dashboard tab be replaced by one built
 * from a new definition. Its equals and hashCode are written out field by field, and each treats a
 * null field as a value of its own.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

public class ReplaceElement extends GwtEvent<ReplaceElementHandler>
{

	public static final Type<ReplaceElementHandler> TYPE = new Type<ReplaceElementHandler>();
	private ElementDefinition elementDefinition;
	private String dashboardTabId;
	private String elementId;

	public ReplaceElement(String dashboardTabId, ElementDefinition elementDefinition, String elementId)
	{
		this.dashboardTabId = dashboardTabId;
		this.elementDefinition = elementDefinition;
		this.elementId = elementId;

	}

	@Override
	public Type<ReplaceElementHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(ReplaceElementHandler handler)
	{
		handler.onReplaceElement(this);
	}

	public ElementDefinition getElementDefinition()
	{
		return this.elementDefinition;
	}

	public String getDashboardTabId()
	{
		return this.dashboardTabId;
	}

	public String getElementId()
	{
		return this.elementId;
	}

	@Override
	public int hashCode()
	{
		// Uses the usual 31-multiplier hash over the tab identifier, the definition and the
		// element identifier in that order, with null counting as 0 and int overflow wrapping.
		// With all three fields null the result is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dashboardTabId == null) ? 0 : dashboardTabId.hashCode());
		result = prime * result + ((elementDefinition == null) ? 0 : elementDefinition.hashCode());
		result = prime * result + ((elementId == null) ? 0 : elementId.hashCode());
		return result;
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
		ReplaceElement other = (ReplaceElement) obj;
		// Fields are compared in the same order they are hashed; a null field matches only a null
		// field, and the first mismatch returns false.
		if (dashboardTabId == null)
		{
			if (other.dashboardTabId != null)
				return false;
		}
		else if (!dashboardTabId.equals(other.dashboardTabId))
			return false;
		if (elementDefinition == null)
		{
			if (other.elementDefinition != null)
				return false;
		}
		else if (!elementDefinition.equals(other.elementDefinition))
			return false;
		if (elementId == null)
		{
			if (other.elementId != null)
				return false;
		}
		else if (!elementId.equals(other.elementId))
			return false;
		return true;
	}

}
