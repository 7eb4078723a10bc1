/*
 * Registers the navigation tile type with the dashboard. It creates the view and presenter pair:
 * the view receives the dashboard panel as its drag-over widget, and the presenter receives the
 * shared dashboard service and element-type availability cache. It also provides the single
 * settings screen, empty definitions, the display name and the default small grid bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class NavigationElementFactory implements ElementFactory<NavigationElementDefinition> {

  @Override
  public DashboardElementPresenter<?, ?, ?> createPresenter(NavigationElementDefinition elementDefinition,
      DashboardPanelPresenter dashboardPresenter) {
    NavigationElement view = new NavigationElement(dashboardPresenter.getDashboardTab().getDashboardPanel());
    return new NavigationElementPresenter(view, dashboardPresenter, elementDefinition,
        DashboardService.Instance.getInstance(),
        MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
  }

  @Override
  public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext) {
    // The only setting is which navigation the tile shows, chosen from a tree.
    return Collections.singletonList(new NavigationElementList());
  }

  @Override
  public NavigationElementDefinition newElementDefinitionInstance() {
    return new NavigationElementDefinition();
  }

  @Override
  public String getTypeDisplayName() {
    return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION();
  }

  /**
   * Returns false; NavigationElement draws its own header through HeaderCreator.
   */
  @Override
  public boolean hasGenericHeaderSettings() {
    return false;
  }

  @Override
  public GridBounds getSmallGridbounds() {
    return new GridBounds(0, 0, 3, 5);
  }
}
