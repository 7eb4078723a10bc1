/*
 * Shows a result list for a breadcrumb selection. getResultFromBreadCrumbTab creates the tab,
 * starts fillTab and adds the tab to the panel without selecting it. fillTab asynchronously sends
 * the breadcrumb parameters, this tab's subsession and session names and the previous tab's
 * session to the search service. A non-null SearchView creates the result component on first use
 * or updates the existing one. Failures go to the main exception display, and a null view leaves
 * the tab unchanged.
 */
package com.sytavia.cube.client.dms.result;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class SearchResultFromBreadCrumbTab extends CubeTab {

	private NavigationTabInfo toolbar = null;
	private ResultComponent resultComponent = null;
	private BreadCrumbParameters bcp = null;
	/**
	 * Session name of the tab the breadcrumb came from; it is passed on with the search.
	 */
	private String oldTabSession = null;

	public SearchResultFromBreadCrumbTab(BreadCrumbParameters bcp, String oldTabSession) {
		this.bcp = bcp;
		this.oldTabSession = oldTabSession;
		initToolbar();
		// The quick access toolbar is switched to its search variant for this tab.
		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.SEARCH);
	}

	public void fillTab() {
		AsyncCallback<SearchView> fillTabCallBack = new AsyncCallback<SearchView>() {
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(SearchView searchView) {
				if (searchView != null) {
					createResultComponent(searchView);
					// On first creation createResultComponent already calls onShowResultComponent,
					// so a new component receives it twice and an existing one once.
					getResultComponent().onShowResultComponent();
				}
			}
		};
		Settings.getSednaService().search(bcp, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), oldTabSession,
				fillTabCallBack);
	}

	public static void getResultFromBreadCrumbTab(CubeTabPanel cubeTabPanel, BreadCrumbParameters bcp, String oldTabSession) {
		SearchResultFromBreadCrumbTab cubeTab = new SearchResultFromBreadCrumbTab(bcp, oldTabSession);
		TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_RESULTLIST(), cubeTab, 38, "tabDocumentList");
		// The search starts before the tab is added, so the answer may arrive after the tab is
		// already in the panel.
		cubeTab.fillTab();
		cubeTabPanel.add(cubeTab, tabWidget);
	}

	/**
	 * Gets the toolbar.
	 *
	 * @return The toolbar
	 */
	public NavigationTabInfo getToolbar() {
		return toolbar;
	}

	/**
	 * Creates the resultComponent.
	 */
	private void createResultComponent(SearchView searchView) {

		if (getResultComponent() == null) {

			HashMap<String, String> modifiedRibbonElements = new HashMap<String, String>();

			// The grid uses the breadcrumb mapping and starts with an empty map of modified ribbon
			// elements.
			SmartResultGrid smartGrid = new SmartResultGrid(getTabSessionName(), GridMapping.BREADCRUMB, modifiedRibbonElements, 0, 500, 500);

			this.getUserInterfaceHandler().addSmartGrid(smartGrid);
			// The component is created with the breadcrumb-active flag from the first view
			// returned.
			this.setResultComponent(new ResultComponent(getTabSessionName(), smartGrid, searchView.isBreadCrumbActive()));

			this.getResultComponent().setResultListState(3);

			this.getResultComponent().setResultType(searchView.getResultType());
			this.getResultComponent().setCubeTab(this);
			// The result view is cleared in both branches.
			this.getResultComponent().setResultView(null);
			this.getResultComponent().setFindSimilarDocuments(searchView.canFindSimilarDocuments());
			this.getResultComponent().setShowOwnResultRibbon(true);
			this.getResultComponent().onShowResultComponent();
			this.setWidget(this.getResultComponent());

		} else {
			// Later results update only the view and the find-similar flag; the grid and result
			// type keep their first values.
			this.getResultComponent().setResultView(null);
			this.getResultComponent().setFindSimilarDocuments(searchView.canFindSimilarDocuments());
		}
	}

	/**
	 * Initializes the toolbar.
	 */
	public void initToolbar() {
	}

	@Override
	public void showNavigationIcons() {

		// Smart navigation entries are cleared before the result component shows its own toolbar
		// again, if one exists yet.
		this.getNavigation().clearAllSmart();

		showResultToolbar();
	}

	/**
	 * Shows the toolbar.
	 */
	public void showResultToolbar() {

		if (getResultComponent() != null) {
			getResultComponent().onShowResultComponent();
		}

	}

	@Override
	public CubeTabInfo getTabInfo() {
		// Unlike the differences tab, this tab id is always "test".
		return CubeTabInfo.create(Intl.getIntl().TXT_RESULTLIST(), 38, "test", null);
	}

	/**
	 * Gets the resultComponent.
	 *
	 * @return The resultComponent
	 */
	public ResultComponent getResultComponent() {
		return resultComponent;
	}

	/**
	 * Sets the resultComponent.
	 *
	 * @param resultComponent
	 *            The resultComponent to set
	 */
	public void setResultComponent(ResultComponent resultComponent) {
		this.resultComponent = resultComponent;
	}
}
