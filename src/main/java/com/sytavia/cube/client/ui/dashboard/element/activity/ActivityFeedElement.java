/*
 * Activity feed dashboard element that shows an audit-trail search tab inside the wrapped tab
 * container. The public constructor builds the ActivityFeedTab and its tab widget. The first
 * updateActivityGrid call creates the grid and adds it to the container; later calls only refresh
 * it. When the element enters the small available state, its small view shows the grid's total hit
 * count.
 */
package com.sytavia.cube.client.ui.dashboard.element.activity;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dashboard.definition.ActivityFeedElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ActivityFeedElement extends TabWrapperElement<ActivityFeedElementDefinition>
		implements ActivityFeedElementPresenter.View
{
	private Label smallViewHitcountLabel;
	private ActivityFeedTab activityFeedTab;

	/**
	 * Unlike the public constructor, this one does not create activityFeedTab.
	 */
	protected ActivityFeedElement(ElementType type)
	{
		super(type);
	}

	public ActivityFeedElement()
	{
		this(ElementType.AUDIT_TRAIL_ACTIVITY_FEED);
		initActivityFeedTab();
	}

	private void initActivityFeedTab()
	{
		this.activityFeedTab = new ActivityFeedTab();
		this.activityFeedTab.setTabWidget(new TabWidget(Intl.getIntl().TXT_CATEGORY_AUDITTRAIL(), activityFeedTab, 91,
				null));
		// The ribbon's show-results control is enabled from the start.
		activityFeedTab.getAuditTrailSearchRibbon().getShowResults().setEnabled(true);
	}

	@Override
	public void onStateChanged(ElementState previousState, ElementState currentState, ActivityFeedElementDefinition elementDefinition, boolean refresh)
	{
		super.onStateChanged(previousState, currentState, elementDefinition, refresh);
		if (currentState.getState() == ElementState.State.AVAILABLE_SMALL)
		{
			updateSmallViewText();
		}
	}

	@Override
	protected Element createSmallViewElement()
	{
		// The label is kept in a field so updateSmallViewText can fill it later; it starts out
		// empty.
		smallViewHitcountLabel = new Label();
		return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
	}

	private void updateSmallViewText()
	{
		// The count is written only once both a tab and grid state exist; otherwise the label
		// keeps its previous text.
		if (hasTab() && activityFeedTab.hasGridState())
		{
			smallViewHitcountLabel.setText(Long.toString(activityFeedTab.getTotal()));
		}
	}

	@Override
	public void updateActivityGrid()
	{
		// On the first call there is no tab yet, so the grid is built and added. Once that tab is
		// selected in the container, later calls only refresh the grid.
		if (hasTab())
		{
			activityFeedTab.refreshGridOnly();
		}
		else
		{
			activityFeedTab.createGridAddToContainer(getTabContainer());
		}
	}

	@Override
	public String getTabSessionName()
	{
		return activityFeedTab.getTabSessionName();
	}

}
