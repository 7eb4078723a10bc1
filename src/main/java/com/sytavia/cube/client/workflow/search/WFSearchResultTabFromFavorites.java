/*
 * Shows the work items found by a saved search favorite in a workbasket-style tab whose grid is
 * loaded with the favorite's id. The static factory rejects a null favorite or one whose tab is
 * already open, builds the tab, attaches the favorite and wraps it in a TabWidget. Each time the
 * grid finishes loading, its post-load callback refreshes the toolbar, updates the ribbon and
 * stores the grid state. The search preferences action opens a dialog; on OK it saves, sends the
 * changed favorite to the server, then reruns the search and refreshes the grid.
 */
package com.sytavia.cube.client.workflow.search;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.dialog.WFSearchPreferencesDialog;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab showing the work items found by an executed search favorite.
 * It uses a workbasket toolbar and can change the search preferences of the favorite
 * and run the search again.
 */
public class WFSearchResultTabFromFavorites extends WorkbasketTab {

	ClientFavorite favorite = null;

	private CubeSmartGridState gridstate;

	public int getGridMapping() {
		return 27;
	}

	/**
	 * Returns null both for a null favorite and when a tab with the favorite's id and the same 50
	 * argument is already open, so callers must check the result before using it.
	 */
	public static WFSearchResultTabFromFavorites getSearchResultFromFavoritesTab(ClientFavorite favorite) {
		if(favorite == null){
			return null;
		}

		if(CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), favorite.getId(), 50)){
			return null;
		}

		// initGridWidget dereferences favorite, so the grid must only be built after this field is
		// set.
		WFSearchResultTabFromFavorites tab = new WFSearchResultTabFromFavorites(null, null);
		tab.favorite = favorite;

		// The TabWidget reference is not kept here; only the tab itself is returned.
		new TabWidget( favorite.getName(), tab, true, 50 );
		return tab;
	}


	public WFSearchResultTabFromFavorites(TabWidget tabInMainPanel, WorkBasketObject wbObject) {
		super(tabInMainPanel, wbObject);
		initToolbar();
	}

	@Override
	public void execute(String actionName) {
		// Only "search_date_action" is handled here; any other action name goes to executeAction
		// with an empty second argument.
		if ("search_date_action".equals(actionName)) {
			final WFSearchPreferencesDialog dlg = new WFSearchPreferencesDialog(favorite, MainEntryPoint.get().getCache().getSubSessionName(null)) {
				@Override
				public void onOK() {
					final WFSearchPreferencesDialog theDialog = this;
					// When save() returns false, nothing is sent to the server and the dialog
					// stays open.
					if (save()) {
						// The dialog is hidden only after the server accepts the update and the
						// search has been started again; on failure the exception is shown and the
						// dialog stays open.
						Settings.getCommonService().updateFavoritePreference(WFSearchResultTabFromFavorites.this.favorite, MainEntryPoint.get().getCache().getSubSessionName(null), new AsyncCallback<ClientFavorite>() {

							@Override
							public void onSuccess(ClientFavorite result) {
								reExecuteSearch();
								theDialog.hide();
							}

							@Override
							public void onFailure(Throwable caught) {
								MainEntryPoint.showException(caught);

							}
						});
					}
				}
			};
			dlg.center();
		} else {
			executeAction(actionName, "");
		}
	}

	protected void initGrid() {
		super.initGrid();

		setWidget(grid);
	}

	protected SmartWorkItemsGrid initGridWidget() {
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));
		Map<String, String> params = new HashMap<String, String>();
		// The favorite id is passed to the grid under the key "favid", so favorite must be
		// non-null at this point.
		params.put("favid", favorite.getId());
		SmartWorkItemsGrid grid = new SmartWorkItemsGrid(getTabSessionName(), 27, params, 0, 600, 500,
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
					WFSearchResultTabFromFavorites.this.updateRibbon(state);
					WFSearchResultTabFromFavorites.this.setGridState(state);
				} catch (Exception e) {
				}
			}
		});

		return grid;
	}

	public void setGridState(CubeSmartGridState gridstate) {
		this.gridstate = gridstate;
	}

	public CubeSmartGridState getGridState() {
		return gridstate;
	}

	protected void initToolbar() {
		if (workItemsListToolbar == null) {
			workItemsListToolbar = WorkbasketToolbar.init(this);
		}
	}

	/*
	 * runs the search of the (modified) favorite again and refreshes the grid
	 */
	protected void reExecuteSearch(){
		// Without a workflow service the search is not rerun and the grid keeps its current rows.
		WorkflowServiceAsync service = WFDialogManager.getWorkflowService();
		if (service != null){
			service.reExecuteSearchFromFavorite(favorite, MainEntryPoint.get().getCache().getSubSessionName(), this.getTabSessionName(), new AsyncCallback<Void>() {

				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(Void result) {
					// The grid is reloaded only after the server reports that the search ran.
					WFSearchResultTabFromFavorites.this.getSmartGrid().refresh(true);

				}
			});
		}
	}

	public void showNavigationIcons() {
		if (info == null) {
			// The tab info is created once, keyed by the favorite id, and reused on later calls.
			info = CubeTabInfo.create( favorite.getId(), 50, favorite.getId(), workItemsListToolbar);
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

	public void refresh(){
		// Does nothing while no grid has been created yet.
		if ( this.getSmartGrid() != null){
			this.getSmartGrid().refresh(true);
		}
	}
}
