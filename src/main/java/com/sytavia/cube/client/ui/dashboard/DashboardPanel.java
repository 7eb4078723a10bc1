package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayInteger;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.ParagraphElement;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.LayoutChange;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.NewElement;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Consumer;

public class DashboardPanel extends DragGetterDivPanel implements DashboardPanelPresenter.View {

    // Grid size of a minimized element
    public static final int MINIMIZED_ELEMENT_WIDTH = 2;
    public static final int MINIMIZED_ELEMENT_HEIGHT = 1;

    // CSS class names and attributes used by the dashboard:
    public static final String CSS_CLASS_GRIDSTER = "gridster";
    public static final String CSS_CLASS_DASHBOARDTEXTBACKGROUNDLABEL = "dashboardTextBackgroundLabel";
    public static final String CSS_CLASS_GRIDSTER_DRAGGABLE = "dragbutton";
    public static final String ATTRIBUTE_ID = "id";

    public static final int GRIDSTER_MAX_COLUMNS = 24;

    private static final int GRIDSTER_MARGIN_COLUMN = 5;
    private static final int GRIDSTER_MARGIN_ROW = 5;
    private static final String ATTRIBUTE_CLASS = "class";
    public static final int BASE_DIMENSION_UPDATE_DELAY_MILLIS = 500;
    public static final String DATA_ATTRIBUTE_PARENT_TAB_SESSION_NAME = "data-parent-tab-session-name";
    private Element containerElement;
    /**
     * The background label sits inside the ul, so clicks on it count as dashboard clicks.
     */
    private ParagraphElement bgText;
    private String dashboardTabId;
    private DashboardActions actions;
    private DropListener dropListener;
    /**
     * Row height without margins
     */
    private int rowHeightNetto;
    private boolean resizeEnabled = true;
    private ElementListener elementListener;
    private ElementDragListener elementDragListener;
    protected DashboardStatusProvider dashboardStatusProvider;
	private Timer updateBaseDimensionsTimer;

    public static DashboardPanel createDashboardPanel(String dashboardTabId, DashboardActions actions, String parentTabSessionName) {
        DashboardPanel dashboardPanel = GWT.create(DashboardPanel.class);
        dashboardPanel.init(dashboardTabId, actions, parentTabSessionName);
        return dashboardPanel;
    }

    protected void init(String dashboardTabId, DashboardActions actions, String parentTabSessionName) {
        this.dashboardTabId = dashboardTabId;
        this.actions = actions;

        getElement().addClassName(CSS_CLASS_GRIDSTER);
        getElement().setId(dashboardTabId);

        bgText = createBackgroundTextElement();
        containerElement = createContainerUlElement(bgText, parentTabSessionName);
        getElement().appendChild(containerElement);
    }

    private Element createContainerUlElement(ParagraphElement bgText, String parentTabSessionName) {
        Element ulElement = Document.get().createULElement();
        ulElement.setAttribute(DATA_ATTRIBUTE_PARENT_TAB_SESSION_NAME, parentTabSessionName);
        ulElement.appendChild(bgText);
        return ulElement;
    }

    private ParagraphElement createBackgroundTextElement() {
        ParagraphElement bgText = ElementCreator.p(CSS_CLASS_DASHBOARDTEXTBACKGROUNDLABEL);
        bgText.setInnerText(Intl.getIntl().DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS());
        return bgText;
    }

    @Override
    public void addFloatingMessage(IsWidget floatingMessage, Element dashboardTabContainer) {
    	add(floatingMessage.asWidget(), dashboardTabContainer);
    }

    @Override
    public void add(Widget widget) {
        add(widget, containerElement);
    }

    @Override
    public void onDropped(Event event, DragItemInfo dragItemInfo) {
        if (dropListener != null) {
            dropListener.onDropped(event, dragItemInfo);
        }
    }

    @Override
    public void onDragOver(DragOverInformation dragOverInformation) {
        if (dropListener != null) {
            dropListener.onDragOver(dragOverInformation);
        }
    }

    @Override
    public void onDragLeave(Event event, DragItemInfo dragItemInfo) {
        if (dropListener != null) {
            dropListener.onDragLeave(event, dragItemInfo);
        }
    }

    @Override
    public int[] getPossibleDragElements() {
        if (dropListener != null) {
            return dropListener.getPossibleDragElements();
        }
        return new int[0];
    }

    @Override
    public void setDashboardStatusProvider(DashboardStatusProvider dashboardStatusProvider) {
    	this.dashboardStatusProvider = dashboardStatusProvider;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Row height depends on clientHeight, which is only meaningful once the panel is in the
        // document, so it is measured on attach and before gridster is created.
        rowHeightNetto = calculateRowHeightNetto();
        // Gridster binds to the first child of this element, which is the ul built in init, so
        // init must have run before attach.
        activateGridster();
        // The grid takes its cell size at once, so a stored dashboard's elements are placed in
        // all its columns, not in the few of gridster's default cell size.
        adjustGridsterToTabPanelSize();
    }

