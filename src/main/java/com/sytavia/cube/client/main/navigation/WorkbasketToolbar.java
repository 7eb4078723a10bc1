/*
 * Builds the ribbon toolbar for a tab that lists work items, and turns its buttons on or off to
 * match the user's menu rights and the rights of the selected work items. The constructor sorts
 * the tab into workbasket, search-result or other list kinds, then loadIcons creates the ribbon
 * groups in a fixed order. Button visibility is set once, from menu rights, when a group is built;
 * every button starts disabled until updateAllowedOperations enables it from the current grid
 * selection. getToolbarView and propertyChange serve a separate, compact portlet toolbar that is
 * tied to a PortletWorkbasketModel. The auto-open state has its own one-time initialisation and
 * later toggling.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkBasketTab;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;
import com.sytavia.cube.client.portal.workbasket.toolbar.AbstractWbToolbar;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicWorkItemListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.workflow.objects.WorkbasketView;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.search.WFSearchResultTabFromFavorites;
import com.sytavia.cube.client.workflow.search.WFSearchResultTabFromSearchWIthURL;
import com.sytavia.cube.client.workflow.wilist.WorkItemsListForPITab;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Implements the ribbon bar of the workbasket tab. The buttons will be
 * en-/disabled depending of the right of the workbasket and the selected
 * workitems.
 * 
 */
public class WorkbasketToolbar extends NavigationIcons implements ModelChangeListener
{
    /**
     * Of these four action constants, only WORKITEMS_ACTION_WB is read in this class, where init
     * uses it as the tab order.
     */
    public static final int WORKITEMS_ACTION_WB = 1;
    public static final int WORKITEMS_ACTION_WI = 2;
    public static final int WORKITEMS_ACTION_SEARCH = 3;
    public static final int WORKITEMS_ACTION_FILINGSEARCH = 4;

    //~ Instance fields ----------------------------------------------------------------------------

    private boolean bTabOtherThenWorkBasket = false;
    /**
     * True for search-style result tabs. createOthersGroup uses it to pick the shorter send
     * tooltip; bTabOtherThenWorkBasket, set for a wider set of tab types, decides which action
     * buttons go into the ribbon.
     */
    private boolean bSearchResultTab = false;

    private GroupElement addPI;
    private GroupElement autoOpenButton;
    /**
     * Current auto-open setting, shown as the activated state of autoOpenButton. It is seeded once
     * by setAutoOpenState and flipped afterwards by toggleAutoOpenState or setAutoOpen.
     */
    private boolean autoOpen = false;
    /**
     * Guards setAutoOpenState so the stored view setting is applied only on the first call, and
     * lets setAutoOpen change autoOpen only after that first call.
     */
    private boolean bAutoOpenStateInitialized = false;
    private Group actionGroup;
    private GroupElement changeProcessDef;
    private GroupElement delegate;
    private GroupElement delete;
    private GroupElement mail;
    private GroupElement openPI;
    private GroupElement openPIExclusive;
    /**
     * Filled at most once, from ribbonLayoutPanelHelper, by createLayoutGroup. It stays null while
     * the tab has no smart grid.
     */
    private Group layoutViewPreviewGroup = null;
    private GroupElement exportCSV;
    /**
     * Full-height container that loadIcons adds to the inherited main navigation panel.
     */
    private HorizontalPanel panel = new HorizontalPanel();

    /** New style Southern Toolbar */
    private Label hitsLabel = new Label("");
    private Group openGroup;
    private Group otherGroup;
    private GroupElement settingsButton;
    private GroupElement wflStatusNew;
    private GroupElement rights;
    private GroupElement sendCC;
    private GroupElement suspend;
    private GroupElement resume;
    private GroupElement release;
    private GroupElement refresh;
    /**
     * Held only for callers through the getter and setter; nothing else in this class reads it.
     */
    private String workbasketId = "";
    private GroupElement print;
    /**
     * Created only for tabs opened from a favourite search, and holds the filter button that runs
     * the date-range search action.
     */
    protected Group groupForSearchFromFavorites;
    private GroupElement settingsForSearchFromFavorites;

    /**
     * Exists only when the tab is a WorkbasketTab whose smart grid is already present.
     * refreshAfterGridLoad creates it again once the grid has loaded.
     */
    private RibbonLayoutPanelHelper ribbonLayoutPanelHelper = null;
    private Group resultListLayoutGroup;

    //~ Constructors -------------------------------------------------------------------------------

    public WorkbasketToolbar(CubeTab tab)
    {
        // cubeTab must be set first, because the flag checks, initRibbonLayoutPanelHelper and
        // loadIcons all read it.
        cubeTab = tab;
        // In case of search tab update the ribbon in specific way
        if (cubeTab instanceof SearchTab || cubeTab instanceof WFSearchResultTabFromFavorites
                || cubeTab instanceof RecordWorkItemListTab
                || cubeTab instanceof RecordDynamicWorkItemListTab
                || cubeTab instanceof WFSearchResultTabFromSearchWIthURL
                || cubeTab instanceof WorkItemsListForPITab)
        {
            // All six list kinds count as "other than workbasket". For them, createActionsGroup
            // leaves out the new, auto-open and delete buttons, and the auto-open methods do
            // nothing.
            bTabOtherThenWorkBasket = true;
        }
        // RecordWorkItemListTab and WorkItemsListForPITab are missing here, so they count as
        // non-workbasket tabs but not as search results.
        if (cubeTab instanceof SearchTab || cubeTab instanceof WFSearchResultTabFromFavorites
                || cubeTab instanceof RecordDynamicWorkItemListTab
                || cubeTab instanceof WFSearchResultTabFromSearchWIthURL)
        {
            bSearchResultTab = true;
        }
        // The flags must be final before loadIcons, because the group builders read them while
        // adding buttons.
        initRibbonLayoutPanelHelper();
        loadIcons();
    }

