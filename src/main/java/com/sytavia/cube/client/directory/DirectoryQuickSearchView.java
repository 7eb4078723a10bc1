/*
 * Adapts the generic node quick search to a directory tab by filling the hooks of
 * NodeQuickSearchView with calls on the owning DirectoryTab and the directory service. A search
 * sets the tab's isQuickSearchPerformed flag and sends the query, scoped to the tab's directory
 * and, except at a root node, to the current folder. Reverting rebuilds the tab's initial result
 * list and clears that flag. The settings view is fetched from the server once and cached in the
 * inherited settingsView field; later calls open the settings dialog instead.
 */
package com.sytavia.cube.client.directory;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.quicksearch.NodeQuickSearchView;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick search view of a directory tab.
 */
class DirectoryQuickSearchView extends NodeQuickSearchView {

	/**
	 * Owning tab: the hooks below read its node, directory and result component, and write its
	 * isQuickSearchPerformed flag.
	 */
	final DirectoryTab directoryTab;

	DirectoryQuickSearchView(final DirectoryTab directoryTab, final String quickSearchId) {

		super(quickSearchId);
		this.directoryTab = directoryTab;
	}

	@Override
	protected boolean canRevertQuickSearchModification() {
		// Breadcrumbs are cleared only when reverting at a root node, but the initial list is
		// rebuilt for any node.
		if (directoryTab.node.isRootNode()) {
			directoryTab.getResultComponent().clearBreadCrumbData();
		}
		directoryTab.buildInitialResultList(directoryTab.node.isRootNode(), null);
		directoryTab.isQuickSearchPerformed = false;
		// Always reports the revert as done; no case here refuses it.
		return true;
	}

	@Override
	protected void changeSmartGrid() {
		final Map<String, String> customParameters = new HashMap<>();
		// Dynamic nodes add no node or directory parameters, so the table URL is refreshed with an
		// empty map.
		if (!directoryTab.node.isDynamic()) {
			customParameters.put("nodeid", node.getNodeId());
			customParameters.put("dirid", directoryTab.directory.getId());
		}
		directoryTab.getResultComponent().getTable().refreshURL(33, customParameters);
	}

	@Override
	protected void performNodeQuickSearchAction(final String quickSearchDefinitionId, final String quickSearchShortcutDefinitionId, final String value,
			final SettingsView settingsView, final boolean includeSubNodes) {
		directoryTab.isQuickSearchPerformed = true;
		// A root node passes null as the folder, so the search is not limited to one folder; any
		// other node passes its own id.
		final String folderId = !directoryTab.node.isRootNode() ? directoryTab.node.getNodeId() : null;
		Settings.getDirectoryService().searchDirectoryQuickSearchResults(quickSearchDefinitionId, quickSearchShortcutDefinitionId, value,
				settingsView, directoryTab.getTabSessionName(), subSession, directoryTab.directory, folderId,
				includeSubNodes, performSearchActionCallBack);
	}

	@Override
	protected void setSpecialDynamicNodeSettings(final String shortcutDefinitionId, final SettingsView settingsView,
			final boolean includeSubNodes) {
		// Not needed here
	}

	@Override
	protected void getSettingsView(final String id, final String quickSearchDefinitionId, final String quickSearchShortCutDefinitionId,
			final SettingsView settings) {

		// The first call loads and caches the view. A null reply is not applied and leaves the
		// cache empty, so the next call loads again instead of opening the dialog.
		if (settingsView == null) {
			// Load the settings view from the server first, then apply it
			Settings.getCommonService().getSettingsView(
					quickSearchClientDefinition.getId(),
					quickSearchClientShortcutDefinition.getId(),
					subSession,
					new AsyncCallback<SettingsView>() {
						@Override
						public void onFailure(final Throwable caught) {
							MainEntryPoint.showException(caught);
						}

						@Override
						public void onSuccess(final SettingsView result) {
							settingsView = result;
							if (settingsView != null) {
								updateSettings();
							}
						}
					});
		} else {
			showSettingDialog();
		}
	}

}
