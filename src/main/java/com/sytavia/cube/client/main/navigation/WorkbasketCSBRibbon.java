/*
 * Builds the ribbon for a workbasket tab and wires its buttons to that tab. The constructor calls
 * loadIcons, which builds three groups. A general group holds a follow-search button and a
 * time-filter drop-down. A display group holds open, open-exclusive and auto-open buttons. A third
 * group creates a process instance. fillPanel then adds these along with groups taken from the
 * result component's toolbar when that toolbar is a ResultToolbar. Buttons forward clicks to the
 * tab, its result component or its action executor, and the time-filter drop-down calls back into
 * handleFilterOnChange and showSettingsDialog. The open buttons start disabled, and only
 * updateAllowedOperations enables them from the checked rows.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.ui.dialog.CSBWorkflowFilterPreferencesDialog;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.Map;

/**
 * Ribbon toolbar for a workbasket tab.
 *
 * @see NavigationIcons
 */
public class WorkbasketCSBRibbon extends NavigationIcons {
    /**
     * Action id handed to the NavigationTabInfo built in init.
     */
    public static final int WORKITEMS_ACTION_WB = 1;

    /** Button to open the item(s) focused and selected**/
    private GroupElement openTask = null;

    /** Button to open the item(s) in lock mode for editing**/
    private GroupElement openTaskExclusive = null;

    /** Button to automatically open the selected tasks **/
    private GroupElement autoOpen = null;

    /** The group used for general operations **/
    private Group generalOperations;

    /** The group used for display operations **/
    private Group displayGroup;

    /** The drop-down element used to filter the results in the workbasket */
    private WorkbasketFilterDropDownElement timeFilter;

    /** The button behind the follow search functionality **/
    private GroupElement followSearch = null;

    /**
     * Creates a new instance of this class and loads its groups.
     *
     * @param cubeTab The tab that should be associated with this ribbon instance.
     */
    public WorkbasketCSBRibbon(WorkbasketCSBTab cubeTab) {
        // The tab is stored before loadIcons because fillPanel and the filter drop-down's
        // constructor both reach it through getWorkbasketTab during construction.
        this.cubeTab = cubeTab;
        loadIcons();
    }

    /**
     * Creates the navigation tab info that lazily creates the ribbon for the given tab.
     */
    public static NavigationTabInfo init(final WorkbasketCSBTab wbTab) {
        // The returned tab info builds this ribbon lazily, through createInstance, rather than
        // here.
        final String tabTitle = Intl.getIntl().RBN_WORKITEMSLIST();
        return new NavigationTabInfo(tabTitle, "WB RESULT Toolbar", WORKITEMS_ACTION_WB, "rbnWorkitemList",
                ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_WORKITEM_LIST()) {
            @SuppressWarnings("hiding")
            private WorkbasketCSBRibbon tb;

            @Override
            public NavigationIcons createInstance() {
                // Only the first call creates the ribbon; later calls return the same cached
                // instance, so one tab info yields one ribbon for its tab.
                if (tb == null) {
                    tb = new WorkbasketCSBRibbon(wbTab);
                }
                return tb;
            }
        };
    }

    public WorkbasketCSBTab getWorkbasketTab() {
        // cubeTab is set from the constructor's WorkbasketCSBTab argument, which is what this cast
        // relies on.
        return (WorkbasketCSBTab) cubeTab;
    }

    public void loadIcons() {
        // The general and display groups must exist before fillPanel adds them; the new-process
        // group registers itself through addImplicitMember instead of through fillPanel.
        createGeneralGroup();
        createDisplayGroup();
        createNewGroup();
        fillPanel();
    }

