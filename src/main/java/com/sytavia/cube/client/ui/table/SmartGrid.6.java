package com.sytavia.cube.client.ui.table;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.group.Group;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid component that handles row selection, column drag and drop, context menus and the
 * static entry points that forward calls to grid instances.
 */
public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {

	protected String name = "";
	protected String subSession = "";
	
	private Map<String, Element> selectedRowsInternal = new HashMap<String, Element>();
	private List<Element> selectedRowsSorted = new ArrayList<Element>();
	
	private boolean hasCustomViewUrlChangedByRibbonButton = false;

	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {

		@Override
		protected void onCustomViewStateChanged(boolean customViewEnabled) {
			SmartGrid.this.onCustomGridViewStateChanged(customViewEnabled);
		}

	};
	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();
	private Element lastElement = null;
	protected CubeSmartGridState cubeSmartGridState;

	private boolean isDeferredViewDisplayStateUpdateEnabled = false;

	protected HorizontalPanel extraGridButtons = new HorizontalPanel();
	
	private GroupElement deletelayout = null;
	private GroupElement savelayout = null;
	protected GroupElement layoutDropDownElement = new GroupElement(new DropDownGroupIcon(MainEntryPoint.get().getImages().gridLayout().createImage(), Intl.getIntl().TXT_LAYOUT()), Intl.getIntl().TXT_LAYOUT(), "layoutDropDown") {
		@Override
		public void onClick() {
		}
	};
	 
	private boolean unload=true; 

	private boolean rowSelectionOnCustomViewEnabled = false;
	private boolean hidePleaseWaitAfterGridLoad = true;

	private boolean isDestroyed = false;

	public static boolean resizeSplitterMove(String gridnamespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return ((SmartGrid) grid).onResizeSplitterMove(gridnamespace, evt);
		}
		return true;
	}
	
	public static boolean isColumnResize(String gridnamespace) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return ((SmartGrid) grid).isColumnResize();
		}
		return false;
	}

	
	public static boolean resizeSplitterStop(String gridnamespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return ((SmartGrid) grid).onResizeSplitterStop(gridnamespace, evt);
		}
		return true;
	}
	
	public static boolean columnDragOut(String gridNameSpace, Event evt) 
	{
	      // Only the drag modes 98 and 99 are column drags handled here; other active drags are
	      // ignored.
	      if(DragControler.isDragActive() && (DragControler.getDragMode() == 98 || DragControler.getDragMode() == 99))
	      {
	            SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridNameSpace);
	            if(grid instanceof SmartGrid)
	            {
	                  ((SmartGrid) grid).onColumnDragOut(evt);
	            }
	      }
	      return false;
	}
	
	/**
	 * A drop from another tab session is rejected. Mode 98 targets the filter table and mode 99
	 * the filter div of the given column; with any other mode the filter id stays empty.
	 */
	public static boolean columnDragOver(int column, String gridNameSpace, int dragSource, String sTabsession, Event evt) {
		if (DragControler.isDragActive()) {
			String filterId = "";
			if (!sTabsession.equals(DragControler.getTabsession())) {
				return false;
			}
			if (DragControler.getDragMode() == 98) {
				filterId = "colFilterTable" + column;
			} else if (DragControler.getDragMode() == 99) {
				filterId = "colFilterDiv" + column;
			}

			SmartGrid grid = MainEntryPoint.get().getCache().getGrid(sTabsession);

			if (grid instanceof SmartGrid) {
				SmartGrid smartGrid = (SmartGrid) grid;
				// When the hidden field forbids position changes, the over and drop handlers are
				// called without a target column.
				if ("false".equals(smartGrid.getValueOfHiddenField("positionchangeallowed"))) {
					return smartGrid.onColumnDragOver(evt);
				}
				return smartGrid.onColumnDragOver(evt, filterId);
			}
		}
		return false;
	}
	
	/**
	 * Shows the grid registered under the given namespace.
	 * @param ns
	 */
	public static void showSmartGrid(String ns) {
		MainEntryPoint.get().getCache().getGrid(ns).showGrid();
	}
	
	
	public static void updateRibbonForSmartGrid(String queryString, String ns) {
		SmartGrid smartGrid = MainEntryPoint.get().getCache().getGrid(ns);
		if (smartGrid != null) {
			// The callback is skipped once the grid has been destroyed, so a late reply does not
			// update a removed grid.
			Settings.getCommonService().getPostLoadSmartGridState(smartGrid.subSession, ns, CallbackFactory.instance().create(result -> {
				if (result != null) {
					smartGrid.onGridLoaded(result);
				}
			}, false, () -> smartGrid.isDestroyed));
		}
	}

	@Override
	public void onGridLoaded(CubeSmartGridState cubeSmartGridState) {
		super.onGridLoaded(cubeSmartGridState);
		handleScripting();
	    hidePleaseWaitAfterGridLoad();
	}

	/**
	 * The wait indicator stays up while the custom view is shown or when hiding it has been turned
	 * off by setHidePleaseWaitAfterGridLoad.
	 */
	protected void hidePleaseWaitAfterGridLoad() {
		if (!customUrlView.isCustomViewEnabled() && hidePleaseWaitAfterGridLoad) {
			MainEntryPoint.hidePleaseWait();
		}
	}

	public void setHidePleaseWaitAfterGridLoad(boolean b) {
		hidePleaseWaitAfterGridLoad = b;
	}
	
	public void setCustomGridViewUrlByRibbonButton(String url) {
		setCustomGridViewUrlByRibbonButton(url, false);
	}
	
	/**
	 * When the extra grid buttons are used, their current width is passed to the custom view as
	 * the extrapanelwidth query parameter. Example: "view" with a band width of 120 becomes
	 * "view?extrapanelwidth=120"; "view?a=1" becomes "view?a=1&extrapanelwidth=120".
	 */
	protected void setCustomGridViewUrlByRibbonButton(String customViewUrl, boolean useExtraGridButton) {
		if (useExtraGridButton) {
			CubeDOM.updateCSSClass(extraGridButtons, "hide-grid-special-elements", true);
			if (customViewUrl != null && !customViewUrl.isEmpty()) {
				int buttonBand = extraGridButtons.getOffsetWidth();
				customViewUrl += customViewUrl.contains("?") ? "&" : "?";
				customViewUrl += "extrapanelwidth";
				customViewUrl += "=";
				customViewUrl += buttonBand;
			}
		}
		// Set before the URL is applied, so code reacting to the change already sees it marked as
		// set by the ribbon button.
		hasCustomViewUrlChangedByRibbonButton = true;
		customUrlView.setCustomViewUrl(customViewUrl);
		if (useExtraGridButton) {
			updateExtraGridButtonsPosition(0, 0);
		}
		// Several calls before the deferred command runs each schedule one, but the flag lets only
		// the first do the update and the later ones find it already reset.
		isDeferredViewDisplayStateUpdateEnabled = true;
		Scheduler.get().scheduleDeferred(() -> {
			// Only the first pending deferred call updates the display state
			if (isDeferredViewDisplayStateUpdateEnabled) {
				isDeferredViewDisplayStateUpdateEnabled = false;
				customUrlView.updateCustomViewDisplayState();
			}
		});
	}
	
	public boolean isRowSelectionEnabled() {
		// Rows can always be selected in the normal grid view; in the custom view only after a
		// selection was made by document id.
		return !customUrlView.isCustomViewEnabled() || rowSelectionOnCustomViewEnabled;
	}
	
	protected void onCustomGridViewStateChanged(boolean customViewEnabled) {
		// to be overridden by subclasses
	}

	public static boolean columnDrop(int column, String sTabsession, Event evt) {
		if (DragControler.isDragActive()) {
			if (!sTabsession.equals(DragControler.getTabsession())) {
				return false;
			}
			SmartGrid grid = MainEntryPoint.get().getCache().getGrid(sTabsession);
			if (grid instanceof SmartGrid) {
				SmartGrid smartGrid = (SmartGrid) grid;
				if ("false".equals(smartGrid.getValueOfHiddenField("positionchangeallowed"))) {
					smartGrid.onColumnDrop(evt);
				} else {
					smartGrid.onColumnDrop(column, evt);
				}
			}
		}
		return false;
	}
	

	
	public static boolean updateHeaderForSmartGrid(String namespace, Event evt) {
		BasicGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid != null) {
			grid.updateHeader();
		}
		return false;
	}
	
	/**
	 * The clicked row is selected before the menu opens so the menu acts on it; with Ctrl held
	 * only the selection changes. The event is always stopped, even when no grid is registered
	 * under the namespace.
	 */
	public static boolean showContextMenuForSmartGrid(Element elements, int row, String type, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid != null) {
			if (elements != null) {
				grid.rowClick(elements, evt);
			}
			if (!evt.getCtrlKey()) {
				grid.showContextMenu(type, row, evt.getClientX(), evt.getClientY());
			}
		}
		evt.stopPropagation();
		evt.preventDefault();
		return false;
	}
	
	/**
	 * Button value 2 is the right mouse button under the DOM event model; any other button lets
	 * the event continue.
	 */
	public static boolean onGridRowMouseUp(Element elements, int row, String type, String namespace, Event evt) {
		if (evt.getButton() == 2) {
			return showContextMenuForSmartGrid(elements, row, type, namespace, evt);
		}
		return true;
	}
	
	public static boolean showHeaderContextMenuForSmartGrid(String menuName, String invoker, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			grid.showHeaderContextMenu(grid.getSelectedValues(), invoker, URL.decodeQueryString(menuName), evt.getClientX(), evt.getClientY());
		}
		return false;
	}
	
	public static boolean showGroupContextMenuForSmartGrid(String groupProps, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid smartGrid = (SmartGrid) grid;
			if (smartGrid.getCubeSmartGridState().getLayoutObject().canGrouping()) {
				smartGrid.showGroupContextMenu(groupProps, evt.getClientX(), evt.getClientY());
			}
		}
		return false;
	}
	
	public static boolean showTreeGroupContextMenuForSmartGrid(String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			((SmartGrid) grid).showTreeGroupContextMenu(evt.getClientX(), evt.getClientY());
		}
		return false;
	}
	

	public static boolean rowClickForSmartGrid(Element elements, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid != null) {
			grid.rowClick(elements, evt);
		}
		return false;
	}
	
	public static boolean cellClickForSmartGrid(String column, String value, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid != null) {
			grid.cellClick(column, value, evt);
		}
		return false;
	}

	public static boolean rowClickForSmartGridByDocId(String docId, String namespace) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid smartGrid = (SmartGrid) grid;
			// An empty or null document id switches off row selection on the custom view.
			smartGrid.rowSelectionOnCustomViewEnabled = docId != null && !docId.isEmpty();
			smartGrid.setSelectedRow(docId, false);
		}
		return false;
	}

	public static void setSelectedRowsByDocIds(String namespace, JsArrayString docIds) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			((SmartGrid) grid).setSelectedRowsByDocIdsImpl(docIds);
		}
	}

	/**
	 * Reconciles the current selection with the given document ids, touching only the rows that
	 * differ: rows already selected and still requested are left untouched, the rest are
	 * deselected or newly selected.
	 */
	public void setSelectedRowsByDocIdsImpl(JsArrayString docIds) {
		SmartGridSelector.JsGridRows docRows = SmartGridSelector.findGridRows(name, docIds);
		List<SmartGridSelector.JsGridRow> rowsToSelect = new ArrayList<SmartGridSelector.JsGridRow>();
		List<Element> rowsToDeselect = new ArrayList<Element>();
		rowsToDeselect.addAll(selectedRowsSorted);
		int n = docRows.length();
		Element mostTopRow = null;
		
		if (n > 0) {
			for (int i = 0; i < n; i++) {
				SmartGridSelector.JsGridRow docRow = docRows.get(i);
				Element row = docRow.getElement();
				// A row that is requested and already selected is kept selected, so it is dropped
				// from the deselect list instead of being selected again.
				if (rowsToDeselect.contains(row)) {
					rowsToDeselect.remove(row);
				} else {
					rowsToSelect.add(docRow);
				}
			}
			// The last row returned becomes the reference row for the ribbon and lastElement; with
			// no requested rows, the last entry of the current sorted selection is used instead.
			mostTopRow = docRows.get(n - 1).getElement();
		} else if (getSelectionCount() > 0) {
			mostTopRow = selectedRowsSorted.get(selectedRowsSorted.size() - 1);
		}
		
		resetSelectedValues();

		for (Element row : rowsToDeselect) {
			String value = getRowValueByRowElement(row);
			removeRowSelectionStyle(row);
			removeSelectedElementFromList(row);
			removeRowSelectionHiddenValue(value);
		}
		
		for (SmartGridSelector.JsGridRow docRow : rowsToSelect) {
			Element row = docRow.getElement();
			String value = docRow.getValue();
			addRowSelectionStyle(row);
			addSelectedElementInList(row);
			addRowSelectionHiddenValue(value);
		}
	
		// With an empty request and an empty selection, mostTopRow stays null, so row selection on
		// the custom view is switched off and the ribbon is not called.
		rowSelectionOnCustomViewEnabled = mostTopRow != null;
		if (rowSelectionOnCustomViewEnabled) {
			callRibbon(mostTopRow);
		}
		lastElement = mostTopRow;
	}

	public static boolean rowClickForSmartGridByDocId(String docId, String namespace, Event evt) {
		BasicGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid smartGrid = (SmartGrid) grid;
			smartGrid.rowSelectionOnCustomViewEnabled = docId != null && !docId.isEmpty();
			Element node = smartGrid.getRowElementByRowValue(docId);
			if (node != null) {
				grid.rowClick(node, evt);
			}
		}
		return false;
	}

	public static boolean rowDblClickForSmartGrid(Element elements, String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid != null) {
			grid.rowDblClick(elements, evt);
		}
		return false;
	}
	
	public static boolean showFilterValues(int column,String namespace,String filterwidget) {
		MainEntryPoint.showPleaseWait(0);
		SmartGrid grid=MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid g=(SmartGrid) grid;
			return g.showFilterValues(column, filterwidget);
		}
		return false;
	}
	
	public static void updateFrameWidth(String namespace, int width) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid smartGrid = (SmartGrid) grid;
			smartGrid.setFrameWidth(width);
			smartGrid.updateResponsiveState();
		}
	}
	
	public static void updateFrameHeight(String namespace, int height) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			((SmartGrid) grid).setFrameHeight(height);
		}
	}

	public static void showCustomFilterForSmartGrid(String framename, String filtername, String fieldname, String fieldvalue) {
		// show custom filter dialog
		new CustomFilter(fieldname, fieldvalue) {
			@Override
			public void onOK() {
				String sep = "or";
				if (Boolean.TRUE.equals(radio1.getValue())) {
					sep = "and";
				}
				String filtertypeA = listBox1.getValue(listBox1.getSelectedIndex());
				String filtertypeB = listBox2.getValue(listBox2.getSelectedIndex());
				String valueA = textBox1.getText();
				String valueB = textBox2.getText();
				JsMethodsHelper.submitFilter(framename, filterFieldName, filtertypeA, valueA, filtertypeB, valueB, sep);
				super.onOK();
			}
		}.center();
	}

	public static void updateFrameSizeOnShow(String namespace) {
		ResultComponent grid = MainEntryPoint.get().getCache().getResultList(namespace);
		if (grid != null) {
			grid.updateFrameSizeOnShow();
		}
	}
	
	public static boolean startDragFromSmartGrid(String queryString, int dragMode,String dragLabel,String queryString2,int drawBoxState,String namespace, Event evt) {
		// send drag start on a standard click
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		// A null event counts as a left click, so drags can be started from code without a mouse
		// event.
		if (grid instanceof SmartGrid && (evt == null || evt.getButton() == 1)) {
			((SmartGrid) grid).startGridDrag(queryString, dragMode, dragLabel, queryString2, drawBoxState, namespace);
		}
		MainEntryPoint.clearFireFoxFix();
		return true;
	}
	
	public static void showRibbonForSmartGrid(String ribbonname,String querystring) {
		CubeTab cubeTab = CubeTab.getCubeTab(querystring);
		if (cubeTab != null && cubeTab.getUserInterfaceHandler() != null) {
			cubeTab.getUserInterfaceHandler().execute("ACCESSRIBBON", ribbonname, 0, 0);
		}
	}
	

	/**
	 * Starts a copy drag of the given information object.
	 * @param informationObjectString
	 * @param dragMode
	 * @return
	 */
	public static boolean startDrag(String informationObjectString, int dragMode,String namespace) {
		// send drag start
		MainEntryPoint.clearFireFoxFix();
		DragControler.startDrag(informationObjectString, dragMode, "", "", 0, namespace, EffectAllowed.COPY);
		return true;
	}
	
	
	
	/**
	 * The lockstatus column and single node drags never start a column drag. In the portal,
	 * dragging a column is refused unless grouping is enabled for this namespace, and a missing
	 * cache entry counts as disabled.
	 */
	public static boolean startColumnDrag(int nodeIndex,String elementid, String caption, int nodeCount, int dragMode,String namespace,Event event) {
		
		if(!"lockstatus".equals(elementid)){
			if(nodeCount>1){
			
				MainEntryPoint.clearFireFoxFix();
				Boolean canGrouping=(Boolean) MainEntryPoint.get().getCache().getGroupingEnabled().get(namespace);
				
				if(canGrouping==null){
					canGrouping=false;
				}
				
				if(MainEntryPoint.get().isPortal() && !Boolean.TRUE.equals(canGrouping)){
					return true;  
				}
				else{
					//start the new drag
					DragControler.startDrag(String.valueOf(nodeIndex), dragMode, namespace, 
							new Group(URL.decodeQueryString(elementid), nodeIndex, Column.Sorting.NONE, false, false, URL.decodeQueryString(caption))); 
					return false;
				}	
			}
		}
		return false;
	}

	
	public boolean isUnload() {
		return unload;
	}


	public void setUnload(boolean unload) {
		this.unload = unload;
	}
	/**
	 * Order matters: the hidden values are reset and the DOM rows deselected while
	 * selectedRowsSorted still lists them; the lists are emptied last.
	 */
	private void clearSelectionDomBased() {
		resetSelectedValues();
		deselect(selectedRowsSorted);
		clearSelectionLists();
	}
	private void clearSelectionLists() {	
		selectedRowsInternal.clear();
		selectedRowsSorted.clear();		
	}
	/**
	 * Keeps selectedRowsSorted in grid row order. An element with the same id is replaced first,
	 * so the sorted list never holds two entries for one id. Example: selected rows at grid
	 * indexes 2 and 7, adding index 5 inserts it at position 1.
	 */
	private void addSelectedElementInList(Element row) {
		Element replaced = selectedRowsInternal.get(row.getId());
		if (replaced != null) {
			selectedRowsSorted.remove(replaced);
		}
		selectedRowsInternal.put(row.getId(), row);
		int index = getRowElementIndexInGridRows(row);
		// Each comparison recomputes the grid index, so an insert costs one index lookup per
		// already selected row.
		for (int i = 0; i < selectedRowsSorted.size(); i++) {
			if (index < getRowElementIndexInGridRows(selectedRowsSorted.get(i))) {
				selectedRowsSorted.add(i, row);
				return;
			}
		}
		selectedRowsSorted.add(row);
	}
	
	/**
	 * Only removes from the sorted list what the map held under this id, so both collections stay
	 * in step.
	 */
	private void removeSelectedElementFromList(Element row) {
		Element removed = selectedRowsInternal.remove(row.getId());
		if (removed != null) {
			selectedRowsSorted.remove(removed);
		}
	}
	

	public void updateRowCheckbox(Element node, boolean check) {
	    InputElement inputElement = InputElement.as(CubeDOM.querySelector(node, ".row-checkbox> input"));
	    inputElement.setChecked(check);
	}
	
	/**
	 * Clears the whole selection first; an empty or null value leaves the grid with nothing
	 * selected.
	 */
	public void setSelectedRow(String value) {
		clearSelectionDomBased();
		if (value != null && !value.isEmpty()) {
			setSelectedRow(getRowElementByRowValue(value), true, false);		
		}
	}
	
	public void setSelectedRow(String value, boolean focus) {
		setSelectedRow(getRowElementByRowValue(value), focus, true);
	}	

	/**
	 * The row is clicked first and other rows are cleared afterwards, so deselectOthers runs after
	 * this node has been selected.
	 */
	public void setSelectedRow(Element node, boolean focus, boolean deselectOthers) {
		if (node != null) {
			rowClickNormalClickEvent(node, true);
			if (focus) {
				setFocusToElement(node);
			}
			if (deselectOthers){
				clearSelectionDomBased();
			}
		}
	}
	
	public Element getRowElementByRowValue(String value) {
		return getFirstElementInRowsByAttribute("value", value);
	}
	
	public Element getFirstElementInRowsByAttribute(String attribute, String attributeValue) {
		JsArray<Element> nodes = getElementsInRowsByAttribute(attribute, attributeValue);
		if (nodes != null) {
			// Returns the first match only; null when no row carries the attribute value.
			return nodes.get(0);
		}
		return null;
	}
	
	public JsArray<Element> getElementsInRowsByAttribute(String attribute, String attributeValue) {
		JQueryObject selected = GridHelper.findElementsInGridRows(name, createSelector(attribute, attributeValue));

		if (selected.size() > 0) {
			return selected.get();
		}
		
		return null;
	}

	/**
	 * Single quotes in the value are escaped so they cannot end the quoted attribute value in the
	 * selector.
	 */
	private String createSelector(String attribute, String attributeValue) {
		return "[" + attribute + "='" + attributeValue.replace("'", "\\'") + "']";
	}

	/**
	 * Builds one comma separated selector matching any of the values. These values are not
	 * escaped.
	 */
	public JQueryObject getElementsInRowsByAttribute(String attribute, List<String> attributeValues) {
		StringBuilder sb = new StringBuilder();
		boolean start = true;
		for (String attributeValue : attributeValues) {

			if (!start) {
				sb.append(",");
			} else {
				start = false;
			}

			sb.append("[").append(attribute).append("='").append(attributeValue).append("']");
		}

		return GridHelper.findElementsInGridRows(name, sb.toString());
	}
	
	public String getRowValueByRowElement(Element element) {
		// Returns null before any grid state has been loaded or for a null element.
		if (cubeSmartGridState != null && element != null) {
			return getValue(element, getRowId(element));
		}
		return null;
	}

	public SimplePanelWithCubeScrollHandler getMainPanel() {
		return mainPanel;
	}
	
	public void refreshAfterDragAndDrop(boolean reload) {
		refresh(reload);
	}
	
	public boolean isWorkitem(String value) {
		// Type 4 is treated as a workitem and type 30 as a task.
		return getInformationObjectType(value) == 4;
	}
	
	public boolean isTask(String value) {
		return getInformationObjectType(value) == 30;
	}
	
	public GroupElement getDeletelayout() {
		return deletelayout;
	}
	
	public GroupElement getSavelayout() {
		return savelayout;
	}

	public GroupElement getLayoutDropDownElement() {
		return layoutDropDownElement;
	}
	
	public String getAction(String value) {
		return isTask(value) ? "showtask" : "showdocument";
	}
	
	public boolean canDisplayLayoutElement() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_EditResultsLayout");
	}

	public boolean canChangeSingleDescriptorByMenuRight() {
		return MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ChangeSingleDocumentKey");
	}

}