    //~ Methods ------------------------------------------------------------------------------------

    public static NavigationTabInfo init(final WorkbasketTab wbTab)
    {
        // Builds the navigation-tab descriptor for this ribbon. The location is switched to
        // WORKFLOW_SEARCH for workflow search and favourite-search tabs, and stays WORKBASKET
        // otherwise.
        String tabName  = Intl.getIntl().RBN_WORKITEMSLIST();
        String tabTitle = "WB toolbar";
        int    order    = WORKITEMS_ACTION_WB;
        ICubeRibbonElement.CubeMenuElementLocation location = ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET;

        if (isWFSearchTab(wbTab) || isWFSearchTabFromFavorites(wbTab)) // workfow search result tab
        {
            location = ICubeRibbonElement.CubeMenuElementLocation.WORKFLOW_SEARCH;
        }
        // The anonymous subclass keeps its own toolbar reference, so repeated createInstance calls
        // on one descriptor return the same WorkbasketToolbar for wbTab.
        NavigationTabInfo info = new NavigationTabInfo(tabName, tabTitle, order, "rbnWorkitemList", // $NON-NLS-1$
                location, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_WORKITEM_LIST())
            {
                private WorkbasketToolbar tb;

                @Override
                public NavigationIcons createInstance()
                {
                    // The toolbar is built lazily on the first request, which also runs the
                    // constructor's loadIcons, and is reused from then on.
                    if (tb == null)
                    {
                        tb = new WorkbasketToolbar(wbTab);
                    }
                    return tb;
                }
            };
        return info;
    }

    /**
     * Init ribbon layout panel helper.
     * 
     */
    private void initRibbonLayoutPanelHelper()
    {
        // Only a WorkbasketTab offers a smart grid to this toolbar. Search and other list tabs
        // therefore get no layout helper here and no layout preview group in loadIcons.
        if (cubeTab instanceof WorkbasketTab)
        {
            SmartWorkItemsGrid smartGrid = ((WorkbasketTab) cubeTab).getSmartGrid();

            if (smartGrid != null)
            {
                // Each call replaces the helper, but createLayoutGroup takes the preview group
                // only while layoutViewPreviewGroup is still null.
                ribbonLayoutPanelHelper = new RibbonLayoutPanelHelper(null, smartGrid);
            }
        }
    }

