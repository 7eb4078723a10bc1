/*
 * Quick search bar for a record component. It takes its definition id from the node or from the
 * component's view. Every search, settings lookup and grid refresh is routed through whichever sub
 * tab of the record component is selected at the moment of the call. Server calls go through
 * RecordActionsHelper's service and are asynchronous, and their settings results overwrite the
 * inherited settingsView field. The special dynamic node path first fetches settings and starts
 * the search only from that callback, while revert and grid refresh act only on three record list
 * tab types.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicAllReferencedDocsTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicDocListTab;

import java.util.HashMap;
import java.util.Map;

public class RecordQuickSearchView extends NodeQuickSearchView
{
	/**
	 * Owning record component; it supplies the selected sub tab and the session names for every
	 * server call, and destroy sets it to null.
	 */
	private RecordComponent rc;


	public RecordQuickSearchView(RecordComponent rc, RecordNode node, String id)
	{
		super(rc.getSubSessionName());

		// Assigned before buildNodeQuickSearchView so that any override reached during building
		// finds rc set, since each override except destroy dereferences it.
		this.rc = rc;
		buildNodeQuickSearchView(node, id);
	}

	/**
	 * Returns null when rc or node is null or when no definition id resolves, so callers must
	 * check the result. When isUseDefaultThreshold is true the id comes from the component's view,
	 * otherwise from the node itself.
	 */
	public static RecordQuickSearchView createAndGetQuickSearchView(RecordComponent rc, RecordNode node)
	{
		if (rc != null && node != null)
		{
			// set the quick search
			String id;
			if (node.isUseDefaultThreshold())
			{
				// get the id from the component's view
				id = rc.getView().getQuickSearchDefinitionId();
			}
			else
			{
				id = node.getQuickSearchDefinitionId();
			}

			// is there one available
			if (id != null && !"".equals(id))
			{
				return new RecordQuickSearchView(rc, node, id);
			}
		}
		return null;
	}

	/**
	 * @see com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView#performNodeQuickSearchAction(java.lang.String, java.lang.String, java.lang.String, com.sytavia.cube.client.objects.SettingsView, boolean)
	 */
	@Override
	protected void performNodeQuickSearchAction(String clientDefinitionId, String clientShortcutDefinitionId, String value, SettingsView settingsView, boolean isSpecialDynamicNodeInclusiveSubNode)
	{
		// Session names are read from the sub tab selected right now, so the search targets that
		// tab; results go to the inherited performSearchActionCallBack.
		CubeTab mainTab = rc.getSubTabs().getSelectedCubeTab();

		RecordActionsHelper.getService().searchRecordQuickSearchResults(clientDefinitionId, clientShortcutDefinitionId, value, settingsView,
			mainTab.getTabSessionName(), MainEntryPoint.get().getCache().getSubSessionName(mainTab.getTabSessionName()), rc.getTabSessionName(),
			node.getNodeId(), isSpecialDynamicNodeInclusiveSubNode, performSearchActionCallBack);
	}

	/**
	 * @see com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView#getSettingsView(java.lang.String, java.lang.String, java.lang.String, com.sytavia.cube.client.objects.SettingsView)
	 */
	@Override
	protected void getSettingsView(String currentNodeId, String quickSearchDefinitionId, String quickSearchShortCutDefinitionId, SettingsView settingsView)
	{
		CubeTab mainTab = rc.getSubTabs().getSelectedCubeTab();

		// The inherited settingsView field is what gets sent, not the settingsView parameter.
		RecordActionsHelper.getService().getSettingsView(MainEntryPoint.get().getCache().getSubSessionName(mainTab.getTabSessionName()),
			rc.getTabSessionName(), node.getNodeId(), quickSearchDefinitionId, quickSearchShortCutDefinitionId, this.settingsView, new AsyncCallback<SettingsView>()
			{

				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(SettingsView result)
				{
					// set the settings view
					RecordQuickSearchView.this.settingsView = result;
					// A null result still overwrites the field but skips updateSettings, so the
					// displayed settings are left as they were.
					if (RecordQuickSearchView.this.settingsView != null)
					{
						updateSettings();
					}
				}
			});
	}


	/**
	 * @see com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView#setSpecialDynamicNodeSettings(java.lang.String,
	 *      com.sytavia.cube.client.objects.SettingsView, boolean)
	 */
	@Override
	protected void setSpecialDynamicNodeSettings(String id, SettingsView settingsView, final boolean isInclusiveSubNode)
	{
		CubeTab mainTab = rc.getSubTabs().getSelectedCubeTab();
		// The search must wait for the server's settings, so it is started inside onSuccess rather
		// than after this call returns; isInclusiveSubNode is final so the anonymous callback can
		// capture it.
		RecordActionsHelper.getService().setSpecialDynamicNodeSettings(MainEntryPoint.get().getCache().getSubSessionName(mainTab.getTabSessionName()),
			rc.getTabSessionName(), id, this.settingsView, new AsyncCallback<SettingsView>()
			{

				// On failure only the exception is shown and no search runs.
				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(SettingsView result)
				{
					// set the settings view
					RecordQuickSearchView.this.settingsView = result;
					// and execute the request
					performNodeQuickSearchAction(quickSearchClientDefinition.getId(), quickSearchClientShortcutDefinition.getId(),
						searchTextBoxRenderer.getValue(), RecordQuickSearchView.this.settingsView, isInclusiveSubNode);
				}
			});
	}


	/**
	 * @see com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView#canRevertQuickSearchModification()
	 */
	@Override
	protected boolean canRevertQuickSearchModification()
	{
		// Returns true only when the selected tab is one of the three record list types, after
		// reverting it and marking its list as coming from the folder; any other tab yields false
		// with nothing changed.
		CubeTab cubeTab = rc.getSubTabs().getSelectedCubeTab();

		if (cubeTab instanceof RecordDocListTab)
		{
			RecordDocListTab qpdlTab = (RecordDocListTab) cubeTab;
			qpdlTab.revertQuickSearch();
			// The same from-folder result list state is set after a revert on every supported tab
			// type.
			qpdlTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_FOLDER);
			return true;
		}
		else if (cubeTab instanceof RecordDynamicAllReferencedDocsTab)
		{
			RecordDynamicAllReferencedDocsTab dardTab = (RecordDynamicAllReferencedDocsTab) cubeTab;
			dardTab.revertQuickSearch();
			dardTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_FOLDER);
			return true;
		}
		else if (cubeTab instanceof RecordDynamicDocListTab)
		{
			RecordDynamicDocListTab dpcTab = (RecordDynamicDocListTab) cubeTab;
			dpcTab.revertQuickSearch();
			dpcTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_FOLDER);
			return true;
		}
		return false;
	}

	/**
	 * @see com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView#changeSmartGrid()
	 */
	@Override
	protected void changeSmartGrid()
	{
		// If the selected tab is none of the three types, the parameter map is still built but
		// nothing is refreshed and no state changes.
		CubeTab cubeTab = rc.getSubTabs().getSelectedCubeTab();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("clientdefinition", this.quickSearchClientDefinition.getId());
		parameters.put("shortcutdefinition", this.quickSearchClientShortcutDefinition.getId());
		// The typed value is query-string encoded so that spaces and reserved characters survive
		// in the refresh URL; the two definition ids are put in unencoded.
		parameters.put("value", URL.encodeQueryString(this.searchTextBoxRenderer.getValue()));

		if (cubeTab instanceof RecordDocListTab)
		{
			RecordDocListTab qpdlTab = (RecordDocListTab) cubeTab;
			// Only the plain record document list also receives node and folder ids; the dynamic
			// tabs get just the three shared parameters.
			parameters.put("nodeid", this.node.getNodeId());
			parameters.put("folderid", rc.getFolderId());
			qpdlTab.getResultComponent().getTable().refreshURL(33, parameters);
			// The same quick search state follows a grid refresh on every supported tab type.
			qpdlTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_QUICKSEARCH);
		}
		else if (cubeTab instanceof RecordDynamicAllReferencedDocsTab)
		{
			RecordDynamicAllReferencedDocsTab dardTab = (RecordDynamicAllReferencedDocsTab) cubeTab;
			dardTab.getResultComponent().getTable().refreshURL(33, parameters);
			dardTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_QUICKSEARCH);
		}
		else if (cubeTab instanceof RecordDynamicDocListTab)
		{
			RecordDynamicDocListTab dpcTab = (RecordDynamicDocListTab) cubeTab;
			dpcTab.getResultComponent().getTable().refreshURL(33, parameters);
			dpcTab.getResultComponent().setResultListState(ResultComponent.RESULTLIST_FROM_QUICKSEARCH);
		}
	}

	@Override
	public void destroy()
	{
		// rc is cleared before the superclass teardown, so any later call into one of the
		// overrides above would fail on the null reference.
		this.rc = null;
		super.destroy();
	}
}
