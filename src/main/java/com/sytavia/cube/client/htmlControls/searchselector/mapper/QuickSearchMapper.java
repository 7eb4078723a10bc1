/*
 * Runs a quick search from a quick-search selector and shows its results in a dialog. The shortcut
 * value and the search text are sent under SHORTCUT_KEY and VALUE_KEY, with the control id and the
 * session names, to the DMS service. The dialog is built from the quick search view held by the
 * source control's renderer. The text starts as the control's text and the shortcut starts empty;
 * both feed the request and the target session name, so setValue and setShortValue must be called
 * before executeMappedSearch.
 */
package com.sytavia.cube.client.htmlControls.searchselector.mapper;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.controls.IQuickSearchSelector;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.QuickSearchSelector;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchView;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.QuickSearchSelectorRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.dialog.QuickSearchResultSelectorDialog;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.logger.LogLevel;

import java.util.HashMap;
import java.util.Map;

public class QuickSearchMapper extends MappedSearchTemplate<IQuickSearchSelector> {
	/**
	 * String that is used to separate ids
	 */
	private static final String DELIMITER = "SER18Q";

	public static final String SHORTCUT_KEY = "0";

	public static final String VALUE_KEY = "1";

	private String searchValue = "";

	private String shortValue = "";

	public QuickSearchMapper(QuickSearchSelector control, MaskRenderer mask) {
		super(control, mask);
		// The control's text is read only here; later edits in the control are not seen unless
		// setValue is called.
		searchValue = control.getText();
	}

	@Override
	public boolean executeMappedSearch(AsyncCallback<MappedSearchView> callback) {
		Map<String, String> map = new HashMap<String, String>();
		// Both keys are sent on every request, even when their values are still the initial empty
		// strings.
		map.put(SHORTCUT_KEY, shortValue);
		map.put(VALUE_KEY, searchValue);
		String tabSessionName = getSourceMask().getTabSessionName();
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
		Settings.getDMSService().searchFromControlMapping(getControl().getId(), map, subSessionName, tabSessionName, getTargetTabSessionName(), callback);
		return true;
	}

	/**
	 * Builds a tabSessionId for this {@link QuickSearchMapper} execution from the source mask tabSessionName, the quick search definition
	 * id, the short value and the search value.
	 * 
	 * @see QuickSearchResultSelectorDialog
	 */
	@Override
	public String getTargetTabSessionName() {
		// Changing the shortcut or the text changes the name, so each distinct query gets its own
		// target session. With an empty shortcut, the two delimiters around it sit next to each
		// other.
		String tabSessionName = getSourceMask().getTabSessionName() + DELIMITER + getControl().getQuickSearchDefinitionId() + DELIMITER + shortValue + DELIMITER + searchValue;
		return tabSessionName;
	}

	public void setValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public void setShortValue(String shortValue) {
		this.shortValue = shortValue;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public String getShortValue() {
		return shortValue;
	}

	@Override
	public QuickSearchResultSelectorDialog createSelectorDialog(MappedSearchView model) {
		IQuickSearchSelector control = getControl();
		// The client definition needed by the dialog is taken from the quick search view of the source control renderer
		ControlRenderer controlRenderer = getSourceMask().getControlWidget(control.getHtmlId()).getControlRenderer();
		// The definitions can only come from a QuickSearchSelectorRenderer that holds a quick
		// search view. In any other case an error is logged and null is returned, so callers must
		// expect null.
		if (controlRenderer instanceof QuickSearchSelectorRenderer) {
			QuickSearchView quickSearchView = ((QuickSearchSelectorRenderer) controlRenderer).getQuickSearchView();
			if (quickSearchView != null) {
				QuickSearchClientDefinition quickSearchClientDefinition = quickSearchView.getQuickSearchClientDefinition();
				QuickSearchClientShortCutDefinition selectedSortCutDefinition = quickSearchView.getSelectedSortCutDefinition();
				SettingsView settings = model.getSettings();
				return new QuickSearchResultSelectorDialog(searchValue, quickSearchClientDefinition, selectedSortCutDefinition, settings, getTargetTabSessionName());
			}
		}
		MainEntryPoint.logError(LogLevel.ERROR, "no quicksearch view fetched", new Exception());
		return null;
	}

}
