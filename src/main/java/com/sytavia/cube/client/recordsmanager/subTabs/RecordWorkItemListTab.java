package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Record Components Work Items Tab
 *
 */
public class RecordWorkItemListTab extends WorkbasketTab implements IRecordGridTab, IRecordTab {

	/** grid parameters */
	protected Map<String, String> params = new HashMap<String, String>();

	/** parent record component */
	protected RecordComponent recordComponent = null;

	/** left column image */
	protected AbstractImagePrototype leftColumnImage = HelperImages.getImages().penEdit();
	/** right column image */
	protected AbstractImagePrototype rightColumnImage = HelperImages.getImages().resultListCancel();

	/** refreshen on next showNavigationIcons call */
	protected boolean gridShouldBeRefreshedNextTime = false;

	/** the loaded node */
	protected RecordNode recordNode = null;
	/** last state after loading */
	protected CubeSmartGridState lastState = null;

	/** boolean to check if the grid was already loaded*/
	protected boolean firstload = true;

	public RecordWorkItemListTab(RecordComponent recordComponent) {
		super(null, null);
		this.recordComponent = recordComponent;
		//no sub menu leads to simple toolbar
		if (info == null) {
			// With no navigation info from the superclass, the tab falls back to a plain toolbar
			// entry built around workItemsListToolbar, which may still be null at this point
			// because initToolbar runs only on the first refreshGrid(node).
			CubeTabInfo tabInfo = CubeTabInfo.create( "", 
					29,
					"wi_clipboard", 
					workItemsListToolbar );
			info = tabInfo;
		}
		setScrollingEnabled(true);
		TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_WORKITEMS(), this,false, 29, "tabRecordWorkitemList");
		setTabWidget(tabWidget);
		// recordComponent must be non-null here; the drop listener is taken from it to let items
		// be dropped onto the tab header.
		getTabWidget().setDropListener(this.recordComponent.getStaticListDropListener());
	}

	@Override
	public int getGridMapping() {		
		// Grid mapping 10 is the same value passed to the SmartWorkItemsGrid constructor and to
		// refreshURL, so these must stay in step.
		return 10;
	}

	@Override
	public RecordComponent getRecordComponent() {
		return recordComponent;
	}

	@Override
	public BasicGrid getTable() {
		return grid;
	}
	
	public CubeTabPanel getTabPanel() {
		return recordComponent.getCubeTabPanel();
	}

	@Override
	public void execute(String action) {
		// Only "refreshFolder" and "ID_PrintResultList" are handled locally; every other action
		// goes to executeAction with an empty argument.
		if ("refreshFolder".equals(action)) {
			grid.refresh(true);
		} else if ("ID_PrintResultList".equals(action)) {
			grid.print();
		} else
			executeAction(action, "");
	}

	/**
	 * Stores the node and fills the grid parameters for it.
	 * @param node the node to load, may be null
	 */
	private void updateGridParams(RecordNode node) {
		// The node is stored and params cleared before the null check, so a null node leaves the
		// grid with no parameters rather than with those of the previous node.
		this.recordNode = node;
		params.clear();
		if (node == null)
			return;

		params.put("docid", recordComponent.getFolderId());
		if (node.getPreSelectedRelationships() != null) {
			// Preselected relationship ids are joined with a trailing separator, e.g. ids A and B
			// give "A;B;". The key is left out when the list is null.
			StringBuilder sb = new StringBuilder();
			for (Relationship r : node.getPreSelectedRelationships()) {
				sb.append(r.getId()).append(";");
			}
			params.put("preselect", sb.toString());
		}
		params.put("node", node.getNodeId());
		params.put("openertabsession", recordComponent.getTabSessionName());
	}

	@Override
	protected void initGrid() {
		// The grid is only set as the widget after the superclass has created it.
		super.initGrid();
		setWidget(grid);
	}

	@Override
	protected SmartWorkItemsGrid initGridWidget() {
		/* We have to do the creation not through the super method here */
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));
		/* create smart grid */
		SmartWorkItemsGrid grid = new SmartWorkItemsGrid(getTabSessionName(), 10, params, 0, 600, 500, getNavigation()) {
			@Override
			public void doLeftColumnAction(ColumnObject object) {
				// 29 is the same tab number used for the tab info and the TabWidget in the
				// constructor.
				recordComponent.onLeftColumnAction(object, 29, "wilist");
			}

			@Override
			public void doRightColumnAction(ColumnObject object) {
				// The right column action sends a predecessorDelete workbasket query with the row
				// title as task id; the column key is only sent when a name is set.
				submitDocumentListAction(object.getTitle(), name);
			}

			public native void submitDocumentListAction(String taskId, String columnName) /*-{
				var smartGrid = this;
				var query = new $wnd.ModernGridQuery();
				query.setProperty("query", "workbasket");
				query.setProperty("action", "predecessorDelete");
				query.setProperty("taskid", taskId);
				if ( columnName ) {
					query.setProperty('columnkey', columnName);
				}
				query.query(function(response) {
					smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::refresh(Z)(true);
				});
			}-*/;
		};

		grid.setLeftColumnActionImage(leftColumnImage);
		grid.setRightColumnActionImage(rightColumnImage);
		grid.setListener(new WBSmartGridListener(this, grid));
		
		// for usage with userinterfacehandler
		getUserInterfaceHandler().addSmartGrid(grid);
		
		grid.setPostLoadUpdater( (CubeSmartGridState state) ->{
			// Post-load updates are skipped until the toolbar exists, and also when the state is
			// null.
			if (getWorkbasketToolbar()==null)
			{
				return;
			}
			if (state!=null)
			{
				// Kept so showNavigationIcons can restore the count text and ribbon when the tab
				// is shown again.
				lastState = state;
				
				/* Records makes additional requests (count) for performance reasons.
				 * We have to update the node data here, since the "real" request tells
				 * us how many elements we have gotten. */
				if (recordNode.getWiListCount()>state.getNumberOfRows())
				{
					/* if the request delivers less work items that we expected
					 * update the first level element count
					 */
					int diff = recordNode.getWiListCount()-state.getNumberOfRows();
					// If the node announced more work items than were delivered, the node's
					// element count is reduced by the gap. For example, a count of 12 with 9 rows
					// gives a diff of 3, so an element count of 20 becomes 17.
					recordNode.setElementCount(recordNode.getElementCount()-diff);
				}
				
				// From here on the node's work item count is the real row count.
				recordNode.setWiListCount(state.getNumberOfRows());
				
				if (recordComponent.getRecordDisplay() != null && recordComponent.getRecordDisplay().isShowElementCount())
					getTabWidget().setCount(recordNode.getWiListCount());
				
				recordComponent.getRecordTree().updateSelectedNodeCount(recordNode);
				// Clearing firstload lets showNavigationIcons update the record toolbar from now
				// on.
				firstload = false;
				getWorkbasketToolbar().setRibbonState(state.getRibbonState());
				getWorkbasketToolbar().refresh();
				
				getWorkbasketToolbar().updateNumberOfWorkItems(state);
				
				setCountText();
				
				/* update the record ribbon only if this tab is visible and selected */
				if (CubeDOM.isElementVisible(grid.getElement()) && equals(recordComponent.getSubTabs().getSelectedCubeTab())) {
					// Only the visible, selected sub tab may set the shared record ribbon;
					// otherwise a background load would overwrite the state of another tab.
					getRecordComponent().getToolbar().setRibbonState(state.getRibbonState());
					recordComponent.getToolbar().changeState(3);
				}
			}
		});
		
		return grid;
	}

	public static String getListTitle(String itemCount){
		return Intl.getIntl().TXT_WORKITEMS() + "(" + itemCount + ")";
	}
	
	/*
	 * refresh grid
	 */
	@Override
	public void refreshGrid() {
		bRefresh = true;
		// bRefresh is set before the refresh is started.
		grid.refresh(true);
	}

	public void refreshGrid(RecordNode node) {
		updateGridParams(node);
		// On the first call the grid, toolbar and drop listener are created lazily, and the
		// freshly set params are used as they are.
		if (grid == null) {
			initGrid();
			initToolbar();
			grid.setDropListener(this.recordComponent.getStaticListDropListener());
			bInit = true;
		} else {// grid already present
			// A grid that is not selected is not reloaded now; the reload is deferred to
			// showNavigationIcons through the flag.
			if(equals(recordComponent.getSubTabs().getSelectedCubeTab())) {
				MainEntryPoint.showPleaseWait(0);
				grid.refreshURL(getGridMapping(), params);
			}
			else
				gridShouldBeRefreshedNextTime = true;
		}
		if (recordComponent.getRecordDisplay()!=null && recordComponent.getRecordDisplay().isShowElementCount()){
			if (node != null)
			{
				// update total elements at left tab
				getTabWidget().setCount(node.getWiListCount());
				// update the count of the selected node 
				recordComponent.getRecordTree().updateSelectedNodeCount(node);			
			}
		}
	}

	@Override
	public void refresh() {
		bRefresh = true;
		grid.refresh(true);
	}

	/**
	 * lastState must be non-null here. A total of 0 falls back to the row count, so 7 rows with
	 * total 0 show "7/7" and 7 rows with total 40 show "7/40".
	 */
	private void setCountText() {
		recordComponent.getToolbar().setCountText(
				"" + lastState.getNumberOfRows() + "/"
						+ (lastState.getTotal() == 0 ? lastState.getNumberOfRows() : lastState.getTotal()));
	}

	public RecordRibbon getToolBar() {
		return recordComponent.getToolbar();
	}

	@Override
	protected void initToolbar() {		
		// The toolbar is created only once and then reused across refreshes.
		if (workItemsListToolbar == null){
			workItemsListToolbar = WorkbasketToolbar.init( this ); 		
		}		
	}
	
	public NavigationTabInfo getWorkItemsListToolbar()
	{
		return workItemsListToolbar;
	}
	
	@Override
	public void showNavigationIcons() {
		// Performs a reload that refreshGrid(node) deferred while this tab was not selected.
		if (gridShouldBeRefreshedNextTime) {
			MainEntryPoint.showPleaseWait(0);
			grid.refreshURL(getGridMapping(), params);
			gridShouldBeRefreshedNextTime = false;
		}
		// Nothing is shown before the first load has completed. Blanks stand in for the count when
		// no state has been kept yet.
		if (recordComponent != null && !firstload){
			if (lastState == null)
				recordComponent.getToolbar().setCountText("     ");
			else
				setCountText();
			if(lastState != null)
				recordComponent.getToolbar().setRibbonState(lastState.getRibbonState());
			recordComponent.getToolbar().changeState(3);
		}
	}

	@Override
	public void onShow() {
		// The grid is added to the panel only once.
		if (bInit)
			return;
		addGridToPanel();
		bInit = true;
	}
}
