package com.sytavia.cube.client.ui.table;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.GroupContextMenu;
import com.sytavia.cube.client.ui.contextmenu.HeaderContextMenu;
import com.sytavia.cube.client.ui.contextmenu.TreeGroupContextMenu;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {

	protected String name = "";

	protected String tabSession = "";

	protected String subSession = "";

	/**
	 * the icon elements of the rows, keyed by the icon name of the row
	 */
	protected Map<String, Element> selectedRowIconElements = new HashMap<>();
	
	private List<Element> selectedRowsSorted = new ArrayList<>();

	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {
		@Override
		protected void onCustomViewStateChanged(boolean updatedCustomViewEnabled) {
			SmartGrid.this.onCustomGridViewStateChanged(updatedCustomViewEnabled);
		}
	};

	/**
	 * the scroll handler on the scroll-element
	 */
	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();

	/**
	 * the header with the columns
	 */
	protected HeaderPanel headerPanel = new HeaderPanel(this);

	protected Widget gridPanel;

	private int type;

	private Element lastElement = null;

	private Map<String, String> params = null;

	protected CubeSmartGridState cubeSmartGridState;

	private HeaderContextMenu headerContextMenu = null;

	private boolean fetchInformationTransferObjects = false;

	/**
	 * objects to each row
	 */
	protected InformationTransferObjects informationTransferObjects = new InformationTransferObjects();

	protected String fetchAndUpadateItemStateLastAction = null;
	protected String fetchAndUpadateItemStateLastValues = null;

	private Navigation navigation;

	private boolean columnResize = false;

	private boolean disableRibbon = false;

	private AbstractImagePrototype leftImage;

	private AbstractImagePrototype rightImage;
	
	
	
	
	/**
	 * reads the information-transfer-objects from the server
	 * 
	 * @param gridElements
	 * @param element
	 * @param checkVisibiltyToCallRibbon
	 *            true if the grid must be visible to call Ribbon
	 */
	protected void makeInformationTransferObjectsCallback(final List<SmartGridElement> gridElements, final Element element, final boolean checkVisibiltyToCallRibbon) {
		// Failures are only reported; the cache and the row styles stay unchanged.
		Settings.getCommonService().getInformationTransferObjects(gridElements, type, tabSession, subSession, new AsyncCallback<InformationTransferObjects>() {

			@Override
			public void onFailure(final Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(final InformationTransferObjects result) {
				// check if attached
				if (isGridReload() || !SmartGrid.this.isAttached()) {
					return;
				}
				informationTransferObjects.putAll(result);
				for (Map.Entry<String, InformationTransferObject> entry : result.entrySet()) {
					if (entry.getValue() instanceof TaskState) {
						TaskState taskState = (TaskState) entry.getValue();
						Element iconElement = getElementInGridRows(createIconNameForRow(entry.getKey()));
						if (iconElement != null) {
							Element rowDivElem = fetchRowByChildElement(iconElement);
							if (rowDivElem != null) {
								// The "bold" class is removed first and then put back only for
								// unseen tasks, so a repeated response never stacks the class
								// twice and a task that became seen loses it.
								rowDivElem.removeClassName("bold");
								if (!taskState.isSeen()) {
									// The class is prepended to the existing class string, so the
									// row's other classes are kept.
									rowDivElem.setClassName("bold " + rowDivElem.getClassName());
								}
							}

						}
					}
				}
				// The ribbon is updated at once unless visibility is required; then it is updated
				// only when the grid element exists and is visible.
				boolean callRibbon = !checkVisibiltyToCallRibbon;
				if (!callRibbon) {
					com.google.gwt.user.client.Element guiElement = SmartGrid.this.getElement();
					if (guiElement != null) {
						callRibbon = CubeDOM.isElementVisible(guiElement);
					}
				}

				if (callRibbon) {
					SmartGrid.this.callRibbon(name, element);
					changeModifiedRibbonElements();
				}
			}
		});
	}

	public void changeModifiedRibbonElements() {
		if (!disableRibbon && getNavigation() != null) {
			NavigationTabInfo selectedNavigationTabInfo = getNavigation().getSelectedNavigationTabInfo();
			if (selectedNavigationTabInfo != null) {
				NavigationIcons navigationIcons = selectedNavigationTabInfo.getInstance();
				if (navigationIcons != null) {
					Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = getSelectedModifiedRibbonElements();
					if (modifiedRibbonElements != null) {
						navigationIcons.setModifiedRibbonElements(modifiedRibbonElements);
						navigationIcons.repaint();
					}
				}
			}
		}
	}

	protected Navigation getNavigation() {
		return navigation;
	}

	/**
	 * @return the informationTransferObjects
	 */
	public InformationTransferObjects getInformationTransferObjects() {
		return informationTransferObjects;
	}

	public InformationTransferObject getInformationTransferObject(String informationObjectId) {
		return informationTransferObjects.get(informationObjectId);
	}

	/**
	 * The method removes the informationTransferObject of the informationObjectId, resets the last item-state action and values and removes the icon entry
	 * 
	 * @param informationObjectId
	 */
	public void removeInformationTransferObject(String informationObjectId) {
		// The last item-state action and values are cleared together with the cached object.
		fetchAndUpadateItemStateLastAction = null;
		fetchAndUpadateItemStateLastValues = null;
		informationTransferObjects.remove(informationObjectId);
		removeIconEntry(informationObjectId);
	}

	protected void removeIconEntry(String informationTransferObjectId) {
		// The icon map is checked for null before an entry is removed.
		if (selectedRowIconElements != null) {
			selectedRowIconElements.remove(createIconNameForRow(informationTransferObjectId));
		}
	}

	private void refreshInformationTransferObjects(List<String> uuids) {
		for (String uuid : uuids) {
			removeInformationTransferObject(uuid);
		}
		// Cached objects and icon entries are removed before the rows are updated.
		updateRows(uuids);
	}

	/**
	 * fetches information-transfer-objects again for all selected elements
	 */
	public void refreshInformationTransferObjectForSelectedElements() {
		List<SmartGridElement> gridElements = getSelectedGridElements();

		for (SmartGridElement selectedElement : gridElements) {
			removeInformationTransferObject(selectedElement.getInformationObjectId());
		}

		// The selected entries are removed from the cache first, so the server response fills them
		// anew.
		makeInformationTransferObjectsCallback(gridElements, fetchLastSelectedElement(), true);
	}

	public void refreshInformationTransferObjectForSelectedElements(List<SmartGridElement> gridElements) {
		makeInformationTransferObjectsCallback(gridElements, fetchLastSelectedElement(), true);

	}

	private Element fetchLastSelectedElement() {
		if (!selectedRowsSorted.isEmpty()) {
			// The last selected element is the last entry of the sorted selection list, or null
			// when nothing is selected.
			return selectedRowsSorted.get(selectedRowsSorted.size() - 1);
		}
		return null;
	}

	public void fetchInformationTransferObjects(List<SmartGridElement> gridElements) {
		List<SmartGridElement> newElements = new ArrayList<SmartGridElement>();
		// collect newElements
		for (SmartGridElement elem : gridElements) {
			// An element is fetched when it is not cached yet, or always when the grid state
			// disables the information-object cache.
			if (!informationTransferObjects.containsKey(elem.getInformationObjectId()) || !getCubeSmartGridState().isUseInformationObjectCache()) {
				newElements.add(elem);
			}
		}
		// No server call is made when every element is already cached.
		if (!newElements.isEmpty()) {
			Settings.getCommonService().getInformationTransferObjects(newElements, type, tabSession, subSession, new AsyncCallback<InformationTransferObjects>() {

				@Override
				public void onFailure(final Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(final InformationTransferObjects result) {
					informationTransferObjects.putAll(result);
				}
			});
		}
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getSelectedModifiedRibbonElements() {
		Map<String, ArrayList<ICubeRibbonElement>> invisibleRibbonElements = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		Map<String, ArrayList<ICubeRibbonElement>> disabledRibbonElements = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		Map<String, ArrayList<ICubeRibbonElement>> enabledRibbonElements = new HashMap<String, ArrayList<ICubeRibbonElement>>();

		for (int i = 0; i < getSelectedItemValue().size(); i++) {
			InformationTransferObject informationTransferObject = getInformationTransferObject(getSelectedItemValue().get(i));
			// Selected items without a cached information object add nothing to the ribbon
			// changes.
			if (informationTransferObject == null) {
				continue;
			}
			for (Map.Entry<String, ArrayList<ICubeRibbonElement>> entry : informationTransferObject.getModifiedRibbonElements().entrySet()) {
				// Only the first element of each list decides whether the whole list counts as
				// invisible, disabled or enabled.
				ICubeRibbonElement ribbonElement = entry.getValue().get(0);
				if (!ribbonElement.isVisible()) {
					invisibleRibbonElements.put(entry.getKey(), entry.getValue());
				} else if (!ribbonElement.isEnabled()) {
					disabledRibbonElements.put(entry.getKey(), entry.getValue());
				} else {
					enabledRibbonElements.put(entry.getKey(), entry.getValue());
				}
			}
		}
		// Maps are merged in this order, so for the same key an invisible entry overrides a
		// disabled one and a disabled one overrides an enabled one. For example, a key that is
		// enabled for one selected item and invisible for another ends up invisible.
		Map<String, ArrayList<ICubeRibbonElement>> rbMap = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		rbMap.putAll(enabledRibbonElements);
		rbMap.putAll(disabledRibbonElements);
		rbMap.putAll(invisibleRibbonElements);
		return rbMap;
	}

	private void deselectForShiftEvent(Element clickedElement, Element lastClickedElement) {
		// The cached selected values and the hidden selection field are cleared before the
		// deselection, and the selection lists are cleared after it.
		resetSelectedValues();
		clearRowSelectionHiddenValue();
		List<Element> toDeselect = new ArrayList<>();
		// deselect the rows before the clicked element
		int end = selectedRowsSorted.indexOf(clickedElement);
		for (int i = 0; i < end; i++) {
			toDeselect.add(selectedRowsSorted.get(i));
		}
		// deselect the rows after the last clicked element
		int start = selectedRowsSorted.indexOf(lastClickedElement) + 1;
		if (start > 0) {
			for (int i = start; i < selectedRowsSorted.size(); i++) {
				toDeselect.add(selectedRowsSorted.get(i));
			}
		}
		deselect(toDeselect);
		clearSelectionLists();
	}

	public void rowClickCtrlEvent(Element rowElement, boolean forceExecute, boolean doCall) {
		if (rowElement != null) {

			// Read-only grids and rows marked "nonselect" ignore the click unless forceExecute is
			// set.
			if ((getCubeSmartGridState().isReadonly() || rowElement.hasClassName("nonselect")) && !forceExecute) {
				return;
			}
			if (rowElement.hasClassName("rowselected")) {
				// A selected row stays selected when the layout forbids deselection, but the
				// selection-complete event still fires for it.
				if (headerPanel.getLayoutObject().canDeselect()) {
					removeElementFromSelection(rowElement);
				}
				List<Element> rows = new ArrayList<Element>();
				rows.add(rowElement);
				// fire evt
				onRowSelectionComplete(rows);
			} else {
				// In single-select layouts a ctrl-click acts like a normal click and replaces the
				// selection.
				if (headerPanel.getLayoutObject().isSingleSelect()) {
					rowClickNormalClickEvent(rowElement, doCall, forceExecute);
				} else {
					addRowSelectionStyle(rowElement);
					resetSelectedValues();
					addSelectedElementInList(rowElement);
					addRowSelectionHiddenValue(getRowValueByRowElement(rowElement));
				}
			}

			// The ribbon is refreshed and lastElement is updated for every accepted click, whether
			// it selects or deselects.
			callRibbon(rowElement);
			lastElement = rowElement;
		}
	}

	private void removeElementFromSelection(Element rowElement) {
		removeRowSelectionStyle(rowElement);
		resetSelectedValues();
		removeSelectedElementFromList(rowElement);
		removeRowSelectionHiddenValue(getRowValueByRowElement(rowElement));
	}

	public void clearRowSelectionHiddenValue() {
		setRowSelectionValueInHiddenField("");
	}

	private void removeRowSelectionHiddenValue(String string) {
		String currentValue = getValueOfHiddenField("rowselection");
		StringBuilder newSelectionValues = new StringBuilder();
		// Values are split on ";" and the matching ones are dropped; a field without a separator
		// ends up empty.
		if (currentValue.contains(";")) {
			String[] currentValues = currentValue.split(";");
			for (int i = 0; i < currentValues.length; i++) {
				if (!currentValues[i].equals(string)) {
					if (newSelectionValues.length() > 0) {
						newSelectionValues.append(";");
					}
					newSelectionValues.append(currentValues[i]);
				}
			}
		}
		setRowSelectionValueInHiddenField(newSelectionValues.toString());
	}

	private void addRowSelectionHiddenValue(String string) {
		String currentValue = getValueOfHiddenField("rowselection");
		// The new value is appended with a ";" separator only when the field does not already
		// contain it as a substring.
		if (!currentValue.contains(string)) {
			if (currentValue.length() > 0) {
				currentValue = currentValue + ";";
			}
			currentValue = currentValue + string;
		}

		setRowSelectionValueInHiddenField(currentValue);
	}

	private void setRowSelectionValueInHiddenField(String string) {
		setValueOfHiddenField("rowselection", string);
	}

	// //////////////////////////////////////
	// ///// HELPER ////
	// //////////////////////////////////////

	protected String getValue(Element tr, int index) {
		String value = null;
		try {
			value = tr.getAttribute("value");
		} catch (Exception e) {
			// A failed attribute read is only logged at debug level and falls through to the
			// lookup below.
			MainEntryPoint.logError(LogLevel.DEBUG, "error in getAttribute for row[" + index + "]", e);
		}

		// When the row has no "value" attribute, the value is read from its "chkrow_<index>"
		// element, looked up first inside the row and then in the grid rows.
		if (value == null || value.isEmpty()) {
			String idValue = "chkrow_" + index;
			JQueryObject q = JQueryObject.$(tr).find("#" + idValue);
			Element element;
			if (q.size() > 0) {
				element = q.get(0);
			} else {
				element = getElementInGridRows(idValue);
			}
			try {
				if (element != null) {
					value = element.getAttribute("value");
				}
			} catch (Exception e) {
				MainEntryPoint.logError(LogLevel.DEBUG, "error in getAttribute for row[" + index + "]", e);
			}
		}
		return value;
	}

	private List<String> getRowIdsByElemnts(Collection<Element> elements) {
		List<String> ids = new ArrayList<String>();
		for (Element element : elements) {
			ids.add(element.getId());
		}
		return ids;
	}

	/**
	 * @param rows
	 */
	private void deselect(Collection<Element> rows) {
		// Nothing is deselected for an empty list, a missing grid state or a read-only grid.
		if (rows.isEmpty() || getCubeSmartGridState() == null || getCubeSmartGridState().isReadonly()) {
			return;
		}
		removeRowSelectionMarks(getRowIdsByElemnts(rows));
	}

	// ////////////////////////////////////
	// //// EVENT-HANDLING ////
	// ////////////////////////////////////

	@Override
	public void rowDblClick(Element tr, Event event) {
		CubeDOM.hideOpenPopUpPanel();
		rowClickNormalClickEvent(tr, true);
		onDblClick(event, tr);

		// Pop-ups are hidden again after the pending events have been handled, so one opened by
		// the click handlers does not stay open.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			@Override
			public void execute() {
				// hide again after the pending events have been processed
				CubeDOM.hideOpenPopUpPanel();
			}
		});

	}

	protected void onDblClick(Event event, Element rowElement) {
		if (rowElement != null) {
			NodeList<com.google.gwt.dom.client.Element> all = rowElement.getElementsByTagName("div");
			for (int i = 0; i < all.getLength(); i++) {
				com.google.gwt.dom.client.Element item = all.getItem(i);
				// Only the first div whose id starts with "id" receives the synthetic click,
				// keeping the ctrl key state; the event then stops propagating.
				if (item.getId().startsWith("id")) {
					GridHelper.fireMouseEvent("click", item, event.getCtrlKey(), event);
					event.stopPropagation();
					break;
				}
			}
		}
	}

	@Override
	public void setColumnsWidthXML(String xml) {
		setValueOfHiddenVariable(name, "columnswidth", xml);
	}

	// ///////////////////////
	// //// DIMENSIONS ////
	// ////////////////////////

	public int getAbsoluteFrameLeft() {
		if (customUrlView.isCustomViewEnabled()) {
			return getWidget().getAbsoluteLeft();
		} else {
			// An HTML panel is measured by its first child; without a child the panel itself is
			// used.
			if (gridPanel instanceof HTML) { // an HTML panel is measured by its first child
				com.google.gwt.dom.client.Element top = gridPanel.getElement().getFirstChildElement();
				if (top != null) {
					return top.getAbsoluteLeft();
				}
			}
			return gridPanel.getAbsoluteLeft();
		}
	}

	public int getAbsoluteFrameTop() {
		if (customUrlView.isCustomViewEnabled()) {
			return getWidget().getAbsoluteTop();
		} else {
			return gridPanel.getAbsoluteTop();
		}
	}

	public int getOffsetFrameHeight() {
		return gridPanel.getOffsetHeight();
	}

	public int getGridRowOffsetWidth() {
		Element tr = getHitlistTableElement();
		// The hitlist table width is used when the table exists; otherwise the panel width is
		// used.
		return tr == null ? gridPanel.getOffsetWidth() : tr.getOffsetWidth();
	}

	public void setGridAlignCenter() {
		CubeDOM.setTextAlign(gridPanel.getElement(), Style.TextAlign.CENTER);
	}

	@Override
	public void resizeGrid() {
		try {
			refreshFrameSize(name);
			// The current scroll position is applied again so the header and rows stay aligned
			// after the size changes.
			onScrollImpl(mainPanel.getElement().getScrollLeft(), getScrollTop(), false);
			triggerResizeOnCustomView();
		} catch (RuntimeException e) {
			// Runtime errors are rethrown outside the portal and are swallowed inside it.
			if (!MainEntryPoint.get().isPortal()) { // Wird durchgereicht wenn es kein Portlet ist
				throw e;
			}
		}

	}

	private int getScrollTop() {
		return mainPanel.getElement().getScrollTop();
	}

	private void triggerResizeOnCustomView() {
		// The resize event is sent only when the custom view is enabled and has a non-empty URL.
		if (customUrlView.isCustomViewEnabled() && customUrlView.getCustomViewUrl() != null && !customUrlView.getCustomViewUrl().isEmpty()) {
			customUrlView.triggerEvent("resize");
		}
	}

	@Override
	public BasicContextMenu.ContextMenuEventListener showContextMenu(String cellId, int button, int left, int top) {
		// Cell context menus come only from a SmartGridListener; any other listener gets null.
		if (getListener() instanceof SmartGridListener) {
			return ((SmartGridListener) getListener()).onCellRightClicked(cellId, left, top);
		}
		return null;
	}

	/**
	 * @return true if key values can be changed
	 */
	public boolean canDoKeyChange(CrossVector<String> docIds) {
		// By default key values cannot be changed, so the header menu is shown without descriptor
		// values.
		return false;
	}

	@Override
	public void showHeaderContextMenu(CrossVector<String> docIds, final String columnId, final String columnName, int left, int top) {
		if (columnId == null || columnId.isEmpty()) {
			return;
		}
		// The column id must be numeric; Integer.valueOf throws NumberFormatException otherwise.
		// An unknown column opens the menu with empty descriptor and dialog ids.
		ColumnObject columnObject = cubeSmartGridState.getLayoutObject().getColumnsMap().get(Integer.valueOf(columnId));
		if (columnObject != null) {
			String descriptorId = columnObject.getDescriptorId();
			String dlgID = columnObject.getResultDlgId();
			// Descriptor values are fetched from the server only when the right exists, key
			// changes are allowed and the column has a descriptor.
			if (canChangeSingleDescriptorByMenuRight() && canDoKeyChange(docIds) && descriptorId != null && !descriptorId.isEmpty()) {
				showContextMenuWithDescriptorValue(docIds, columnId, columnName, left, top, descriptorId, dlgID);
			} else {
				showContextMenuWithoutDescriptorValue(docIds, columnId, columnName, left, top, descriptorId, dlgID);

			}
		} else {
			showContextMenuWithoutDescriptorValue(docIds, columnId, columnName, left, top, "", "");
		}
	}

	private void showContextMenuWithoutDescriptorValue(CrossVector<String> docIds, final String columnId, final String columnName, int left, int top, String descriptorId, String dlgID) {
		// Everything here runs synchronously, so the wait indicator is shown and hidden within
		// this call.
		MainEntryPoint.showPleaseWait(0);
		CrossVector<String> docIdsWithoutDescriptor = new CrossVector<>();
		CrossVector<String> docIdsWithDescriptor = new CrossVector<>();
		callHeaderContextMenu(docIds, columnId, columnName, docIdsWithoutDescriptor, docIdsWithDescriptor, left, top, descriptorId, dlgID);
		MainEntryPoint.hidePleaseWait();
	}

	private void showContextMenuWithDescriptorValue(CrossVector<String> docIds, final String columnId, final String columnName, int left, int top, final String descriptorId, final String dlgId) {
		MainEntryPoint.showPleaseWait(0);
		CubeAsyncCallback<Map<String, String>> callback = new CubeAsyncCallback<Map<String, String>>() {

			@Override
			public void onSuccess(Map<String, String> result) {
				// With a null result no menu is shown, but the wait indicator is still hidden.
				if (result != null) {
					Iterator<Map.Entry<String, String>> it = result.entrySet().iterator();

					CrossVector<String> docIdsWithDescriptor = new CrossVector<String>();
					CrossVector<String> docIdsWithoutDescriptor = new CrossVector<String>();
					while (it.hasNext()) {
						Map.Entry<String, String> value = it.next();
						String uuid = value.getKey();
						String descriptorValue = value.getValue();
						if (descriptorValue == null) {
							docIdsWithoutDescriptor.add(uuid);
						} else {
							// This list collects the descriptor values, while the other list
							// collects the document uuids that have no value.
							docIdsWithDescriptor.add(descriptorValue);
						}
					}
					callHeaderContextMenu(docIds, columnId, columnName, docIdsWithoutDescriptor, docIdsWithDescriptor, left, top, descriptorId, dlgId);
				}
				MainEntryPoint.hidePleaseWait();
			}

		};
		Settings.getDMSService().getDescriptorValue(docIds, subSession, getTabSession(), descriptorId, dlgId, callback);
	}

	private void callHeaderContextMenu(CrossVector<String> docIds, String columnId, final String columnName, CrossVector<String> docIdsWithoutDescriptor, CrossVector<String> docIdsWithDescriptor, int left, int top,
			String descriptorId, String dlgId) {
		// A new header menu is created for each call, replacing the previous instance.
		initHeaderContextMenu(columnId);
		headerContextMenu.setDocIds(docIds);
		headerContextMenu.setDescriptorId(descriptorId);
		headerContextMenu.setDescriptorName(columnName);
		headerContextMenu.setDocIdsWithoutSuchDescriptor(docIdsWithoutDescriptor);
		headerContextMenu.setDlgId(dlgId);
		headerContextMenu.init(docIdsWithDescriptor);
		// The top and left values are relative to the grid frame and are turned into absolute page
		// coordinates.
		int absTop = getAbsoluteFrameTop() + top;
		int absLeft = getAbsoluteFrameLeft() + left;
		headerContextMenu.setPosition(absLeft, absTop);
		headerContextMenu.show();
	}

	public boolean initHeaderContextMenu(String columnId) {
		headerContextMenu = new HeaderContextMenu(this, columnId);
		return true;
	}

	public void showGroupContextMenu(final String value, int absLeft, int absTop) {
		ContextMenu cm = new GroupContextMenu(this, value);
		// The given positions are added to the frame origin, so despite their names they are
		// relative to the frame.
		cm.setPosition(getAbsoluteFrameLeft() + absLeft, getAbsoluteFrameTop() + absTop);
		cm.show();
	}

	public void showTreeGroupContextMenu(int absLeft, int absTop) {
		ContextMenu cm = new TreeGroupContextMenu(this);
		cm.setPosition(getAbsoluteFrameLeft() + absLeft, getAbsoluteFrameTop() + absTop);
		cm.show();
	}

	/**
	 * makes the grid visible again
	 */
	@Override
	public void showGrid() {
		getElement().getStyle().clearVisibility();

	}

	/**
	 * This does nothing by default; subclasses supply the action.
	 */
	public void doLeftColumnAction(ColumnObject columnObject) {
	}

	public void doRightColumnAction(ColumnObject columnObject) {
	}

	@Override
	public Image getLeftColumnActionImage(final ColumnObject columnObject) {
		// When no image is to be shown, null is returned. A click on the image runs the action and
		// stops propagation, so the header does not handle the click as well.
		if (columnObject.isShowLeftColumnActionImage()) {
			Image img = leftImage.createImage();
			img.addClickHandler(event -> {
				doLeftColumnAction(columnObject);
				event.stopPropagation();
			});
			return img;
		}
		return null;
	}

	@Override
	public Image getRightColumnActionImage(final ColumnObject columnObject) {
		if (columnObject.isShowRightColumnActionImage()) {
			Image img = rightImage.createImage();
			img.addClickHandler(event -> {
				doRightColumnAction(columnObject);
				event.stopPropagation();
			});
			return img;
		}
		return null;
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	public boolean showFilterValues(int popupPosition, String columnId) {
		return SmartGridPopupPanel.showFilterValues(this, popupPosition, columnId);
	}

	public native void setCapture(Element e) /*-{
												e.setCapture();
												}-*/;

	public native void releaseCapture(Element e) /*-{
													e.releaseCapture();
													}-*/;

	public boolean isColumnResize() {
		return columnResize;
	}



}