    /**
     * Adds all loaded {@link Group Groups} to this panel.
     */
    protected void fillPanel() {
        generalOperations.setHeight("100%");
        addGroup(generalOperations);
        // The display group and the borrowed toolbar groups are added only when the toolbar
        // instance is a ResultToolbar; otherwise this method adds just the general operations
        // group.
        if (getWorkbasketTab().getResultComponent().getToolbar().getInstance() instanceof ResultToolbar) {
            ResultToolbar instance = (ResultToolbar) getWorkbasketTab().getResultComponent().getToolbar().getInstance();
            displayGroup.setHeight("100%");
            addGroup(displayGroup);
            // The cross-referenced drop-down is appended after the open drop-down that
            // createDisplayGroup already put in the display group.
            if(instance.getCrossReferencedDropDownElement() != null) {
                displayGroup.addGroupElement(instance.getCrossReferencedDropDownElement());
            }
            addGroup(instance.getEditGroup());
            addGroup(instance.getFollowUpGroup());
            addGroup(instance.getAdministrationGroup());
            addGroup(instance.getDeleteGroup());
            addGroup(instance.getOutputGroup());
            addGroup(instance.getFavoriteGroup());
            addGroup(instance.getLayoutViewPreviewGroup());

            // The shared CSV export button is relabelled with workbasket-specific text when the
            // toolbar offers it.
            GroupElement exportCSV = instance.getExportCSV();
            if (exportCSV != null) {
                exportCSV.setText(Intl.getIntl().TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT());
                exportCSV.setTitle(Intl.getIntl().TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT());
            }

            GroupElementModern mailDropDownElement = instance.getMailDropDownElement();
            if (mailDropDownElement != null) {
                // Adds a send-as-link entry to the mail drop-down. Its click mails a reference
                // built from the workbasket object's id, the tab session, the constant 36 and the
                // "showwbbpm" command.
                GroupElement element = new GroupElement(new GroupIcon(Intl.getIntl().TXT_RBN_WB_SEND(),
                        images.sendResultList()), //
                        Intl.getIntl().TXT_RBN_WB_SEND(), "sendWBAsLink") {
                    @Override
                    public void onClick() {
                        MailUtil.sendObjectReferenceAsMail(getWorkbasketTab().getWorkBasketObject().getId(),
                                getWorkbasketTab().getResultComponent().getTabSession(), 36, "showwbbpm",
                                null, null);

                    }
                };
                // The entry is added in every case and is only hidden when the right is missing.
                element.setVisible(menuRights.hasRight("ID_BPMSendWorkbasketReference"));
                mailDropDownElement.addExpandContent(element);
            }

            GroupElementModern resultListDropDown = instance.getResultListDropDown();
            if (resultListDropDown != null) {
                resultListDropDown.setText(Intl.getIntl().TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS());
                resultListDropDown.setTitle(Intl.getIntl().TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS());
            }
        }
    }

    /**
     * Creates the group element of creating a new process instance as button.
     */
    private void createNewGroup() {
        // Group for creating a new process instance; its button runs the "ID_PICreateNew" action
        // through the tab's action executor.
        Group group = Group.create(Intl.getIntl().TXT_RBN_GROUP_NEW(), "rbnGroupNew");
        String piTitle = Intl.getIntl().TXT_NEW_PI();
        GroupElement element = new GroupElement(new GroupIcon32(piTitle, images.createPI32()), piTitle, "ID_PICreateNew") {
            @Override
            public void onClick() {
                getWorkbasketTab().getActionExecutor().execute("ID_PICreateNew");
            }
        };
        group.addGroupElement(element);
        addImplicitMember(group);

        // Visibility follows the create right. The enabled state depends on the workflow cache
        // reporting BPM process types, and it is read only once, when the group is built.
        element.setVisible(menuRights.hasRight("ID_BPMCreateProcessInstance"));
        element.setEnabled(MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM());
    }

