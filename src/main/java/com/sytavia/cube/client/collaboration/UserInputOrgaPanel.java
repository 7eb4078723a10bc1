/*
 * Adds a dialog to the organization autocomplete in which organizational elements are picked from
 * tabs. initDisplays loads the displayed entries and, while doing so, sets one flag per element
 * kind. showExtraOrgaAddDialog later reads those flags to decide which tabs to build, so it gives
 * the intended tabs only after initialization has run. initWidgetImpl places the inherited input
 * widget next to a clickable opener that shows the dialog. Both the dialog's OK button and a
 * double click inside a tab pass chosen ids back through addValueById.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.rights.OrgaTab;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;
import java.util.Map;

/**
 * Erweiterung des Orga-Autocompletes um einen Dialog zur Auswahl von Organisationselementen.
 * */
public abstract class UserInputOrgaPanel extends UserInputBaseOrgaPanel {
  /**
   * Key under which every tab puts this panel's tabSession into its extra parameters.
   */
  public static final String TAB_SESSION_FOR_ORGA_TAB = "tabsessionForOrga";
  /**
   * The four tab flags start false and are only ever switched to true, in initDisplays. Nothing
   * here resets them, so the dialog's tabs reflect what was loaded at initialization, not later
   * edits.
   */
  private boolean showOrgaUserTab = false;
  private boolean showOrgaUnitTab = false;
  private boolean showOrgaRoleTab = false;
  private boolean showOrgaGroupTab = false;

  public UserInputOrgaPanel(DoxisOrga doxisOrga, List<String> parentIds, String cssExtension, String id) throws CryptoException {
    super(doxisOrga, parentIds, cssExtension, id);
  }

  @Override
  protected void initDisplays(List<String> initialValues) throws CryptoException {
    // With explicit values, only the named elements are loaded and only their kinds enable tabs. A
    // null or empty list instead loads every user, group, unit, role and generic element that
    // doxisOrga returns.
    if (initialValues != null && !initialValues.isEmpty()) {
      OrganizationalElement element;
      for (String initialValue : initialValues) {
        element = doxisOrga.fetchElement(initialValue);
        if (element instanceof User) {
          addUserEntryImpl(element, (User) element);
          if (!this.showOrgaUserTab)
            this.showOrgaUserTab = true;
        } else {
          // An id that fetchElement cannot resolve yields null and is skipped, so it neither shows
          // an entry nor enables a tab.
          if (null != element) {
            // The entry is shown first, then the chained checks below enable at most one flag. If
            // an element's tab is already on, the later tests fail for its type, so nothing
            // changes. A type other than 1, 2 or 3 is displayed but enables no tab.
            this.addDisplayEntry(element);
            // element types: 1 = group, 3 = unit, 2 = role
            if (!this.showOrgaGroupTab && element.getType() == 1)
              this.showOrgaGroupTab = true;
            else if (!this.showOrgaUnitTab && element.getType() == 3)
              this.showOrgaUnitTab = true;
            else if (!this.showOrgaRoleTab && element.getType() == 2)
              this.showOrgaRoleTab = true;
          }
        }
      }
    } else {
      User user;
      // Users are filtered by instanceof, so an entry in getUsers that is not a User is neither
      // shown nor enables the user tab. Groups, units and roles below are added unchecked, and any
      // single one of them enables its tab.
      for (OrganizationalElement userElement : doxisOrga.getUsers().values()) {
        if (userElement instanceof User) {
          user = (User) userElement;
          if (!this.showOrgaUserTab)
            this.showOrgaUserTab = true;
          addUserEntryImpl(userElement, user);
        }
      }
      for (OrganizationalElement group : doxisOrga.getGroups().values()) {
        if (!this.showOrgaGroupTab)
          this.showOrgaGroupTab = true;
        this.addDisplayEntry(group);
      }
      for (OrganizationalElement unit : doxisOrga.getUnits().values()) {
        if (!this.showOrgaUnitTab)
          this.showOrgaUnitTab = true;
        this.addDisplayEntry(unit);
      }
      for (OrganizationalElement role : doxisOrga.getRoles().values()) {
        if (!this.showOrgaRoleTab)
          this.showOrgaRoleTab = true;
        this.addDisplayEntry(role);
      }
      // Generic elements are displayed but enable no tab of their own.
      for (OrganizationalElement generic : doxisOrga.getGenerics().values()) {
        this.addDisplayEntry(generic);
      }
    }
  }

