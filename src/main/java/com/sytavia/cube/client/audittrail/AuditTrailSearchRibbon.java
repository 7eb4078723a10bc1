/*
 * Builds the audit trail search ribbon: a search button, open-reference and show-details buttons,
 * a date range and maximum-hits group, and an output dropdown for print and CSV export. The
 * constructor calls loadIcons, which creates the date controls and then the groups that lay them
 * out. update copies values from the tab's AuditTrailSettingsView into the controls. The search
 * button reverses that: it writes the controls back into the settings view, then has the tab save
 * its settings to the server and refresh the result table. init wraps the ribbon in a
 * NavigationTabInfo that creates it only on first use.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Provides the icons which are displayed at the ribbon or main navigation
 * menu.
 *
 */
public class AuditTrailSearchRibbon extends NavigationIcons {

   /**
    * Style name added to both date checkboxes so they render like ribbon labels.
    */
   private static final String RIBBON_LABEL = "ribbon-Label";

   /**
    * The owning tab; every button handler and both settings-sync methods read or write through it,
    * so it must be set before loadIcons runs.
    */
   private AuditTrailSearchTab auditTrailSearchTab = null;

   private CheckBox chkFrom = new CheckBox();
   private CheckBox chkTo = new CheckBox();
   /**
    * Created in loadIcons rather than here, because the date format comes from the subsession's
    * user preferences, which need the tab.
    */
   private DateControl dateFrom;
   private DateControl dateTo;
   /**
    * Its allowed range is only set in update, to 1 through the user's maximum hits.
    */
   private NumberSpinner maximumHitsBox = new NumberSpinner();
   private GroupElement openReferenceObject;
   /**
    * This field panel is the one put into the main navigation panel; the group builders each use
    * their own local panel.
    */
   private HorizontalPanel panel = new HorizontalPanel();
   private GroupElement showDetails;
   private GroupElement showResults;

   /**
    * The main constructor of this class.
    * @param auditTrailSearchTab {@link AuditTrailSearchTab}, the audit trail
    * result tab.
    */
   public AuditTrailSearchRibbon(AuditTrailSearchTab auditTrailSearchTab) {
      this.auditTrailSearchTab = auditTrailSearchTab;
      loadIcons();
   }

   
   /**
    * Returns the navigation tab descriptor for the audit trail search, with the localized category
    * title and the same type number and element id that AuditTrailSearchTab gives its TabWidget.
    */
   public static NavigationTabInfo init(final AuditTrailSearchTab auditTrailSearchTab) {
      String tabTitle = Intl.getIntl().TXT_CATEGORY_AUDITTRAIL();
      return new NavigationTabInfo(
            tabTitle,
            "audit trail search toolbar",
            91,
            "tabAuditTrailSearch",
            ICubeRibbonElement.CubeMenuElementLocation.DMS_SEARCH, 
            GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_AUDIT_TRAIL_SEARCH()) {
         // Holds the single ribbon for this descriptor, so repeated createInstance calls return
         // the same controls and their state.
         private AuditTrailSearchRibbon atsr;
         
         @Override
         public NavigationIcons createInstance() {
            if (atsr == null) {
               atsr = new AuditTrailSearchRibbon(auditTrailSearchTab);
            }
            return atsr;
         }
      };
   }
   


   /**
    * Stores the settings of the result tab for the current subsession. 
    */
   public void cacheAuditTrailTabSettings() {
      // Saves under the tab's own session name, and refreshes the result table only after the
      // server call succeeds, so the refresh uses the saved settings.
      auditTrailSearchTab.cacheAuditTrailTabSettings(auditTrailSearchTab.getTabSessionName(), new CubeHandler() {
         @Override
         public void execute() {
            auditTrailSearchTab.getTable().refresh(true);
         }
      });
   }

   public GroupElement getOpenReferenceObject() {
      return openReferenceObject;
   }


   public GroupElement getShowDetails() {
      return showDetails;
   }


   public GroupElement getShowResults() {
      return showResults;
   }

