/*
 * Accepts drops onto the dashboard background and turns a single dragged item into a new dashboard
 * element. getPossibleDragElements offers drag types only while the layout is unlocked and
 * elements may be added. onDropped requires exactly one drag id and picks the first
 * DropHandlerDefinition whose predicate matches. That definition checks the element type against
 * the tab's context, then calls its handler with the tab id, drag id and client position.
 * Drag-over and drag-leave only forward drop-zone selection changes to the event bus, and only
 * when DropZoneDroppablePanel accepts the event.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.hitlist.HitlistElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.navigation.DropZoneDroppablePanel;
import com.sytavia.cube.client.ui.dashboard.element.workbasket.WorkbasketElementFactory;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.DropzoneSelectionChanged;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMaskHelper;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;

/**
 * Implements a dropListener for the background of the dashboard
 */
public class DashboardDropListener implements DropListener
{

  private final DashboardPanelPresenter<?> dashboardPanelPresenter;

  public DashboardDropListener(DashboardPanelPresenter<?> dashboardPanelPresenter)
  {
    this.dashboardPanelPresenter = dashboardPanelPresenter;
  }

  @Override
  public int[] getPossibleDragElements()
  {
    // An empty array means no drag type is accepted here, either while the layout is locked or
    // when adding elements is not allowed.
    if (!dashboardPanelPresenter.isLayoutLocked() && dashboardPanelPresenter.canAddDashboardElement())
    {
      return dashboardPanelPresenter.getDashboardTab().getPossibleDragElements();
    }
    return new int[0];
  }

  @Override
  public void onDropped(Event event, DragItemInfo dragItemInfo)
  {
    // Zero ids or more than one id both throw.
    if (dragItemInfo.getDragIds().size() != 1)
    {
      throw new IllegalArgumentException("Only drag and drop with one item is supported, got: " + dragItemInfo.getDragIds().size());
    }

    findDropHandlerDefinition(dragItemInfo).handle(event, dragItemInfo, dashboardPanelPresenter);
  }

  /**
   * Returns the correct dropHandlerDefinition for the dragItem.
   *
   * @param dragItemInfo
   *          The {@link DragItemInfo} to find the fitting dropHandlerDefinition for.
   * @throws IllegalArgumentException
   *           If a dragItemInfo can not be handled.
   * @return the first dropHandlerDefinition that can handle the dragItem.
   */
  private DropHandlerDefinition findDropHandlerDefinition(DragItemInfo dragItemInfo)
  {
    // Declaration order decides, because the first match wins. Drag mode 6 with no tab session and
    // no parent goes to FAVORITES; mode 6 with both set goes to RESULT_LIST. Mode 6 with only one
    // of them set falls through to the later constants, and the method throws if none matches.
    return Arrays.stream(DropHandlerDefinition.values())
        .filter(dropHandlerDefinition -> dropHandlerDefinition.canHandle(dragItemInfo)).findFirst()
        .orElseThrow(() -> new IllegalArgumentException("Drag item is not supported yet: " + dragItemInfo));
  }

  @Override
  public void onDragOver(DragOverInformation dragOverInformation)
  {
    if (DropZoneDroppablePanel.shouldHandle(dragOverInformation.getEvent(), dragOverInformation.getDragItemInfo()))
    {
      DashboardEventBus.fireEvent(new DropzoneSelectionChanged(dragOverInformation.getEvent(), dragOverInformation.getDragItemInfo()));
    }
  }

  @Override
  public void onDragLeave(Event event, DragItemInfo dragItemInfo)
  {
    // Leave fires the same DropzoneSelectionChanged event type as drag-over, carrying the leave
    // event.
    if (DropZoneDroppablePanel.shouldHandle(event, dragItemInfo))
    {
      DashboardEventBus.fireEvent(new DropzoneSelectionChanged(event, dragItemInfo));
    }
  }

  @Override
  public String getElementId()
  {
    // The background listener reports no element id and no node id.
    return null;
  }

  @Override
  public String getElementNodeId()
  {
    return null;
  }

