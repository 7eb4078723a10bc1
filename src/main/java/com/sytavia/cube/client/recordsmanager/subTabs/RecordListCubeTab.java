/*
 * Base class for record sub-tabs that list items of the selected record node in a SmartGrid.
 * refreshGrid(RecordNode) rebuilds the shared params and either reloads right away, when this tab
 * and node are selected, or sets gridShouldBeRefreshedNextTime. showNavigationIcons performs the
 * postponed reload and restores the count text, ribbon and toolbar state from lastState. Grid
 * loads arrive through onGridLoaded and handleGridLoad, which store lastState. Subclasses create
 * the table and supply the grid type and toolbar state. initRecordFab adds the record's floating
 * action buttons to the grid through the floating elements manager.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.floatingactionbuttons.CubeFloatingAction;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingImportButton;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Top class for representing a record sub-tab (generic document list)
 *
 */
public abstract class RecordListCubeTab extends CubeTab implements IRecordGridTab,SmartGridCallback
{
    protected RecordComponent recordComponent = null;
    
    /**
     * Grid state from the most recent load. Count text and ribbon state are restored from it when
     * the tab is shown.
     */
    protected CubeSmartGridState lastState = null;

    /**
     * Created by subclasses, typically on their first refreshGrid call. It is null before that and
     * after destroy, and refreshGrid() requires it to be set.
     */
    protected SmartGrid table = null;

    protected RecordNode recordNode = null;

    /**
     * Query parameters rebuilt by updateGridParams and passed on every refreshURL call.
     */
    protected Map <String,String> params = new HashMap <String, String>();

    /**
     * Column action images for subclasses to attach to their grids; RecordUrlListTab sets them on
     * its left and right columns.
     */
    protected AbstractImagePrototype leftColumnImage = HelperImages.getImages().penEdit();
    
    protected AbstractImagePrototype rightColumnImage = HelperImages.getImages().resultListCancel();

    /**
     * Set when refreshGrid(RecordNode) cannot reload right away. It is cleared only by a reload on
     * an attached table.
     */
    protected boolean gridShouldBeRefreshedNextTime = false;

    /**
     * True from refreshGrid(RecordNode) until the next grid load. While it is true,
     * showNavigationIcons leaves the toolbar alone so that a stale count is not shown.
     */
    protected boolean firstload = true;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab#getRecordComponent ()
     */
    @Override
    public RecordComponent getRecordComponent()
    {
        return recordComponent;
    }

    /**
     * @param p_RecordComponent
     */
    public RecordListCubeTab(RecordComponent p_RecordComponent)
    {
        super();
        recordComponent = p_RecordComponent;
    }
    
    /**
     * Update grid params
     *
     * @param p_Node
     */

    protected void updateGridParams(RecordNode p_Node)
    {
        // Always clears the map first, so a null node leaves no parameters. If the node has
        // preselected relationships, their ids are joined with a trailing separator: ids r1 and r2
        // give "r1;r2;", and an empty list gives "". If the list is null, the preselect key is
        // absent.
        recordNode = p_Node;
        params.clear();

        if (p_Node == null)
        {
            return;
        }
        
        params.put("docid", recordComponent.getFolderId());
        params.put("node", p_Node.getNodeId());
        params.put("nodeid", p_Node.getNodeId());
        params.put("folderid", recordComponent.getFolderId());
        
        if (p_Node.getPreSelectedRelationships() != null)
        {
            String preselect = "";
            
            for (Relationship rel:p_Node.getPreSelectedRelationships())
            {
                preselect += rel.getId() + ";";
            }
            
            params.put("preselect", preselect);
        }

        params.put("openertabsession", recordComponent.getTabSessionName());
    }