    /**
     * Creates the group element of displaying the item(s) focused and selected.
     */
    private void createDisplayGroup() {
        displayGroup = Group.create(Intl.getIntl().PNL_OPEN(), "rbnGroupDisplayWorkitem");

        String openTitle = Intl.getIntl().TOOLTIP_OPEN_WI();
        openTask = new GroupElement(new GroupIcon(openTitle, images.openPI()), openTitle, "displaySeparatly") {
            @Override
            public void onClick() {
                // Holding Ctrl while clicking switches the command from "showAll" to
                // "showAllCTRL".
                String com = CubeDOM.isCtrlPressedOnCurrentEvent() ? "showAllCTRL" : "showAll";
                getWorkbasketTab().getResultComponent().execute(com);
            }
        };
        openTask.setVisible(menuRights.hasRight("ID_ShowDocument"));
        // All three open buttons start disabled until updateAllowedOperations sees checked rows.
        openTask.setEnabled(false);

        String openExclusiveTitle = Intl.getIntl().TOOLTIP_OPEN_WI_EXCLUSIVE();
        openTaskExclusive = new GroupElement(new GroupIcon(openExclusiveTitle, images.openExclusive16()), openExclusiveTitle, "ID_FolderShowLocked") {
            @Override
            public void onClick() {
                getWorkbasketTab().getResultComponent().execute("ID_FolderShowLocked");
            }
        };
        openTaskExclusive.setVisible(menuRights.hasRight("ID_BPMShowTaskLocked"));
        openTaskExclusive.setEnabled(false);

        String autoOpenTitle = Intl.getIntl().TXT_TASKS_AUTO_OPEN();
        autoOpen = new GroupElement(new GroupIcon(autoOpenTitle, images.autoOpen()), autoOpenTitle, "tasksAutoOpen") {
            @Override
            public void onClick() {
                getWorkbasketTab().getResultComponent().execute("tasksautoopen");
                // After starting auto-open the button disables itself. updateAllowedOperations
                // keeps it disabled while the cache holds an auto-open queue dialog for this tab
                // session.
                autoOpen.setEnabled(false);
            }
        };
        autoOpen.setVisible(menuRights.hasRight("ID_BPMShowTaskLocked"));
        autoOpen.setEnabled(false);

        // With the locked-show right, the drop-down shows the exclusive-open icon and title, and
        // its standard action opens exclusively; without it, the drop-down uses plain open.
        AbstractImagePrototype prototype = images.openTaskDropDown32();
        String dropDownTitle = Intl.getIntl().TOOLTIP_OPEN_WI();
        if (menuRights.hasRight("ID_BPMShowTaskLocked")) {
            dropDownTitle = Intl.getIntl().TOOLTIP_OPEN_WI_EXCLUSIVE();
            prototype = images.openExclusiveDropDown32();
        }

        GroupElementModern modern = new GroupElementModernConsistent(prototype, dropDownTitle, "openDropdown", "");
        // The right is checked again each time the standard action is asked for its command, not
        // only at build time.
        modern.setStandardAction(() -> {
            if (menuRights.hasRight("ID_BPMShowTaskLocked")) {
                return "ID_FolderShowLocked";
            } else {
                return "displaySeparatly";
            }
        });
        displayGroup.addGroupElement(modern);
        modern.addExpandContent(openTask);
        modern.addExpandContent(openTaskExclusive);
        // The separator goes between the two open entries and auto-open, and only when the
        // exclusive entries can be visible.
        if (menuRights.hasRight("ID_BPMShowTaskLocked")) {
            modern.addSeparator();
        }
        modern.addExpandContent(autoOpen);
    }

    /**
     * Initializes the general group.
     */
    private void createGeneralGroup() {
        // Two groups share the same title and id: generalOperations receives the time-filter
        // panel, while the second group holds the follow-search button and is registered
        // implicitly.
        generalOperations = Group.create(Intl.getIntl().RBN_WB(), "rbnGroupWorkitemList");
        Group group = Group.create(Intl.getIntl().RBN_WB(), "rbnGroupWorkitemList");

        followSearch = new GroupElement(new GroupIcon(Intl.getIntl().RBN_FOLLOWSEARCH(), images.DmsToolbarFollowSearch()),
                Intl.getIntl().RBN_FOLLOWSEARCH(), "followsearh") {
            @Override
            public void onClick() {
                getWorkbasketTab().followSearch();
            }
        };
        // Follow search starts hidden; nothing in this class makes it visible.
        followSearch.setVisible(false);
        group.addGroupElement(followSearch);
        addImplicitMember(group);
        
        // timeFilter must exist before the panel and the control id below use it.
        initFilterDropDown();

        HorizontalPanel panel = new HorizontalPanel();
        panel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
        panel.add(timeFilter);

        // Tags the filter's element as a list box under the task time-filter resource id.
        GUIResourceIDHelper.setControlId(timeFilter.getElement(), GUIResourceIDHelper.getGUIResourceIDs().TASK_FILTER_TIME_SELECT_BOX(), GUIResourceIDHelper.ControlType.ListBox);
        panel.setVisible(true);

        generalOperations.addGroupPanel(panel, "timeFilterGroup");
    }

    /**
     * Initializes the drop down field of the filter used to filter the results in the workbasket
     */
    private void initFilterDropDown() {
        timeFilter = new WorkbasketFilterDropDownElement(this);
    }

    /**
     * Handles a click on the general operations; shows the settings dialog.
     */
    protected void handleGeneralOperationsOnClick() {
        // Clicks on the general operations open the same settings dialog as the filter's settings
        // entry.
        showSettingsDialog();
    }

