/*
 * Signals that the definition list changed and carries no payload, so handlers learn only that a
 * change happened; they are called through onDefinitionListChanged.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.GwtEvent;

public class DefinitionListChanged extends GwtEvent<DefinitionListChangedHandler>
{

	public static final Type<DefinitionListChangedHandler> TYPE = new Type<DefinitionListChangedHandler>();

	@Override
	public Type<DefinitionListChangedHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(DefinitionListChangedHandler handler)
	{
		handler.onDefinitionListChanged(this);
	}

}
