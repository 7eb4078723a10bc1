/*
 * Adapts the DMS search toolbar to workflow item search. Its descriptor places the ribbon tab at
 * position 4 for a filing search tab and 3 for any other non-null search tab, and caches one
 * toolbar per descriptor. The settings panel is rebuilt from two base panels and attached only
 * with the query settings right. Without the right to change workbasket settings, the date boxes,
 * the limit box and the search mode box are disabled before the base rights are applied.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.dms.filing.WISearchInFiling;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class WFSearchToolbar extends DMSToolbar
{

  public static NavigationTabInfo init(final SearchTab wbTab)
  {
    String label = Intl.getIntl().RBN_WFSEARCH();
    int order = 1;
    // A null tab matches neither branch and keeps order 1.
    if (wbTab instanceof WISearchInFiling)
    {
      // Search in filing tab
      order = 4;
      label = Intl.getIntl().RBN_WFSEARCH(); 
      
    } else if (wbTab instanceof SearchTab)
    {
      // workflow search tab
      order = 3;
      label = Intl.getIntl().RBN_WFSEARCH();
    }
    return new NavigationTabInfo(label, "WF search toolbar", order, //$NON-NLS-1$
        "rbnWorkitemSearch", ICubeRibbonElement.CubeMenuElementLocation.WORKFLOW_SEARCH, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_SEARCH())
    {
      private WFSearchToolbar tb;

      @Override
      public NavigationIcons createInstance()
      {
        if (tb == null)
        {
          tb = new WFSearchToolbar(wbTab);
        }
        return tb;
      }

    };

  }

  public WFSearchToolbar(SearchTab search)
  {
    super(search);
    // The search controls start disabled until enableIcons is called.
    enableIcons1(false);
  }

  /**
   * Arranges the workflow search settings panel.
   */
  @Override
  public void organizeSearchSettings()
  {
    searchSettingsPanel.clear();
    searchSettingsPanel.add(vp1);
    searchSettingsPanel.add(Separator.getSeparator());
    searchSettingsPanel.add(vp3);
    // Without ID_QuerySettings the panel is filled but never attached to the group.
    if (menuRights.hasRight("ID_QuerySettings")) 
      searchSettings.addGroupPanel(searchSettingsPanel); 
  }

  @Override
  public void updateRights()
  {
    if (menuRights == null)
      return;
    if (!menuRights.canChangeWBSettings())
    {
      dateFrom.getTimeBox().setEnabled(false);
      dateTo.getTimeBox().setEnabled(false);
      limitBox.setEnabled(false);
      searchModeCheckbox.setEnabled(false);
    }
    super.updateRights(); // applies the rights for all other elements
  }

  /**
   * Enables All icons
   */
  @Override
  public void enableIcons()
  {
    // Enables only the controls listed in enableIcons1; the base enableIcons is not called here.
    enableIcons1(true);
  }

  /**
   * Enables/Disables All icons to represent the enable/disable state.
   * 
   * @param state boolean
   */
  private void enableIcons1(boolean state)
  {
    searchIcon.setEnabled(state);
    dateFrom.getControl().setEnabled(state);
    dateTo.getControl().setEnabled(state);
    limitBox.setEnabled(state);
    searchModeCheckbox.setEnabled(state);
    if (resetIcon != null)
    {
      resetIcon.setEnabled(state);
    }
  }

  @Override
  protected void addNotificationGroup()
  {
    // no notification group in the workflow search toolbar
  }
}