    /**
     * create grouping of buttons
     * 
     */
    private void createOpenPIGroup()
    {
        // Null for tabs that are not WorkbasketTab instances. The click handlers below capture
        // this value.
        final WorkbasketTab wbTab = getWorkBasketTab();

        openGroup = Group.create(Intl.getIntl().PNL_OPEN_WI(), "rbnGroupDisplayWorkitem");

        // open pi
        String openPITooltip = Intl.getIntl().TOOLTIP_OPEN_WI();
        // Each GroupElement's id string matches the per-work-item right that
        // updateAllowedOperations checks to enable it. For example, openPI uses
        // "displaySeparatly", which feeds showDetails.
        openPI = new GroupElement(new GroupIcon32(openPITooltip, images.openPI32()), openPITooltip,
                "displaySeparatly") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("open"); // $NON-NLS-1$
                }
            };

        // open pi exclusive
        String openPIExclusiveTooltip = Intl.getIntl().TOOLTIP_OPEN_WI_EXCLUSIVE();
        openPIExclusive = new GroupElement(new GroupIcon32(openPIExclusiveTooltip, images.lockPI32()), openPIExclusiveTooltip,
                "ID_FolderShowLocked") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("openexclusive"); // $NON-NLS-1$
                }
            };

        // Visibility comes from the user's menu rights and is fixed here. Enabling is left to
        // updateAllowedOperations, which depends on the selection.
        openPI.setVisible(this.menuRights.hasRight("ID_PIView")); // $NON-NLS-1$
        openPI.setEnabled(false);
        openPIExclusive.setVisible(this.menuRights.hasRight("ID_PIShowLocked")); // $NON-NLS-1$
        openPIExclusive.setEnabled(false);

        // add elements
        openGroup.addGroupElement(openPI);
        openGroup.addGroupElement(openPIExclusive);

    }

    private void createActionsGroup()
    {
        final WorkbasketTab wbTab = getWorkBasketTab();
        actionGroup = Group.create(Intl.getIntl().PNL_WFOPERATIONS(), "rbnGroupWorkitemOperations");

        String addPITooltip = Intl.getIntl().TXT_NEW_PI();
        // Creating a work item opens a filing-environment selection. The override adds this tab's
        // workbasket id as the source in the request it builds, so getWorkBasketObject must be
        // non-null when the request is made.
        addPI = new GroupElement(new GroupIcon32(addPITooltip, images.createPI32()), addPITooltip,
                "ID_PICreateNew") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    new SelectFilingEnvironmentWF(3, null, WorkbasketToolbar.this.getWorkBasketTab())
                        {
                            public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
                            {
                                SelectFilingEnvironmentViewRequest req = super.getFilingEnvironmentViewRequest();
                                WorkbasketTab                      tab = wbTab;
                                req.setSourceWorkbasketId(tab.getWorkBasketObject()
                                        .getId());
                                return req;
                            }
                        };
                }
            };
        // The new-item button also requires the cached metadata to list at least one filing
        // environment that has workflow. Unlike the other action buttons, it is not disabled here.
        this.addPI.setVisible(this.menuRights.hasRight("ID_PICreateNew") // $NON-NLS-1$
                && MainEntryPoint.get()
                    .getCache()
                    .ifAtleastOneFilingEnvironmentWithWFAvailable());

        String sendCCTooltip = Intl.getIntl().TOOLTIP_SENDCC();
        this.sendCC = new GroupElement(new GroupIcon(sendCCTooltip, images.sendCC()), sendCCTooltip,
                "ID_PISendCopy") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_PISendCopy"); // $NON-NLS-1$
                }
            };
        this.sendCC.setVisible(this.menuRights.hasRight("ID_PISendCopy")); // $NON-NLS-1$
        this.sendCC.setEnabled(false);

        /* delegate */
        String delegateTooltip = Intl.getIntl().TOOLTIP_DELEGATE();
        this.delegate = new GroupElement(new GroupIcon32(delegateTooltip, images.delegate32()),
                delegateTooltip, "ID_PIDelegate") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_PIDelegate"); // $NON-NLS-1$
                }
            };
        this.delegate.setVisible(this.menuRights.hasRight("ID_PIDelegate")); // $NON-NLS-1$
        this.delegate.setEnabled(false);

        /* release */
        String releaseTooltip = Intl.getIntl().TOOLTIP_RELEASE();
        this.release = new GroupElement(new GroupIcon32(releaseTooltip, images.release32()), releaseTooltip,
                "ID_PIRelease") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_PIRelease"); // $NON-NLS-1$
                }
            };
        this.release.setVisible(this.menuRights.hasRight("ID_PIRelease")); // $NON-NLS-1$
        this.release.setEnabled(false);

        /* suspend */
        String suspendTooltip = Intl.getIntl().TXT_SUSPEND_NEW();
        this.suspend = new GroupElement(new GroupIcon(suspendTooltip, images.suspend()), suspendTooltip,
                "suspend") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("suspend"); // $NON-NLS-1$
                }
            };
        // Suspend and resume share the single menu right ID_PISuspendResume, so both are visible
        // or both hidden.
        this.suspend.setVisible(this.menuRights.hasRight("ID_PISuspendResume"));
        this.suspend.setEnabled(false);

        /* resume */
        String resumeTooltip = Intl.getIntl().TXT_RESUME_NEW();
        this.resume = new GroupElement(new GroupIcon(resumeTooltip, images.resume()), resumeTooltip,
                "resume") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("resume"); // $NON-NLS-1$
                }
            };
        this.resume.setVisible(this.menuRights.hasRight("ID_PISuspendResume"));
        this.resume.setEnabled(false);

        /* autoopen */
        String autoOpenTooltip = Intl.getIntl().RBN_WI_AUTOOPEN();
        // A click flips the auto-open state and then always calls showNextFreeWorkItem, whatever
        // the new state is.
        this.autoOpenButton = new GroupElement(new GroupIcon(autoOpenTooltip, images.autoOpen()),
                autoOpenTooltip, "ID_WBAutoOpen") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    WorkbasketToolbar.this.toggleAutoOpenState();
                    wbTab.showNextFreeWorkItem(null);
                }
            };
        this.autoOpenButton.setVisible(this.menuRights.hasRight("ID_WBAutoOpen")); // $NON-NLS-1$
        this.autoOpenButton.setEnabled(false);

        /* delete */
        String deleteTooltip = Intl.getIntl().TOOLTIP_DELETE();
        this.delete = new GroupElement(new GroupIcon(deleteTooltip, images.deleteWI()), deleteTooltip,
                "ID_PIDelete") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("delete"); // $NON-NLS-1$
                }
            };
        // Delete stays visible if the user has either the delete right or the delete-copy right;
        // it is hidden only when both are missing.
        if (!this.menuRights.hasRight("ID_PIDelete") && !this.menuRights.hasRight("ID_PIDeleteCopy")) // $NON-NLS-1$ $NON-NLS-2$
        {
            this.delete.setVisible(false);
        }
        this.delete.setEnabled(false);

        /* change context */
        String changeProcessTooltip = Intl.getIntl().TOOLTIP_CHANGE_PROCESS_DEF();
        this.changeProcessDef = new GroupElement(new GroupIcon(changeProcessTooltip, images.changeProcess()),
                changeProcessTooltip, "changeProcessDefinition") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("changepd"); // $NON-NLS-1$
                }
            };
        this.changeProcessDef.setVisible(this.menuRights.hasRight("ID_PIChangeCreationContext")); // $NON-NLS-1$
        this.changeProcessDef.setEnabled(false);

        /* rights */
        String rightsTooltip = Intl.getIntl().TOOLTIP_MODIFY_RIGHTS();
        // The rights image gets its GUI resource id before it is wrapped in the icon.
        AbstractImagePrototype img = images.manageRights();
        img.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().RBN_RIGHTS_WI());
        this.rights = new GroupElement(new GroupIcon(rightsTooltip, img), rightsTooltip,
                "ID_PIRights") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_PIRights"); // $NON-NLS-1$
                }
            };
        this.rights.setVisible(this.menuRights.hasRight("ID_PIRights"));
        this.rights.setEnabled(false);

        // Every button is built for every tab, but only workbasket tabs receive new, auto-open and
        // delete. Other tabs still get rights and change-process-definition, added after
        // send-copy.
        if (!(this.bTabOtherThenWorkBasket))
        {
            // Group PI is only for workbasket view
            this.actionGroup.addGroupElement(this.addPI);
        }
        this.actionGroup.addGroupElement(this.delegate);
        this.actionGroup.addGroupElement(this.release);
        this.actionGroup.addGroupElement(this.suspend);
        this.actionGroup.addGroupElement(this.resume);
        this.actionGroup.addGroupElement(this.sendCC);

        if (!(this.bTabOtherThenWorkBasket))
        {
            this.actionGroup.addGroupElement(this.rights);
            this.actionGroup.addGroupElement(this.changeProcessDef);
            this.actionGroup.addGroupElement(this.autoOpenButton);
            this.actionGroup.addGroupElement(this.delete);
        }
        else
        {
            this.actionGroup.addGroupElement(this.rights);
            this.actionGroup.addGroupElement(this.changeProcessDef);
        }
    }

    private void createOthersGroup()
    {
        final WorkbasketTab wbTab = getWorkBasketTab();
        otherGroup = Group.create(Intl.getIntl().PNL_WFOTHERS(), "rbnGroupWorkitemOutput");

        // Search-result tabs keep the generic send tooltip; all other tabs switch to the work-item
        // send text.
        String mailTooltip = Intl.getIntl().TXT_SEND();

        if (!this.bSearchResultTab)
        {
            mailTooltip = Intl.getIntl().TXT_SEND_PI();
        }
        this.mail = new GroupElement(new GroupIcon(mailTooltip, images.mailWI16()), mailTooltip,
                "ID_SendDocumentLink") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_SendDocumentLink"); // $NON-NLS-1$
                }
            };
        // Visibility is keyed to ID_PISendLink, while the button id and the per-item enable check
        // use ID_SendDocumentLink.
        boolean hasRight = this.menuRights.hasRight("ID_PISendLink");
        this.mail.setVisible(hasRight);
        this.mail.setEnabled(false);

        String printResultListTooltip = Intl.getIntl().TXT_PRINT();
        this.print = new GroupElement(new GroupIcon(printResultListTooltip, images.printResultList()),
                printResultListTooltip, "ID_PrintResultList") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("ID_PrintResultList"); // $NON-NLS-1$
                }
            };

        // A tab with a loaded workbasket object is treated as a workbasket list and uses the
        // workbasket print right. Any other case, including non-workbasket tabs where wbTab is
        // null, uses the result-list print right.
        if ((wbTab != null) && (wbTab.getWorkBasketObject() != null))
        {
            this.print.setVisible(this.menuRights.hasRight("ID_PrintWorkbasketList")); // $NON-NLS-1$
        }
        else
        {
            this.print.setVisible(this.menuRights.hasRight("ID_PrintWfResultList")); // $NON-NLS-1$
        }

        String exportTooltip = Intl.getIntl().TOOLTIP_HITLIST_CSVEXPORT();
        this.exportCSV = new GroupElement(new GroupIcon(exportTooltip, images.DmsToolbarExportToCSV()),
                exportTooltip, "exportCSV") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    wbTab.execute("exportCSV"); // $NON-NLS-1$
                }
            };

        // The same workbasket versus result-list split as for print decides which right makes CSV
        // export visible.
        if ((wbTab != null) && (wbTab.getWorkBasketObject() != null))
        {
            this.exportCSV.setVisible(this.menuRights.hasRight("ID_SendWB")); // $NON-NLS-1$
        }
        else
        {
            this.exportCSV.setVisible(this.menuRights.hasRight("ID_SendWfResultList")); // $NON-NLS-1$
        }
        this.otherGroup.addGroupElement(this.mail);
        this.otherGroup.addGroupElement(this.print);
        this.otherGroup.addGroupElement(this.exportCSV);

        // The separator after export closes the output group in the ribbon.
        this.otherGroup.addSperatorAfterGroupElement(this.exportCSV);
    }

    private void createSearchFromFavoritesGroup()
    {
        // The group is always created, but it gets its filter button only when the tab is a
        // favourite-search result tab, which is the only case in which loadIcons calls this.
        groupForSearchFromFavorites = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(),
                "rbnGroupSearchRange");

        if (isWFSearchTabFromFavorites(cubeTab))
        {
            // The cast helper returns null for other tab types; the isWFSearchTabFromFavorites
            // check above makes it non-null here.
            final WFSearchResultTabFromFavorites wbTab = geWFSearchTabFromFavorites();
            String settings32Tooltip = Intl.getIntl().TXT_RBN_WB_FILTER();
            settingsForSearchFromFavorites = new GroupElement(
                    new GroupIcon32(settings32Tooltip, images.dmsFilter32()), settings32Tooltip, "Settings") {

                @Override public void onClick()
                {
                     wbTab.execute("search_date_action"); // $NON-NLS-1$
                }
            };
            groupForSearchFromFavorites.addGroupElement(settingsForSearchFromFavorites);
        }
    }

    public Group getActionGroup()
    {
        return this.actionGroup;
    }

    public Group getOtherGroup()
    {
        return this.otherGroup;
    }

    public Group getOpenGroup()
    {
        return this.openGroup;
    }

    public String getWorkbasketId()
    {
        return this.workbasketId;
    }

    private WorkbasketTab getWorkBasketTab()
    {
        // Returns null rather than throwing for search and other list tabs. Callers check for
        // null, except the click handlers, which capture the result once.
        if ((this.cubeTab instanceof WorkbasketTab))
        {
            return (WorkbasketTab) this.cubeTab;
        }
        return null;
    }

    private WFSearchResultTabFromFavorites geWFSearchTabFromFavorites()
    {
        if ((this.cubeTab instanceof WFSearchResultTabFromFavorites))
        {
            return (WFSearchResultTabFromFavorites) this.cubeTab;
        }
        return null;
    }

    public static boolean isWFSearchTab(CubeTab inputTab)
    {
        // A plain workflow search tab: a SearchTab that is not also a favourite-search result tab.
        return ((inputTab instanceof SearchTab) && (!(inputTab instanceof WFSearchResultTabFromFavorites)));
    }

    public static boolean isWFSearchTabFromFavorites(CubeTab inputTab)
    {
        // True only for tabs opened from a favourite search; init and loadIcons treat these like
        // search tabs.
        return (inputTab instanceof WFSearchResultTabFromFavorites);
    }

    public void loadIcons()
    {
        // Groups are added in this order: favourite-search filter (if any), result-list layout
        // (search tabs only), open, actions, others, and last the layout preview (workbasket tabs
        // with a grid).
        this.panel.setHeight("100%");
        this.getMainNavigationPanel()
            .add(this.panel);

        // The null check below always passes, because createSearchFromFavoritesGroup always
        // assigns the group.
        if (isWFSearchTabFromFavorites(cubeTab))
        {
            createSearchFromFavoritesGroup();
            if (groupForSearchFromFavorites != null)
            {
                addGroup(groupForSearchFromFavorites);
            }
        }

        // The result-list layout group is created empty; content, if any, is added outside this
        // class.
        if (isWFSearchTab(this.cubeTab) || isWFSearchTabFromFavorites(cubeTab))
        {
            createResultListLayoutGroup();
            addGroup(this.resultListLayoutGroup);
        }

        // Each create method must run before its addGroup, since addGroup receives the field the
        // method has just assigned.
        createOpenPIGroup();
        addGroup(this.openGroup);

        createActionsGroup();
        addGroup(this.actionGroup);

        createOthersGroup();
        addGroup(this.otherGroup);

        // Without a helper, which happens when the grid is not yet present, the preview group is
        // left for refreshAfterGridLoad to add.
        if (this.ribbonLayoutPanelHelper != null)
        {
            createLayoutGroup();
        }

        if (this.layoutViewPreviewGroup != null)
        {
            addGroup(this.layoutViewPreviewGroup);
        }
    }

    private void createLayoutGroup()
    {
        // The null check on layoutViewPreviewGroup makes this idempotent: the first helper's group
        // is kept even after the helper is rebuilt.
        if (this.ribbonLayoutPanelHelper != null && this.layoutViewPreviewGroup == null)
        {
            this.layoutViewPreviewGroup = this.ribbonLayoutPanelHelper.getLayoutViewPreviewGroup();
        }
    }

    /**
     * Creates the (empty) group for the result list layout.
     *
     */
    protected void createResultListLayoutGroup()
    {
        // Subclasses can override this protected method to build a different layout group for
        // search tabs.
        this.resultListLayoutGroup = Group.create(Intl.getIntl().RBN_RESULTLIST_LAYOUT(),
                "rbnGroupResultListLayout");
    }

    public void setWorkbasketId(String workbasketId)
    {
        this.workbasketId = workbasketId;
    }

    /**
     * Updates the hit counter, syncs the layout delete button and, for search tabs, may show a
     * no-results notice. A null state changes nothing.
     */
    public void updateNumberOfWorkItems(CubeSmartGridState state)
    {
        if (state != null)
        {
            String prefix = Intl.getIntl().PNL_HITSCOUNT();
            long   nPI    = state.getNumberOfRows();
            long   nTotal = state.getTotal();

            // The label shows rows against total. For example, 25 loaded rows of 120 total gives
            // "<hits prefix>: 25/120".
            String hitsLabelText = prefix + ": " + nPI + "/" + nTotal;

            this.hitsLabel.setText(hitsLabelText);
            // nowrap keeps the counter on one line in the ribbon.
            DOM.setStyleAttribute(this.hitsLabel.getElement(), "whiteSpace", "nowrap");

            // The grid's delete-layout control is enabled only when the current layout allows
            // deletion, and only when tab, grid and control all exist.
            if (state.getLayoutObject() != null)
            {
                LayoutObject layoutObj = state.getLayoutObject();

                WorkbasketTab tab = getWorkBasketTab();

                if ((tab != null) && (tab.getSmartGrid() != null)
                        && (tab.getSmartGrid()
                            .getDeletelayout() != null))
                {
                    tab.getSmartGrid()
                        .getDeletelayout()
                        .setEnabled(layoutObj.isCanDeleteLayout());
                }
            }
            //in case of Search : Show Info Dialog
            if (isWFSearchTab(this.cubeTab) || isWFSearchTabFromFavorites(this.cubeTab)){
                // For a SearchTab, the tab's own searching flag is used; other search-style tabs
                // count as searching. The notice is requested when searching and the total is zero
                // or less, e.g. a total of 0 with a search running.
                CubeTab tab = this.getCubeTab();
                if( null!=tab ){
                    boolean isSearching = true;
                    if( tab instanceof SearchTab ){
                        isSearching = ((SearchTab)tab).isSearching();
                    }
                    //show no result message if only necessary
                    HideableInfoDialogBox.showNoSearchResult(isSearching && (null!=state) && (state.getTotal()<=0), null);
                }
            }
        }
    }

    public void setAutoOpenState(WorkbasketView wbView)
    {
        /*
         * auto open state did get initialized only ONCE! only use this Method to set the initial state
         */
        if (!this.bAutoOpenStateInitialized && !this.bTabOtherThenWorkBasket)
        {
            // The first call seeds autoOpen from the view settings, so wbView must be non-null
            // then. Later calls skip this block and only re-sync the button.
            this.autoOpen = wbView.getSettings()
                .isAutoOpen();
            this.bAutoOpenStateInitialized = true;
            // When auto-open starts out on, the next free work item is opened straight away.
            if (this.autoOpen)
            {
                WorkbasketTab tab = getWorkBasketTab();
                if (tab != null)
                {
                    tab.showNextFreeWorkItem(null);
                }
            }
        }

        // The button can be null when this runs before the actions group has been built.
        if (this.autoOpenButton != null)
        {
            this.autoOpenButton.setActivated(this.autoOpen);
        }
    }

    public void toggleAutoOpenState()
    {
        // Flips the state without the one-time guard. It also works on non-workbasket tabs, where
        // the button exists but is not in the ribbon.
        this.autoOpen = !this.autoOpen;
        if (this.autoOpenButton != null)
        {
            this.autoOpenButton.setActivated(this.autoOpen);
        }
    }

    public boolean isAutoOpen()
    {
        return this.autoOpen;
    }

    public void setAutoOpen(boolean autoOpen)
    {
        // Ignored until setAutoOpenState has run on a workbasket tab. After that it sets the value
        // and the button directly.
        if (this.bAutoOpenStateInitialized && !this.bTabOtherThenWorkBasket)
        {
            this.autoOpen = autoOpen;
            this.autoOpenButton.setActivated(this.autoOpen);
        }
    }

    //~ -------------------------------------------------------------------------------------------

    public ToolbarView getToolbarView(final PortletWorkbasketModel model,
            WbPortletParameters parameters)
    {
        // Builds the compact portlet toolbar: refresh, open, settings, an optional logout, the
        // workbasket chooser and the hit counter. Registering as a listener first lets
        // propertyChange enable the three disabled buttons once a workbasket object is set.
        model.addModelChangeListener(this);

        this.refresh = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_REFRESH(), images.refresh(), true),
                Intl.getIntl().TOOLTIP_REFRESH(), "refresh") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    if (WorkbasketToolbar.this.cubeTab instanceof PortletWorkBasketTab)
                    {
                        // The model's glass flag is set before the tab refresh starts. Clicks do
                        // nothing unless the tab is a PortletWorkBasketTab.
                        model.setGlass(true);
                        WorkbasketToolbar.this.cubeTab.refresh();
                    }
                }
            };
        // Refresh, open and settings all start disabled; propertyChange turns them on together
        // when the model gets a workbasket object.
        this.refresh.setEnabled(false);
        this.toolbarView.add(this.refresh);

        this.wflStatusNew = new GroupElement(
                new GroupIcon(Intl.getIntl().TOOLTIP_OPEN_WI(), images.openPI(), true), Intl.getIntl().TOOLTIP_OPEN_WI(),
                "displaySeparatly") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    if (WorkbasketToolbar.this.cubeTab instanceof PortletWorkBasketTab)
                    {
                        // Opens the grid's current selection; the false argument is passed on to
                        // openWorkflowEntity unchanged.
                        SmartWorkItemsGrid smartGrid = ((PortletWorkBasketTab) WorkbasketToolbar.this.cubeTab).getSmartGrid();
                        smartGrid.openWorkflowEntity(smartGrid.getSelectedValues(), false);
                    }
                }
            };

        this.toolbarView.add(this.wflStatusNew);
        this.wflStatusNew.setEnabled(false);

        this.settingsButton = new GroupElement(
                new GroupIcon(Intl.getIntl().TXT_PROPERTIES(), images.settings(), true), Intl.getIntl().TXT_PROPERTIES(),
                "Settings") // $NON-NLS-1$
            {
                @Override public void onClick()
                {
                    if (WorkbasketToolbar.this.cubeTab instanceof PortletWorkBasketTab)
                    {
                        PortletWorkBasketTab cubeTab = (PortletWorkBasketTab) WorkbasketToolbar.this.cubeTab;
                        cubeTab.showSearchPreferencesDialog();
                    }
                }
            };
        this.toolbarView.add(this.settingsButton);
        this.settingsButton.setEnabled(false);

        // Logout is offered only on portlet workbasket tabs that report logout as enabled, and
        // calls the model's logout directly.
        if ((this.cubeTab instanceof PortletWorkBasketTab)
                && ((PortletWorkBasketTab) this.cubeTab).logoutEnabled())
        {
            GroupElement logout = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_APP_TB_1(),
                        images.logout(), true), Intl.getIntl().TOOLTIP_APP_TB_1(), "ID_Logout") // $NON-NLS-1$
                {
                    @Override
                    public void onClick()
                    {
                        model.logout();
                    }
                };
            this.toolbarView.add(logout);
        }

        // The workbasket chooser is built from the same model and parameters, so switching
        // workbaskets goes through the model this toolbar listens to.
        final AbstractWbToolbar workbasketListBox = AbstractWbToolbar.getInstance(model, parameters);
        workbasketListBox.addStyleName("workBasketListBox"); // $NON-NLS-1$

        String prefix = Intl.getIntl().PNL_HITSCOUNT();
        // The counter starts at 0/0 until updateNumberOfWorkItems receives a grid state.
        String hitsLabelText = prefix + ": 0/0";

        this.hitsLabel.setText(hitsLabelText);

        this.toolbarView.add(workbasketListBox);
        this.toolbarView.add(this.hitsLabel);
        // All elements are added to the inherited toolbarView before the base class's view is
        // returned.
        return super.getToolbarView();
    }

    @Override public void propertyChange(WebcubeBaseModel source)
    {
        // The cast expects this listener to be registered only on a PortletWorkbasketModel, which
        // is what getToolbarView does.
        PortletWorkbasketModel model = (PortletWorkbasketModel) source;

        // Only the "workBasketObject" property matters here; other property changes leave the
        // buttons as they are.
        if (model.getPropertyName()
            .equals("workBasketObject"))
        {

            // The three portlet buttons are enabled exactly while a workbasket object is set, and
            // disabled again if it is cleared.
            if (model.getWorkBasketObject() == null)
            {
                this.refresh.setEnabled(false);
                this.wflStatusNew.setEnabled(false);
                this.settingsButton.setEnabled(false);
            }
            else
            {
                this.refresh.setEnabled(true);
                this.wflStatusNew.setEnabled(true);
                this.settingsButton.setEnabled(true);
            }
        }

    }

    public void updateAllowedOperations()
    {
        // Only WorkbasketTab instances that already have a smart grid are handled; in every other
        // case this method changes nothing.
        SmartWorkItemsGrid smartGrid = null;
        WorkbasketTab      wbTab = getWorkBasketTab();

        if (wbTab != null)
        {
            smartGrid = wbTab.getSmartGrid();
        }

        if (smartGrid != null)
        {
            // Pointers are the grid keys of the selected rows; each one is resolved to its work
            // item information below.
            CrossVector pointers = smartGrid.getSelectedValues();

            // Each flag starts true and is ANDed with the check for every selected item, so a
            // button ends up enabled only if all selected items allow it. With no selection the
            // loop does not run and every flag stays true.
            boolean    forwardAllowed  = true;
            boolean    copyAllowed     = true;
            boolean    suspendAllowed  = true;
            boolean    resumeAllowed   = true;
            boolean    showDetails     = true;
            boolean    releaseAllowed  = true;
            boolean    changePdAllowed = true;
            boolean    rightsAllowed   = true;
            boolean    unlockAllowed   = true;
            boolean    deleteAllowed   = true;
            boolean    newAllowed      = true;
            boolean    autoOpenAllowed = true;
            boolean    linkAllowed     = true;

            // The unchecked cast takes the selection vector to hold String keys.
            for (String pidx : (CrossVector<String>) pointers)
            {
                WorkItemInformation wItemObj = (WorkItemInformation) smartGrid.getInformationTransferObject(pidx);

                // Keys whose information object cannot be found are skipped and do not narrow any
                // flag.
                if (wItemObj != null)
                {
                    WorkitemBasic workItem = wItemObj.getWorkItemBasic();
                    boolean       avail    = workItem.isAvailable();

                    // Items reported read-only block suspend, resume, delegate, release, change
                    // process definition, rights and exclusive open. They do not block open, link,
                    // copy, delete, auto-open or new.
                    boolean disabledByPropag = WorkbasketTab.isReadOnly(wItemObj);

                    // These operations need three things: the item is not read-only, it is
                    // available, and the item grants the right.
                    boolean suspendAllowed2 = (!disabledByPropag && avail
                            && wItemObj.hasRight("suspend"));
                    suspendAllowed = (suspendAllowed && suspendAllowed2);

                    boolean resumeAllowed2 = (!disabledByPropag && avail
                            && wItemObj.hasRight("resume"));
                    resumeAllowed = (resumeAllowed && resumeAllowed2);

                    boolean fowardAllowed = (!disabledByPropag && avail
                            && wItemObj.hasRight("ID_PIDelegate"));
                    forwardAllowed = (forwardAllowed && fowardAllowed);

                    boolean releaseAllowed2 = (!disabledByPropag && avail
                            && wItemObj.hasRight("ID_PIRelease"));
                    releaseAllowed = (releaseAllowed && releaseAllowed2);

                    boolean changePd = (!disabledByPropag && avail
                            && wItemObj.hasRight("changeProcessDefinition"));
                    changePdAllowed = changePdAllowed && changePd;

                    boolean changePR = (!disabledByPropag && avail
                            && wItemObj.hasRight("ID_PIRights"));
                    rightsAllowed = rightsAllowed && changePR;

                    // Exclusive open is tied to the ID_FolderShowLocked right, which is also
                    // openPIExclusive's button id.
                    unlockAllowed = unlockAllowed && (!disabledByPropag) && avail
                            && wItemObj.hasRight("ID_FolderShowLocked");

                    // Open, link and copy depend on the item's right alone, not on availability or
                    // the read-only check.
                    showDetails = showDetails && wItemObj.hasRight("displaySeparatly");

                    linkAllowed = linkAllowed && wItemObj.hasRight("ID_SendDocumentLink");

                    copyAllowed = copyAllowed && wItemObj.hasRight("ID_PISendCopy");

                    // bit 2 permits delegating, bit 4 permits releasing
                    int allowedOperations = wItemObj.getAllowedOperations();
                    // For example, allowedOperations 6 keeps both delegate and release, since 6&2
                    // is 2 and 6&4 is 4. A value of 2 keeps delegate but clears release.
                    forwardAllowed = forwardAllowed && ((allowedOperations & 2) == 2);
                    releaseAllowed = releaseAllowed && ((allowedOperations & 4) == 4);
                    deleteAllowed = deleteAllowed && wItemObj.hasRight("ID_PIDelete");
                    autoOpenAllowed = autoOpenAllowed && wItemObj.hasRight("ID_WBAutoOpen");

                    // A non-suspended item always clears resume. A suspended item leaves suspend
                    // and resume at the values from the right checks.
                    if (workItem.isSuspended())
                    {
                        suspendAllowed = suspendAllowed & workItem.isSuspended();
                        resumeAllowed  = resumeAllowed & workItem.isSuspended();
                    }
                    else
                    {
                        suspendAllowed = suspendAllowed & (!workItem.isSuspended());
                        resumeAllowed  = false;
                    }
                    // Any ad hoc item in the selection clears delegate.
                    if (workItem.isAdHoc())
                    {
                        forwardAllowed = forwardAllowed & false;
                    }
                    // Creating a new item is also tied to each selected item's right, though the
                    // button belongs to the workbasket rather than to a selection.
                    newAllowed = newAllowed
                            && wItemObj.hasRight("ID_PICreateNew");
                }
            }

            // Only the enabled state is set here; visibility stays as the menu rights fixed it
            // when the groups were built.
            this.sendCC.setEnabled(copyAllowed);
            this.delegate.setEnabled(forwardAllowed);
            this.release.setEnabled(releaseAllowed);
            this.suspend.setEnabled(suspendAllowed);
            this.resume.setEnabled(resumeAllowed);
            this.openPI.setEnabled(showDetails);
            this.openPIExclusive.setEnabled(unlockAllowed);
            this.rights.setEnabled(rightsAllowed);
            this.addPI.setEnabled(newAllowed);

            this.changeProcessDef.setEnabled(changePdAllowed);
            this.delete.setEnabled(deleteAllowed);
            this.mail.setEnabled(linkAllowed);
            this.autoOpenButton.setEnabled(autoOpenAllowed);

            // The layout drop-down is refreshed only on tabs whose grid existed when the helper
            // was created.
            if (ribbonLayoutPanelHelper != null)
                ribbonLayoutPanelHelper.updateLayoutViewDropDownElement();

            // One repaint after all buttons have been updated.
            repaint();
        }
    }

    public void refreshAfterGridLoad()
    {
        // Called once the grid has loaded. The helper is rebuilt against the now-present grid, and
        // the preview group is fetched if the constructor could not.
        initRibbonLayoutPanelHelper();
        this.createLayoutGroup();

        // The attached-groups check stops the preview group from being added twice when loadIcons
        // already added it or when this runs after each grid load.
        if (this.layoutViewPreviewGroup != null)
        {
            // add only if not attached yet
            if (!this.getAttachedGroups()
                .contains(this.layoutViewPreviewGroup))
            {
                this.addGroup(this.layoutViewPreviewGroup);
            }
        }
    }
}