  /** Defines how drop of the desired {@link ElementType} works. */
  private enum DropHandlerDefinition
  {
    /**
     * Each constant pairs an element type, a predicate on the drag item, and a handler. Most
     * handlers ignore origEvent and dragItemInfo.
     */
    FAVORITES(
            ElementType.FAVORITES,
            dragItemInfo -> (dragItemInfo.getDragMode() == 6) && (dragItemInfo.getTabSession() == null) && (dragItemInfo.getParent() == null),
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> TabObjectElementDefinition.fireNewDroppedElement(ElementType.FAVORITES, tabId, dragId, clientPosition)),

    /**
     * Passes the whole drag info, not just the drag id, to the hitlist factory.
     */
    RESULT_LIST(
            ElementType.RESULT_LIST,
            dragItemInfo -> (dragItemInfo.getDragMode() == 6) && (dragItemInfo.getTabSession() != null) && (dragItemInfo.getParent() != null),
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> new HitlistElementFactory().addHitlistElement(tabId, dragItemInfo, clientPosition)),

    /**
     * Also passes whether Ctrl was held during the drop.
     */
    WORKBASKET(
            ElementType.WORKBASKET,
            dragItemInfo -> GuiMaskHelper.getGuiMaskType(dragItemInfo.getDragMode()) == GuiMaskHelper.GuiMaskType.WORKBASKET,
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> new WorkbasketElementFactory().addDroppedWorkbasketElement(tabId, dragId, clientPosition, origEvent.getCtrlKey())),

    /**
     * Record, document and task match on the drag mode alone.
     */
    RECORD(
            ElementType.RECORD,
            dragItemInfo -> dragItemInfo.getDragMode() == 3,
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> TabObjectElementDefinition.fireNewDroppedElement(ElementType.RECORD, tabId, dragId, clientPosition)),

    DOCUMENT(
            ElementType.DOCUMENT,
            dragItemInfo -> dragItemInfo.getDragMode() == 2,
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> TabObjectElementDefinition.fireNewDroppedElement(ElementType.DOCUMENT, tabId, dragId, clientPosition)),

    TASK(
            ElementType.TASK,
            dragItemInfo -> dragItemInfo.getDragMode() == 30,
            (tabId, dragId, clientPosition, origEvent, dragItemInfo) -> TabObjectElementDefinition.fireNewDroppedElement(ElementType.TASK, tabId, dragId, clientPosition));

    private final DropHandler dropHandler;
    private final DropHandlerPredicate dropHandlerPredicate;
    private final ElementType elementType;

    private DropHandlerDefinition(ElementType elementType, DropHandlerPredicate dropHandlerPredicate, DropHandler dropHandler)
    {
      this.elementType = elementType;
      this.dropHandler = dropHandler;
      this.dropHandlerPredicate = dropHandlerPredicate;
    }

    public boolean canHandle(DragItemInfo dragItemInfo)
    {
      return dropHandlerPredicate.canHandle(dragItemInfo);
    }

    /**
     * Handles the drop. Checks if the {@link ElementType} of this definition can be displayed in the tab
     * on which the event occurs.
     */
    public void handle(Event event, DragItemInfo dragItemInfo, DashboardPanelPresenter<?> dashboardPanelPresenter)
    {
      // The context check runs before any handler. A rejected drop is only logged, and no element
      // is created.
      ObjectContext tabContextType = dashboardPanelPresenter.getDashboardContext().getContextType();

      if (!elementType.isAvailableInContextType(tabContextType))
      {
        DashboardUtil.log("ElementType " + elementType + " can not be dropped on a dashboard in context " + tabContextType);
        return;
      }

      String dashboardTabId = dashboardPanelPresenter.getDashboardTabId();
      // get(0) is always valid here, because onDropped has already required exactly one id.
      String dragId = dragItemInfo.getDragIds().get(0);
      // Uses the drop event's client (viewport) coordinates.
      Point clientPosition = new Point(event.getClientX(), event.getClientY());

      dropHandler.handle(dashboardTabId, dragId, clientPosition, event, dragItemInfo);
    }
  }

  /**
   * Declared as functional interfaces so that each enum constant can supply lambdas.
   */
  private interface DropHandlerPredicate extends IsCubeSerializable
  {
    boolean canHandle(DragItemInfo dragItemInfo);
  }

  private interface DropHandler extends IsCubeSerializable
  {
    void handle(String tabId, String dragId, Point clientPosition, Event origEvent, DragItemInfo dragItemInfo);
  }
}
