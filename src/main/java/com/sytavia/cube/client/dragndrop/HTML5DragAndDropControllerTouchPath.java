package com.sytavia.cube.client.dragndrop;

import com.google.gwt.core.client.Duration;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.dom.client.Touch;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchMoveEvent;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeWithClickListener;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration.TouchData;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration.TouchHandler;

import java.util.List;

/**
 * This controller supports to do the HTML5 Drag and Drop Event for touch devices
 * 
 *
 */
public class HTML5DragAndDropControllerTouchPath {

    /**
     * the time to enable the drag in ms. It is needed, when we want to select something, but not immediately drag it.
     */
    public static final int TIME_DELAY_TO_ENABLE_DRAG = 800;
    /**
     * The time to prevent a long click.
     */
    private static final int TIME_DELAY_TO_CHANGE_SELECTION_IN_GRID = 300;

    /**
     * The distance from the touched item to display the state icon
     */
    private static final int DISTANCE = 10;

    /**
     * Shows the user (while dragging) which drop activity he will cause when the finger is released now.
     */
    private static SimplePanel state = new SimplePanel();

    static {
        // The shared state panel gets its style class once at class load, so it is styled before
        // any touch shows it.
        setStateDefaultStyle();
    }

    /**
     * Saves the widget which was the last DnD target beneath the finger location. Needed for detecting a Drag Leave event.
     */
    private static Widget targetTemp = null;

    /**
     * Drag info, grid-based coordinates and the start point are static, so only one touch drag can
     * be tracked at a time across all widgets and grids.
     */
    private static DragItemInfo info = null;
    private static int gridBasedClientX = 0;
    private static int gridBasedClientY = 0;
    private static int startClientX = 0;
    private static int startClientY = 0;
    /**
     * Guards the drag start event so it fires once per touch, on the first move after dragging is
     * enabled.
     */
    private static boolean dragStarted = false;

    // limit
    private static final int LIMIT_BORDER_PX = 20;

    /**
     * indicates if DnD is active currently or not
     */
    private static boolean enabled = false;

    /**
     * Indicates if the touched item was left by the finger.
     */
    private static boolean localedOutOnce = false;

    /**
     * Must be a double as milliseconds returns a number too big to represent as int
     */
    private static double touchStart = 0;

    /**
     * In the case the drag does not start immediately (here it means within {@link #TIME_DELAY_TO_ENABLE_DRAG} ms) we set also the flag to true. special implementation for smart grid is used then.
     */
    private static Timer forEnabling = new Timer() {
        /**
         * shows state icon to indicate enabling
         */
        private void showStateIcon(int ix, int iy) {
            // Runs only when the timer fires, so the move icon appears only after the finger has
            // been held for the full delay without leaving the start area.
            RootPanel.get().add(state);
            setImage(SvgIcons.get().getToolMove());
            changeStateIconPosition(ix, iy);
        }

        @Override
        public void run() {
            // Enabling happens in the timer, not on touch start, so a quick tap or swipe never
            // starts a drag.
            setEnabled(true);
            showStateIcon(startClientX, startClientY);
        };
    };

    /**
     * prevent to be able to create an instance of this class
     */
    private HTML5DragAndDropControllerTouchPath() {
    }

    /**
     * Resets any drop state class such as drop-invalid left from the previous drag, by replacing
     * the whole style name.
     */
    private static void setStateDefaultStyle() {
        state.setStyleName("drag-status-touch");
    }

    /**
     * Returns the widget directly beneath the given screen coordinates.
     * 
     * @param x the x screen coordinate
     * @param y the y screen coordinate
     * @param intersectingStyle intersectingStyle this is the style, that needs to be present on an element so it is returned (otherwise the next parent with the style is returned)
     * @return the topmost widget under the coordinates
     */
    private static native Widget getElementFromPoint(int x, int y, String intersectingStyle)/*-{
        // get widget
        var w = $doc.elementFromPoint(x, y);
        // if element has style
        if (w != null && w.className.indexOf(intersectingStyle) != -1) {
            // return it
            return (w.dropWidget ? w.dropWidget : null);
        }
        // let parent try
        w = (w != null ? w.parentElement : null);
        // if parent not null
        if (w != null) {
            // return it
            return (w.dropWidget ? w.dropWidget : null);
        }
        // no valid drop target -> return null
        return null;
    }-*/;

