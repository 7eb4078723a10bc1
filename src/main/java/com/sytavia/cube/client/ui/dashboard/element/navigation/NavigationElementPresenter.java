/*
 * Presenter for a navigation tile. It intercepts state changes that make the tile available in
 * normal state, or that refresh an available tile. In those cases it first loads the Navigation
 * from the dashboard service, hands it to the view with a fresh tab context, and only then runs
 * the base state handling inside the callback. Other transitions go straight to the base class.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

public class NavigationElementPresenter
    extends DashboardElementPresenter<NavigationElementPresenter.View, NavigationElementDefinition, DashboardTab<?>> {

  /**
   * Last navigation received from the service; it is null until the first retrieval completes.
   */
  private Navigation navigation;

  public interface View extends DashboardElementPresenter.View<NavigationElementDefinition> {

    void updateNormalView();

    void setNavigationAndTabContext(Navigation navigation, DashboardTabContext dashboardTabContext);
  }

  public NavigationElementPresenter(View view,
      DashboardPanelPresenter parent,
      NavigationElementDefinition elementDefinition,
      DashboardServiceAsync service,
      ElementTypeAvailabilityCache typeCache) {
    super(view, parent, elementDefinition, service, typeCache);
  }

  @Override
  protected void onStateChanged(ElementState oldValue, ElementState newValue, boolean refresh, int eventId) {
    // Covers a transition into available-normal state or a refresh of an already available tile;
    // only these paths trigger a reload of the navigation.
    if (oldValue.getState().becomesAvailableNormal(newValue.getState()) || newValue.getState().isRefreshOfAvailable(refresh)) {
      retrieveNavigation(oldValue, newValue, refresh, eventId);
    } else {
      super.onStateChanged(oldValue, newValue, refresh, eventId);
    }
  }

  private void retrieveNavigation(ElementState oldValue, ElementState newValue, boolean refresh, int eventId) {
    getDashboardService().getNavigation(getSubSessionName(), getElementDefinition().getNavigationId(),
        CallbackFactory.instance().create(navigation -> {
          this.navigation = navigation;
          // A new tab context is created on every load, so each rebuild of the view gets its own
          // context.
          view.setNavigationAndTabContext(navigation, parentDashboardPresenter.getDashboardTab().createContext());
          // Labels are only refitted when the new state is normal and the tile is not minimized.
          if (newValue.getState().isNormal() && !isMinimized()) {
            view.updateNormalView();
          }
          // The base handling runs after the view has been rebuilt, so it sees the new content.
          super.onStateChanged(oldValue, newValue, refresh, eventId);
        }, false, this));
  }

  @Override
  public boolean isAvailableInContextType(ObjectContext objectContext) {
    // Reads the navigation stored by retrieveNavigation. A navigation with NONE context is
    // available everywhere; otherwise the context must match exactly.
    if (navigation.getObjectContext() == ObjectContext.NONE) {
      return true;
    }
    return objectContext == navigation.getObjectContext();
  }
}
