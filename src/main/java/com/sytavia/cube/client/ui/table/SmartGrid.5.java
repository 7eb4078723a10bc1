package com.sytavia.cube.client.ui.table;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.ribbon.client.HasGroupElementId;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {
	protected String name = "";
	/**
	 * id of a tab to which this list belongs, used for clear tab session
	 * operation
	 */
	protected String tabSession = "";
	/**
	 * id of a sub session to which this list belongs, used for clear tab
	 * session operation
	 */
	protected String subSession = "";
	protected Map<String, Element> selectedRowIconElements = new HashMap<String, Element>();

	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {

		@Override
		protected void onCustomViewStateChanged(boolean isCustomViewEnabled) {
			SmartGrid.this.onCustomGridViewStateChanged(isCustomViewEnabled);
		}
	};

	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();

	protected HeaderPanel headerPanel = new HeaderPanel(this);

	protected CubeSmartGridState cubeSmartGridState;

	private boolean isDroppedAfterColumn;

	/**
	 * Indicates the action the user executed
	 */
	protected GridActions currentGridAction = GridActions.UNKNOWN;

	public enum GridActions {
		ACTION_SORT, ACTION_GROUP, ACTION_EXPAND_ALL, ACTION_COLLAPS_ALL, ACTION_REMOVE_GROUP, ACTION_ADD_GROUP, UNKNOWN, ACTION_COLUMN_ORDER_CHANGE
	}

	/**
	 * Holds buttons for all extra grid actions.
	 */
	protected HorizontalPanel extraGridButtons = new HorizontalPanel();

	private int minX = 0, startX = 0;
	private boolean columnResize = false;
	private int columnNumber = -1;
	private com.google.gwt.user.client.Timer columnResizeTimer = null;

	public boolean onColumnResize(final int columnNumber, final String id, Event event) {
		if (columnResizeTimer != null) {
			columnResizeTimer.cancel();
		}
		startX = event.getClientX();
		columnResizeTimer = new Timer() {
			@Override
			public void run() {
				Element col = getElementOnDomOnly("resizeSplitter");
				if (col != null) {
					columnResize = true;
					SmartGrid.this.columnNumber = columnNumber;
					if (RTLController.isRTLViewMode()) {
						double width = getFrameWidth();
						col.getStyle().setRight(width - startX - 2, Style.Unit.PX);
					} else {
						col.getStyle().setLeft(startX, Style.Unit.PX);
					}
					col.getStyle().clearDisplay();
					Element colDiv = getElementOnDomOnly("colFilterTable" + columnNumber);
					if (colDiv != null) {
						// 16 - width of resize splitter; 6 - width of table column of icon with
						// arrows sort type; 4 - small offset
						if (RTLController.isRTLViewMode()) {
							minX = colDiv.getAbsoluteLeft() + colDiv.getClientWidth() - 16 - 6 - 4;
						} else {
							minX = colDiv.getAbsoluteLeft() + 16 + 6 + 4;
						}
					}
				}
			}
		};
		columnResizeTimer.schedule(300);

		event.stopPropagation();
		return false;
	}

	public boolean onResizeSplitterMove(String id, Event event) {
		Element col = getElementOnDomOnly("resizeSplitter");
		if (col != null) {
			int currentX = event.getClientX();
			if (RTLController.isRTLViewMode()) {
				if (currentX < minX) {
					col.getStyle().setRight((double)getFrameWidth() - currentX - 2, Style.Unit.PX);
				}
			} else {
				if (currentX > minX) {
					col.getStyle().setLeft(currentX, Style.Unit.PX);
				}
			}
		}
		event.stopPropagation();
		return false;
	}

	public String createColumnsWidthXML() {
		StringBuilder result = new StringBuilder(512);
		result.append("<Cs>");

		int index = 0;
		Element col = getElementOnDomOnly("colFilterTable" + index);
		while (col != null) {
			int width = col.getOffsetWidth();
			result.append("<C>");
			result.append("<I>");
			result.append(col.getAttribute("guid"));
			result.append("</I>");
			result.append("<W>");
			result.append(width);
			result.append("</W>");
			result.append("</C>");
			index++;
			col = getElementOnDomOnly("colFilterTable" + index);
		}

		result.append("</Cs>");
		return result.toString();
	}

	public boolean onResizeSplitterStop(String id, Event event) {
		MainEntryPoint.showPleaseWait(0);
		if (columnResize) {
			Element col = getElementOnDomOnly("resizeSplitter");
			if (col != null) {
				int currentX = event.getClientX();
				int delta = 0;
				if (RTLController.isRTLViewMode()) {
					delta = startX - currentX;
				} else {
					delta = currentX - startX;
				}
				if (delta != 0) {
					Element colDiv = getElementOnDomOnly("colFilterTable" + columnNumber);
					if (colDiv != null) {
						int width = colDiv.getOffsetWidth() + delta;
						int min = 6; // table column of icon with arrows sort
										// type
						Element th = getElementOnDomOnly("resultFilterTd" + columnNumber);
						if (th != null) {
							min = min + th.getOffsetWidth();
						}
						th = getElementOnDomOnly("resultResizeIconTd" + columnNumber);
						if (th != null) {
							min = min + th.getOffsetWidth();
						}
						if (width < min) {
							width = min;
						}

						th = getElementOnDomOnly("colFilterDiv" + columnNumber);
						if (th != null) {
							th.addClassName("filter-column-cutted");
							GridHelper.changeStyleClassAttribute(name, ".colStyle" + columnNumber, "min-width", width + "px");
							GridHelper.changeStyleClassAttribute(name, ".colStyle" + columnNumber, "max-width", width + "px");

							updateLayoutObject();
							setColumnsWidthXML(createColumnsWidthXML());
							resizeGrid();
						}
					}
				}
				col.getStyle().setDisplay(Style.Display.NONE);
				resizeGrid();
				startX = 0;
				minX = 0;
				columnNumber = -1;
			}
		}
		columnResize = false;

		RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.DEFAULT);
		MainEntryPoint.hidePleaseWait();
		event.stopPropagation();
		return false;
	}

	private void updateLayoutObject() {
		Iterator<Map.Entry<Integer, ColumnObject>> it = cubeSmartGridState.getLayoutObject().getColumnsMap().entrySet().iterator();

		Map<String, ColumnObject> columns = new HashMap<String, ColumnObject>();
		while (it.hasNext()) {
			Map.Entry<Integer, ColumnObject> pairs = (Map.Entry<Integer, ColumnObject>) it.next();
			columns.put(pairs.getValue().getId(), pairs.getValue());
		}

		int index = 0;
		Element col = getElementOnDomOnly("colFilterTable" + index);
		while (col != null) {
			if (!col.hasClassName("fit-to-content") && !col.hasClassName("stretch-to-fit")) {
				int width = col.getOffsetWidth();
				String columnId = col.getAttribute("guid");
				ColumnObject columnObject = columns.get(columnId);
				if (columnObject != null) {
					columnObject.setWidth(width);
				}
			}
			index++;
			col = getElementOnDomOnly("colFilterTable" + index);
		}
	}

	public boolean resizeSplitterDblClick(final int columnNumber, Event event) {
		if (columnResizeTimer != null) {
			columnResizeTimer.cancel();
			columnResizeTimer = null;
		}
		Element colDiv = getElementOnDomOnly("colFilterDiv" + columnNumber);
		if (colDiv != null) {
			colDiv.removeClassName("filter-column-cutted");
			GridHelper.changeStyleClassAttribute(name, ".colStyle" + columnNumber, "min-width", "100%");
			GridHelper.changeStyleClassAttribute(name, ".colStyle" + columnNumber, "max-width", "100%");

			updateLayoutObject();
			setColumnsWidthXML(createColumnsWidthXML());
		}
		resizeGrid();
		event.stopPropagation();
		return false;
	}

	public void onColumnDragOut(Event event) {
		if (getDropPlaceImage().isAttached()) {
			getDropPlaceImage().removeFromParent();
		}
	}

	/**
	 * Shows the drop place image at the given coordinates relative to the grid
	 * frame.
	 */
	private void setDropPlaceIconPosition(final int x, final int y) {
		RootPanel.get().add(getDropPlaceImage(), x + getAbsoluteFrameLeft(), y + getAbsoluteFrameTop() - 10);
	}

	public boolean onColumnDragOver(Event event, String columnObjectId) {
		int topPosition = 1;
		int rowsHeaderLeft = 0;
		Element rowsDiv = getElementOnDomOnly("headerRow");
		if (rowsDiv != null) {
			rowsHeaderLeft = rowsDiv.getAbsoluteLeft();
		}
		String positionchangeallowed = getValueOfHiddenField("positionchangeallowed");
		// Reordering is allowed or a column drag (mode 98) is active
		if ("true".equals(positionchangeallowed) || DragControler.getDragMode() == 98) {
			int xAbsolute = event.getClientX();
			// Mouse coordinate is outside column panel
			if (xAbsolute < rowsHeaderLeft) {
				return false;
			}
			Element column = getElementOnDomOnly(columnObjectId);
			if (DragControler.getDragMode() == 99) {
				column = column.getParentElement().getParentElement();
			}
			int x = column.getAbsoluteLeft();
			int columnWidth = column.getOffsetWidth();
			boolean isRTL = RTLController.isRTLViewMode();
			int position = isRTL ? (x + columnWidth) : x;

			JQueryObject columnJQuery = JQueryObject.$(column);
			columnJQuery = columnJQuery.closest(".darkzoneDheadertop");

			Element columnHeaderTop = columnJQuery.size() > 0 ? columnJQuery.get(0) : null;

			if (isRTL) {
				if (xAbsolute > x + columnWidth / 2) {
					position = x + columnWidth;
					setIsDroppedAfterColumn(false);
				} else if (columnHeaderTop == null || !columnHeaderTop.hasClassName("dummy-fullsize-cell")) {
					// Drop after the column unless it is the last dummy column
					position = x;
					setIsDroppedAfterColumn(true);
				}
			} else if (xAbsolute > x + columnWidth / 2 && (columnHeaderTop == null || !columnHeaderTop.hasClassName("dummy-fullsize-cell"))) {
				// Drop after the column unless it is the last dummy column
				position = x + columnWidth;
				setIsDroppedAfterColumn(true);
			} else {
				position = x;
				setIsDroppedAfterColumn(false);
			}

			if (position >= 0) {
				setDropPlaceIconPosition(position - 6, topPosition);
			}
		}
		return false;
	}

	public boolean onColumnDragOver(Event event) {
		int firstId = Integer.parseInt(DragControler.getDragIds().get(0));
		while (firstId >= 0) {
			--firstId;
			Element column = getElementOnDomOnly("colFilterTable" + firstId);
			if (column != null) {
				int x = column.getAbsoluteLeft() + column.getOffsetWidth();
				if (x > 0) {
					setDropPlaceIconPosition(x - 6, 1);
				}
				return false;
			}
		}
		//If it is first column
		setDropPlaceIconPosition(1, 1);
		return false;
	}

	public void onColumnDrop(Event event) {
		if (getDropPlaceImage().isAttached()) {
			getDropPlaceImage().removeFromParent();
		}
		if (getElementOnDomOnly("colFilterTable" + Integer.parseInt(DragControler.getDragIds().get(0))) == null) {
			removeAdHocGrouping(String.valueOf(Integer.parseInt(DragControler.getDragIds().get(0))));
		}
	}

	public void onColumnDrop(final int columnNumber, Event event) {
		int newPosition = columnNumber;
		String positions = getValueOfHiddenField("columnorder");

		if (getDropPlaceImage().isAttached()) {
			getDropPlaceImage().removeFromParent();
		}

		int oldPosition = Integer.parseInt(DragControler.getDragIds().get(0));

		if (newPosition < oldPosition && isDroppedAfterColumn()) {
			newPosition = newPosition + 1;
		} else if (newPosition > oldPosition && !isDroppedAfterColumn()) {
			newPosition = newPosition - 1;
		}

		if (oldPosition != newPosition) {
			String newPositions = changeOrderOfColumn(oldPosition, newPosition, positions);
			executeReorder(newPositions, DragControler.getDragMode());
		} else if (DragControler.getDragMode() == 98) {
			// column was not moved: remove it from the grouping
			removeGrouping();
		}
		DragControler.stopDrag();

	}

	/**
	 * Executes reorder operation.
	 * 
	 * @param newColumnOrder
	 *            columns order
	 * @param dragMode
	 *            99 applies the new column order, 98 removes the dragged
	 *            column from the grouping.
	 */
	public void executeReorder(String newColumnOrder, int dragMode) {
		setValueOfHiddenField("gridaction", "changePosition");
		setValueOfHiddenField("columnorder", newColumnOrder);

		if (dragMode == 99) {
			currentGridAction = GridActions.ACTION_COLUMN_ORDER_CHANGE;
			refresh(true);
		} else if (dragMode == 98) {
			// remove the column from grouping
			removeGrouping();
		}

	}

	private void removeGrouping() {
		String columnId = String.valueOf((Integer.parseInt(DragControler.getDragIds().get(0))));
		removeAdHocGrouping(columnId);
	}

	private String changeOrderOfColumn(final int oldOrderPos, final int newOrderPos, final String positions) {
		StringBuilder sb = new StringBuilder();
		int oldPosition = oldOrderPos;
		int newPosition = newOrderPos;
		List<String> newArray = Arrays.asList(positions.split(";"));
		String oldPositionString = newArray.get(oldPosition);

		while (newArray.indexOf(oldPositionString) != newPosition) {
			int index = newArray.indexOf(oldPositionString);
			if (oldPosition < newPosition) {
				Collections.swap(newArray, index, index + 1);
			} else {
				Collections.swap(newArray, index, index - 1);
			}
		}

		for (int i = 0, n = newArray.size(); i < n; i++) {
			String key = newArray.get(i);
			sb.append(key);
			if (i != n - 1) {
				sb.append(";");
			}
		}
		return sb.toString();
	}

	protected void updateExtraGridButtonsPosition(final int top, int headerOffsetHeight) {
		Style style = extraGridButtons.getElement().getStyle();
		style.setMarginTop(-top, Style.Unit.PX);

		if (customUrlView.isCustomViewEnabled() && customUrlView.getCustomViewUrl() != null && !customUrlView.getCustomViewUrl().isEmpty()) {
			style.clearHeight();
		} else {
			if (headerOffsetHeight <= 0) {
				headerOffsetHeight = headerPanel.getOffsetHeight();
			}

			style.setHeight(headerOffsetHeight, Style.Unit.PX);
		}
	}

	@Override
	public void onScroll(int left, int top, int windowWidth, int windowHeight) {
		onScrollImpl(left, top, true);
	}

	private void onScrollImpl(int left, final int top, final boolean doUpdateUILayout) {
		// Calculate the space which the header occupies. Since it's inside the
		// SimplePanelWithCubeScrollHandler, we must subtract the headers height
		// from the scrolled to position in order to have correct values for
		// scrollTop

		final int headerOffsetHeight = headerPanel.getOffsetHeight();
		final int scrollTop = Math.max(0, top - headerOffsetHeight);

		GridHelper.updateUILayout(name, left, scrollTop, mainPanel.getOffsetHeight());
		if (doUpdateUILayout) {
			CubeDOM.hideOpenPopUpPanel();
		}
		if (extraGridButtons.isVisible()) {			
			updateExtraGridButtonsPosition(top, headerOffsetHeight);
		}
	}

	public void scrollForThumbnailView(int left, int top, int windowWidth, int windowHeight, int delta) {
		onScroll(left, top, windowWidth, windowHeight);
	}

	/**
	 * Clears the scrolling state of the header panel.
	 */
	public void clearScrolling() {
		CubeDOM.clearScrolling(headerPanel.getElement());
	}

	/**
	 * Get attribute value from specific <tbody> element
	 * 
	 * @return the attribute value, or an empty string if it is not found
	 */
	public String getAttributeValue(String rowName, String attributeName) {
		String icon = createIconNameForRow(rowName);
		Element elem = null;
		if (selectedRowIconElements != null) {
			elem = selectedRowIconElements.get(icon);
		}
		if (elem == null) {
			elem = getElementInGridRows(icon);
		}
		if (elem != null) {
			String attributeValue = elem.getAttribute(attributeName);
			if (attributeValue != null) {
				return attributeValue;
			}
		}
		return "";
	}

	/**
	 * @return the type of the object which is selected from the grid
	 */
	public int getInformationObjectType(String rowName) {
		int result = 0;
		String typeString = getAttributeValue(rowName, "gridelementtype");
		if (typeString.isEmpty()) {
			typeString = getGridElementTypeFromTBody(rowName);
		}
		try {
			result = Integer.parseInt(typeString);
		} catch (NumberFormatException e) {
			// not a number: type 0
		}
		return result;
	}

	private String getGridElementTypeFromTBody(String rowName) {
		String result = "";
		Element elem = getFirstElementInRowsByAttribute("value", rowName);
		if (elem != null) {
			result = elem.getAttribute("data-type");
		}
		return result;
	}

	/**
	 * Returns true if the right is available or the row has no information
	 * transfer object
	 */
	public boolean hasElementIdRight(String rowName, HasGroupElementId elementId) {
		InformationTransferObject infoObj = getInformationTransferObject(rowName);
		if (infoObj != null) {
			return infoObj.hasRight(elementId.getGroupElementId());
		}
		return true;
	}

	public void refreshFrameSize() {
		refreshFrameSize(name);
	}

	/**
	 * Called on the click of custom grid element.
	 * 
	 * @param customElement
	 *            element
	 */
	protected void onGridCustomElementClicked(Element customElement) {
		// empty by default
	}
	
	protected static Element fetchRowByChildElement(final Element customElement){
		return CubeDOM.fetchParentElement(customElement, "tbody");
	}
	
	protected static String fetchRowValueByChildElement(final SmartGrid smartGrid, final Element customElement) {
		Element element = fetchRowByChildElement(customElement);
		if (element != null) {
			int rowId = getRowIdByRowName(element.getId());
			if (rowId > 0) {
				return smartGrid.getValue(element, rowId);
			}
		}
		return null;
	}

	/**
	 * Called on the click of custom grid element.
	 * 
	 * @param event
	 *            simple mouse event
	 * @param listName
	 *            the name of the list
	 * @param element
	 *            element
	 */
	public static void onGridCustomElementClicked(Event event, String listName, Element element) {
		event.stopPropagation();
		MainEntryPoint entry = MainEntryPoint.get();
		BasicGrid bg = entry.getCache().getGrid(listName);
		if (bg instanceof SmartGrid) {
			SmartGrid sg = (SmartGrid) bg;
			sg.onGridCustomElementClicked(element);
		}
	}

	public void executeCSVexport(String subSessionName, String tabSessionName) {
		String ctxtPath = MainEntryPoint.get().getContextPath();
		StringBuilder url = new StringBuilder();
		url.append("?subsessionname=" + subSessionName);
		url.append("&tabsessionname=" + tabSessionName);
		JsMethodsHelper.openUrlInHiddenFrame(ctxtPath + "/exportcsv" + url.toString());
	}

	@Override
	protected void onUnload() {
		boolean tabSessionCleanedUpBefore = ContentCleanUpController.hasTabCleanUpOperation();
		if (isUnload() && !tabSessionCleanedUpBefore) {
			Settings.getCommonService().clearTabSessionObject(subSession, tabSession, new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {}
			});
		}
		super.onUnload();
	}

	public static boolean stopDrag(String errorList, Event event) {
		if (errorList != null && errorList.equals(DragControler.getStartDragListId())) {
			DragControler.stopDrag();
		} else {
			SmartGrid errorsPanel = (SmartGrid) MainEntryPoint.get().getCache().getGrid(errorList);
			if (errorsPanel instanceof SmartGrid) {
				if (errorsPanel.getDropListener() != null && DragControler.isPossibleDragOnEvent(errorsPanel.getDropListener().getPossibleDragElements())) {
					errorsPanel.getDropListener().onDropped(event, DragControler.stopDragGetDragInfo());
				}
			}
			DragControler.stopDrag();
		}
		return true;
	}

	public static boolean sort(String id, String name, String searchIndex, Event event) {
		MainEntryPoint.showPleaseWait(0);
		final SmartGrid grid = (SmartGrid) MainEntryPoint.get().getCache().getGrid(id);
		if (grid instanceof SmartGrid) {
			String resort = (String) MainEntryPoint.get().getCache().getGlobalProperties().get("optSortingPreference");
			if ("0".equals(resort) || "".equals(resort)) {
				String action = "nokey";
				if (event.getShiftKey()) {
					action = "add";
				} else if (event.getCtrlKey()) {
					action = "remove";
				}
				grid.setValueOfHiddenField("sortcolumnaction", action);
			}
			grid.sort(name, searchIndex);
		}
		return false;
	}

	public static boolean isColumnDrag(String namePrefix, Event event) {
		if (DragControler.isDragActive()) {
			int mode = DragControler.getDragMode();
			if (mode == 98) {
				return true;
			}
		}
		return false;
	}

	public static boolean onColumnResize(final int columnNumber, final String gridId, final String id, Event event) {
		SmartGrid grid = (SmartGrid) MainEntryPoint.get().getCache().getGrid(gridId);
		if (grid instanceof SmartGrid) {
			return grid.onColumnResize(columnNumber, id, event);
		}
		return true;
	}

	public static boolean resizeSplitterDblClick(final int columnNumber, final String gridId, Event event) {
		SmartGrid grid = (SmartGrid) MainEntryPoint.get().getCache().getGrid(gridId);
		if (grid instanceof SmartGrid) {
			return grid.resizeSplitterDblClick(columnNumber, event);
		}
		return true;
	}
}