    /**
     * Shows the filter settings dialog for the current workbasket
     */
    public void showSettingsDialog() {
        final WorkbasketCSBTab workbasketTab = getWorkbasketTab();
        WBSettingsView settings = workbasketTab.getWorkbasketView().getSettings();

        final CSBWorkflowFilterPreferencesDialog dialog = new CSBWorkflowFilterPreferencesDialog(settings,
                MainEntryPoint.get().getCache().getSubSessionName(workbasketTab.getTabSessionName()));
        dialog.setWorkbasketTab(workbasketTab);
        dialog.setShowTaskStatus(true);
        dialog.setShowReminderStatus(true);

        // Task and reminder status options stay visible only when no filter tree node is selected
        // or the root is selected; any other node hides both.
        WorkBasketFilterTreeNode treeNode = workbasketTab.getWorkBasketObject().getSelectedFilterTreeNode();
        if(treeNode != null && !treeNode.isRoot()) {
            dialog.setShowTaskStatus(false);
            dialog.setShowReminderStatus(false);
        }
        dialog.show();
    }

    /**
     * Handle the on change of the time filter drop down and execute the filter based on option selected
     * @param filterValue The option value from the filter drop down
     */
    protected void handleFilterOnChange(String filterValue) {
    	// filterValue is parsed with Integer.valueOf, so a non-numeric value throws
    	// NumberFormatException. The custom interval only opens the dialog in custom-dates mode
    	// with both status options hidden, and leaves the settings untouched here.
    	if (TimeFilterIntervalType.CUSTOM == TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(filterValue))) {
            WBSettingsView settings = getWorkbasketTab().getWorkbasketView().getSettings();

            CSBWorkflowFilterPreferencesDialog dialog = new CSBWorkflowFilterPreferencesDialog(settings,
                    MainEntryPoint.get().getCache().getSubSessionName(getWorkbasketTab().getTabSessionName()));
            dialog.setCustomDatesFilter(true);
            dialog.setShowTaskStatus(false);
            dialog.setShowReminderStatus(false);
            dialog.setWorkbasketTab(getWorkbasketTab());
            dialog.show();

        } else {
        	WBSettingsView settings = getWorkbasketTab().getWorkbasketView().getSettings();
            // Any other interval is written straight into the settings and flagged as a
            // time-filter action before the tab refreshes.
            settings.setTimeFilter(TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(filterValue)));

            settings.setTimeFilterAction(true);
            getWorkbasketTab().refresh();
        }
    }

    /**
     * Enables only the operations which can be performed on the checked rows.
     */
    public void updateAllowedOperations() {
        ResultComponent resultComponent = getWorkbasketTab().getResultComponent();
        CrossVector docIdOfCheckedRows = resultComponent.getTable().getDocIdOfCheckedRows();
        // With no checked rows all three buttons are disabled. Otherwise each one asks the result
        // component whether the checked documents allow its operation.
        if (docIdOfCheckedRows.isEmpty()) {
            openTask.setEnabled(false);
            openTaskExclusive.setEnabled(false);
            autoOpen.setEnabled(false);
        } else {
            openTask.setEnabled(resultComponent.canViewInformationObjects(docIdOfCheckedRows, openTask));
            openTaskExclusive.setEnabled(resultComponent.canOpenExclusive(docIdOfCheckedRows, openTaskExclusive));
            // Auto-open additionally requires that the cache holds no auto-open queue dialog for
            // this tab session, which keeps a second run from starting while one is open.
            autoOpen.setEnabled(
                    resultComponent.canAutoOpenTasks(docIdOfCheckedRows, autoOpen)
                            && !MainEntryPoint.get().getCache().getTaskAutoOpenQueueDialogs()
                            .containsKey(getWorkbasketTab().getTabSessionName()));
        }
    }

    public Group getGeneralOperations() {
        return generalOperations;
    }

    public void resetFilter() {
        // The null check keeps reset calls harmless if the drop-down was never created; 0 is
        // passed through unchanged.
        if (timeFilter != null) {
            timeFilter.resetFilter(0);
        }
    }
    public void updateFilter(int value) {
        if (timeFilter != null) {
            timeFilter.updateFilter(value);
        }
    }
    
    public void setCustomFilterOption() {
    	// Unlike its siblings this relies on timeFilter having been created, which the constructor
    	// does through createGeneralGroup.
    	timeFilter.updateToCustomFilterOption();
    }
    
    public Map<Integer, String> getTimeFilterOptionsMap() {
    	if (timeFilter != null) {
    		return timeFilter.getFilterOptionsMap();
    	}
    	
    	// Callers receive null rather than an empty map when no drop-down exists.
    	return null;
    }
    
}
