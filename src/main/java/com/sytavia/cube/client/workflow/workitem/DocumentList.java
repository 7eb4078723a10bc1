package com.sytavia.cube.client.workflow.workitem;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.ui.table.BasicGridConstants;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab listing a work item's documents; the grid is built lazily on first show and reloaded on the
 * next show after refresh() is called.
 */
public class DocumentList extends ResultTab {

	/**
	 * Gets the document list title
	 * 
	 * @return the document list title
	 */
	public static String getDocumentListTitle() {
		return Intl.getIntl().NAVIGATION_DOCUMENTLIST();
	}

	/**
	 * Gets the count text shown in the tab heading
	 * 
	 * @param value
	 *            the count value
	 * @return the count text
	 */
	public static String getDocumentListCount(String value) {
		// Returns the value unchanged, so the tab heading shows the raw count string from the
		// grid.
		return value;
	}

	/**
	 * indicates if the view must be refreshed when is shown
	 */
	private boolean bRefresh;

	/**
	 * indicated if the view is already inited
	 */
	private boolean bShow;

	/**
	 * the work item view
	 */
	protected WorkitemTab parent = null;

	/**
	 * the grid type
	 */
	private int gridType = 6;

	/**
	 * indicates if the document list (document preview) should be synchronized
	 * with the overview tab (document preview) .. default value is false
	 */
	private boolean syncronizeWithPreview = false;

	/**
	 * returns the document ids
	 * 
	 * @return the document ids
	 */
	public CrossVector<String> getDocumentIds() {
		// Returns null, not an empty vector, when the smart grid is disabled or the result
		// component is not built yet, so callers must check for null.
		if (BasicGridConstants.useSmartGrid() && getResultComponent() != null)
			return getResultComponent().getTable().getDocIdOfCheckedRows();
		return null;
	}

	/**
	 * Same checked-row ids as getDocumentIds(), but null rather than an empty array when nothing
	 * is checked.
	 */
	public String[] getDocumentIdsAsArray() {
		if (BasicGridConstants.useSmartGrid() && getResultComponent() != null) {
			CrossVector<String> docIds = getResultComponent().getTable().getDocIdOfCheckedRows();
			if (docIds != null && !docIds.isEmpty()) {
				String[] docIdArray = new String[docIds.size()];
				docIds.copyInto(docIdArray);
				return docIdArray;
			}

		}
		return null;
	}

	/**
	 * returns the properties for all entries, based on the property name
	 * 
	 * @param propertyName
	 *            the property name
	 * @return the properties
	 */
	public CrossVector<String> getPropertyFromGrid(String propertyName) {
		// Unlike getDocumentIds(), this does not check useSmartGrid(); it only needs the result
		// component to exist.
		if (getResultComponent() != null) {
			SmartResultGrid grid = getResultComponent().getTable();
			return grid.getProperty(grid.getDocIdOfCheckedRows(), propertyName);
		}
		return null;
	}

	/**
	 * Returns "" rather than null when nothing is checked, so callers can compare the result
	 * without a null check.
	 */
	public String getFirstSelectedDocument() {
		CrossVector<String> docIds = getDocumentIds();
		if (docIds != null && !docIds.isEmpty())
			return docIds.elementAt(0);
		return "";
	}

	/**
	 * returns the property based on the doc id and on the property name
	 * 
	 * @param docId
	 *            the doc id
	 * @param propertyName
	 *            the property name
	 * 
	 * @return the property
	 */
	public String getPropertyFromGrid(String docId, String propertyName) {
		if (getResultComponent() != null)
			return getResultComponent().getTable().getProperty(docId, propertyName);
		return null;
	}

	public CubeTabInfo getTabInfo() {
		return null;
	}

	/**
	 * Reads the "wfdocid" property of the checked rows only, not of every row.
	 */
	public CrossVector<String> getWFDocumentIds() {
		return getPropertyFromGrid("wfdocid");
	}

	public WorkitemTab getWorkItemTab() {
		return parent;
	}

	/**
	 * shows the document list
	 */
	@Override
	public void onShow() {
		// show() builds the grid on first use; refreshGrid() then reloads it only if refresh() was
		// called in the meantime.
		show();
		refreshGrid();
		super.onShow();
	}

	/**
	 * sets the refresh flag
	 */
	@Override
	public void refresh() {
		// Only marks the view as stale; the reload happens in refreshGrid() on the next onShow().
		bRefresh = true;
	}

	/**
	 * refresh the grid - if needed
	 * 
	 */
	public void refreshGrid() {
		// The flag stays set if the result component is missing, so the reload is retried on a
		// later show.
		if (bRefresh == false)
			return;

		MainEntryPoint.showPleaseWait(0);
		if (getResultComponent() != null) {
			getResultComponent().getTable().refresh(true);
			getResultComponent().resize();
			bRefresh = false;
		}
	}

