package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.CustomUrlViewPresenter;
import com.sytavia.cube.client.ui.contextmenu.HeaderContextMenu;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Grid widget that wraps a frame-based table with a header panel, an instant filter, extra ribbon
 * buttons and a custom URL view, and reacts to scrolling, resizing and drag-and-drop.
 */
public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {
	
	/**
	 * Kinds of user action on the grid; currentGridAction starts as UNKNOWN until an action is
	 * recorded.
	 */
	public enum GridActions {
		ACTION_SORT,
		ACTION_GROUP,
		ACTION_EXPAND_ALL, 
		ACTION_COLLAPS_ALL,
		ACTION_REMOVE_GROUP,
		ACTION_ADD_GROUP,
		UNKNOWN,
		ACTION_COLUMN_ORDER_CHANGE
	}

    
	private static final String PROPERTY_CHECKED = "checked";

	private final static String BASE_CONTEXTPATH = "evitaweb/cube/grid/";
	private static final int DUMMY_COLUMN_MINIMAL_WIDTH = 58;

	private static final int RESPONSIVE_SMALL_SCREEN_SIZE = 768;

	private static final String TBODY = "tbody";
	private static final String DATA_TYPE = "data-type";

    private static final String COL_STYLE = ".colStyle";
    private static final String RESIZE_SPLITTER = "resizeSplitter";
    private static final String NONSELECT = "nonselect";
	
	static final String COL_FILTER_TABLE = "colFilterTable";
	private static final String COL_FILTER_DIV = "colFilterDiv";
	static final String COL_RESULT_FILTER_TD = "resultFilterTd";
	private static final String CELLID = "cellid";
    private static final String STYLE_CLASS_NEW_GRID_ITEM_ANIMATION = "new-grid-item-animation";
    private static final String STYLE_CLASS_NEW_GRID_ITEM_LEFT_LINE = "new-grid-item-left-line";
    public static final String EXTRA_PANEL_WIDTH = "extrapanelwidth";
    private static final String EMPTY = "";
    private static final String ROWSELECTED = "rowselected";
    public static final String ROW = "row_";
    protected static final String CHKROW = "chkrow_";
    public static final String VALUE = "value";
    public static final String BOOLEAN_TYPE = "booleanType";
    public static final String DATE_TYPE = "dataType";
    public static final String DATETIME_TYPE = "dataTimeType";
    public static final String STRING_TYPE = "stringType";
    public static final String INFORMATIONOBJECT_TYPE = "gridelementtype";
    public static final String TABSESSION_GRID = "tabsessiongrid";
    public static final String CSS_CLASS_SMART_GRID_CONTAINER = "smartGridContainer";

    protected int frameBorder = 0;
    protected String name = "";
    protected String tabSession = "";
    protected String subSession = "";
    protected CrossVector<String> selectedRowValues = null;
    protected Map<String, Element> selectedRowIconElements = new HashMap<>();
    private Map<String, Element> selectedRowsInternal = new HashMap<>();
    private List<Element> selectedRowsSorted = new ArrayList<>();
    private boolean gridReload = false;
    protected String url = "";
    private boolean hasCustomViewUrlChangedByRibbonButton = false;
    
    protected FlowPanel mainPanelContainer = new FlowPanel();
    /**
     * Forwards visibility changes of the custom URL view to the grid, so subclasses can react by
     * overriding onCustomGridViewStateChanged.
     */
    protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {
        @Override
        protected void onCustomViewStateChanged(boolean isCustomViewVisible) {
            SmartGrid.this.onCustomGridViewStateChanged(isCustomViewVisible);
        }
    };
    private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();
    protected HeaderPanel headerPanel = new HeaderPanel(this);
    protected Widget gridPanel;
    private SmartGridCallback postLoadUpdater = new SmartGridBasicCallback();
    /**
     * Clears the reload flag before updating, so a reload requested during updateGrid is not lost
     * by resetting the flag afterwards.
     */
    private SmartGridCallback smartGridUpdater = new SmartGridBasicCallback() {
        @Override
        public void onGridLoaded(CubeSmartGridState cubeSmartGridState) {
            SmartGrid.this.gridReload = false;
            SmartGrid.this.updateGrid(cubeSmartGridState);
        }
    };
    private DropListener dropListener = null;
    private int type;
    private Element lastElement = null;
    private Map<String, String> params = null;
    protected CubeSmartGridState cubeSmartGridState;
    
    private int activeResultListMode = 1;

    private HeaderContextMenu headerContextMenu = null;
    private boolean isDroppedAfterColumn;
    private boolean fetchInformationTransferObjects = false;
    protected GridActions currentGridAction = GridActions.UNKNOWN;
	
    private Element focusedRow = null;
    private String focusedCellId = "";

    private boolean isDeferredViewDisplayStateUpdateEnabled = false;

    protected HorizontalPanel extraGridButtons = new HorizontalPanel();

    private FlowPanel instantFilterPanel = new FlowPanel();
    private boolean instantFilterActive = false;
    private TextBox instantTextBox = new TextBox();
    private Label instantFilterCountLabel = new Label();

    private GroupElement deletelayout = null;
    private GroupElement savelayout = null;

    protected GroupElement layoutDropDownElement = new GroupElement(
        new DropDownGroupIcon(MainEntryPoint.get().getImages().gridLayout().createImage(), Intl.getIntl().TXT_LAYOUT()),
        Intl.getIntl().TXT_LAYOUT(), "layoutDropDown") {
        @Override
        public void onClick() {
            // do nothing
        }
    };

    protected InformationTransferObjects informationTransferObjects = new InformationTransferObjects();
    protected String fetchAndUpadateItemStateLastAction = null;
    protected String fetchAndUpadateItemStateLastValues = null;
    
    private Element scrollElementForIEPositionFix = null;    
    private Map<String, Element> selectedCellElements = new HashMap<>();
    private Element firstSelectedShiftElement = null;
    private Element lastSelectedShiftElement = null;
    
    private Navigation navigation;
    private boolean unload = true;

    private boolean modernViewMode;
    private boolean scriptingHandled;
    private int minX = 0;
    private int startX = 0;
    private boolean columnResize = false;
    private int columnNumber = -1;
    private boolean scrollHandlerEnabled = true;
    private boolean rowSelectionOnCustomViewEnabled = false;
    private boolean layoutEnabled = false;
    private Timer columnResizeTimer = null;
    private HandlerRegistration instantFilterCloserClickHandlerRegistration;
    private HandlerRegistration instantTextBoxKeyDownHandlerRegistration;
    private HandlerRegistration instantTextBoxKeyUpHandlerRegistration;
    private List<HandlerRegistration> dropHandlerRegistrations;
    private Boolean isInCompactState = null;
    private boolean hidePleaseWaitAfterGridLoad = true;
    private boolean disableRibbon = false;
    private Collection<SmartGridCallback> gridLoadedHandlers = null;
    private AbstractImagePrototype leftImage;
    private AbstractImagePrototype rightImage;
    private CubeFloatingElementsManager floatingElementsManagerInstance;
    private Consumer<List<Element>> selectionCompleteHandler;
    private List<Runnable> gridRowsChanged = null;
    private static final String ROW_CHECKBOX_CLASS = "row-checkbox";
    private static final String SHOW_CHECKBOXES_CLASS = "show-checkboxes";
    private boolean isDestroyed = false;
    private boolean editMode = false;
    private static List<BiConsumer<Boolean, SmartGrid>> editModeHandlers = new ArrayList<>();
    

    /**
     * Frame name is the tab session followed by the base frame name of the grid type, so each grid
     * type in a tab gets its own name.
     */
    public SmartGrid(final String tabSession, final int gridType, final Map<String, String> params,
            final int width, final int height, final int border,
            final String subSession, final Navigation navigation) {
        this(tabSession + GridMapping.getBaseFrameName(gridType), tabSession,
            gridType, params, width, height, border, subSession, navigation);
    }

    /**
     * Same as the constructor above, but the sub session is taken from the cache for this tab
     * session.
     */
    public SmartGrid(final String tabSession, final int gridType, final Map<String, String> params,
            final int width, final int height, final int border, final Navigation navigation) {
        this(tabSession + GridMapping.getBaseFrameName(gridType), tabSession,
            gridType, params, width, height, border,
            MainEntryPoint.get().getCache().getSubSessionName(tabSession), navigation);
    }

    /**
     * Order matters: the URL must exist before the frame is generated, and initWidget must run
     * before the element is hidden or the instant filter is attached to the frame element.
     */
    private SmartGrid(String name, String tabSession,
            int gridType, Map<String, String> params,
            int width, int height, int border,
            String subSession, Navigation navigation) {
        this.name = name;
        this.tabSession = tabSession;
        this.subSession = subSession;
        this.type = gridType;
        this.params = params;
        this.navigation = navigation;
        // modernViewMode is true only when the key is present, whatever its value; with null
        // params it stays false.
        if (params!=null) this.modernViewMode = params.containsKey("modernViewMode");

        extraGridButtons.setVisible(false);
        // Registers the grid in the cache under its tab session before any load can start.
        MainEntryPoint.get().getCache().addGrid(tabSession, this);
        this.createUrl(gridType, params);

        Frame frame = this.generateIFrameHTML(width, height, border);
        // Offers this grid as drop target only while a drag is active, the dragged elements fit
        // this grid and the drag did not start in this same tab session, so rows cannot be dropped
        // back onto their own grid.
        this.mainPanel.addMouseOverHandler(event -> {
            if (this.dropListener != null && DragControler.isDragActive()
                    && DragControler.isPossibleDragOnEvent(this.dropListener.getPossibleDragElements())
                    && !this.tabSession.equals(DragControler.getStartDragListId())) {
                DragControler.setDropListener(this.dropListener);
                DragControler.showDrop();
            }
        });
        // On leaving, the drop marker is shown as not allowed; unlike the over and up handlers
        // this does not check the start list, so leaving the source grid also shows no-drop.
        this.mainPanel.addMouseOutHandler(event -> {
            if (this.dropListener != null && DragControler.isDragActive()
                    && DragControler.isPossibleDragOnEvent(this.dropListener.getPossibleDragElements())) {
                DragControler.setDropListener(this.dropListener);
                DragControler.showNODrop();
            }

            // Removes a drop place indicator left behind when the pointer leaves mid-drag.
            if (getDropPlaceImage().isAttached()) {
                getDropPlaceImage().removeFromParent();
            }
        });
        // Completes the drop with the drag info only under the same conditions that showed the
        // drop as allowed on mouse over.
        this.mainPanel.addMouseUpHandler(event -> {
            if (this.dropListener != null && DragControler.isDragActive()
                    && DragControler.isPossibleDragOnEvent(this.dropListener.getPossibleDragElements())
                    && !this.tabSession.equals(DragControler.getStartDragListId())) {
                this.dropListener.onDropped(Event.as(event.getNativeEvent()), DragControler.stopDragGetDragInfo());
            }
        });
        // In the portal the extra buttons row is never added, so ribbon-style layout actions stay
        // hidden there.
        if (!MainEntryPoint.get().isPortal()) {
            this.extraGridButtons.addStyleName("smart-grid-extra-buttons fadeIn");
            this.extraGridButtons.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            this.mainPanelContainer.add(extraGridButtons);
        }
        initWidget(frame);
        // Hidden, not removed, until the grid is loaded, so it keeps its layout size while content
        // arrives.
        getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);

        if (MainEntryPoint.get().isPortal()) {
            CubeDOM.disableTextSelectInternal(getElement(), true);
        }

        // The frame element is the target for the bridge event that opens the instant filter.
        this.initInstantFilter(frame.getElement());
        // Registers for resize notifications on the grid's DOM.
        ResizeController.setResizeListenerOnDom(this, this);
    }

    public boolean isLayoutEnabled() {
        return layoutEnabled;
    }
    
	/**
	 * Loaded means a state has arrived and the widget is still attached; a detached grid counts as
	 * not loaded even with state.
	 */
	public boolean isGridLoaded() {
		return cubeSmartGridState != null && isAttached();
	}

    protected void setFetchInformationTransferObjects(final boolean fetchInformationTransferObjects) {
        this.fetchInformationTransferObjects = fetchInformationTransferObjects;
    }

    protected boolean isDroppedAfterColumn() {
    	return this.isDroppedAfterColumn;
    }
    
    protected void setIsDroppedAfterColumn(final boolean droppedAfterColumn) {
    	this.isDroppedAfterColumn = droppedAfterColumn;
    }

    public HeaderContextMenu getHeaderContextMenu() {
        return headerContextMenu;
    }

    public void setHeaderContextMenu(HeaderContextMenu headerContextMenu) {
        this.headerContextMenu = headerContextMenu;
    }
    
    public HeaderPanel getHeaderPanel() {
        return this.headerPanel;
    }
    
    /**
     * Builds the instant filter bar: close icon, label, text box and match count, and wires Escape
     * and a typing delay.
     */
    private void initInstantFilter(Element closeButtonTarget) {
        this.instantFilterPanel.addStyleName("instant-filter-panel");
        
        CubeAwesomeIcon closeIcon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel()).createImage();

        HorizontalPanel tablePanel = new HorizontalPanel();
        tablePanel.addStyleName("instant-filter-table");

        closeIcon.addStyleName("instant-filter-closer");
        closeIcon.setTitle(Intl.getIntl().TOOLTIP_CLOSE());

        // Closing clears the text and reruns the filter with an empty value, which marks every row
        // as matched again.
        instantFilterCloserClickHandlerRegistration = closeIcon.addDomHandler((ClickHandler) event -> {
            String empty = "";
            instantTextBox.setText(empty);

            LayoutObject layoutObject = this.getCubeSmartGridState().getLayoutObject();
            this.executeInstantFilterImpl(this.name, empty, layoutObject.isKeepShowingSelectedRowsOnFilter());

            mainPanelContainer.removeStyleName("instant-filter-active");
            instantFilterCountLabel.setText(empty);

            this.instantFilterActive = false;
            // Checkboxes shown only because a filter was active are hidden again; they stay if the
            // layout always shows them.
            if (layoutObject.isShowCheckboxesOnFilter() && !layoutObject.isShowCheckboxes()) {
                this.showCheckBoxes(false);
            }
            // Restores focus to the last focused row after the filter is removed.
            if (this.focusedRow != null) {
                this.focusElement(focusedRow, false, true);
            }
            this.resizeGrid();
        }, ClickEvent.getType());

        tablePanel.add(closeIcon);

        HorizontalPanel typePanel = new HorizontalPanel();
        typePanel.addStyleName("instant-filter-inner-container");
        typePanel.add(instantTextBox);

        tablePanel.add(new Label(Intl.getIntl().TXT_FILTER() + ":"));
        tablePanel.add(typePanel);
        tablePanel.add(instantFilterCountLabel);
        instantFilterPanel.add(tablePanel);

        instantFilterCountLabel.addStyleName("instant-filter-count");

        // Escape closes the instant filter
        instantTextBoxKeyDownHandlerRegistration = instantTextBox.addKeyDownHandler(event -> {
			if (event.getNativeKeyCode() == 27) {
				CubeDOM.fireClickEvent(closeIcon, false);
				event.stopPropagation();
			}
		});
        
        // Debounce: each key up restarts a 400 ms timer, so the filter runs once after typing
        // pauses rather than per keystroke.
        instantTextBoxKeyUpHandlerRegistration = instantTextBox.addKeyUpHandler(new KeyUpHandler() {
            Timer timer = new Timer() {
                @Override
                public void run() {
                    SmartGrid.this.executeInstantFilter();
                }
            };
            @Override
            public void onKeyUp(KeyUpEvent event) {
                timer.cancel();
                timer.schedule(400);
            }
        });

        mainPanelContainer.add(instantFilterPanel);
        this.initBridgeEvent(closeButtonTarget);
    }

    /**
     * Runs the filter for the current text and updates the count label and filter state from the
     * returned count.
     */
    private void executeInstantFilter() {
        int count = this.executeInstantFilterImpl(this.name, instantTextBox.getText(),
                this.getCubeSmartGridState().getLayoutObject().isKeepShowingSelectedRowsOnFilter());
        this.resizeGrid();

        String countText;


        // A negative count means no grid element was found, so the filter is treated as inactive
        // and the label is cleared.
        if (count < 0) {
            countText = "";
            this.instantFilterActive = false;
        } else {
            if (this.getGridType() != 17) {
                this.unselectNotInstantMatchedRows();
            }

            // Singular text only for exactly one match; zero uses the plural text.
            if  (count == 1) {
                countText = count + " " + Intl.getIntl().TXT_ELEMENT();
            } else {
                countText = count + " " + Intl.getIntl().TXT_ELEMENTS();
            }
            this.instantFilterActive = true;
            // Checkboxes are shown while filtering only if the layout asks for it.
            if (this.getCubeSmartGridState().getLayoutObject().isShowCheckboxesOnFilter()) {
                this.showCheckBoxes(true);
            }
        }

        instantFilterCountLabel.setText(countText);
    }

    /**
     * Keeps only selected rows that still match the filter; does nothing on a read-only grid.
     */
    private void unselectNotInstantMatchedRows() {
    	if (this.getCubeSmartGridState().isReadonly()) return;
    	
        // Collects the value attribute of each matched selected row, keeping the current selection
        // order.
        JsArrayString matchedRows = (JsArrayString) JavaScriptObject.createArray().cast();
        for (Element selectedRow : this.selectedRowsSorted) {
            if (selectedRow.hasClassName("filter-matched")) {
                matchedRows.push(selectedRow.getAttribute(VALUE));
            }
        }

        this.setSelectedRowsByDocIdsImpl(matchedRows);
    }

    /**
     * Marks rows with filter-matched or instant-filter-not-matched by a case-insensitive regex
     * over child fields with a value attribute. The text goes into the regex as typed, so regex
     * characters in it act as patterns. Rows are tagged with instant-filter-echo while being
     * processed and untagged afterwards.
     */
    private native int executeInstantFilterImpl(String paramName, String paramValue, boolean keepSelected) /*-{
        var grid = $wnd.jQuery("div[id=" + paramName + "]", $doc);
        var matchCount = -1;
        if (grid != null) {
            var echoCount = 0;
            var filteredRows = grid.find('tr.instant-filter-echo');
            if (filteredRows == null || filteredRows.length == 0) {
                echoCount = 10 * 60;
                // fetch all
                filteredRows = grid.find('tr:not([id]),tr');
                if (filteredRows != null) {
                    filteredRows.addClass('instant-filter-echo');
                }
                if (keepSelected != true) {
                    var filteredRowsNotInEcho = grid.find('tr.filtered:not(.instant-filter-echo)');
                    filteredRowsNotInEcho.removeClass('filtered');
                }
            }

            if (paramValue == null || paramValue.length == 0) {
                // mark all rows as matched
                filteredRows.removeClass('instant-filter-not-matched');
                filteredRows.addClass('filter-matched');
                matchCount = echoCount + filteredRows.length;
                filteredRows.removeClass('instant-filter-echo');
                parent.$cube.GridModernJS.removeNewGridItemStyles(paramName);
            } else {
                // do the test asynchronously
                setTimeout(function() {
                    var matchCount2 = 0;
                    var i = 0;
                    while (i < filteredRows.length) {
                        var filteredRow = $(filteredRows[i]);
                        var childFields = filteredRow.children('[value]');
                        var matchingInstance = $wnd.jQuery(':regex(value, (?i:.*' + paramValue + '.*))', childFields);

                        if (matchingInstance != undefined && matchingInstance.length > 0) {
                            filteredRow.removeClass('instant-filter-not-matched');
                            filteredRow.addClass('filter-matched');
                            matchCount2 = matchCount2 + 1;
                        } else {
                            filteredRow.removeClass('filter-matched');
                            filteredRow.addClass('instant-filter-not-matched');
                        }
                        i = i + 1;
                    }
                    matchCount = echoCount + matchCount2;
                    filteredRows.removeClass('instant-filter-echo');
                    parent.$cube.GridModernJS.removeNewGridItemStyles(paramName);
                }.bind(this), 10);
            }
        }
        return matchCount;
    }-*/;

    /**
     * Shows the filter bar through a style class and puts the cursor in the text box.
     */
    protected void startInstantFilter() {
        this.mainPanelContainer.addStyleName("instant-filter-active");
        this.instantTextBox.setFocus(true);
    }

    /**
     * Connects the frame element to startInstantFilter through a script bridge; does nothing for a
     * missing target.
     */
    private native void initBridgeEvent(Element target)/*-{
      if (target == undefined || target == null) {
        return;
      }
      var $this = this;
      $wnd.cube.GridDom.initBridgeEvent(target, function(event) {
        $this.@com.sytavia.cube.client.ui.table.SmartGrid::startInstantFilter()();
      });
    }-*/;

    /**
     * Counterpart of initBridgeEvent for teardown; does nothing for a missing target.
     */
    private native void deleteBridgeEvent(Element target)/*-{
      if (target != undefined && target != null) {
         $wnd.cube.GridDom.deleteBridgeEvent(target);
      }
    }-*/;

	/**
	 * Creates the save and delete layout entries and keeps them in fields; the order in the list
	 * is save first, then delete.
	 */
	protected List<GroupElement> createLayoutElements() {
        String text = Intl.getIntl().TXT_DELETE_LAYOUT();
		deletelayout = new GroupElement(new GroupIcon(text, MainEntryPoint.get().getImages().deleteLayout()), text, "deleteLayout") {
            @Override
            public void onClick() {
                GridLayout.deleteLayoutAction(
						SmartGrid.this.cubeSmartGridState.getLayoutObject(), SmartGrid.this.deletelayout,
						SmartGrid.this.tabSession);
            }
        };

        text = Intl.getIntl().TXT_SAVE_LAYOUT();
		savelayout = new GroupElement(new GroupIcon(text, MainEntryPoint.get().getImages().saveLayout()), text, "saveLayout") {
            @Override
            public void onClick() {
                GridLayout.saveLayoutAction(
						SmartGrid.this.cubeSmartGridState.getLayoutObject(), SmartGrid.this.deletelayout,
						SmartGrid.this.tabSession);
            }
        };

        List<GroupElement> layoutGroup = new ArrayList<>();
        layoutGroup.add(savelayout);
        layoutGroup.add(deletelayout);

        return layoutGroup;
    }

    /**
     * Turns the layout drop-down into an icon-only menu with the layout entries and adds it to the
     * extra buttons; called repeatedly it would add new entries each time.
     */
    protected void enableLayoutAction() {
        layoutEnabled = true;
        this.layoutDropDownElement.setIconOnly(true);
        List<GroupElement> layoutGroup = createLayoutElements();
        if (layoutGroup != null && !layoutGroup.isEmpty()) {
	        this.layoutDropDownElement.setContextMenu(new DropDownGroupContextMenu(layoutGroup, this.layoutDropDownElement));
	        this.layoutDropDownElement.addStyleName("grid-layout-drop-down");
	        this.extraGridButtons.add(this.layoutDropDownElement);
        }
    }

    /**
     * Wraps the given widget: header panel above the grid inside the scroll panel, all inside the
     * container that becomes the real widget.
     */
    @Override
    protected void initWidget(Widget widget) {
        this.gridPanel = widget;

        this.mainPanel.setSize("100%", "100%");
        VerticalPanel verticalPanel = new VerticalPanelRTLCompatible();

        verticalPanel.setWidth("100%");
        verticalPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

        // The grouping option comes from global properties; a value of "0" or empty counts as
        // grouping disabled.
        String groupingOption = (String) MainEntryPoint.get().getCache().getGlobalProperties().get("optDBRSGrouping");

        // grid type 23 never shows the group panel, grid type 17 only when grouping is enabled
        if (this.getGridType() == 23 || (this.getGridType() == 17 && ("0".equals(groupingOption) || "".equals(groupingOption)))) {
            // Hidden, not removed, so the header panel keeps the same child structure for every
            // grid type.
            this.headerPanel.getGroupPanel().setVisible(false);
        }
        verticalPanel.add(headerPanel);
        verticalPanel.add(this.gridPanel);
        this.mainPanel.setWidget(verticalPanel);
        this.mainPanelContainer.addStyleName(CSS_CLASS_SMART_GRID_CONTAINER);
        this.mainPanelContainer.add(this.mainPanel);
        this.mainPanel.addStyleName("inner-container");
        if (!MainEntryPoint.get().isPortal()) {
            // The custom URL view is attached to the container only outside the portal.
            this.customUrlView.initCustomViewLayout(this.mainPanelContainer);
        }
        // The container, not the passed widget, is what the superclass sees as this widget's root.
        super.initWidget(this.mainPanelContainer);
    }
 
    /**
     * Safe against a missing header panel during setup, since initialization order of fields and
     * widgets can call this early.
     */
    @Override
    public void updateHeader() {
        if (headerPanel != null) {
            this.headerPanel.updateHeader();
        }
    }
}
