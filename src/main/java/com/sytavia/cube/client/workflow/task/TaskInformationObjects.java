/*
 * Shows the information objects (documents and records) of a task in a smart grid with a document
 * preview, inside the task tab held in parent. The grid is built lazily: onShow calls show(),
 * which builds the grid, result component, floating buttons and action handler only the first
 * time, and later calls just resize; refreshGrid then reloads only if refresh() flagged it while
 * the tab was shown. After each grid load, onGridLoaded applies the grid state to the result
 * component and its toolbar, then selectInformationObject asks the BPM service to map the parent's
 * selected reference id to a row and either selects that row or opens a reference dialog.
 * Selection events come back through TaskInformationObjectsActionHandler into onDocumentSelected,
 * whose effect depends on subTabState. The parent TaskTab supplies the task id, ribbon, navigation
 * and the selected reference id and type, and this class resets that reference after using it.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.ReferenceObjectOpener;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.floatingactionbuttons.CubeFloatingAction;
import com.sytavia.cube.client.ui.table.BasicGridConstants;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingImportButton;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 * TaskInformationObjects is the container of a smart grid with an additional preview for the documents and the ribbon. 
 * 
 * 
 */
public class TaskInformationObjects extends ResultTab implements FeedsTab
{
    /**
     * Owning task tab, read by most methods and by the action handler; destroy sets it to null,
     * after which getNavigation falls back to the superclass.
     */
    protected TaskTab parent = null;
    /**
     * Pending-reload flag: refresh() sets it only once the grid exists, and refreshGrid clears it
     * after a successful reload.
     */
    private boolean bRefresh;
    /**
     * Becomes true at the end of the first show(); from then on show() only resizes the existing
     * component.
     */
    private boolean bShow;
    /**
     * Overwritten by the constructor; show() compares it with 43 to decide whether the grid skips
     * rendering when it loads.
     */
    private int gridType = 43;
    private ResultType resultType = ResultType.RESULT_TYPE_ANY;
    private boolean showBreadcrumb = false;
    /**
     * Chooses the behaviour of showNavigationIcons and onDocumentSelected: 76 and 77 have branches
     * there, and any other value does nothing in either.
     */
    private int subTabState = 76;

    public static String getDocumentListTitle()
    {
        return Intl.getIntl().NAVIGATION_DOCUMENTLIST();
    }

    public static String getDocumentListCount(String anCount)
    {
        // Returns the given count text unchanged.
        return anCount;
    }
    /**
     * Only stores settings; no widgets exist until the first show().
     */
    public TaskInformationObjects(TaskTab parent, int anGridType, ResultDlgDisplaySettings displaySettings, int subTabState)
    {
        this.subTabState = subTabState;
        this.parent = parent;
        this.gridType = anGridType;
        this.resultType = displaySettings.getResultType();
        this.showBreadcrumb = displaySettings.isShowBredcrumb();
    }
    
    /**
     * Returns the document ids of the checked rows, or null if there is no smart grid
     * 
     * @return
     */
    public CrossVector<String> getDocumentIds()
    {
        // Null when the smart grid is switched off or when show() has not yet built the result
        // component.
        if (BasicGridConstants.useSmartGrid())
        {
            if (getResultComponent() != null)
            {
                return getResultComponent().getTable().getDocIdOfCheckedRows();
            }
        }

        return null;
    }
    
    /**
     * Returns id of the first selected information object
     * 
     * @return
     */
    public String getFirstSelectedDocument()
    {
        CrossVector<String> docIds = getDocumentIds();
        // Both a null and an empty id list give "", so callers compare against a string instead of
        // checking for null.
        if (docIds == null || docIds.isEmpty()) { return ""; }

        return docIds.elementAt(0);
    }

    /**
     * Tab information
     */
    @Override
    public CubeTabInfo getTabInfo()
    {
        return null;
    }

    public TaskTab getTaskTab()
    {
        return this.parent;
    }

