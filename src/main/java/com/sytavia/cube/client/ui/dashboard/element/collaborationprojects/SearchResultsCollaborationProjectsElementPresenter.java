/*
 * Presenter for the search-results view of collaboration projects. It asks the view to reload the
 * user's projects when the element becomes available or an available element is refreshed. The
 * base state handling then runs at once in every case, without waiting for the reload to finish.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.CollaborationProjectsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;

public class SearchResultsCollaborationProjectsElementPresenter extends DashboardElementPresenter
        <SearchResultsCollaborationProjectsElementPresenter.View, CollaborationProjectsElementDefinition, DashboardTab<?>>
{
  public interface View extends DashboardElementPresenter.View<CollaborationProjectsElementDefinition>
  {
    /**
     * Called with no arguments; the view loads its project list itself.
     */
    void reload();
  }

  public SearchResultsCollaborationProjectsElementPresenter(
          final View view, final DashboardPanelPresenter dashboardPanelPresenter,
          final CollaborationProjectsElementDefinition elementDefinition,
          final DashboardServiceAsync dashboardService,
          final ElementTypeAvailabilityCache availabilityCache)
  {
    super(view, dashboardPanelPresenter, elementDefinition, dashboardService, availabilityCache);
  }

  @Override
  protected void onStateChanged(final ElementState oldState, final ElementState newState, boolean fullRefreshRequested, int eventId)
  {
    // Covers two cases: a change from another state into available normal, and a refresh of an
    // element that is already available, as decided by the fullRefreshRequested flag.
    if (oldState.getState().becomesAvailableNormal(newState.getState()) || newState.getState().isRefreshOfAvailable(fullRefreshRequested))
    {
      view.reload();
    }

    // Runs for every transition, including those that just started a reload, unlike the directory
    // presenter, which waits for its data first.
    super.onStateChanged(oldState, newState, fullRefreshRequested, eventId);
  }
}
