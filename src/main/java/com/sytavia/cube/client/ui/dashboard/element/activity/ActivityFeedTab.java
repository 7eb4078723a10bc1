/*
 * Audit-trail search tab used as the body of the activity feed element. It supplies fixed search
 * parameters for its grid, builds that grid at a fixed size and adds itself to a given container.
 * It also reports the grid's total hit count and stores its preferences through the dashboard
 * service.
 */
package com.sytavia.cube.client.ui.dashboard.element.activity;

import com.sytavia.cube.client.TabContainer;
import com.sytavia.cube.client.audittrail.ActivityFeedClientController;
import com.sytavia.cube.client.audittrail.AuditTrailSearchTab;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.HashMap;
import java.util.Map;

public class ActivityFeedTab extends AuditTrailSearchTab
{
	@Override
	protected Map<String, String> getAuditTrailParams()
	{
		// Each call returns a new map that turns search mode on and uses the grid layout id
		// "search".
		Map<String, String> params = new HashMap<>();
		params.put("search", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		params.put("gridLayoutId", "search"); //$NON-NLS-1$ //$NON-NLS-2$
		return params;
	}

	@Override
	public void onShow()
	{
		// The first show only records that it happened. Each later show resets the activity feed
		// numbers for this tab's session, but only if the controller has been instantiated.
		if (hasAlreadyBeenShown)
		{
			if (ActivityFeedClientController.isInstantiated())
			{
				ActivityFeedClientController.getInstance().resetNumbers(tabSessionName);
			}
		}
		else
		{
			hasAlreadyBeenShown = true;
		}

	}

	public void createGridAddToContainer(TabContainer tabContainer)
	{
		int width = 600;
		int height = 500;
		// The grid is created at a fixed 600 by 500 size, with frame border 0.
		setWidget(initializeSmartGrid(getAuditTrailParams(), 0, width, height));
		// The tab widget comes from setTabWidget, which ActivityFeedElement calls in its public
		// constructor before any grid is created.
		tabContainer.add(this, getTabWidget());
	}

	public int getTotal()
	{
		// Returns 0 instead of reading through a missing table or grid state.
		if (hasGridState())
		{
			return getTable().getCubeSmartGridState().getTotal();
		}
		else
		{
			return 0;
		}
	}

	public boolean hasGridState()
	{
		return getTable() != null && getTable().getCubeSmartGridState() != null;
	}

	@Override
	public void cacheAuditTrailTabSettings(String subSessionName, CubeHandler cubeHandler)
	{
		DashboardServiceAsync dashboardService = DashboardService.Instance.getInstance();
		// The handler runs inside the callback, so the caller continues only after the preferences
		// update returns; executeHandlerWithNullCheck allows a null handler.
		dashboardService.updateAuditTrailPreferences(getSubSession(), subSessionName, createAuditTrailPreferences(), CallbackFactory.instance().create(v ->
		{
			CubeHandler.executeHandlerWithNullCheck(cubeHandler);
		}, false, this));
	}

	@Override
	protected void updateSettingsViewFromToolbar()
	{
		// Settings changed in the toolbar are pushed from the search ribbon into this tab.
		getAuditTrailSearchRibbon().updateSettingsInAuditTrailSearchTab();
	}
}
