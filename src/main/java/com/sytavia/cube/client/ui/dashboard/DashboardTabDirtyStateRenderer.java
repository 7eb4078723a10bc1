/*
 * Updates a dashboard tab's title text to show whether the tab has unsaved changes. get returns
 * either this renderer or a no-op consumer, so the calling code is the same either way.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ui.dashboard.util.DashboardNameHelper;

import java.util.function.Consumer;

public class DashboardTabDirtyStateRenderer implements Consumer<DashboardTab> {

	public static final Consumer<DashboardTab> NULL_DIRTY_STATE_RENDERER = dashboardTab -> {
	};

	public static Consumer<DashboardTab> get(final boolean renderDirtyState) {
		return renderDirtyState ? new DashboardTabDirtyStateRenderer() : NULL_DIRTY_STATE_RENDERER;
	}

	@Override
	public void accept(final DashboardTab dashboardTab) {
		// The text is always rebuilt from the plain label, so repeated calls never stack dirty
		// markers.
		String tabWidgetLabel = dashboardTab.getTabWidgetLabel();
		if (dashboardTab.isDirty()) {
			// set dirty state label
			dashboardTab.getTabWidget().setText(DashboardNameHelper.instance().createDirtyName(tabWidgetLabel));
		} else {
			dashboardTab.getTabWidget().setText(tabWidgetLabel);
		}
	}
}