    /**
     * If the tab is shown
     */
    public void onShow()
    {
        // show() must run first because refreshGrid needs the result component it creates;
        // refreshGrid then does nothing unless refresh() set bRefresh.
        show();
        refreshGrid();
        super.onShow();
    }

    /**
     * refresh the tab
     */
    public void refresh()
    {
        // A refresh requested before the first show is dropped, since show() builds and loads a
        // new grid anyway.
        if (bShow)
        {
            bRefresh = true;
        }
    }
    
    public void showNavigationIcons()
	{
		// Sets the parent ribbon to state 13 for sub-tab state 76 and to 8 for 77; other states
		// leave the ribbon as it is.
		if (subTabState==76)
		{
			this.parent.getTaskRibbon().changeState(13);
		}
		else if (subTabState==77)
		{
			this.parent.getTaskRibbon().changeState(8);
		}
	}

    /**
     * Refresh table shown in grid
     */
    public void refreshGrid()
    {
        // If the component is still null, bRefresh stays true, so the next call tries the reload
        // again.
        if (bRefresh == false) { return; }

        if (getResultComponent() != null)
        {
            getResultComponent().getTable().refresh(true);
            getResultComponent().resize();
            bRefresh = false;
        }
    }

    protected void show()
    {
        // Already built: only adapt the size, with no second grid or handler.
        if (this.bShow)
        {
            if (getResultComponent() != null)
            {
                getResultComponent().resize();
            }
            return;
        }

        MainEntryPoint.showPleaseWait(0);

        Map<String, String> gridParams = new HashMap<String, String>();
        // Scopes the grid query to the parent's task through the "taskid" parameter.
        gridParams.put("taskid", this.parent.getTaskId());
        
        SmartResultGridWithDocPreview smartGrid = new SmartResultGridWithDocPreview(getTabSessionName(), gridType, gridParams, 0, 600, 500);
        ResultComponent resultComponent = new ResultComponentWithPreview(getTabSessionName(), smartGrid, showBreadcrumb);
        // Grid types other than the default 43 skip rendering when the grid has loaded.
        if (gridType != 43)
        {
            smartGrid.setSkipRenderingOnGridLoaded(true);
        }
        
        
        resultComponent.setParentTabSession(this.parent.getTabSessionName());
        resultComponent.setResultType(this.resultType);                        
        resultComponent.setShowOwnResultRibbon(true);
        resultComponent.setCubeTab(this);
        
        setResultComponent(resultComponent);
        // The grid and the result component point at each other; both links are set before the
        // grid is registered and loads.
        smartGrid.setResultComponent(resultComponent);

        getUserInterfaceHandler().addSmartGrid(smartGrid);

        // After the grid loads, its state is passed to onGridLoaded, which also triggers the
        // pending reference selection.
        smartGrid.setPostLoadUpdater(this::onGridLoaded);
        
        // Must come after setResultComponent, because the floating buttons are bound to
        // getResultComponent() and its table.
        initResultFab();
        
        // Dropping files onto the grid is enabled only when the task allows adding information
        // objects and the ribbon rights include "ID_BPMAddDocument".
        if (this.parent.getTask().canInformationObjectsBeDropped() && parent.getTaskRibbon().getMenuRights().hasRight("ID_BPMAddDocument"))
        { 
            smartGrid.setDropListener(new TaskDropListener(this.parent));
        }
        
        TaskInformationObjectsActionHandler taskDocumentListActionHandler = new TaskInformationObjectsActionHandler();
        taskDocumentListActionHandler.setTaskInformationObjects(this);

        // Commands and selection changes from the result component are routed through this handler
        // back to this tab and its parent.
        getResultComponent().setActionHandler(taskDocumentListActionHandler);        
                
        
        if (getResultComponent() != null)
        {
            // Attaches the component as this tab's widget only once, clearing its result view
            // first.
            if(!getResultComponent().isAttached())
            {
                getResultComponent().setResultView(null);
                setWidget(getResultComponent());
            }
            getResultComponent().resize();
        }

        this.bShow = true;
    }
   
