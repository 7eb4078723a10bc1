/*
 * Abstract base for record sub-tabs that show the record's objects in a result component with
 * document preview, with an optional quick search view above it. The first refreshGrid call builds
 * the params and asks the subclass's renderTable to build the table and result component;
 * renderTable then calls renderTableBasic to wire and lay them out. Later calls use the deferred
 * reload of RecordListCubeTab. A quick search view is kept per node: it is replaced when the node
 * id changes and inserted at the top of the panel. onShow adds or removes CUBE_HAS_QUICK_SEARCH on
 * the record component depending on whether that view exists.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordQuickSearchView;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * A tab for showing the 'documents' record options
 *
 */
public abstract class RecordInformationObjectBasedListTab extends RecordListCubeTab implements IRecordTab
{
    /**
     * the class used for handling the presence of the quick search
     */
    public static final String CUBE_HAS_QUICK_SEARCH = "cubeHasQuickSearch";

    /**
     * Null until a subclass assigns it during renderTable, and again after destroy. Every
     * delegating method checks it for null.
     */
    protected ResultComponentWithPreview resultComponent = null;
    
    private RecordQuickSearchView quickSearchView;
    
    /**
     * Holds the quick search view at index 0 and the result component below it. It becomes the
     * tab's widget in renderTableBasic.
     */
    private CubeVerticalDivPanel divPanel = new CubeVerticalDivPanel();
    
    /**
     * constructor
     */
    public RecordInformationObjectBasedListTab(RecordComponent p_RecordComponent)
    {
        super(p_RecordComponent);
        setTabWidget(new TabWidget(Intl.getIntl().TXT_RECORD_TAB_TITLE_OBJECT_LIST(), 
                        this, false,30,"tabDocumentList"));
    }
    
    /* (non-Javadoc)
     * @see com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab#showNavigationIcons()
     */
    @Override
    public void showNavigationIcons()
    {
        // The base class restores the toolbar count and state first. Ribbon, floating buttons and
        // resize are only applied once the result component exists.
        super.showNavigationIcons();
        
        if (resultComponent!=null)
        {
            resultComponent.updateRibbonElements();
            initRecordFab();
            resultComponent.onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
        }
    }

    /**
     * Call this when a search needs to be reverted to the 'defaultFilter'
     */
    public void revertQuickSearch()
    {
        // apply the 'regular' filter back
        table.refreshURL(getGridType(), params);
    }

    public ResultComponent getResultComponent()
    {
        return resultComponent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab#refreshGrid(com.sytavia.cube.client.recordsmanager.RecordNode
     * )
     */
    @Override
    public void refreshGrid(RecordNode p_Node)
    {
        // With no table yet, the parameters are built here because the subclass renders the grid
        // from them. The base refreshGrid, which reads the table, is skipped.
        if (table == null)
        {
            updateGridParams(p_Node);
            renderTable();
        }
        else
        {
            super.refreshGrid(p_Node);
        }

        // p_Node must be non-null here because its id is compared. A view built for another node
        // is removed so that a new one can be created for this node.
        if (quickSearchView != null && !quickSearchView.getNode().getNodeId().equals(p_Node.getNodeId()))
        {   
            quickSearchView.removeFromParent();
            quickSearchView = null;
        }
        if (quickSearchView == null)
        {
            // The factory can return null. In that case nothing is inserted, and onShow removes
            // the quick search style.
            quickSearchView = RecordQuickSearchView.createAndGetQuickSearchView(recordComponent, p_Node);
            
            if (quickSearchView != null)
            {
                // Index 0 keeps the quick search view above the result component.
                divPanel.insert(quickSearchView, 0);
            }
        }
    }

    public RecordQuickSearchView getQuickSearchView()
    {
        return quickSearchView;
    }
    
    public void resetPreview()
    {
        if (resultComponent != null)
        {
            resultComponent.resetPreview();
        }
    }
    
    public void addPreviewNavigationTabInfo()
    {
        if (resultComponent != null)
        {
            resultComponent.addPreviewNavigationTabInfo(false);
        }
    }
    
    public void removePreviewNavigationTabInfo()
    {
        if (resultComponent != null)
        {
            resultComponent.removePreviewNavigationTabInfo();
        }
    }

    /**
     * Renders the result component holding the table 
     */
    protected void renderTableBasic()
    {
        // Expects the subclass to have set both table and resultComponent. The cast below requires
        // a SmartResultGridWithDocPreview.
        getUserInterfaceHandler().addSmartGrid(this.table);
        
        SmartResultGridWithDocPreview table = (SmartResultGridWithDocPreview) this.table;
        
        table.setFormName("folderdocumentlist");
        // Enabling is turned off while the record is being archived.
        table.setEnablingPossible(!recordComponent.isArchiving());
        
        // do not show the table own ribbon. Instead make the callback
        resultComponent.setShowOwnResultRibbon(false);
        
        resultComponent.setResultListState(ResultComponent.RESULTLIST_FROM_FOLDER);
        
        // Loads are reported to this tab's onGridLoaded from RecordListCubeTab, which updates the
        // record toolbar instead of the result component's own ribbon.
        resultComponent.setSmartGridCallback(this);
        resultComponent.setSubTabMode(true);
        
        resultComponent.setResultView(new GridViewFromServer());
        resultComponent.setFirstAction(false);
        
        resultComponent.setCubeTab(this);
        
        divPanel.add(resultComponent);
        divPanel.setFullSizedWidget(resultComponent, false);
        divPanel.setExpandToParentStyle(true);
        // Once the panel is the widget, the base onShow stops showing the wait indicator.
        setWidget(divPanel);
        resultComponent.onShowResultComponent();
    }
    
    /**
     * should call {@link #renderTableBasic()} method
     */
    protected abstract void renderTable();
    
    @Override
    public void onShow()
    {
        // The base onShow always removes the quick search style, so it must run first; the style
        // is then re-added only when a quick search view exists.
        super.onShow();
        
        if (recordComponent != null)
        {
            if (quickSearchView != null)
            {
                recordComponent.addStyleName(CUBE_HAS_QUICK_SEARCH);
            }
            else
            {
                recordComponent.removeStyleName(CUBE_HAS_QUICK_SEARCH);
            }
        }
    }
    
    @Override
    public void destroy()
    {
        // References are cleared before the fields are nulled. super.destroy then clears the
        // table.
        MemoryCleaner.clearReferences(quickSearchView);
        
        resultComponent = null;
        quickSearchView = null;
        
        super.destroy();
    }
    
    /**
     * @return the instance of the floating elements manager
     */
    @Override
    protected CubeFloatingElementsManager getFloatingElementsManager()
    {
        // Before the result component exists, the base lookup (record component or global manager)
        // is used.
        if (resultComponent == null)
        {
            return super.getFloatingElementsManager();
        }
        
        return resultComponent.getFloatingElementsManager();
    }
}
