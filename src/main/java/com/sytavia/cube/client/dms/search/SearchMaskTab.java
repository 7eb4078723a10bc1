/*
 * Runs a document search tab in the GWT client: when first shown and selected it asks the DMS
 * service for a search view, builds a mask renderer and mask widget from that view's controls, and
 * places the mask and a result grid with preview into split panels. A search stores the mask,
 * reads its submit values and sends them with the tab's settings to the service. The reply either
 * reports validation errors or exceptions, runs post-search scripting, or feeds the result
 * component. Static helpers create the tab with its TabWidget and then add it to a tab panel,
 * reuse an open tab, or replace the selected tab. The load state, the search-on-show-once flag and
 * the optional parent selector context are shared by the loading, layout and search paths.
 */
package com.sytavia.cube.client.dms.search;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.htmlControls.TimeLineControlRenderer;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallbackState;
import com.sytavia.cube.client.objects.controlscripting.SearchControlScriptingObject;
import com.sytavia.cube.client.objects.selector.SelectorControlSettingsView;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Search Dialog Tab
 * 
 */

public class SearchMaskTab extends ResultTab implements HasMaskRenderer {

	/**
	 * Body cursor style property; a failed search sets it back to "default".
	 */
	private static final String STYLE_PROPERTY_CURSOR = "cursor";

	/**
	 * Action id that executeAction uses to toggle the arrangement field between 1 and 2.
	 */
	public static final String ACTION_ARRANGE = "arrange";

	protected SearchMaskObject searchMask = null;

	/**
	 * Mask widget around the current renderer, held inside fp; resetAction replaces it.
	 */
	protected CubeMaskWidget searchform;

	/**
	 * View from the first load; onShow reuses it when it arrived while the tab was not selected,
	 * and search replies take the notification rights from it rather than from the reply.
	 */
	protected SearchView searchView = null;

	/**
	 * Outer split panel whose first widget is searchResultPanel; its second side holds the preview
	 * and starts hidden.
	 */
	protected CubeSplitPanelDynamicOrientation outerPanelForPreview = new CubeSplitPanelDynamicOrientation();

	/**
	 * initDialog replaces this with a horizontal or vertical split panel that holds the mask and
	 * the result list, so this first instance is used only until then.
	 */
	protected Panel searchResultPanel = new CubeHorizontalSplitPanel();

	/**
	 * Controls of the loaded view; every renderer built by createMaskRenderer, including the one
	 * made on reset, is built from them.
	 */
	protected ControlsTransferObject controlsTransferObject = null;

	/**
	 * Load state of the view request: IDLE until onShow sends it, RUNNNING while it is pending,
	 * FINISHED once the reply is stored.
	 */
	protected CubeAsyncCallbackState aSyncCallbackState = CubeAsyncCallbackState.IDLE;

	/**
	 * Set once fillSearchView has built the view, so that later onShow calls return early.
	 */
	protected boolean isTabShown = false;

	/**
	 * Wraps the mask widget so that key-ups inside the mask reach handleKeyUpEvent.
	 */
	protected FocusPanel fp = new FocusPanel();

	/**
	 * Time line control, created only when the settings turn on the search range control.
	 */
	protected TimeLineControlRenderer ds = null;

	protected MaskRenderer renderer;

	/**
	 * Created only when the renderer has a characterizing words list control; it handles that
	 * control's events and shows the words of each search result.
	 */
	private CharacterizingWords characterizingWords;

	// 1=nebeneinander 2=untereinander
	protected int arrangement = 1;

	private boolean isSearching = false;

	/**
	 * Sent with the view request in place of the plain request; an action of "showsearch" with
	 * mode "2" also makes the tab search on show.
	 */
	private Map<String, String> prefillSearchParams;

	/**
	 * Created lazily by addOnLoadedHandler and run at the end of fillSearchView.
	 */
	private Collection<CubeHandler> onLoadedHandlers = null;

	/**
	 * Together with parentOriginatorControlId, marks a tab opened from a parent mask's selector
	 * control; searchAction needs both to build selector settings.
	 */
	private String parentMaskTabSession = null;

	/**
	 * onShow checks this id alone when it picks the mapped view request.
	 */
	private Integer parentOriginatorControlId = null;

	/**
	 * Set after the grid's first load, so the automatic search on show happens once per tab.
	 */
	private boolean searchOnShowExecuted = false;