    @SuppressWarnings("unchecked")
    public void initResultFab()
    {
        // Final copy so the anonymous button classes below can use the component created in
        // show().
        final ResultComponent finalResultComponent = getResultComponent();
        
        CubeFloatingAction addDocument = new CubeFloatingAction<ResultComponent>(HelperImages.getImages().fabNewDocument().createImage(), "ID_FolderAddDocument", finalResultComponent)
        {
            @Override
            public void execute()
            {
                // TaskInformationObjectsActionHandler.execute turns this command into opening the
                // parent's filing environment with type 10.
                finalResultComponent.execute("importnewdoc");
            }
        };
        addDocument.setTitle(Intl.getIntl().TXT_ADD_DOCUMENT());
        addDocument.setButtonStyle("call-to-action");
        
        CubeFloatingAction addRecord = new CubeFloatingAction<ResultComponent>(HelperImages.getImages().fabNewRecord().createImage(), "ID_FolderAddFolder", finalResultComponent)
        {
            @Override
            public void execute()
            {
                // The action handler turns this command into opening the filing environment with
                // type 11.
                finalResultComponent.execute("importnewfolderintotask");
            }
        };
        addRecord.setTitle(Intl.getIntl().TXT_NEW_RECORD());
        addRecord.setButtonStyle("call-to-action");
        
        CubeFloatingAction createDocumentFromTemplate = new CubeFloatingAction(MainEntryPoint.get().getImages().createDocumentFromTemplateAnySize().createImage(), "createDocumentFromTemplate", finalResultComponent);
        createDocumentFromTemplate.setTitle(Intl.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE());
        createDocumentFromTemplate.setButtonStyle("call-to-action");
        
        // Passes the chosen files straight to the result component; its action id "quickFiling" is
        // the command the action handler maps to the filing environment with the quick flag set.
        FloatingImportButton import2 = new FloatingImportButton()
        {
            @Override
            public void onFileChange(FileList fileList)
            {       
                getResultComponent().importFiles(fileList);
            }

            @Override
            public String getActionId()
            {
                return "quickFiling";
            }
        };

        import2.setTitle(Intl.getIntl().TXT_IMPORT());
        import2.setButtonStyle("call-to-action");
                
        // Binds the floating elements to the grid table and shows addRecord, addDocument and
        // import2, in that order, on the task's navigation.
        CubeFloatingElementsManager fem = getFloatingElementsManager().manage(getResultComponent().getTable());
        fem.displayFloatingActionButton(getNavigation(), addRecord, addDocument, import2);
        fem.enableRowFloatingAccessMenu(true);
    }
    
    protected CubeFloatingElementsManager getFloatingElementsManager()
    {
        return getResultComponent().getFloatingElementsManager();
    }

    @Override
    public void destroy()
    {
        // Dropping the parent link before the superclass cleanup makes getNavigation use the
        // superclass navigation from here on.
        this.parent = null;
        super.destroy();
    }

    public void onGridLoaded(CubeSmartGridState resultDlgState)
    {
    	
        // The state is applied before the toolbar is touched, so the result component already
        // reflects it when the toolbar refreshes.
        getResultComponent().setGridState(resultDlgState);
        getResultComponent().updateResultDlgChanges(resultDlgState);

        NavigationTabInfo navTabInfo = getResultComponent().getToolbar();

        // Only a toolbar whose instance is a ResultToolbar receives the ribbon state from the grid
        // state; any other toolbar is left unchanged.
        if (null != navTabInfo && navTabInfo.getInstance() instanceof ResultToolbar)
        {
            ResultToolbar toolbar = (ResultToolbar) navTabInfo.getInstance();
            toolbar.setRibbonState(resultDlgState.getRibbonState());            
            toolbar.refresh();
        }

        // Runs after every load, but does nothing once the parent's selected reference id has been
        // cleared.
        selectInformationObject();
    }

