package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.table.BasicGridConstants;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the contents of the documents tab in ProcessInstanceTab i.e. the search result
 * tab
 */
public class DocumentList extends ResultTab {

	/**
	 * Flag indicating whether this tab has been already initialised
	 */
	private boolean bInit = false;

	/**
	 * True if the tab has to be refreshed at next show time
	 */
	protected boolean bRefresh = false;

	/**
	 * Initialisation, refresh and the ribbon all go through this parent to its own parent tab, so
	 * it must not be null at those points.
	 */
	private ProcessInstanceTab parent = null;

	public DocumentList(ProcessInstanceTab parent) {
		this.parent = parent;
	}

	/**
	 * Gets the Document Id's of the checked <b>SmartGrid</b> rows
	 *
	 * @return List of document id's
	 */
	protected CrossVector<String> getDocumentIds() {
		// Returns null, not an empty vector, when the smart grid is off or no result component
		// exists yet, so callers must check for null.
		if(BasicGridConstants.useSmartGrid() && getResultComponent() != null) {
			return getResultComponent().getTable().getDocIdOfCheckedRows();
		}
		return null;
	}

	protected ProcessInstanceTab getParentTab() {
		return parent;
	}

	@Override
	public CubeTabInfo getTabInfo() {

		return null;
	}

	/**
	 * Initialize the tab's result component
	 */
	private void initList() {
		// Builds the grid just once; every early return below leaves bInit false, so the next
		// onShow tries again.
		if(bInit) {
			return;
		}

		//Make sure the ProcessInstanceTab is initialised
		if(parent == null) {
			return;
		}

		if(parent.getParentTab() == null) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("workitemid", "");
		params.put("ptabsession", parent.getParentTab().getTabSessionName());

		// The grid is built before the component is wired to the tab, so the post load updater can
		// find the component when it counts the documents.
		SmartResultGrid grid = new SmartResultGrid(this.getTabSessionName(), GridMapping.DOC_LIST_PI, params, 0, 600, 500);

		ResultComponent component = new ResultComponent(this.getTabSessionName(), grid);

		component.getWorkItemDocumentToolbar();
		this.setResultComponent(component);
		grid.setResultComponent(component);
		this.getUserInterfaceHandler().addSmartGrid(grid);
		// Recounts after every grid load, so the tab counter follows the loaded rows.
		grid.setPostLoadUpdater(state -> updateCount());
		component.setCubeTab(this);

		//set the ActionHandler
		PIDocumentListActionHandler handler = new PIDocumentListActionHandler();
		handler.setOpener(this);
		this.getResultComponent().setActionHandler(handler);

		//Fetch the documents tab
		FilingView filingView = parent.getParentTab().getFilingView();
		// The documents view is set only while the component is unattached, and only if the filing
		// view has one; otherwise the tab shows no widget.
		if(!getResultComponent().isAttached() && filingView != null && filingView.getDocumentsView() != null) {
			getResultComponent().setResultView(filingView.getDocumentsView());
			this.setWidget(getResultComponent());
		}
		bInit = true;
	}

	@Override
	public void onShow() {
		// Initialisation waits until the tab is first shown, so a hidden tab builds no grid.
		if(!bInit) {
			initList();
		}
		if(bRefresh) {
			refreshGrid();
		}
		super.onShow();
	}

	@Override
	public void refresh() {
		// Refreshes now only when both the process instance tab and this list are the selected
		// tabs; otherwise the refresh is put off until the next onShow.
		boolean isThisVisible = true;
		// Needs a parent and a parent tab; if either is null this throws.
		CubeTabPanel parentPanel = parent.getParentTab().getFilingTabs();
		CubeTabPanel myPanel = parent.tabPanel;

//		Check if the ProcessInstanceTab is visible
		if (parentPanel==null || parentPanel.getSelectTabIndex() != parentPanel.getWidgetIndex(parent)) {
			isThisVisible =false;
		}

//		Check if the DocumentList should be visible	
		if (isThisVisible && myPanel.getSelectTabIndex() != myPanel.getWidgetIndex(this)) {
			isThisVisible = false;
		}

		if (isThisVisible) {
			refreshGrid();
		} else {
			bRefresh = true;
		}
	}

	public void refreshGrid() {
		// The flag is cleared only when the refresh really runs, so a refresh on a detached or
		// hidden component is still pending.
		if(getResultComponent() != null && getResultComponent().isAttached() && getResultComponent().isVisible()) {
			getResultComponent().getTable().refresh(true);
			bRefresh = false;
		}
	}

	/**
	 * Update the ribbon for this tab
	 */
	@Override
	public void showNavigationIcons() {
		parent.getParentTab().changeRibbonState(22);
	}

	/**
	 * Update the counter for count of documents
	 */
	private void updateCount() {
		String documentListCount = "";
		if (getResultComponent() != null) {
			// The count comes from the hidden grid variable "countofdocs" and is parsed by the
			// workflow DocumentList.
			documentListCount = getResultComponent().getTable().getValueOfHiddenVariable("countofdocs");
			updateTabWidget(documentListCount);
		}
	}

	public void updateTabWidget(String documentListCount) {
		if (getTabWidget() != null) {
			TabWidget tabwidget = getTabWidget();
			// A null or empty count leaves the tab counter as it was.
			if (documentListCount != null && documentListCount.compareTo("") != 0) {
				String count = com.sytavia.cube.client.workflow.workitem.DocumentList.getDocumentListCount(documentListCount);
				tabwidget.setCount(count);
			}
		}
	}

}