    private void fireCopyElementToDashboardEvent(String targetDashboardId, String elementId, int x, int y) {
        ElementDefinition originalElDefinition = dashboardStatusProvider.getElementPresenterById(elementId).getElementDefinition();
        ElementDefinition copyElDefinition = originalElDefinition.copy();
        Point translatedDropPosition = new Point(x, y);
        GridBounds transformedDropPosition = getGridBoundsInTargetDashboard(translatedDropPosition);
        // Only the position is taken from the drop point; width and height come from the copied
        // definition.
        copyElDefinition.getGridBounds().setX(transformedDropPosition.getX());
        copyElDefinition.getGridBounds().setY(transformedDropPosition.getY());
        DashboardEventBus.fireEvent(new NewElement(targetDashboardId, copyElDefinition));
    }

    private GridBounds getGridBoundsInTargetDashboard(Point position) {
        // The drop is converted with the panel of the currently selected tab, not with this panel.
        return DashboardUtil.getDashboardTabFromCubeTab(MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab())
                .getDashboardPanel().viewPortPosition2GridBounds(position);
    }

    private int calculateRowHeightNetto() {
        JsArrayInteger jsArrayInteger = calculatePreferredHeightNettoAndNumberOfRows();
        // Element 0 is the container height divided by (rows - 1), element 1 is the row count.
        // Example: height 400, maxRows 5 gives 100, minus 1 leaves 99. The extra pixel is
        // taken off so rows do not overflow the container.
        return (int) (Math.floor((double) jsArrayInteger.get(0)) - 1.0);
    }

    @Override
    protected void onDetach() {
		// Widgets are removed while gridster still exists, because removeAllWidgets calls into the
		// gridster instance; destroyGridster therefore comes last.
		removeAllWidgets();
        super.onDetach();
        destroyGridster();
    }

    @Override
    public HasWidgets asContainer() {
        return this;
    }

    @Override
    public void onContextMenu(ContextMenuEvent event) {
        event.preventDefault();
        event.stopPropagation();

        // Context menus opened over an element's own content are ignored; only clicks on the
        // dashboard background, its direct child, or the background label open the dashboard menu.
        if (!isOriginDashboardEvent(event.getNativeEvent())) {
            return;
        }

        ContextMenu contextMenu = new DashboardContextMenu(actions);
        contextMenu.setPopupPosition(event.getNativeEvent().getClientX(), event.getNativeEvent().getClientY());
        contextMenu.show();
    }

    private boolean isOriginDashboardEvent(NativeEvent contextEvent) {
        Element targetElement = Element.as(contextEvent.getEventTarget());
        Element currentTargetElement = Element.as(contextEvent.getCurrentEventTarget());
        // Check ID or background text label
        return haveEqualElementIDs(currentTargetElement, targetElement) ||
                haveEqualElementIDs(currentTargetElement, targetElement.getParentElement()) ||
                Objects.equals(targetElement.getAttribute(ATTRIBUTE_CLASS), CSS_CLASS_DASHBOARDTEXTBACKGROUNDLABEL);
    }

    private boolean haveEqualElementIDs(Element element1, Element element2) {
        return Objects.equals(
                element1.getAttribute(ATTRIBUTE_ID),
                element2.getAttribute(ATTRIBUTE_ID)
        );
    }

//---------------------------- Interface methods: ------------------------------------

    @Override
    public void removeWidget(String elementId) {
        gridsterRemoveWidget(elementId);
        removeChild(elementId);
    }

    private void removeChild(String elementId) {
        // Stops at the first child with a matching id; a second child with the same id is left in
        // place.
        for (Widget w:this.getChildren()) {
            if (w.getElement().getId().equals(elementId)) {
                w.removeFromParent();
                return;
            }
        }
    }

    @Override
	public void removeAllWidgets() {
		gridsterRemoveAllWidgets();
		removeAllChildren();
	}

	private void removeAllChildren() {
		// A fresh iterator is taken on each pass because removeFromParent changes the child list;
		// the loop ends when no children remain.
		while (iterator().hasNext()) {
			Widget w = iterator().next();
			w.removeFromParent();
		}
	}

    @Override
    public void setBgTextVisible(boolean visible) {
        RootPanel.setVisible(bgText, visible);
    }

    private boolean isOneElementMaximized() {
        return getCurrentlyMaximizedElementId() != null;
    }

    private boolean isOneColumnMode() {
        return dashboardStatusProvider.isOneColumnMode();
    }

    private boolean isAutoLayout() {
        return dashboardStatusProvider.isAutoLayout();
    }

    private String getCurrentlyMaximizedElementId() {
        return  dashboardStatusProvider.getCurrentlyMaximizedElementId();
    }

    @Override
    public void switchToFreeLayout(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        // Resizing in free layout is allowed only for private or modifiable public dashboards; the
        // flag is picked up by gridster when it is activated.
        resizeEnabled = dashboardStatusProvider.isPrivateOrModifiablePublicDashboard();
        restoreFreeLayout(dashboardElements);
        DashboardUtil.schedule(this::adjustGridsterToTabPanelSize, BASE_DIMENSION_UPDATE_DELAY_MILLIS);
        // As after maximizeWidget, the elements hear of their new sizes and leave their small view.
        DashboardUtil.schedule(this::onAllWidgetsResized, BASE_DIMENSION_UPDATE_DELAY_MILLIS);
    }

