/*
 * Keeps one static event bus for the whole dashboard client and exposes it through static methods,
 * so any component can fire or listen without holding a reference. The SimpleEventBus comes from
 * GWT deferred binding and is wrapped in a ResettableEventBus, which tracks registrations made
 * through it so that removeHandlers can drop them all at once.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.GwtEvent;
import com.google.web.bindery.event.shared.Event;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.google.web.bindery.event.shared.ResettableEventBus;
import com.google.web.bindery.event.shared.SimpleEventBus;

public final class DashboardEventBus
{

	private static final ResettableEventBus EVENTBUS = new ResettableEventBus(GWT.<EventBus>create(SimpleEventBus.class));

	private DashboardEventBus()
	{

	}

	public static void fireEvent(Event<?> event)
	{
		EVENTBUS.fireEvent(event);
	}

	public static void removeHandlers()
	{
		EVENTBUS.removeHandlers();
	}

	public static <T> HandlerRegistration addHandler(GwtEvent.Type<T> type, final T handler)
	{
		return EVENTBUS.addHandler(type, handler);
	}

}
