/*
 * Wizard screen showing one image radio button for each preset that is active for the tab's
 * element count. Each button carries its preset's name as form value, so the selection maps back
 * to an AutoLayout by name, and any button value change fires the screen's setting-change event.
 * updateLayouts creates the buttons and their radio group, so it runs before selection is read or
 * cleanup is called.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.ui.button.ImageRadioButton;
import com.sytavia.cubeHelper.client.ui.button.ImageRadioButtonGroup;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LayoutListScreen
    extends AbstractSettingScreen<DashboardDefinition, DashboardTabContext> {

  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_TAB();

  private Panel mainPanel;
  /**
   * Starts empty, so getSelectedLayout returns null before any buttons exist.
   */
  private Set<ImageRadioButton> layoutbuttons = Collections.emptySet();
  /**
   * Registrations build up across rebuilds and are removed only in cleanup.
   */
  private Set<HandlerRegistration> registeredHandlers = new HashSet<>();
  private ImageRadioButtonGroup radioButtonGroup;

  public LayoutListScreen() {
    super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT(), ID);
    mainPanel = new FlowPanel();
    GUIResourceIDHelper.setElementId(mainPanel.getElement(),
        GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST());
  }


  @Override
  protected void onShow(Map<String, SettingScreen<?, ?>> screens) {

  }

  public final void updateLayouts(final int elementCount) {
    mainPanel.clear();
    // The buttons are collected into a set, so they appear in the set's iteration order rather
    // than in declaration order.
    layoutbuttons = getVisibleLayouts(elementCount).map(this::createAutoLayoutButton)
        .collect(Collectors.toSet());
    layoutbuttons.forEach(mainPanel::add);
    radioButtonGroup = new ImageRadioButtonGroup(layoutbuttons);
  }

  /**
   * Subclasses can override this filter; the default offers every preset whose builder reports it
   * active for elementCount.
   */
  protected Stream<AutoLayout> getVisibleLayouts(final int elementCount) {
    return Arrays.stream(AutoLayout.values()).filter(l -> l.isActive(elementCount));
  }

  private ImageRadioButton createAutoLayoutButton(final AutoLayout t) {
    ImageRadioButton layoutButton =
        new ImageRadioButton("AutoLayout", t.createImage(), t.getTitle(), Integer.MAX_VALUE,
            t.name(), 8, 3, "layout");
    registeredHandlers.add(layoutButton.addValueChangeHandler(e -> fireSettingChangeEvent()));
    return layoutButton;
  }

  @Override
  public boolean isFinishPossible() {
    return isLayoutSelected();
  }

  public boolean isLayoutSelected() {
    return getSelectedLayout() != null;

  }

  /**
   * Returns the preset of the first checked button found, or null when none is checked.
   */
  public AutoLayout getSelectedLayout() {
    for (ImageRadioButton rb : layoutbuttons) {
      if (rb.isChecked()) {
        return AutoLayout.valueOf(rb.getFormValue());
      }
    }
    return null;
  }

  protected Panel getMainPanel() {
    return mainPanel;
  }

  @Override
  public Widget getWidget() {
    return mainPanel;
  }



  /**
   * Checks the button for the matching preset and unchecks the rest; a preset without a button
   * leaves every button unchecked.
   */
  private void setSelectedLayout(final AutoLayout layout) {
    for (ImageRadioButton rb : layoutbuttons) {
      rb.setChecked(AutoLayout.valueOf(rb.getFormValue()) == layout);
    }
  }

  @Override
  public void applySettings(DashboardDefinition data) {
    // In AutoLayoutListScreen, EMPTY_LAYOUT has no button, so this leaves nothing selected. Here
    // it is checked only for a definition without elements.
    updateLayouts(data.getElements().size());
    setSelectedLayout(AutoLayout.EMPTY_LAYOUT);
  }

  @Override
  public void fillSettings(DashboardDefinition data) {}

  @Override
  public void cleanup() {
    super.cleanup();
    registeredHandlers.forEach(HandlerRegistration::removeHandler);
    registeredHandlers.clear();
    radioButtonGroup.cleanup();
  }



}
