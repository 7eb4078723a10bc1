/*
 * Dashboard element view that wraps a tab container; whether that container has a selected tab
 * decides how resizing and closing behave. The presenter must call setTabContainer before hasTab,
 * onResized or onClose, because all three read the container.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.TabContainer;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cubeHelper.client.ResizeController;

public abstract class TabWrapperElement<T extends ElementDefinition> extends DashboardElement<T>
                                                                     implements TabWrapperElementPresenter.View<T>
{
	private static final String CSS_DASHBOARD_TAB_FOCUSED_FOR_CLOSING = "tab-current-focused";  
	private TabContainer tabContainer;
	protected String objectId;

	public TabWrapperElement(ElementType elementType)
	{
		super(elementType);
	}

	@Override
	public void setTabContainer(TabContainer tabContainer)
	{
		this.tabContainer = tabContainer;
		
		// The container is shown as the element's normal view, so the hosted tab appears inside
		// the element.
		setNormalView(tabContainer);
	}

	@Override
	public TabContainer getTabContainer()
	{
		return tabContainer;
	}

	@Override
	public boolean hasTab()
	{
		return tabContainer.getSelectedCubeTab() != null;
	}

	@Override
	public void onResized(ElementState currentState, T elementDefinition, boolean minimized)
	{
		super.onResized(currentState, elementDefinition, minimized);
		
		if (hasTab())
		{
			// Resize listeners fire only while a tab is selected, so an empty container is not
			// told of the new size.
			ResizeController.executeAllListeners(this, 2);
		}
	}

	@Override
	public void onClose(ExecuteHandler closeHandler)
	{
		// With a selected tab, closing goes through that tab's widget, which is handed
		// closeHandler. Without a tab, the handler runs at once, so closing never waits on a tab
		// that isn't there.
		if (hasTab())
		{
			tabContainer.getSelectedCubeTab().getTabWidget().close(closeHandler);
		}
		else
		{
			closeHandler.execute();
		}
	}

	@Override
	public void focusForClosing()
	{
		// The CSS class marks which element a pending close refers to, and scrolling brings that
		// element into view. unfocusForClosing removes the same class.
		addStyleName(CSS_DASHBOARD_TAB_FOCUSED_FOR_CLOSING);
		CubeDOM.scrollIntoVerticalView(getElement());
	}

	@Override
	public void unfocusForClosing()
	{
		removeStyleName(CSS_DASHBOARD_TAB_FOCUSED_FOR_CLOSING);
	}

	@Override
	public void setObjectId(String objectId)
	{
		this.objectId = objectId;
	}
}