    /**
     * Looks up the drop listener attached to the element or to one of its cube parents.
     */
    private static native DropListener getDropListener(Element widget)/*-{
        if (widget.dropListener != null)
            return widget.dropListener;
        var w = widget;
        while (w.dropListener == null && w.cubeReference != undefined
                && w.cubeReference.parent != undefined
                && w.cubeReference.parent != null)
            w = w.cubeReference.parent;
        return w.dropListener;
    }-*/;

    /**
     * Sets the "state" cube help panel visible and mirrors the drop state. We only support move operations, so the copy
     * state here is no valid drop state.
     * 
     * @param isValidDropState whether to set drop state "move" or "no drop"
     */
    private static void setStateDropState(boolean isValidDropState) {
        // Sets drop-invalid when the drop is not valid and removes it otherwise, so the class
        // always matches the shown icon.
        CubeDOM.updateCSSClass(state, "drop-invalid", !isValidDropState);
        setImage(isValidDropState ? SvgIcons.get().getButtonAdd() : SvgIcons.get().getSymbolForbidden());
    }

    /**
     * set a different image to the drag state.
     * 
     * @param iconMetaData
     */
    private static void setImage(final SvgMetaData iconMetaData) {
        state.setWidget(new AbstractCubeAwesomeIconPrototype(iconMetaData).createImage());
    }

    /**
     * Makes sure that the "state" cube help panel stays near the mouse cursor.
     * 
     * @param clientX the current x screen coordinate
     * @param clientY the current y screen coordinate
     */
    private static void changeStateIconPosition(int clientX, int clientY) {
        // change position
        int squareX = state.getElement().getClientHeight();
        // Centers the icon horizontally on the finger and puts it above the finger. The client
        // height is used for both axes, which assumes a square icon. For example, a 30px icon at
        // (200, 300) gets left 185 and top 230.
        state.getElement().getStyle().setLeft(clientX - (squareX / 2), Unit.PX);
        state.getElement().getStyle().setTop(clientY - squareX - 40, Unit.PX);
    }

    /**
     * Called when the finger touches the screen.
     * 
     * @param clientX the x screen coordinate of the touch
     * @param clientY the y screen coordinate of the touch
     * @return whether to "eat" the event (false) or pass it on (true)
     */
    private static boolean onTouchStart(int clientX, int clientY) {
        // Every touch start resets all drag state, because the static fields are shared and may
        // still hold values from the last gesture.
        setStateDefaultStyle();
        targetTemp = null;
        CubeDOM.hideOpenPopUpPanel();
        touchStart = Duration.currentTimeMillis();
        startClientX = clientX;
        startClientY = clientY;
        localedOutOnce = false;
        // Dragging stays disabled until the timer fires. A move before then only passes the event
        // on.
        setEnabled(false);
        dragStarted = false;
        // Rescheduling replaces any pending run, so only the latest touch start can enable
        // dragging.
        forEnabling.schedule(HTML5DragAndDropControllerTouchPath.TIME_DELAY_TO_ENABLE_DRAG);
        return true;
    }