    private void restoreFreeLayout(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        LayoutChange change = new LayoutChange(getGridster());
        for (DashboardElementPresenter<?, ?, ?> next : DashboardUtil.sortByPosition(dashboardElements)) {
            change.add(next.getElementId(), next.getElementDefinition().getGridBounds());
        }
        change.apply();
    }

    /**
     * A pinned element carries gridster's static class, so gridster does not move it.
     */
    @Override
    public native void switchToPinned(String elementId) /*-{
        var $ = $wnd.jQuery;
        $(this.@Widget::getElement()().firstChild.children).filter("[id='" + elementId + "']").addClass("static");
    }-*/;

    @Override
    public native void switchToUnpinned(String elementId) /*-{
        var $ = $wnd.jQuery;
        $(this.@Widget::getElement()().firstChild.children).filter("[id='" + elementId + "']").removeClass("static");
    }-*/;

    @Override
    public void switchToOneColumn(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements, Consumer<Boolean> oneColumnSwitchedCallback) {
        // Delayed so the layout change lands after the current event and any pending resize have
        // finished.
        DashboardUtil.schedule(() -> switchToOneColumnImpl(dashboardElements, oneColumnSwitchedCallback), 100);
    }

    private void switchToOneColumnImpl(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements, Consumer<Boolean> oneColumnSwitchedCallback) {
        DashboardUtil.log("switchToOneColumn...");
        // Elements are stacked top to bottom in position order, each over the full 24 columns.
        // Example: heights 3 and 5 with a viewport limit of 4 go to rows 1 and 4, at heights 3 and
        // 4.
        int y = 1;
        int maxViewportRowsInOneColumnMode = getMaxViewportRowsInOneColumnMode();
        LayoutChange change = new LayoutChange(getGridster());
        for (DashboardElementPresenter<?, ?, ?> next : DashboardUtil.sortByPosition(dashboardElements)) {
            GridBounds gridBounds = next.getElementDefinition().getGridBounds();
            // Capping the height at the visible row count keeps every element fully visible when
            // scrolled to.
            int h = Math.min(gridBounds.getH(), maxViewportRowsInOneColumnMode);
            change.add(next.getElementId(), 1, y, GRIDSTER_MAX_COLUMNS, h);
            y += h;
        }
        change.apply();
        DashboardUtil.schedule(this::adjustGridsterToTabPanelSize, BASE_DIMENSION_UPDATE_DELAY_MILLIS);
        // The callback runs right after apply, not after the delayed size adjustment.
        oneColumnSwitchedCallback.accept(true);
    }

    @Override
    public void switchFromOneColumn(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements, Consumer<Boolean> oneColumnSwitchedCallback) {
        // The timer is kept so adjustToSize can push the switch back while the window keeps
        // resizing, so dimensions are measured only once the size settles.
        updateBaseDimensionsTimer = DashboardUtil.schedule(() -> switchFromOneColumnImpl(dashboardElements, oneColumnSwitchedCallback), BASE_DIMENSION_UPDATE_DELAY_MILLIS);
    }

    private void switchFromOneColumnImpl(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements, Consumer<Boolean> oneColumnSwitchedCallback) {
        // Row height is measured again because the one-column layout may have left the panel at a
        // different height.
        rowHeightNetto = calculateRowHeightNetto();
        updateBaseDimensions();
        // When an element is maximized, that state is restored instead of the stored free
        // positions.
        if (isOneElementMaximized()) {
            maximizeWidget(getCurrentlyMaximizedElementId(), dashboardElements);
        } else {
            restoreFreeLayout(dashboardElements);
        }
        DashboardUtil.schedule(this::adjustGridsterToTabPanelSize, BASE_DIMENSION_UPDATE_DELAY_MILLIS);
        oneColumnSwitchedCallback.accept(false);
    }

    @Override
    public void addElement(String elementId, int x, int y, int elementWidth, int elementHeight) {
        ElementDefinition elementDefinition = dashboardStatusProvider.getElementPresenterById(elementId).getElementDefinition();
        if (isOneColumnMode()) {
            addOneColumnElement(elementId, elementDefinition);
        } else if (dashboardStatusProvider.isMaximizedMode()) {
            addMinMaxElement(elementId, elementDefinition);
        } else {
            gridsterAddWidget(elementId, x, y, elementWidth, elementHeight);
        }
    }

    private void addMinMaxElement(String elementId, ElementDefinition elementDefinition) {
        if (elementDefinition.isMaximized()) {
            addMaximizedElement(elementId);
        } else {
            addMinimizedElement(elementId);
        }
    }

    private void addOneColumnElement(String elementId, ElementDefinition elementDefinition) {
        int preferredHeight = elementDefinition.getPreferredHeight(getCurrentBodyFontSize(), getTileBaseDimensionsArray().get(1));
        int col = 1;
        int height = Math.min(preferredHeight, getMaxViewportRowsInOneColumnMode());
        // The free row is searched with the uncapped preferred height, while the widget is added
        // with the capped height, so the gap found can be larger than what is placed.
        int row = getLowermostFreeY(col, DashboardPanel.GRIDSTER_MAX_COLUMNS, preferredHeight);
        int width = DashboardPanel.GRIDSTER_MAX_COLUMNS;
        gridsterAddWidget(elementId, col, row, width, height);
    }

