/*
 * Builds the ribbon toolbar for a document search tab. It has three parts: a group with search and
 * reset buttons, a search-limits group, and, depending on server info, a notification-subscription
 * group. The search-limits group holds the date range, the maximum time with its unit, the hit
 * limit, the mode and version checkboxes and the saved-definition menu. The constructor creates
 * the date controls from the user's date format, builds every group through loadIcons with the
 * controls disabled, and registers this object as the Enter-key handler on the inputs. initState
 * copies the owning CubeTab's SettingsView into the controls, updateSettings writes them back into
 * the same object, and validateSettings checks the typed numbers and dates before a search.
 * Buttons and the Enter key act only through cubeTab.execute with string commands, and destroy
 * drops the widget references.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientValidator;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.htmlControls.timeline.DateSlider;
import com.sytavia.cube.client.notification.dialog.CreateNotificationSubscriptionDialogBox;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.controls.NumberSpinner;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar is itself the KeyPressHandler added to every input in registerEnterEvent, so
 * onKeyPress below serves all of them.
 */
public class DMSToolbar extends NavigationIcons implements KeyPressHandler
{
  private static final String COLON = ":";
  private static final String RIBBON_LABEL_STYLE = "ribbon-Label";

  /**
   * Free-form value for callers; within this class it is only read and written through
   * getReference and setReference.
   */
  protected String reference = "";

  protected Group searchDialog;
  protected Group searchSettings;
  protected Group notificationGroup;
  protected GroupElement notificationAdd;
  protected GroupElement notificationWorkbasketAdd;
  protected GroupElement searchIcon;
  protected GroupElement resetIcon;
  protected GroupElement dockout;
  protected GroupElement arrange;
  /**
   * The date controls are created in the constructor, not here, because their format comes from
   * the cubeTab session, which is only known there.
   */
  protected DateControl dateFrom;
  protected DateControl dateTo;
  /**
   * Only one of limitBox and maximumHitsBox is placed on screen: maximumHitsBox when isSedna holds
   * for the session and this is not a WFSearchToolbar, otherwise limitBox; updateSettings and
   * validateSettings make the same choice.
   */
  protected NumberSpinner limitBox = new NumberSpinner();
  protected NumberSpinner maximumHitsBox = new NumberSpinner();
  protected CubeCheckBox searchAllVersionsCheckbox = new CubeCheckBox();
  protected CubeCheckBox searchModeCheckbox = new CubeCheckBox();
  protected CubeCheckBox searchRootTaskOnlyCheckbox = new CubeCheckBox();
  protected CubeCheckBox searchFromCheckbox = new CubeCheckBox();
  protected CubeCheckBox searchToCheckbox = new CubeCheckBox();
  protected ListBox unitBox = new ListBox();
  protected NumberSpinner searchTimeTextBox = new NumberSpinner();
  
  /**
   * These instances are replaced in getSearchSettingsOperationsGroup; vp1 gets the date grid, vp3
   * the hit box and checkboxes, vp4 the root-task checkbox when updateRights moves it there, and
   * vp5 the search-definition menu.
   */
  protected VerticalPanel vp1 = new VerticalPanel();
  protected VerticalPanel vp2 = new VerticalPanelRTLCompatible();
  protected VerticalPanel vp3 = new VerticalPanel();
  protected VerticalPanel vp4 = new VerticalPanel();
  protected VerticalPanel vp5 = new VerticalPanel();
  
  /**
   * Hidden when created in organizeSearchSettings; only updateRights shows it, and only when it
   * puts the root-task checkbox into vp4.
   */
  private Separator separator3to4;

  protected HorizontalPanel searchSettingsPanel = new HorizontalPanel();

  /**
   * Order matters: cubeTab must be set before anything reads the session name or menuRights, and
   * the date controls must exist before loadIcons and registerEnterEvent attach listeners to them.
   */
  public DMSToolbar(CubeTab cubeTab)
  {
    this.cubeTab = cubeTab;

    // The sub-session name picks the user preferences whose date format both date controls use;
    // validateSettings looks up the same format again to check their text.
    String sessionName = MainEntryPoint.get().getCache().getSubSessionName(this.cubeTab.getTabSessionName());
    DateTimeFormat sedna = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(sessionName).getDateFormat());
    dateFrom = new DateControl(false, true, sedna, false);
    dateTo = new DateControl(false, true, sedna, false);

    dateFrom.setId("dateFrom");
    dateTo.setId("dateTo");

    searchAllVersionsCheckbox.setName("searchAllVersions");
    searchRootTaskOnlyCheckbox.setName("searchRootTaskOnly");
    searchModeCheckbox.setName("searchmode");
    searchFromCheckbox.setName("searchRangeFrom");
    searchToCheckbox.setName("searchRangeTo");
    unitBox.getElement().setId("searchUnit");
    limitBox.setId("searchLimit");
    maximumHitsBox.setId("searchMaximumHits");
    searchTimeTextBox.setId("searchTime");

    // Builds every group and ends by disabling the main controls; they stay disabled until
    // enableIcons() is called.
    loadIcons();

    registerEnterEvent();
    
