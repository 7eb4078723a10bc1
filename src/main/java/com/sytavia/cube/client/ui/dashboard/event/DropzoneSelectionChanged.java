/*
 * Pairs the browser event that triggered a drop-zone selection change with the drag item
 * information, and hands both to handlers through onSelectionChanged.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.dragndrop.DragItemInfo;

import java.util.Objects;

public class DropzoneSelectionChanged extends GwtEvent<DropzoneSelectionChangedHandler>
{

	public static final Type<DropzoneSelectionChangedHandler> TYPE = new Type<DropzoneSelectionChangedHandler>();
	/**
	 * This is a native browser event from the GWT user client package, not the event-bus Event
	 * type that DashboardEventBus.fireEvent accepts.
	 */
	private Event event;
	private DragItemInfo info;

	public DropzoneSelectionChanged(Event event, DragItemInfo info)
	{
		this.event = event;
		this.info = info;
	}

	public Event getEvent()
	{
		return event;
	}

	public DragItemInfo getInfo()
	{
		return info;
	}

	@Override
	public Type<DropzoneSelectionChangedHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(DropzoneSelectionChangedHandler handler)
	{
		handler.onSelectionChanged(this);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(event, info);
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
		DropzoneSelectionChanged other = (DropzoneSelectionChanged) obj;
		// Equality and the hash both defer to the equals and hashCode of the browser event and the
		// drag info, so two instances match only when those objects do.
		return Objects.equals(event, other.event) && Objects.equals(info, other.info);
	}

}