    private void addMinimizedElement(String elementId) {
        int width = MINIMIZED_ELEMENT_WIDTH;
        int height = MINIMIZED_ELEMENT_HEIGHT;
        int col = 1;
        int row = getLowermostFreeY(col, width, height);
        gridsterAddWidget(elementId, col, row, width, height);
    }

    private void addMaximizedElement(String elementId) {
        // A maximized element starts right of the minimized column: columns 3 to 24, 22 wide.
        int col = MINIMIZED_ELEMENT_WIDTH + 1;
        int row = 1;
        int width = GRIDSTER_MAX_COLUMNS - MINIMIZED_ELEMENT_WIDTH;
        int height = getPreferredRowCount();
        gridsterAddWidget(elementId, col, row, width, height);
    }

    @SuppressWarnings("unused")
    private void onWidgetResized(String elementId) {
        DashboardUtil.log( "onWidgetResized("+elementId+")");
        elementListener.onElementResized(elementId);
    }

    @SuppressWarnings("unused")
    protected void onWidgetRemoved(String elementId) {
        DashboardUtil.log( "onWidgetRemoved("+elementId+")");
        elementListener.onElementClosed(elementId);
        onLayoutChanged();
    }

    private void onLayoutChanged() {
        elementListener.onAllElementsMoved();
        onAllWidgetsResized();
    }

    @SuppressWarnings("unused")
    private void onAllWidgetsResized() {
        elementListener.onAllElementsResized();
    }
    
    @SuppressWarnings("unused")
    private void onAllWidgetsMoved() {
        elementListener.onAllElementsMoved();
    }

    @SuppressWarnings("unused")
    private void onWidgetMoved(String elementId) {
        DashboardUtil.log( "onWidgetMoved("+elementId+")");
        elementListener.onElementMoved(elementId);
    }

    @SuppressWarnings("unused")
    private void onWidgetResizeStart(String elementId) {
        DashboardUtil.log("onWidgetResizeStart()");
        elementListener.onElementResizeStart(elementId);
    }

    @SuppressWarnings("unused")
    private void onWidgetResizeStop(String elementId) {
        DashboardUtil.log("onWidgetResizeStop("+elementId+")");
        elementListener.onElementResizeStop(elementId);
        onLayoutChanged();
    }

    @SuppressWarnings("unused")
    private void onWidgetDragStart() {
        DashboardUtil.log("onWidgetDragStart()");
        elementDragListener.onElementDragStart();
    }

    @SuppressWarnings("unused")
    private void onWidgetDragStop(String elementId) { // Triggered by the gridster drag stop callback
        DashboardUtil.log("onWidgetDragStop("+elementId+")");
        elementDragListener.onElementDragged(elementId);
        onLayoutChanged();
    }

    private native JavaScriptObject getGridster() /*-{
        var $ = $wnd.jQuery;
        var $gridster = $(this.@Widget::getElement()().firstChild);
        return $gridster.gridster().data("gridster");
    }-*/;

    private native void gridsterSetResizeEnabled(boolean resizeEnabled) /*-{
        var $ = $wnd.jQuery;
        var $gridster = $(this.@Widget::getElement()().firstChild);
        var gridster = $gridster.gridster().data("gridster");
        // Gridster reads options.resize.enabled only when it starts; its handles are switched here.
        resizeEnabled ? gridster.enable_resize() : gridster.disable_resize();
    }-*/;

    public static native void overlayFixStart() /*-{
        var $ = $wnd.jQuery;
        $('.gridster').addClass("animating");
    }-*/;

    public static native void overlayFixStop() /*-{
        var $ = $wnd.jQuery;
        $('.gridster').removeClass("animating");
        $('.gridster').addClass("idle");
    }-*/;

    private native JsArrayInteger calculatePreferredHeightNettoAndNumberOfRows() /*-{
        var el = this.@Widget::getElement()();
        var height = el.clientHeight;
        var baseFontSize = $wnd.baseFontSize;
        var rowsOfHeaderAndText = 2;
        var preferredHeight = Math.floor((rowsOfHeaderAndText + 2) * baseFontSize);
        // Approximate the number of rows that fit into the visible area
        var maxRows = Math.floor(height / (preferredHeight + @DashboardPanel::GRIDSTER_MARGIN_ROW)) + 2;
        return [(height / (maxRows - 1)), maxRows];
    }-*/;

