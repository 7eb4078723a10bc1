/*
 * Presenter for the document element. When the element becomes available, or an available element
 * is refreshed, it first asks the dashboard service for the document id that matches the
 * definition's object id and version. It then passes that id to the view and only afterwards runs
 * the base tab wrapper handling. The view uses that handling to open or refresh its viewer tab.
 * Any other state change goes straight to the base class.
 */
package com.sytavia.cube.client.ui.dashboard.element.document;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

public class DocumentElementPresenter extends TabWrapperElementPresenter
        <DocumentElementPresenter.View,DocumentElementDefinition,DashboardTab<?>>
{

  /**
   * Adds nothing to the tab wrapper view contract; setObjectId, used below, comes from the base
   * view.
   */
  public interface View extends TabWrapperElementPresenter.View<DocumentElementDefinition>
  {

  }

  public DocumentElementPresenter(final DocumentElementPresenter.View view,
                                  final DashboardPanelPresenter dashboardPanelPresenter,
                                  final DocumentElementDefinition elementDefinition,
                                  final DashboardServiceAsync dashboardService,
                                  final ElementTypeAvailabilityCache availabilityCache)
  {
    super(view, dashboardPanelPresenter, elementDefinition, dashboardService, availabilityCache);
  }

  @Override
  protected void onStateChanged(final ElementState oldState, final ElementState newState,
                                final boolean fullRefreshRequested, final int eventId)
  {
    // A refresh of an available element also goes through the id lookup, so a changed version
    // setting can resolve to a different document id.
    if (oldState.getState().becomesAvailableNormal(newState.getState()) || newState.getState().isRefreshOfAvailable(fullRefreshRequested))
    {
      showNormal(oldState, newState, fullRefreshRequested, eventId);
    }
    else
    {
      super.onStateChanged(oldState, newState, fullRefreshRequested, eventId);
    }
  }

  private void showNormal(final ElementState oldState, final ElementState newState,
                          final boolean fullRefreshRequested, final int eventId)
  {
    // The definition's version goes with the object id, so the server decides which document id
    // the element shows, for example the newest or the current one.
    getDashboardService().getDocumentId(getSubSessionName(), getElementDefinition().getObjectId(),
            getElementDefinition().getVersion(),
            CallbackFactory.instance().create(objectId ->
            {
              view.setObjectId(objectId);
              // The qualified super call reaches TabWrapperElementPresenter's handling from inside
              // the callback. It runs only after setObjectId, so the view never handles the state
              // change with a stale id.
              DocumentElementPresenter.super.onStateChanged(oldState, newState, fullRefreshRequested, eventId);
            }, false, this));
  }
}