   /**
    * Update the toolbar. 
    * @param preferences               
    *            {@link AuditTrailPreferences}, the preferences which comes from
    *            server.
    */
   public void update(AuditTrailPreferences preferences) {
      // Does nothing unless preferences, the tab and an AuditTrailSettingsView are all present;
      // preferences is only tested for null, and the values come from the settings view.
      if (preferences != null && auditTrailSearchTab != null && auditTrailSearchTab.getSettingsView() != null 
          && auditTrailSearchTab.getSettingsView() instanceof AuditTrailSettingsView) {
         AuditTrailSettingsView settingsView = (AuditTrailSettingsView) auditTrailSearchTab.getSettingsView();

         dateFrom.getTimeBox().setText(settingsView.getStartDate());

         dateTo.getTimeBox().setText(settingsView.getEndDate());
         chkFrom.setValue(Boolean.valueOf(settingsView.isUseStartDate()));
         chkTo.setValue(Boolean.valueOf(settingsView.isUseEndDate()));
         dateTo.setEnabled(settingsView.isUseEndDate());
         dateFrom.setEnabled(settingsView.isUseStartDate());
         int maximumHits = settingsView.getMaximumHits();
         // A stored value of zero or less falls back to the user limit: with maximum hits 0 and
         // user max hits 500, the box shows 500 and accepts 1 to 500.
         if (maximumHits <= 0) {
            maximumHits = settingsView.getUserMaxHits();
         }
         maximumHitsBox.setText(String.valueOf(maximumHits));
         maximumHitsBox.setMaxNumber(settingsView.getUserMaxHits());
         maximumHitsBox.setMinNumber(1);
      }
   }
/** 
 * Update the settings in {@link AuditTrailSearchTab}.
 */
   public void updateSettingsInAuditTrailSearchTab() {
      // Pushes the control values into the settings view; createAuditTrailPreferences later reads
      // that view, so this has to run before the settings are cached.
      if (auditTrailSearchTab.getSettingsView() instanceof AuditTrailSettingsView) {
         AuditTrailSettingsView settingsView = (AuditTrailSettingsView) auditTrailSearchTab.getSettingsView();
         settingsView.setStartDate(dateFrom.getTimeBox().getText());
         settingsView.setEndDate(dateTo.getTimeBox().getText());
         settingsView.setUseStartDate(chkFrom.getValue());
         settingsView.setUseEndDate(chkTo.getValue());
         // The spinner text is parsed as an integer; text that is not a number makes
         // Integer.valueOf throw NumberFormatException.
         settingsView.setMaximumHits(Integer.valueOf(maximumHitsBox.getText()));
      }
   }


