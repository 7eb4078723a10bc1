package com.sytavia.cube.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Toggle widget that switches the ribbon of the selected tab between compact and normal mode.
 */
public class RibbonModeSwitch extends Composite {

  /**
   * RibbonModeSwitch Constructor.
   * 
   * @param tabbedWorkspace
   *          the workspace
   */
  public RibbonModeSwitch(final CubeTabPanelBase tabbedWorkspace) {

    SimplePanel simplePanel = new SimplePanel(MainEntryPoint.get().getImages().ribbonModeSwitch().createImage());

    initWidget(simplePanel);

    simplePanel.addDomHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        CubeTab cubeTab = tabbedWorkspace.getSelectedCubeTab();
        if (cubeTab != null) {
          cubeTab.handleRibbonDisplayMode(true);
        }

      }
    }, ClickEvent.getType());

    simplePanel.addStyleName("ribbon-toggle");
    refreshState(isUseCompactRibbon(tabbedWorkspace));
  }

  /**
   * Updates the title depending on the current ribbon state. Following
   * behaviour is defined:<br>
   * 1. If compactRibbon true, offer normal mode<br>
   * 2. If compactRibbon false, offer compact mode
   * 
   * @param compactRibbon
   *          true if the compact mode is currently in use, false for the
   *          normal mode.
   */
  public void refreshState(boolean compactRibbon) {
    setTitle(compactRibbon ? Intl.getIntl().TXT_USE_NORMAL_TOOLBAR() : Intl.getIntl().TXT_USE_COMPACT_TOOLBAR());
  }

  private boolean isUseCompactRibbon(CubeTabPanelBase tabPanel) {

    CubeTab selectedCubeTab = tabPanel.getSelectedCubeTab();
    if (selectedCubeTab != null) {
      return selectedCubeTab.isUseCompactRibbon();
    }
    return false;
  }

}
