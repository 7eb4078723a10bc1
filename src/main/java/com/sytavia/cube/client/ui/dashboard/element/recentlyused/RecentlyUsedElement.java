/*
 * Dashboard view that shows the most-recently-used list inside a full-height SimplePanel set as
 * its normal view. setRecentlyUsedList only stores the list. The list reaches the list panel in
 * onStateChanged, when the element becomes available or an available element is refreshed. The
 * scroll policy is applied at construction and again on each updateScrollPolicy call, both
 * forwarded to the list panel.
 */
package com.sytavia.cube.client.ui.dashboard.element.recentlyused;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.dashboard.definition.RecentlyUsedElementDefinition;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedListPanel;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * 
 * View implementation of {@link RecentlyUsedElementPresenter.View}.
 * 
 * 
 */
public class RecentlyUsedElement extends DashboardElement<RecentlyUsedElementDefinition> implements RecentlyUsedElementPresenter.View
{
	/**
	 * Host for the list panel and the element's normal view.
	 */
	private SimplePanel simplePanel = new SimplePanel();

	private RecentlyUsedListPanel recentlyUsedPanel;

	/**
	 * Last list received; it may be null until set, and it appears on screen only at the next
	 * qualifying state change.
	 */
	private RecentlyUsedList recentlyUsedList;

	public RecentlyUsedElement(Overflow scrollPolicy)
	{
		super(ElementType.MRU_LIST);

		// Giving the host 100% height lets the list panel's own 100% size fill the element
		// vertically.
		simplePanel.getElement().getStyle().setHeight(100, Style.Unit.PCT);

		setNormalView(simplePanel);

		recentlyUsedPanel = createRecentlyUsedPanel();
		recentlyUsedPanel.setScrollPolicy(scrollPolicy.getOverflow());
	}

	private RecentlyUsedListPanel createRecentlyUsedPanel()
	{
		RecentlyUsedListPanel recentlyUsedElementPanel = new RecentlyUsedListPanel(simplePanel.getElement());
		recentlyUsedElementPanel.setSize("100%", "100%");
		// A zero margin keeps the 100%-sized panel within the host's bounds.
		recentlyUsedElementPanel.getElement().getStyle().setMargin(0, Style.Unit.PX);
		simplePanel.add(recentlyUsedElementPanel);

		return recentlyUsedElementPanel;
	}

	@Override
	public void updateScrollPolicy(Overflow overflow)
	{
		super.updateScrollPolicy(overflow);
		recentlyUsedPanel.setScrollPolicy(overflow.getOverflow());
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState newState, RecentlyUsedElementDefinition definition,
	        boolean refreshFlag)
	{
		// The stored list is pushed only when the element turns available or an available element
		// refreshes. Other transitions leave the displayed list as is. For a new list to show,
		// setRecentlyUsedList must therefore run before this state change.
		if (oldState.getState().becomesAvailableNormal(newState.getState()) ||
		        newState.getState().isRefreshOfAvailable(refreshFlag))
		{
			recentlyUsedPanel.setRecentlyUsedList(recentlyUsedList);
		}

		super.onStateChanged(oldState, newState, definition, refreshFlag);
	}

	@Override
	public void setRecentlyUsedList(RecentlyUsedList recentlyUsedList)
	{
		this.recentlyUsedList = recentlyUsedList;
	}

}