    private native void activateGridster() /*-{
        var $ = $wnd.jQuery;
        var self = this;
        var ul = this.@Widget::getElement()().firstChild;
        var $gridster = $(ul);
        var gridster = $gridster.gridster({
            draggable: {
                handle: "." + @DashboardPanel::CSS_CLASS_GRIDSTER_DRAGGABLE,
                stop: function() {
                    this.$el.trigger("DragGrid::dragStop")
                }
            },
            resize: {
                enabled: this.@DashboardPanel::resizeEnabled,
                start: function() {
                    this.$el.trigger("ResizeGrid::resizeStart")
                },
                stop: function() {
                    this.$el.trigger("ResizeGrid::resizeStop")
                }
            },
            autogrow_cols: this.@DashboardPanel::isAutoLayout()(),
            new_widget_template: @com.sytavia.cube.client.ui.dashboard.element.GridsterLiElement::INITIAL_WIDGET_TEMPLATE,
            max_cols: @DashboardPanel::GRIDSTER_MAX_COLUMNS,
            min_cols: @DashboardPanel::GRIDSTER_MAX_COLUMNS,
            widget_margins: [@DashboardPanel::GRIDSTER_MARGIN_COLUMN, @DashboardPanel::GRIDSTER_MARGIN_ROW],
            min_widget_width: 2,
            min_widget_height: 1,
            max_size_x: @DashboardPanel::GRIDSTER_MAX_COLUMNS
        }).data("gridster");

        $gridster.off("ResizeGrid::resizeStart")
            .on("ResizeGrid::resizeStart", function() {
                // The widget resized (the element's li) is gridster's resized widget from the resize's start on.
                var elementId = gridster.$resized_widget[0].id;
                // While resizing, gridster sets the list's height to its occupied rows only; the list keeps the height
                // the dashboard gave it, so a dashboard scrolled down stays under the pointer (until the next adjust).
                gridster.$el.css("min-height", gridster.$el.height());
                self.@DashboardPanel::onWidgetResizeStart(*)(elementId);
            });

        $gridster.off("ResizeGrid::resizeStop")
            .on("ResizeGrid::resizeStop", function() {
                var elementId = gridster.$resized_widget[0].id;
                self.@DashboardPanel::onWidgetResizeStop(*)(elementId);
            });

        // Gridster gets the pointer's moves and release only on the page's own document and starts a drag or resize
        // only at a move there: from the press on a move button or resize handle until the release, each element's
        // overlay covers its content, so a frame (a report chart) does not take them.
        $gridster.off("mousedown.overlayFix")
            .on("mousedown.overlayFix", ".gs-resize-handle, ." + @DashboardPanel::CSS_CLASS_GRIDSTER_DRAGGABLE, function() {
                @DashboardPanel::overlayFixStart()();
                $($doc).one("mouseup", function() {
                    @DashboardPanel::overlayFixStop()();
                });
            });

        $gridster.off("DragGrid::dragStop")
            .on("DragGrid::dragStop", function() {
                // The widget dragged (the element's li) is gridster's player until its drag has stopped.
                var elementId = gridster.$player[0].id;
                self.@DashboardPanel::onWidgetDragStop(*)(elementId);
            });
    }-*/;

    private native void updateBaseDimensions() /*-{
        var gridster = this.@DashboardPanel::getGridster()();
        if (typeof gridster !== "undefined" && gridster != null)  {
            var baseDimensions = this.@DashboardPanel::calculatePreferredHeightNettoAndNumberOfRows()(); // [rowHeight, rows]
            var rowHeight = baseDimensions[0];
            var gridXUtils = gridster.utils;
            var gridYUtils = gridster.utils;

            gridster.options.widget_base_dimensions = [gridXUtils.getColumnWidth(),
                rowHeight - @DashboardPanel::GRIDSTER_MARGIN_ROW];
        }
    }-*/;

    @Override
    public void restoreLayoutBackup() {
        LayoutChange change = new LayoutChange(getGridster());
        // Entries for elements that no longer have a presenter are skipped, so the change only
        // refers to existing widgets.
        dashboardStatusProvider.getLayoutBackup().entrySet().stream()
                .filter(entry -> hasWidget(entry.getKey()))
                .forEach(entry -> change.add(entry.getKey(), entry.getValue()));
        change.apply();
        // Listeners are told everything moved, because apply changes positions without the drag
        // callbacks.
        onAllWidgetsMoved();
    }

	private boolean hasWidget(String elementId) {
		return dashboardStatusProvider.getElementPresenterById(elementId) != null;
	}

    private native void destroyGridster() /*-{
        var $ = $wnd.jQuery;
        var $gridster = $(this.@Widget::getElement()().firstChild);
        var gridster = $gridster.data("gridster");
        if (typeof gridster !== "undefined" && gridster != null)  {
            gridster.destroy();
        }
    }-*/;

    @Override
    public native void mutateWidget(String elementId, int gridX, int gridY, int gridWidth, int gridHeight) /*-{
        try {
            var gridster = this.@DashboardPanel::getGridster()();

            // Make sure the grid has enough columns for the widget
            var maxColumn = gridX + gridWidth - 1;
            if (maxColumn > gridster.cols) {
                gridster.cols = maxColumn;
            }
            gridster.mutate_widget_in_gridmap({el: {0: {id: elementId}}}, {col: gridX, row: gridY, size_x: gridWidth, size_y: gridHeight});
            gridster.move_widget_to(gridster.$widgets.filter("[id='" + elementId + "']")[0], gridY);
            this.@DashboardPanel::maybeExtendGrid(*)(gridY + gridHeight);
        } catch (ex) {
            $wnd.console.error("Mutating widget threw an exception:");
            $wnd.console.error(ex);
        }
    }-*/;