	/**
	 * Shows the user view - result type definition is used
	 * 
	 */
	protected void show() {
		if (bShow) {
			if (getResultComponent() != null)
				getResultComponent().resize();
			return;
		}

		// The please-wait indicator is not hidden here.
		MainEntryPoint.showPleaseWait(0);
		Map<String, String> params = new HashMap<String, String>();

		// The grid request is scoped to this work item and the parent's tab session.
		params.put("workitemid", parent.getWorkItemId());
		params.put("ptabsession", parent.getTabSessionName());

		SmartResultGridWithDocPreview grid = new SmartResultGridWithDocPreview(getTabSessionName(), gridType, params,
				0, 600, 500);
		ResultComponentWithPreview resComp = new ResultComponentWithPreview(getTabSessionName(), grid);

		// For any grid type other than 6, which is the default, rendering is skipped when the grid
		// finishes loading.
		if (gridType != 6) {
			grid.setSkipRenderingOnGridLoaded(true);
		}

		resComp.setParentTabSession(parent.getTabSessionName());
		resComp.getWorkItemDocumentToolbar();
		resComp.setResultType(parent.getWorkItem().getView().getResultType());
		resComp.setResultListState(ResultComponent.RESULTLIST_FROM_WORKITEM);
		resComp.setCubeTab(this);
		setResultComponent(resComp);

		grid.setResultComponent(resComp);
		getUserInterfaceHandler().addSmartGrid(grid);

		// After every grid load, the tab heading count is refreshed from the grid's hidden
		// variable.
		grid.setPostLoadUpdater(state -> updateCount());

		grid.setDropListener(parent.getWorkItemDropListener());

		WorkItemDocumentListActionHandler alh = new WorkItemDocumentListActionHandler();
		alh.setWorkItemId(parent.getWorkItemId());
		alh.setOpener(this);
		getResultComponent().setActionHandler(alh);

		if (getResultComponent() != null) {
			// The component is attached as this tab's widget only once, so a second setWidget is
			// avoided.
			if (getResultComponent().isAttached() == false) {
				getResultComponent().setResultView(null);
				setWidget(getResultComponent());
			}
			getResultComponent().resize();
		}

		// Set last, so an exception earlier in this method leaves the view to be rebuilt on the
		// next show.
		bShow = true;
	}

	/**
	 * Update the main toolbar
	 * 
	 */
	@Override
	public void showNavigationIcons() {
		parent.getWorkItemToolbar().changeState(2);

		if (getResultComponent() != null)
			getResultComponent().updateRibbonElements();
	}

	private void updateCount() {// set tab heading
		String count = "";
		if (getResultComponent() != null) {
			count = getResultComponent().getTable().getValueOfHiddenVariable("countofdocs");
			updateTabWidget(count);
		}
	}

	public void updateTabWidget(String count) {
		// set the count
		if (getTabWidget() != null) {
			TabWidget tabWidget = getTabWidget();

			// A null or empty count leaves the previous heading value unchanged.
			if (count != null && count.compareTo("") != 0) {
				tabWidget.setCount(getDocumentListCount(count));
			}
		}
	}

	/**
	 * syncronize the main document with the selected document in the list (if
	 * synchronizeWithPreview is true)
	 * 
	 * @param documentIds
	 *            the selected document ids
	 */
	public void onDocumentSelected(CrossVector<String> documentIds) {
		// Only the first selected id is passed to the overview tab, and nothing happens for an
		// empty selection.
		if (isSyncronizeWithPreview()) {
			final OverviewTab preview = getOverviewTab();
			if (preview != null) {
				if (documentIds != null && !documentIds.isEmpty()) {
					preview.changeDocument(documentIds.elementAt(0));
				}
			}
		}
	}

	/**
	 * returns the overview tab
	 */
	private OverviewTab getOverviewTab() {
		if (parent != null) {
			return parent.getOverviewTab();
		}
		return null;
	}

	/**
	 * indicates if the document list (document preview) should be synchronized with
	 * the overview tab (document preview) .. default value is false
	 * 
	 * @return true if the document list (document preview) should be synchronized
	 *         with the overview tab (document preview) , otherwise false
	 */
	public boolean isSyncronizeWithPreview() {
		return syncronizeWithPreview;
	}

	/**
	 * sets the syncronizeWithPreview value
	 * 
	 */
	public void setSyncronizeWithPreview(boolean syncronizeWithPreview) {
		this.syncronizeWithPreview = syncronizeWithPreview;
	}

	/**
	 * gridType decides whether grid rendering is skipped on load; see show().
	 */
	public DocumentList(WorkitemTab parent, int gridType) {
		this.parent = parent;
		this.gridType = gridType;
	}

	/**
	 * This method delete the broken reference and update the grid
	 * 
	 * @param docId
	 *            the document to delete the broken reference from
	 */
	public void deleteBrokenReference(String docId) {
		// Does nothing until show() has installed the action handler, or if the handler is of
		// another type.
		if (getResultComponent() != null && getResultComponent().getActionHandler() != null
				&& getResultComponent().getActionHandler() instanceof WorkItemDocumentListActionHandler) {

			WorkItemDocumentListActionHandler actionHandler = (WorkItemDocumentListActionHandler) getResultComponent()
					.getActionHandler();
			CrossVector<String> setToDelete = new CrossVector<>();
			setToDelete.add(docId);
			actionHandler.execute("deletedocreffromwi", setToDelete);
		}
	}
}