    /**
     * The Touch Move Event is the emulated Drag Over Event. Depending on the current finger position, it calls the necessary DnD events Drag Leave
     * and Drag Over.
     * 
     * @param mouseEvent the current event
     * @return whether to "eat" the event (false) or pass it on (true)
     */
    private static boolean onTouchMove(DragItemInfo info, Event mouseEvent, int clientX, int clientY) {
        // Leaving the start area, a 20px border, before the delay ends cancels the timer for good
        // in this gesture, so scrolling does not become a drag. It also marks the touch as not
        // being a click for the end handlers.
        if (!localedOutOnce && (!CubeDOM.isInLocation(startClientX, startClientY, clientX, clientY, LIMIT_BORDER_PX))) {
            localedOutOnce = true;
            forEnabling.cancel();
        }
        if (!isEnabled())
            return true;

        // The drag start event is fired lazily on the first enabled move, not when the timer
        // fires, because it needs a real move event.
        if (!dragStarted) {
            setStateDefaultStyle();
            CubeDOM.hideOpenPopUpPanel();
            dragStarted = true;
            HTML5DragAndDropController.onDragStartEvent(info, mouseEvent);
        }

        changeStateIconPosition(clientX, clientY);
        // Returns the element under the finger if it has the has-drop-listener class, otherwise
        // its direct parent, which may not be a drop target at all.
        Widget newTarget = getElementFromPoint(clientX, clientY, "has-drop-listener");

        // A drag leave is fired only when there was a previous target and the finger is now over a
        // different widget, including none.
        Boolean touchIsFirstOverned = targetTemp != null && !targetTemp.equals(newTarget);
        if (touchIsFirstOverned) {
            // fire dragleave on the last target immediately
            DropListener dropListenerDrop = getDropListener(targetTemp.getElement());
            HTML5DragAndDropController.onDragLeaveEvent(targetTemp, dropListenerDrop, mouseEvent);
        }
        targetTemp = newTarget;
        if (targetTemp != null) {
            // fire drag event on the new finger target immediately
            DropListener dropListenerOver = getDropListener(targetTemp.getElement());
            // The position passed on is 10px right of and 60px above the finger.
            DragOverInformation overInformation = HTML5DragAndDropController.onDragOverEvent(targetTemp, dropListenerOver, mouseEvent,
                    (clientX + DISTANCE), clientY - 60);
            if (overInformation != null) {
                setStateDropState(overInformation.getDropEffect() != DropEffect.NONE);
            } else {
                setStateDropState(false);
            }
        } else {
            setStateDropState(false);
        }
        // Returning false while dragging tells the caller to suppress the default action, such as
        // scrolling.
        return false;
    }

    /**
     * Called when the finger moves away from the screen.
     * 
     * @param mouseEvent the current event
     * @return whether to "eat" the event (false) or pass it on (true)
     */
    private static boolean onTouchEnd(Event mouseEvent) {
        // Runs even when no drag was ever enabled. If no target was ever set, a drag end event is
        // fired.
        if (targetTemp == null) {
            // no drop at currently no-drop-able place
            HTML5DragAndDropController.onDragEndEvent(mouseEvent);
        } else {
            // fire drop
            DropListener dropListener = getDropListener(targetTemp.getElement());
            HTML5DragAndDropController.onDropEvent(targetTemp, dropListener, mouseEvent);
        }
        // remove "state" cube help panel
        state.removeFromParent();
        // cancel the success task
        forEnabling.cancel();
        // Always returns false, so the browser default action on touch end is always suppressed.
        return false;
    }

