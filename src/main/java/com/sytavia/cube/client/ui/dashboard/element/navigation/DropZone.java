/*
 * A SimplePanel wrapping an action element group plus an overlay panel, which gets a hover CSS
 * class while files or application/cube data are dragged over it. The highlight is driven from two
 * sides. onSelectionChanged receives DropzoneSelectionChanged events from DashboardEventBus and
 * reacts to dragover and dragleave, removing the highlight after a 100 ms timer. The public
 * onDragOver and onDropDragLeave set or clear the highlight directly and also write the static
 * isOneDropZoneSelected flag shared by all instances. While that flag is set, the bus dragover
 * path adds no highlight. The bus handler registered in the constructor is released only by
 * onClose.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.event.dom.client.DragLeaveEvent;
import com.google.gwt.event.dom.client.DragOverEvent;
import com.google.gwt.event.dom.client.DropEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.ActionStyle;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.DropzoneSelectionChanged;
import com.sytavia.cube.client.ui.dashboard.event.DropzoneSelectionChangedHandler;

import java.util.Objects;

public class DropZone extends SimplePanel implements DropzoneSelectionChangedHandler {

    private static final String CSS_CLASS_DASHBOARD_DROP_ZONE_OVERLAY = "dashboardDropZoneOverlay";
    private static final String CSS_CLASS_DASHBOARD_DROP_ZONE_WITH_ACTION_OVERLAY = "dashboardDropZoneWithActionOverlay";
    private static final String CSS_CLASS_DASHBOARD_DROP_ZONE = "dashboardDropZone";
    private static final String STYLE_DROP_FILES_LABEL_HOVER = "dashboardDropZoneHover";

    /**
     * Shared by every DropZone instance; while it is true, bus-driven dragover does not highlight
     * any zone.
     */
    private static boolean isOneDropZoneSelected = false;
    private Action action;
    private HandlerRegistration eventHandler;
    /**
     * Type of the last accepted drag event, used to drop consecutive events of the same type.
     */
    private String lastEventType;
    private Timer removeHighlightingTimer;

    private DashboardTabContext dashboardTabContext;
    private String navigationId = "";

    public DropZone(Panel actionElementGroup, Widget dragOverWidget, Action action, DashboardTabContext dashboardTabContext, String navigationId) {
        this.action = action;
        this.dashboardTabContext = dashboardTabContext;
        this.navigationId = navigationId;

        addStyleName(CSS_CLASS_DASHBOARD_DROP_ZONE);
        addStyleName("navigationActionElementGroup");
        Panel dropZoneOverLay = createDropZoneOverLay();
        dropZoneOverLay.setTitle(action.getTooltip());
        // The element group's DOM element is appended directly without becoming a child widget,
        // while the overlay is adopted as the panel's widget by add below.
        getElement().appendChild(actionElementGroup.getElement());
        getElement().appendChild(dropZoneOverLay.getElement());

        // remove the hover style when something is dropped
        dragOverWidget.addBitlessDomHandler(event -> removeStyleName(STYLE_DROP_FILES_LABEL_HOVER), DropEvent.getType());
        add(dropZoneOverLay);

        // Kept so onClose can unregister this zone from the dashboard event bus.
        eventHandler = DashboardEventBus.addHandler(DropzoneSelectionChanged.TYPE, this);
    }

    /**
     * stopPropagation and preventDefault run for every event, including ignored ones; in the HTML
     * drag-and-drop model, preventDefault on dragover lets the browser accept a drop.
     */
    @Override
    public void onSelectionChanged(DropzoneSelectionChanged event) {

        Event dragEvent = event.getEvent();
        // isEventRepeated runs only when the content check passes, so lastEventType only tracks
        // accepted file or application/cube drags.
        if (isDragEventWithFileContent(dragEvent) && !isEventRepeated(dragEvent)) {
            if (dragEvent.getType().equals(DragOverEvent.getType().getName())) {
                onDragOver(event.getInfo());
            } else if (dragEvent.getType().equals(DragLeaveEvent.getType().getName())) {
                onDragLeave();
            }
        }

        dragEvent.stopPropagation();
        dragEvent.preventDefault();
    }

    /**
     * For the sequence dragover, dragover, dragleave this returns false, true, false.
     */
    private boolean isEventRepeated(Event event) {
        if (!Objects.equals(event.getType(), lastEventType)) {
            lastEventType = event.getType();
            return false;
        }

        return true;
    }

    /**
     * Any pending removal is cancelled first, so a dragover that follows a dragleave keeps the
     * highlight. A new highlight is added only when no zone is marked selected and no DragItemInfo
     * is present.
     */
    private void onDragOver(DragItemInfo dragItemInfo) {

        if (removeHighlightingTimer != null) {
            cancelAndNullHighlightingTimer();
        }

        if (isOneDropZoneSelected || dragItemInfo != null) {
            return;
        }

        addStyleName(STYLE_DROP_FILES_LABEL_HOVER);
    }

    private void onDragLeave() {
        // remove the highlight with a delay so that a following dragover can cancel it
        if (removeHighlightingTimer == null) {
            scheduleRemoveHighlightingTimer();
        }
    }

    /**
     * The field stays set after the timer fires; only cancelAndNullHighlightingTimer, reached from
     * onDragOver, clears it, so until then onDragLeave schedules no new timer.
     */
    private void scheduleRemoveHighlightingTimer() {
        removeHighlightingTimer = new Timer() {
            @Override
            public void run() {
                removeStyleName(STYLE_DROP_FILES_LABEL_HOVER);
            }
        };
        removeHighlightingTimer.schedule(100);
    }

    private void cancelAndNullHighlightingTimer() {
        removeHighlightingTimer.cancel();
        removeHighlightingTimer = null;
    }

    /**
     * Creates the overlay panel which is placed over the action element group and accepts drop operations.
     */
    private Panel createDropZoneOverLay() {
        DropZoneDroppablePanel dropZoneDroppablePanel = new DropZoneDroppablePanel(this);

        // A pure DROP_TARGET gets the plain overlay class; every other style, such as
        // BUTTON_WITH_DROP_TARGET, gets the overlay class for zones that also act on click.
        if (action.getActionStyle() == ActionStyle.DROP_TARGET) {
            dropZoneDroppablePanel.setStyleName(CSS_CLASS_DASHBOARD_DROP_ZONE_OVERLAY);
        } else {
            dropZoneDroppablePanel.setStyleName(CSS_CLASS_DASHBOARD_DROP_ZONE_WITH_ACTION_OVERLAY);
        }
        return dropZoneDroppablePanel;
    }

    /**
     * Clears the flag shared by all instances, so bus-driven dragover can highlight zones again.
     */
    public void onDropDragLeave() {
        setOneDropZoneSelected(false);
        removeStyleName(STYLE_DROP_FILES_LABEL_HOVER);
    }

    private static synchronized void setOneDropZoneSelected(boolean isSelected) {
        isOneDropZoneSelected = isSelected;
    }

    /**
     * Marks a zone as selected for every instance and highlights this one immediately, bypassing
     * the timer path.
     */
    public void onDragOver() {
        setOneDropZoneSelected(true);
        addStyleName(STYLE_DROP_FILES_LABEL_HOVER);
    }

    public static boolean isDropZoneSelected() {
        return isOneDropZoneSelected;
    }

    public Action getAction() {
        return action;
    }

    public DashboardTabContext getDashboardTabContext() {
        return dashboardTabContext;
    }

    public String getNavigationId() {
        return navigationId;
    }

    /**
     * Releases only the event bus registration; ContentPanelUi.cleanup calls this for each zone.
     */
    public void onClose() {
        eventHandler.removeHandler();
    }

    /**
     * True only when dataTransfer.types has an includes function and lists "Files" or
     * "application/cube". The related target must also lie outside the current target, so drags
     * moving between child elements of the same target are ignored.
     */
    public static native boolean isDragEventWithFileContent(Event event) /*-{
        var canBeImported = function (event) {
            return event.dataTransfer
                && event.dataTransfer.types
                && event.dataTransfer.types.includes
                && (event.dataTransfer.types.includes("Files")
                    || event.dataTransfer.types.includes("application/cube")
                )
        }

        return canBeImported(event) && !event.currentTarget.contains(event.relatedTarget);
    }-*/;

}