    provideAutomaticTesting();
  }

  /**
   * Puts DOM ids on the inner checkbox elements so that automated UI tests can find them; the
   * setName calls in the constructor only name the widgets.
   */
  private void provideAutomaticTesting()
  {
    GUIResourceIDHelper.setElementId(searchAllVersionsCheckbox.getCheckboxElement(), "checkboxSearchAllVersions");
    GUIResourceIDHelper.setElementId(searchFromCheckbox.getCheckboxElement(), "checkboxSearchRangeFrom");
    GUIResourceIDHelper.setElementId(searchModeCheckbox.getCheckboxElement(), "checkboxSearchMode");
    GUIResourceIDHelper.setElementId(searchToCheckbox.getCheckboxElement(), "checkboxSearchRangeTo");
    GUIResourceIDHelper.setElementId(searchRootTaskOnlyCheckbox.getCheckboxElement(), "checkboxSearchRootTaskOnly");
  }

  public String getReference()
  {
    return reference;
  }

  public void setReference(String reference)
  {
    this.reference = reference;
  }

  /**
   * Each group is created, then organized, then added. The organize step only works after the
   * create step, because it places searchIcon, resetIcon and the vp panels that the create step
   * assigns.
   */
  public void loadIcons()
  {
    searchDialog = getSearchDialogOperationsGroup();
    organizeSearchGroup();
    addGroup(searchDialog);

    searchSettings = getSearchSettingsOperationsGroup();
    organizeSearchSettings();
    addGroup(searchSettings);

    addNotificationGroup();

    enableIcons(false);
  }

  /**
   * Adds notification group to toolbar if server supports it. 
   */
  protected void addNotificationGroup() {
    // The null check comes first so that the version method is never called on missing server
    // info; without the newer server version no notification group exists and notificationAdd
    // stays null.
    if (MainEntryPoint.get().getCache().getCubeSednaServerInfo() != null) {
      if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion02_03OrHeigher()) {
        notificationGroup = getNotificationAddPanel();
        addGroup(notificationGroup);
      }
    }
  }

  /**
   * Copies the SettingsView into the controls; without a settings view only the parent's initState
   * runs.
   */
  public void initState()
  {
    SettingsView settingsView = getSettings();
    if (settingsView == null)
    {
      super.initState();
      return;
    }
    int hitCount = settingsView.getHitLimit();
    int startTime = settingsView.getMaximumDuration();
    // Seconds is selected first and minutes replace it only for whole minutes. Example: 120 gives
    // minutes with 2, 90 gives seconds with 90, and 0 gives minutes with 0. The items are matched
    // by their localized text, so the unit box must already hold the items added in
    // getSearchSettingsOperationsGroup.
    for (int i = 0; i < unitBox.getItemCount(); i++)
    {
      if (Intl.getIntl().TXT_SEKUNDEN().equals(unitBox.getItemText(i)))
      {
        this.unitBox.setSelectedIndex(i);
        break;
      }
    }
    if (startTime % 60 == 0)
    {
      for (int i = 0; i < unitBox.getItemCount(); i++)
      {
        if (Intl.getIntl().TXT_MINUTES().equals(unitBox.getItemText(i)))
        {
          this.unitBox.setSelectedIndex(i);
          startTime = startTime / 60;
          break;
        }
      }
    }
    // A checked range checkbox means a bounded range, so it is the inverse of isStartRangeOpen or
    // isEndRangeOpen; its click handler enables or disables the matching date control.
    searchFromCheckbox.setValue(!settingsView.isStartRangeOpen());
    searchFromCheckbox.addClickHandler(event -> getDateFrom().setEnabled(searchFromCheckbox.getValue()));
    searchToCheckbox.setValue(!settingsView.isEndRangeOpen());
    searchToCheckbox.addClickHandler(event -> getDateTo().setEnabled(searchToCheckbox.getValue()));
    int searchMode = settingsView.getSearchMode();
    String start = settingsView.getStartDate();
    String end = settingsView.getEndDate();
    getDateFrom().getTimeBox().setText(start);
    getDateTo().getTimeBox().setText(end);
    getDateFrom().setEnabled(!settingsView.isStartRangeOpen());
    getDateTo().setEnabled(!settingsView.isEndRangeOpen());
    limitBox.setText(String.valueOf(hitCount));
    maximumHitsBox.setText(String.valueOf(settingsView.getMaximumHits()));
    // The upper bound comes from the user's maximum hits. The lower bound is 0 only when isSedna
    // holds and that maximum is 0, and 1 in every other case.
    maximumHitsBox.setMaxNumber(settingsView.getUserMaxHits());
    if (MainEntryPoint.isSedna() && settingsView.getUserMaxHits() == 0)
    {
      maximumHitsBox.setMinNumber(0);
    }
    else
    {
      maximumHitsBox.setMinNumber(1);
    }
    searchTimeTextBox.setText(String.valueOf(startTime));
    // Mode 2 checks the generic-search checkbox and mode 1 clears it; any other value leaves the
    // checkbox as it was.
    switch (searchMode)
    {
    case 1:
      this.searchModeCheckbox.setChecked(false);
      break;
    case 2:
      this.searchModeCheckbox.setChecked(true);
      break;
    }
    searchAllVersionsCheckbox.setChecked(settingsView.isSearchAllVersions());
    searchRootTaskOnlyCheckbox.setChecked(settingsView.isRootTaskSearchOnly());
    // The parent's initState runs only after every control has been filled.
    super.initState();
  }

  /**
   * creates the search operations group. (execute + revert modification)
   *
   * @return the created group
   */
  private Group getSearchDialogOperationsGroup()
  {
    // The group is returned empty; organizeSearchGroup later adds searchIcon and resetIcon to it.
    Group searchSettingsOperations = Group.create(Intl.getIntl().RBN_SEARCH_ACTIONGROUP(), "rbnGroupSearchOperations");
    searchIcon = new GroupElement(new GroupIcon32(Intl.getIntl().PNL_BUTTON_SEARCH(), images.search32()), Intl.getIntl().PNL_BUTTON_SEARCH(), "SearchButton")
    {
      public void onClick()
      {
        cubeTab.execute("SearchButton");
      }
    };
    String text = Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION();
    resetIcon = new GroupElement(new GroupIcon(text, images.dialogReset()), text, "ID_QueryClearContent")
    {
      public void onClick()
      {
        cubeTab.execute("ID_QueryClearContent");
      }
    };
    // WFSearchToolbar subclasses check a separate workflow right for the reset button; every other
    // toolbar checks ID_QueryClearContent.
    if (this instanceof WFSearchToolbar) {
      resetIcon.setVisible(menuRights.hasRight("ID_WFQueryClearContent"));
    } else {
      resetIcon.setVisible(menuRights.hasRight("ID_QueryClearContent"));
    }

    return searchSettingsOperations;
  }

  /**
   * organizes the search group
   */
  public void organizeSearchGroup()
  {
    // The order of these calls sets the order on the ribbon: search first, then reset.
    searchDialog.addGroupElement(searchIcon);
    searchDialog.addGroupElement(resetIcon);
  }

  /**
   * creates the tab info which builds the toolbar on demand (not during creation of the ribbon tabs)
   *
   * @return the tab info
   */
  public static NavigationTabInfo init(final CubeTab searchMaskTab)
  {
    // Returns a tab description only; the toolbar is built the first time createInstance is
    // called.
    String tabName = Intl.getIntl().RBN_WFSEARCH();
    NavigationTabInfo tab = new NavigationTabInfo(tabName, "DMS Toolbar", 1, "rbnDocumentSearch", ICubeRibbonElement.CubeMenuElementLocation.DMS_SEARCH,
       GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_SEARCH())
    {
      private DMSToolbar tb;

      // Creates the toolbar lazily and caches it in tb, so every later call on this tab info
      // returns the same DMSToolbar.
      public NavigationIcons createInstance()
      {
        if (tb == null)
        {
          tb = new DMSToolbar(searchMaskTab);
        }
        return tb;
      }

    };

    return tab;
  }

  /**
   * Returns the owning tab's SettingsView, or null when the tab has none; initState and
   * updateSettings treat null as nothing to do.
   */
  protected SettingsView getSettings()
  {
    if (this.cubeTab.getSettingsView() != null)
    {
      return this.cubeTab.getSettingsView();
    }
    return null;
  }

  /**
   * Copies a valid date from the sender into every timeline slider of the tab. It does nothing
   * when either list or sender is null, when the sender is neither date control, or when the input
   * is not a valid date. The "from" control sets each slider's from date, the "to" control its to
   * date. Every list element must be a DateSlider because of the cast.
   */
  public void updateTimeline(Widget sender)
  {
    List listTimelineControls = this.cubeTab.getTimelineControls();
    if ((listTimelineControls == null) || (sender == null))
    {
      return;
    }
    for (int j = 0; j < listTimelineControls.size(); j++)
    {
      DateSlider ds = (DateSlider) listTimelineControls.get(j);
      if (sender.equals(getDateFrom()))
      {
        if (getDateFrom().isInputValidDate())
        {
          ds.setFromDate(getDateFrom().getTimeBox().getText());
        }
      }
      else if (sender.equals(getDateTo()))
      {
        if (getDateTo().isInputValidDate())
        {
          ds.setToDate(getDateTo().getTimeBox().getText());
        }
      }
    }
  }
  
  /**
   * Create notification add subscription group
   * @return the created group
   */
  private Group getNotificationAddPanel() {
    // The query-subscription button is always created. Its visibility depends on
    // ID_CreateNotificationSubscription, and it starts disabled until setNotificationAddEnabled is
    // called.
    Group notificationAddOperations = Group.create(Intl.getIntl().TXT_NOTIFICATION(), "rbnGroupNotification");
    String label = Intl.getIntl().TXT_NOTIFICATION_SEARCH_ADD();
    notificationAdd = new GroupElement(new GroupIcon32(label, images.subscriptionCreate32()), label, "showExpandDetails") {
      @Override
      public void onClick() {
        // The dialog shows advanced properties only when menuRights exists and grants that right;
        // a null menuRights means the basic dialog.
        boolean extended = false;
        if (menuRights != null) {
          extended = menuRights.hasRight("ID_ShowAdvancedNotificationSubscriptionProperties");
        }
        
        new CreateNotificationSubscriptionDialogBox(cubeTab.getTabSessionName(), extended, NotificationSubscription.NotificationSubcriptionType.QUERY);
      }
    };
    notificationAdd.setVisible(menuRights.hasRight("ID_CreateNotificationSubscription"));
    notificationAdd.setEnabled(false);
    notificationAddOperations.addGroupElement(notificationAdd);
    
    // The workbasket button exists only when server info is present and reports the higher
    // version; otherwise notificationWorkbasketAdd stays null and
    // setCsbWorkbasketNotificationAddEnabled does nothing.
    if (MainEntryPoint.get().getCache().getCubeSednaServerInfo() != null) {
      if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher()) {
        String labelWork = Intl.getIntl().TXT_NOTIFICATION_WORKBASKET_ADD();
        notificationWorkbasketAdd = new GroupElement(new GroupIcon32(labelWork, images.subscriptionCreate32()), labelWork, "showExpandDetails") {
          @Override
          public void onClick() {
            boolean extended = false;
            if (menuRights != null) {
              extended = menuRights.hasRight("ID_ShowAdvancedNotificationSubscriptionProperties");
            }
            
            new CreateNotificationSubscriptionDialogBox(cubeTab.getTabSessionName(), extended, NotificationSubscription.NotificationSubcriptionType.WORKBASKET);
          }
        };
        notificationWorkbasketAdd.setVisible(menuRights.hasRight("ID_CreateNotificationSubscription"));
        notificationWorkbasketAdd.setEnabled(false);
        notificationAddOperations.addGroupElement(notificationWorkbasketAdd);
      }
    }
    
    return notificationAddOperations;
  }

  /**
   * creates the search settings operations group. (from / to / max search time / max hits)
   *
   * @return the created group
   */
  private Group getSearchSettingsOperationsGroup()
  {
    // Builds the widgets of the search-limits group, and only the date grid, hit box and
    // definition menu are shown in it through organizeSearchSettings.
    Group searchSettingsOperations = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), "rbnGroupSearchRange");

    String sessionName = MainEntryPoint.get().getCache().getSubSessionName(this.cubeTab.getTabSessionName());
    
    // The dialog gets the toolbar's own widget instances, so changes made there act on these
    // controls directly. It is wired only for non-workflow toolbars with the ID_QuerySettings
    // right.
    if (!(this instanceof WFSearchToolbar) && menuRights.hasRight("ID_QuerySettings"))
    {
      searchSettingsOperations.setOpenDialogClickHandler(event -> {
        new SearchFilterPreferencesDialog(getDateFrom(), getDateTo(), searchTimeTextBox, unitBox, limitBox, searchModeCheckbox, searchAllVersionsCheckbox, searchRootTaskOnlyCheckbox,
          maximumHitsBox, getSettings(), searchFromCheckbox, searchToCheckbox, sessionName).show();
      }, Intl.getIntl().TXT_SUCHBEGRENZUNGEN());

    }

    /** from **/
    vp1 = new VerticalPanel();
    vp1.setSpacing(0);
    vp1.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

    Label l = new Label();
    l.addStyleName(RIBBON_LABEL_STYLE);
    l.setText(Intl.getIntl().TXT_DATE_FROM() + COLON);
    // The timeline is refreshed on change and on blur, and registerEnterEvent adds a value-change
    // refresh too; repeated calls just set the same date again.
    getDateFrom().getTimeBox().addChangeListener(widget -> updateTimeline(getDateFrom()));
    getDateFrom().getTimeBox().addBlurHandler(event -> updateTimeline(getDateFrom()));

    HorizontalPanel hp1 = new HorizontalPanel();
    // The range checkboxes are placed only when isSedna holds for the session; otherwise the
    // labels stand alone.
    if (MainEntryPoint.isSedna(sessionName))
    {
      hp1.add(searchFromCheckbox);
    }
    hp1.add(l);
    hp1.setCellVerticalAlignment(l, HorizontalPanel.ALIGN_MIDDLE);
    /** to **/

    l = new Label();
    l.addStyleName(RIBBON_LABEL_STYLE);
    l.setText("  " + Intl.getIntl().TXT_DATE_TO() + COLON);
    getDateTo().getTimeBox().addChangeListener(widget -> updateTimeline(getDateTo()));
    getDateTo().getTimeBox().addBlurHandler(event -> updateTimeline(getDateTo()));

    HorizontalPanel hp2 = new HorizontalPanel();
    if (MainEntryPoint.isSedna(sessionName))
    {
      hp2.add(searchToCheckbox);
    }
    hp2.add(l);
    hp2.setCellVerticalAlignment(l, HorizontalPanel.ALIGN_MIDDLE);

    // Two by two grid: row 0 holds the labels, row 1 the date controls, with "from" in column 0
    // and "to" in column 1. The top cells' alignment goes through RTLController so that
    // right-to-left layouts mirror it.
    Grid grid = new Grid(2, 2);
    grid.setCellPadding(0);
    grid.setCellSpacing(4);
    grid.getCellFormatter().setHorizontalAlignment(0, 0, RTLController.chooseHorizontalAlign(com.google.gwt.user.client.ui.HasHorizontalAlignment.ALIGN_LEFT));
    grid.getCellFormatter().setHorizontalAlignment(0, 1, RTLController.chooseHorizontalAlign(com.google.gwt.user.client.ui.HasHorizontalAlignment.ALIGN_LEFT));
    grid.setWidget(0, 0, hp1);
    grid.setWidget(1, 0, getDateFrom());
    grid.setWidget(0, 1, hp2);
    grid.setWidget(1, 1, getDateTo());

    vp1.add(grid);
    /** time range **/

    vp2 = new VerticalPanelRTLCompatible();
    vp2.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    /** number **/
    HorizontalPanel hp3 = new HorizontalPanel();
    hp3.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    l = new Label();
    l.setStyleName(RIBBON_LABEL_STYLE);
    l.setText(Intl.getIntl().PNL_MAX_SEARCHTIME() + COLON);
    hp3.add(l);
    searchTimeTextBox.setWidth("3em");
    hp3.add(searchTimeTextBox);
    vp2.add(hp3);
    /** unit box **/
    HorizontalPanel hp4 = new HorizontalPanel();
    hp4.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    l = new Label();
    l.setStyleName(RIBBON_LABEL_STYLE);
    l.setText(Intl.getIntl().TXT_UNIT() + COLON);
    hp4.add(l);
    // Seconds and minutes are added here, and initState and updateSettings find them again by this
    // same localized text.
    unitBox.addItem(Intl.getIntl().TXT_SEKUNDEN());
    unitBox.addItem(Intl.getIntl().TXT_MINUTES());
    hp4.add(unitBox);
    vp2.add(hp4);
    vp2.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);

    /** limit box **/
    vp3 = new VerticalPanel();
    vp3.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    HorizontalPanel hp5 = new HorizontalPanel();
    hp5.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    l = new Label();
    l.setStyleName(RIBBON_LABEL_STYLE);
    l.setText(Intl.getIntl().PNL_MAX_HITS() + COLON);
    hp5.add(l);
    // Only one hit box is placed, using the same condition as updateSettings and validateSettings.
    if (MainEntryPoint.isSedna(sessionName) && !(this instanceof WFSearchToolbar))
    {
      maximumHitsBox.setWidth("3em");
      hp5.add(maximumHitsBox);
    }
    else
    {
      limitBox.setWidth("3em");
      hp5.add(limitBox);
    }
    vp3.add(hp5);

    vp3.setSpacing(0);
    vp2.setSpacing(0);
    searchModeCheckbox.setText(Intl.getIntl().TXT_GENERISCHE_SUCHE());
    searchModeCheckbox.addStyleName(RIBBON_LABEL_STYLE);
    // updateRights may later add the all-versions and root-task checkboxes below this one in vp3.
    vp3.add(searchModeCheckbox);

    vp4 = new VerticalPanel();
    vp4.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

    // Fills vp5, which organizeSearchSettings places last in the panel.
    createSearchDefinitionPanel();

    return searchSettingsOperations;
  }

  /**
   * Save and delete are not placed on the ribbon directly. They are the items of a drop-down
   * context menu attached to the option element, whose own onClick does nothing.
   */
  private void createSearchDefinitionPanel()
  {
    vp5 = new VerticalPanel();
    vp5.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

    
    Image image = images.save16().createImage();
    GUIResourceIDHelper.setImageId(image, "SearchDefinitionSave");
    GroupElement saveSearchDefinition = new GroupElement(new GroupIcon(Intl.getIntl().TXT_SAVE(), image, false), Intl.getIntl().TXT_SAVE(), "SearchDefinitionSave") {

      @Override
      public void onClick()
      {
        cubeTab.execute("SearchDefinitionSave");
      }
      
    };
    
    image = images.dialogReset().createImage();
    GUIResourceIDHelper.setImageId(image, "SearchDefinitionDelete");
    GroupElement deleteSearchDefinition = new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION(), image, false), Intl.getIntl().TXT_SAVE(), "SearchDefinitionDelete") {

      @Override
      public void onClick()
      {
        cubeTab.execute("SearchDefinitionDelete");
      }
      
    };
    
    // The menu takes its items in list order, so save comes before delete.
    List elements = new ArrayList<>();
    elements.add(saveSearchDefinition);
    elements.add(deleteSearchDefinition);

    image = images.searchDefinitionFilter().createImage();
    GUIResourceIDHelper.setImageId(image, "SearchDefinitionOption");    
    GroupElement searchDefinitionOption = new GroupElement(new DropDownGroupIcon(image, Intl.getIntl().TXT_SEARCH_DEFINITION_OPTION()), Intl.getIntl().TXT_SEARCH_DEFINITION_OPTION(), "SearchDefinitionOption") {

      @Override
      public void onClick()
      {
        // nothing to do
      }
      
    };
    searchDefinitionOption.setContextMenu(new DropDownGroupContextMenu(elements, searchDefinitionOption));

    vp5.add(searchDefinitionOption);
  }

  /**
   * organizes the search settings group
   */
  public void organizeSearchSettings()
  {
    // Clearing first means repeated calls rebuild the panel instead of adding the parts again.
    searchSettingsPanel.clear();

    searchSettingsPanel.add(vp1);
    searchSettingsPanel.add(Separator.getSeparator());
    searchSettingsPanel.add(vp3);

    separator3to4 = Separator.getSeparator();
    separator3to4.setVisible(false);
    searchSettingsPanel.add(separator3to4);
    searchSettingsPanel.add(vp4);
    searchSettingsPanel.add(Separator.getSeparator());
    searchSettingsPanel.add(vp5);

    // Without ID_QuerySettings the panel is built but never added to the group.
    if (menuRights.hasRight("ID_QuerySettings"))
    {
      searchSettings.addGroupPanel(searchSettingsPanel);
    }
  }

  public Group getSettingsGroup()
  {
    return this.searchSettings;
  }

  /**
   * Accepts any state and leaves the toolbar unchanged.
   */
  public void changeState(int state)
  {
  }

  /**
   * Writes the controls back into the tab's SettingsView, changing that object and returning it;
   * with no settings view it returns null. The hit limit and the time are read only while their
   * boxes are enabled. Text that does not parse keeps the previous value and is logged at DEBUG.
   */
  public SettingsView updateSettings()
  {
    SettingsView settingsView = getSettings();
    if (settingsView != null)
    {
      if (limitBox.isEnabled())
      {
        int hitCount = settingsView.getHitLimit();
        try
        {
          hitCount = Integer.parseInt(limitBox.getText());
        }
        catch (NumberFormatException e)
        {
          MainEntryPoint.logError(LogLevel.DEBUG, "NumberFormatException for hitlimit", e);
        }
        settingsView.setHitLimit(hitCount);
      }
      if (searchTimeTextBox.isEnabled())
      {
        // The multiplication is inside the try, so the minutes conversion only applies to text
        // that parsed. Example: "3" with minutes stored as 180 seconds, and "x" keeps the old
        // duration.
        int startTime = settingsView.getMaximumDuration();
        try
        {
          startTime = Integer.parseInt(searchTimeTextBox.getText());
          if (Intl.getIntl().TXT_MINUTES().equals(unitBox.getItemText(unitBox.getSelectedIndex())))
          {
            startTime *= 60;
          }
        }
        catch (NumberFormatException e)
        {
          MainEntryPoint.logError(LogLevel.DEBUG, "NumberFormatException for searchtime", e);
        }
        settingsView.setMaximumDuration(startTime);
      }
      // Dates are stored as raw text with no check here; validateSettings is where they are
      // checked.
      settingsView.setStartDate(getDateFrom().getTimeBox().getText());
      settingsView.setStartRangeOpen(!searchFromCheckbox.getValue());
      settingsView.setEndDate(getDateTo().getTimeBox().getText());
      settingsView.setEndRangeOpen(!searchToCheckbox.getValue());
      if (searchModeCheckbox.getValue())
      {
        settingsView.setSearchMode(2);
      }
      else
      {
        settingsView.setSearchMode(1);
      }
      if (searchAllVersionsCheckbox.getValue())
      {
        settingsView.setSearchAllVersions(true);
      }
      else
      {
        settingsView.setSearchAllVersions(false);
      }
      if (searchRootTaskOnlyCheckbox.getValue())
      {
        settingsView.setRootTaskSearchOnly(true);
      }
      else
      {
        settingsView.setRootTaskSearchOnly(false);
      }
      // Maximum hits are written only when the maximum-hits box is the one shown; otherwise the
      // stored value is left alone.
      if (MainEntryPoint.isSedna(MainEntryPoint.get().getCache().getSubSessionName(this.cubeTab.getTabSessionName())) && !(this instanceof WFSearchToolbar))
      {
        int maximumHits = settingsView.getMaximumHits();
        try
        {
          maximumHits = Integer.parseInt(maximumHitsBox.getText());
        }
        catch (NumberFormatException e)
        {
          MainEntryPoint.logError(LogLevel.DEBUG, "NumberFormatException for maximumhits", e);
        }
        settingsView.setMaximumHits(maximumHits);
      }
    }

    return settingsView;

  }

  /**
   * Setters replace only the field: listeners registered in the constructor stay on the previous
   * control.
   */
  public DateControl getDateFrom()
  {
    return dateFrom;
  }

  public void setDateFrom(DateControl dateFrom)
  {
    this.dateFrom = dateFrom;
  }

  public DateControl getDateTo()
  {
    return dateTo;
  }

  public void setDateTo(DateControl dateTo)
  {
    this.dateTo = dateTo;
  }

  /**
   * Adds the optional checkboxes according to what the settings allow; getSettings must not be
   * null here because it is dereferenced directly.
   */
  @Override
  public void updateRights()
  {

    if (getSettings().canSearchAllVersions())
    {
      searchAllVersionsCheckbox.setText(Intl.getIntl().TXT_SEARCH_ALL_VERSIONS());
      searchAllVersionsCheckbox.addStyleName(RIBBON_LABEL_STYLE);
      vp3.add(searchAllVersionsCheckbox);
    }


    // With no all-versions checkbox, the root-task checkbox goes into vp3; otherwise it goes into
    // vp4 and the hidden separator before vp4 is shown.
    if (getSettings().isRootTaskSearchAvailableInSettings())
    {
      searchRootTaskOnlyCheckbox.setText(Intl.getIntl().TXT_SEARCH_ROOT_TASK_ONLY());
      searchRootTaskOnlyCheckbox.addStyleName(RIBBON_LABEL_STYLE);
      if (!getSettings().canSearchAllVersions())
      {
        vp3.add(searchRootTaskOnlyCheckbox);
      }
      else
      {
        vp4.add(searchRootTaskOnlyCheckbox);
        separator3to4.setVisible(true);
      }
    }

    super.updateRights();
  }

  @Override
  public void enableIcons()
  {
    // Enables this toolbar's own controls first, then lets the parent enable its own.
    enableIcons(true);
    super.enableIcons();
  }

  /**
   * Toggles the search button, both date inputs, both hit boxes, the unit box and the mode
   * checkbox; the range, version and root-task checkboxes and the search-time spinner keep their
   * state.
   */
  private void enableIcons(boolean enable)
  {
    searchIcon.setEnabled(enable);
    dateFrom.getControl().setEnabled(enable);
    dateTo.getControl().setEnabled(enable);
    limitBox.setEnabled(enable);
    maximumHitsBox.setEnabled(enable);
    unitBox.setEnabled(enable);
    searchModeCheckbox.setEnabled(enable);
  }
  
  /**
   * Enables the notification add button if visible
   */
  public void setNotificationAddEnabled() {
    // Does nothing if the button was never created, is hidden by rights, or is already enabled.
    if (notificationAdd != null && notificationAdd.isVisible() && !notificationAdd.isEnabled()) {
      notificationAdd.setEnabled(true);
    }
  }
  
  /**
   * Enables the notification for CSB workbasket add button if visible
   */
  public void setCsbWorkbasketNotificationAddEnabled() {
    if (notificationWorkbasketAdd != null && notificationWorkbasketAdd.isVisible() && !notificationWorkbasketAdd.isEnabled()) {
      notificationWorkbasketAdd.setEnabled(true);
    }
  }

  /**
   * Every input submits the search on Enter through onKeyPress; the date boxes also refresh the
   * timeline when their value changes.
   */
  private void registerEnterEvent()
  {
    dateFrom.getTimeBox().addKeyPressHandler(this);
    dateTo.getTimeBox().addKeyPressHandler(this);

    dateFrom.getTimeBox().addValueChangeHandler(event -> updateTimeline(dateFrom));

    dateTo.getTimeBox().addValueChangeHandler(event -> updateTimeline(dateTo));

    limitBox.addKeyPressHandler(this);
    maximumHitsBox.addKeyPressHandler(this);
    unitBox.addKeyPressHandler(this);
    searchModeCheckbox.addKeyPressHandler(this);
    searchAllVersionsCheckbox.addKeyPressHandler(this);
    searchRootTaskOnlyCheckbox.addKeyPressHandler(this);
    searchFromCheckbox.addKeyPressHandler(this);
    searchToCheckbox.addKeyPressHandler(this);
    searchTimeTextBox.addKeyPressHandler(this);

  }

  /**
   * Adds a compact 16-pixel button set to the inherited toolbarView and returns the parent's view.
   * Nothing is added once searchIcon is null, which is the case after destroy.
   */
  @Override
  public ToolbarView getToolbarView()
  {
    if (searchIcon != null)
    {
      GroupElement sIcon = new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_SEARCH(), images.search16(), true), Intl.getIntl().PNL_BUTTON_SEARCH(), "SearchButton")
      {
        public void onClick()
        {
          // Portlet tabs show their wait indicator before the search command runs.
          if (cubeTab instanceof PortletSearchMaskTab)
          {
            ((PortletSearchMaskTab) cubeTab).showPleaseWait();
          }
          cubeTab.execute("SearchButton");
        }
      };
      toolbarView.add(sIcon);
      GroupElement rIcon = new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION(), images.dialogReset(), true), Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION(), "ID_QueryClearContent")
      {
        public void onClick()
        {
          cubeTab.execute("ID_QueryClearContent");
        }
      };
      rIcon.setVisible(menuRights.hasRight("ID_QueryClearContent"));
      toolbarView.add(rIcon);
      GroupElement pIcon = new GroupElement(new GroupIcon(Intl.getIntl().TXT_PROPERTIES(), images.settings(), true), Intl.getIntl().TXT_PROPERTIES(), "Settings")
      {
        public void onClick()
        {
          String sessionName = MainEntryPoint.get().getCache().getSubSessionName(cubeTab.getTabSessionName());
          // Opens the same filter dialog as the ribbon, on the same widgets, placed next to the
          // icon.
          new SearchFilterPreferencesDialog(getDateFrom(), getDateTo(), searchTimeTextBox, unitBox, limitBox, searchModeCheckbox, searchAllVersionsCheckbox, searchRootTaskOnlyCheckbox,
            maximumHitsBox, getSettings(), searchFromCheckbox, searchToCheckbox, sessionName).showRelativeTo(this);
        }
      };
      toolbarView.add(pIcon);
      // Logout and the admin save and refresh buttons appear only for portlet tabs whose flags
      // allow them.
      if (cubeTab instanceof PortletSearchMaskTab)
      {
        if (((PortletSearchMaskTab) cubeTab).logoutEnabled())
        {
          final GroupElement lIcon = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_APP_TB_1(), images.logout(), true), Intl.getIntl().TOOLTIP_APP_TB_1(), "ID_Logout")
          {
            public void onClick()
            {
              cubeTab.execute("logout");
            }
          };
          toolbarView.add(lIcon);
        }
      }
      if (cubeTab instanceof PortletSearchMaskTab)
      {
        if (((PortletSearchMaskTab) cubeTab).adminModeEnabled())
        {
          final GroupElement sICon = new GroupElement(new GroupIcon(Intl.getIntl().TXT_PORTAL_SAVE_ADMIN_CAPTION(), images.savePortlet(), true), Intl.getIntl().TXT_PORTAL_SAVE_ADMIN_CAPTION(), "portletSaveAdmin")
          {
            public void onClick()
            {
              cubeTab.execute("saveAdmin");
            }
          };
          toolbarView.add(sICon);
          final GroupElement refreshICon = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_REFRESH(), images.refresh(), true), Intl.getIntl().TOOLTIP_REFRESH(), "portletReloadAdmin")
          {
            public void onClick()
            {
              cubeTab.execute("refreshAdmin");
            }
          };
          toolbarView.add(refreshICon);
        }
      }
    }
    return super.getToolbarView();
  }

  public NumberSpinner getMaximumHitsBox()
  {
    return maximumHitsBox;
  }

  /**
   * Removing focus on Enter ends editing of the current field. The deferred call runs the search
   * only after the current event handling, so events from the lost focus finish first.
   */
  public void onKeyPress(KeyPressEvent event)
  {
    if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER)
    {
      FieldValidationBase.removeFocus();
      Scheduler.get().scheduleDeferred(() -> cubeTab.execute("SearchButton"));
    }
  }

  /**
   * Checks only what a search needs and stops at the first failure, so at most one error dialog
   * appears. Closing that dialog selects the bad field and focuses it. Numbers are checked only by
   * parsing: "12a" fails, and a value out of range is not checked here.
   */
  public boolean validateSettings()
  {
    // dates
    String s = MainEntryPoint.get().getCache().getSubSessionName(this.cubeTab.getTabSessionName());

    DateTimeFormat sedna = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(s).getDateFormat());
    // The dates are checked with the same user date format that the constructor gave the date
    // controls.
    if (!ClientValidator.validateDates(searchFromCheckbox, dateFrom, searchToCheckbox, dateTo, sedna))
    {
      return false;
    }

    // hits
    if (MainEntryPoint.isSedna(s) && !(this instanceof WFSearchToolbar))
    {
      try
      {
        Integer.parseInt(maximumHitsBox.getText());
      }
      catch (NumberFormatException nfe1)
      {
        // The error text is filled with the box's upper bound, the user maximum set in initState.
        ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().ERR_MAX_USER_HITS_COUNT(), maximumHitsBox.getMaxNumber())).addCloseHandler(event -> {
          maximumHitsBox.selectAll();
          maximumHitsBox.setFocus(true);
        });
        return false;
      }
    }
    else
    {
      if (limitBox.isEnabled())
      {
        try
        {
          Integer.parseInt(limitBox.getText());
        }
        catch (NumberFormatException nfe1)
        {
          ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER()).addCloseHandler(event -> {
            limitBox.selectAll();
            limitBox.setFocus(true);
          });
          return false;
        }
      }
    }

    // max time
    if (searchTimeTextBox.isEnabled())
    {
      try
      {
        Integer.parseInt(searchTimeTextBox.getText());
      }
      catch (NumberFormatException nfe1)
      {
        ExceptionDialog.showError(Intl.getIntl().ERR_INVALID_INTEGER()).addCloseHandler(event -> {
          searchTimeTextBox.selectAll();
          searchTimeTextBox.setFocus(true);
        });
        return false;
      }
    }
    return true;
  }

  public Group getSearchGroup() {
    return searchDialog;
  }

  /**
   * Releases the groups and date controls through MemoryCleaner, then nulls the widget fields
   * before the parent cleans up. After this the toolbar must not be used, since most methods
   * dereference these fields.
   */
  @Override
  public void destroy() {
    MemoryCleaner.clearReferences(searchDialog, searchSettings, notificationGroup, dateFrom, dateTo);
    
    notificationAdd = null;
    notificationWorkbasketAdd = null;
    searchIcon = null;
    resetIcon = null;
    dockout = null;
    arrange = null;
    dateFrom = null;
    dateTo = null;
    limitBox = null;
    maximumHitsBox = null;
    searchAllVersionsCheckbox = null;
    searchModeCheckbox = null;
    searchRootTaskOnlyCheckbox = null;
    searchFromCheckbox = null;
    searchToCheckbox = null;
    unitBox = null;
    searchTimeTextBox = null;
    super.destroy();
  }
}
