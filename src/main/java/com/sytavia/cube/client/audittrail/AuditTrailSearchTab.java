/*
 * Hosts the audit trail search: a split panel with the search form on one side and the result grid
 * on the other, and a ribbon described by a NavigationTabInfo. openAuditTrailResultTab opens it
 * only once. It adds the tab, loads the search information and then the organization from the
 * server, builds the form, starts the grid and lays out the split panel. Row selection drives
 * updateAllowedOperations, which enables the ribbon's open-reference and details buttons.
 * cacheAuditTrailTabSettings gathers the form selections and preferences and sends them back to
 * the server.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides the audit trail search functionality.
 */
public class AuditTrailSearchTab extends AuditTrail {

   /**
    * Used as both the id and the name in getTabInfo, and as the id checked by
    * openAuditTrailSearchTab.
    */
   public  static final String AUDIT_TRAIL_TAB_ID = "auditTrailTab";

   private CubeSplitPanelDynamicOrientation mainSplitPanel = new CubeSplitPanelDynamicOrientation();
   private AuditTrailSearchForm auditTrailSearchForm = null;
   /**
    * Holds the ribbon descriptor, not the ribbon; getAuditTrailSearchRibbon gets the ribbon from
    * its getInstance.
    */
   private NavigationTabInfo auditTrailSearchRibbon = null;

   /**
    * Passes the same title, type 91 and element id as the ribbon descriptor, and starts with an
    * empty AuditTrailSettingsView until updateToolbar replaces it with server settings.
    */
   public AuditTrailSearchTab() {
      gridLayoutId = "search";
      tabWidget = new TabWidget(Intl.getIntl().TXT_CATEGORY_AUDITTRAIL(), this, 91, "tabAuditTrailSearch");
      auditTrailSearchForm = new AuditTrailSearchForm();
      auditTrailSearchRibbon = AuditTrailSearchRibbon.init(this);
      setSettingsView(new AuditTrailSettingsView());
      this.setUserInterfaceHandler(new AuditTrailUserInterfaceHandler(this));
   }
   
   public CubeSplitPanelDynamicOrientation getMainSplitPanel() {
      return mainSplitPanel;

   }

   public static void openAuditTrailSearchTab() {
      openAuditTrailResultTab(AuditTrailSearchTab.AUDIT_TRAIL_TAB_ID, 91);
   }

