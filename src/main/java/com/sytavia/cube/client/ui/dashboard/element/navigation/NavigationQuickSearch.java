/*
 * Quick search box shown inside a navigation tile, wrapped in a full-width vertical panel. The
 * search is rendered and added to that panel only when the definition has at least one shortcut.
 * Otherwise getPanel returns an empty panel.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchView;

public class NavigationQuickSearch extends QuickSearchView{

  private Panel vPanel = new VerticalPanel();
  public static final String CSS_CLASS_DASHBOARD_NAVIGATION_QUICKSEARCH = "dashboardNavigationQuicksearch";
  
  public NavigationQuickSearch(String dashboardName, QuickSearchClientDefinition qsClientDefinition, String configString, String placeholderText, String color) {
    super(dashboardName);
    vPanel.setWidth("100%");
    renderQuickSearchView(qsClientDefinition, configString, placeholderText, color);
  }

  private void renderQuickSearchView(QuickSearchClientDefinition qsClientDefinition, String configString,
      String placeholderText, String color) {
    if (!qsClientDefinition.getQuickSearchShortcutDefinitionList().isEmpty()) {
      setPlaceholderText(placeholderText);
      setPlaceholderColor(color);
      // The config string is used as the text box tooltip.
      setSearchTextBoxTooltip(configString);
      render(qsClientDefinition);
      addStyleName(CSS_CLASS_DASHBOARD_NAVIGATION_QUICKSEARCH);
      // The view adds itself to its own wrapper, so callers place getPanel() rather than this
      // widget.
      vPanel.add(this);
    }
  }
  
  public Panel getPanel() {
    return vPanel;
  }

}