    private native void gridsterAddWidget(String elementId, int gridX, int gridY, int gridWidth, int gridHeight)  /*-{
        var self = this;
        var gridster = this.@DashboardPanel::getGridster()();
        // The grid gets the rows the widget reaches first: gridster's add_faux_rows after the add blanks the
        // cells of rows beyond its count, which a tall widget already placed may fill.
        if (gridY + gridHeight - 1 > gridster.rows) {
            gridster.add_faux_rows(gridY + gridHeight - 1 - gridster.rows);
        }
        gridster.add_widget(this.@DashboardPanel::getElement()().firstChild, gridWidth, gridHeight, gridX, gridY);
        gridster.clone_widget();
        var widget = gridster.$player.closest("li[data-row]");
        widget.attr("id", elementId);
        $wnd.console.log("after add_widget...row min col min r-width r " + gridX + " c-width c " + gridY);
        $wnd.console.log("after add_widget...row min col min r-width r " + widget.attr("data-row") + " c-width c " + widget.attr("data-col"));
        gridWidth = widget.attr("data-size_x") * 1.;
        gridHeight = widget.attr("data-size_y") * 1.;
        // The widget is in position at the cell the grid gave it, which need not be the one asked
        // for; else the check below runs on and reads the player, which a drag's end clears.
        gridX = widget.attr("data-col") * 1.;
        gridY = widget.attr("data-row") * 1.;

        var elementName = widget.attr("id");
        var scrollTimer;
        if (!this.@DashboardPanel::isOneColumnMode()()) {
            scrollTimer = $wnd.setTimeout($entry(function () {
                self.@DashboardPanel::scrollToWidgetCallback(*)();
                $wnd.window.console.log("Time out for: " + elementName);
            }), 10000);
        }
        // Scroll down
        var timer = setInterval(function() {
            if (self.@DashboardPanel::isOneColumnMode()()) {
                clearInterval(timer);
                return;
            }
            var isWidgetInPosition = self.@DashboardPanel::isWidgetInPosition(*)(gridX, gridY, gridWidth, gridHeight);
            if (!self.@DashboardPanel::isOneColumnMode()() && isWidgetInPosition) {
                $wnd.clearTimeout(scrollTimer);
                clearInterval(timer);
                if (scrollTimer) {
                    self.@DashboardPanel::scrollToWidgetCallback(*)();
                }
                $wnd.window.console.log("Mutation observer callback for: " + elementName);
            }
        }, 200);
    }-*/;

    private native void maybeExtendGrid(int minRow) //
    /*-{
        var self = this;
        requestAnimationFrame(
            _.debounce(
                function () {
                    var gridster = self.@DashboardPanel::getGridster()();
                    if (gridster.maxRow < minRow) {
                        gridster.$el.css({
                            height: self.@DashboardPanel::rowHeightNetto * minRow
                        });
                        gridster.maxRow = minRow;
                    }
                }, 50));
    }-*/;

    private native boolean scrollToWidgetCallback()
    /*-{
        var container = this.@DashboardPanel::containerElement.parentElement;
        var gridster = this.@DashboardPanel::getGridster()();
        var widget = gridster.$player[0];
        container.scrollTop = (widget.offsetTop - widget.offsetHeight/2 - container.clientHeight/2);
		return true;
	}-*/;

    private native boolean isWidgetInPosition(int x, int y, int width, int height) /*-{
        var gridster = this.@DashboardPanel::getGridster()();
        var widget = gridster.$player[0];
        return gridster.is_widget(x, y, width, height);
    }-*/;

    private native void gridsterRemoveWidget(String elementId) /*-{
        var $ = $wnd.jQuery;
        var self = this;
        this.@DashboardPanel::getGridster()().remove_widget($(this.@Widget::getElement()().firstChild.children).filter("[id='" + elementId + "']")[0], $entry(function () {
            self.@DashboardPanel::onWidgetRemoved(*)(elementId);
        }));
    }-*/;

    private native void gridsterRemoveAllWidgets() /*-{
		this.@DashboardPanel::getGridster()().remove_all_widgets();
	}-*/;

    @Override
    public void adjustToSize() {
        // Sizes are read from the DOM, so nothing is done while the panel is detached.
        if (isAttached()) {
        	maybeRescheduleBaseDimensionsUpdate();
            adjustGridsterToTabPanelSize();
        }
    }

	private void maybeRescheduleBaseDimensionsUpdate() {
		// The delay restarts only while the switch from one-column mode is still pending; a fired
		// or missing timer is left alone.
		if (updateBaseDimensionsTimer != null && updateBaseDimensionsTimer.isRunning()) {
			updateBaseDimensionsTimer.schedule(BASE_DIMENSION_UPDATE_DELAY_MILLIS);
		}
	}

