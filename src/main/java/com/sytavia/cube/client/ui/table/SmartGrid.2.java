package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {
	// Definition of standard actions
	public static enum GridActions {
		ACTION_SORT, ACTION_GROUP, ACTION_EXPAND_ALL, ACTION_COLLAPS_ALL, ACTION_REMOVE_GROUP, ACTION_ADD_GROUP, UNKNOWN, ACTION_COLUMN_ORDER_CHANGE,
	}

	protected String name = ""; // Name of grid
	protected String tabSession = "";
	protected String subSession = "";

	private int type; // The grid type

	// VARIABLES HANDLE THE SELECTED VALUES including cache mecaninism
	protected CrossVector<String> selectedRowValues = null; // The values of selected rows

	protected Map<String, Element> selectedRowIconElements = new HashMap<String, Element>(); // The icon elements
																								// of the selected rows
	private List<Element> selectedRowsSorted = new ArrayList<Element>();
	protected CubeSmartGridState cubeSmartGridState; // The whole grid state

	protected GridActions currentGridAction = GridActions.UNKNOWN; // Stores the last action which was done

	private boolean instantFilterActive = false; // Whether the instant filter is executed after loading

	protected InformationTransferObjects informationTransferObjects = new InformationTransferObjects();

	protected String fetchAndUpadateItemStateLastAction = null;
	protected String fetchAndUpadateItemStateLastValues = null;

	private boolean unload = true;

	public void updateCrossReferencedListCache() {
		InformationTransferObjects itObjects = getInformationTransferObjects();
		if (itObjects != null) {
			for (InformationTransferObject object : itObjects.values()) {
				if (object != null) {
					object.setCrossReferencedListInCache(null);
				}
			}
		}
	}

	/**
	 * Marks that the grid is currently reloading.
	 */
	private boolean gridReload = false;

	protected String url = "";

	private boolean hasCustomViewUrlChangedByRibbonButton = false;

	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {
		@Override
		protected void onCustomViewStateChanged(boolean customViewEnabled) {
			onCustomGridViewStateChanged(customViewEnabled);
		}
	};

	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();

	protected HeaderPanel headerPanel = new HeaderPanel(this);

	/**
	 * Overwrite this method if you want to call some stuff after the grid was
	 * loaded, the given state is already set
	 * 
	 * @param state the loaded state
	 */
	protected void updateGrid(final CubeSmartGridState state) {
		// The state is stored before anything else, because every later step reads
		// cubeSmartGridState rather than the parameter.
		cubeSmartGridState = state;

		final LayoutObject layoutObject = cubeSmartGridState.getLayoutObject();

		if (layoutObject != null) {
			headerPanel.updateHeader(layoutObject);
		}

		showRatingTabLinkIfAvailable(state.isProvideRatingTabLink());

		// Selection caches and transfer objects from the previous load are dropped before rows are
		// re-selected from the checked checkboxes.
		clearSelectionData();

		// select already selected results
		final List<Element> rowsToReSelect = getInitialSelectedRows();
		// The initial scroll runs before re-selecting rows, so the rows are in place when they get
		// focus. In that case the later scroll is skipped.
		if (!rowsToReSelect.isEmpty()) {
			executeScrollInitial();

			for (Element rowWithRowset : rowsToReSelect) {
				// Re-selection goes through the ctrl path, so each checked row is added to the
				// selection without clearing the others and without showing details.
				rowClickCtrlEvent(rowWithRowset, true, false);
				setFocusToElement(rowWithRowset, isSetFocusOnUpdateGrid());
			}
		}

		// if the grid is empty the ribbon is called without a row
		if (cubeSmartGridState.getNumberOfRows() == 0) {
			// An empty grid still notifies the ribbon, with no row, so it reflects the empty
			// result.
			callRibbon(null, null);
		} else {
			// layoutObject is dereferenced here without a null check, although the header update
			// above guards against null.
			if (rowsToReSelect.isEmpty() && layoutObject.isSelectFirst()) {
				selectFirstRow();
			}
		}

		// open the rows requested by the grid state
		if (cubeSmartGridState.getNumberOfRows() > 0) {
			int[] rowIndexToBeOpen = cubeSmartGridState.getRowIndexToBeOpened();
			if (rowIndexToBeOpen != null && rowIndexToBeOpen.length > 0) {
				for (int i = 0; i < rowIndexToBeOpen.length; i++) {
					// Grid state row indexes are 0-based, while getElement(int) counts from 1, so
					// index 0 is fetched as getElement(1).
					int indexInJS = rowIndexToBeOpen[i] + 1;
					Element row = getElement(indexInJS);
					if (row != null) {
						String rowId = getValue(row, indexInJS);
						openInformationObject(rowId);
					}
				}
			}
		}

		// Outside the portal open the result if it is unique and the preferences ask for it
		if (!MainEntryPoint.get().isPortal()) {
			if (MainEntryPoint.get().getCache() != null) {
				if (!customUrlView.isCustomViewEnabled() && isOpenSingleResultAutomatically(MainEntryPoint.get()
						.getCache().getUserPreferences(subSession))) {
					openInformationObject(cubeSmartGridState.getFirstToOpen());
				}
			}
		}

		// The action that triggered this load is finished, so the marker returns to UNKNOWN.
		currentGridAction = GridActions.UNKNOWN;

		// A custom view URL set from the ribbon is kept; only otherwise does the URL from the
		// loaded state replace it.
		if (!hasCustomViewUrlChangedByRibbonButton && cubeSmartGridState != null) {
			customUrlView.setCustomViewUrl(cubeSmartGridState.getCustomResultViewUrl());
		}
		customUrlView.updateCustomViewDisplayState();

		if (instantFilterActive) {
			executeInstantFilter();
		} else {
			// The initial scroll runs here only when no rows were re-selected, because otherwise
			// it has already run. The instant filter replaces it when active.
			if (rowsToReSelect.isEmpty()) {
				executeScrollInitial();
			}
		}

		if (layoutObject.isShowCheckboxes()) {
			showCheckBoxes(true);
		}
	}

	/**
	 * Rows are not focused on updateGrid while the grid is inside a mask renderer
	 */
	private boolean isSetFocusOnUpdateGrid() {
		// True when no ancestor has the class "maskrenderer"; inside such a container rows are
		// selected but not focused.
		return JQueryObject.$(getElement()).closest(".maskrenderer").size() == 0;
	}

	private native void showRatingTabLinkIfAvailable(boolean show) /*-{
			$wnd.showInContextRatingTabLink(show);
	}-*/;

	/**
	 * Definition when the hitlist should be automatically opened
	 * 
	 * @return true the hitlist should be opened automatically
	 */
	private boolean isOpenSingleResultAutomatically(ClientUserPreferences clientPreferences) {
		// A missing state counts as 0 results, so isSingleResult is then false.
		int resultCount = cubeSmartGridState != null ? cubeSmartGridState.getTotal() : 0;

		// A single result needs a total of at most 1, exactly one rendered row and an id to open.
		boolean isSingleResult = cubeSmartGridState != null && resultCount <= 1
				&& cubeSmartGridState.getNumberOfRows() == 1 && cubeSmartGridState.getFirstToOpen() != null;

		// Both the user preference and the single-result condition must hold.
		return clientPreferences.isOpenSingleResultAutomatically() && isSingleResult;
	}

	private void selectFirstRow() {
		// Position 1 is the first row, because getElement(int) is 1-based.
		Element firstRowElement = getElement(1);
		rowClickNormalClickEvent(firstRowElement, true);
		setFocusToElement(firstRowElement);
	}

	protected void openInformationObject(String rowId) {
		// Nothing to do here - it should be implemented in subclasses
	}

	/*
	 * EXECUTING ACTION GENERATING THE IFRAME STRING
	 */

	// Generate the basic iframe
	private Frame generateIFrameHTML(int frameborder, int width, int heigth) {
		Frame result = new Frame(url);

		result.getElement().setId(name);

		if (modernViewMode) {
			result.addStyleName("grid-iframe");
		} else {
			// A width of -100 stands for "100%"; in modern view mode the CSS class sizes the frame
			// instead.
			result.getElement().setAttribute("width", (width == -100) ? "100%" : String.valueOf(width));
		}
		// A height of -100 leaves the height attribute unset.
		if (heigth != -100) {
			result.getElement().setAttribute("height", String.valueOf(heigth));
		}
		// set some important defaults
		result.getElement().setAttribute("name", name);
		result.getElement().setAttribute("frameborder", String.valueOf(frameborder));
		result.getElement().setAttribute("scrolling", "no");

		result.addStyleName("smart-grid-frame");

		return result;
	}

	/**
	 * Create the base url of the opengrid.jsp with all needed information
	 * 
	 * @param gridKind
	 * @param urlParams
	 */
	private void createUrl(int gridKind, Map<String, String> urlParams) {
		// The context path gets exactly one trailing slash before the grid path is appended.
		StringBuilder urlBuilder = new StringBuilder(MainEntryPoint.get().getContextPath());
		if (!MainEntryPoint.get().getContextPath().endsWith("/")) {
			urlBuilder.append("/");
		}
		urlBuilder.append("evitaweb/cube/grid/").append("opengrid.jsp?type=").append(gridKind).append("&subsession=")
				.append(subSession).append("&").append("tabsessiongrid").append("=").append(tabSession);
		if (modernViewMode) {
			urlBuilder.append("&").append("modernViewMode").append("=1");
		}

		// Set result in the growth variable
		url = urlBuilder.toString();

		addUrlParameter(urlParams);

		// now the custom view url is basicly build - append init=0
		customUrlView.setCustomViewParamsString(url + "&init=0");
	}

	/**
	 * This method will add the URL parameters to the end of the basic URL
	 * 
	 * @param urlParams
	 */
	private void addUrlParameter(Map<String, String> urlParams) {
		// Null or empty maps add nothing. Keys and values are appended as given, without encoding,
		// in the map's iteration order.
		if (urlParams != null && urlParams.size() > 0) {
			for (String key : urlParams.keySet()) {
				String appendParam = urlParams.get(key);
				url = url + "&" + key + "=" + appendParam;
			}
		}
	}

	public void refreshURL(Map<String, String> urlParams) {
		createUrl(type, urlParams);
		// The selection is cleared before the frame reloads, so no stale rows remain selected
		// while the new content loads.
		clearSelectionData();
		refreshFrame(name, url);
	}

	private void clearSelectionData() {
		resetSelectedValues();
		clearSelectionLists();

		informationTransferObjects.clear();
		fetchAndUpadateItemStateLastAction = null;
		fetchAndUpadateItemStateLastValues = null;
	}

	public void refreshURL(int gridKind, Map<String, String> urlParams) {
		// The please-wait is shown before type changes, so the timeout choice uses the previous
		// grid type.
		showPleaseWaitWithCorrectTimeout();
		// type must be updated before createUrl and before the please-wait logic of later calls,
		// which depend on it.
		type = gridKind;
		createUrl(gridKind, urlParams);
		clearSelectionData();

		// The grid is hidden while the frame loads with the new grid kind.
		getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
		refreshFrame(name, url);
	}

	@Override
	public void clear() {
	}

	/**
	 * Returns the callbacks executed after the grid has been loaded
	 */
	@Override
	public List<SmartGridCallback> getPostLoadUpdater() {
		// The order is: registered load handlers, then smartGridUpdater, which clears gridReload
		// and calls updateGrid, then the replaceable postLoadUpdater.
		List<SmartGridCallback> result = new ArrayList<SmartGridCallback>();
		if (gridLoadedHandlers != null) {
			result.addAll(gridLoadedHandlers);
		}
		result.add(smartGridUpdater);
		result.add(postLoadUpdater);
		return result;
	}

	public String getProperty(String rowValue, String key) {
		return getProperty(rowValue, name, key);
	}

	/**
	 * Returns the property for each of the given row values; a row value without
	 * property is taken as it is.
	 */
	public CrossVector<String> getProperty(CrossVector<String> rowValues, String key) {
		CrossVector<String> result = new CrossVector<String>();
		if (rowValues != null) {
			for (String rowValue : rowValues) {
				String value = getProperty(rowValue, name, key);
				// A row with no property, or an empty one, contributes its own row value, so the
				// result has the same size as the input.
				if (value == null || value.isEmpty()) {
					value = rowValue;
				}
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * @param key The property of the hidden field inside the grid
	 * @return The value of the property
	 */
	public String getValueOfHiddenVariable(String key){
		return getValueOfHiddenVariable(name, key);
	}

	protected native String getProperty(String rowrowValue, String name, String key) /*-{
			return $wnd.getUserProperty(rowrowValue, name, key);
	}-*/;

	public void setProperty(String rowrowValue, String key, String value) {
		setProperty(rowrowValue, name, key, value);
	}

	protected native void setProperty(String rowrowValue, String name, String key, String value) /*-{
			$wnd.setUserProperty(rowrowValue, name, key, value);
	}-*/;

	protected CrossVector<String> getSelectedItemValue() {
		return getSelectedValues();
	}

	@Override
	public void expandAll() {
		MainEntryPoint.showPleaseWait(0);
		currentGridAction = GridActions.ACTION_EXPAND_ALL;
		GridHelper.expandAll(name);
	}

	@Override
	public void collapseAll() {
		MainEntryPoint.showPleaseWait(0);
		currentGridAction = GridActions.ACTION_COLLAPS_ALL;
		// clear the row selection - the displayed rows will be removed
		clearRowSelectionHiddenValue();
		GridHelper.collapseAll(name);
	}

	/**
	 * Sorts the grid.
	 * 
	 * @param gc  id of the grid column
	 * @param opt the sorting option, "0" removes the column from sorting
	 */
	@Override
	public void sort(String gc, String opt) {
		MainEntryPoint.showPleaseWait(0);
		currentGridAction = GridActions.ACTION_SORT;
		GridHelper.sort(name, gc, opt);
	}

	/**
	 * Simple remove sorting
	 * 
	 * @param gc id of the column which should be removed from sorting
	 */
	public void removeSort(String gc) {
		String optSortingPreference = (String) MainEntryPoint.get().getCache().getGlobalProperties()
				.get("optSortingPreference");
		// Only when optSortingPreference is "0" or empty is the sort column marked for removal
		// before the sort call.
		if ("0".equals(optSortingPreference) || "".equals(optSortingPreference)) {
			// for these values the sort params must be removed
			setValueOfHiddenField("sortcolumnaction", "remove");
		}
		// Sort option "0" removes the column from sorting.
		sort(gc, "0");
	}

	@Override
	public void startResize(String gc, MouseDownEvent event) {
		GridHelper.startResize(name, gc, event);
	}

	@Override
	public void removeAdHocGrouping(String rc) {
		MainEntryPoint.showPleaseWait(0);
		currentGridAction = GridActions.ACTION_REMOVE_GROUP;
		GridHelper.removeAdHocGrouping(name, rc);
	}

	@Override
	public void addAdHocGrouping(String rc) {
		// Unlike the other grid actions, no please-wait is shown here.
		currentGridAction = GridActions.ACTION_ADD_GROUP;
		GridHelper.addAdHocGrouping(name, rc);
	}

	@Override
	public Element getElementInGridRows(String elementId) {
		return getFirstElementInRowsByAttribute("id", elementId);
	}

	public Element getHitlistTableElement() {
		return getElementOnDomOnly("hitlistbody");
	}

	@Override
	public Element getElementOnDomOnly(String elementId) {
		return GridHelper.getElementOnDomOnly(name, elementId);
	}

	private List<Element> getInitialSelectedRows() {
		// Keyed by checkbox id, so a checkbox found twice yields its row only once. The order of
		// the result follows the HashMap, not the rows.
		Map<String, Element> rowsetIdToRowElement = new HashMap<String, Element>();
		try {
			JQueryObject checkedCheckboxes = getAllCheckedCheckboxes();

			JsArray<Element> allSelectedCheckboxes = checkedCheckboxes.get();
			for (int i = 0; i < allSelectedCheckboxes.length(); i++) {
				Element checkbox = allSelectedCheckboxes.get(i);
				if (checkbox != null) {
					JQueryObject jq = JQueryObject.$(checkbox);
					JQueryObject row = jq.closest("tbody");
					rowsetIdToRowElement.put(checkbox.getId(), row.get(0));
				}
			}
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.DEBUG, null, e);
		}
		List<Element> result = new ArrayList<Element>();
		result.addAll(rowsetIdToRowElement.values());
		return result;
	}

	public JQueryObject getAllCheckedCheckboxes() {
		JQueryObject containerSelector = findAllRows();
		return retrieveCheckedBoxes(containerSelector);
	}

	public JQueryObject retrieveCheckedBoxes(JQueryObject jContainer) {
		return jContainer.find(".row-checkbox> input:checked");
	}

	public JQueryObject retrieveNotCheckedBoxes(JQueryObject jContainer) {
		JQueryObject allBoxes = jContainer.find(".row-checkbox> input");
		// These are all row checkboxes minus the checked ones.
		return allBoxes.not(allBoxes.filter(":checked"));
	}

	private void resetSelectedValues() {
		selectedRowValues = null;
		selectedRowIconElements = new HashMap<String, Element>();
	}

	/**
	 * Returns the values of the selected rows. They are built from the selected row
	 * elements and cached until the selection is reset.
	 */
	@Override
	public CrossVector<String> getSelectedValues() {
		// The cache is rebuilt only after resetSelectedValues set it to null, in the order of
		// selectedRowsSorted. The icon map is rebuilt along with it.
		if (selectedRowValues == null) {
			selectedRowValues = new CrossVector<String>();
			selectedRowIconElements = new HashMap<String, Element>();

			for (Element trElement : selectedRowsSorted) {
				String rowId = getRowValueByRowElement(trElement);
				selectedRowValues.add(rowId);

				String imgId = createIconNameForRow(rowId);
				JQueryObject img = JQueryObject.$(trElement).find(createSelector("id", imgId));
				// Rows without an icon element are still listed in the values, just not in the
				// icon map.
				if (img.size() > 0) {
					selectedRowIconElements.put(imgId, img.get(0));
				}
			}
		}
		return selectedRowValues;
	}

	/**
	 * Rebuilds the cached values of the selected rows.
	 */
	public void updateSelectedRowValues() {
		resetSelectedValues();
		getSelectedValues();
	}

	/**
	 * Creates the id of the icon element of the given row.
	 * 
	 * @param rowId
	 * @return the icon id
	 */
	private String createIconNameForRow(String rowId) {
		// For example, row "42" gets the icon id "id42".
		return "id" + rowId;
	}

	/**
	 * Returns the selected rows as grid elements; empty while the grid is detached
	 * or reloading.
	 */
	public CrossVector<SmartGridElement> getSelectedGridElements() {
		CrossVector<SmartGridElement> resultElements = new CrossVector<SmartGridElement>();
		// No elements are returned while the grid is detached or reloading, because the rows may
		// be stale.
		if (isAttached() && !isGridReload()) {
			for (Element trElement : selectedRowsSorted) {
				resultElements.add(createSmartGridElement(trElement));
			}
		}
		return resultElements;
	}

	/**
	 * This method creates the smartgridElement from selected rows. Data will be taken from data-type properties attached to table rows
	 * @param trElement the row
	 * @return The SmartGridElement created from row values
	 */
	public SmartGridElement createSmartGridElement(Element trElement) {
		String type = trElement.getAttribute("data-type");
		int rowType = 0;
		try {
			// A missing or non-numeric data-type attribute leaves rowType at 0.
			rowType = Integer.parseInt(type);
		} catch (@SuppressWarnings("unused") NumberFormatException e) {
			// the row has no valid type
		}
		String rowId = getRowValueByRowElement(trElement);
		return new SmartGridElement(rowId, rowType);
	}

	@Override
	public int getGridType() {
		return type;
	}

	public void setValueOfHiddenField(String property, String value) {
		setValueOfHiddenVariable(name, property, value);
	}

	public String getValueOfHiddenField(String property) {
		return getValueOfHiddenVariable(name, property);
	}

	protected native void setValueOfHiddenVariable(String name, String property, String value) /*-{
        $wnd.setValueOfHiddenVariableOfGrid(name, property, value);
	}-*/;

	@Override
	protected void onAttach() {
		super.onAttach();
		mainPanel.setScrollHandler(this);
	}

	@Override
	protected void onDetach() {
		// Unload the iFrame
		try {
			if (MainEntryPoint.get().isPortal()) {
				portletUnload(name);
			} else {
				unload(name);
			}
		} catch (Exception e) {
			// Nothing to do here
		}

		// The grid is removed from the cache of its tab session before the panel is cleared and
		// detached.
		MainEntryPoint.get().getCache().removeGrid(tabSession, this);

		mainPanel.clear();

		super.onDetach();
	}

	/**
	 * Refreshes the grid.
	 * 
	 * @param showPleaseWait displays the please wait icon
	 */
	@Override
	public void refresh(boolean showPleaseWait) {
		if (showPleaseWait) {
			showPleaseWaitWithCorrectTimeout();
		}
		clearSelectionData();
		// gridReload stays true until smartGridUpdater runs after the load.
		gridReload = true;
		refreshFrame(name);
	}

	public void showPleaseWaitWithCorrectTimeout() {
		if (isGridWithoutTimeout()) {
			MainEntryPoint.showPleaseWaitWithoutTimeout();
		} else {
			MainEntryPoint.showPleaseWait(0);
		}
	}

	/**
	 * @return true if the please wait indicator of this grid type is shown without
	 *         timeout
	 */
	private boolean isGridWithoutTimeout() {
		// The please-wait runs without a timeout only for these grid type numbers. The set is
		// rebuilt on each call.
		Set<Integer> gridTypesWithoutTimeout = new HashSet<>();
		gridTypesWithoutTimeout.add(33);
		gridTypesWithoutTimeout.add(35);
		gridTypesWithoutTimeout.add(9);
		gridTypesWithoutTimeout.add(13);
		gridTypesWithoutTimeout.add(32);
		gridTypesWithoutTimeout.add(14);
		return gridTypesWithoutTimeout.contains(type);
	}

	private native void refreshFrame(String gridName) /*-{
		$wnd.refreshFrame(gridName);
	}-*/;

	/**
	 * Reloads the frame of the given grid with the given url
	 * @param gridName
	 * @param context
	 */
	protected void refreshFrame(String gridName, String context) {
		// Every frame reload marks the grid as reloading until the post-load updater clears the
		// flag.
		gridReload = true;
		CubeDOM.refreshFrame(gridName, context);
	}

	protected void forceNextRefreshResponsiveGrid() {
		// null forces the next responsive check to treat the state as changed.
		isInCompactState = null;
	}

	protected native String getValueOfHiddenVariable(String name, String property) /*-{
        return $wnd.getValueOfHiddenVariableOfGrid(name, property);
	}-*/;

	public void setFrameHeight(int height) {
		setHeightForFrame(Integer.toString(height), name);
	}

	public void setFrameWidth(int width) {
		// In modern view mode the width comes from CSS, so explicit widths are ignored.
		if (modernViewMode) {
			return;
		}
		setWidthForFrame(Integer.toString(width), name);
	}

	public int getFrameWidth() {
		return getWidthForFrame(name);
	}

	@Override
	public void setHeight(String height) {
		setHeightForFrame(height, name);
	}

	protected native void setHeightForFrame(String height, String name) /*-{
        $wnd.setHeightForFrame(height, name);
	}-*/;

	public void setPostLoadUpdater(SmartGridCallback postLoadUpdater) {
		this.postLoadUpdater = postLoadUpdater;
	}

	@Override
	public void setWidth(String width) {
		setWidthForFrame(width, name);
	}

	protected native int getWidthForFrame(String name) /*-{
        return $wnd.getWidthForFrame(name);
	}-*/;

	protected native void setWidthForFrame(String width, String name) /*-{
        $wnd.setWidthForFrame(width, name);
	}-*/;

	/**
	 * Unload the IFrame in the portal
	 * 
	 * @param name
	 */
	private native void portletUnload(String name) /*-{
		$wnd.unloadPortletIFrameHack(name);
	}-*/;

	/**
	 * Unload the old iFrame
	 */
	private native void unload(String name) /*-{
	        $wnd.callUnloadIFrame(name);
	}-*/;

	/*
	 * PRINTING ---------------- ---------------- ---------------- ----------------
	 * ---------------- ---------------- ---------------- ---------------- ----------------
	 * ---------------- ---------------- ---------------- ---------------- ----------------
	 * ---------------- ----------------
	 */

	@Override
	public void print() {
		// Printing needs the rendered hitlist body; without it nothing happens.
		if (getHitlistTableElement() != null) {
			JavaScriptObject win = createPrintWindow(name, headerPanel.toString());
			CubeDOM.printViaNative(win, false);
		}
	}

	public native void refreshFrameSize(String name) /*-{
        $wnd.refreshFrameSize(name);
	}-*/;

	private native JavaScriptObject createPrintWindow(String iFrameName, String headerTime) /*-{
        return $wnd.createPrintWindow(iFrameName, headerTime)
	}-*/;

	private DropListener dropListener = null;

	/*
	 * DRAG AND DROP
	 * -----------------------------------------------------------------------------
	 * -----------------------------
	 * ---------------------------------------------------------------------------
	 * ---------------------------------- Handle drag and drop
	 */
	public DropListener getDropListener() {
		return dropListener;
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
		// Each call replaces the stored registrations without removing the earlier ones.
		dropHandlerRegistrations = HTML5DragAndDropController.makeDroppable(mainPanel, dropListener);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getTabSession() {
		return tabSession;
	}

	public String getSubSession() {
		return subSession;
	}

	@Override
	public void startGridDragResultList(MouseDownEvent event) {
		CubeDOM.hideOpenPopUpPanel();
		// Dragging the result list starts only outside the portal; the popup is hidden in both
		// cases.
		if (!MainEntryPoint.get().isPortal()) {
			GridHelper.startGridDragResultList(name, event);
		}
	}

	/**
	 * Returns the row at the given 1-based position of {@link #findAllRows()}.
	 * Use {@link #getAllRows()} instead.
	 * @param id the 1-based position of the row
	 * @return the row or null if there are no rows
	 */
	@Deprecated
	public Element getElement(int id) {
		Element result = null;
		JQueryObject elements = findAllRows();
		JsArray<Element> jsElements;
		jsElements = elements.get();
		if (jsElements != null && jsElements.length() > 0) {
			// The position is 1-based: id 1 reads the first entry of the array. Only an empty or
			// missing array yields null.
			result = jsElements.get(id - 1);
		}
		return result;
	}


	/**
	 * Returns all rows rendered by the grid
	 *
	 * @return All elements rendered by the grid from first to last (in the order of
	 * the appearance)
	 */
	public List<Element> getAllRows() {
		JQueryObject jqRows = findAllRows();
		List<Element> rows = new ArrayList<>();
		for (int i = 0; i < jqRows.size(); i++) {
			rows.add(jqRows.get(i));
		}
		return rows;
	}

	/*
	 * MANAGE THE CLICK---------------------------------------------------------
	 * -----------------------------------------------------------------------------
	 * --------------------------
	 * ---------------------------------------------------------------------------
	 * ---------------------------------
	 */

	@Override
	public void rowClick(Element rowWithRowset, Event event) {
		rowClick(rowWithRowset, event, true);
	}

	protected static int getRowIdByRowName(String rowName) {
		// For example, "row_7" yields 7. A name without a numeric suffix throws
		// NumberFormatException.
		return Integer.parseInt(rowName.replaceFirst("row_", ""));
	}

	/**
	 * Handles row clicks.<br>
	 * In case of a simple click clears the current selection and selects the
	 * element by forwarding to normal click event.<br>
	 * In case of ctrl or shift key selects or deselects the element by forwarding
	 * to ctrl or shift click event
	 * 
	 * @param rowWithRowset
	 * @param event
	 * @param showDetails
	 */
	private void rowClick(Element rowWithRowset, Event event, boolean showDetails) {
		CubeDOM.hideOpenPopUpPanel();

		handleRowClickKeyEvents(rowWithRowset, event, showDetails);

		// a click on the row checkbox focuses the enclosing row
		Element rowSelected = rowWithRowset;
		// A click on a checkbox focuses its enclosing tbody, not the checkbox.
		if (isRowCheckboxElement(rowWithRowset)) {
			rowSelected = findEnclosingRowElement(rowWithRowset);
		}
		setFocusToElement(rowSelected);
	}

	protected void handleRowClickKeyEvents(Element rowWithRowset, Event event, boolean showDetails) {
		boolean isCheckboxSelected = isRowCheckboxElement(rowWithRowset);
		Element rowset;
		if (isCheckboxSelected) {
			rowset = findEnclosingRowElement(rowWithRowset);
		} else {
			rowset = rowWithRowset;
		}
		// A checkbox click acts like ctrl, so it toggles the row instead of replacing the
		// selection.
		boolean isCtrlPushed = event.getCtrlKey() || isCheckboxSelected;
		boolean isShiftPressed = event.getShiftKey();

		LayoutObject layoutObject = headerPanel.getLayoutObject();

		// Override shift logic if single-select is set
		isShiftPressed = isShiftPressed && !layoutObject.isSingleSelect();

		if (isCtrlPushed && isShiftPressed) {
			this.rowClickCtrlAndShiftKey(rowset);
		} else if (isCtrlPushed) {
			rowClickCtrlEvent(rowset, false, showDetails);
		} else if (isShiftPressed) {
			rowClickShiftEvent(rowset);
		} else {
			rowClickNormalClickEvent(rowset, showDetails);
		}
	}

	/**
	 * Callback when the selection of table rows has completed.
	 * This callback may be attached by handler in subclasses or by {@link #onRowSelectionComplete(Consumer)}
	 * @param elements The selected element to be selected finally
	 */
	private void onRowSelectionComplete(List<Element> elements) {
		if (selectionCompleteHandler != null) {
			selectionCompleteHandler.accept(elements);
		}
	}

	/**
	 * Sets a handler for the selection completion on table rows.
	 * @param handler The callback to be called on selection completed
	 */
	public void onRowSelectionComplete(Consumer<List<Element>> handler) {
		this.selectionCompleteHandler = handler;
	}

	private Element findEnclosingRowElement(Element rowWithRowset) {
		JQueryObject row = JQueryObject.$(rowWithRowset);
		// Rows are tbody elements, so the closest tbody is the row.
		row = row.closest("tbody");
		rowWithRowset = row.get(0);
		return rowWithRowset;
	}

	private List<HandlerRegistration> dropHandlerRegistrations;

	/**
	 * Select all rows shown by grid
	 */
	private void selectAllRows() {
		// Read-only grids ignore select-all.
		if (getCubeSmartGridState().isReadonly())
			return;
		Element lastElement = null;
		List<Element> allRows = getAllRows();
		for (Element element : allRows) {
			lastElement = element;

			// Rows with "nonselect" are skipped, but they still count as the last element and are
			// passed to the completion handler.
			if (element.hasClassName("nonselect")) {
				// Do nothing on non select items
				continue;
			}

			if (!element.hasClassName("rowselected")) {
				element.addClassName("rowselected");
				updateRowCheckbox(element, true);
			}

			// The value cache is dropped for each added row so that getSelectedValues rebuilds it
			// from the new list.
			resetSelectedValues();
			addSelectedElementInList(element);
		}

		onRowSelectionComplete(allRows);

		// The ribbon gets the last row, even if that row was skipped as nonselect. It is null when
		// the grid has no rows.
		callRibbon(lastElement);
	}

	protected void rowClickNormalClickEvent(Element rowWithRowset, boolean showDetails) {
		rowClickNormalClickEvent(rowWithRowset, showDetails, false);
	}

	private Boolean isInCompactState = null;
	private Collection<SmartGridCallback> gridLoadedHandlers = null;
	private Consumer<List<Element>> selectionCompleteHandler;
	private boolean modernViewMode;

	/**
	 * Callback executed after the grid has been loaded, can be replaced by
	 * {@link #setPostLoadUpdater(SmartGridCallback)}
	 */
	private SmartGridCallback postLoadUpdater = new SmartGridBasicCallback();

	/**
	 * An updater method performed after grid has been loaded.
	 */
	private SmartGridCallback smartGridUpdater = new SmartGridBasicCallback() {
		@Override
		public void onGridLoaded(CubeSmartGridState state) {
			// The reload flag is cleared before updateGrid, so getSelectedGridElements returns
			// rows during the update.
			gridReload = false;
			updateGrid(state);
		};
	};

}
