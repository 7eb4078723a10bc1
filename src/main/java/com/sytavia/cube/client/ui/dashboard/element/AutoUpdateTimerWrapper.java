/*
 * Drives the periodic refresh of one dashboard element: initAutoUpdateInterval reads the element
 * definition and either starts a repeating timer that calls the presenter's refresh handler or
 * cancels any existing timer.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.user.client.Timer;

public class AutoUpdateTimerWrapper
{
	private Timer autoUpdateIntervalTimer = null;
	private DashboardElementPresenter elementPresenter;

	public AutoUpdateTimerWrapper(DashboardElementPresenter elementPresenter)
	{
		this.elementPresenter = elementPresenter;
	}

	public void initAutoUpdateInterval()
	{
		// Auto-refresh must be on and the interval positive; an interval of zero or less cancels
		// the timer.
		if (elementPresenter.getElementDefinition().isAutoRefresh() && elementPresenter.getElementDefinition().getAutoRefreshInterval() > 0)
			createAutoUpdateTimer();
		else
			deleteAutoUpdateTimer();
	}

	public void deleteAutoUpdateTimer()
	{
		if (autoUpdateIntervalTimer != null)
		{
			autoUpdateIntervalTimer.cancel();
			autoUpdateIntervalTimer = null;
		}
	}

	private void createAutoUpdateTimer()
	{
		if (autoUpdateIntervalTimer == null)
		{
			autoUpdateIntervalTimer = new Timer()
			{
				@Override
				public void run()
				{
					elementPresenter.onRefreshButton();
				}
			};
		}
		// The interval is in seconds, so 30 becomes 30000 ms; an existing timer is reused.
		autoUpdateIntervalTimer.scheduleRepeating(elementPresenter.getElementDefinition().getAutoRefreshInterval() * 1000);
	}
}
