/*
 * Holds an element's state change from old to new, with its definition and a refresh flag. It does
 * not extend GwtEvent, so DashboardEventBus.fireEvent cannot take it, and without an equals
 * override it compares by identity.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;

public class StateChanged<T extends ElementDefinition>
{
	private ElementState oldState;
	private ElementState newState;
	private T elementDefinition;
	private boolean refresh;

	public StateChanged(ElementState oldState, ElementState newState, T elementDefinition, boolean refresh)
	{
		this.oldState = oldState;
		this.newState = newState;
		this.elementDefinition = elementDefinition;
		this.refresh = refresh;
	}

	public ElementState getOldState()
	{
		return oldState;
	}

	public ElementState getNewState()
	{
		return newState;
	}

	public T getElementDefinition()
	{
		return elementDefinition;
	}

	public boolean isRefresh()
	{
		return refresh;
	}

}
