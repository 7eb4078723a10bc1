/*
 * Dashboard tile view for a navigation. Its main panel holds a header from HeaderCreator followed
 * by a content panel from ContentPanelCreator. Both are rebuilt whenever the presenter supplies a
 * navigation. contentPanelUi stays null until the first navigation arrives and doubles as the
 * "initialized" flag, so small-view text, image, scroll policy and label updates fall back or do
 * nothing before then. Label refitting is deferred to the next animation frame and is redone on
 * resize.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.LabelHelper;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.Image;

public class NavigationElement extends DashboardElement<NavigationElementDefinition>
    implements NavigationElementPresenter.View {

  private final FlowPanel mainPanel = createMainPanel();
  private ContentPanelUi contentPanelUi;
  /**
   * Widget passed to each new content panel; the factory supplies the dashboard panel here.
   */
  private final Widget dragOverWidget;
  /**
   * Remembered so that content panels built later start with the latest policy; it is null until
   * updateScrollPolicy is first called.
   */
  private Overflow scrollPolicy;

  public NavigationElement(Widget dragOverWidget) {
    super(ElementType.NAVIGATION_TILE);
    this.dragOverWidget = dragOverWidget;
    setNormalView(mainPanel);
  }

  private FlowPanel createMainPanel() {
    FlowPanel panel = new FlowPanel();
    panel.setSize("100%", "100%");
    return panel;
  }

  @Override
  public void setNavigationAndTabContext(Navigation navigation, DashboardTabContext dashboardTabContext) {
    // The old content panel must be cleaned up while contentPanelUi still points to it, before the
    // new one replaces it.
    removeNavigationElement();
    mainPanel.add(HeaderCreator.create(navigation).createHeaderPanel());

    contentPanelUi = new ContentPanelCreator(navigation, dragOverWidget, dashboardTabContext,
        getElementId(), scrollPolicy)
            .createContentPanelUi();

    mainPanel.add(contentPanelUi.getContentPanel());
  }

  @Override
  protected String getSmallViewText() {
    if (isNormalViewInitialized()) {
      return contentPanelUi.getNavigation().getDisplayTitle();
    } else {
      return super.getSmallViewText();
    }
  }

  @Override
  protected Image getSmallViewImage() {
    // Uses the navigation's 16 px icon, with the generic tile image as the fallback.
    if (isNormalViewInitialized()) {
      return GuiObjectHelper
          .getImage16(contentPanelUi.getNavigation().getIconId(), ElementType.NAVIGATION_TILE.createImage("SMALL_VIEW"))
          .createImage();
    } else {
      return super.getSmallViewImage();
    }
  }

  @Override
  public void updateNormalView() {
    scheduleUpdateNormalView();
  }

  /**
   * Uses requestAnimationFrame or a vendor-prefixed variant, falling back to setTimeout with 0 ms.
   * This lets the browser lay out the new widgets before labels are measured. $entry routes the
   * callback through GWT's entry-point handling.
   */
  private native void scheduleUpdateNormalView() /*-{
    var self = this;
    var scheduleFunc = $wnd.requestAnimationFrame || $wnd.mozRequestAnimationFrame || $wnd.webkitRequestAnimationFrame
        || $wnd.msRequestAnimationFrame;
    if (scheduleFunc) {
      scheduleFunc(function() {
        $entry(self.@com.sytavia.cube.client.ui.dashboard.element.navigation.NavigationElement::updateNormalViewImpl()());
      })
    } else {
      $wnd.setTimeout(function() {
        $entry(self.@com.sytavia.cube.client.ui.dashboard.element.navigation.NavigationElement::updateNormalViewImpl()());
      }, 0);
    }

  }-*/;

  private void updateNormalViewImpl() {
    if (isNormalViewInitialized()) {
      updateHeaderLabel();
      contentPanelUi.updateLabels();
    }
  }

  private void updateHeaderLabel() {
    // Builds a selector such as "#<elementId> .navigation-header .gwt-Label", which matches the
    // title label inside this tile's header.
    String headerElement = "#" + getElementId() + " ." + HeaderCreator.CSS_CLASS_NAVIGATION_HEADER;
    LabelHelper.onLabelResized(contentPanelUi.getNavigation().getDisplayTitle(), headerElement + " .gwt-Label",
        getLabelMaxHeightPx(), DashboardUtil.getRtlRightBoundaryById(getElementId()));
  }

  /**
   * Example: a label cell height of 40 px gives a maximum text height of 30 px.
   */
  private int getLabelMaxHeightPx() {
    boolean isCustomIconAvailable = GuiObjectHelper.isCustomIconAvailable(contentPanelUi.getNavigation().getIconId());
    return contentPanelUi.getNavigation().getTitleStyle().getHeaderLabelCellHeightPx(isCustomIconAvailable) - 10;
  }

  @Override
  public void onResized(ElementState state, NavigationElementDefinition defidnition, boolean minimized) {
    super.onResized(state, defidnition, minimized);
    // Labels are refitted only for a normal, available tile that is not minimized.
    if (isNormalViewInitialized() && !minimized && state.getState().isNormal() && state.getAvailability().isAvailable()) {
      scheduleUpdateNormalView();
    }
  }

  /**
   * mainPanel is cleared even before the first navigation, but cleanup only runs when a content
   * panel exists.
   */
  private void removeNavigationElement() {
    mainPanel.clear();
    if (isNormalViewInitialized()) {
      contentPanelUi.cleanup();
    }
  }

  @Override
  public void updateScrollPolicy(Overflow scrollPolicy) {
    super.updateScrollPolicy(scrollPolicy);
    // Stored before the initialized check, so a policy set before the navigation loads is still
    // applied when the content panel is created.
    this.scrollPolicy = scrollPolicy;
    if (isNormalViewInitialized()) {
      contentPanelUi.updateScrollPolicy(scrollPolicy.getOverflow());
    }
  }

  private boolean isNormalViewInitialized() {
    return contentPanelUi != null;
  }
}
