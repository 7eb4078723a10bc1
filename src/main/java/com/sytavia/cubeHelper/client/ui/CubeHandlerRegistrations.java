/*
 * Collects handler registrations in a set so they can all be removed at once; add returns this for
 * chaining, and a registration added twice is kept only once.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.web.bindery.event.shared.HandlerRegistration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Handles the management of event handler registrations.
 *
 */
public class CubeHandlerRegistrations {

	private Set<HandlerRegistration> eventHandlers = new HashSet<HandlerRegistration>();

	public CubeHandlerRegistrations add(HandlerRegistration... registrations) {
		for (HandlerRegistration handlerRegistration : registrations) {
			eventHandlers.add(handlerRegistration);
		}
		return this;
	}

	public void removeRegistrations() {
		Iterator<HandlerRegistration> iterator = eventHandlers.iterator();
		while (iterator.hasNext()) {
			HandlerRegistration handlerRegistration = iterator.next();
			// Each entry leaves the set through the iterator before its handler is removed, so the
			// set ends empty and this instance can take new registrations.
			iterator.remove();
			handlerRegistration.removeHandler();
		}
	}

	public void removeRegistration(HandlerRegistration registration) {
		registration.removeHandler();
		eventHandlers.remove(registration);
	}
}