    private native void adjustGridsterToTabPanelSize() /*-{
    	var gridster = this.@DashboardPanel::getGridster()();
		gridster.container_width = this.@Widget::getElement()().clientWidth;

		gridster.$el.css({
            height: this.@DashboardPanel::rowHeightNetto * this.@DashboardPanel::getPreferredRowCount()()
        });
		gridster.$el.css("min-height", this.@DashboardPanel::rowHeightNetto);

		this.@DashboardPanel::registerWidgetsAndSetDomSize()();
		this.@DashboardPanel::updateBaseDimensions()();

		if(!this.@DashboardPanel::isOneColumnMode()()) {
			var baseDimensions = this.@DashboardPanel::calculatePreferredHeightNettoAndNumberOfRows()(); // [rowHeight, rows]
            var rowHeight = baseDimensions[0];

            // Column width used by gridster when columns grow automatically
			var width = gridster.use_increase_cols_width(gridster.options.autogrow_cols)? Math.max(gridster.min_widget_width || (gridster.options.widget_margins[0] * 2) + gridster.options.widget_base_dimensions[0], gridster.container_width/gridster.options.cols): -1;
			$wnd.columnWidth = width;

			var gridXUtils = gridster.utils;
			var gridYUtils = gridster.utils;

			gridster.options.widget_base_dimensions = [ gridXUtils.getColumnWidth(),
					rowHeight - @DashboardPanel::GRIDSTER_MARGIN_ROW];

			gridster.resize_widget_dimensions({
				widget_margins : gridster.options.widget_margins,
				widget_base_dimensions : gridster.options.widget_base_dimensions
			});
		}
    }-*/;

    private native void registerWidgetsAndSetDomSize() /*-{
		var $ = $wnd.jQuery;
		var instance = this.@DashboardPanel::getGridster()();
		var widget_selector = ['[data-row]'].join(', ');
		// Register only widgets that are not registered yet
		var $unregisteredWidgets = instance.$widgets.not(widget_selector);
		$unregisteredWidgets.each($.proxy(function(i, widget) {
			var $widget = $(widget);
			instance.register_widget($widget);
		}, this));

		var rows = instance.options.rows;

		instance.$el.css({
		    minHeight: instance.options.widget_base_dimensions[1],
		    height: instance.rows * instance.min_widget_height
		});

		instance.cols = instance.options.max_cols;
    }-*/;

    @Override
    public void maximizeWidget(String elementId, Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        DashboardUtil.log("gridsterMaximizeWidget d:" + dashboardTabId + ", w:" + elementId);

        LayoutChange change = new LayoutChange(getGridster());
        int row = 1;
        int preferredRowCount = getPreferredRowCount();
        int col = 1;
        for (DashboardElementPresenter<?, ?, ?> next : DashboardUtil.sortByPosition(dashboardElements)) {
            if (Objects.equals(next.getElementId(), elementId)) {
                // The maximized element fills the area beside the minimized strip, from row 1 down
                // to the preferred row count.
                change.add(next.getElementId(), MINIMIZED_ELEMENT_WIDTH + 1, row, DashboardPanel.GRIDSTER_MAX_COLUMNS - MINIMIZED_ELEMENT_WIDTH, preferredRowCount);
            } else {
                // Every other element becomes a 2x1 tile in column 1. The variable named col is
                // passed as the row, so the tiles stack downward in rows 1, 2, 3 and so on.
                change.add(next.getElementId(), 1, col, MINIMIZED_ELEMENT_WIDTH, MINIMIZED_ELEMENT_HEIGHT);
                col++;
            }
        }
        change.apply();
        DashboardUtil.schedule(this::onAllWidgetsResized, BASE_DIMENSION_UPDATE_DELAY_MILLIS);
        // Resizing is turned off while maximized, since sizes here are set by the layout, not by
        // the user.
        setResizeEnabled(false);
    }

    @Override
    public void minimizeWidgets(Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        DashboardUtil.log("minimizeAllWidgets d:" + dashboardTabId);

        LayoutChange change = new LayoutChange(getGridster());
        int col = 1;
        for (DashboardElementPresenter<?, ?, ?> next : DashboardUtil.sortByPosition(dashboardElements)) {
            // Same stacking as for the non-maximized tiles in maximizeWidget, with the counter
            // passed as the row.
            change.add(next.getElementId(), 1, col, MINIMIZED_ELEMENT_WIDTH, MINIMIZED_ELEMENT_HEIGHT);
            col++;
        }
        change.apply();
    }

    private native int getLowermostFreeY(int col, int width, int height) /*-{
        var gridster = this.@DashboardPanel::getGridster()();
        var row = 1;
        var foundNoCollision = false;
        while (!foundNoCollision) {
            row++;
            try {
                if (!gridster.is_occupied(row, col, width, height)) {
                    foundNoCollision = true;
                    this.@DashboardPanel::maybeExtendGrid(*)(row + height);
                }
            } catch(e) {
                foundNoCollision = true;
            }
        }
        return row;
    }-*/;

    private native int getMaxViewportRowsInOneColumnMode() /*-{
        return Math.floor(this.@DashboardPanel::getElement()().clientHeight / this.@DashboardPanel::rowHeightNetto);
    }-*/;

    @Override
    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    private Point getPositionRelativeToWindow() {
        return new Point(getAbsoluteLeft(), getAbsoluteTop());
    }

