/*
 * Wizard settings screen for the document element, offering one choice: which document version to
 * show, through three radio buttons in a single group. applySettings copies the definition's
 * version onto the buttons, treating a missing version as newest. fillSettings writes the selected
 * button back into the definition. The whole screen is one titled section inside a scroll panel,
 * and finishing is always allowed because some version can always be read back.
 */
package com.sytavia.cube.client.ui.dashboard.element.document;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;

public class DocumentSettingScreen extends AbstractSettingScreen<DocumentElementDefinition, DashboardTabContext>
{
  /**
   * Resolved once when the class loads and passed to the base screen as this screen's identifier.
   */
  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_DOCUMENT_TAB();

  /**
   * Root widget returned by getWidget; it is built once in the constructor and reused every time
   * the screen is shown.
   */
  private ScrollPanel versionScrollPanel;

  private RadioButton radioNewestVersion;
  private RadioButton radioCurrentVersion;
  private RadioButton radioExactVersion;

  public DocumentSettingScreen()
  {
    // The title is the document factory's type display name, so the screen title matches the
    // element type name shown elsewhere.
    super(ElementType.DOCUMENT.getElementFactory().getTypeDisplayName(), ID);

    versionScrollPanel = new ScrollPanel();
    DashboardUtil.setGuiResourceId(versionScrollPanel, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_DOCUMENT());
    versionScrollPanel.add(createVersionsSection());
  }

  @Override
  protected void onShow(final Map<String, SettingScreen<?, ?>> dependentScreens)
  {
  }

  /**
   * Create a panel which lays out the given radio buttons vertically.
   */
  private Panel createVerticalRadioPanel(final Widget... radioButtons)
  {
    VerticalPanel verticalRadioPanel = new VerticalPanelRTLCompatible();
    verticalRadioPanel.getElement().getStyle().setMarginTop(2, Style.Unit.PX);
    verticalRadioPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    verticalRadioPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_LEFT);
    addRadioWidgets(radioButtons, verticalRadioPanel);
    return verticalRadioPanel;
  }

  private void addRadioWidgets(final Widget[] radioButtons, final VerticalPanel verticalRadioPanel)
  {
    for (Widget radioButton : radioButtons)
    {
      verticalRadioPanel.add(radioButton);
      // GWT's Style.Unit.PX type is "px", so every cell is set to 24px high whatever the height of
      // its button.
      verticalRadioPanel.setCellHeight(radioButton, 24 + Style.Unit.PX.getType());
    }
  }

  private Widget createVersionsSection()
  {
    // All three buttons share the group name "version", so the browser allows at most one of them
    // to be selected at a time.
    radioNewestVersion = new RadioButton("version", Intl.getIntl().TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST());
    radioCurrentVersion = new RadioButton("version", Intl.getIntl().TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT());
    radioExactVersion = new RadioButton("version", Intl.getIntl().TXT_DOCUMENT_VERSION_PREFERENCE_EXACT());
    // The buttons are laid out top to bottom as current, newest, exact, which is not the order
    // they are created in.
    Panel verticalRadioPanel = createVerticalRadioPanel(radioCurrentVersion, radioNewestVersion, radioExactVersion);
    DashboardUtil.setGuiResourceId(verticalRadioPanel, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_DOCUMENT_VERSION());

    return DashboardUtil.createAbsolutePanelSection(verticalRadioPanel, Intl.getIntl().TXT_DOCUMENT_VERSION_PREFERENCE());
  }

  private void setInformationObjectVersions(final DocumentElementDefinition elementDefinition)
  {
    // A definition with no version is treated as newest, so for a null version only the newest
    // button ends up selected.
    Version version = ensureDefaultVersion(elementDefinition.getVersion());

    // The versions are compared by reference; each button is set explicitly, so a button left
    // selected from an earlier definition is cleared.
    radioNewestVersion.setValue(Version.NEWEST_VERSION == version);
    radioCurrentVersion.setValue(Version.CURRENT_VERSION == version);
    radioExactVersion.setValue(Version.EXACT_VERSION == version);
  }

  private Version ensureDefaultVersion(final Version version)
  {
    if (version == null)
    {
      return Version.NEWEST_VERSION;
    }
    else
    {
      return version;
    }
  }

  private Version getVersion()
  {
    // Boolean.TRUE.equals also covers a null value from getValue without throwing.
    if (Boolean.TRUE.equals(radioCurrentVersion.getValue()))
    {
      return Version.CURRENT_VERSION;
    }
    else if (Boolean.TRUE.equals(radioExactVersion.getValue()))
    {
      return Version.EXACT_VERSION;
    }
    else
    {
      // Newest is also returned when no button is selected, for example before any settings have
      // been applied, so this method never returns null.
      return Version.NEWEST_VERSION;
    }
  }

  @Override
  public boolean isFinishPossible()
  {
    // The radio group always resolves to a version through the fallback in getVersion, so no input
    // can block finishing.
    return true;
  }

  @Override
  public void applySettings(final DocumentElementDefinition elementDefinition)
  {
    // Copies the definition's version into the radio buttons; the definition itself is not
    // changed.
    setInformationObjectVersions(elementDefinition);
  }

  @Override
  public void fillSettings(final DocumentElementDefinition elementDefinition)
  {
    // Reads the selected button back into the definition, overwriting any version it had before.
    elementDefinition.setVersion(getVersion());
  }

  @Override
  public IsWidget getWidget()
  {
    return versionScrollPanel;
  }
}