    public void onDocumentSelected(CrossVector<String> docIds)
    {
        // With state 76 a selection only updates the ribbon icons; with 77 the first selected id
        // is shown in the overview tab, and nothing happens when there is no overview tab or
        // nothing is selected.
        if(subTabState==76)
        {
            showNavigationIcons();
        }
        else if(subTabState==77)
        {	
        	// reflect changes in overview
        	TaskOverviewTab overviewTab = this.parent.getTaskOverviewTab();
        	if (overviewTab==null)
        	{
        		return;
        	}
        	
        	if (docIds==null || docIds.isEmpty())
        	{
        		return;
        	}
            String firstdocId = docIds.elementAt(0);
            
            overviewTab.changeDocument(this.getResultComponent().createInformationObject(firstdocId), true);
        }
    }

    @Override
    public Navigation getNavigation()
    {
        if (this.parent != null)
        {
            return this.parent.getNavigation();
        }
        else
        {
            return super.getNavigation();
        }
    }

    private void selectInformationObject()
    {
        // No pending reference, for example when the tab is opened without a target object:
        // nothing to select and no server call.
        if(this.parent.getSelectedReferenceId() == null || this.parent.getSelectedReferenceId().isEmpty()){
            return;
        }
        
        MainEntryPoint.showPleaseWait(0);

        // Connect to the bpm service and look up the id to the reference id
        Settings.getBpmService().getMatchingInformationObjectId(this.parent.getTaskId(), this.parent.getSubSession(), this.parent.getSelectedReferenceId(), new AsyncCallback<String>()
        {
            public void onFailure(Throwable caught)
            {
                // Something went wrong
                MainEntryPoint.hidePleaseWait();
                MainEntryPoint.showException(caught);

            }

            public void onSuccess(String matchingId)
            {
                selectInformationObjectOnSuccessOfGetMatchingId(matchingId);
            }
        });
        
    }
    
    
    protected void selectInformationObjectOnSuccessOfGetMatchingId(String result)
    {
        // Was there a match?
        boolean referenceExists = false;

        // A null result counts as no match and leads to the dialog below.
        if (result != null)
        {
            // Identify the document
            Iterator<?> allRows = getResultComponent().getTable().getAllRows().iterator();
            while (allRows.hasNext())
            {
                Element currentRow = (Element) allRows.next();
                // Each row keeps its object id in the "value" attribute; the first row whose id
                // equals the result is selected and the search stops.
                String currentObjId = currentRow.getAttribute("value");

                if (currentObjId.equals(result))
                {
                    getResultComponent().getTable().setSelectedRow(currentRow, true, false);
                    referenceExists = true;
                    break;
                }
            }
        }
        
        
        // The reference is not in the grid, so a single Relationship for it, flagged to show a
        // dialog for the missing relation, is passed to ReferenceObjectOpener.
        if (!referenceExists)
        {
            Relationship reference = new Relationship();
            reference.setId(this.parent.getSelectedReferenceId());
            reference.setItemType(this.parent.getSelectedReferenceIdType());
            reference.setShowDialogForMissingRelation(true);
            // The reference is not in the related items list so open the dialog
            List<Relationship> referenceList = new LinkedList<Relationship>();
            referenceList.add(reference);

            ReferenceObjectOpener.showDialog(referenceList);
        }
        // Reset the selected reference
        this.parent.setSelectedReferenceId(null);
        this.parent.setSelectedReferenceIdType(0);

        // Hide pleaseWait
        MainEntryPoint.hidePleaseWait();

    }
    
    @Override
    public boolean isTabSelected()
    {
        // This sub-tab counts as selected only while its parent task tab is selected as well.
        if (this.parent.isTabSelected())
        {
            return super.isTabSelected();
        }
        else
        {
            return false;
        }
    }

    @Override
    public void updateFeedEntries(IFeedEntries entries)
    {
        // Only feed entries that come from a document are passed to the parent's overview tab, and
        // only if that tab exists; others are ignored.
        if(IFeedEntries.FeedEntriesOrigin.DOCUMENT.equals(entries.getFeedEntriesOrigin())&&parent.getOverviewTab()!=null)
        {            
            parent.getOverviewTab().updateFeedEntries(entries);
        }
    }
}
