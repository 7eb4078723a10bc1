/*
 * Workflow search tab that shows a search mask on the left of a split panel and a smart work item
 * grid on the right. The first onShow places both sides and calls getSearchView, which loads a
 * SearchView from the workflow service asynchronously, builds the MaskRenderer and CubeMaskWidget,
 * then has showSearchClass lay out the mask and a new grid. A search can start from the search
 * button, Enter in the mask or a scripting action. searchAction writes the mask values and toolbar
 * settings into the shared view field, sends it, and on success replaces view, updates the
 * toolbars and refreshes the grid. Both toolbars take their ribbon state from the view and again
 * from the grid state after each grid load.
 */
package com.sytavia.cube.client.workflow.search;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.dms.filing.WISearchInFiling;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.WFSearchToolbar;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.controlscripting.SearchControlScriptingObject;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class SearchTab extends WorkbasketTab implements HasMaskRenderer {

	/**
	 * Becomes true once a search request has been sent. isSearching exposes it.
	 */
	private boolean searching = false;

	protected FocusPanel fpLeft = new FocusPanel();
	/**
	 * Taken from the loaded SearchView and passed to every MaskRenderer built by
	 * createMaskRenderer.
	 */
	protected ControlsTransferObject controlsTransferObject = null;
	protected CubeHorizontalSplitPanel panel = new CubeHorizontalSplitPanel();
	protected CubeMaskWidget searchform;
	protected SearchMaskObject searchmask = null;
	/**
	 * The SearchView last received from the server. searchAction fills it with mask values and
	 * settings before sending it, then replaces it with the reply.
	 */
	protected SearchView view = null;
	/**
	 * Built by createMaskRenderer. showSearchClass reads its maximum width, so it must exist
	 * before the layout runs.
	 */
	private MaskRenderer renderer;
	private CubeSmartGridState gridstate;

    /**
     * Captured in the constructors before getSearchView switches the session name. This lets
     * getMaskTabSessionName derive the mask session from the same base on every call, rather than
     * from an already derived name.
     */
    protected String originalTabSessionName = "";

    public boolean isSearching() {
		return searching;
	}

	/**
	 * Returns the same value that showSearchClass passes when it creates the SmartWorkItemsGrid.
	 */
	@Override
	public int getGridMapping() {
		return 4;
	}

	/**
	 * When checkOpen is set and a tab with this mask's id is already open, returns without adding
	 * anything. Otherwise it builds a new search tab and adds it to the workspace, which is cast
	 * to CubeTabPanel.
	 */
	public static void addWFSearchTab(SearchMaskObject searchmask, boolean checkOpen) {
		if (checkOpen) {
			if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(),
					searchmask.getId(), 2)) {
					return;
			}
		}
		((CubeTabPanel) MainEntryPoint.get().getTabbedWorkSpace())
				.add(getWFSearchTab(searchmask));
	}

	/**
	 * The search tab is built with a null TabWidget, and the TabWidget is then created around it
	 * using the mask's display name. That widget is not kept here.
	 */
	public static SearchTab getWFSearchTab(SearchMaskObject searchmask) {
		SearchTab sdt = new SearchTab(null, searchmask);
		new TabWidget (searchmask.getDisplayName(), sdt, 2, "tabWorkitemSearch");
		return sdt;
	}

	/**
	 * Protected constructor for subclasses. It skips the resize handler, mask, toolbar and tab
	 * info setup done by the public constructor.
	 */
	protected SearchTab() {
		super(null, null);
		originalTabSessionName = getTabSessionName();
	}

	public SearchTab(TabWidget tab, SearchMaskObject searchmask) {
		super(tab, null);
		originalTabSessionName = getTabSessionName();
		panel.setResizeHandler(MainEntryPoint.get());
		this.searchmask = searchmask;
		
		// The toolbars are built first because CubeTabInfo.create below receives
		// workItemsListToolbar. Tab info is created only if the superclass left info null.
		initToolbar();
		
		if (info == null) {
			info = CubeTabInfo.create(searchmask.getDisplayName(), 2, searchmask.getId(),
					workItemsListToolbar);
		}
	}

	public void clearSearchDialog() {
		grid.clear();
	}

	/**
	 * Dispatches three fixed action ids and passes any other action to executeAction with an empty
	 * second argument. Only the search action shows the wait indicator first.
	 */
	public void execute(String action) {
		if ("SearchButton".compareTo(action) == 0) {
			MainEntryPoint.showPleaseWait(0);
			searchAction();
		} else if ("ID_PrintResultList".compareTo(action) == 0) {
			grid.print();
		} else if ("ID_QueryClearContent".compareTo(action) == 0) {
			resetAction();
		} else {
			executeAction(action, "");
		}
	}

	
	/**
	 * Switches the tab session to the mask-derived name. If the form already exists it only lays
	 * it out again; otherwise it fetches the SearchView, and it sends no request when searchmask
	 * is null.
	 */
	protected void getSearchView() {

		MainEntryPoint.showPleaseWait(0);
		setTabSessionName(getMaskTabSessionName());
		if (searchform != null) {
			showSearchClass();
		} else {
			WorkflowServiceAsync asyncClient = WFDialogManager.getWorkflowService();
			AsyncCallback callback = new AsyncCallback<SearchView>() {

				public void onFailure(Throwable thr) {
					MainEntryPoint.showException(thr);
					
				}

				@Override
				public void onSuccess(SearchView result) {
					// A null result is ignored. Reported errors are shown, but the view is still
					// applied.
					if (result != null) {
						if (result.getErrors() != null) {
							ExceptionDialog.showExceptions(Intl.getIntl().TXT_ERROR(), result.getErrors());
						}

						view = result;
						
						controlsTransferObject = view.getControlsTransferObject();
						xmlView = view.getGridViewFromServer();
						// Runs after view is assigned because setReturnValues reads it to update
						// the toolbars.
						setReturnValues();
						// The renderer must exist before the CubeMaskWidget is built and before
						// showSearchClass reads its width.
						createMaskRenderer();
						
						CubeMaskWidget form = new CubeMaskWidget(renderer, searchmask);
						searchform = form;
					
						showSearchClass();
						// The request parameters action "showwisearch" together with mode "2"
						// start a search as soon as the mask is built.
						String action = PostLoginControler.getRequestParameter("action");
						String mode = PostLoginControler.getRequestParameter("mode");
						if ("showwisearch".equals(action) && "2".equals(mode)) {
							searchAction();
						}
					}
				}
			};
			if (searchmask != null) {
				asyncClient.getSearch(searchmask.getId(), MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), callback);
			}

		}
	}

	public void setGridState(CubeSmartGridState gridstate) {
		this.gridstate = gridstate;
	}

	public CubeSmartGridState getGridState() {
		return gridstate;
	}

	@Override
	protected void initToolbar() {
		// Each toolbar is created only when missing, so calling this again keeps the existing
		// instances.
		if(settingsToolbar == null){
			settingsToolbar = WFSearchToolbar.init(this); 
		}
		if(workItemsListToolbar == null){
			workItemsListToolbar = WorkbasketToolbar.init(this);
		}
	}

	@Override
	public void onShow() {
		 // Setup runs once. It is skipped when already initialised, when a cleanup operation is
		 // pending or when the tab is not selected, and in those cases a later onShow tries again
		 // because bInit stays false.
		 if (bInit || ContentCleanUpController.hasTabCleanUpOperation() || !isTabSelected()) return;

		panel.setLeftWidget(fpLeft);
		panel.setRightWidget(grid);
		getSearchView();
		bInit = true;
	}

	public void refresh() {
		getSmartGrid().refresh(true);
	}

	/**
	 * Replaces the form with a new renderer and widget in the same FocusPanel, discarding the
	 * entered values. Nothing happens when the form's parent is not a FocusPanel.
	 */
	private void resetAction() {
		if (searchform.getParent() instanceof FocusPanel) {
			FocusPanel fp = (FocusPanel) searchform.getParent();
			searchform.removeFromParent();
			searchform = null;
			createMaskRenderer();
			searchform = new CubeMaskWidget(renderer, searchmask);
			fp.setWidget(searchform);
		}
	}

	private void searchAction() {
		if (searchform == null) {
			return;
		}
		MaskRenderer rndr = (MaskRenderer) searchform.getWidget();
		if (rndr instanceof MaskRenderer) {
			// The renderer stores its state before its submit value map is copied into the view.
			rndr.store();
			view.setId(searchmask.getId());
			view.setControlMap(rndr.getSubmitValueMap());
			WFSearchToolbar toolbar=  getWFSearchToolbar();
			// The request is sent only when the search toolbar exists and its settings validate;
			// otherwise the call does nothing.
			if (toolbar != null && toolbar.validateSettings()) {
				view.setSettings(toolbar.updateSettings());
				searching = true;

				WorkflowServiceAsync asyncClient = WFDialogManager.getWorkflowService();
				asyncClient.search(view, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
												getTabSessionName(), new AsyncCallback<SearchView>() {

							public void onFailure(Throwable thr) {
								MainEntryPoint.showException(thr);
							}

							public void onSuccess(SearchView result) {
								// The reply leads to one of three branches: validation errors are
								// shown and cleared, exceptions are shown one by one, and
								// otherwise the grid view is loaded and the grid refreshed. Only
								// the success branch applies scripting updates without checking
								// getUpdateMask.
								if (result != null) {
									view = result;
									if (!view.getErrors().getValidationErrors()
										.isEmpty()) {
									ExceptionDialog.showErrors(Intl.getIntl().TXT_VALIDATIONERROR_SEARCH(),
											view.getErrors().getValidationErrors());
									// Clearing the list keeps these errors out of the view that
									// the next search sends back.
									view.getErrors().getValidationErrors().clear();

									if (result.hasScripting() && result.getUpdateMask() != 2) {
										renderer.update(result.getControlsTransferObject(), null);
									}

								} else if (!view.getErrors().getExceptions().isEmpty()) {
									for (RPCException rpcException : view.getErrors().getExceptions()) {
										MainEntryPoint.showException(rpcException);
									}

									if (result.hasScripting() && result.getUpdateMask() != 2) {
										renderer.update(result.getControlsTransferObject(), null);
									}

								} else {
									xmlView = view.getGridViewFromServer();
									setReturnValues();

									getSmartGrid().refresh(true);

									if (result.hasScripting()) {
										// the server has updated something in the mask
										renderer.update(result.getControlsTransferObject(), null);
									}
								}
							}
						}
					});
			}
		}
	}
	/**
	 * Returns null until the settings toolbar has been created.
	 */
	public WFSearchToolbar getWFSearchToolbar() {
		WFSearchToolbar settingsBar = null;
		if(settingsToolbar != null){
			settingsBar = (WFSearchToolbar) settingsToolbar.getInstance();
		}
		return settingsBar;
	}
	/**
	 * Pushes the view's settings and ribbon state into both toolbars and refreshes them. Does
	 * nothing while view is null.
	 */
	@Override
	public void setReturnValues() {
		if (view != null) {
			setSettingsView(view.getSettings());
			
			if (workItemsListToolbar != null){
				workItemsListToolbar.getInstance().setRibbonState(view.getRibbonState());
				workItemsListToolbar.refresh();
			}
			
			if (settingsToolbar != null){
				settingsToolbar.getInstance().setRibbonState(view.getRibbonState());
				settingsToolbar.refresh();
			}
		}
	}	
    
    @Override
	public void showNavigationIcons() {
		getNavigation().clearAndAddNavigationTab(settingsToolbar);
		getNavigation().addNavigationTab(workItemsListToolbar, false);
	}


	
	/**
	 * Rebuilds the left panel and creates a new grid on every call. The key and click handlers are
	 * added only while grid is null, so later calls do not stack duplicate handlers on fpLeft.
	 */
	protected void showSearchClass() {

		fpLeft.clear();

		if (searchform != null) {
			if (grid == null) {
				fpLeft.addKeyUpHandler(new KeyUpHandler() {

					@Override
					public void onKeyUp(KeyUpEvent event) {
						// ENTER without CTRL starts the search
						if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER && !event.isControlKeyDown()) {
							execute("SearchButton");
						}
					}
				});
				fpLeft.addClickHandler(new ClickHandler() {

					@Override
					public void onClick(ClickEvent event) {
						onDialogClick();
					}
				});
			}
			fpLeft.add(searchform);
			fpLeft.setSize("100%", "100%");
		} else {
			fpLeft.add(new Label("no mask"));
		}

		// Create user interface handler for workbasket
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));

		Map<String, String> configuredSearchConditions = new HashMap<String, String>();
		// The grid is configured with the mask id under "searchid", so searchmask must be non-null
		// here.
		configuredSearchConditions.put("searchid", searchmask.getId());
		SmartWorkItemsGrid smartGrid = new SmartWorkItemsGrid(getTabSessionName(), 4, configuredSearchConditions, 0, 600, 500, getNavigation());
		smartGrid.setUnload(false);
		smartGrid.setListener(new WBSmartGridListener(this, smartGrid));
		getUserInterfaceHandler().addSmartGrid(smartGrid);
		// After each grid load, stores the grid state and passes its ribbon state and work item
		// count to the toolbars.
		smartGrid.setPostLoadUpdater(state -> {
			// If toolbar to the left was activated before grid was loaded, rebuild button bar.
			if (getWorkbasketToolbar() != null){
				getWorkbasketToolbar().refreshAfterGridLoad();
			}
			
			setGridState(state);
			updateNumberOfWorkItems(state);
		});

		grid = smartGrid;
		grid.setVisible(true);
		panel.setRightWidget(grid);
		setWidget(panel);
		// The split position is the renderer's maximum width plus 30 pixels; for example, a width
		// of 400 gives "430px".
		panel.setSplitPosition(renderer.getMaxWidth() + 30 + "px");

	}

	/**
	 * Applies the grid state's ribbon state to whichever toolbars exist and updates the work item
	 * count on the workbasket toolbar.
	 */
	private void updateNumberOfWorkItems(final CubeSmartGridState state) {
		if (getWorkbasketToolbar() != null) {
			WorkbasketToolbar tool = getWorkbasketToolbar();
			tool.setRibbonState(state.getRibbonState());
			workItemsListToolbar.refresh();
			tool.updateNumberOfWorkItems(state);
		}

		if (settingsToolbar != null) {
			WFSearchToolbar settingsBar = (WFSearchToolbar) settingsToolbar.getInstance();
			settingsBar.setRibbonState(state.getRibbonState());
			settingsToolbar.refresh();
		}
	}

	private void createMaskRenderer() {
            // For a WISearchInFiling tab, removeDialog is overridden with an empty body; every
            // other tab uses the plain renderer.
            if (this instanceof WISearchInFiling) {
                renderer = new MaskRenderer(controlsTransferObject, getTabSessionName()) {

					@Override
					protected void removeDialog() {
					}
                };
            } else {
                renderer = new MaskRenderer(controlsTransferObject, getTabSessionName());
            }

		// Set scripting action handler so that scripting can trigger the search
		renderer.setScriptActionHandler(new MaskScriptingActionHandler() {

			@Override
			public void executeScriptingAction(ScriptingActionObject actionObject, NavigationIcons navigationIcons,
					CustomRibbonActionHandler.AfterExecutionHandlerScripting refreshHandler,
					CustomRibbonActionHandler.AfterExecutionHandlerScripting finishHandler) {
				// A scripting object that asks for a search starts searchAction, and the default
				// handling runs afterwards in every case.
				if (actionObject instanceof SearchControlScriptingObject) {
					SearchControlScriptingObject searchControlScriptingObject = (SearchControlScriptingObject) actionObject;

					if (searchControlScriptingObject.isExecuteSearch()) {
						searchAction();
					}
				}

				super.executeScriptingAction(actionObject, navigationIcons, refreshHandler, finishHandler);
			}

			@Override
			public void closeTab() {
				// A filing search tab closes its parent tab instead of itself.
				if (SearchTab.this instanceof WISearchInFiling) {
					((WISearchInFiling) SearchTab.this).getParentTab().closeMe();
				} else {
					SearchTab.this.closeMe();
				}
			}
		});
	}

	/**
	 * Combines the original session name with the mask id, using an empty id when there is no
	 * mask.
	 */
	protected String getMaskTabSessionName() {
		String maskID = "";
		if (searchmask != null) {
			maskID = searchmask.getId();
		}
		return FilingUtil.generateTabSessionForWFSearchMask(originalTabSessionName, maskID);
	}
	
	/**
	 * A click in the mask area selects the settings navigation tab when it is present (index not
	 * -1) and not already selected.
	 */
	protected void onDialogClick() {
		if (settingsToolbar != null) {
			int navitabindex = getNavigation().getSinkId(settingsToolbar.getName());
			if (navitabindex!=-1 && !getNavigation().isSinkSelected(navitabindex)) {
				getNavigation().setNavigationTab(settingsToolbar.getName());
			}
		}
	}

    @Override
	public MaskRenderer getMaskRenderer() {
    	return renderer;
    }
}
