/*
 * Variant of NewElement for elements added by a drop. It shares NewElement's TYPE and handler, so
 * it differs only in its class and in the event type it reports.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

public class NewDroppedElement extends NewElement
{

	public NewDroppedElement(String dashboardTabId, ElementDefinition definition)
	{
		super(dashboardTabId, definition);
	}

	public NewDroppedElement(String dashboardTabId, ElementDefinition definition, Point position)
	{
		super(dashboardTabId, definition, position);
	}

	/**
	 * Lets a NewElementHandler tell a dropped element from a plain new one without an instanceof
	 * check.
	 */
	@Override
	public NewElementEventType getElementEventType()
	{
		return NewElementEventType.NEW_DROPPED_ELEMENT_EVENT;
	}

}
