/*
 * Creates favorites (FAVORITES) hitlist dashboard elements: a new HitlistFromFavElement view with
 * its presenter, a single settings screen, blank definitions, the display name and the small grid
 * size. Unlike HitlistElementFactory, it has no drop handling.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.HitlistFromFavElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Factory to create ui element for presenter instances of {@link HitlistFromFavElementPresenter}.
 */
public class HitlistFromFavElementFactory implements ElementFactory<HitlistFromFavElementDefinition> {
    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(HitlistFromFavElementDefinition elementDefinition,
            DashboardPanelPresenter parent) {

        // Each call makes a new view, paired with the dashboard service instance and the shared
        // element type availability cache.
        HitlistFromFavElement element = new HitlistFromFavElement();

        return new HitlistFromFavElementPresenter(element, parent, elementDefinition, DashboardService.Instance.getInstance(),
                MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());

    }

    @Override
    public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext) {
        // Always returns the single favorites settings screen; objectContext is not used.
        return Collections.singletonList(new HitlistFromFavSearchSettingsScreen());
    }

    @Override
    public HitlistFromFavElementDefinition newElementDefinitionInstance() {
        return new HitlistFromFavElementDefinition();
    }

    @Override
    public String getTypeDisplayName() {
        return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE();
    }

    @Override
    public GridBounds getSmallGridbounds() {
        // Same small grid bounds as HitlistElementFactory.
        return new GridBounds(0, 0, 5, 3);
    }
}
