package com.sytavia.cube.client.workflow.wilist;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab listing the work items of one process instance; the grid is built lazily on first show, not
 * in the constructor.
 */
public class WorkItemsListForPITab extends WorkbasketTab{

	/**
	 * Id of a process instance
	 */
	private String pi_id= "";
	
	/**
	 * Opens a new tab with the work items of a process instance if it is needed
	 * 
	 * @param pi_id
	 * @param tabName
	 * @param onlyOpenIfTabNotOpenedBefore
	 * @param tabId
	 */
	public static void addWorkItemsListForPI(String pi_id,String tabName,boolean onlyOpenIfTabNotOpenedBefore,String tabId){
    	if (onlyOpenIfTabNotOpenedBefore){
    		// The same number 49 is passed to TabWidget and CubeTabInfo.create below, so this
    		// lookup only finds tabs registered by this class.
    		if(CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), pi_id, 49)) return;
        }
    	
    	WorkItemsListForPITab wiFormPi = new WorkItemsListForPITab(pi_id);

    	CubeTabPanel cubeTab=MainEntryPoint.get().getTabbedWorkSpace();
    	// The TabWidget is never kept in a variable; the shown code relies on its constructor to
    	// attach itself to wiFormPi.
    	new TabWidget(tabName, wiFormPi, 49,tabId);
    	cubeTab.add(wiFormPi);
    }
	
	/**
	 * Constructor with pi_id
	 * @param pi_id id of a process instance
	 */
	public WorkItemsListForPITab(String pi_id){
		// The two null arguments leave the base tab without its own setup; the toolbar and grid
		// are created by this class instead.
		super(null,null);
		this.pi_id=pi_id;
    	// Runs before the grid exists, so the post-load callback can refresh the toolbar on the
    	// first load.
    	initToolbar();
    }

	@Override
	/**
     * Executes the given action without an additional parameter
     * @param action which action the user wants to perform
     */
    public void execute(String action){
       this.executeAction(action, "");
    }
	
	@Override
    /**
     * Returns the int value for the grid 
     *  
     * @return the configured grid mapping
     */
	public int getGridMapping(){
    	// Must match the grid mapping 26 passed to SmartWorkItemsGrid in initSmartGrid.
    	return 26;
    }
	
	/**
	 * Initialize the smart grid for the new smartworkitem grid
	 */
	protected void initSmartGrid(){ 
		// Set before the grid is built, because the WBSmartGridListener and the handler both reach
		// the grid through this tab.
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));
		Map<String, String> pimap = new HashMap<String, String>();
		// The only search condition, so the grid shows just the work items of this process
		// instance.
		pimap.put("pi_id", this.pi_id);
		
		// A limit of 0 is passed unchanged to SmartGrid; its meaning is defined there.
		SmartWorkItemsGrid smartGrid=new SmartWorkItemsGrid(getTabSessionName(), 26, pimap, 0, 600, 500,this.getNavigation());
		smartGrid.setListener(new WBSmartGridListener(this,smartGrid));
		getUserInterfaceHandler().addSmartGrid(smartGrid);
		
		/*
		 * A callback method will be called after loading the Grid
		 */
		smartGrid.setPostLoadUpdater(new SmartGridCallback(){
			@Override
			public void onGridLoaded(CubeSmartGridState state) {
				// Any exception from the toolbar refresh or the counters is swallowed, so a failed
				// update never stops the grid from loading.
				try{
					//refresh actions
                    if(workItemsListToolbar != null)
                    	workItemsListToolbar.refresh();    
                  
                    updateNumberOfWorkItems(state);
                	updateNameOfTab(state);
				}catch(Exception e){
				
				}
			}
		});
		// The grid field stays null until onShow has run; code reading it earlier must check for
		// null.
		grid=smartGrid;
	}
	
    /**
     * Updates the tab name regarding the workbasket the workitems are loaded from
     * @param state the current smart grid state containing data like the workbasket names which should be displayed
     */
    private void updateNameOfTab(CubeSmartGridState state){
    	
    }
	
	/**
	 * Initialize the workbasket toolbar if it does not exist yet
	 */
	@Override
	protected void initToolbar(){
		 // Also runs from the constructor, so a second call keeps the existing toolbar.
		 if(workItemsListToolbar == null)
	        	workItemsListToolbar=WorkbasketToolbar.init(this);
	}
	
	@Override
	/**
     * Called if workitemslisttab is shown.
     * On the first call it initializes the grid and shows it
     */
	public void onShow(){
		// The grid is built only once; later calls only show the tab again.
		if(bInit)
			return;
		
		initSmartGrid();
    	setWidget(grid);
    	bInit=true;
	}
	
	@Override
	/**
     * Removes the existing toolbar tabs from previously selected workbaskets and load the toolbar with actions for this workbasket
     */
    public void showNavigationIcons() {
        if(info==null){
        	// Registers the tab under pi_id with type 49, so addWorkItemsListForPI can find it and
        	// not open a duplicate.
        	info=CubeTabInfo.create(pi_id, 49, pi_id, workItemsListToolbar);
        }
        getNavigation().clearAndAddNavigationTab(workItemsListToolbar);
    }
    
    /**
     * Updates the number of work items in the workbasket toolbar
     * @param state the smart grid state for which the numbers should be updated
     */
    private void updateNumberOfWorkItems(CubeSmartGridState state){
    	if(getWorkbasketToolbar() != null)
    		this.getWorkbasketToolbar().updateNumberOfWorkItems(state);
    }
}