    /**
     * Adds the touch handlers that are necessary for mobile drag and drop. Actually takes the information from the DnD Controller's event data and fires
     * them to the source widget or to the drop target widget. Additionally manages the touch equivalent of a click event.
     */
    static void makeDragableTouchSupport(List<HandlerRegistration> dragHandlers, final Widget widget, final DragItemInfoAsyncCallback infoCallback, final BasicTreeItem widgetAsTreeItem) {
        HandlerRegistration touchHandler = TouchHandlerRegistration.addTouchHandler(widget, new TouchHandler() {
            // widget start
            public boolean onTouchStart(TouchData touchData) {
                /*
                 * Firing the mousedown event is necessary because as soon as you touch the screen, the item selection in tree would change. So on touch the
                 * selection should take place in order to provide the context menu for the selected item.
                 */
                if (widgetAsTreeItem != null) {
                    // Fired before the drag logic so the tree selection changes on touch, and the
                    // context menu later applies to the touched item.
                    fireMerdgedEvent(touchData, touchData.getEvent(), NativeEvent.BUTTON_LEFT, "mousedown");
                }

                // Start coordinates from the touch data are used, not the current ones, so the
                // leave-area check measures from the first contact.
                return HTML5DragAndDropControllerTouchPath.onTouchStart(touchData.getStartTouchX(), touchData.getStartTouchY());
            }

            public boolean onTouchMove(TouchData touchData) {
                // get drag item info
                DragItemInfo info = infoCallback.getDragItemInfo();
                // fire drag over logic
                return HTML5DragAndDropControllerTouchPath.onTouchMove(info, touchData.getEvent(), touchData.getClientX(), touchData.getClientY());
            }

            // widget end
            public boolean onTouchEnd(TouchData touchData) {
                // The same event is later used for the modifier keys of the synthetic mouse event.
                Event touchEndEvent = touchData.getEvent();
                // fire onDrop logic
                boolean triggerBrowserDefaultAction = HTML5DragAndDropControllerTouchPath.onTouchEnd(touchEndEvent);
                /*
                 * Consider, whether you need to trigger a context menu or just a normal single click event. If the Drag N Drop is enabled, then that is the
                 * case of context menu. However to distribute a multi select, you need a known point to stop the multi select and without cancling the
                 * previous selection. So it needed to identify the normal single click events and enable them. A normal single click event occurs, when you
                 * DO NOT leave the Element with the finger.
                 */
                if (!localedOutOnce) {
                    /*
                     * A click event is needed, when the Drag N Drop is not enabled. So if the drag n drop is enabled AND if you have not localed the finger from
                     * the element, then you have application scope context menu required.
                     */
                    // prevents this from happening:
                    // (e.g. if you have some element selected and now you single-click in the background), we dont
                    // want to see a context menu for what was formerly selected
                    int button;
                    // A tap shorter than the enable delay counts as a left click. A long press
                    // that stayed in place counts as a right click, for the context menu.
                    if (!HTML5DragAndDropControllerTouchPath.isEnabled()) {
                        // fire dummy click for closing all possible overlays
                        CubeDOM.fireDummyClickForCloseAllPossibleOverlays();
                        button = NativeEvent.BUTTON_LEFT;
                    } else {
                        button = NativeEvent.BUTTON_RIGHT;
                    }
                    fireMerdgedEvent(touchData, touchEndEvent, button, "mouseup");
                }
                return triggerBrowserDefaultAction;
            }

            // Builds a mouse event at the current touch position with the touch event's modifier
            // keys, targeted at the widget's element.
            private void fireMerdgedEvent(TouchData touchData, Event touchEndEvent, int buttonToSend, String eventName) {
                /*
                 * A click event is a merged event consisting of mouse up and mouse down. Providing that a mouse down is already triggered in the previous touch
                 * handler (if needed), here we do the remaining event creation and then fire it.
                 */
                NativeEvent clickEvent = Document.get().createMouseEvent(eventName, true, true, 0, 0, 0, touchData.getClientX(), touchData.getClientY(),
                        touchEndEvent.getCtrlKey(), touchEndEvent.getAltKey(), touchEndEvent.getShiftKey(), touchEndEvent.getMetaKey(), buttonToSend,
                        widget.getElement());

                // Tree items get the event through the tree's own handler, not through DOM
                // dispatch.
                if (widgetAsTreeItem != null && widgetAsTreeItem.getTree() instanceof TreeWithClickListener) {
                    /*
                     * onBrowserEvent is used for BasicTreeItem, & not by the DOM.dispatch(done for other widgets) so calling it require you to create a copy of
                     * the Ckick event in touch end handler else it always return the coordinates as 0
                     */
                    TreeWithClickListener tree = (TreeWithClickListener) widgetAsTreeItem.getTree();
                    tree.executeEvent(clickEvent, widgetAsTreeItem);
                } else {
                    DOM.dispatchEvent(Event.as(clickEvent), widget.getElement(), widget);
                }
            }
        });
        // Stored with the other drag handlers so the caller can remove the touch handler together
        // with them.
        dragHandlers.add(touchHandler);
    }