    /**
     * Handle grid load
     *
     * @param p_RibbonState
     */
    public void handleGridLoad(CubeSmartGridState p_RibbonState)
    {
        // obtain ribbon state
        lastState = p_RibbonState;
        // For example, 20 rows with a total of 0 give "20/20", because a zero total falls back to
        // the row count. With a total of 150 the text is "20/150".
        setCountText();
        firstload = false;

        // The record toolbar is shared by sub-tabs, so it is only updated while this grid is
        // visible and this tab is selected.
        if (CubeDOM.isElementVisible(table.getElement()) &&
            RecordListCubeTab.this.equals(recordComponent.getSubTabs().getSelectedCubeTab()))
        {
            recordComponent.getToolbar().setRibbonState(p_RibbonState.getRibbonState());
            // Each subclass supplies its own toolbar state through getChangeState.
            recordComponent.getToolbar().changeState(getChangeState());
        }
    }
    
    
    /* (non-Javadoc)
     * @see com.sytavia.cube.client.CubeTab#onShow()
     */
    @Override
    public void onShow ()
    {
        // when the tab is build..so is content for speedup
        if (getWidget ()==null)
        {
            // The widget is only set once a subclass builds its content, so the wait indicator
            // shows only on the first, unbuilt display.
            MainEntryPoint.showPleaseWait(0);
        }
        
        super.onShow();
        
        if (recordComponent != null)
        {
            // The quick search style is removed on every show; RecordInformationObjectBasedListTab
            // adds it back after this call when it has a quick search view.
            recordComponent.removeStyleName(RecordInformationObjectBasedListTab.CUBE_HAS_QUICK_SEARCH);
        }  
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.ui.table.SmartGridCallback#onGridLoaded
     * (com.sytavia.cube.client.objects.CubeSmartGridState)
     */
    @Override
    public void onGridLoaded(CubeSmartGridState p_RibbonState)
    {
        // Loads that arrive with no record toolbar are dropped, and lastState is not updated.
        if (recordComponent.getToolbar() != null)
        {   
            handleGridLoad(p_RibbonState);
        }
    }

    
    /* (non-Javadoc)
     * @see com.sytavia.cube.client.CubeTab#showNavigationIcons()
     */
    @Override
    public void showNavigationIcons()
    {
        if (gridShouldBeRefreshedNextTime)
        {
            // refreshGrid() clears the flag only if the table is attached; otherwise the flag
            // stays set for the next show.
            refreshGrid();
        }

        // Skipped until a load has arrived after the last refreshGrid(RecordNode), so that no
        // stale state is applied.
        if (recordComponent != null && !firstload)
        {
            if (lastState == null)
            {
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

            recordComponent.getToolbar().changeState(getChangeState());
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
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab#getTable ()
     */
    @Override
    public BasicGrid getTable()
    {
        return table;
    }
    
    /**
     * @return the toolbar state to use for this tab
     */
    public abstract int getChangeState();

    /**
     * Refreshes the grid now if this tab and node are selected, otherwise on next show
     * 
     * @param p_Node
     */
    public void refreshGrid(RecordNode p_Node)
    {
        // Marks the state as stale until the next load, which blocks showNavigationIcons from
        // reapplying the old count.
        firstload = true;
        
        updateGridParams(p_Node);
        
        RecordNode selectedRecordNode =recordComponent.getSelectedRecordNode();

        // Reloads at once only when a node is selected, this is the selected sub-tab, and the node
        // ids match; p_Node must therefore be non-null. Any other case postpones the reload until
        // the tab is shown.
        if (selectedRecordNode != null &&
            RecordListCubeTab.this.equals(recordComponent.getSubTabs().getSelectedCubeTab()) &&
            p_Node.getNodeId().equals(selectedRecordNode.getNodeId()))
        {
            refreshGrid();
        }
        else
        {
            gridShouldBeRefreshedNextTime = true;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.recordsmanager.subTabs.IRecordGridTab#refreshGrid()
     */
    @Override
    public void refreshGrid()
    {
        // A detached table is not reloaded, and the postponed flag is left as it was.
        if (table.isAttached())
        {
            // The wait indicator is shown without a timeout while the grid reloads.
            MainEntryPoint.showPleaseWaitWithoutTimeout();
            table.refreshURL(getGridType(), params);
            gridShouldBeRefreshedNextTime = false;
        }
    }

    /**
     * initialize the record FAB button
     */
    public void initRecordFab()
    {
        // Builds three action buttons bound to the record component, one each for the action ids
        // ID_FolderAddProcess, ID_FolderAddDocument and ID_FolderAddFolder, plus an import button.
        RecordComponent p_RecordComponent = getRecordComponent();
        
        CubeFloatingAction<RecordComponent> wpiAction;
        wpiAction = new CubeFloatingAction<RecordComponent>(HelperImages.getImages().fabNewProcessInstanceInRecordNode().createImage(),
                        "ID_FolderAddProcess", p_RecordComponent);
        wpiAction.setTitle(Intl.getIntl().TXT_ADDDOCSTONEWPI());
        wpiAction.setButtonStyle("call-to-action");
        
        CubeFloatingAction<RecordComponent> docAction;
        docAction = new CubeFloatingAction<RecordComponent>(HelperImages.getImages().fabNewDocumentInRecord().createImage(),
                        "ID_FolderAddDocument", p_RecordComponent);
        docAction.setTitle(Intl.getIntl().TXT_ADD_DOCUMENT());
        docAction.setButtonStyle("call-to-action");
        
        CubeFloatingAction<RecordComponent> recordAction;
        recordAction = new CubeFloatingAction<RecordComponent>(HelperImages.getImages().fabNewRecord().createImage(),
                        "ID_FolderAddFolder", p_RecordComponent);
        recordAction.setTitle(Intl.getIntl().TXT_NEW_RECORD());
        recordAction.setButtonStyle("call-to-action");
        
        // The import entry reports the action id "quickFiling" and forwards chosen files to the
        // record component's importFiles.
        FloatingMenuEntry importOption = new FloatingImportButton()
        {
            @Override
            public void onFileChange(FileList p_Files)
            {
                getRecordComponent().importFiles(p_Files);
            }
            
            /* (non-Javadoc)
             * @see com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry#getActionId()
             */
            @Override
            public String getActionId()
            {
                return "quickFiling";
            }
        };
        importOption.setTitle(Intl.getIntl().TXT_IMPORT());
        importOption.setButtonStyle("call-to-action");   

        CubeFloatingElementsManager floatingElementsManager = getFloatingElementsManager();
        
        // manage the new table
        floatingElementsManager = floatingElementsManager.manage(table);
        // enable the row menu
        floatingElementsManager.enableRowFloatingAccessMenu(true);
        
        // The buttons are passed in the order record, process, document, import.
        floatingElementsManager.displayFloatingActionButton
        (
            getNavigation(), 
            recordAction,    
            wpiAction,
            docAction,
            importOption
        );
    }
    
    /**
     * @return the floating elements manager
     */
    protected CubeFloatingElementsManager getFloatingElementsManager()
    {
        CubeFloatingElementsManager floatingElementsManager;
        
        // without a record component fall back to the global manager
        if (recordComponent == null)
        {
            // With no record component, for example after destroy, the global manager is used.
            floatingElementsManager = CubeFloatingElementsManager.get();
        }
        else
        {
            floatingElementsManager = recordComponent.getFloatingElementsManager();
        }
        return floatingElementsManager;
    }
    
    /**
     * @return the designation for the current grid type
     */
    public abstract int getGridType();

    @Override
    public void destroy()
    {
        // Grid references are cleared before the fields are nulled; super.destroy runs last.
        MemoryCleaner.clearReferences(table);
        
        recordComponent = null;
        table = null;
        recordNode = null;
        
        super.destroy();
    }
}
