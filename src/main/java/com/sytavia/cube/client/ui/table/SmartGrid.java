package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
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
import com.google.gwt.core.client.JsArray;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import java.util.HashSet;
import java.util.Set;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.DOM;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cube.client.workflow.task.TaskOverviewTab;
import com.sytavia.cube.client.workflow.workitem.DocumentList;
import com.sytavia.cube.client.workflow.workitem.OverviewTab;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.GroupContextMenu;
import com.sytavia.cube.client.ui.contextmenu.TreeGroupContextMenu;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import java.util.Iterator;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.ribbon.client.HasGroupElementId;
import java.util.Arrays;
import java.util.Collections;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.http.client.URL;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.group.Group;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.FormElement;
import com.google.gwt.dom.client.NodeCollection;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import java.util.TreeMap;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropControllerTouchPath;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import jsinterop.annotations.JsMethod;

/**
 * Grid widget that wraps a frame-based table with a header panel, an instant filter, extra ribbon
 * buttons and a custom URL view, and reacts to scrolling, resizing and drag-and-drop.
 */
public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable {
	// Definition of standard actions
	public static enum GridActions {
		ACTION_SORT, ACTION_GROUP, ACTION_EXPAND_ALL, ACTION_COLLAPS_ALL, ACTION_REMOVE_GROUP, ACTION_ADD_GROUP, UNKNOWN, ACTION_COLUMN_ORDER_CHANGE,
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
    protected CrossVector<String> selectedRowValues = null; // The values of selected rows

	protected Map<String, Element> selectedRowIconElements = new HashMap<String, Element>();
	
	private Map<String, Element> selectedRowsInternal = new HashMap<String, Element>(); // The icon elements
																								// of the selected rows
	private List<Element> selectedRowsSorted = new ArrayList<Element>();
    private boolean gridReload = false;
    protected String url = "";
    private boolean hasCustomViewUrlChangedByRibbonButton = false;
    
    protected FlowPanel mainPanelContainer = new FlowPanel();

	protected CustomUrlViewPresenter customUrlView = new CustomUrlViewPresenter() {
		@Override
		protected void onCustomViewStateChanged(boolean updatedCustomViewEnabled) {
			SmartGrid.this.onCustomGridViewStateChanged(updatedCustomViewEnabled);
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
	private Map<String, Element> selectedCellElements = new HashMap<String, Element>();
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
	private com.google.gwt.user.client.Timer columnResizeTimer = null;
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
            final int frameBorder, final int frameWidth, final int frameHeight,
            final String subSession, final Navigation navigation) {
        this(tabSession + GridMapping.getBaseFrameName(gridType), tabSession,
            gridType, params, frameBorder, frameWidth, frameHeight, subSession, navigation);
    }

    /**
     * Same as the constructor above, but the sub session is taken from the cache for this tab
     * session.
     */
    public SmartGrid(final String tabSession, final int gridType, final Map<String, String> params,
            final int frameBorder, final int frameWidth, final int frameHeight, final Navigation navigation) {
        this(tabSession + GridMapping.getBaseFrameName(gridType), tabSession,
            gridType, params, frameBorder, frameWidth, frameHeight,
            MainEntryPoint.get().getCache().getSubSessionName(tabSession), navigation);
    }

    /**
     * Order matters: the URL must exist before the frame is generated, and initWidget must run
     * before the element is hidden or the instant filter is attached to the frame element.
     */
    private SmartGrid(String name, String tabSession,
            int gridType, Map<String, String> params,
            int frameBorder, int frameWidth, int frameHeight,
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

        Frame frame = this.generateIFrameHTML(frameBorder, frameWidth, frameHeight);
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
			if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE) {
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
                echoCount = 0;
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
                // do the test
                (function() {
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
                }.bind(this))();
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
        String groupingOption = MainEntryPoint.get().getCache().getGlobalProperties().get("optDBRSGrouping");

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
		// the grid's page opens its groups on the server: its form is sent with the link action
		setValueOfHiddenField("linkaction", "expandAll");
		refresh(false);
	}

	@Override
	public void collapseAll() {
		MainEntryPoint.showPleaseWait(0);
		currentGridAction = GridActions.ACTION_COLLAPS_ALL;
		// clear the row selection - the displayed rows will be removed
		clearRowSelectionHiddenValue();
		setValueOfHiddenField("linkaction", "collapseAll");
		refresh(false);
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
		// the grid's page sorts on the server: its form is sent with the sort fields
		setValueOfHiddenField("sortaction", "sort");
		setValueOfHiddenField("sortcolumn", gc);
		setValueOfHiddenField("sortorder", opt);
		refresh(false);
	}

	/**
	 * Simple remove sorting
	 * 
	 * @param gc id of the column which should be removed from sorting
	 */
	public void removeSort(String gc) {
		String optSortingPreference = MainEntryPoint.get().getCache().getGlobalProperties()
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
		// the grid's page groups on the server: its form is sent with the grid action fields
		setValueOfHiddenField("gridaction", "removegroupby");
		setValueOfHiddenField("gridactionvalue", rc);
		refresh(false);
	}

	@Override
	public void addAdHocGrouping(String rc) {
		// Unlike the other grid actions, no please-wait is shown here.
		currentGridAction = GridActions.ACTION_ADD_GROUP;
		setValueOfHiddenField("gridaction", "addgroupby");
		setValueOfHiddenField("gridactionvalue", rc);
		refresh(false);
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
			addRowSelectionHiddenValue(getRowValueByRowElement(element));
		}

		onRowSelectionComplete(allRows);

		// The ribbon gets the last row, even if that row was skipped as nonselect. It is null when
		// the grid has no rows.
		callRibbon(lastElement);
	}

	protected void rowClickNormalClickEvent(Element rowWithRowset, boolean showDetails) {
		rowClickNormalClickEvent(rowWithRowset, showDetails, false);
	}
	
	/**
	 * Normales Click Event
	 */
	private void rowClickNormalClickEvent(Element element, boolean callSimpleRibbon, boolean force) {
		if(element != null) {
			// Readonly grids and rows marked nonselect ignore normal clicks unless force is set.
			if((getCubeSmartGridState().isReadonly() || element.hasClassName("nonselect")) && !force)
				return;
			// The DOM selection, the selected-values list and the hidden value are all reset, so
			// that exactly this row is selected afterwards.
			clearSelectionDomBased();
			if(!element.hasClassName("rowselected"))
				addRowSelectionStyle(element);
			resetSelectedValues();
			addSelectedElementInList(element);
			clearRowSelectionHiddenValue();
			addRowSelectionHiddenValue(getRowValueByRowElement(element));
			if(callSimpleRibbon) {
				callRibbon(element);
			}
			// This row becomes the anchor for later shift clicks.
			lastElement = element;
		}
	}

	public String getProperty(Element e, String key) {
		return e.getAttribute(key);
	}

	public void startGridDrag(String uniqueId, int type, String dragSource, String nodeId, int dragItemType, String tabSession) {
		CubeDOM.hideOpenPopUpPanel();
		// No drag is started in the portal. Open popups are closed before this check in either
		// case.
		if (MainEntryPoint.get().isPortal()) {
			return;
		}
		EffectAllowed effectsAllowed = getEffectAllowedForSmartGrid(dragSource, tabSession);
		switch (DragItemType.fromValue(dragItemType)) {
			case FOLDER:
				registerGridDragForFolder(tabSession);
    			   break;
			case WORKITEM:
			case DIRECTORY_PRIVATE:
			case DIRECTORY_PUBLIC:
				HTML5DragAndDropController.registerRefreshGrid(this);
				break;
			default:
				break;
		}
		// dnd for selected Values
		if (getSelectedValues().contains(uniqueId)) {
			// A copy is handed to the drag controller, so later changes to the selection do not
			// affect the running drag.
			CrossVector<String> selectedValues = new CrossVector<>();
			selectedValues.addAll(getSelectedValues());
			DragControler.startDrag(selectedValues, type, dragSource, nodeId, dragItemType, tabSession, effectsAllowed);
		} else {
			DragControler.startDrag(uniqueId, type, dragSource, nodeId, dragItemType, tabSession, effectsAllowed);
		}
	}

	/**
	 * Registers the given gridElement (record tab) for after update handling of the HTML5DnDController
	 *
	 * @param tabSession the tabsession of the record tab
	 */
	private void registerGridDragForFolder(String tabSession) {
		CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
		if(cubeTab instanceof IRecordTab){
			IRecordTab recordTab = (IRecordTab) cubeTab;
			RecordComponent component = recordTab.getRecordComponent();

			HTML5DragAndDropController.registerUpdateSourceNode(component, component.getSelectedRecordNode().getNodeId());
		}else{
			HTML5DragAndDropController.registerRefreshGrid(this);
		}
	}

	/**
	 * Returns the effectAllowed for the given SmartGrid element
	 *
	 * @param source the source of the dragEvent
	 * @param tabSession the tabsession of the element
	 * @return the effectAllow for the smartGrid
	 */
	public EffectAllowed getEffectAllowedForSmartGrid(String source, String tabSession) {
		// COPY is the default and the fallback for tab types not listed below. Move effects are
		// allowed only when the tab's node or item allows moving or deleting.
		EffectAllowed effectsAllowed = EffectAllowed.COPY;
		if (source == null || source.isEmpty()) {
			return effectsAllowed;
		}

		CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
		if (cubeTab instanceof RecordDocListTab) {
			RecordDocListTab recordDocListTab = (RecordDocListTab) cubeTab;
			// In record document tabs a move is considered only when the folder is locked or the
			// view is in parallel mode. Moving within the node needs the move right; moving to
			// another node also needs the delete right.
			if (recordDocListTab.getRecordComponent().isShowFolderLocked() ||
					recordDocListTab.getRecordComponent().getView().isParallelMode()) {
				boolean canMoveToOtherNode = recordDocListTab.getRecordComponent().canMoveAElementFromThisNode(recordDocListTab.getRecordComponent().getSelectedRecordNode());
				boolean canDeleteDocument = recordDocListTab.getRecordComponent().canDeleteDocument(recordDocListTab.getRecordComponent().getSelectedRecordNode());
				if (canMoveToOtherNode && canDeleteDocument) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMoveToOtherNode) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDeleteDocument) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			} else {
				effectsAllowed = EffectAllowed.COPY;
			}
		} else if (cubeTab instanceof RecordWorkItemListTab) {
			RecordWorkItemListTab recordWorkItemListTab = (RecordWorkItemListTab) cubeTab;
			if (!recordWorkItemListTab.getRecordComponent().isShowFolderLocked() &&
					!recordWorkItemListTab.getRecordComponent().getView().isParallelMode()) {
				effectsAllowed = EffectAllowed.COPY;
			} else {
				boolean canMove = recordWorkItemListTab.getRecordComponent().canMoveAElementFromThisNode(recordWorkItemListTab.getRecordComponent().getSelectedRecordNode());
				boolean canDelete = recordWorkItemListTab.getRecordComponent().canDeleteProcess(recordWorkItemListTab.getRecordComponent().getSelectedRecordNode());
				if (canMove && canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMove) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			}
		} else if (cubeTab instanceof OverviewTab) {
			OverviewTab overviewTab = (OverviewTab) cubeTab;
			// For work item and task tabs, locking the item is enough to allow moving to another
			// target. Unlocked items keep COPY.
			if (overviewTab.getWorkItemTab().getWorkItem().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof DocumentList) {
			DocumentList itemList = (DocumentList) cubeTab;
			if (itemList.getWorkItemTab().getWorkItem().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof TaskOverviewTab) {
			TaskOverviewTab overviewTab = (TaskOverviewTab) cubeTab;
			if (overviewTab.getTaskClientObject().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof TaskInformationObjects) {
			TaskInformationObjects itemList = (TaskInformationObjects) cubeTab;
			if (itemList.getTaskTab().getTask().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof DirectoryTab) {
			DirectoryTab directoryTab = (DirectoryTab) cubeTab;
			// Dynamic directory nodes only allow copying.
			if (directoryTab.getCurrentNode().isDynamic()) {
				effectsAllowed = EffectAllowed.COPY;
			} else {
				boolean canMove = directoryTab.canMoveAElementFromThisNode(directoryTab.getCurrentNode());
				boolean canDelete = directoryTab.canDeleteDocument(directoryTab.getCurrentNode());
				if (canMove && canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMove) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			}
		}
		return effectsAllowed;
	}

	private int getRowElementIndexInGridRows(Element element) {
		return GridHelper.getRowElementIndexInGridRows(name, element);
	}

	/**
	 * Control and Shift
	 */
	private void rowClickCtrlAndShiftKey(Element element) {
		if(lastElement == null || element == null)
			return;
		int columnIndex = getRowElementIndexInGridRows(element);
		int lastElementIndex = getRowElementIndexInGridRows(lastElement);
		// Lower and upper index are sorted so that the range runs from top to bottom.
		if(lastElementIndex > columnIndex)
			selectForShiftEvent(columnIndex, lastElementIndex, lastElement);
		else
			selectForShiftEvent(lastElementIndex, columnIndex, element);
	}

	private void rowClickShiftEvent(Element element) {
		if (lastElement == null || element == null || getCubeSmartGridState().isReadonly() || element.hasClassName("nonselect"))
			return;
		int columnIndex = getRowElementIndexInGridRows(element);
		// Ctrl+Shift click extends the selection from the anchor row without deselecting rows
		// outside the range; the ribbon is called for whichever end of the range is lower in the
		// grid.
		int lastElementIndex = getRowElementIndexInGridRows(lastElement);
		// The anchor row is lastElement. Rows between the old and new end are deselected first, so
		// shrinking a range drops rows the earlier shift click had added.
		if(lastElementIndex > columnIndex){ // Selection nach oben
			deselectForShiftEvent(element, lastElement);
			selectForShiftEvent(columnIndex, lastElementIndex, lastElement);
		}else{
			deselectForShiftEvent(lastElement, element);
			selectForShiftEvent(lastElementIndex, columnIndex, element);
		}
	}


	@Deprecated
	private int getRowId(Element element){
		String id = element.getId();
		// The row number is read from the part of the id after "row_". An id without a number
		// there throws a NumberFormatException.
		return Integer.parseInt(id.substring(id.indexOf("row_") + "row_".length()));
		
	}

	private Element getScrollerElement() {
		// The element found first is cached for the lifetime of the grid. It is the nearest
		// ancestor, starting at the main panel, that is scrolled horizontally at that moment; if
		// none is, the main panel is used. Later scrolling of another ancestor is not picked up.
		if (scrollElementForIEPositionFix == null) {
			Element el = mainPanel.getElement();
			while (el != null) {
				if (el.getScrollLeft() > 0) {
					scrollElementForIEPositionFix = el;
					break;
				}
				el = el.getParentElement();
			}
			if (scrollElementForIEPositionFix == null)
				scrollElementForIEPositionFix = mainPanel.getElement();
		}
		return scrollElementForIEPositionFix;
	}

	private void focusElement(Element element, boolean isCellEditor, boolean setFocus) {
		Element fontFocusPanel = getElementOnDomOnly("gridFocusPanel");
		if (fontFocusPanel != null) {
			fontFocusPanel.blur();
        	if (isCellEditor) {
				addKeyEventsToIFrameElementForCell(this, fontFocusPanel, name);
        	} else {
				addKeyEventsToIFrameElement(this, fontFocusPanel, name);
			}
        	
        	Element scrollEl = getScrollerElement();
			// A scrollLeft of -1 means no scroll element was found. The horizontal position is
			// then never restored at the end.
			int scrollLeft = -1;
			if (scrollEl != null) {
				scrollLeft = scrollEl.getScrollLeft();
				// Moving the focus panel to the current horizontal scroll offset keeps it in view,
				// so focusing it does not make the browser scroll sideways.
				fontFocusPanel.getStyle().setLeft(scrollLeft, Style.Unit.PX);
			}
			
        	int rowHeight = GridHelper.getScrollTopPosForRowElement(name, element);
			int rowElementHeight = GridHelper.getRowElementHeight(name);
			boolean isFixedGridHeaderActive = MainEntryPoint.get().getCache().getGlobalPropertyAsBoolean("optFixGridHeader");
			// With a fixed header the row position is measured without the header height, and the
			// panel grows by that height so it still covers the row. For example, with a 30 px
			// header, row top 200 and row height 24, the panel gets top 170 and height 54.
			if (isFixedGridHeaderActive) {
				int offset = GridHelper.getHeaderRowHeight(name);
				rowElementHeight = rowElementHeight + offset;
				rowHeight = rowHeight - offset;
			}
			fontFocusPanel.getStyle().setTop(rowHeight, Style.Unit.PX);
			fontFocusPanel.getStyle().setHeight(rowElementHeight, Style.Unit.PX);
			if (CubeDOM.hasWindowFocus() && setFocus) {
				fontFocusPanel.focus();
				// Firefox with fixed header: if the row lies outside the visible area, shrink the
				// focus panel to one pixel at the row edge and focus it again
				if (isFixedGridHeaderActive && BrowserHelper.isFirefox()) {
					// The scroll position is reduced by the header height so it can be compared
					// with rowHeight, which is measured the same way.
					int initialScrollTop = getScrollTop() - headerPanel.getOffsetHeight();
					if (initialScrollTop >= rowHeight) {
						fontFocusPanel.getStyle().setHeight(1, Style.Unit.PX);
						fontFocusPanel.blur();
						fontFocusPanel.focus();
					} else {
						// The row ends below the visible area. The one-pixel panel is placed on
						// the row's last pixel (top + height - 1), so the focus scrolls the row
						// only just into view.
						if (mainPanel.getElement().getClientHeight() + initialScrollTop < rowHeight + rowElementHeight) {
							int neededHeightPlusMargin = rowElementHeight - 1;
							rowHeight = rowHeight + neededHeightPlusMargin;
							if (rowHeight >= 0) {
								fontFocusPanel.getStyle().setTop(rowHeight, Style.Unit.PX);
								fontFocusPanel.getStyle().setHeight(1, Style.Unit.PX);
								fontFocusPanel.blur();
								fontFocusPanel.focus();
							}
						}
					}
				}
			} else {
            	// Without focus, the grid scrolls by hand: rows above the view are aligned to the
            	// top, and rows below the view are aligned so their bottom edge meets the bottom
            	// of the client area.
            	if (scrollEl != null) {
            		int offset = 0;
            		if (isFixedGridHeaderActive)
            			offset = headerPanel.getOffsetHeight();
            		int scrollTop = getScrollTop() - offset;
            		int clientHeight = mainPanel.getElement().getClientHeight();
					if (rowHeight < scrollTop) {
						scrollEl.setScrollTop(rowHeight + offset);
					} else if (rowHeight + rowElementHeight > scrollTop + clientHeight) {
						scrollEl.setScrollTop(rowHeight + offset - clientHeight + rowElementHeight);
					}
				}
			}
			// Setting focus or scrollTop can shift the horizontal scroll, so the earlier value is
			// restored here.
			if (scrollLeft >= 0 && scrollEl != null && scrollEl.getScrollLeft() != scrollLeft) {
				scrollEl.setScrollLeft(scrollLeft);
			}
        }
	}

	protected void setFocusToElement(Element element) {
		setFocusToElement(element, true);
	}
	
	protected void setFocusToElement(final Element element, final boolean setFocus) {
		// focusedRow is set even when focusing fails, so the arrow keys still move from this row.
		focusedRow = element;
		if (focusedRow != null) {
			try {
				focusElement(element, false, setFocus);
			} catch (Exception e) {
				MainEntryPoint.logError(LogLevel.DEBUG, null, e);
				showGrid();
				Scheduler.get().scheduleDeferred(() -> {
					if (isAttached() && CubeDOM.isElementVisible(getElement())
							&& CubeDOM.isElementVisible(element)) {
						focusElement(element, false, setFocus);
					}
				});
			}
		}	
	}
	
	private void onKeyUpEvent(Event e) {
	    // While the please-wait overlay is up, keys are swallowed so they cannot change the
	    // selection or scroll.
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// down arrow
		if (e.getKeyCode() == KeyCodes.KEY_DOWN) {
			if (focusedRow != null)
				callRibbon(focusedRow);
		// up arrow
		} else if (e.getKeyCode() == KeyCodes.KEY_UP) {
			if (focusedRow != null)
				callRibbon(focusedRow);
		}	
	}


	private void onKeyPressEvent(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// select all
		if (e.getKeyCode() == 97 && e.getCtrlKey()) {
			selectAllRows();
			e.stopPropagation();
			DOM.eventCancelBubble(e, true);
			e.preventDefault();
		// enter
		} else if (e.getKeyCode() == KeyCodes.KEY_ENTER) {
			onEnter(e);
		}	
	}
	
	private void onPageDown(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		Element el = mainPanel.getElement();
		// One page further is the current scroll top plus the visible height of the panel.
		int pos = el.getScrollTop() + mainPanel.getOffsetHeight();
		onScrollImpl(el.getScrollLeft(), pos, true);
	}

	public void executeScrollInitial() {
		onScrollImpl(mainPanel.getElement().getScrollLeft(), 0, false);
		refreshFrameSize();
	}

	private void onScrollToEnd() {
		// The full height of the content is used as the scroll target, so more rows are loaded up
		// to the end.
		int pos = mainPanel.getWidget().getOffsetHeight();
		onScrollImpl(mainPanel.getElement().getScrollLeft(), pos, true);
	}
	
	protected void onEnter(Event e) {
	}
	
	protected void onRefresh() {
	}
	
	private void onKeyDownEvent(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// end
     	if (e.getKeyCode() == KeyCodes.KEY_END) {
			onScrollToEnd();
		// page down
		} else if (e.getKeyCode() == KeyCodes.KEY_PAGEDOWN) {
			onPageDown(e);
		// down arrow
		} else if (e.getKeyCode() == KeyCodes.KEY_DOWN) {
			Element nextRowElement = getNextRowElement(focusedRow);
			if (nextRowElement != null) {
				rowClick(nextRowElement, e, false);
	        	e.stopPropagation();
	        	DOM.eventCancelBubble(e, true);
	            e.preventDefault();
			}
		// up arrow
		} else if (e.getKeyCode() == KeyCodes.KEY_UP) {
			Element previousRowElement = getPreviousRowElement(focusedRow);
			if (previousRowElement != null) {
				rowClick(previousRowElement, e, false);
	        	e.stopPropagation();
	        	DOM.eventCancelBubble(e, true);
	            e.preventDefault();
			}
		// F5
		} else if (e.getKeyCode() == KeyCodes.KEY_F5) {
			e.stopPropagation();
			DOM.eventCancelBubble(e, true);
            e.preventDefault();
			// The key code is overwritten so the browser does not also reload the page on F5.
			DOM.eventSetKeyCode(e, '0');
			onRefresh();
		}
	}

	/**
	 * Registers the key handlers of the grid on the focus panel
	 */
	private native void addKeyEventsToIFrameElement(SmartGrid grid, Element focusPanel, String gridName)/*-{
		$wnd.$(focusPanel).unbind('keypress.smartGridRow').bind('keypress.smartGridRow', function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyPressEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
		$wnd.$(focusPanel).unbind('keyup.smartGridRow').bind('keyup.smartGridRow', function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyUpEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
		$wnd.$(focusPanel).unbind('keydown.smartGridRow').bind('keydown.smartGridRow', function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyDownEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
	}-*/;

	/**
	 * All keypress, keyup and keydown handlers are removed from the element, including any that
	 * were not added by this grid.
	 */
	public native void removeKeyEventsFromIFrameElement(Element frame)/*-{
		if (frame != null) {
			var iframeObject = $wnd.$(frame);
			iframeObject.unbind("keypress");
			iframeObject.unbind("keyup");
			iframeObject.unbind("keydown");
		}
	}-*/;

	/**
	 * Selektiert die Zeilen zwischen startIndex und endIndex
	 */
	private void selectForShiftEvent(int startIndex, int endIndex, Element baseElement) {
		if (getCubeSmartGridState().isReadonly())
			return;
		JQueryObject jQueryObject = GridHelper.getRowElementsInRange(name, startIndex, endIndex);
		List<String> selectedRows = new ArrayList<String>();
		// Rows already marked as selected are not collected again for the marks, but their values
		// are still added to the selection.
		for(int i = 0 ; i < jQueryObject.size(); i++) {
			Element element = jQueryObject.get(i);
			if (element != null) {
				if (!element.hasClassName("nonselect")) {
					if (!element.hasClassName("rowselected")) {
						selectedRows.add(element.getId());
					}
					// resetSelectedValues runs inside the loop for every selectable row. Whether
					// the list keeps earlier rows therefore depends on that method.
					resetSelectedValues();
					addSelectedElementInList(element);
					addRowSelectionHiddenValue(getRowValueByRowElement(element));
				}
			}
		}
		addRowSelectionMarks(selectedRows);
		if(baseElement != null)
			callRibbon(baseElement);
	}

	/**
	 * Bittet den Server mittels Information Transfer Objekte, die selektierten
	 * Elemente in einem Callback zurückzuliefern.
	 * Ist fetchInformationTransferObjects nicht gesetzt, werden die Information
	 * Transfer Objekte vom Server nicht geholt und das Ribbon wie üblich gecallt.
	 */
	protected void callRibbon(Element ele) {
		if (disableRibbon)
			return;
		
		fetchAndUpdateItemStateInGrid(ele);
	}
	
	/**
	 * Builds the list of selected elements whose information object is not cached, or all of them
	 * when the cache is off. Elements with a null or empty information object id are never
	 * fetched.
	 */
	private void fetchAndUpdateItemStateInGrid(Element ele) {
		List<SmartGridElement> calculatedElementsList = new ArrayList<>();
		List<SmartGridElement> selectedGridElements = this.getSelectedGridElements();
		for (SmartGridElement element : selectedGridElements) {
			String calcMapKey = element.getInformationObjectId();	
			if (calcMapKey != null && !calcMapKey.isEmpty()) {
				if (!informationTransferObjects.containsKey(calcMapKey) || !this.getCubeSmartGridState().isUseInformationObjectCache() ) {
					calculatedElementsList.add(element);
				}
			}
		}
		
        // The string forms of both lists act as a fingerprint. If neither changed since the last
        // call, the method returns without calling the ribbon or the server, so repeated arrow
        // keys on the same selection do no work.
        String croppedMapKeysEl = calculatedElementsList.toString();
        String croppedMapKeysSel = selectedGridElements.toString();
        if (croppedMapKeysEl.equals(fetchAndUpadateItemStateLastAction) &&
        		croppedMapKeysSel.equals(fetchAndUpadateItemStateLastValues)) {
        	return;
        }
        fetchAndUpadateItemStateLastAction = croppedMapKeysEl;
        fetchAndUpadateItemStateLastValues = croppedMapKeysSel;
        
		// The server callback is used only when something has to be fetched and fetching is
		// enabled. Otherwise the ribbon is shown at once from the current values.
		if (calculatedElementsList.isEmpty() || !fetchInformationTransferObjects) {
			callRibbon(name, ele);	
			changeModifiedRibbonElements();
		} else {
			makeInformationTransferObjectsCallback(calculatedElementsList, ele, false);
		}
	}
	
	/**
	 * Ruft das Ribbon noch einmal auf, er erndet keinen neuen Server Call
	 */
	protected void callRibbon(String name, Element ele) {
		if (disableRibbon)
			return;
		
		if (ele != null)
			showRibbonForSmartGrid(getValue(ele, -1), tabSession);
	}
	
	
	
	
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

	public void showGroupContextMenu(final String value, int left, int top) {
		ContextMenu cm = new GroupContextMenu(this, value);
		// The given positions are added to the frame origin, so they are relative to the frame.
		cm.setPosition(getAbsoluteFrameLeft() + left, getAbsoluteFrameTop() + top);
		cm.show();
	}

	public void showTreeGroupContextMenu(int left, int top) {
		ContextMenu cm = new TreeGroupContextMenu(this);
		cm.setPosition(getAbsoluteFrameLeft() + left, getAbsoluteFrameTop() + top);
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
			Map.Entry<Integer, ColumnObject> pairs = it.next();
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
	public void onScroll(int left, int top, int scrollHeight, int scrollWidth) {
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
			SmartGrid errorsPanel = MainEntryPoint.get().getCache().getGrid(errorList);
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
		final SmartGrid grid = MainEntryPoint.get().getCache().getGrid(id);
		if (grid instanceof SmartGrid) {
			String resort = MainEntryPoint.get().getCache().getGlobalProperties().get("optSortingPreference");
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
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridId);
		if (grid instanceof SmartGrid) {
			return grid.onColumnResize(columnNumber, id, event);
		}
		return true;
	}

	public static boolean resizeSplitterDblClick(final int columnNumber, final String gridId, Event event) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridId);
		if (grid instanceof SmartGrid) {
			return grid.resizeSplitterDblClick(columnNumber, event);
		}
		return true;
	}

	public static boolean resizeSplitterMove(String gridnamespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return grid.onResizeSplitterMove(gridnamespace, evt);
		}
		return true;
	}
	
	public static boolean isColumnResize(String gridnamespace) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return grid.isColumnResize();
		}
		return false;
	}

	
	public static boolean resizeSplitterStop(String gridnamespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(gridnamespace);
		if (grid instanceof SmartGrid) {
			return grid.onResizeSplitterStop(gridnamespace, evt);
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
	                  grid.onColumnDragOut(evt);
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
				SmartGrid smartGrid = grid;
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
				SmartGrid smartGrid = grid;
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
			SmartGrid smartGrid = grid;
			if (smartGrid.getCubeSmartGridState().getLayoutObject().canGrouping()) {
				smartGrid.showGroupContextMenu(groupProps, evt.getClientX(), evt.getClientY());
			}
		}
		return false;
	}
	
	public static boolean showTreeGroupContextMenuForSmartGrid(String namespace, Event evt) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			grid.showTreeGroupContextMenu(evt.getClientX(), evt.getClientY());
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
			SmartGrid smartGrid = grid;
			// An empty or null document id switches off row selection on the custom view.
			smartGrid.rowSelectionOnCustomViewEnabled = docId != null && !docId.isEmpty();
			smartGrid.setSelectedRow(docId, false);
		}
		return false;
	}

	public static void setSelectedRowsByDocIds(String namespace, JsArrayString docIds) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			grid.setSelectedRowsByDocIdsImpl(docIds);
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
			SmartGrid g=grid;
			return g.showFilterValues(column, filterwidget);
		}
		return false;
	}
	
	public static void updateFrameWidth(String namespace, int width) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			SmartGrid smartGrid = grid;
			smartGrid.setFrameWidth(width);
			smartGrid.updateResponsiveState();
		}
	}
	
	public static void updateFrameHeight(String namespace, int height) {
		SmartGrid grid = MainEntryPoint.get().getCache().getGrid(namespace);
		if (grid instanceof SmartGrid) {
			grid.setFrameHeight(height);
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
			grid.startGridDrag(queryString, dragMode, dragLabel, queryString2, drawBoxState, namespace);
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
				Boolean canGrouping=MainEntryPoint.get().getCache().getGroupingEnabled().get(namespace);
				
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
	 * Other rows are cleared first when deselectOthers is set, and the row is clicked afterwards,
	 * so this node stays selected.
	 */
	public void setSelectedRow(Element node, boolean focus, boolean deselectOthers) {
		if (node != null) {
			if (deselectOthers){
				clearSelectionDomBased();
			}
			rowClickNormalClickEvent(node, true);
			if (focus) {
				setFocusToElement(node);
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

		if (selected != null && selected.size() > 0) {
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

    /**
     * <p>
     * Posts the given form via Ajax and updates the grid with the response.
     * </p>
     *
     * @param formPanel was the form to be posted.
     * @param smartgrid was the grid to be updated with the response.
     */
    public native void makeAjax(FormPanel formPanel, SmartGrid smartgrid) /*-{
        var formElement = formPanel.@com.google.gwt.user.client.ui.FormPanel::getElement()();

        var convertFormToMapProperty = function(formElement) {
            // Properties: an object, since jQuery sends no named members of an array
            var mapProperty = {};
            var propertyName;
            var propertyValue;
            for (var i = 0, property; property = formElement[i]; i++) {
                if (property.name) {
                    propertyName = property.name;
                    propertyValue = '' + property.value;
                    mapProperty[propertyName] = propertyValue;
                }
            }
            return mapProperty;

        }

        var initAjax = function(formElement) {
            var successFunction = function(data) {
                smartgrid.@com.sytavia.cube.client.ui.table.SmartGrid::updateUI(Ljava/lang/String;)(data);
            };

            var errorFunction = function(xhr, status, error) {
            };

            var alwaysFunction = function() {
            };

            var properties = convertFormToMapProperty(formElement);

            $wnd.jQuery.ajax({
                type: 'POST',
                url: formElement.action,
                data: properties
            })
                    .done(successFunction)
                    .fail(errorFunction)
                    .always(alwaysFunction);
        };

        initAjax(formElement);
    }-*/;

    /**
     * Updates the grid via websocket event.
     *
     * @param value result message from server
     */
    public void updateUI(String value) {
        // Parses strictly, so a reply that is not valid JSON throws instead of updating; a JSON
        // value that is not an object leaves the grid unchanged.
        final JSONObject jsonObject1 = JSONParser.parseStrict(value).isObject();

        if (jsonObject1 != null) {
            // A TreeMap keeps new rows ordered by the numeric key taken from their checkbox id, so
            // they are inserted in ascending order whatever order the JSON keys arrive in.
            final Map<Integer, String> newRows = new TreeMap<>();
            final List<Element> deleteRows = new ArrayList<>();
            final Map<Integer, String> rowIDInformationObjectIdMap = new HashMap<>();
            final List<Element> animatedRows = new ArrayList<>();

            processRowsInJSON(jsonObject1, newRows, deleteRows, rowIDInformationObjectIdMap, animatedRows, new CubeHandler() {
                @Override
                public void execute() {
                    JQueryObject hitlistBody = JQueryObject.$(GridHelper.getFrameDocument(name)).find("#hitlistbodydiv");

                    if (hitlistBody != null && hitlistBody.get(0) != null) {
                        Element hitlistElement = hitlistBody.get(0);
                        int offsetHeight = hitlistElement.getOffsetHeight();

                        // Update the height of the frame to display the body without scrollbar.
                        setFrameHeight(offsetHeight);

                        // Update number of entries
                        final int newRowsCount = newRows.size();
                        final int removeRowsCount = deleteRows.size();
                        // Total and row count are both shifted by the net change: 3 new rows and 1
                        // deleted row on a total of 40 gives 42.
                        cubeSmartGridState.setTotal(cubeSmartGridState.getTotal() + newRowsCount - removeRowsCount);
                        cubeSmartGridState.setNumberOfRows(cubeSmartGridState.getNumberOfRows() + newRowsCount - removeRowsCount);
                        // The state is only updated and published when the hit list body exists in
                        // the frame; otherwise the counts stay as they were.
                        postLoadUpdater.onGridLoaded(cubeSmartGridState);

                        // Select the first item in the grid if nothing is selected.
                        if (getSelectionCount() == 0) {
                            selectFirstRow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Called after new row elements are added to the UI.
     * Sub-classes can override this method to provide additional processing.
     *
     * @param newRowsCount was the number of new row elements added to the UI.
     */
    public void onNewRowsAdded(int newRowsCount) {
        // Default does nothing
    }

    /**
     * Called after row elements are removed from the UI.
     * Sub-classes can override this method to provide additional processing.
     *
     * @param deletedRowsCount was the number of row elements removed from the UI.
     */
    public void onPostRowsDeleted(int deletedRowsCount) {
        // Default does nothing
    }

    /**
     * Each JSON key is an information transfer object id and its value is the row HTML; an empty
     * value deletes the matching rows, a non-empty value updates them or adds a new row.
     */
    private void processRowsInJSON(JSONObject jsonObject1, final Map<Integer, String> sortedNewRows,
                                   final List<Element> deletedRows, final Map<Integer, String> rowIDInformationObjectIdMap,
                                   final List<Element> animatedRows, final CubeHandler afterProcessing) {
        // Make sure this is not called for a regular grid reload.
        if (isGridReload() || !isAttached()) {
            return;
        }

        // Rows are looked up once up front, so rows added during this loop are not seen by later
        // keys.
        final JQueryObject rowElements = findAllRows();

        // New html entries
        for (String infoID : jsonObject1.keySet()) {
            JSONValue value = jsonObject1.get(infoID);
            JsArray<Element> elements = findRowsById(rowElements, infoID);
            // The value must be a JSON string; any other JSON type makes isString() return null
            // and the call throws.
            String html = value.isString().stringValue();

            // The row is already part of the grid elements.
            if (elements != null && elements.length() != 0) {
                int elementLength = elements.length();

                // Handle the updates of the row.
                for (int i = 0; i < elementLength; i++) {
                    Element rowElementToUpdate = elements.get(i);
                    // An empty string deletes every row carrying this id, so one id can remove
                    // several rows at once.
                    if (html == null || html.isEmpty()) {
                        // A row has to be deleted.
                        deletedRows.add(rowElementToUpdate);
                    } else {
                        // A row is updated with new HTML.
                        rowElementToUpdate.setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(html));

                        // Add again the flag for the row update animation
                        if (!rowElementToUpdate.hasClassName("new-grid-item-animation")) {
                            rowElementToUpdate.addClassName("new-grid-item-animation");
                            animatedRows.add(rowElementToUpdate);
                        }
                    }
                }
                // Runs for both update and delete, once the id has been matched to existing rows.
                removeInformationTransferObject(infoID);
            } else {
                // The row should not exist. So add a new row to the grid.
                if (!StringHelper.isBlank(html)) {
                    // The numeric part of the checkbox id becomes the row key; "chkrow_17" gives
                    // key 17.
                    RegExp regExp = RegExp.compile("id=\"chkrow_(.+?)\"");
                    MatchResult matchResult = regExp.exec(html);
                    // Without a checkbox id the key is 0, so two such rows in one message
                    // overwrite each other and only the last one is kept.
                    Integer key = 0;
                    if (matchResult != null && matchResult.getGroupCount() > 0) {
                        // A non-numeric id suffix makes parseInt throw and aborts the whole
                        // update.
                        key = Integer.parseInt(matchResult.getGroup(1));
                    }

                    sortedNewRows.put(key, html);
                    rowIDInformationObjectIdMap.put(key, infoID);
                }
            }
        }

        // DO the following after each animation was finished
        deleteRows(deletedRows, new CubeHandler() {
            @Override
            public void execute() {
                insertNewRows(sortedNewRows, rowIDInformationObjectIdMap, animatedRows);
                afterProcessing.executeHandler();
            }
        });
    }

    /**
     * Deletes the rows specified from the grid.
     *
     * @param deletedRows was the list of rows to be deleted from the grid.
     * @param postDeletion was the handler to be executed once rows are deleted from the DOM.
     */
    private void deleteRows(List<Element> deletedRows, CubeHandler postDeletion) {
        // Each row is removed from the DOM, the selection and the grid helper only once its
        // fade-out transition ends.
        for (Element rowElement : deletedRows) {
            CubeAnimationHelper.runCssTransition(rowElement, "fadeOut", true, new CubeHandler() {
                @Override
                public void execute() {
                    rowElement.removeFromParent();
                    removeSelectedElementFromList(rowElement);
                    GridHelper.deleteRow(name, rowElement);
                }
            });
        }

        // These run right away, before the fade-out transitions finish, so handlers may still find
        // the deleted rows in the DOM.
        onPostRowsDeleted(deletedRows.size());
        runGridRowsChangedHandlers();

        // Polls every 500 ms until every deleted row is detached, then continues; after 1000 polls
        // (about 500 seconds) it continues anyway.
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            int i = 0;

            @Override
            public boolean execute() {
                // A reload or detach during the wait drops postDeletion, so no new rows are
                // inserted into a grid that is being rebuilt.
                if (isGridReload() || !isAttached()) {
                    return false;
                }

                // With an empty deleted list the loop finds nothing and postDeletion runs on the
                // first tick, 500 ms after the call.
                if (i < 1000) {
                    for (Element rowElement : deletedRows) {
                        if (rowElement != null && rowElement.getParentElement() != null) {
                            // Try it a second time
                            i++;
                            return true;
                        }
                    }
                }

                // Last try -> do not check any more elements for removal.
                postDeletion.executeHandler();
                return false;
            }

        }, 500);
    }

    /**
     * Inserts new rows to the current grid.
     *
     * @param newRows were the new rows to be added.
     * @param rowValues were the value for the rows to be added (order is ignored).
     * @param animatedRows were the rows to be animated upon addition.
     */
    private void insertNewRows(Map<Integer, String> newRows, Map<Integer, String> rowValues, List<Element> animatedRows) {
        // Checked again because this runs only after the deletion delay, and the grid may have
        // reloaded or detached meanwhile.
        if (isGridReload() || !isAttached()) {
            return;
        }

        JQueryObject newRowElements = JQueryObject.$();

        // Create the elements out of the html
        for (Map.Entry<Integer, String> newRow : newRows.entrySet()) {
            // Get the grid element type
            String elementType;

            // The element type comes from the gridelementtype attribute, then from data-type, and
            // is empty when neither is present.
            RegExp regExp = RegExp.compile("gridelementtype=\"(.+?)\"");
            MatchResult matchResult = regExp.exec(newRow.getValue());
            if (matchResult != null && matchResult.getGroupCount() > 0) {
                elementType = matchResult.getGroup(1);
            } else {
                elementType = "";
                regExp = RegExp.compile("data-type=\"(.+?)\"");
                matchResult = regExp.exec(newRow.getValue());
                if (matchResult != null && matchResult.getGroupCount() > 0) {
                    elementType = matchResult.getGroup(1);
                }
            }

            // Entries are handled in ascending key order because newRows is the sorted map built
            // during processing.
            Element tBodyElement = createNewRow(newRow, rowValues, elementType);

            // Add the flag for the row animation
            tBodyElement.addClassName("new-grid-item-animation");
            animatedRows.add(tBodyElement);
            newRowElements = newRowElements.add(tBodyElement);
        }

        // update the grid layout
        updateLayoutAndFixVerticalScrollPosition(newRowElements);
        runGridRowsChangedHandlers();

        refreshInformationTransferObjectForSelectedElements();

        // The animation class is removed after a fixed delay; updated rows and inserted rows are
        // handled in the same pass.
        handleRowAnimationEnd(animatedRows, newRowElements);

        onNewRowsAdded(newRows.size());
    }

    /**
     * Runs the {@link Runnable}s registered for grid rows changed handlers.
     */
    private void runGridRowsChangedHandlers() {
        getGridRowsChangedHandlers().forEach(Runnable::run);
    }

    /**
     * Returns the handlers to be executed when the grid rows are changed.
     *
     * @return a list of {@link Runnable}s.
     */
    public List<Runnable> getGridRowsChangedHandlers() {
        // Created on first access, so callers can register handlers before any rows change.
        if (gridRowsChanged == null) {
            gridRowsChanged = new ArrayList<>();
        }

        return gridRowsChanged;
    }

    /**
     * Updates the UI and fix the vertical scroll during the grid layout when new rows elements are added to the UI.
     *
     * @param newRowElements was the list of new rows added to the UI.
     */
    private void updateLayoutAndFixVerticalScrollPosition(JQueryObject newRowElements) {
        if (mainPanel == null || mainPanel.getElement() == null) {
            return;
        }

        Element mainPanelElement = mainPanel.getElement();

        // Frame height and scroll offsets are read before the layout update so the growth caused
        // by new rows can be measured.
        int currentFrameHeight = getOffsetFrameHeight();
        int verticalScrollPosition = mainPanelElement.getScrollTop();
        int sidePosition = mainPanelElement.getScrollLeft();

        // update the grid layout
        GridHelper.updateUILayoutFromWebSocket(name, sidePosition, verticalScrollPosition,
                mainPanel.getOffsetHeight(), isGroupView(), newRowElements);

        // make sure the list stays at the current position. Maybe a rows has been added before the visible area.
        int frameHeightDifference = getOffsetFrameHeight() - currentFrameHeight;
        // Moves the scroll position down by the frame's growth so the visible rows stay in place
        // when rows are inserted above them; a list at the top stays at the top.
        if (verticalScrollPosition == 0 || frameHeightDifference > 0) {
            // At 120 px scrolled with 60 px of growth the new position is 180; at 0 it stays 0.
            int newVerticalScrollPosition = verticalScrollPosition == 0 ? 0 : verticalScrollPosition + frameHeightDifference;
            mainPanelElement.setScrollTop(newVerticalScrollPosition);
            // Passes the old scroll position, not the corrected one just set.
            GridHelper.updateUILayout(name, mainPanelElement.getScrollLeft(), verticalScrollPosition, mainPanel.getOffsetHeight());
        }
    }

    /**
     * Handles the animation end of the given rows.
     *
     * @param animatedRows were the rows on which the animation should be ended
     * @param newRowElements was a collection of new row {@link JQueryObject JQuery objects}.
     */
    private void handleRowAnimationEnd(List<Element> animatedRows, JQueryObject newRowElements) {
        // Runs once after 2000 ms so the entry animation can play before its class is removed.
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            @Override
            public boolean execute() {
                try {
                    if (animatedRows != null) {
                        for (Element animatedRow : animatedRows) {
                            removeAnimation(animatedRow);
                        }
                    }

                    forceNextRefreshResponsiveGrid();

                    // Update the current responsive state if needed.
                    updateResponsiveState();
                } catch (RuntimeException cause) {
                    MainEntryPoint.logError(LogLevel.DEBUG, null, cause);
                }
                // Don't reexecute if once is enough.
                return false;
            }

            private void removeAnimation(Element animatedRow) {
                // The row may have been removed during the 2 second delay.
                try {
                    animatedRow.removeClassName("new-grid-item-animation");
                } catch (RuntimeException cause) {
                    // Element has been removed already and animation could no longer be stoped
                }
            }
        }, 2000);
    }

    /**
     * Creates the tbody row to display as new row in the grid.
     *
     * @param newRow was the row to be added to the UI.
     * @param rowValues were the row values.
     * @return a tbody {@link Element} to be added to the UI.
     */
    private Element createNewRow(Map.Entry<Integer, String> newRow, Map<Integer, String> rowValues, String elementType) {
        // Create tbody element
        Element tBodyElement;
        String rowValue = newRow.getValue();
        Integer keyType = newRow.getKey();

        // HTML that already is a tbody is used as it is; otherwise a tbody is built around the row
        // content.
        if (rowValue.startsWith("<tbody")) {
            tBodyElement = JQueryObject.$(rowValue).get(0);
        } else {
            // Create tbody element
            tBodyElement = DOM.createTBody();
            tBodyElement.setAttribute("draggable", "true");
            tBodyElement.setAttribute("data-selectable", "true");
            tBodyElement.setAttribute("data-type", elementType);

            // If we insert new lines, all of them are for sure of type row and not group rows.
            tBodyElement.setAttribute("tbodyType", GridHelper.TbodyType.ROW.getValue());

            // Add content to the tbody element
            tBodyElement.setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(rowValue));
        }

        // Change some attributes of the tbody element
        tBodyElement.setId("row_" + keyType);
        tBodyElement.setAttribute("value", rowValues.get(keyType));

        // Replaces every class name, including new-grid-item-animation; insertNewRows adds that
        // class back afterwards.
        tBodyElement.setClassName("new-grid-item new-grid-item-left-line palezone");

        return tBodyElement;
    }

    /**
     * Check if grid is group view
     *
     * @return true if grid is group view; otherwise, false
     */
    private boolean isGroupView() {
        Document frameDocument = GridHelper.getFrameDocument(name);
        if (frameDocument != null) {
            return JQueryObject.$(frameDocument).find("#hitlistbody").find(".grouprow").size() > 0;
        }

        return false;
    }

    /**
     * Find all row elements in the grid.
     *
     * @return all row elements in the grid.
     */
    public JQueryObject findAllRows() {
        // Rows are searched with the frame window's own jQuery, since the hit list lives inside
        // that frame.
        JavaScriptObject logicRoot = GridHelper.getFrameWindow(name);

        if (logicRoot != null) {
            JQueryObject rowElements = findAllRowsImpl(logicRoot);

            if (rowElements.size() > 0) {
                return rowElements;
            }
        }

        // Always returns a jQuery object, never null, even when the frame is missing or has no
        // rows.
        return JQueryObject.$();
    }

    /**
     * See {@link #findAllRows()}.
     *
     * @param jsIFrameLogicRoot the js iframe logic root elment
     * @return all row elements.
     */
    private native JQueryObject findAllRowsImpl(JavaScriptObject jsIFrameLogicRoot) /*-{
        return jsIFrameLogicRoot.$("#hitlistbody .rowtbody, #hitlistbody [data-row]");
    }-*/;

    /**
     * Searches for rows which contain the given information transfer object id.
     *
     * @param rowElements were the rows of the grid to search in.
     * @param iTOId was the information transfer object value to search for.
     * @return {@link JsArray} of tbody {@link Element row elements}.
     */
    public static JsArray<Element> findRowsById(JQueryObject rowElements, String iTOId) {
        if (rowElements != null) {
            // The id goes into the selector unescaped; a value holding a single quote breaks the
            // selector.
            JQueryObject byId = rowElements.filter("[value='" + iTOId + "']");

            if (byId != null) {
                // We have found some row
                return byId.get();
            }
        }

        return null;
    }

    /**
     * Update the grid with the new given information transfer objects and remove it from the update list if grid was refreshed.
     *
     * @param updatedItoIds were the row values of the rows which should get updated.
     */
    protected void updateRows(List<String> updatedItoIds) {
        // The optDisableRowUpdateInGrid global property set to "1" turns row updates off
        // completely.
        if ("1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optDisableRowUpdateInGrid"))) {
            return;
        }

        // Keep only the values whose rows are shown in the grid
        final List<String> updatedRows = new ArrayList<>();
        for (String iTOId : updatedItoIds) {
            Element rowElement = getRowElementByRowValue(iTOId);
            if (rowElement != null) {
                updatedRows.add(iTOId);
            }
        }

        // If the list is empty, no need to create the form element.
        if (updatedRows.isEmpty()) {
            return;
        }

        // Create a form element with all information from the grid
        FormPanel formElement = new FormPanel();
        FormElement.as(formElement.getElement()).setAcceptCharset("UTF-8");

        NodeCollection<Element> inputElements = GridHelper.getAllGridInputElements(name);
        for (int i = 0; i < inputElements.getLength(); i++) {
            Element current = inputElements.getItem(i);

            // Add the new hidden element to the form
            com.google.gwt.user.client.Element property = DOM.clone(current, true);

            formElement.getElement().appendChild(property);
        }

        // Add a parameter for the name of the updated ITOs
        Hidden hidden = new Hidden("updateids", StringHelper.join(updatedRows));
        formElement.add(hidden);

        // Add the form to a container
        RootPanel.get().add(formElement);

        // Add the arguments of the url to the update request
        String url = this.url;
        // Without '?' in the URL the index is -1 and the whole URL becomes the query part.
        int index = url.indexOf('?');
        String queryPart = url.substring(index + 1);

        // Attach form element to context
        String baseUrlForPostRequest = MainEntryPoint.get().getContextPath() + "/gridupdate";
        formElement.setAction(baseUrlForPostRequest + "?" + queryPart);

        // Set the form method and send the request
        formElement.setMethod(FormPanel.METHOD_POST);
        // Posted with jQuery Ajax, not by a form submit, so the page stays and the reply goes to
        // updateUI.
        makeAjax(formElement, this);
        // The post has read the form's fields, so the form leaves the page again
        RootPanel.get().remove(formElement);
    }

    /**
     * <p>
     * Common checks if we are able to select a row element before or after the given one.
     * </p>
     *
     * @param traverseForward <code>true</code> if we go forward and <code>false</code> otherwise.
     * @param currentElement is the given row element we have to check.
     * @return <code>true</code> on success.
     */
    private boolean canSelectionImpl(boolean traverseForward, Element currentElement) {
        if (traverseForward) {
            return getNextRowElement(currentElement) != null;
        } else {
            return getPreviousRowElement(currentElement) != null;
        }
    }

    /**
     * Returns an indicator whether a new row can be selected after the given row.
     *
     * @param rowElement was the current selected row element.
     * @return <code>true</code> if selection can contain a new row after the given row.
     */
    public boolean canSelectAfter(Element rowElement) {
        return canSelectionImpl(true, rowElement);
    }

    /**
     * Returns an indicator whether a new row can be selected before the given row.
     *
     * @param rowElement was the current selected row element.
     * @return <code>true</code> if selection can contain a new row before the given row.
     */
    public boolean canSelectBefore(Element rowElement) {
        return canSelectionImpl(false, rowElement);
    }

    /**
     * Highlights and focus the given row.
     *
     * @param rowElement to highlight.
     */
    public void visualizeRow(Element rowElement) {
        if (rowElement != null) {
            // Add the visual style of the selection
            CubeDOM.fadeInByJs(rowElement, " > td > *");

            // Set the selection flag at the row.
            setFocusToElement(rowElement);
        }
    }

    /**
     * <p>
     * Returns the size of the current selection.
     * </p>
     *
     * @return size of current row selection.
     */
    public int getSelectionCount() {
        return selectedRowsSorted.size();
    }

    /**
     * Returns all currently selected cell element ids.
     */
    public Set<String> getSelectedCellIds() {
        return selectedCellElements.keySet();
    }

    /**
     * <p>
     * This is used for hiding/showing columns of the grid and special hide mechanisms like instant filter.
     * </p>
     * 
     * @param customClass the custom class to show or hide.
     * @param show is <code>true</code> if we want to show the class. <code>false</code> if we want to hide a class.
     */
    public void setCustomStyleInHitlistBody(String customClass, boolean show) {
        final Element hitlistBody = getHitlistTableElement();

        // Add or remove the custom class at the hit list table
        if (hitlistBody != null) {
            CubeDOM.updateCSSClass(hitlistBody, customClass, show);
        }

        // Rebuild the UI layout and vertical spacer logic.
        rebuildUILayout();
    }

    /**
     * <p>
     * Trigger a rebuilt for the UI state and might adapt the scroll position if needed.
     * </p>
     */
    public void rebuildUILayout() {
        int sidePosition = mainPanel.getElement().getScrollLeft();
        int verticalScrollPosition = Math.max(0, getScrollTop() - headerPanel.getOffsetHeight());
        GridHelper.rebuildUILayout(name, sidePosition, verticalScrollPosition, mainPanel.getOffsetHeight());
    }

    /**
     * Returns the previous row element of the current selected element.
     *
     * @param rowElement was the current selected row element.
     * @return the previous row element.
     */
    public Element getPreviousRowElement(Element rowElement) {
        Element previousRow = null;

        if (rowElement != null) {
            JQueryObject prevRowObject;

            // if the instant filter is active we need a different behavior
            if (instantFilterActive) {
                // With the instant filter on, only rows matching the filter count as neighbours;
                // in both cases rows without a value attribute are skipped.
                prevRowObject = JQueryObject.$(rowElement).prevAll(".filter-matched[value]:first");
            } else {
                prevRowObject = JQueryObject.$(rowElement).prevAll("[value]:first");
            }

            if (prevRowObject.size() > 0) {
                previousRow = prevRowObject.get(0);
            }
        }

        return previousRow;
    }

    /**
     * Returns the next row element of the current selected element.
     *
     * @param rowElement was the current selected row element.
     * @return the next row element.
     */
    public Element getNextRowElement(Element rowElement) {
        Element nextRow = null;

        if (rowElement != null) {
            JQueryObject nextRowObject;

            // if the instant filter is active we need a different behavior
            if (instantFilterActive) {
                nextRowObject = JQueryObject.$(rowElement).nextAll(".filter-matched[value]:first");
            } else {
                nextRowObject = JQueryObject.$(rowElement).nextAll("[value]:first");
            }

            if (nextRowObject.size() > 0) {
                nextRow = nextRowObject.get(0);
            }
        }

        return nextRow;
    }

    /**
     * Handles cell click events.
     *
     * @param rowValue (may be null)
     * @param cellId the grid cell id of the clicked cell.
     * @param event was the click event.
     */
    public void cellClick(/*NULL*/String rowValue, String cellId, Event event) {
        boolean ctrlKey = false;
        boolean shiftKey = false;
        // Ctrl counts only for mouse clicks (key code 0), so arrow keys with Ctrl held do not
        // toggle cells.
        if (event.getCtrlKey() && event.getKeyCode() == 0) {
            ctrlKey = true;
        }
        if (event.getShiftKey()) {
            shiftKey = true;
            // The shift anchor is kept across shift clicks and moves only on a click without
            // Shift.
            if (firstSelectedShiftElement == null) {
                firstSelectedShiftElement = getElementOnDomOnly(cellId);
            }
            lastSelectedShiftElement = getElementOnDomOnly(cellId);
        } else {
            firstSelectedShiftElement = getElementOnDomOnly(cellId);
            lastSelectedShiftElement = null;
        }

        updateCellSelection(cellId, ctrlKey, shiftKey);
        setFocusToCellElement(cellId);
    }

    /**
     * <p>
     * At a generic key event get the currently selected cell and adjust the selection to the direction of the arrow pressed.
     * </p>
     *
     * @param event - was the generic key event.
     */
    private void onCellKeyEvent(Event event) {
        String cellId = focusedCellId;
        Element currentCell = getElementOnDomOnly(cellId);

        boolean validTraversal = false;

        // Left.
        if (event.getKeyCode() == KeyCodes.KEY_LEFT) {
            cellId = getLeftCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Right.
        else if (event.getKeyCode() == KeyCodes.KEY_RIGHT) {
            cellId = getRightCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Down.
        else if (event.getKeyCode() == KeyCodes.KEY_DOWN) {
            cellId = getLowerCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }
        // Up.
        else if (event.getKeyCode() == KeyCodes.KEY_UP) {
            cellId = getUpperCellId(currentCell);
            validTraversal = !cellId.isEmpty();
        }

        if (validTraversal) {
            // Arrow navigation goes through cellClick, so Shift extends the block and Ctrl keeps
            // the current selection.
            cellClick(null, cellId, event);

            // Signal the event the propagation should be stopped and no default behavior should occur.
            event.stopPropagation();

            // Avoid event bubbling.
            DOM.eventCancelBubble(event, true);
            event.preventDefault();
        }
    }

    /**
     * <p>
     * @param event: Contains the event that is getting processed.
     * </p>
     */
    private void onCellPressEvent(Event event) {
        int keyCode = event.getKeyCode();

        // Only Enter is handled on keypress.
        if (keyCode == KeyCodes.KEY_ENTER) {
            onEnter(event);
        }
    }

    /**
     * <p>
     * Build up and style a block with the respective cell elements from the given first element to the given last element. Add or remove style if the ctrl key was pressed.
     * </p>
     *
     * @param cellId the grid cell id of the clicked cell.
     * @param ctrlKey - Indicates if the ctrl key is active or not.
     * @param shiftKey - Indicates if the shift key is active or not.
     */
    private void updateCellSelection(String cellId, boolean ctrlKey, boolean shiftKey) {
        // Without Ctrl the previous selection is cleared first, so a plain click selects only the
        // clicked cell or row.
        if (!ctrlKey) {
            removeCellSelectionForElementsAndClearMap(this.selectedCellElements.values());
        }

        // If the cell is not selected yet, add it to the selection
        if (!selectedCellElements.containsKey(cellId)) {
            if (shiftKey) {
                updateSelectionForShiftKeyAction();
            } else {
                Element cellElement = getElementOnDomOnly(cellId);
                // Category and interval result cells select their whole row rather than a single
                // cell.
                if (isCategoryOrRowResultCell(cellId)) {
                    addCellSelectionForElements(getRowCells(cellElement));
                } else {
                    addCellSelectionForElement(cellElement);
                }
            }
        } else {
            // If the element was already selected and the ctrl key is present, unselect this line
            if (ctrlKey) {
                Element cellElement = getElementOnDomOnly(cellId);
                if (isCategoryOrRowResultCell(cellId)) {
                    removeCellSelectionForElements(getRowCells(cellElement));
                } else {
                    removeCellSelectionStyleForElement(cellElement);
                    // Only the clicked cell is unselected; cells of other rows stay selected.
                    this.selectedCellElements.remove(cellElement.getId());
                }
            }
        }
    }

    /**
     * <p>
     * Removes the visual cell selection for the given collection of elements and clears the stored elements of the current selected cells.
     * </p>
     *
     * @param elements - A collection of cells which needs to get unselected.
     */
    private void removeCellSelectionForElementsAndClearMap(Collection<Element> elements) {
        for (Element element : elements) {
            removeCellSelectionStyleForElement(element);
        }
        this.selectedCellElements.clear();
    }

    /**
     * Removes the visual cell selection for the given elements.
     * 
     * @param cellElements - A collection of cells which needs to get unselected.
     */
    private void removeCellSelectionForElements(JsArray<Element> cellElements) {
        for (int i = 0; i < cellElements.length(); ++i) {
            removeCellSelectionStyleForElement(cellElements.get(i));
            this.selectedCellElements.remove(cellElements.get(i).getId());
        }
    }

    /**
     * Removes the visual cell selection style from the given element.
     *
     * @param element - the element.
     */
    private void removeCellSelectionStyleForElement(Element element) {
        // Only cells with data-cellid are tracked, so other cells are never styled or stored.
        if (element.hasAttribute("data-cellid")) {
            element.removeClassName("cellselected");
        }
    }

    /**
     * Sets the visual cell selection style for the given elements.
     * 
     * @param cellElements - A collection of cells which needs to get selected.
     */
    private void addCellSelectionForElements(JsArray<Element> cellElements) {
        for (int i = 0; i < cellElements.length(); ++i) {
            addCellSelectionForElement(cellElements.get(i));
        }
    }

    /**
     * Sets the visual cell selection style for the given element.
     *
     * @param element - the element.
     */
    private void addCellSelectionForElement(Element element) {
        if (element.hasAttribute("data-cellid")) {
            element.addClassName("cellselected");
            String elementId = element.getId();
            this.selectedCellElements.put(elementId, element);
        }
    }

    /**
     * <p>
     * Updates the cell selection for a shift key action with the first and last element.
     * </p>
     */
    private void updateSelectionForShiftKeyAction() {
        Set<Element> elements = getElementsBlock();

        for (Element element : elements) {
            addCellSelectionForElement(element);
        }
    }

    /**
     * Returns true or false if the current cell element is a row result cell or not.
     *
     * @param cellId the id of the cell.
     * @return true or false if the current cell element is a row result cell or not.
     */
    private boolean isCategoryOrRowResultCell(String cellId) {
        // Any cell id containing CAT or INTERVAL counts as a row result cell.
        return cellId.contains("CAT") || cellId.contains("INTERVAL");
    }

    /**
     * Handle cell double click with selection in iframe.
     *
     * @param rowValue (may be null)
     * @param clickedCellId id of the clicked cell.
     * @param smartGridName name of the smartGrid.
     * @param event was the click event.
     */
    public static boolean cellDblClickForSmartGrid(/*NULL*/String rowValue, String clickedCellId, String smartGridName, Event event) {
        SmartGrid smartGrid = MainEntryPoint.get().getCache().getGrid(smartGridName);

        if (smartGrid != null) {
            smartGrid.cellDblClick(rowValue, clickedCellId, event);
        }

        // Always returns false so the browser does not handle the double click any further.
        return false;
    }

    /**
     * Event handler for a cell double click.
     * 
     * @param rowValue (may be null)
     * @param cellId the id of the clicked cell.
     * @param event was the click event.
     */
    public void cellDblClick(/*NULL*/String rowValue, String cellId, Event event) {
        updateCellSelection(cellId, false, false);
        onCellDblClick(rowValue, cellId, event);
    }

    /**
     * Event handler for a cell double click called from {@link #cellDblClick(String, String, Event)}
     * 
     * @param rowValue (may be null)
     * @param cellId the id of the clicked cell.
     * @param event was the click event.
     */
    protected void onCellDblClick(/*NULL*/String rowValue, String cellId, Event event) {
        // Default implementation does nothing
    }

    /**
     * Sets focus to the element of the given cell id.
     *
     * @param cellId the id of the current cell.
     */
    private void setFocusToCellElement(String cellId) {
        this.focusedCellId = cellId;
        Element cellElement = this.getElementOnDomOnly(cellId);
        focusElement(cellElement, true, true);
    }

    /**
     * Handlers are unbound by the grid-specific namespace before binding, so calling this again
     * for the same element does not stack duplicate handlers.
     */
    private native void addKeyEventsToIFrameElementForCell(SmartGrid smartGrid, Element focusElement, String smartGridName) /*-{
    // Bind the extra selection events to the cell element.
    var focusElementJQ = $wnd.jQuery(focusElement);
    var selectionNamespace = 'onCellKeyEvent.smartgrid' + smartGridName;

    focusElementJQ.unbind('keypress.' + selectionNamespace).unbind('keydown.' + selectionNamespace).unbind('click.' + selectionNamespace)
    .unbind('dblclick.' + selectionNamespace);

    focusElementJQ.bind('keypress.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::onCellPressEvent(Lcom/google/gwt/user/client/Event;)(event);
    });
    focusElementJQ.bind('keydown.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::onCellKeyEvent(Lcom/google/gwt/user/client/Event;)(event);
    });
    focusElementJQ.bind('click.' + selectionNamespace, function(event) {
        smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::cellClick(Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;)(null, this.id, event);
    });
    focusElementJQ.bind('dblclick.' + selectionNamespace, function(event) {
        return smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::cellDblClick(Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;)(null, this.id, event);
    });
  }-*/;

    /**
     * Returns all cell elements of a row by element.
     *
     * @param element
     *            any element from the given row.
     * @return all cell elements.
     */
    private static JsArray<Element> getRowCells(Element element) {
        return JQueryObject.$(element).closest("tbody").find("td").get();
    }

    /**
     * Returns a list of cell elements for one collection between the first and the last selected elements.
     *
     * @return a Set of grid elements.
     */
    private Set<Element> getElementsBlock() {
        // Needs both shift ends to be set; a shift action with lastSelectedShiftElement still null
        // throws.
        int firstCellIndex;
        int lastCellIndex;
        if (isCategoryOrRowResultCell(firstSelectedShiftElement.getId()) || isCategoryOrRowResultCell(lastSelectedShiftElement.getId())) {
            // When either end is a result cell the whole row width is taken; both bounds come from
            // the first element's row.
            firstCellIndex = JQueryObject.$(firstSelectedShiftElement).closest("tbody").find("td").first().index();
            lastCellIndex = JQueryObject.$(firstSelectedShiftElement).closest("tbody").find("td").last().index();
        } else {
            // Column and row bounds are sorted, so dragging up or to the left gives the same block
            // as dragging down or right.
            int index1 = JQueryObject.$(firstSelectedShiftElement).index();
            int index2 = JQueryObject.$(lastSelectedShiftElement).index();

            if (index1 > index2) {
                firstCellIndex = index2;
                lastCellIndex = index1;
            } else {
                firstCellIndex = index1;
                lastCellIndex = index2;
            }
        }

        int index3 = JQueryObject.$(firstSelectedShiftElement).closest("tbody").index();
        int index4 = JQueryObject.$(lastSelectedShiftElement).closest("tbody").index();

        int firstRowIndex;
        int lastRowIndex;
        if (index3 > index4) {
            firstRowIndex = index4;
            lastRowIndex = index3;
        } else {
            firstRowIndex = index3;
            lastRowIndex = index4;
        }

        JQueryObject firstSelectedSection = JQueryObject.$(firstSelectedShiftElement).closest("table");
        Element tableElement = firstSelectedSection.get(0);
        Set<Element> result = new HashSet<>();

        // Rows are taken from the first element's table by tbody position, both ends inclusive:
        // rows 2 to 4 and columns 1 to 3 give nine cells.
        for (int i = firstRowIndex; i <= lastRowIndex; i++) {
            Element givenTbody = JQueryObject.$(tableElement).children("tbody").eq(i).get(0);
            for (int j = firstCellIndex; j <= lastCellIndex; j++) {
                Element nextDataCellElement = JQueryObject.$(givenTbody).find("td").eq(j).get(0);
                result.add(nextDataCellElement);
            }
        }

        return result;
    }

    /**
     * Gets the next right cell based on the current cell.
     *
     * @param currentCell - the current cell.
     * @return Cell id of the next right cell.
     */
    public static String getRightCellId(Element currentCell) {
        String cellId = "";
        // At the last cell of a row the result stays empty, which the key handler treats as no
        // move.
        if (JQueryObject.$(currentCell).next().size() != 0) {
            cellId = JQueryObject.$(currentCell).next().<String> data("cellid");
        }
        return cellId;
    }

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
				Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements = loginReturnObject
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
	public void onResize(int type)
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
