/*
 * Shows a result-selector dialog for a quick search: no mask is shown, and the given value is
 * searched under the given client and shortcut definitions. initSelectionView builds the result
 * tab, a dedicated grid and its result component, all bound to the same target tab session name.
 * It keeps the grid so the selection can be read back on OK.
 */
package com.sytavia.cube.client.htmlControls.searchselector.dialog;

import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.dms.result.SearchResultFromQuickSearchTab;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.ui.table.SmartGridElement;

import java.util.HashMap;
import java.util.Map;

public class QuickSearchResultSelectorDialog extends SearchResultSelectorDialog<SearchResultFromQuickSearchTab> {
	private String searchValue;
	private QuickSearchClientDefinition definition;
	private QuickSearchClientShortCutDefinition shortCutDefinition;
	private SettingsView settingsView;
	private String targetTabSessionName;
	
	/**
	 * Set by initSelectionView; until then it is null and retrieveSelectedDocumentId returns null.
	 */
	protected SmartResultGrid resultGrid;
	

	public QuickSearchResultSelectorDialog(String searchValue, QuickSearchClientDefinition definition,
			QuickSearchClientShortCutDefinition shortCutDefinition, SettingsView settingsView, String targetTabSessionName) {
		super();
		this.searchValue = searchValue;
		this.definition = definition;
		this.shortCutDefinition = shortCutDefinition;
		this.settingsView = settingsView;
		this.targetTabSessionName = targetTabSessionName;
	}

	@Override
	protected SearchResultFromQuickSearchTab initSelectionView() {
		SearchResultFromQuickSearchTab searchResultFromQuickSearchTab = SearchResultFromQuickSearchTab.getResultTab(searchValue,
				definition, shortCutDefinition, settingsView);

		// Request parameters for the grid; definition and shortCutDefinition must be non-null here
		// since their ids are read.
		Map nvps = new HashMap<>();
		nvps.put("clientdefinition", definition.getId());
		nvps.put("shortcutdefinition", shortCutDefinition.getId());
		nvps.put("value", searchValue);

		resultGrid = new SmartResultGrid(targetTabSessionName,
				33, nvps, 0, 500, 500);

		searchResultFromQuickSearchTab.getUserInterfaceHandler().addSmartGrid(resultGrid);

		// The grid, the result component and the tab all use targetTabSessionName, which
		// getResultTabSession later returns from the tab.
		ResultComponent result = new ResultComponent(targetTabSessionName, resultGrid);

		result.setResultListState(8);
		
		result.setCubeTab(searchResultFromQuickSearchTab);

		// Registers the OK-button state handler on this grid, so OK becomes usable only after it
		// loads rows.
		configureResultComponent(result);
		
		searchResultFromQuickSearchTab.setResultComponent(result);
		searchResultFromQuickSearchTab.setWidget(result);
		searchResultFromQuickSearchTab.setTabSessionName(targetTabSessionName);
		
		return searchResultFromQuickSearchTab;
	}
	@Override
	protected String retrieveSelectedDocumentId() {
		// Reads the stored grid directly; only the first selected row counts, matching the
		// single-select layout set in configureResultComponent.
		if (resultGrid != null) {
			SmartGridElement firstSelectedElement = resultGrid.getFirstSelectedRowAsSmartGridElement();
			if (firstSelectedElement != null) {
				return firstSelectedElement.getInformationObjectId();

			}
		}
		return null;
	}

}
