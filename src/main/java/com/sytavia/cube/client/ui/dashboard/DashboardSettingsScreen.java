/*
 * Loads a dashboard definition's configuration into a settings view, fires a setting change event
 * on each edit, and writes the view's state back into the definition. The constructor wires each
 * view control to a change trigger. The background controls also keep each other consistent:
 * picking a wallpaper resets both colors to white and the gradient to none, while touching a color
 * or the gradient clears the wallpaper. applySettings records the loaded name and namespace, which
 * beforeOk later compares against so that an unchanged pair never counts as a duplicate. cleanup
 * removes every handler the constructor registered.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.HeaderSize;
import com.sytavia.cube.client.images.DashboardIconHelper;
import com.sytavia.cube.client.ui.dashboard.element.AutoOpenDashboard;
import com.sytavia.cube.client.ui.dashboard.layout.LayoutListScreen;
import com.sytavia.cube.client.ui.dashboard.util.DashboardNameHelper;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CustomImagePrototype;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.ui.button.ImageRadioButton;
import com.sytavia.cubeHelper.client.ui.button.ImageRadioButtonGroup;
import com.sytavia.cubeHelper.client.ui.colorpicker.ColorPickerSpectrum;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class DashboardSettingsScreen extends AbstractSettingScreen<DashboardDefinition, DashboardTabContext> {

  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN_TAB();

  /**
   * Used when a wallpaper is picked, to reset both background color pickers to white.
   */
  public static final String CSS_COLOR_WHITE = "rgb(255,255,255)";

  private final View view;
  /**
   * Collected so cleanup can remove every handler the constructor added; the set is cleared
   * afterwards, so a second cleanup removes nothing.
   */
  private final Set<HandlerRegistration> registeredHandlers = new HashSet<>();
  private final ImageRadioButtonGroup radioButtonGroup;

  /**
   * Name and namespace id as loaded by applySettings. isNameNotInUse treats this unchanged pair as
   * free, so a dashboard can be saved again under its own name.
   */
  private String originalDashboardName;
  private String originalDashboardNamespaceId;

  public DashboardSettingsScreen(final View view
          , final List<CustomImagePrototype> customIcons
          , final List<CustomImagePrototype> wallpaperList) {
    super(Intl.getIntl().DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS(), ID);
    this.view = view;
    view.setCustomIcons(customIcons);
    view.setWallpaperList(wallpaperList);

    // One instance serves the key-up, change and value-change sources below; each of its callbacks
    // just fires a setting change event.
    final TriggerChangeHandler triggerChangeHandler = new TriggerChangeHandler();

    registeredHandlers.add(view.getDashboardNameControl().addKeyUpHandler(triggerChangeHandler));
    registeredHandlers.add(view.getDashboardNamespaceControl().addChangeHandler(triggerChangeHandler));
    // The background controls go through updateBackground instead, so the other background
    // controls are synchronized before the event fires.
    registeredHandlers.add(view.getColorPicker1().addChangeHandler(event -> updateBackground(view.getColorPicker1())));
    registeredHandlers.add(view.getColorPicker2().addChangeHandler(event -> updateBackground(view.getColorPicker2())));
    registeredHandlers.add(view.getComboGradientOption().addChangeHandler(event -> updateBackground(view.getComboGradientOption())));
    registeredHandlers.add(view.getIconPicker().addChangeHandler(triggerChangeHandler));
    registeredHandlers.add(view.getColorPickerElementBorder().addChangeHandler(triggerChangeHandler));
    registeredHandlers.add(view.getComboBorderThickness().addChangeHandler(triggerChangeHandler));
    registeredHandlers.add(view.getComboAutoOpenDashboard().addChangeHandler(triggerChangeHandler));
    registeredHandlers.add(view.getComboBorderStyle().addChangeHandler(triggerChangeHandler));
    for (final HasValueChangeHandlers<Boolean> hasValueChangeHandlers : view.getElementHeaderRadioButtons()) {
      registeredHandlers.add(hasValueChangeHandlers.addValueChangeHandler(triggerChangeHandler));
    }
    // Each click passes the button itself, which synchronizeBackgroundComponents recognizes as a
    // wallpaper by looking it up in the view's wallpaper list.
    for (ImageRadioButton wallpaper : view.getWallpaperRadioButtons()) {
      registeredHandlers.add(wallpaper.addClickHandler((e) -> updateBackground(wallpaper)));
    }
    radioButtonGroup = new ImageRadioButtonGroup(view.getWallpaperRadioButtons());
    setNamespaces(view);
  }

  private void setNamespaces(View view) {
    // Only non-internal namespaces, in the natural order of NamespaceObject; applyNamespace checks
    // against the same cache, so a stored id outside this list falls back to the default.
    List<NamespaceObject> namespaces = MainEntryPoint.get().getClientFactory().getNamespacesCache().getNonInternalNamespaces().stream()
            .sorted()
            .collect(Collectors.toList());
    view.getDashboardNamespaceControl().setNamespaces(namespaces);
  }

  private void updateBackground(Object comp) {
    // Synchronizing first means listeners of the change event see the adjusted colors, gradient
    // and wallpaper together.
    synchronizeBackgroundComponents(comp);
    fireSettingChangeEvent();
  }

  private void synchronizeBackgroundComponents(Object comp) {
    // A click on a listed wallpaper button means a wallpaper background: both colors become white
    // and the gradient option becomes NONE, passing false for fireEvents on every setter.
    if (comp instanceof ImageRadioButton && view.getWallpaperRadioButtons().contains(comp)) {
      final Color color = ColorHelper.getColor(CSS_COLOR_WHITE);
      view.getColorPicker1().setSelectedColor(color,false);
      view.getColorPicker2().setSelectedColor(color,false);
      view.setSelectedGradientOption(GradientOption.NONE, false);
    } else {
      // Any other component is a color picker or the gradient combo, meaning a color background,
      // so any wallpaper selection is dropped.
      view.clearWallpaperSelection();
      if (comp == view.getComboGradientOption()) {
        // Re-applies the option just chosen in the combo through the view's setter, with events
        // off so it does not trigger this handler again.
        view.setSelectedGradientOption(view.getSelectedGradientOption(), false);
      }
    }
  }

  @Override
  public IsWidget getWidget() {
    return view.asWidget();
  }

  @Override
  public void applySettings(final DashboardDefinition definition) {

    DashboardConfiguration dashboardConfiguration = definition.getConfiguration();

    // Captured before the view is filled, for the duplicate-name check in beforeOk.
    originalDashboardName = dashboardConfiguration.getDashboardName();
    originalDashboardNamespaceId = dashboardConfiguration.getNamespaceId();

    applyNamespace(dashboardConfiguration.getNamespaceId());
    applyBackgroundColors(dashboardConfiguration);
    // The stored gradient direction is mapped back to a combo option, without firing events.
    view.setSelectedGradientOption(GradientOption.fromDirection(dashboardConfiguration.getGradientDirection()), false);
    applyIcon(definition);
    applyAutoOpenDashboard(definition);
    view.setSelectedWallpaperCustomImageId(dashboardConfiguration.getWallpaperCustomImageId());
    view.setSelectedElementBorderColor(dashboardConfiguration.getElementBorderColor());
    view.setSelectedElementBorderStyle(dashboardConfiguration.getElementBorderStyle());
    view.setSelectedElementBorderThickness(dashboardConfiguration.getElementBorderThickness());
    view.setSelectedElementHeaderSize(dashboardConfiguration.getElementHeaderSize());

    // Set last; setting text from code raises no key-up event, so loading does not fire a setting
    // change.
    view.getDashboardNameControl().setText(originalDashboardName);
  }

  private void applyAutoOpenDashboard(DashboardDefinition definition) {
    // The auto-open row is shown only for PUBLIC dashboards, but its value is set here in every
    // case and fillSettings reads it regardless of visibility.
    view.setSelectedAutoOpenDashboard(definition.getConfiguration().isAutoOpen() ? AutoOpenDashboard.YES : AutoOpenDashboard.NO);
    view.getParentOfComboAutoOpenDashboard().setVisible(definition.getDashboardType() == DashboardType.PUBLIC);
  }

  private void applyBackgroundColors(DashboardConfiguration dashboardConfiguration) {
    view.setSelectedColor1(dashboardConfiguration.getBackgroundColor1());
    view.setSelectedColor2(dashboardConfiguration.getBackgroundColor2());
  }

  private void applyNamespace(String namespaceId) {
    // A saved id that is not among the non-internal namespaces, for example an internal or unknown
    // one, is replaced by the default namespace, which fillSettings will then store.
    if (MainEntryPoint.get().getClientFactory().getNamespacesCache().hasNonInternalNamespace(namespaceId)) {
      view.getDashboardNamespaceControl().setSelectedNamespaceId(namespaceId);
    } else {
      view.getDashboardNamespaceControl().selectDefaultNamespace();
    }
  }

  private void applyIcon(DashboardDefinition definition) {
    // The default icon depends on the dashboard type and is set before the selection, so
    // selectDefaultIcon can use it.
    view.setDefaultIcon(DashboardIconHelper.getDefaultIcon32(definition.getDashboardType()));
    if (definition.getConfiguration().hasCustomIconId()) {
      view.setSelectedIcon(definition.getConfiguration().getCustomIconId());
    } else {
      view.selectDefaultIcon();
    }
  }

  @Override
  public void fillSettings(final DashboardDefinition definition) {

    DashboardConfiguration dashboardConfiguration = definition.getConfiguration();

    dashboardConfiguration.setDashboardName(view.getDashboardNameControl().getText());
    dashboardConfiguration.setNamespaceId(view.getDashboardNamespaceControl().getSelectedNamespaceId());
    // The wallpaper id is stored in every case; only the colors and gradient depend on the branch
    // below.
    dashboardConfiguration.setWallpaperCustomImageId(view.getSelectedWallpaperCustomImageId());
    // Three cases. A single color stores color 1 with white as color 2 and no gradient. A gradient
    // stores both colors and the combo's direction. Otherwise both colors become white with no
    // gradient.
    if (view.hasSelectedSingleColor()) {
      dashboardConfiguration.setBackgroundColor1(view.getSelectedColor1());
      dashboardConfiguration.setBackgroundColor2(ColorHelper.WHITE);
      dashboardConfiguration.setGradientDirection(Gradient.Direction.NONE);
    } else if (view.hasSelectedGradientColor()) {
      dashboardConfiguration.setBackgroundColor1(view.getSelectedColor1());
      dashboardConfiguration.setBackgroundColor2(view.getSelectedColor2());
      dashboardConfiguration.setGradientDirection(view.getSelectedGradientOption().getGradientDirection());
    } else {
      dashboardConfiguration.setBackgroundColor1(ColorHelper.WHITE);
      dashboardConfiguration.setBackgroundColor2(ColorHelper.WHITE);
      dashboardConfiguration.setGradientDirection(Gradient.Direction.NONE);
    }
    dashboardConfiguration.setCustomIconId(view.getSelectedIconCustomId());
    // YES gives true; NO or any other value, null included, gives false.
    dashboardConfiguration.setAutoOpen(view.getSelectedAutoOpenDashboard() == AutoOpenDashboard.YES);
    dashboardConfiguration.setElementBorderColor(view.getSelectedElementBorderColor());
    dashboardConfiguration.setElementBorderStyle(view.getSelectedElementBorderStyle());
    dashboardConfiguration.setElementBorderThickness(view.getSelectedElementBorderThickness());
    dashboardConfiguration.setElementHeaderSize(view.getSelectedElementHeaderSize());
  }

  @Override
  public boolean beforeOk() {

    // The name is read before beforeClose, and beforeClose runs whether or not the name check
    // passes.
    String dashboardNameFromView = getDashboardNameFromView();
    view.beforeClose();

    if (isNameNotInUse(dashboardNameFromView)) {
      return true;
    }

    // On a conflict the view is told the name and the selected namespace URI, and false is
    // returned.
    view.informUserNameAlreadyTaken(dashboardNameFromView, view.getDashboardNamespaceControl().getSelectedNamespaceUri());
    return false;
  }

  private boolean isNameNotInUse(String dashboardNameFromView) {
    // && binds tighter than ||, so the name is free if both name and namespace id equal the
    // originals, otherwise only if the lookup finds it unused. Example: loaded as "Sales" in
    // namespace A; keeping "Sales" in A returns true without a lookup, while moving it to B checks
    // B. Objects.equals makes two nulls equal.
    return Objects.equals(dashboardNameFromView, originalDashboardName) && Objects.equals(view.getDashboardNamespaceControl().getSelectedNamespaceId(), originalDashboardNamespaceId)
            || isUnusedDashboardNameInNamespace(dashboardNameFromView, view.getDashboardNamespaceControl().getSelectedNamespaceId());
  }

  private boolean isUnusedDashboardNameInNamespace(String dashboardName, String namespaceID){
    // The cube tab is found by the context's tab session name, and the known names are the open
    // and saved dashboards that DashboardUtil finds for it.
    CubeTab cubeTab = MainEntryPoint.get().getCubeTab(getContext().getTabSessionName());
    return DashboardNameHelper.instance().isUnusedDashboardNameInNamespace(dashboardName, namespaceID, DashboardUtil.findOpenAndSavedDashboards(cubeTab));
  }

  @Override
  public boolean isFinishPossible() {
    // Finishing needs a name that StringHelper.isNotBlank accepts.
    return StringHelper.isNotBlank(getDashboardNameFromView());
  }

  @Override
  protected void onShow(Map<String, SettingScreen<?, ?>> allScreens) {
    if (view.hasSelectedWallpaper()) {
      view.scrollToSelectedWallpaper();
    }
    // Deferred until the current browser event loop returns, so focus and text selection are
    // applied after the screen has been shown.
    Scheduler.get().scheduleDeferred(() -> {
      view.getDashboardNameControl().setFocus(true);
      view.getDashboardNameControl().selectAll();
    });
  }

  private String getDashboardNameFromView() {
    return view.getDashboardNameControl().getText();
  }

  @Override
  public boolean isActive(Map<String, SettingScreen<?, ?>> currentScreens) {
    // With exactly two screens, one of them the layout list, this screen is active only once a
    // layout is selected. With any other screen set it is always active. The cast assumes the
    // entry under LayoutListScreen.ID is a LayoutListScreen.
    if (containsJustMeAndLayoutListScreen(currentScreens)) {
      return ((LayoutListScreen) currentScreens.get(LayoutListScreen.ID)).isLayoutSelected();
    }
    return true;
  }

  private boolean containsJustMeAndLayoutListScreen(Map<String, SettingScreen<?, ?>> currentScreens) {
    return currentScreens.size() == 2 && currentScreens.containsKey(LayoutListScreen.ID);
  }

  @Override
  public void cleanup() {
    // Superclass first, then the view, then the handlers registered in the constructor, then the
    // wallpaper group.
    super.cleanup();
    view.cleanup();
    registeredHandlers.forEach(HandlerRegistration::removeHandler);
    registeredHandlers.clear();
    this.radioButtonGroup.cleanup();
  }

  @Override
  public void onCancel() {
    // Cancelling only lets the view close; nothing is written to the definition.
    view.beforeClose();
  }

  /**
   * Lets one object be registered on text, combo, picker and radio sources; every callback fires a
   * setting change event and does nothing else.
   */
  private final class TriggerChangeHandler implements KeyUpHandler, ChangeHandler, ClickHandler, ValueChangeHandler<Boolean> {
    @Override
    public void onKeyUp(final KeyUpEvent event) {
      fireSettingChangeEvent();
    }

    @Override
    public void onChange(final ChangeEvent event) {
      fireSettingChangeEvent();
    }

    @Override
    public void onClick(final ClickEvent event) {
      fireSettingChangeEvent();
    }

    @Override
    public void onValueChange(final ValueChangeEvent event) {
      fireSettingChangeEvent();
    }
  }

  /**
   * Every control the screen reads, writes or listens to is reached through this interface.
   */
  public interface View extends IsWidget {
    TextBox getDashboardNameControl();
    NamespaceCombobox getDashboardNamespaceControl();

    void setSelectedColor1(Color  color);

    void setSelectedColor2(Color color);

    Color getSelectedColor1();

    Color getSelectedColor2();

    void setCustomIcons(List<CustomImagePrototype> customIcons);

    void setWallpaperList(List<CustomImagePrototype> wallpaperList);

    CustomImagePrototype getSelectedIcon();

    void setDefaultIcon(AbstractImagePrototype defaultIcon);

    void setSelectedIcon(String customIconId);

    void selectDefaultIcon();

    void scrollToSelectedWallpaper();

    boolean hasSelectedWallpaper();

    String getSelectedWallpaperCustomImageId();

    void setSelectedWallpaperCustomImageId(String wallpaperCustomImageId);

    void clearWallpaperSelection();

    GradientOption getSelectedGradientOption();

    /**
     * The screen always passes false here, so its own programmatic changes do not re-enter its
     * handlers.
     */
    void setSelectedGradientOption(GradientOption gradientOption, boolean fireEvents);

    boolean hasSelectedSingleColor();

    boolean hasSelectedGradientColor();

    String getSelectedIconCustomId();

    Color getSelectedElementBorderColor();

    void setSelectedElementBorderColor(Color elementBorderColor);

    AutoOpenDashboard getSelectedAutoOpenDashboard();

    void setSelectedAutoOpenDashboard(AutoOpenDashboard autoOpen);

    Integer getSelectedElementBorderThickness();

    void setSelectedElementBorderThickness(Integer elementBorderThickness);

    BorderStyle getSelectedElementBorderStyle();

    void setSelectedElementBorderStyle(BorderStyle elementBorderStyle);

    ColorPickerSpectrum getColorPicker1();

    ColorPickerSpectrum getColorPicker2();

    IconPicker getIconPicker();

    ColorPickerSpectrum getColorPickerElementBorder();

    WidgetCombobox<AutoOpenDashboard> getComboAutoOpenDashboard();

    /**
     * The visibility of this widget controls whether the auto-open row is shown.
     */
    Widget getParentOfComboAutoOpenDashboard();

    WidgetCombobox<Integer> getComboBorderThickness();

    WidgetCombobox<GradientOption> getComboGradientOption();

    WidgetCombobox<BorderStyleOption> getComboBorderStyle();

    List<ImageRadioButton> getWallpaperRadioButtons();

    void informUserNameAlreadyTaken(String dashboardNameFromView, String namespaceUri);

    void setSelectedElementHeaderSize(HeaderSize elementHeaderSize);

    HeaderSize getSelectedElementHeaderSize();

    /**
     * The constructor registers the change trigger on each of these buttons.
     */
    Set<HasValueChangeHandlers<Boolean>> getElementHeaderRadioButtons();

    void beforeClose();

    void cleanup();
  }

}
