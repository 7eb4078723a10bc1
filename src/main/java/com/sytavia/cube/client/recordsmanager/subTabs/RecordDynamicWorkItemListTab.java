/*
 * Shows the work items of the selected record node in a workbasket-style grid inside a record's
 * sub-tabs. refreshGrid(RecordNode) rebuilds the shared query parameters and then takes one of
 * three paths. On the first call it builds the grid and toolbar. If this tab and node are
 * currently selected, it reloads at once. Otherwise it sets a flag, and showNavigationIcons does
 * the reload the next time the tab is shown. After each grid load, a callback stores the grid
 * state in lastState and pushes the ribbon state and count text to the workbasket toolbar and,
 * while the tab is visible and selected, to the record toolbar.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class RecordDynamicWorkItemListTab extends WorkbasketTab implements IRecordGridTab, IRecordTab
{   
    /**
     * Set when a reload is postponed because the tab or node was not selected; showNavigationIcons
     * reloads the grid and clears it.
     */
    protected boolean gridShouldBeRefreshedNextTime = false;
    
    protected RecordComponent recordComponent = null;

    protected RecordNode recordNode = null;
    
    private SmartWorkItemsGrid table;
    
    /**
     * Grid state from the most recent post-load callback. While it is null, showNavigationIcons
     * shows a blank count instead of calling setCountText.
     */
    protected CubeSmartGridState lastState = null;
    protected boolean firstload = true;

    /**
     * Query parameters for the grid. The same map instance is passed to the grid constructor and
     * to every refreshURL call; updateGridParams clears it and refills it.
     */
    protected Map<String, String> params = new HashMap<String, String>();

    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab#getGridMapping ()
     */
    @Override
    public int getGridMapping()
    {
        // The same value, 14, is passed to the SmartWorkItemsGrid constructor, so creating the
        // grid and reloading it through refreshURL use one mapping.
        return 14;
    }

    /**
     * Constructor
     */
    public RecordDynamicWorkItemListTab(RecordComponent p_RecordComponent)
    {
        super(null, null);
        recordComponent = p_RecordComponent;
        
        // Tab info is only created here if the superclass constructor left it null. It uses
        // whatever workItemsListToolbar holds at this point, because initToolbar runs later from
        // refreshGrid.
        if (info == null)
        {
            info = CubeTabInfo.create("", 29, "wi_clipboard", workItemsListToolbar);
        }
        
        setTabWidget(new TabWidget(Intl.getIntl().TXT_WORKITEMS(), 
                        this, false,29,"tabRecordWorkitemList"));
    }

    @Override
    public void execute(String action)
    {
        // Delegates with an empty second argument.
        executeAction(action, "");
    }

    /**
     * on show
     */
    @Override
    public void onShow()
    {
        // when the tab is build..so is content for speedup
        if (getWidget()==null)
        {
            // The widget is only set once initGrid has run, so the wait indicator appears only
            // while the content has not been built yet.
            MainEntryPoint.showPleaseWait(0);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.workflow.workbasket.WorkbasketTab#initGrid ()
     */
    @Override
    protected void initGrid()
    {
        super.initGrid();
        // Making the grid this tab's widget is what ends the wait indicator check in onShow.
        setWidget(grid);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.workflow.workbasket.WorkbasketTab#initGridWidget ()
     */
    @Override
    protected SmartWorkItemsGrid initGridWidget()
    {
        // The handler must exist before the grid is built, because the new grid is registered on
        // it a few lines below.
        setUserInterfaceHandler(new WBUserInterfaceHandler(this));
        
        // Reads the current params, so updateGridParams has to run before the grid is built;
        // refreshGrid(RecordNode) keeps that order.
        table = new SmartWorkItemsGrid(getTabSessionName(), 14, 
                        params, 0, 600,500,getNavigation());
        
        table.setListener(new WBSmartGridListener(this, table));
        
        getUserInterfaceHandler().addSmartGrid(table);

        /*
         * after loading, update the toolbars and the count text from the grid state
         */
        table.setPostLoadUpdater(new SmartGridCallback()
        {

            @Override
            public void onGridLoaded(CubeSmartGridState state)
            {
                // A load with no toolbar or no state is ignored, and lastState keeps its previous
                // value.
                if (getWorkbasketToolbar() != null && state != null)
                {
                    lastState = state;
                    firstload = false;
                    
                    getWorkbasketToolbar().setRibbonState(state.getRibbonState());
                    
                    getWorkbasketToolbar().refresh();
                    
                    getWorkbasketToolbar().updateNumberOfWorkItems(state);
                    
                    // For example, 20 rows with a total of 0 show "20/20", while 20 rows of 150
                    // show "20/150".
                    setCountText();
                    
                    // The record toolbar is shared by all sub-tabs, so it is only changed while
                    // this grid is visible and this tab is the selected one. Otherwise
                    // showNavigationIcons reapplies the state from lastState later.
                    if (CubeDOM.isElementVisible(table.getElement()) &&
                        RecordDynamicWorkItemListTab.this.equals(recordComponent.getSubTabs().getSelectedCubeTab()))
                    {
                        getRecordComponent().getToolbar().setRibbonState(state.getRibbonState());
                        recordComponent.getToolbar().changeState(7);
                    }
                }
            }
        });
        
        return table;
    }

    /**
     * Always sets recordNode and clears params first. A null node therefore leaves the map empty.
     * Both docid and folderid get the record's folder id.
     */
    private void updateGridParams(RecordNode p_Node)
    {
        recordNode = p_Node;
        params.clear();
        
        if (p_Node == null)
        {
            return;
        }
        
        params.put("docid", recordComponent.getFolderId());
        params.put("folderid", recordComponent.getFolderId());
        params.put("node", p_Node.getNodeId());
        params.put("wffoldersearch", "yes");
        params.put("openertabsession", recordComponent.getTabSessionName());
    }

    @Override
    public void refresh()
    {
        // Requires the grid to exist already. It sets the inherited bRefresh flag and then forces
        // the grid to refresh.
        bRefresh = true;
        grid.refresh(true);
    }

    @Override
    public void refreshGrid()
    {
        refresh();
    }
    
    /**
     * Refresh grid for either create it on the first time either make the ajax call if visible
     * 
     * @param p_Node
     */
    public void refreshGrid(RecordNode p_Node)
    {
        // Parameters are rebuilt before any branch, so creating, reloading and postponing all see
        // the new node.
        updateGridParams(p_Node);
        
        // First call: builds the grid from the fresh params and creates the toolbar. No separate
        // refreshURL call is made here.
        if (grid == null)
        {
            initGrid();
            initToolbar();
        }
        else if (RecordDynamicWorkItemListTab.this.equals(recordComponent.getSubTabs().getSelectedCubeTab()) &&
                 recordComponent.getSelectedRecordNode() != null &&
                 p_Node.getNodeId().equals(recordComponent.getSelectedRecordNode().getNodeId()))
        {
            MainEntryPoint.showPleaseWait(0);
            grid.refreshURL(getGridMapping(), params);
        }
        else
        {
            gridShouldBeRefreshedNextTime = true;
        }
    }
    
    /**
     * Sets the 'x/y' text on the responsive toolbar
     */
    private void setCountText()
    {
        // if there is a problem in obtaining the number of
        // workitems returned we should show the number of rows we have
        recordComponent.getToolbar().setCountText(lastState.getNumberOfRows() + "/" +
                                    (lastState.getTotal() == 0 ? lastState.getNumberOfRows():lastState.getTotal()));
    }

    public static String getListTitle(String p_Suffix)
    {
        // For example, a suffix of "3" yields the localized work items text followed by "(3)".
        return Intl.getIntl().TXT_WORKITEMS() + "(" + p_Suffix + ")";
    }

    @Override
    protected void initToolbar()
    {
        // The toolbar is created only once and reused by later calls.
        if (workItemsListToolbar == null)
        {
            workItemsListToolbar = WorkbasketToolbar.init(this);
        }
    }

    public NavigationTabInfo getWorkItemsListToolbar()
    {
        return workItemsListToolbar;
    }

    @Override
    public void showNavigationIcons()
    {
        // Performs a reload that refreshGrid postponed, then clears the flag so the reload happens
        // only once.
        if (gridShouldBeRefreshedNextTime)
        {
            MainEntryPoint.showPleaseWait(0);
            grid.refreshURL(getGridMapping(), params);
            gridShouldBeRefreshedNextTime = false;
        }

        if (recordComponent != null)
        {
            if (lastState == null)
            {
                // Before any grid load there is no state to count, so a blank placeholder is
                // shown.
                recordComponent.getToolbar().setCountText("     ");
            }
            else
            {
                setCountText();
            }

            if (lastState != null)
            {
                recordComponent.getToolbar().setRibbonState(lastState.getRibbonState());
            }

            // The record toolbar state is set to 7 on every show, whether or not a state exists.
            recordComponent.getToolbar().changeState(7);
        }
    }

    @Override
    public RecordComponent getRecordComponent()
    {
        return recordComponent;
    }

    @Override
    public BasicGrid getTable()
    {
        return table;
    }
    
}