   /**
    * Opens the audit trail query form (top frame = search form, bottom frame = result
    * table).
    */
   protected static void openAuditTrailResultTab(String tabId, int tabType) {
      // The subsession name is read with a null argument before the tab exists and is used for the
      // initial server request.
      String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
      // When a tab with this id and type is already open, nothing is created or requested.
      if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), tabId, tabType)) {
         final AuditTrailSearchTab auditTrailSearchTab = new AuditTrailSearchTab();
         MainEntryPoint.get().getTabbedWorkSpace().add(auditTrailSearchTab);
         // The wait indicator is hidden only at the end of the nested success callbacks, after the
         // form and grid are built.
         MainEntryPoint.showPleaseWait(0);
         Settings.getCommonService().getAuditTrailSearchInformation(subSessionName, auditTrailSearchTab.getTabSessionName(),  
               new CubeAsyncCallback<AuditTrailSearchClientObject>() {
                  @Override
                  public void onSuccess(final AuditTrailSearchClientObject auditTrailSearchClientObject) {
                     // The organization is loaded only after the search information arrives,
                     // because the form needs both, plus the allowed organization element ids.
                     MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {

                        @Override
                        public void onSuccess(DoxisOrga doxisOrgaInstance) {
                           List<String> ids = auditTrailSearchClientObject.getAllowedOrgaElementIds();
                           auditTrailSearchTab.createAuditTrailForm(doxisOrgaInstance, auditTrailSearchClientObject, ids);
                           // Grid properties: search mode on, and the layout id the constructor
                           // set to "search".
                           Map<String, String> propertyMap = new HashMap<String, String>();
                           propertyMap.put("search", "true");
                           propertyMap.put("gridLayoutId", auditTrailSearchTab.gridLayoutId);
                           auditTrailSearchTab.initializeSmartGrid(propertyMap, 0, 600, 500);
                           // Runs after initializeSmartGrid because it puts getTable() into the
                           // split panel.
                           AuditTrailSearchTab.initView(auditTrailSearchTab);
                           MainEntryPoint.hidePleaseWait();
                        }
                     });
                  }
               });
      }
   }

   /**
    * Sets view properties of the given application tab.
    * 
    * @param tab
    *            the tab to initialize
    */
   protected static void initView(AuditTrailSearchTab tab) {
      // Sets the form as the first widget and the table as the second, with the split at 530
      // pixels.
      tab.getMainSplitPanel().setResizeHandler(MainEntryPoint.get());
      tab.getMainSplitPanel().setFirstWidget(tab.getAuditTrailSearchForm());
      tab.getMainSplitPanel().setSecondWidget(tab.getTable());
      tab.getMainSplitPanel().setSplitPosition("530px");
   }

   public AuditTrailSearchForm getAuditTrailSearchForm() {
      return auditTrailSearchForm;
   }

   /**
    * Fills the whole tab area with the split panel each time the tab is shown.
    */
   @Override
   public void onShow() {
      this.setSize("100%", "100%");
      this.setWidget(mainSplitPanel);
   }

   @Override
   public CubeTabInfo getTabInfo() {
      return CubeTabInfo.create(AUDIT_TRAIL_TAB_ID, 
                                91, 
                                AUDIT_TRAIL_TAB_ID, 
                                this.auditTrailSearchRibbon);
   }

   @Override
   public void showNavigationIcons() {
      // Replaces the navigation's tabs with this tab's ribbon descriptor.
      getNavigation().clearAndAddNavigationTab(this.auditTrailSearchRibbon);
   }

   @Override
   protected void updateToolbar(final AuditTrailPreferences preferences) {
      // The settings view is replaced before the ribbon update, because
      // AuditTrailSearchRibbon.update reads its values from getSettingsView.
      if (preferences != null && this.auditTrailSearchRibbon != null) {
         this.setSettingsView(preferences.getSettings());
         this.getAuditTrailSearchRibbon().update(preferences);
      }
      
   }

   /**
    * Returns the {@link AuditTrailSearchRibbon}.
    */
   public AuditTrailSearchRibbon getAuditTrailSearchRibbon() {
      // Casts whatever the descriptor's getInstance returns to the ribbon type.
      return (AuditTrailSearchRibbon) this.auditTrailSearchRibbon.getInstance();
   }
   
   @Override
   public void updateAllowedOperations() {
      AuditTrailSearchRibbon auditTrailSearchRibbon = this.getAuditTrailSearchRibbon();
      // Defaults to UNKNOWN and no row, so with zero or several selected rows both buttons end up
      // disabled.
      AuditReferencedObjectType type = AuditReferencedObjectType.UNKNOWN;
      Element firstRow = null;
      if (table != null && auditTrailSearchRibbon != null) {
         if (table.getSelectionCount() == 1) {
            firstRow = table.getFirstSelectedRow();
            // Example: a reltype of "abc" or an empty value gives UNKNOWN, so open-reference stays
            // disabled.
            type = getAuditReferencedObjectType(table.getProperty(firstRow, "reltype"));
         }
         auditTrailSearchRibbon.getOpenReferenceObject().setEnabled(type != AuditReferencedObjectType.UNKNOWN);

         if (firstRow != null) {
            // currentDetailsMode is updated only when a single row is selected; with no row it
            // keeps its old value, but the details button is disabled anyway.
            currentDetailsMode = table.getProperty(firstRow, "detailsValues");
         }
         // Example: one selected row whose detailsValues is "0" leaves details disabled; any other
         // value, including null, enables it.
         auditTrailSearchRibbon.getShowDetails().setEnabled(firstRow != null && !"0".equals(currentDetailsMode));
      }
   }

   /**
    * Sets the orga cache, allowed ids, owning tab and client object before initializeData and
    * createFormTable, which follow in that order.
    */
   private void createAuditTrailForm(DoxisOrga doxisOrgaInstance, AuditTrailSearchClientObject auditTrailSearchClientObject, List<String> ids) {
      AuditTrailSearchForm form = getAuditTrailSearchForm();
      form.setOrgaCache(doxisOrgaInstance);
      form.setPossibleOrgaElementsIds(ids);
      form.setAuditTrailSearchTab(this);
      form.setAuditTrailSearchClientObject(auditTrailSearchClientObject);
      form.initializeData();
      form.createFormTable();
   }
   
   /**
    * Null or empty text gives UNKNOWN, and so does text that Integer.parseInt rejects; a number
    * goes to AuditReferencedObjectType.valueOf.
    */
   private static AuditReferencedObjectType getAuditReferencedObjectType(String sReltype) {
      AuditReferencedObjectType refType = AuditReferencedObjectType.UNKNOWN;
      if (sReltype != null && !sReltype.isEmpty()) {
         try {
            refType = AuditReferencedObjectType.valueOf(Integer.parseInt(sReltype));
         } catch (NumberFormatException ignore) {
         }
      }
      return refType;
   }
   
   /**
    * Saves the settings of the audit trail result tab for the current subsession. 
    */
   public void cacheAuditTrailTabSettings(String tabSessionId, final CubeHandler postActionHandler) {
      // Changes the form's own client object in place: current database and user/role selections
      // plus freshly built preferences, then sends it for this subsession and the given tab
      // session.
      final AuditTrailSearchClientObject auditTrailTabInfo = getAuditTrailSearchForm().getAuditTrailSearchClientObject();
      auditTrailTabInfo.setSelectedDatabases(this.getAuditTrailSearchForm().getSelectedDatabases());
      auditTrailTabInfo.setSelectedOrganizationElementsUser(this.getAuditTrailSearchForm().getSelectedOrgaElementsUser());
      auditTrailTabInfo.setSelectedOrganizationElementsRole(this.getAuditTrailSearchForm().getSelectedOrgaElementsRole());
      auditTrailTabInfo.setAuditTrailPreferences(createAuditTrailPreferences());   
      Settings.getCommonService().setAuditTrailSearchInformation(getSubSession(), tabSessionId, auditTrailTabInfo,
            new CubeAsyncCallback<Void>() {
               @Override
               public void onSuccess(Void result) {
                  // The post-action runs only in the success callback, so callers such as the
                  // ribbon refresh the table only after a successful save.
                  CubeHandler.executeHandlerWithNullCheck(postActionHandler);
               }
            });
   }
   
   /**
    * Casts the settings view to AuditTrailSettingsView, so it expects the view set in the
    * constructor or by updateToolbar to be of that type.
    */
   protected final AuditTrailPreferences createAuditTrailPreferences() {
      AuditTrailPreferences preferences = new AuditTrailPreferences();

      // settings
      AuditTrailSettingsView settingsView = (AuditTrailSettingsView) getSettingsView();
      
      // layoutObject
      LayoutObject layoutObject = getTable().getCubeSmartGridState().getLayoutObject();
      // The grid's current layout is stored both in the preferences and in the settings view, and
      // that settings view becomes the preferences' settings.
      preferences.setLayoutObject(layoutObject);
      settingsView.setLayoutObject(layoutObject);
      
      preferences.setSettings(settingsView);
      return preferences;
   }
}