   private Group createGeneralGroup() {
      // Holds the search, open-reference and show-details buttons; the local panel below is
      // separate from the field of the same name.
      Group group = Group.create(Intl.getIntl().TXT_CATEGORY_AUDITTRAIL(), "rbnGroupAuditTrail");

      // show results
      HorizontalPanel panel = new HorizontalPanel();
      Images images = MainEntryPoint.get().getImages();
      String s = Intl.getIntl().RBN_DMS_SEARCH();
      // The search button is a SearchGroup, whose click saves the settings and refreshes the
      // results.
      showResults = new SearchGroup(new GroupIcon32(s, images.search32()), s, "SearchButton");
      showResults.setEnabled(false);

      // openRO
      openReferenceObject = new GroupElement(new GroupIcon32(Intl.getIntl().TOOLTIP_DISPLAY_REFOBJECT(),
            images.openReferencedObject()), Intl.getIntl().TOOLTIP_DISPLAY_REFOBJECT(), "displayRefObject") {
         @Override
         public void onClick() {
            auditTrailSearchTab.execute("openlink");
         }
      };
      // Stays disabled until the tab's updateAllowedOperations finds exactly one selected row with
      // a known reference type.
      openReferenceObject.setEnabled(false);
      // details
      showDetails = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_RBN_SHOW_DETAILS(), images
            .showdetails32()), Intl.getIntl().TXT_RBN_SHOW_DETAILS(), "showDetails") {
         @Override
         public void onClick() {
            auditTrailSearchTab.execute("showDetails");
         }
      };
      // Enabled by the tab only when one row is selected and its detailsValues property is not
      // "0".
      showDetails.setEnabled(false);

      panel.add(showResults);
      panel.add(Separator.getSeparator());
      panel.add(openReferenceObject);
      // The details button is shown only for servers reporting version 03 or higher; otherwise it
      // is still created and disabled, so getShowDetails never returns null after loading.
      if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03OrHigher()) {
          panel.add(showDetails);  
      }
      group.addGroupPanel(panel, "");
      return group;
   }

   private Group createOutputGroup() {
      Group group = Group.create(Intl.getIntl().TXT_RBN_GROUP_OUTPUT(), "rbnGroupHitsOutput");
      // dropdown
      GroupElementModern modern = new GroupElementModernConsistent(images.resultListDropdown32(), Intl.getIntl()
            .TXT_RIBBON_DROPDOWN_RESULTLIST(), "resultListDropdown", "");

      // Print entry for the dropdown; it prints the tab's result table.
      GroupElement element = new GroupElement(new GroupIcon(Intl.getIntl().TXT_PRINT(), images
            .printResultList()), Intl.getIntl().TXT_PRINT(), "ID_PrintResultList") {

         @Override
         public void onClick() {
            auditTrailSearchTab.getTable().print();
         }
      };
      // Shown only when the user holds the right of the same id as this element.
      element.setVisible(menuRights.hasRight("ID_PrintResultList"));

      // csv export
      GroupElement element1 = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_HITLIST_CSVEXPORT(), images
            .DmsToolbarExportToCSV()), Intl.getIntl().TOOLTIP_HITLIST_CSVEXPORT(), "exportCSV") {

         @Override
         public void onClick() {
            // Exports the result table as CSV, using the tab's subsession and the table's own tab
            // session.
            auditTrailSearchTab.getTable().executeCSVexport(auditTrailSearchTab.getSubSession(),
                  auditTrailSearchTab.getTable().getTabSession());
         }
      };
      // Visibility uses the application audit trail export right, not the element id exportCSV.
      element1.setVisible(menuRights.hasRight("ID_ApplicationExportAuditTrail"));

      // Both entries sit inside the result-list dropdown, not directly in the group.
      modern.addExpandContent(element);
      modern.addExpandContent(element1);
      group.addGroupElement(modern);
      return group;
   }

   private Group getSettingsOperationsGroup() {
      Group group = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), "rbnGroupAuditTrailRange");
      HorizontalPanel panel = new HorizontalPanel();
      panel.setHeight("100%");

      chkFrom.addStyleName(RIBBON_LABEL);
      chkFrom.setText(Intl.getIntl().TXT_INCLUDE_STARTDATE());

      chkTo.addStyleName(RIBBON_LABEL);
      chkTo.setText(Intl.getIntl().TXT_INCLUDE_ENDDATE() + "  ");

      Label label = new Label();
      label.setText(Intl.getIntl().PNL_MAX_HITS() + ":");
      label.addStyleName("leftSpace");

      maximumHitsBox.setWidth("3em");
      FlexTable table = new FlexTable();
      table.setCellPadding(2);
      // Row 0 holds the start checkbox and date and row 1 the end checkbox and date; the max-hits
      // label and spinner go in columns 3 and 4 of row 0, and column 2 stays empty.
      table.setWidget(0, 0, chkFrom);
      table.setWidget(0, 1, dateFrom);
      table.setWidget(1, 0, chkTo);
      table.setWidget(1, 1, dateTo);
      int column = 3;
      table.setWidget(0, column, label);
      column ++;
      table.setWidget(0, column, maximumHitsBox);

      panel.add(table);
      group.addGroupPanel(panel, "");
      return group;
   }

   /**
    * Adds the groups in display order: general, search range, output, and then the view group the
    * tab supplies.
    */
   private void loadGroups() {
      addGroup(createGeneralGroup());
      addGroup(getSettingsOperationsGroup());
      addGroup(createOutputGroup());
      addGroup(auditTrailSearchTab.getViewGroup());
   }

   /**
    * The date controls must exist before loadGroups, because getSettingsOperationsGroup places
    * them in its table.
    */
   private void loadIcons() {
      panel.setHeight("100%");
      getMainNavigationPanel().add(panel);

      // Date format
      DateTimeFormat format = DateTimeFormat.getFormat(MainEntryPoint.get().getCache()
            .getUserPreferences(auditTrailSearchTab.getSubSession()).getDateFormat());
      dateFrom = new DateControl(false, format, false);
      dateTo = new DateControl(false, format, false);
      // Each checkbox enables or disables its own date control when clicked; update sets the same
      // enabled states from the settings view.
      chkFrom.addClickHandler(event -> dateFrom.setEnabled(chkFrom.getValue()));
      chkTo.addClickHandler(event -> dateTo.setEnabled(chkTo.getValue()));
      loadGroups();

   }

   /**
    * The search button: a click copies the ribbon values into the settings view first, then caches
    * the tab settings, which refreshes the table when the server call succeeds.
    */
   private final class SearchGroup extends GroupElement {
      public SearchGroup(BaseIcon icon, String text, String elementId) {
         super(icon, text, elementId);
      }

      @Override
      public void onClick() {
         updateSettingsInAuditTrailSearchTab();
         // caches the tab settings and refreshes the table
         cacheAuditTrailTabSettings();
      }
   }
}
