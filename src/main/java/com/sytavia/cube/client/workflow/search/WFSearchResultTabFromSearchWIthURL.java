/*
 * Runs a search described by request parameters and shows its work items in a workbasket-style
 * tab, or opens a single hit directly. The static entry point creates the tab first only to get
 * its tab session name, runs the search on the workflow service under that session, and on success
 * shows validation errors, opens the single record or adds the tab to the workspace. The grid is
 * built on first show, and its post-load callback refreshes the toolbar, the ribbon and the stored
 * grid state.
 */
package com.sytavia.cube.client.workflow.search;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class WFSearchResultTabFromSearchWIthURL extends WorkbasketTab {

	private CubeSmartGridState gridstate;

	/**
	 * The tab is built before the server call so the search runs under its session name; when the
	 * result has errors or is opened directly, this tab is never added to the workspace.
	 */
	public static void addSearchResultFromFavorites(final Map<String, String> requestParameters) {
		final WFSearchResultTabFromSearchWIthURL tb = new WFSearchResultTabFromSearchWIthURL(null, null);
		final String tabSessionName = tb.getTabSessionName();
		
		WorkflowServiceAsync service = WFDialogManager.getWorkflowService();
		AsyncCallback<SearchView> callback = new AsyncCallback<SearchView>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(SearchView result) {
				// Validation errors end processing before the no-result notice, so neither the
				// notice nor a tab appears.
				if (result.getErrors().getValidationErrors().size() > 0) {
					ExceptionDialog.showErrors(Intl.getIntl().TXT_VALIDATIONERROR_SEARCH(), result.getErrors().getValidationErrors());
					return;
				}

				int total = result.getTotal();

				HideableInfoDialogBox.showNoSearchResult(total <= 0, null);

				boolean openSingleResultDirectly = PostLoginControler.isOpenSingleResultDirectly(requestParameters);
				Map<String, InformationObject> objects = result.getInformationObjectsToOpen();
				// Direct opening needs all four conditions: the request asks for it, exactly one
				// hit, and a non-null, non-empty object map; for example total 1 with an empty map
				// still falls through to the result tab.
				if (openSingleResultDirectly && total == 1 && objects != null && objects.size() > 0) {
					for (InformationObject object : objects.values()) {
						// Each object to open takes the user's preference for exclusive opening
						// before being handed to the ribbon handler.
						object.setOpenExclusive(MainEntryPoint.get().getCache().getUserPreferences(null).isRecordToBeOpenedExclusively());
					}
					CustomRibbonActionHandler.openInformationObjects(objects);
				} else {
					// The tab is added to the workspace only in this branch; the cast requires the
					// workspace to be a CubeTabPanel.
					final TabWidget tabindicator = new TabWidget(Intl.getIntl().TXT_WORKITEMS(), tb, 59, "tabWorkitemResult");
					((CubeTabPanel) MainEntryPoint.get().getTabbedWorkSpace()).add(tb, tabindicator);
				}
			}
		};
		// Both the sub-session lookup and the call use the tab's session name, which
		// initGridWidget also passes to the grid.
		service.getSearchWithURLView(requestParameters, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, callback);
	}


	public WFSearchResultTabFromSearchWIthURL(TabWidget tabInMainPanel, WorkBasketObject wbObject) {
		super(tabInMainPanel, wbObject);
		initToolbar();
	}

	public int getGridMapping() {
		return 34;
	}

	public CubeSmartGridState getGridState() {
		return gridstate;
	}

	protected void initGrid() {
		// Returns early once the grid exists, so repeated onShow calls neither build a second grid
		// nor replace the widget.
		if (grid != null) {
			return;
		}
		super.initGrid();
		setWidget(grid);
	}

	protected SmartWorkItemsGrid initGridWidget() {
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));
		Map<String, String> params = new HashMap<String, String>();
		// No search parameters are passed; the grid is linked to the search only through
		// getTabSessionName(), the session the search call used.
		SmartWorkItemsGrid grid = new SmartWorkItemsGrid(getTabSessionName(), 34, params, 0, 600, 500,
				getNavigation());

		grid.setListener(new WBSmartGridListener(this, grid));

		getUserInterfaceHandler().addSmartGrid(grid);

		grid.setPostLoadUpdater(new SmartGridCallback() {
			@Override
			public void onGridLoaded(CubeSmartGridState state) {
				// Exceptions from these updates are caught and ignored, so a failing toolbar
				// refresh also skips the ribbon update and the stored state.
				try {
					if (workItemsListToolbar != null) {
						workItemsListToolbar.refresh();
					}
					updateRibbon(state);
					setGridState(state);
				} catch (Exception e) {
				}
			}
		});

		return grid;
	}

	public void setGridState(CubeSmartGridState gridstate) {
		this.gridstate = gridstate;
	}

	protected void initToolbar() {
		if (workItemsListToolbar == null) {
			workItemsListToolbar = WorkbasketToolbar.init(this);
		}
	}

	public void onShow() {
		// Building the grid first ensures a grid exists before the parent's show logic runs.
		initGrid();
		super.onShow();
	}

	public void refresh() {
		if (getSmartGrid() != null) {
			getSmartGrid().refresh(true);
		}
	}

	public void showNavigationIcons() {
		// This fixed key is used as both id arguments, so every tab of this class creates its tab
		// info with the same id.
		String searchname = "WI_SEARCH_FROM_SEARCHWITHURL"; // NOT translated
		if (info == null) {
			info = CubeTabInfo.create(searchname, 50, searchname, workItemsListToolbar);
		}
		getNavigation().clearAndAddNavigationTab(workItemsListToolbar);
	}

	private void updateRibbon(CubeSmartGridState state) {
		// With no workbasket toolbar the ribbon is left unchanged; otherwise the item count, the
		// ribbon state and a redraw are applied in that order.
		WorkbasketToolbar wbToolbar = getWorkbasketToolbar();
		if (wbToolbar != null) {
			wbToolbar.updateNumberOfWorkItems(state);
			wbToolbar.setRibbonState(state.getRibbonState());
			wbToolbar.refresh();
		}
	}

}
