/*
 * Tab panel that shows at most one CubeTab below a navigation row made of the inline navigation
 * and the ribbon toggle. Adding a tab removes the previous one from its parent, so
 * getSelectedCubeTab returns the last added tab, or null before the first add.
 */
package com.sytavia.cube.client;

import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationInline;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;

/**
 * TabContainer to show the Tabs
 *
 */
public class TabContainer extends CubeTabPanelBase implements ITabContainer {
  private CubeVerticalDivPanel main = new CubeVerticalDivPanel();
  private boolean firstTimeResized;
  private NavigationInline inlineNavi = new NavigationInline(MainEntryPoint.get()) {

    @Override
    protected void executeCustomResize() {
      // Only the first custom resize also resizes the vertical panel; later ones only update the
      // tab panel visibility.
      if (!TabContainer.this.firstTimeResized) {
        TabContainer.this.firstTimeResized = true;
        TabContainer.this.resizeVerticalPanel();
      }
      this.updateTabPanelVisibilty();
    }

    @Override
    protected CubeTabPanelBase getReferencedTabPanel() {
      return TabContainer.this;
    }
  };

  /**
   * The single tab being shown; null until the first add.
   */
  private CubeTab cubeTab;
  private CubeHorizontalDivPanel hp = new CubeHorizontalDivPanel();

  /**
   * @param fullSized
   *          full sized Tab container or not
   */
  public TabContainer(boolean fullSized) {
    main.addStyleName("tab-container");
    hp.addStyleName("navigation-container");
    hp.add(inlineNavi);

    hp.setFullSizedWidget(inlineNavi, false);
    hp.add(getSwitchToggleRibbon());

    main.add(hp);
    main.setExpandToParentStyle(fullSized);

    initWidget(main);
  }

  /**
   * adds new tab
   */
  @Override
  public void add(CubeTab tab, TabWidget tabWidget) {
    add(tab);
  }

  /**
   * adds new tab
   */
  @Override
  public void add(CubeTab cubeTab) {
    // The old tab is detached before the new one is added, so tabs replace each other instead of
    // stacking.
    if (this.cubeTab != null) {
      this.cubeTab.removeFromParent();
    }

    this.cubeTab = cubeTab;

    cubeTab.setParentPanel(this);
    main.add(this.cubeTab);
    main.setFullSizedWidget(this.cubeTab, false);
    // Selection and ribbon mode are applied only after the tab is attached to main.
    selectImpl(this.cubeTab);
    this.cubeTab.handleRibbonDisplayMode(false);

  }

  @Override
  public void selectTab(CubeTab cubeTab) {
    selectImpl(cubeTab);
  }

  private void selectImpl(CubeTab cubeTab) {
    cubeTab.onShow();
    cubeTab.showNavigationIcons();
  }

  @Override
  public CubeTab getSelectedCubeTab() {
    return this.cubeTab;
  }

  @Override
  public boolean remove(CubeTab cubeTab) {
    return true;
  }

  @Override
  public void selectTabByTabWidget(TabWidget tabWidget) {

    // The tab widget is ignored; the current tab, if there is one, is shown again.
    if (cubeTab != null) {
      cubeTab.onShow();
    }
  }

  @Override
  public Navigation getNavigation() {
    return this.inlineNavi;
  }

  @Override
  public String getLevel() {
    return "inline";
  }

  /**
   * @return tab session name
   */
  public String getTabSessionName() {
    return this.cubeTab.getTabSessionName();
  }

  @Override
  protected void resizeVerticalPanel() {
    ResizeController.executeAllListeners(main, 2);
  }

  @Override
  public CubeHorizontalDivPanel getNavigationContainer() {
    return hp;
  }

  public void hideRibbon() {
    // Hides the whole navigation row, including the inline navigation and the ribbon toggle.
    hp.setVisible(false);
  }
}
