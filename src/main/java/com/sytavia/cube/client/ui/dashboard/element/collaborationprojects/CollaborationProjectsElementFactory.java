/*
 * Creates collaboration project dashboard elements. A user preference read from the client
 * factory's cache chooses between two pairs: a search-results list view with its presenter, or a
 * directory tree view with its presenter. Both pairs get the same dashboard service, availability
 * cache and scroll policy from the element settings. The factory also supplies a blank definition,
 * the localized type name and the small grid bounds for this element type.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.CollaborationProjectsElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CollaborationProjectsElementFactory implements ElementFactory<CollaborationProjectsElementDefinition>
{
  @Override
  public DashboardElementPresenter<?, ?, ?> createPresenter(final CollaborationProjectsElementDefinition elementDefinition,
          final DashboardPanelPresenter dashboardPanelPresenter)
  {
    ClientFactory clientFactory = MainEntryPoint.get().getClientFactory();
    DashboardServiceAsync dashboardService = DashboardService.Instance.getInstance();

    // The preference is read each time a presenter is created, so a changed view mode affects only
    // elements created after the change.
    if (clientFactory.getCollaborationPreferencesCache().isMyProjectsViewModeSearchResults())
    {
      SearchResultCollaborationProjectsElement view = new SearchResultCollaborationProjectsElement(
              elementDefinition.getElementSettings().getScrollPolicy());
      return new SearchResultsCollaborationProjectsElementPresenter(view, dashboardPanelPresenter, elementDefinition,
              dashboardService, clientFactory.getElementTypeAvailabilityCache());
    }

    // Reached whenever the search-results mode is off, so the directory tree is the fallback view.
    DirectoryCollaborationProjectsElement view = new DirectoryCollaborationProjectsElement(
            elementDefinition.getElementSettings().getScrollPolicy());
    return new DirectoryCollaborationProjectsElementPresenter(view, dashboardPanelPresenter, elementDefinition,
            dashboardService, clientFactory.getElementTypeAvailabilityCache());
  }

  @Override
  public CollaborationProjectsElementDefinition newElementDefinitionInstance()
  {
    // Unlike the document factory, no version or other field is set on the new definition here.
    return new CollaborationProjectsElementDefinition();
  }

  @Override
  public String getTypeDisplayName()
  {
    return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS();
  }

  @Override
  public GridBounds getSmallGridbounds()
  {
    return new GridBounds(0, 0, 3, 3);
  }
}
