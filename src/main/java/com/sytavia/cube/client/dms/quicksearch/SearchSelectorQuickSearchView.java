/*
 * Adapts the quick search bar so that it drives a search selector instead of a normal search.
 * renderWidget draws the bar only when a definition with at least one shortcut is given.
 * performSearchAction copies the chosen shortcut's id and the typed text into the mapper set by
 * setSearchMapper, then asks SearchSelectorController to run the search. Enter key-up events are
 * consumed at this widget, and focus is reported as belonging to the parent renderer.
 */
package com.sytavia.cube.client.dms.quicksearch;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.searchselector.QuickSearchSelectorRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.SearchSelectorController;
import com.sytavia.cube.client.htmlControls.searchselector.mapper.QuickSearchMapper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * QuickSearch special view for SearchSelectors
 */
public class SearchSelectorQuickSearchView extends QuickSearchView {

	private QuickSearchSelectorRenderer parent;
	private QuickSearchMapper searchSelectorMapper;

	public SearchSelectorQuickSearchView(String controlID, QuickSearchSelectorRenderer parent) {
		super(controlID);
		this.parent = parent;
		// Enter is both stopped and has its default prevented, so containing widgets never see the
		// key-up that submits a search.
		addDomHandler((KeyUpHandler) event -> {
			if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
				event.stopPropagation();
				event.preventDefault();
			}
		}, KeyUpEvent.getType());
	}

	@Override
	protected void initWidgetImpl() {
		// Builds the panel from the inherited elements, then gives the clicker, shortcut box and
		// image one shared icon style.
		addElementsOnPanel(main);

		main.addStyleName("quicksearch-search-selector");
		String controlIconStyle = "dialog-ControlIconPanel";
		clicker.addStyleName(controlIconStyle);
		shortCutTextBoxRenderer.addStyleName(controlIconStyle);

		quickSearchImage.addStyleName(controlIconStyle);

		initWidget(main);
	}

	@Override
	protected Widget getHasFocusWidget() {
		// Focus handling in the base view checks the parent renderer rather than this view.
		return parent;
	}

	public boolean renderWidget(final QuickSearchClientDefinition quickSearchDefinitionSelector) {
		// The boolean tells the caller whether anything was drawn: null or an empty shortcut list
		// gives false and nothing is rendered.
		if (quickSearchDefinitionSelector == null
		        || quickSearchDefinitionSelector.getQuickSearchShortcutDefinitionList().isEmpty()) {
			return false;
		}
		super.render(quickSearchDefinitionSelector);
		return true;
	}


	@Override
	protected void performSearchAction() {
		// Nothing happens until both a mapper and a selected shortcut exist.
		if (searchSelectorMapper != null && quickSearchClientShortcutDefinition != null) {
			// The shortcut definition's id, not its shortcut text, becomes the mapper's short
			// value.
			String shortCut = quickSearchClientShortcutDefinition.getId();

			// Set modified shortcut
			searchSelectorMapper.setShortValue(shortCut);
			String searchWithWildcardsIfNoShortCutGiven = searchTextBoxRenderer.getValue();
			searchSelectorMapper.setValue(searchWithWildcardsIfNoShortCutGiven);

			// Send live search request
			SearchSelectorController.get().executeSearch(searchSelectorMapper);
			// Deferred, so the wait indicator appears after the current event handling has
			// finished.
			Scheduler.get().scheduleDeferred(() -> MainEntryPoint.showPleaseWait(0));
		}
	}

	public void clearQuickSearchModificationFields() {
		this.reset();
	}

	/**
	 * Sets SearchSelectorMapper to pass live search parameters to search
	 * selector
	 * 
	 * @param searchSelectorMapper
	 *            The mapper
	 */
	public void setSearchMapper(final QuickSearchMapper searchSelectorMapper) {
		this.searchSelectorMapper = searchSelectorMapper;
	}

	@Override
	protected String getName() {
		return GUIResourceIDHelper.getGUIResourceIDs().SEARCH_SELECTOR_QUICK_SEARCH();
	}
}
