/*
 * Delays the inherited state-change handling until the favorite that the element definition
 * references has been loaded, so the view receives that favorite before the base tab-wrapper logic
 * reacts. States that are not available skip the lookup and go straight to the superclass.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.HitlistFromFavElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

public class HitlistFromFavElementPresenter extends TabWrapperElementPresenter<HitlistFromFavElementPresenter.View, HitlistFromFavElementDefinition, DashboardTab<?>> {

    /**
     * setClientFavorite is called before super.onStateChanged, so the view already holds the
     * favorite when the base presenter redraws.
     */
    public interface View extends TabWrapperElementPresenter.View<HitlistFromFavElementDefinition> {
        void setClientFavorite(ClientFavorite fav);
    }

    public HitlistFromFavElementPresenter(View view, DashboardPanelPresenter parentPresenter, HitlistFromFavElementDefinition elementDefinition,
            DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache elementTypeAvailabilityCache) {
        super(view, parentPresenter, elementDefinition, dashboardService, elementTypeAvailabilityCache);
    }

    @Override
    protected void onStateChanged(ElementState oldState, ElementState newState, boolean refresh, int eventId) {
        if (newState.getState().isAvailable()) {
            // The favorite is looked up asynchronously by the definition's object id, and the
            // inherited handling runs only inside the callback. If no favorite is delivered, the
            // state change is never passed on to the superclass.
            MainEntryPoint.get().getClientFactory().getClientFavoriteCache()
                    .getClientFavorite(getElementDefinition().getObjectId(), CallbackFactory.instance().create(fav -> {
                        view.setClientFavorite(fav);
                        super.onStateChanged(oldState, newState, refresh, eventId);
                    }, false, this));
        } else {
            super.onStateChanged(oldState, newState, refresh, eventId);
        }

    }
}
