/*
 * Announces that one element's definition changed, tagged with the dashboard tab and a presenter
 * identifier. The type parameter only types getElementDefinition, because TYPE and the handler are
 * not generic, so one registration receives changes for every definition type. The class has no
 * equals or hashCode override, so instances compare by identity.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;

/**
 * Fired when the configuration of an element has changed.
 *
 * @param <T> the type of the element definition
 */
public class ElementConfigurationChanged<T extends ElementDefinition> extends GwtEvent<ElementConfigurationChangedHandler>
{

	public static final Type<ElementConfigurationChangedHandler> TYPE = new Type<ElementConfigurationChangedHandler>();
	private T elementDefinition;
	private String dashboardTabId;
	private String presenterId;

	/**
	 * The parameter order differs from the field order: tab identifier first, then definition,
	 * then presenter identifier.
	 */
	public ElementConfigurationChanged(String dashTabId, T elementDefinition, String presenterId)
	{
		this.dashboardTabId = dashTabId;
		this.elementDefinition = elementDefinition;
		this.presenterId = presenterId;
	}

	@Override
	public Type<ElementConfigurationChangedHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(ElementConfigurationChangedHandler handler)
	{
		handler.onElementConfigurationChanged(this);
	}

	public T getElementDefinition()
	{
		return elementDefinition;
	}

	public String getDashboardTabId()
	{
		return dashboardTabId;
	}

	public String getPresenterId()
	{
		return presenterId;
	}

}