    private native int getColumnCount() /*-{
        return this.@DashboardPanel::getGridster()().cols;
    }-*/;

    private GridBounds asGridCoordinates(Point coordinates) {
        int numberOfColumns = getColumnCount();
        // Zero columns would divide by zero here; getColumnCount reads gridster's cols, which
        // registerWidgetsAndSetDomSize sets to options.max_cols.
        int ColumnWidth = (this.getElement().getClientWidth() / numberOfColumns);

        // Integer division: getX() is a double but ColumnWidth is an int, so the quotient is
        // already fractional and ceil rounds up to the 1-based column. Example: x=250px, width 100
        // gives 3. The result is capped at the column count.
        int x = (int) Math.min(Math.ceil(coordinates.getX() / ColumnWidth), numberOfColumns);
        // A click exactly on the left edge (x=0) yields column 0; gridster columns start at 1, so
        // 0 is lifted to 1.
        x = (x == 0) ? 1 : x;
        // Same 1-based mapping for rows, using the net row height measured on attach. Example:
        // y=95, rowHeightNetto 40 gives ceil(2.375)=3.
        int y = (int) Math.ceil(coordinates.getY() / rowHeightNetto);
        y = (y == 0) ? 1 : y;

        return new GridBounds(x, y);
    }

    @Override
    public int getPreferredRowCount() {
        // Integer division of the visible height by the measured row height gives the number of
        // whole rows that fit.
        return (getElement().getClientHeight()/rowHeightNetto);
    }

    @Override
    public void  setResizeEnabled(boolean resizeEnabled) {
        gridsterSetResizeEnabled(resizeEnabled);
        this.resizeEnabled = resizeEnabled;
    }

    @Override
    public Dimensions getTileBaseDimensions() {
        JsArrayInteger jsArrayInteger = getTileBaseDimensionsArray();
        return new Dimensions(jsArrayInteger.get(0), jsArrayInteger.get(1));
    }

    @Override
    public void setElementListener(ElementListener elementListener) {
        this.elementListener = elementListener;
    }

    @Override
    public void setElementDragListener(ElementDragListener elementDragListener) {
        this.elementDragListener = elementDragListener;
    }

    private native JsArrayInteger getTileBaseDimensionsArray() /*-{
        var gridster = this.@DashboardPanel::getGridster()();
        return [Math.round(gridster.options.widget_base_dimensions[0]),
                Math.round(gridster.options.widget_base_dimensions[1])];
    }-*/;

    private native int getCurrentBodyFontSize() /*-{
        return Math.round(parseFloat($wnd.getComputedStyle($wnd.document.body).fontSize));
    }-*/;

    @Override
    public void assureSize(DashboardElementPresenter<?, ?, ?> elementPresenter, Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        ElementDefinition elementDefinition = elementPresenter.getElementDefinition();
        GridBounds gridBounds = elementDefinition.getGridBounds();
        // Only elements without stored bounds or without a size get the preferred size; existing
        // sizes are kept.
        if (gridBounds == null || !gridBounds.hasSize()) {
            applyPreferredSize(elementDefinition);
            if (isAutoLayout()) {
                // In auto layout the new element is placed below the others it would overlap.
                elementDefinition.getGridBounds().setY(getLowermostLeftFreeY(elementPresenter, dashboardElements));
            }
        }
    }

    private int getLowermostLeftFreeY(DashboardElementPresenter<?, ?, ?> elementPresenter, Collection<DashboardElementPresenter<?, ?, ?>> dashboardElements) {
        int lowermostY = 1;
        Collection<DashboardElementPresenter<?, ?, ?>> otherItems = DashboardUtil.sortByPosition(dashboardElements);
        for (DashboardElementPresenter<?, ?, ?> cur: otherItems) {
            GridBounds bounds = cur.getElementDefinition().getGridBounds();
            if (cur != elementPresenter) {
                // Only elements starting at or left of the new element's width are counted.
                // Example: width 6 counts elements with x 1 to 6.
                if (bounds.getX() <= elementPresenter.getElementDefinition().getGridBounds().getW()) {
                    // The bottom edge is y + h, which is the first free row below that element.
                    int lowermostYofCur = bounds.getY() + bounds.getH();
                    lowermostY = Math.max(lowermostY, lowermostYofCur);
                }
            }
        }
        return lowermostY;
    }

    @Override
    public void applyPreferredSize(ElementDefinition elementDefinition) {
        JsArrayInteger dimensions = getTileBaseDimensionsArray();
        elementDefinition.setPreferredSize(getCurrentBodyFontSize(), dimensions.get(0), dimensions.get(1), dashboardStatusProvider.isOneColumnMode());
    }

    @Override
    public GridBounds viewPortPosition2GridBounds(Point dropPos) {
        return asGridCoordinates(
                nonNegativeCoordinates(dropPos.minus(getPositionRelativeToWindow()))
        );
    }

    private Point nonNegativeCoordinates(Point coordinate) {
        // Drops above or left of the panel are clamped to 0, which asGridCoordinates then maps to
        // row or column 1.
        return new Point(Math.max(0d, coordinate.getX()), Math.max(0d, coordinate.getY()));
    }
}
