/*
 * A tab that asks the DMS service for documents similar to one document and shows the answer in a
 * result grid. getSimilarDocumentsTab builds the tab and its TabWidget, sends the request through
 * fillTab, and then adds the tab to the panel. The reply arrives later in the async callback, and
 * only a non-null SearchView builds the ResultComponent. The document id, the parent tab session
 * and the retention flag go both into the service call and into the grid's parameter map, so the
 * grid can query the same context.
 */
package com.sytavia.cube.client.dms.similarDocuments;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class SimilarDocumentsTab extends CubeTab{
	private NavigationTabInfo toolbar = null;
	private ResultComponent resultComponent = null;
	private String docId = null;
	private String parentTabSession = null;
	private boolean searchRetention = false;
	

	public SimilarDocumentsTab(String docId, String parentTabSession, boolean searchRetention) {
		super();
		removeTabObject = true;
		this.docId = docId;
		this.parentTabSession = parentTabSession;
		this.searchRetention = searchRetention;
	}
	

	public void fillTab() {
		AsyncCallback<SearchView> acTab = new AsyncCallback<SearchView>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(SearchView result) {

				if(result != null) {
					createResultComponent(result);
				}
			}
		};
		// The first argument is the cache's sub-session name derived from this tab's session name;
		// the tab session itself follows as a separate argument.
		Settings.getDMSService().findSimilarDocuments(docId,MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), parentTabSession, searchRetention, acTab);
	}
	
	public static  void getSimilarDocumentsTab(CubeTabPanel tabPanel, String docId, String parentTabSession, boolean searchRetention) {
		SimilarDocumentsTab tab = new SimilarDocumentsTab(docId, parentTabSession, searchRetention);
		TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_RESULTLIST(),tab,38,"tabDocumentList");
		tab.fillTab();
		tabPanel.add(tab, tabWidget);
	}


	public NavigationTabInfo getToolbar() {
		return toolbar;
	}
	

	private void createResultComponent(SearchView searchView) {
		// The first successful reply builds the grid and component once; a later reply only resets
		// the result view and the similar-documents flag, so the existing grid is kept.
		if(getResultComponent() == null) {
			Map<String,String> parameterMap = new HashMap<String, String>();
			parameterMap.put("docid", docId);
			// The boolean travels as a string, so true becomes "1" and false becomes "0".
			parameterMap.put("searchretention", searchRetention?"1":"0");
			parameterMap.put("parenttabsession", parentTabSession);
			
			SmartResultGrid grid = new SmartResultGrid(getTabSessionName(), GridMapping.SIMILAR_DOCUMENTS, parameterMap, 0, 500 ,500);
			// The grid is registered with the interface handler before the component that wraps it
			// is created.
			getUserInterfaceHandler().addSmartGrid(grid);

			setResultComponent(new ResultComponent(getTabSessionName(), grid, searchView.isBreadCrumbActive()));
			getResultComponent().setLoadToolbarOnShowNavigationIcons(true);
			getResultComponent().setCubeTab(this);
			getResultComponent().setResultView(null);
			getResultComponent().setFindSimilarDocuments(searchView.canFindSimilarDocuments());
			getResultComponent().setShowOwnResultRibbon(true);
			// Makes the result component the visible content of this tab.
			setWidget(getResultComponent());
		} else {
			getResultComponent().setResultView(null);
			getResultComponent().setFindSimilarDocuments(searchView.canFindSimilarDocuments());
		}
	}


	@Override
	public void showNavigationIcons() {
		getNavigation().clearAllSmart();
		showResultToolbar();
	}


	public void showResultToolbar() {		
		// Stays a no-op until fillTab's reply has arrived with a non-null SearchView.
		if (getResultComponent() != null) {
			getResultComponent().onShowResultComponent();
		}
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return CubeTabInfo.create(Intl.getIntl().TXT_RESULTLIST(), 51, "test", null);
	}


	public ResultComponent getResultComponent() { return resultComponent; }
	public void setResultComponent(ResultComponent resultComponent) { this.resultComponent = resultComponent; }
}