	/**
	 * Builds an empty tab; the view itself is requested later by onShow.
	 */
	public SearchMaskTab(SearchMaskObject searchMask) {
		this.removeTabObject = true;
		this.searchMask = searchMask;

		((CubeHorizontalSplitPanel) this.searchResultPanel)
				.setResizeHandler(MainEntryPoint.get());

		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.SEARCH);
	}

	/**
	 * Maps a mask to a tab type: retention query classes give 20, workflow masks 2, all others 1.
	 * Retention is checked first, so a mask that is both gives 20. The same value feeds the reuse
	 * checks and getTabInfo.
	 */
	public static int getSearchCubeTabType(SearchMaskObject searchMask) {
		int cubeTabType = 1;

		if (searchMask.isRetentionQueryClass()) {
			cubeTabType = 20;
		}

		else if (searchMask.isWorkFlow()) {
			cubeTabType = 2;
		}

		return cubeTabType;
	}

	public static SearchMaskTab getSearchTab(SearchMaskObject searchMask) {

		SearchMaskTab searchMaskTab = new SearchMaskTab(searchMask);
		// The caption is the mask's display name; the tab type and ribbon element type are derived
		// from the mask.
		new TabWidget(searchMask.getDisplayName(), searchMaskTab,
				getSearchCubeTabType(searchMask),
				decideRibbonElementType(searchMask));
		searchMaskTab.setHeight("100%");

		return searchMaskTab;

	}

	/**
	 * Add a search tab and prefill the parameters using the given values
	 * 
	 * @param tabPanel
	 * @param searchMask
	 * @param prefillSeachParam
	 */
	public static void addSearchTabFromReportLink(CubeTabPanel tabPanel,
			SearchMaskObject searchMask, Map<String, String> prefillSeachParam) {
		int tabType = getSearchCubeTabType(searchMask);

		SearchMaskTab searchMaskTab = new SearchMaskTab(searchMask);
		// The prefill map has to be set before the tab is first shown, because onShow uses it to
		// pick the view request and shouldSearchOnShow reads it.
		searchMaskTab.setPrefillSearchParams(prefillSeachParam);
		new TabWidget(searchMask.getDisplayName(), searchMaskTab, tabType,
				decideRibbonElementType(searchMask));
		tabPanel.add(searchMaskTab);
	}

	/**
	 * Retention query classes get their own ribbon element type; all other masks share the
	 * document-search one.
	 */
	private static String decideRibbonElementType(SearchMaskObject searchMask) {
		if (searchMask.isRetentionQueryClass()) {
			return "tabDocumentSearchRetention";
		}
		return "tabDocumentSearch";
	}

	public static void addSearchTab(final CubeTabPanel tabPanel,
			SearchMaskObject searchMask, boolean reuseTabIfExists) {

		// With reuse requested, an open tab with the same mask id and tab type makes this return
		// without creating a tab.
		if (reuseTabIfExists
				&& CubeTabInfo.ifTabAlreadyOpen((MainEntryPoint.get()
						.getTabbedWorkSpace()), searchMask.getId(),
						getSearchCubeTabType(searchMask))) {
			return;
		}

		SearchMaskTab searchMaskTab = new SearchMaskTab(searchMask);
		new TabWidget(searchMask.getDisplayName(), searchMaskTab,
				getSearchCubeTabType(searchMask),
				decideRibbonElementType(searchMask));
		tabPanel.add(searchMaskTab);

	}

	public static void addSearchTabByReplace(final CubeTabPanel tabPanel,
			SearchMaskObject searchMask, boolean reuseTabIfExists) {

		int type = getSearchCubeTabType(searchMask);

		if (reuseTabIfExists
				&& CubeTabInfo.ifTabAlreadyOpen((MainEntryPoint.get()
						.getTabbedWorkSpace()), searchMask.getId(), type)) {
			return;
		}

		SearchMaskTab searchMaskTab = new SearchMaskTab(searchMask);
		// Unlike the other factories, this one passes the document-search ribbon element type
		// directly instead of calling decideRibbonElementType.
		new TabWidget(searchMask.getDisplayName(), searchMaskTab, type,
				"tabDocumentSearch");

		int selectTabIndex = tabPanel.getSelectTabIndex();
		// A non-negative index means a tab is selected. The new tab takes that tab's place: it is
		// inserted and selected at the same index, so index 3 stays 3. With no selection the new
		// tab is appended.
		if (selectTabIndex >= 0) {
			tabPanel.remove(selectTabIndex);
			tabPanel.insert(searchMaskTab, selectTabIndex);
			tabPanel.selectTab(selectTabIndex);
		} else {
			tabPanel.add(searchMaskTab);
		}
	}

	public CubeMaskWidget getSearchMaskWidget() {
		return this.searchform;
	}

	public SearchView getSearchView() {
		return this.searchView;
	}

	@Override
	public void execute(final String parameter) {
		executeAction(parameter);
	}

	/**
	 * Builds the tab from a loaded view: renderer, mask widget, split layout, optional time line
	 * and preview panel. A null view builds nothing, but the loaded handlers still run.
	 */
	public void fillSearchView(final SearchView view,
			DmsPortletParameters portletParameter) {

		if (view != null) {
			// the view shown (a portlet hands it over without the tab's request)
			this.searchView = view;
			updateTitle();

			this.isTabShown = true;
			this.setSettingsView(view.getSettings());
			this.controlsTransferObject = view.getControlsTransferObject();

			createMaskRenderer();

			// One CharacterizingWords instance serves as mouse-over, mouse-out, focus, blur,
			// double-click and key-press handler of the list control.
			if (this.renderer.getCharacterizingWordsListControl() != null) {
				this.characterizingWords = new CharacterizingWords(
						this.renderer.getCharacterizingWordsListControl());
				this.renderer.getCharacterizingWordsListControl()
						.addMouseOverHandler(characterizingWords);
				this.renderer.getCharacterizingWordsListControl()
						.addMouseOutHandler(characterizingWords);
				this.renderer.getCharacterizingWordsListControl().addFocusHandler(
						characterizingWords);
				this.renderer.getCharacterizingWordsListControl().addBlurHandler(
						characterizingWords);
				this.renderer.getCharacterizingWordsListControl()
						.addDoubleClickHandler(characterizingWords);
				this.renderer.getCharacterizingWordsListControl()
						.addKeyPressHandler(characterizingWords);

			}

			this.searchform = new CubeMaskWidget(renderer, searchMask);

			// The key-up handler sits on the focus panel, so Enter in any mask field starts a
			// search.
			fp.addKeyUpHandler(this::handleKeyUpEvent);

			fp.add(searchform);
			fp.setSize("100%", "100%");

			// initDialog has to run before the layout below, because it replaces searchResultPanel
			// with the split panel that holds fp and the result list.
			initDialog(view, portletParameter);

			// With the range control, the tab widget becomes a vertical div panel that holds the
			// preview panel, filling the space, and the time line below it.
			if (this.getSettingsView().isSearchRangeControl()) {
				String startText = getSettingsView().getStartDate();
				String endText = getSettingsView().getEndDate();
				CubeVerticalDivPanel divPanel = new CubeVerticalDivPanel();
				this.ds = new TimeLineControlRenderer(startText, endText, -1,
						true, false, true, false, true, getTabSessionName(),

						new ExecuteHandler() {

							// The time line's execute handler runs the same action as the search
							// button.
							@Override
							public void execute() {

								SearchMaskTab.this.execute("SearchButton");
							}
						});

				if (this.searchResultPanel != null) {
					divPanel.add(outerPanelForPreview);
					divPanel.setFullSizedWidget(outerPanelForPreview, false);
					divPanel.setExpandToParentStyle(true);
					outerPanelForPreview.setFirstWidget(this.searchResultPanel);
				}

				divPanel.add(this.ds);
				this.setWidget(divPanel);
				this.ds.onShow();
			} else if (this.getWidget() == null) {
				if (this.searchResultPanel != null) {

					outerPanelForPreview.setFirstWidget(this.searchResultPanel);
					this.setWidget(outerPanelForPreview);
				}
			}

			// The preview side gets a third of the space, measured from the second widget's side,
			// and stays hidden until a preview is shown.
			outerPanelForPreview.setSplitPositionMode(SplitPositionMode.Percent);
			outerPanelForPreview.setSplitPositionByOtherWayAroundSide("33.33%");
			outerPanelForPreview.hideSecondWidget();

			// fireOnShow is deferred until the current event handling ends, after the widgets
			// built above have been placed.
			Scheduler.get().scheduleDeferred(() -> searchform.fireOnShow());

			// This runs after the renderer exists, because the initial position is taken from the
			// offset size of the mask's main panel.
			handleInitialeSplitterPosition();

			// Errors that came back with the loaded view are shown here, after the layout has been
			// built.
			ExceptionDialog.showExceptions(null, view.getErrors());
		}

		executeOnLoadedHandlers();
	}

	/**
	 * If splitter position was never stored before (splitter cookie value does
	 * not exist), the initial position is derived from the size of the mask.
	 */
	private void handleInitialeSplitterPosition() {

		// Only CubeSplitPanel instances keep a splitter cookie; any other panel is left as it is.
		if (!(this.searchResultPanel instanceof CubeSplitPanel)) {
			return;
		}

		CubeSplitPanel splitPanel = (CubeSplitPanel) searchResultPanel;

		if (splitPanel.isStoredCookieValueExist()) {
			return;
		}

		CubeSplitPanel.handleInitialeSplitterPosition(splitPanel,
				this.renderer.getOffsetWidthOfMainPanel(),
				this.renderer.getOffsetHeightOfMainPanel());

	}

	/**
	 * True while no search on show has run yet and any one trigger holds: the view asks for a
	 * search on startup, a post-login search request is pending, or the prefill map holds action
	 * "showsearch" with mode "2". For example, prefill {action=showsearch, mode=1} alone gives
	 * false.
	 */
	private boolean shouldSearchOnShow(SearchView searchView) {
		return (searchView.ifExecuteSearchOnStartUp()
				|| PostLoginControler.isSearchOnShowRequest()
				|| hasSearchOnShowPrefillParams()) && !searchOnShowExecuted;
	}

	private boolean hasSearchOnShowPrefillParams() {
		// Objects.equals keeps missing keys from throwing: a null value simply fails the
		// comparison.
		return hasPrefillSeachParams()
				&& Objects.equals(prefillSearchParams.get("action"),
				"showsearch")
				&& Objects.equals(prefillSearchParams.get("mode"), "2");
	}

	/**
	 * Executes a search action when the user hits enter.
	 * 
	 * @param event
	 */
	protected void handleKeyUpEvent(KeyUpEvent event) {

		if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER
				&& !event.isControlKeyDown()) { // ctrl+enter does not
												// trigger the search

			// remove focus when there is a single date boxes that have the
			// current focus and the enter key was pressed
			FieldValidationBase.removeFocus();

			// The search runs deferred, after this key event has been handled, so it starts only
			// once focus has been removed from the field.
			Scheduler.get().scheduleDeferred(() -> {
				setPortletPleaseWaitVisible(true);
				executeAction("SearchButton");
			});
		}
	}

	protected void initDialog(final SearchView view,
			DmsPortletParameters portletParameter) {

		// The dialog class id makes the splitter cookie specific to each mask, for example
		// "splitpos_search_left_" followed by the id for a side-by-side layout.
		String dialogId = view.getControlsTransferObject().getDialogClassId();

		// View arrangement 1 puts the mask beside the results in a horizontal split; any other
		// value stacks them in a vertical split.
		if (view.getArrangement() == 1) {
			CubeHorizontalSplitPanel hsp = new CubeHorizontalSplitPanel(true,
					false);
			hsp.setCookieName("splitpos_search_left_" + dialogId);
			hsp.setResizeHandler(MainEntryPoint.get());

			this.searchResultPanel = hsp;

		} else {
			CubeVerticalSplitPanel vsp = new CubeVerticalSplitPanel(true, false);
			vsp.setCookieName("splitpos_search_top_" + dialogId);
			vsp.setResizeHandler(MainEntryPoint.get());
			this.searchResultPanel = vsp;
		}

		// The mask goes in first. createResultComponent then adds the result panel second, which
		// creates the grid before any search has run.
		searchResultPanel.add(fp);

		createResultComponent(view);

	}

	/**
	 * Null ids are ignored. The search, clear and arrange ids are matched first; any other id goes
	 * to the result component when one exists.
	 */
	protected void executeAction(final String actionID) {
		if (actionID == null) {
			return;
		}

		if ("SearchButton".compareTo(actionID) == 0) {
			/***********************************************************************************************************************
			 * Search
			 ***********************************************************************************************************************/
			searchAction(true);

		}

		else if ("ID_QueryClearContent".compareTo(actionID) == 0) {
			resetAction();

		} else if (ACTION_ARRANGE.compareTo(actionID) == 0) {

			if (this.arrangement == 1)
				this.arrangement = 2;
			else
				this.arrangement = 1;
		} else if (getResultComponent() != null) {
			getResultComponent().execute(actionID);
		}

	}

	private void resetAction() {

		// The reset runs only while the mask widget sits in a FocusPanel; the new widget takes the
		// old one's place in that same panel.
		if (searchform.getParent() instanceof FocusPanel) {

			FocusPanel parent = (FocusPanel) searchform.getParent();

			searchform.removeFromParent();
			searchform = null;

			// The new renderer is built from controlsTransferObject again, so the new mask widget
			// starts from the controls the view was loaded with.
			createMaskRenderer();

			this.searchform = new CubeMaskWidget(renderer, searchMask);
			parent.setWidget(searchform);
		}

	}

	/**
	 * Creates a mask-renderer for searchform
	 */
	protected void createMaskRenderer() {
		this.renderer = new MaskRenderer(controlsTransferObject,
				getTabSessionName()) {

			@Override
			protected void setFocusToControlRenderer(boolean forceTabIndexUpdate) {
				// shouldSearchOnShow is checked every time focus would be set, so once the first
				// search has run, focus handling returns to normal.
				if (shouldSearchOnShow(searchView)) {
					// when we are supposed to trigger the execution
					// automatically, don't change the focus
					return;
				}

				super.setFocusToControlRenderer(forceTabIndexUpdate);
			}

		};

		this.renderer
				.setScriptActionHandler(new MaskScriptingActionHandler() {

					@Override
					public void executeScriptingAction(
							ScriptingActionObject sao, NavigationIcons icons,
							CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecution,
							CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionAlt) {

						// A search-control scripting object flagged to run a search starts
						// searchAction first; the default scripting handling then still runs.
						if (sao instanceof SearchControlScriptingObject
								&& ((SearchControlScriptingObject) sao)
										.isExecuteSearch()) {
							searchAction(true);
						}

						super.executeScriptingAction(sao, icons,
								afterExecution, afterExecutionAlt);
					}

					@Override
					public void closeTab() {

						// Scripts that ask to close the tab close this SearchMaskTab.
						SearchMaskTab.this.closeMe();
					}
				});
	}

	protected void showErrors(SearchView searchView2) {
		// Shows the reply's validation errors in a toast under the invalid-search-value text.
		getMaskRenderer().showValidationErrorToast(
				Intl.getIntl().TXT_INVALID_VALUE_SEARCH(),
				searchView2.getErrors().getValidationErrors());
	}

	/**
	 * Sends the current mask values with the tab's settings to the DMS service and handles the
	 * reply. It returns without a request when there are no settings or the mask widget does not
	 * hold a MaskRenderer.
	 */
	protected void searchAction(final boolean showErrors) {
		isSearching = true;
		final CubeMaskWidget query = getSearchMaskWidget();
		SettingsView set = getSettingsView();

		// A tab opened from a parent selector control searches with selector settings copied from
		// the tab's settings plus the parent session and control id.
		if (parentMaskTabSession != null && parentOriginatorControlId != null) {

			set = createSelectorControlSettingsView(parentMaskTabSession,
					parentOriginatorControlId, set);

		}

		if (set == null) {
			return;
		}

		if (!(query.getWidget() instanceof MaskRenderer)) {
			return;
		}

		// The hidden row selection value is cleared and the grid's current layout object is copied
		// into the settings before the request is sent.
		getResultComponent().getTable().clearRowSelectionHiddenValue();

		set.setLayoutObject(getResultComponent().getGridState().getLayoutObject());

		this.showSearchActionLoader();

		MaskRenderer maskRenderer = (MaskRenderer) query.getWidget();

		// The submit map is read after store() and is later handed to the result component as it
		// was sent.
		maskRenderer.store();

		final Map submitData = maskRenderer
				.getSubmitValueMap();

		final AsyncCallback<SearchView> callback = new AsyncCallback<SearchView>() {

			public void onFailure(final Throwable caught) {
				// On an RPC failure the portlet wait indicator is hidden, the cursor is reset and
				// the exception is shown.
				setPortletPleaseWaitVisible(false);
				RootPanel.getBodyElement().getStyle()
						.setProperty(STYLE_PROPERTY_CURSOR, "default");
				MainEntryPoint.showException(caught);

			}

			public void onSuccess(final SearchView serach) {
				// A null reply is dropped without any UI change.
				if (serach == null)
					return;
				ScriptingActionObject postSearch = serach.getPostSearchAction();

				ResultToolbar toolbar = getResultComponent()
						.getResultToolbar();

				// A post-search action that stops further processing is executed before any
				// results are handled; its after-execution handler starts the same search again
				// with the same showErrors flag.
				if (CustomRibbonActionHandler.isStopFurtherAction(postSearch)) {
					renderer.executeScriptingAction(
							postSearch,
							toolbar,
							null,
							(CustomRibbonActionHandler.AfterExecutionHandlerScripting) scriptingObject -> searchAction(showErrors));

					MainEntryPoint.hidePleaseWait();
					return;
				}

				// Validation errors take precedence over exceptions; results are handled only when
				// the reply has neither.
				if (!serach.getErrors().getValidationErrors().isEmpty()) {
					MainEntryPoint.hidePleaseWait();
					setPortletPleaseWaitVisible(false);
					if (showErrors) {
						showErrors(serach);
					}

					// With scripting, the mask is updated from the returned controls unless the
					// update mode is 2.
					if (serach.hasScripting()
							&& serach.getUpdateMask() != 2) {
						// FLAG: if there are validation errors and the field
						// validation is skipped we need to
						// update to execute dependencies

						renderer.update(
								serach.getControlsTransferObject(), null);
					}
				}

				else if (!serach.getErrors().getExceptions().isEmpty()) {
					setPortletPleaseWaitVisible(false);

					// Each exception in the reply is shown on its own.
					for (RPCException exception : serach.getErrors()
							.getExceptions()) {
						MainEntryPoint.showException(exception);
					}

					if (serach.hasScripting()
							&& serach.getUpdateMask() != 2) {
						// FLAG: if there is an exception during the search and
						// the mask needs to be updated, do an update

						renderer.update(
								serach.getControlsTransferObject(), null);
					}

				} else {
					// A successful reply updates the existing result component or builds a new
					// one.
					createResultComponent(serach);

					getResultComponent().setSubmitValueMap(submitData);

					getResultComponent().getTable()
							.getInformationTransferObjects().clear();

					// The words object is pointed at the renderer's current list control, because
					// resetAction may have replaced the renderer since the handlers were
					// registered.
					if (characterizingWords != null) {
						characterizingWords
								.setCharacterizingWordsControl(renderer
										.getCharacterizingWordsListControl());
						characterizingWords.setWords(serach
								.getCharacterizingWords());
						characterizingWords.show();

						renderer
								.getCharacterizingWordsListControl().setFocus(
										false);

					}

					if (isCanDisplayResutlSetTruncatedDialog()) {
						HideableInfoDialogBox.showResultsetTruncated(serach
								.getSettings().isResultSetTruncated(),
								getTabSessionName());
					}

					// Without a post-search action, the mask is updated from the reply when it has
					// scripting; with one, the action runs, and its after-execution handler
					// searches again.
					if (postSearch == null) {
						if (serach.hasScripting()) {

							renderer.update(
									serach.getControlsTransferObject(), null);
						}
					} else {
						renderer.executeScriptingAction(
								postSearch,
								toolbar,
								null,
								(CustomRibbonActionHandler.AfterExecutionHandlerScripting) scriptingObject -> searchAction(showErrors));
					}

					// The notification rights come from the tab's loaded searchView, not from this
					// reply.
					if (toolbar != null) {
						toolbar.showNotificationsPanel(
								searchView.hasCreateNotficationSystemRight(),
								searchView
										.hasCreateCsbWorkbasketNotficationRight());
					}
				}

			}
		};

		Settings.getDMSService().search(set, submitData, getSubSessionName(),
				getTabSessionName(), callback);
	}

	/**
	 * Copies the listed settings fields from settingsView into new selector settings, together
	 * with the parent session and control id. Fields not listed are not copied, and settingsView
	 * has to be non-null.
	 */
	public static SelectorControlSettingsView createSelectorControlSettingsView(
			String parentMaskTabSession, int parentOriginatorControlId,
			SettingsView settingsView) {
		SelectorControlSettingsView selectorSettings = new SelectorControlSettingsView();

		selectorSettings.setParentMaskTabSession(parentMaskTabSession);

		selectorSettings
				.setParentOriginatorControlId(parentOriginatorControlId);

		selectorSettings.setCanSearchAllVersions(settingsView
				.canSearchAllVersions());
		selectorSettings.setDynamicNodeSettings(settingsView
				.isDynamicNodeSettings());

		selectorSettings.setEndDate(settingsView.getEndDate());

		selectorSettings.setEndRangeOpen(settingsView.isEndRangeOpen());

		selectorSettings.setHitLimit(settingsView.getHitLimit());

		// The hit limit threshold is set to 0 instead of being copied.
		selectorSettings.setHitLimitThreshold(0);

		selectorSettings.setLayoutObject(settingsView.getLayoutObject());

		selectorSettings.setMaximumDuration(settingsView.getMaximumDuration());

		selectorSettings.setMaximumHits(settingsView.getMaximumHits());

		selectorSettings.setQuickSearchInputTooShort(settingsView
				.getQuickSearchInputTooShort());

		selectorSettings.setResultSetTruncated(settingsView
				.isResultSetTruncated());

		selectorSettings
				.setRootTaskSearchAvailableInSettings(settingsView
						.isRootTaskSearchAvailableInSettings());

		selectorSettings.setRootTaskSearchOnly(settingsView
				.isRootTaskSearchOnly());

		selectorSettings.setSearchAllVersions(settingsView
				.isSearchAllVersions());

		selectorSettings.setSearchMode(settingsView.getSearchMode());

		selectorSettings.setSearchRangeControl(settingsView
				.isSearchRangeControl());
		selectorSettings.setStartDate(settingsView.getStartDate());

		selectorSettings.setStartRangeOpen(settingsView.isStartRangeOpen());

		selectorSettings.setTimeFilter(settingsView.getTimeFilter());

		selectorSettings.setTimeFilterAction(settingsView.isTimeFilterAction());

		selectorSettings.setUserMaxHits(settingsView.getUserMaxHits());

		return selectorSettings;
	}

	/**
	 * With no result component yet, builds the grid and the component and adds them to
	 * searchResultPanel. Otherwise it resets the existing component for the new view. Both paths
	 * then apply the view's ribbon state to the toolbar.
	 */
	protected void createResultComponent(final SearchView searchView) {
		if (searchView == null) {
			return;
		}

		if (getResultComponent() == null) {
			SmartResultGridWithDocPreview table = new SmartResultGridWithDocPreview(
					getTabSessionName(), GridMapping.DOC_LIST_DMS_SEARCH,
					new HashMap<>(),
					0, 100, 100,
					getSubSessionName());
			// When a search on show is pending, the grid keeps the please-wait indicator up after
			// its first load; executeAfterGridLoaded turns this back on, deferred, after starting
			// the search.
			if (shouldSearchOnShow(searchView)) {
				table.setHidePleaseWaitAfterGridLoad(false);
			}
			getUserInterfaceHandler().addSmartGrid(table);

			ResultComponentWithPreview resultComp = new ResultComponentWithPreview(
					getSubSessionName(), getTabSessionName(), table,
					searchView.isBreadCrumbActive()) {

				@Override
				protected void onDetach() {
					// Clearing the reference on detach makes the next createResultComponent build
					// a new component.
					setResultComponent(null);
					super.onDetach();
				}

				@Override
				protected CubeSplitPanelDynamicOrientation getPreviewContainer() {
					// View arrangement 2 uses the tab's outer preview panel as the preview
					// container.
					if (searchView.getArrangement() == 2) {
						return outerPanelForPreview;
					}
					return super.getPreviewContainer();
				}

				@Override
				protected void enablePreview(CubeSmartGridState state,
						boolean documentPreview) {
					super.enablePreview(state, documentPreview);

					if (searchResultPanel instanceof CubeSplitPanelDynamicOrientation) {
						CubeSplitPanelDynamicOrientation _splitPanel = (CubeSplitPanelDynamicOrientation) searchResultPanel;

						// With the split panel oriented to the left, the first side is set to the
						// mask's maximum width plus the browser scrollbar size, for example 600 +
						// 17 gives "617px", and the other argument is "50%".
						if (_splitPanel.getOrientation() == ScreenPosition.LEFT) {
							_splitPanel.setSplitPosition(renderer
									.getMaxWidth()
									+ CubeDOM.getBrowserScrollSize() + "px",
									"50%");
						}
					}
				}

				@Override
				public void executeAfterGridLoaded() {
					// searchView here is the view passed to createResultComponent.
					if (shouldSearchOnShow(searchView)) {
						searchAction(true);
						Scheduler.get().scheduleDeferred(
								() -> table.setHidePleaseWaitAfterGridLoad(true));
					}

					// The flag is set after the first grid load even when no search ran, so a
					// later shouldSearchOnShow is false.
					SearchMaskTab.this.searchOnShowExecuted = true;
				}

			};
			setResultComponent(resultComp);

			resultComp.registSimpleTabCloseListener(getTabWidget());

			resultComp.setResultListState(1);
			resultComp.setResultType(searchView.getResultType());

			resultComp.setShowOwnResultRibbon(true);

			resultComp.setSearchRetention(searchMask.isRetentionQueryClass());

			resultComp.setCubeTab(this);

			resultComp.setResultView(null);
			resultComp.setIsHighlightingActive(searchView.isAssaSearch());
			resultComp.setFindSimilarDocuments(searchView
					.canFindSimilarDocuments());
			resultComp.setShowOwnResultRibbon(true);
			resultComp.setLoadToolbarOnShowNavigationIcons(true);

			resultComp.onShowResultComponent();

			// getResultPanelForAttach lets subclasses attach a different widget than the component
			// itself.
			Widget widget = getResultPanelForAttach();
			searchResultPanel.add(widget);

		} else {
			ResultComponent comp = getResultComponent();
			// The reused component is put back into result list state 1, with no result view and
			// the flags of the new view, then shown again.
			comp.setResultListState(1);
			comp.setResultView(null);
			comp.setFindSimilarDocuments(searchView.canFindSimilarDocuments());
			comp.setIsHighlightingActive(searchView.isAssaSearch());

			comp.showBreadCrumb(searchView.isBreadCrumbActive());
			comp.setFirstAction(false);
			comp.onShowResultComponent();
			checkPortletOpenResultWindow();
		}

		// The toolbar instance is cast to ResultToolbar before the view's ribbon state is applied
		// and the toolbar is refreshed.
		if (getResultComponent().getToolbar() != null) {
			ResultToolbar toolbar = (ResultToolbar) getResultComponent()
					.getToolbar().getInstance();
			toolbar.setRibbonState(searchView.getRibbonState());
			toolbar.refresh();
		}
	}

	@Override
	public void showNavigationIcons() {

		// The navigation is cleared and rebuilt only for the selected tab.
		if (this.isTabSelected()) {
			this.getNavigation().clearAllSmart();

			if (getResultComponent() != null) {
				getResultComponent().onShowResultComponent();
			}
		}

	}

	@Override
	public void onShow() {
		super.onShow();

		// Nothing is loaded when the view is already built or a tab clean-up operation is pending;
		// unselected tabs wait until they are shown selected.
		if (this.isTabShown
				|| ContentCleanUpController.hasTabCleanUpOperation()) {
			return;
		}

		if (!this.isTabSelected()) {
			return;
		}

		// FINISHED means the reply arrived while the tab was not selected, so the stored view is
		// built now without a new request.
		if (this.aSyncCallbackState == CubeAsyncCallbackState.FINISHED) {

			MainEntryPoint.showPleaseWait(0);
			this.fillSearchView(this.searchView, null);
			return;
		}

		// A request is already pending; its callback builds the view if the tab is selected then.
		if (this.aSyncCallbackState == CubeAsyncCallbackState.RUNNNING) {

			return;
		}

		MainEntryPoint.showPleaseWait(0);
		this.aSyncCallbackState = CubeAsyncCallbackState.RUNNNING;

		final CubeAsyncCallback<SearchView> callback = new CubeAsyncCallback<SearchView>() {

			@Override
			public void onSuccess(SearchView result) {
				// The reply is stored even when the tab is no longer selected, so that the
				// FINISHED branch can use it later.
				SearchMaskTab.this.aSyncCallbackState = CubeAsyncCallbackState.FINISHED;
				SearchMaskTab.this.searchView = result;
				if (SearchMaskTab.this.isTabSelected()) {
					SearchMaskTab.this.fillSearchView(result, null);
				}
			}

		};

		// A parent control id selects the mapped view request, prefill parameters select the
		// parameterised one, and otherwise the plain view is requested.
		if (getParentOriginatorControlId() != null) {
			Settings.getDMSService().getSearchViewWithMapping(
					getParentOriginatorControlId(), getParentMaskTabSession(),
					this.searchMask, this.prefillSearchParams,
					getSubSessionName(), getTabSessionName(), callback);

		} else if (hasPrefillSeachParams()) {
			Settings.getDMSService().getSearchViewWithParameters(
					this.searchMask, this.prefillSearchParams,
					getSubSessionName(), getTabSessionName(), callback);
		} else {
			Settings.getDMSService().getSearchView(this.searchMask,
					getSubSessionName(), getTabSessionName(), callback);
		}

	}

	private boolean hasPrefillSeachParams() {
		return this.prefillSearchParams != null;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return CubeTabInfo.create(this.searchMask.getDisplayName(),
				getSearchCubeTabType(this.searchMask), this.searchMask.getId(),
				null, this.searchMask.getCustomIconID());
	}

	public void setSubSessionName(String subSessionName) {
		this.subSessionName = subSessionName;
	}

	public String getSubSessionName() {
		return subSessionName;
	}

	public boolean isSearching() {
		return this.isSearching;
	}

	/**
	 * Protected no-op hooks that subclasses can override.
	 */
	protected void checkPortletOpenResultWindow() {
	}

	protected void setPortletPleaseWaitVisible(boolean visible) {
	}

	protected void showSearchActionLoader() {
		// Shows the please-wait indicator with the value 120000 passed as its argument.
		MainEntryPoint.showPleaseWait(120000);
	}

	protected Widget getResultPanelForAttach() {
		return getResultComponent();
	}

	@Override
	public void refresh() {
		// Refresh is done by clicking the result toolbar's refresh control, so a result component
		// with a toolbar has to exist.
		getResultComponent().getResultToolbar().getRefresh().onClick();
	}

	public SearchMaskObject getSearchMask() {
		return searchMask;
	}

	@Override
	public void destroy() {
		// References are cleared through MemoryCleaner while the fields still hold them; the
		// fields are then nulled and super.destroy runs last.
		MemoryCleaner.clearReferences(outerPanelForPreview, searchResultPanel,
				fp, renderer);

		this.searchMask = null;
		this.searchform = null;
		this.searchView = null;
		this.onLoadedHandlers = null;

		this.outerPanelForPreview = null;

		this.searchResultPanel = null;
		this.controlsTransferObject = null;
		this.fp = null;
		this.ds = null;
		this.renderer = null;
		this.characterizingWords = null;

		super.destroy();
	}

	public void setPrefillSearchParams(Map<String, String> prefillSearchParams) {
		this.prefillSearchParams = prefillSearchParams;

	}

	private void updateTitle() {
		// The tab caption is replaced only when a TabWidget exists and the view's title is
		// non-empty.
		if (getTabWidget() != null && searchView.getTitle() != null
				&& !searchView.getTitle().isEmpty()) {
			getTabWidget().setText(searchView.getTitle());
		}

	}

	@Override
	public MaskRenderer getMaskRenderer() {
		return this.renderer;
	}

	public String getParentMaskTabSession() {
		return parentMaskTabSession;
	}

	public void setParentMaskTabSession(String sessionName) {
		this.parentMaskTabSession = sessionName;
	}

	public Integer getParentOriginatorControlId() {
		return this.parentOriginatorControlId;
	}

	/**
	 * The int is boxed on assignment, so after this call the id is non-null for onShow and
	 * searchAction.
	 */
	public void setParentOriginatorControlId(int controlId) {
		this.parentOriginatorControlId = controlId;
	}

	public boolean addOnLoadedHandler(CubeHandler handler) {
		if (this.onLoadedHandlers == null) {
			this.onLoadedHandlers = new ArrayList<>();
		}

		// Duplicates are kept, and ArrayList.add returns true.
		return onLoadedHandlers.add(handler);
	}

	protected void executeOnLoadedHandlers() {
		// Handlers stay registered after running, so another fillSearchView call runs them again.
		if (this.onLoadedHandlers != null) {
			for (CubeHandler handler : this.onLoadedHandlers) {
				CubeHandler.executeHandlerWithNullCheck(handler);
			}
		}
	}

	public void handleFilterOnChange(String value) {

		SettingsView settings = getSettingsView();

		// The value has to be a decimal integer string, for example "7", which becomes 7 before it
		// is converted to an interval type; Integer.valueOf throws NumberFormatException on
		// anything else. The time filter action flag is then set, and the settings are passed to
		// the result component.
		settings.setTimeFilter(TimeFilterIntervalType.getTimeFilterIntervalType(
				Integer.valueOf(value)));
		settings.setTimeFilterAction(true);

		getResultComponent().updateSearchSettings(settings);

	}

}
