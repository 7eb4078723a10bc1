package com.sytavia.cube.client.ui.table;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropControllerTouchPath;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import jsinterop.annotations.JsMethod;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener , IsDestroyable
{
	private boolean editMode = false;
	private static List<BiConsumer<Boolean, SmartGrid>> editModeHandlers = new ArrayList<>();

	public enum GridActions
	{
		ACTION_SORT, ACTION_GROUP, ACTION_EXPAND_ALL, ACTION_COLLAPS_ALL, ACTION_REMOVE_GROUP, ACTION_ADD_GROUP, UNKNOWN, ACTION_COLUMN_ORDER_CHANGE
	}

	/**
	 * Tab session id
	 */
	protected String tabSession = "";

	/**
	 * Sub session id
	 */
	protected String subSession = "";

	/**
	 * Values of the currently selected rows.
	 */
	protected CrossVector<String> selectedRowValues = null;

	protected Map<String, Element> selectedRowIconElements = new HashMap<String, Element>();

	private Map<String, Element> selectedRowsInternal = new HashMap<String, Element>();

	private List<Element> selectedRowsSorted = new ArrayList<Element>();

	private boolean gridReload = false;

	protected FlowPanel mainPanelContainer = new FlowPanel();
	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter()
	{
		@Override
		protected void onCustomViewStateChanged(boolean isCustomView)
		{
			onCustomGridViewStateChanged(isCustomView);
		}
	};
	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();
	protected HeaderPanel headerPanel = new HeaderPanel(this);

	private SmartGridCallback postLoadUpdater = new SmartGridBasicCallback();
	private SmartGridCallback smartGridUpdater = new SmartGridBasicCallback()
	{
		@Override
		public void onGridLoaded(CubeSmartGridState cubeSmartGridState)
		{
			gridReload = false;
			updateGrid(cubeSmartGridState);
		}

	};

	private DropListener dropListener = null;
	private Map<String, String> params = null;

	protected CubeSmartGridState cubeSmartGridState;

	private int activeResultListMode = 1;
	protected HorizontalPanel extraGridButtons = new HorizontalPanel();

	private FlowPanel instantFilterPanel = new FlowPanel();
	private TextBox instantTextBox = new TextBox();

	private GroupElement deletelayout = null;
	private GroupElement savelayout = null;
	protected GroupElement layoutDropDownElement = new GroupElement(new DropDownGroupIcon(
			MainEntryPoint.get().getImages().gridLayout().createImage(),
			Intl.getIntl().TXT_LAYOUT()),
			Intl.getIntl().TXT_LAYOUT(),
			"layoutDropDown")
	{
		@Override
		public void onClick()
		{

		}
	};
	private Map<String, Element> selectedCellElements = new HashMap<String, Element>();
	private boolean scriptingHandled;

	private Timer columnResizeTimer = null;
	private HandlerRegistration instantFilterCloserClickHandlerRegistration;
	private HandlerRegistration instantTextBoxKeyDownHandlerRegistration;
	private HandlerRegistration instantTextBoxKeyUpHandlerRegistration;
	private List<HandlerRegistration> dropHandlerRegistrations;

	private Boolean isInCompactState = null;

	private boolean disableRibbon = false;

	private Collection<SmartGridCallback> gridLoadedHandlers = null;
	private AbstractImagePrototype leftImage;
	private AbstractImagePrototype rightImage;
	private boolean isDestroyed = false;

	/**
	 * Returns an empty string when the element has no previous sibling.
	 */
	public static String getLeftCellId(Element ele)
	{
		if (JQueryObject.$(ele).prev().size() != 0)
			return JQueryObject.$(ele).prev().data("cellid");
		return "";
	}

	/**
	 * Finds the cell at the same column index in the previous tbody; returns an empty string when
	 * there is none.
	 */
	public static String getUpperCellId(Element ele)
	{
		int colIndex = JQueryObject.$(ele).index();
		JQueryObject qo = JQueryObject.$(ele).closest("tbody").prev().find("td").eq(colIndex);
		if (qo.size() != 0)
			return qo.data("cellid");
		return "";

	}

	/**
	 * Finds the cell at the same column index in the next tbody; returns an empty string when
	 * there is none.
	 */
	public static String getLowerCellId(Element ele)
	{
		int colIndex = JQueryObject.$(ele).index();
		JQueryObject qo = JQueryObject.$(ele).closest("tbody").next().find("td").eq(colIndex);
		if (qo.size() != 0)
			return qo.data("cellid");
		return "";
	}

	public CubeSmartGridState getCubeSmartGridState()
	{
		return cubeSmartGridState;
	}

	protected void handleScripting()
	{
		// Runs at most once per grid instance; later calls return at once even if the scripted
		// ribbon elements change afterwards.
		if (this.scriptingHandled)
			return;
		this.scriptingHandled = true;
		// removed widgets shift the following ones down, so the index only advances when nothing was removed
		int i = 0;
		while (i < extraGridButtons.getWidgetCount())
		{
			Widget widget = extraGridButtons.getWidget(i);
			if (widget instanceof GroupElement)
			{
				GroupElement groupElement = (GroupElement) widget;
				// deal with the actual element visibility on client-side and potential script
				// updates.
				ICubeRibbonElement ribbonElement = findScriptingElement(groupElement);
				if (ribbonElement != null)
				{
					if (!ribbonElement.isVisible())
					{
						groupElement.removeFromParent();
						// The widget now at index i is the next one, so skip the increment.
						continue;
					}
					else
					{
						com.sytavia.cube.client.main.navigation.Group.setGroupElementData(groupElement, ribbonElement, null);
					}
				}

				// deal with context menu elements
				if (groupElement.getContextMenu() instanceof DropDownGroupContextMenu)
				{
					// in case the ribbon elements get changed
					List<GroupElement> list = ((DropDownGroupContextMenu) groupElement
							.getContextMenu()).getGroupElements();
					int j = 0;
					while (j < list.size())
					{
						GroupElement dropDownElement = list.get(j);
						ICubeRibbonElement ribbonElement2 = findScriptingElement(dropDownElement);
						if (ribbonElement2 != null)
						{
							if (!ribbonElement2.isVisible())
							{
								// Removing from the list shifts later entries down, so j stays put
								// for the next element.
								list.remove(j);
								dropDownElement.removeFromParent();
								continue;
							}
							else
							{
								com.sytavia.cube.client.main.navigation.Group.setGroupElementData(dropDownElement, ribbonElement2, null);
							}
						}
						j++;
					}
					// in case the ribbon elements are hidden or no more present
					if (list.isEmpty())
					{
						groupElement.removeFromParent();
						continue;
					}
				}
			}
			i++;
		}

	}

	/**
	 * Returns null when the cache, the login data or its changed-element map is absent, which
	 * leaves the element as built.
	 */
	protected ICubeRibbonElement findScriptingElement(GroupElement groupElement)
	{
		ClientCache clientCache = MainEntryPoint.get().getCache();
		if (clientCache != null)
		{
			LoginReturnObject loginReturnObject = clientCache.getLoginReturnObject();
			if (loginReturnObject != null)
			{
				Map<String, List<ICubeRibbonElement>> changedRibbonElements = loginReturnObject
						.getChangedRibbonElements();
				if (changedRibbonElements != null)
				{
					ICubeRibbonElement ribbonElement = com.sytavia.cube.client.main.navigation.Group.findGroupElement(
							changedRibbonElements.get(groupElement.getGroupElementId()),
							ICubeRibbonElement.CubeMenuElementLocation.ALL);
					return ribbonElement;
				}
			}
		}
		return null;
	}

	/**
	 * Marks the grid destroyed first, then removes drop handlers and event listeners before
	 * references are cleared; fields set to null here must not be used afterwards.
	 */
	@Override
	public void destroy()
	{
		this.isDestroyed  = true;

		if (this.getElement() != null)
		{
			deleteBridgeEvent(this.getElement().getFirstChildElement());
		}
		if (dropHandlerRegistrations != null)
		{
			for (HandlerRegistration dropHandlerRegistration : dropHandlerRegistrations)
			{
				if (dropHandlerRegistration != null)
				{
					dropHandlerRegistration.removeHandler();
				}
			}
		}
		// Detaching the DOM listener keeps browser events from reaching the destroyed widget.
		DOM.setEventListener(getElement(), null);
		MemoryCleaner.clearReferences(dropHandlerRegistrations, selectedRowValues,
				selectedRowIconElements, selectedRowsInternal, selectedRowsSorted,
				mainPanelContainer, mainPanel, headerPanel, params, extraGridButtons,
				instantFilterPanel, selectedCellElements, layoutDropDownElement, mainPanel);

		postLoadUpdater = null;
		smartGridUpdater = null;
		deletelayout = null;
		savelayout = null;
		mainPanel = null;
		customUrlView = null;
		layoutDropDownElement = null;
		headerPanel = null;

		columnResizeTimer = null;
		dropListener = null;
		
		
		if(instantTextBoxKeyUpHandlerRegistration != null)
		{
			instantTextBoxKeyUpHandlerRegistration.removeHandler();
			instantTextBoxKeyUpHandlerRegistration = null;
		}
		if(instantTextBoxKeyDownHandlerRegistration != null)
		{
			instantTextBoxKeyDownHandlerRegistration.removeHandler();
			instantTextBoxKeyDownHandlerRegistration = null;
		}
		if(instantFilterCloserClickHandlerRegistration != null)
		{
			instantFilterCloserClickHandlerRegistration.removeHandler();
			instantFilterCloserClickHandlerRegistration = null;
		}
		if(instantTextBox != null)
		{
			DOM.setEventListener(instantTextBox.getElement(), null);
			instantTextBox = null;
		}
	}

	/**
	 * Forwards a touch event to the drag and drop handling of the grid with the given object name.
	 * 
	 * @return always true
	 */
	public static boolean touchEventForSmartGrid(Element el, String dragFilesAllowed, int event_,
			String row_evt_type, String rowIndex, int cellValue, String objectname,
			Event event)
	{

		SmartGrid instance = MainEntryPoint.get().getCache().getGrid(objectname);

		if (instance != null)
		{
			HTML5DragAndDropControllerTouchPath.touchEventForSmartGrid(instance, el,
					dragFilesAllowed,
					event_, row_evt_type, rowIndex, cellValue, event);
		}
		return true;
	}

	/**
	 * The scroll position is reapplied first so the header and custom view stay aligned with the
	 * resized content.
	 */
	@Override
	public void onResize(int initialPanelWidth)
	{
		onScrollImpl(mainPanel.getElement().getScrollLeft(), getScrollTop(), false);

		triggerResizeOnCustomView();

		updateResponsiveState();

	}

	private void updateResponsiveState()
	{
		if (isResponsive())
		{
			int width = getElement().getClientWidth();

			// 768 pixels is the breakpoint between compact and non-compact layout and also the
			// widest compact frame.
			boolean compact = width <= 768;

			if (compact)
			{
				// Switches only when the state actually changes; a null state (first call) counts
				// as a change in either direction.
				if (!Boolean.TRUE.equals(isInCompactState))
				{
					// switch to compact
					switchToCompactMediaQuery();
				}
			}
			else
			{
				if (!Boolean.FALSE.equals(isInCompactState))
				{
					// switch to non compact
					switchToNonCompactMediaQuery(width);
				}
			}

			isInCompactState = compact;
		}
	}

	/**
	 * Adjust the table for compact media queries
	 */
	private void switchToCompactMediaQuery()
	{
		setFrameWidth(768);

		// Measuring runs deferred so the table has been laid out at the provisional 768 width
		// before offsets are read.
		Scheduler.get().scheduleDeferred(() -> {

			Element table = getHitlistTableElement();
			int columnWidth = measureCompactColumnWidth(table);
			int totalWidth = getAdditionalGridElementsSpace(table, columnWidth);

			// Example: with a widest row of 540 and a filter info of 610 the frame becomes 610;
			// anything above 768 is capped at 768.
			int frameWidth = Math.min(totalWidth, 768);
			setFrameWidth(frameWidth);

			rebuildUILayout();

			// The height is read only after rebuildUILayout, so it reflects the rebuilt layout.
			int frameHeight = table.getParentElement().getOffsetHeight();
			setFrameHeight(frameHeight);

		});

	}

	/**
	 * Adjust the table to fit in a part of the page
	 * 
	 * @param frameWidth initial frame width
	 */
	private void switchToNonCompactMediaQuery(int frameWidth)
	{
		setFrameWidth(frameWidth);

		Scheduler.get().scheduleDeferred(() -> {

			int maxWidth;

			Element table = getHitlistTableElement();

			JQueryObject findDummy = JQueryObject.$(table).find(".dummy-fullsize-cell");

			// Without a full-size dummy cell the right edge of the last cell in the first row
			// gives the content width.
			if (findDummy.size() == 0)
			{
				Element endOfRow = JQueryObject.$(table).find(".palezone, .darkzone").children().first().children(".cell").last().get(0);
				// Example: a last cell at offset 900 with width 120 gives 900 + 120 + 58 = 1078.
				maxWidth = endOfRow.getOffsetLeft() + endOfRow.getOffsetWidth() + 58;
			}
			else
			{
				// use dummy to determine width
				maxWidth = findDummy.get(0).getOffsetLeft() + 58;
			}

			// leave space for filter info
			int totalWidth = getAdditionalGridElementsSpace(table, maxWidth);

			setFrameWidth(totalWidth);

			rebuildUILayout();

			int frameHeight = table.getParentElement().getOffsetHeight();
			setFrameHeight(frameHeight);
		});
	}

	/**
	 * Widens the given width to the filter info width when that element exists and is wider;
	 * otherwise returns it unchanged.
	 */
	private int getAdditionalGridElementsSpace(Element table, int totalWidth)
	{
		JQueryObject qo = JQueryObject.$(table.getParentElement()).find(".filterInfo");
		if (qo.size() != 0)
		{
			int filterWidth = qo.get(0).getOffsetWidth();
			totalWidth = Math.max(totalWidth, filterWidth);
		}

		return totalWidth;
	}

	/**
	 * Get width of compact row
	 * 
	 * @param table hitlist table element
	 * @return maximum column width of the first rows
	 */
	private int measureCompactColumnWidth(Element table)
	{
		JQueryObject rows = JQueryObject.$(table).find(".palezone, .darkzone");

		int maxWidth;
		int size = rows.size();

		if (size == 0)
		{
			return 0;
		}
		else if (size == 1)
		{
			maxWidth = measureRowColumnWidth(JQueryObject.$(rows.get(0)));
		}
		else
		{
			maxWidth = 0;

			// take the maximum of up to 20 rows
			int length = Math.min(20, size);

			for (int i = 0; i < length; i++)
			{
				int rowWidth = measureRowColumnWidth(JQueryObject.$(rows.get(i)));
				if (rowWidth > maxWidth)
				{
					maxWidth = rowWidth;
				}
			}
		}
		return maxWidth;
	}

	/**
	 * get width of one row of data
	 * 
	 * @param row jquery object of a row in smartgrid
	 * @return width of row column
	 */
	private int measureRowColumnWidth(JQueryObject row)
	{

		JQueryObject lastColumn = row.children().first().children(".essential-cell, .fixed-cell").last();

		int maxWidth;

		if (lastColumn.size() == 0)
		{
			// there are no cells, use standard size
			maxWidth = 768;
		}
		else
		{
			// found row

			Element endOfRow = lastColumn.get(0);
			maxWidth = endOfRow.getOffsetLeft() + endOfRow.getOffsetWidth() + 58;
		}
		return maxWidth;
	}

	/**
	 * A grid is responsive only when the main form exists in the DOM and carries the
	 * responsive-grid class.
	 */
	private boolean isResponsive()
	{
		Element form = getElementOnDomOnly("mainForm");
		return form != null && form.hasClassName("responsive-grid");
	}

	private void addRowSelectionStyle(Element element)
	{
		List<String> tempList = new ArrayList<String>();
		tempList.add(element.getId());
		addRowSelectionMarks(tempList);
	}

	/**
	 * An empty id list is ignored so no jQuery lookup is made for nothing.
	 */
	private void addRowSelectionMarks(List<String> list)
	{
		if (list.isEmpty())
		{
			return;
		}
		JQueryObject selectedRows = getElementsInRowsByAttribute("id", list);
		if (selectedRows != null)
		{
			selectedRows.addClass("rowselected");
			selectedRows.removeClass("new-grid-item-left-line");

			checkBoxesForRows(selectedRows);

			List<Element> elements = new ArrayList<Element>();
			JsArray<Element> es = selectedRows.get();
			for (int i = 0; i < es.length(); i++)
				elements.add(es.get(i));

			// Listeners receive every matched row element, which may be more than one per id.
			onRowSelectionComplete(elements);
		}
	}

	private void uncheckRows(JQueryObject selectedRows)
	{
		retrieveCheckedBoxes(selectedRows).prop("checked", false);

		// Unchecking is repeated after the current event loop so boxes re-rendered in between end
		// up unchecked too, but only while the grid is loaded.
		Scheduler.get().scheduleDeferred(() -> {
			if (isGridLoaded())
			{
				retrieveCheckedBoxes(selectedRows).prop("checked", false);
			}
		});
	}

	private void checkBoxesForRows(JQueryObject selectedRows)
	{
		retrieveNotCheckedBoxes(selectedRows).prop("checked", true);

		// apply again once deferred, if the grid is loaded
		Scheduler.get().scheduleDeferred(() -> {
			if (isGridLoaded())
			{
				// Runs only if the grid is loaded when the deferred task fires, so an unloaded
				// grid is left untouched.
				retrieveNotCheckedBoxes(selectedRows).prop("checked", true);
			}
		});
	}

	private void removeRowSelectionStyle(Element element)
	{
		List<String> tempList = new ArrayList<String>();
		tempList.add(element.getId());
		removeRowSelectionMarks(tempList);
	}

	private void removeRowSelectionMarks(List<String> list)
	{
		if (list.isEmpty())
		{
			return;
		}
		JQueryObject selectedRows = getElementsInRowsByAttribute("id", list);
		if (selectedRows != null)
		{
			selectedRows.removeClass("rowselected");

			uncheckRows(selectedRows);

			List<Element> elements = new ArrayList<Element>();
			JsArray<Element> es = selectedRows.get();
			for (int i = 0; i < es.length(); i++)
				elements.add(es.get(i));

			onRowSelectionComplete(elements);
		}
	}

	/**
	 * Update the layout option on server and on client
	 * 
	 * @param show whether the option is enabled
	 * @param option layout option key
	 * @param gridHiddenStyle style applied to the hitlist body when the option is disabled
	 */
	public void updateLayoutOption(final boolean show, final String option, final String gridHiddenStyle)
	{

		// The server stores layout options as "1" or "0".
		final String value = show ? "1" : "0";

		String subSession = this.subSession;
		String tabSession = this.tabSession;
		// update layout on server
		CommonService.Instance.getInstance().updateLayoutObject(subSession, tabSession,
				option, value, new CubeAsyncCallback<Void>()
		{

			@Override
			public void onSuccess(Void result)
			{
				// The client state changes only after the server accepted the update; on failure
				// the client layout stays as it was.
				updateLayoutOptionOnSuccess(option, show, gridHiddenStyle);
			}
		});

	}

	/**
	 * Update layout on client only
	 * 
	 * @param option layout option key
	 * @param show whether the option is enabled
	 * @param gridHiddenStyle style applied to the hitlist body when the option is disabled
	 */
	public void updateLayoutOptionOnSuccess(final String option, final boolean show,
			final String gridHiddenStyle)
	{
		// Assumes the grid state and its layout object are present; both are dereferenced without
		// a null check.
		LayoutObject layoutObject = getCubeSmartGridState().getLayoutObject();

		if ("userpic".equals(option))
		{
			Collection<ColumnObject> columnObjects = layoutObject.getColumnsMap().values();
			for (ColumnObject columnObject : columnObjects)
			{
				// Only the first column with id userpic is changed.
				if ("userpic".equals(columnObject.getId()))
				{
					columnObject.setHidden(!show);
					break;
				}
			}

		}
		else if ("showFootnotes".equals(option) || "showHotspot".equals(option))
		{
			String value = show ? "1" : "0";

			layoutObject.getOptions().put(option, value);
		}

		// The hidden style is applied when the option is switched off and removed when it is on.
		setCustomStyleInHitlistBody(gridHiddenStyle, !show);

		refreshFrameSize();
	}

	public static void updateRowInGrids(String rowId)
	{
		CrossVector<String> vec = new CrossVector<String>();
		vec.add(rowId);
		updateRowsInGrids(vec);
	}

	/**
	 * Every cached grid refreshes the given rows, not just this one.
	 */
	public static void updateRowsInGrids(List<String> vec)
	{
		SmartGrid[] grids = MainEntryPoint.get().getCache().getGrids();
		for (SmartGrid grid : grids)
		{
			grid.refreshInformationTransferObjects(vec);
		}
	}

	public boolean isGridReload()
	{
		return gridReload;
	}

	public void setDisableRibbon(boolean disableRibbon)
	{
		this.disableRibbon = disableRibbon;
	}

	/**
	 * The handler collection is created lazily on first registration.
	 */
	public boolean addGridLoadedHandler(SmartGridCallback callback)
	{
		if (gridLoadedHandlers == null)
			gridLoadedHandlers = new ArrayList<SmartGridCallback>();
		return gridLoadedHandlers.add(callback);
	}

	public void addStyleNameToContent(String styleName)
	{
		mainPanelContainer.addStyleName(styleName);
	}

	public void removeStyleNameToContent(String styleName)
	{
		mainPanelContainer.removeStyleName(styleName);
	}

	public void addAtNonScrollingLevel(Widget w)
	{
		if (mainPanelContainer != null)
			mainPanelContainer.add(w);
	}

	public void removeAtNonScrollingLevel(Widget w)
	{
		if (mainPanelContainer != null)
			mainPanelContainer.remove(w);
	}

	public boolean hasAtNonScrollingLevel(Widget w)
	{
		// Returns false once the container has been cleared instead of throwing.
		return mainPanelContainer != null ? w.getParent() == mainPanelContainer : false;
	}

	public void removeAtScrollingLevel(Widget w)
	{
		if (mainPanelContainer != null)
			mainPanelContainer.remove(w);
	}

	public void setLeftColumnActionImage(AbstractImagePrototype l)
	{
		leftImage = l;
	}

	public AbstractImagePrototype getLeftImage()
	{
		return leftImage;
	}

	public void setRightColumnActionImage(AbstractImagePrototype r)
	{
		rightImage = r;
	}

	public AbstractImagePrototype getRightImage()
	{
		return rightImage;
	}

	public int getActiveResultListMode()
	{
		return activeResultListMode;
	}

	public void setActiveResultListMode(int activeResultListMode)
	{
		this.activeResultListMode = activeResultListMode;
	}

	public void showCheckBoxes(boolean showCheckBoxes)
	{
		Element hitlistTable = getHitlistTableElement();
		if (hitlistTable == null)
			return;

		if (showCheckBoxes)
			hitlistTable.addClassName("show-checkboxes");
		else
			hitlistTable.removeClassName("show-checkboxes");
	}

	private boolean isRowCheckboxElement(Element element)
	{
		return "auswahl".equals(element.getAttribute("name"));
	}

	public boolean isContextMenuAllowed()
	{
		return this.getListener() instanceof SmartGridListener;
	}

	public boolean isRibbonDisabled()
	{
		return disableRibbon;
	}

	/**
	 * Returns the first element of the sorted selection, or null when nothing is selected.
	 */
	public Element getFirstSelectedRow()
	{
		if (!selectedRowsSorted.isEmpty())
		{
			return selectedRowsSorted.get(0);
		}
		return null;
	}

	public SmartGridElement getFirstSelectedRowAsSmartGridElement()
	{
		Element firstSelectedRow = getFirstSelectedRow();
		if (firstSelectedRow != null)
		{
			return createSmartGridElement(firstSelectedRow);
		}
		return null;
	}

	/**
	 * Exposed to JavaScript; an unknown grid id is ignored because the instanceof check also fails
	 * for null.
	 */
	@JsMethod(namespace = "SmartGrid")
	public static void setEditMode(boolean edit, String smartgridId)
	{
		SmartGrid sg = MainEntryPoint.get().getCache().getGrid(smartgridId);
		
		if (sg instanceof SmartGrid)
		{
			sg.setEditMode(edit);
		}		
	}

	private void setEditMode(boolean edit)
	{
		// Handlers fire only on an actual change, so setting the same mode again does nothing.
		boolean eventFire = (editMode != edit);
		editMode = edit;
		if (eventFire)
		{
			if (editMode)
				onEditModeEnter();
			else
				onEditModeLeave();
		}		
	}
	
    /**
     * Returns the handler so the caller can keep it for removeGridEditModeHandler.
     */
    public static BiConsumer<Boolean, SmartGrid> addGridEditModeHandler(BiConsumer<Boolean, SmartGrid> l)
	{
		editModeHandlers.add(l);
		return l;
	}
	
	public static BiConsumer<Boolean, SmartGrid> removeGridEditModeHandler(BiConsumer<Boolean, SmartGrid> l)
	{
		editModeHandlers.remove(l);
		return l;
	}
	
	protected void onEditModeLeave()
	{
		for (BiConsumer<Boolean, SmartGrid> l : editModeHandlers)
			l.accept(false, this);		
	}

	protected void onEditModeEnter()
	{
		for (BiConsumer<Boolean, SmartGrid> l : editModeHandlers)
			l.accept(true, this);		
	}
}
