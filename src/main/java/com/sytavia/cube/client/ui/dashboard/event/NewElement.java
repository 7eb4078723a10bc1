/*
 * Requests that a new element built from a definition be added to a dashboard tab, optionally at a
 * target position. Both this class and its dropped subclass reach the same NewElementHandler,
 * which can tell them apart through getElementEventType.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

import java.util.Objects;

public class NewElement extends GwtEvent<NewElementHandler>
{

	public static final Type<NewElementHandler> TYPE = new Type<NewElementHandler>();
	private ElementDefinition elementDefinition;
	private String dashboardTabId;
	private Point targetPosition;

	/**
	 * This constructor leaves targetPosition null, so getTargetPosition returns null for events
	 * created without a position.
	 */
	public NewElement(String dashboardTabId, ElementDefinition elementDefinition)
	{
		this.dashboardTabId = dashboardTabId;
		this.elementDefinition = elementDefinition;
	}

	public NewElement(String dashboardTabId, ElementDefinition elementDefinition, Point targetPosition)
	{
		this(dashboardTabId, elementDefinition);
		this.targetPosition = targetPosition;
	}

	@Override
	public Type<NewElementHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(NewElementHandler handler)
	{
		handler.onNewElement(this);
	}

	public ElementDefinition getElementDefinition()
	{
		return elementDefinition;
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	public Point getTargetPosition()
	{
		return targetPosition;
	}

	public NewElementEventType getElementEventType()
	{
		return NewElementEventType.NEW_ELEMENT_EVENT;
	}

	@Override
	public int hashCode()
	{
		// Calls the overridable getElementEventType, so the subclass's type feeds the hash: two
		// events with identical fields but different event types hash differently.
		return Objects.hash(elementDefinition, dashboardTabId, targetPosition, getElementEventType());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means a NewElement never equals a NewDroppedElement even when
		// every field matches; the event-type comparison below repeats that distinction.
		if (getClass() != obj.getClass())
			return false;
		NewElement other = (NewElement) obj;
		return Objects.equals(elementDefinition, other.elementDefinition) && Objects.equals(dashboardTabId, other.dashboardTabId) && Objects.equals(targetPosition, other.targetPosition) && Objects.equals(getElementEventType(), other.getElementEventType());
	}

}