  private void showExtraOrgaAddDialog() {
    // A new tab panel and dialog are built on every click, so the tabs always match the current
    // flags.
    final CubeTabPanel tabpanel = new CubeTabPanel(GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_ORGANISATION_TABS());
    CubeDialogBox dialogBox = new CubeDialogBox() {
      @Override
      public void onOK() {
        // Only the currently selected tab is read, so ids marked in other tabs are ignored. If the
        // selected tab is not an OrgaTab, nothing is added, but super.onOK() still runs.
        if (tabpanel.getSelectedCubeTab() instanceof OrgaTab) {
          OrgaTab orgaTab = (OrgaTab) tabpanel.getSelectedCubeTab();
          List<String> ids = orgaTab.getSelectedIds();
          for (String id : ids) {
            UserInputOrgaPanel.this.addValueById(id);
          }
        }
        super.onOK();
      }

    };
    tabpanel.addStyleName("solidBorder");
    tabpanel.removeTabWidgetMinWidth();
    // Tabs are added in the order user, unit, group, role, with the all tab last and always
    // present, so the dialog has between one and five tabs.
    if (this.showOrgaUserTab)
      this.addTabImpl(tabpanel, "user", 42, Intl.getIntl().TXT_USER());
    if (this.showOrgaUnitTab)
      this.addTabImpl(tabpanel, "unit", 41, Intl.getIntl().TXT_UNITS());
    if (this.showOrgaGroupTab)
      this.addTabImpl(tabpanel, "group", 40, Intl.getIntl().TXT_GROUPS());
    if (this.showOrgaRoleTab)
      this.addTabImpl(tabpanel, "role", 39, Intl.getIntl().TXT_ROLE());
    this.addTabImpl(tabpanel, "all", 43, Intl.getIntl().TXT_ALLE());
    CubeBoxPanel cubeBoxPanel = new CubeBoxPanel(tabpanel);
    dialogBox.getWorkPanel().add(cubeBoxPanel);
    // The box starts at 550 by 400 pixels and is registered as the single widget to resize along
    // with the dialog, which allows resizing in width and height.
    cubeBoxPanel.setPixelSize(550, 400);
    dialogBox.setCaption(Intl.getIntl().TXT_SELECT_ORGA_ELEMENTS());
    dialogBox.setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
    dialogBox.setResizingSingleWidget(cubeBoxPanel);
    dialogBox.show();
  }

  @Override
  protected void initWidgetImpl(Widget widget) {
    // Builds the composite layout: the given widget first, then an opener made of nested
    // SimplePanels whose style names give it its look.
    FlowPanel rootPanel = new FlowPanel();
    SimplePanel innerPanel = new SimplePanel(new SimplePanel());
    // Fixed element ids on the text box and the opener give both a stable DOM id.
    GUIResourceIDHelper.setElementId(getInputElement(), GUIResourceIDHelper.getGUIResourceIDs().ORGA_ELEMENT_INPUT_TEXBOX());
    SimplePanel dialogOpener = new SimplePanel(innerPanel);
    GUIResourceIDHelper.setElementId(dialogOpener.getElement(), GUIResourceIDHelper.getGUIResourceIDs().ORGA_ELEMENT_SELECT_BUTTON());
    dialogOpener.setTitle(Intl.getIntl().TXT_SELECT_ORGA_ELEMENTS());
    dialogOpener.addStyleName("orga-opener");
    rootPanel.addStyleName("multi-input-proposal-panel-container orga-container");
    // The handler is attached at DOM level because SimplePanel offers no click handler method of
    // its own.
    dialogOpener.addDomHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent e) {
        UserInputOrgaPanel.this.showExtraOrgaAddDialog();
      }
    }, ClickEvent.getType());
    innerPanel.addStyleName("orga-opener-inner");
    rootPanel.add(widget);
    rootPanel.add(dialogOpener);
    // The whole layout is assembled before it is handed to initWidget as this panel's root.
    this.initWidget(rootPanel);
  }

  /**
   * Each tab is an anonymous OrgaTab. A double click adds that id at once, without OK. Its
   * parameter map gets the tab session and then whatever the subclass hook adds.
   */
  private void addTabImpl(CubeTabPanel tabpanel, String ext, int typ, String text) {
    OrgaTab tab = new OrgaTab(ext, false, false) {
      @Override
      protected void onDblClick(String id) {
        UserInputOrgaPanel.this.addValueById(id);
      }

      @Override
      protected void addExtraParams(Map<String, String> params) {
        super.addExtraParams(params);
        // Put before the hook runs, so an override of addExtraParamsForOrgaGrid sees this entry
        // and can replace it.
        params.put(TAB_SESSION_FOR_ORGA_TAB, UserInputOrgaPanel.this.tabSession);
        UserInputOrgaPanel.this.addExtraParamsForOrgaGrid(params);
      }
    };
    // Full width with a fixed 200 pixel high scroll area per tab.
    tab.setScrollPanelSize("100%", "200px");
    tabpanel.add(tab, new TabWidget(text, tab, false, typ));
  }

  /**
   * Empty hook. Subclasses override it to add entries to every tab's parameter map.
   */
  protected void addExtraParamsForOrgaGrid(Map<String, String> params) {
  }
}