    /**
     * Currently for kit2Smart grid integration this handler is called. This should be not what we want, but to not have every call here we provide this handler
     * additionally.
     * 
     * @param rowComponent
     * @param itemId
     * @param itemType
     * @param itemSource
     * @param itemAction
     * @param flags
     * @param touchEvent
     */
    public static void touchEventForSmartGrid(final SmartGrid grid, Element rowComponent, String itemId, int itemType, String itemSource, String itemAction,
            int flags, Event touchEvent) {
        // check event type
        String eventType = touchEvent.getType();
        // no touch end
        if (!TouchEndEvent.getType().getName().equalsIgnoreCase(eventType)) {
            // cast int touches
            JsArray<Touch> touches = touchEvent.getTouches();
            // get first touch
            Touch touch = touches.get(0);

            Element gridElement = grid.getElement();
            int pageX = touch.getPageX();
            int pageY = touch.getPageY();
            // Converts the touch page position into a position relative to the grid, corrected for
            // the main panel's scroll. This is skipped on touch end, because an ended touch is no
            // longer in the touches list.
            gridBasedClientX = (gridElement.getAbsoluteLeft() + pageX) - grid.getMainPanel().getElement().getScrollLeft();
            gridBasedClientY = (gridElement.getAbsoluteTop() + pageY) - grid.getMainPanel().getElement().getScrollTop();
        }

        if (TouchStartEvent.getType().getName().equalsIgnoreCase(eventType)) {
            // Drag info is built at touch start and kept in the static field, because the grid
            // move events carry no item data.
            info = HTML5DragAndDropController.createDragItemInfoFromSmartGrid(grid, itemId, itemType, itemSource, itemAction, flags, grid.getTabSession());
            onTouchStart(gridBasedClientX, gridBasedClientY);
            touchEvent.stopPropagation();
        } else if (TouchMoveEvent.getType().getName().equalsIgnoreCase(eventType)) {
            // Uses the coordinates computed above from this event, not the raw client position.
            boolean callPreventDefaultExtracted = onTouchMove(info, touchEvent, gridBasedClientX, gridBasedClientY);
            if (!callPreventDefaultExtracted) {
                touchEvent.preventDefault();
            }
        } else if (TouchEndEvent.getType().getName().equalsIgnoreCase(eventType)) {
            // The end handling for the grid reads localedOutOnce and enabled as they were left by
            // onTouchEnd, which changes neither of them.
            onTouchEnd(touchEvent);
            if (!localedOutOnce) {
                // A long press without moving, and with at most one row selected, selects the row
                // and opens its context menu. Dragging is then disabled so the next touch starts
                // clean.
                if (isEnabled() && grid.getSelectionCount() <= 1) {
                    grid.rowClick(rowComponent, touchEvent);
                    // Left is subtracted from x and top from y here.
                    grid.showContextMenu(itemId, itemType, (gridBasedClientX - grid.getAbsoluteFrameLeft()), (gridBasedClientY - grid.getAbsoluteFrameTop()));
                    setEnabled(false);
                    touchEvent.preventDefault();
                } else if ((Duration.currentTimeMillis() - touchStart) >= 300) {
                    // Adding and removing from selection may not work properly using touch events.
                    grid.rowClickCtrlEvent(rowComponent, true, true);
                    touchEvent.preventDefault();
                }
            }
        }
        // do not pass event
        touchEvent.stopPropagation();
    }

    /**
     * @return true if enabled
     */
    private static boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled true if enabled, false if disabled
     */
    private static void setEnabled(boolean enabled) {
        HTML5DragAndDropControllerTouchPath.enabled = enabled;
    }

}
