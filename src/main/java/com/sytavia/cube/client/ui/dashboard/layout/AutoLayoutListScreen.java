/*
 * Layout list with a fill-with-empty-elements checkbox above the preset buttons; it never offers
 * the empty preset. The outer panel wraps the inherited button panel, so rebuilding the buttons
 * clears only the inner panel and the checkbox stays.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.stream.Stream;

public class AutoLayoutListScreen extends LayoutListScreen {

  private static final String CSS_CLASS_FILL_WITH_EMPTY_ELEMENTS_CHECKBOX = "fillWithEmptyElementsCheckbox";
  private CheckBox checkboxFillWithEmptyElements;
  /**
   * This field initializer runs after the superclass constructor, so super.getMainPanel() already
   * returns its panel when createMainPanel adds it.
   */
  private Panel mainPanel = createMainPanel();


  private Panel createMainPanel() {
    Panel mainPanel = new FlowPanel();
    checkboxFillWithEmptyElements = createFillWithEmptyElementsCheckBox();
    mainPanel.add(checkboxFillWithEmptyElements);
    mainPanel.add(super.getMainPanel());
    return mainPanel;
  }


  /**
   * The inherited updateLayouts calls this override too, so EMPTY_LAYOUT never gets a button here.
   */
  @Override
  protected Stream<AutoLayout> getVisibleLayouts(final int elementCount) {
    return super.getVisibleLayouts(elementCount)
        .filter(t -> t != AutoLayout.EMPTY_LAYOUT);
  }

  private CheckBox createFillWithEmptyElementsCheckBox() {
    CheckBox cb = new CheckBox();
    DashboardUtil.setGuiResourceId(cb.getElement().getFirstChildElement(),
        GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_FILL_CHECKBOX());
    cb.addStyleName(CSS_CLASS_FILL_WITH_EMPTY_ELEMENTS_CHECKBOX);
    cb.setValue(Boolean.FALSE);
    cb.setText(Intl.getIntl().TXT_FILL_WITH_EMPTY_ELEMENTS());
    // Toggling the box fires a change only when a layout is checked, so checkbox events reach
    // listeners with a preset selected.
    cb.addClickHandler(e -> {
      if (isLayoutSelected()) {
        fireSettingChangeEvent();
      }
    });

    return cb;
  }

  public boolean isFillWithEmptyElementsSelected() {
    return checkboxFillWithEmptyElements.getValue();
  }

  
  @Override
  public Widget getWidget() {    
    return mainPanel;
  }


}
