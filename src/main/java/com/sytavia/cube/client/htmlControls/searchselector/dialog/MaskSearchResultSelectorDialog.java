/*
 * Shows a result-selector dialog whose inner tab is a search mask. The user fills in the mask,
 * runs the search with an extra dialog button and confirms a row from the resulting grid. The
 * constructor stores the mask object. The base class's initDialog then calls initSelectionView to
 * build the tab and wire its handlers, and this class resizes the dialog relative to the browser
 * window. The search button stays disabled until the tab reports it has loaded.
 */
package com.sytavia.cube.client.htmlControls.searchselector.dialog;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class MaskSearchResultSelectorDialog extends SearchResultSelectorDialog<SearchMaskTab> {
	
	/**
	 * Built by the field initializer, so it exists before the constructor body runs; subclasses
	 * overriding createSearchButton can return null, which addButtons and the loaded handler check
	 * for.
	 */
	protected CubeDialogButton searchBtn = createSearchButton();

	private SearchMaskObject searchMask;
	
	public MaskSearchResultSelectorDialog(SearchMaskObject searchMask) {
		super();
		this.searchMask = searchMask;
	}
	
	/**
	 * creates the appropriate button, with a search icon
	 * @return
	 */
	protected CubeDialogButton createSearchButton() {
		return createButton(Intl.getIntl().TXT_AUDIT_TRAIL_CATEGORY_1400(), 
				GUIResourceIDHelper.getGUIResourceIDs().ICON_SEARCH_DLG_BUTTON());
	}

	@Override
	protected void addButtons() {
		// Search and OK start disabled; the tab's loaded handler enables search, and the grid
		// state handler enables OK once rows exist.
		if(searchBtn != null) {
			getButtonPanel().add(searchBtn);
			searchBtn.setEnabled(false);
		}
		getOkButton().setEnabled(false);
		super.addButtons();
		searchBtn.setFocus(true);
	}

	@Override
	public void onClick(Widget sender) {
		// The search button is handled here; every other sender goes to the base dialog's click
		// handling.
		if(sender == searchBtn) {
			onSearch();
		}else {
			super.onClick(sender);
		}
	}

	/**
	 * triggers the search of the inner search mask, if its mask widget is attached
	 */
	protected void onSearch() {
		SearchMaskTab tab = getInnerTab();
		if(tab != null) {
			CubeMaskWidget searchMaskWidget = tab.getSearchMaskWidget();
			// The tab action is skipped while the mask widget is not attached, so clicks before
			// the mask has rendered do nothing.
			if(searchMaskWidget != null && searchMaskWidget.isAttached()) {
				tab.executeTabActionAfterFocus("SearchButton");
			}
		}
	}

	@Override
	protected SearchMaskTab initSelectionView() {
		SearchMaskTab searchTab = SearchMaskTab.getSearchTab(searchMask);
		
		// Every result component the tab reports as changed is restricted the same way, not just
		// the first one.
		searchTab.addResultComponentChangeHandler(new ResultTab.ResultComponentChangeHandler() {
			@Override
			public void onChange(ResultComponent rc) {
				configureResultComponent(rc);
			}
		});
		// Once loaded, search becomes usable and the caption switches to the search view's own
		// title when it has one.
		searchTab.addOnLoadedHandler(new CubeHandler() {
			@Override
			public void execute() {
				if (searchBtn != null) {
					searchBtn.setEnabled(true);
				}
				updateTitle(searchTab);
			}
		});
		
		onInitSelectionView(searchTab);
		
		return searchTab;
	}

	/**
	 * subclass hook to add actions after the search tab is created but before it is displayed.
	 * this method is called by {@link #initSelectionView()} at which point the searchTab is created, but {@link SearchMaskTab#onShow()}
	 * is still not triggered and hence the mask is not yet rendered.
	 * @param searchTab
	 */
	protected void onInitSelectionView(SearchMaskTab searchTab) {
		// nothing
	}

	@Override
	protected void initDialog(SearchView searchView) {
		super.initDialog(searchView);

		// Both dimensions derive from the window's client width: with 1000 px the size is 744 by
		// 456; width reaches its 1200 cap from about 1613 px and height its 730 cap from about
		// 1601 px. The doubles are concatenated as text, giving strings such as "744.0px".
		int windowWidth = Window.getClientWidth();
		double width = Math.min(Math.floor(windowWidth * 0.744), 1200);
		String initialWidth = width + "px";

		double height = Math.min(Math.floor(windowWidth * 0.456), 730);
		String initialHeight = height + "px";

		// Called after super.initDialog because outer only exists from then on; it replaces the
		// base default of 810 by 500.
		setInitialDimensions(initialWidth, initialHeight);
	}

	@Override
	protected String retrieveSelectedDocumentId() {
		// The grid is fetched from the inner tab on every call, so the tab's grid at confirm time
		// is used.
		SmartResultGrid resultGrid = getInnerTab().getGrid();
		if (resultGrid != null) {
			SmartGridElement firstSelectedElement = resultGrid.getFirstSelectedRowAsSmartGridElement();
			if (firstSelectedElement != null) {
				return firstSelectedElement.getInformationObjectId();

			}
		}
		return null;
	}

	/**
	 * Leaves the existing caption in place when the view or its title is missing or empty.
	 */
	private void updateTitle(SearchMaskTab searchTab) {
		SearchView searchView = searchTab.getSearchView();
		if (searchView != null) {
			String title = searchView.getTitle();

			if (title != null && !title.isEmpty()) {
				setTitle(title);
				setCaption(title);
			}
		}
	}
	
}
