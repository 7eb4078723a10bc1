package com.sytavia.cube.client.ui.tree;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.ui.ImageCheckBox;
import com.sytavia.cube.client.ui.TimingHelper;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

import java.util.List;

/**
 * BasicTree which dispatches click, double click, context menu and drag events of its items to
 * registered {@link TreeClickListener}s.
 */
public abstract class TreeWithClickListener extends BasicTree implements OpenHandler<TreeItem>,
                                                              CloseHandler<TreeItem> {
  /**
   * is used to identifiy a clicked TreeItem and use this information onBrowserEvent
   */
  protected BasicTreeItem basicTreeItemForEventHandling;

  private boolean executeClickOnItemSelection;

  private HandlerRegistration openHandlerRegistration;
  private HandlerRegistration closeHandlerRegistration;
  private TreeClickListenerCollection treeListeners;
  private boolean isDoubleClickOnParentEnabled = false;

  private int mouseX = 0;
  private int mouseY = 0;
  /** Indicates if the last possible click could be a double click */
  private static boolean isDoubleClickPossible = false;
  /**
   * Timer to throw a single click, if there wasn't a double click. (Double click onParent Event
   * shouldn't throw onItemLeftClick event!)
   */
  private Timer clickTimer = null;
  /** The item that is associated with the last mouse down event */
  private Element mouseDownTarget = null;

  /**
   * delay in milliseconds before a pending single click or drag over action is executed
   */
  public static final int TIMER_DELAY = 500;

  /** Standart  constructor */
  public TreeWithClickListener() {
    super();

    openHandlerRegistration = this.addOpenHandler(this);
    closeHandlerRegistration = this.addCloseHandler(this);

    setAnimationEnabled(true);
    sinkEvents(Event.ONCONTEXTMENU | Event.ONKEYDOWN | Event.ONKEYUP | Event.ONMOUSEDOWN
           | Event.ONMOUSEUP | Event.ONMOUSEMOVE | Event.ONMOUSEOVER | Event.ONMOUSEOUT
           | Event.ONDBLCLICK);
  }

  /**
   * Adds a {@link TreeClickListener} to the Tree
   * 
   * @param listener {@link TreeClickListener}
   */
  public void addTreeClickListener(final TreeClickListener listener) {
    // The listener collection is created lazily; every fire call checks it for null, so without
    // listeners events are simply not reported.
    if (treeListeners == null) {
      treeListeners = new TreeClickListenerCollection();
    }
    treeListeners.add(listener);
  }

  /**
   * Removes a {@link TreeClickListener} from the Tree
   * 
   * @param listener {@link TreeClickListener}
   */
  public void removeTreeClickListener(final TreeClickListener listener) {
    if (treeListeners != null) {
      treeListeners.remove(listener);
    }
  }

  /** basicTreeItem used for ExecuteOnDragOver */
  private BasicTreeItem dragOverBasicTreeItem = null;
  /** timer delaying executeOnDragOver */
  private Timer delayDragOverExec = new Timer() {
    @Override
    public void run() {
      if (dragOverBasicTreeItem != null) {
        executeOnDragOver(dragOverBasicTreeItem);
      }
    }
  };

  /**
   * onDragOut Event des SuperTrees
   * 
   * @param fromTree Item of the Tree which will be dragged
   */
  public void onDragOut(BasicTreeItem fromTree) {
    // Clearing the item makes the pending timer do nothing when it fires. It also lets a return to
    // the same item restart the delay.
    dragOverBasicTreeItem = null;
  }

  /**
   * onDragOver Event des SuperTrees
   * 
   * @param dragOverBasicTreeItem Item over which an object is dragged
   * @param dragOverInformation Information about the element over which to drag
   */
  public void onDragOver(final BasicTreeItem dragOverBasicTreeItem, DragOverInformation dragOverInformation) {
    // Repeated drag over events on the same item don't restart the timer, so the item opens 500 ms
    // after the pointer first reaches it. Throws NullPointerException on a null item.
    if (!dragOverBasicTreeItem.equals(this.dragOverBasicTreeItem)) {
      if (isEnabled() && !isReadOnly()) {
        delayDragOverExec.cancel();
        this.dragOverBasicTreeItem = dragOverBasicTreeItem;
        delayDragOverExec.schedule(TIMER_DELAY);
      }
    }
  }

  /**
   * This method is called whilst in a drag operation if the
   * BasicTree content is hovered over
   * 
   * @param basicTreeItemHoveredOver the basicTreeItem that is hovered over
   */
  protected void executeOnDragOver(BasicTreeItem basicTreeItemHoveredOver) {
    basicTreeItemHoveredOver.setState(true, true);
  }

  /**
   * the onClose event of the SuperTree
   * 
   * @param event {@link CloseEvent}
   */
  public void onClose(CloseEvent<TreeItem> event) {}

  /**
   * the onOpen event des SuperTrees
   * 
   * @param event {@link OpenEvent}
   */
  public void onOpen(OpenEvent<TreeItem> event) {}

  /**
   * fires the event onDragOnEvent to all Listner
   * 
   * @param basicTreeItem basicTreeItem to which was dragged to
   * @param dragItemInfo useful info about the drag operation.
   */
  public void onDragOnEvent(BasicTreeItem basicTreeItem, DragItemInfo dragItemInfo) {
    if (treeListeners != null && isEnabled() && !isReadOnly()) {
      treeListeners.fireOnDragOnEvent(basicTreeItem, dragItemInfo);
    }
  }

  /**
   * Removes the clickTimer and sets it null
   */
  private void removeTimer() {
    if (clickTimer != null) {
      clickTimer.cancel();
      clickTimer = null;
    }
  }

  @Override
  public void onBrowserEvent(final Event event) {
    // While an item is being renamed, no event is handled here or passed to the base tree.
    if (isCurrentRenameItem) { // events are ignored while an item is renamed
      return;
    }

    boolean consumeEvent = false;
    Element target = DOM.eventGetTarget(event);

    // Image elements skip the click logic and go straight to the base tree, so clicks on images
    // are handled there.
    if (!"IMG".equalsIgnoreCase(target.getTagName())) {
      consumeEvent = handleMouseEvent(event, target);
    }

    if (consumeEvent) {
      // Event is not passed on to other handlers
      event.stopPropagation();
    } else {
      super.onBrowserEvent(event);
    }
  }

  private boolean handleMouseEvent(Event event, Element target) {
    boolean consumeEvent = false;
    switch (DOM.eventGetType(event)) {
      case Event.ONDBLCLICK:
        consumeEvent = handleDoubleClick();
        cacheMouseDownTarget(false, event);
        break;
      case Event.ONMOUSEDOWN:
        consumeEvent = handleMouseDown(event);
        cacheMouseDownTarget(true, event);
        break;
      case Event.ONMOUSEUP:
        // A click is only recognised when mouse up lands on the same tree item as the preceding
        // mouse down; otherwise the pending item is dropped and no click fires.
        if (isEventTargetFromMouseDown(event)) {
          cacheMouseDownTarget(false, event);

          // Right-button mouse up opens the context menu, so it is handled here instead of on the
          // browser's contextmenu event, which onAttach disables.
          if (event.getButton() == Event.BUTTON_RIGHT) {
            consumeEvent = handleOnContextmenu(event);
          } else {
            consumeEvent = handleClick(event, target);
          }
        } else {
          // mouse up on another item than the mouse down is no click
          basicTreeItemForEventHandling = null;
        }
        break;
      case Event.ONMOUSEOVER:
        consumeEvent = handleMouseOver();
        if (!isEventTargetFromMouseDown(event)) {
          cacheMouseDownTarget(false, event);
        }
        break;
      case Event.ONMOUSEOUT:
        if (treeListeners != null) {
          treeListeners.fireOnMouseOut(basicTreeItemForEventHandling);
        }
        basicTreeItemForEventHandling = null;
        cacheMouseDownTarget(false, event);
        break;
      case Event.ONMOUSEMOVE:
        // Small movements keep the mouse down target, so jitter during a click still counts as a
        // click. With a 2 px radius, a mouse down at (100, 100) survives a move to (102, 101) but
        // not to (103, 100).
        consumeEvent = handleMouseMove(event);

        // Reset click detection if user moved mouse outside of a 2px distance from the last stored mouse position
        if (mouseDownTarget != null
                && !CubeDOM.isInLocation(mouseX, mouseY, event.getClientX(), event.getClientY(), 2)) {
          cacheMouseDownTarget(false, event);
        }
        break;
      case Event.ONKEYUP:
        consumeEvent = handleKeyUp(event);
        cacheMouseDownTarget(false, event);
        break;
      default:
        consumeEvent = isReadOnly() || !isEnabled();
        break;
    }
    return consumeEvent;
  }

  /**
   * Take the event target of the event and store it for
   * comparisons against the next event (usually a click) to see
   * if the two events target the same element
   * 
   * @param isMouseDownEvent if the event to be cached
   *        is a MouseDown event (so the cache state should be built)
   *        or if it's a general event (cache should be cleared)
   * @param event the event under consideration (this is used to find the
   *        target of the event).
   */
  private void cacheMouseDownTarget(boolean isMouseDownEvent, final Event event) {
    if (isMouseDownEvent) {
      mouseDownTarget = getTargetItem(event);
    } else {
      mouseDownTarget = null;
    }
  }

  /**
   * Check to see if the target of the current event
   * is also the subject of the last MouseDown event
   * 
   * @param event the event that we are considering
   *        (this is used to find the target of the event)
   * @return true if the savedValue from the last MouseDown event
   *         and the new one refer to the same node in the tree
   *         false otherwise
   */
  private boolean isEventTargetFromMouseDown(final Event event) {
    return getTargetItem(event) == mouseDownTarget;
  }

  /**
   * Find the ancestor of the source of the event that is
   * is an item in the Tree.
   * 
   * @param event the event that we are considering (to
   *        find the source element)
   * @return the TreeItem that contains the source element or the source element itself if not present.
   */
  private Element getTargetItem(final Event event) {
    // The result is compared by reference to mouseDownTarget, so every part of one item maps to
    // the same element. With no enclosing tree item, the raw target is used, so two different
    // non-item targets never match.
    Element item = Element.as(event.getEventTarget());
    JQueryObject jq$item = JQueryObject.$(item).closest(".gwt-TreeItem");
    return jq$item.size() == 0 ? item : jq$item.get(0);
  }

  /**
   * On the MouseOver event fire the onMouseOver event
   * 
   * @return false to allow the event to continue propagating
   */
  private boolean handleMouseOver() {
    if (treeListeners != null) {
      treeListeners.fireOnMouseOver(basicTreeItemForEventHandling);
    }
    return false;
  }

  /**
   * Handle the KeyUp by checking if the space key was pressed and if so
   * handle it.
   * 
   * @param event the event to be handled.
   * @return true to stop event propagation to listeners false otherwise
   */
  private boolean handleKeyUp(final Event event) {
    boolean consumeEvent = false;
    // Handle Space Key
    if (event.getKeyCode() == KeyCodes.KEY_SPACE) {
      consumeEvent = handleSpaceKey(event);
    }
    return consumeEvent;
  }

  /**
   * Handle the Mouse move event
   * 
   * @param event the event to be handled.
   * @return true to stop event propagation to listeners.
   */
  private boolean handleMouseMove(final Event event) {
    boolean consumeEvent = false;
    // if mouse moved since last press of mouse key stop double click detection
    if (mouseX != event.getClientX() || mouseY != event.getClientY()) {
      if (clickTimer != null) {
        // the pending single click is executed immediately
        clickTimer.cancel();
        // run() is called directly after cancel(), so executeItemClick runs synchronously in this
        // event; it clears clickTimer itself through removeTimer().
        clickTimer.run();
        clickTimer = null;
      }
    }
    return consumeEvent;
  }

  /**
   * Handle a normal click
   * 
   * @param event event the event to be handled.
   * @param target the element on which the event occured
   * @return true to stop event propagation to listeners.
   */
  private boolean handleClick(final Event event, Element target) {
    boolean consumeEvent = false;
    setDoubleClickPossible(true);

    mouseX = event.getClientX();
    mouseY = event.getClientY();
    BasicTreeItem treeItem = basicTreeItemForEventHandling;
    basicTreeItemForEventHandling = null;
    if (treeItem != null) {
      // At double click, don't execute singleClick() immediately!
      // Will cancel the excution, if double click happens in this timespace
      handleItemClick(treeItem, target, event);
      consumeEvent = isReadOnly() || !isEnabled();
    }

    return consumeEvent;
  }

  /**
   * @param treeItem treeItem which was clicked
   * @param target the element which was clicked on
   * @param event the event to be handled.
   */
  private void handleItemClick(final BasicTreeItem treeItem, final Element target, final Event event) {
    // A click while the item is time-locked or the tree is disabled does nothing, and no timer is
    // scheduled.
    if (!TimingHelper.isLockedInTime(treeItem) && isEnabled()) {
      boolean isLeafItem = treeItem.getChildCount() == 0;
      ImageCheckBox treeCheckBox = treeItem.getTreeCheckBox();
      // Leaf items and checkbox hits are not time-locked, so they can be clicked again at once;
      // other items are locked so a repeated click within the lock is ignored.
      boolean dontLeakTimingLock = isLeafItem
                                   || (treeCheckBox != null && ((Element) (event
                                           .getEventTarget()).cast()).equals(treeCheckBox
                                                   .getElement()));
      if (!dontLeakTimingLock) {
        TimingHelper.setLockedInTime(treeItem);
      }
      removeTimer();
      final boolean isCtrlPressed = event.getCtrlKey();
      
      boolean isCheckBoxHit = false;
      
      if (treeCheckBox != null) {
        isCheckBoxHit = target.equals(treeCheckBox.getElement());
      }
      
      // A checkbox hit runs immediately and turns off double click detection, so toggling the
      // checkbox twice quickly gives two clicks and no double click.
      if (isCheckBoxHit) {
        // Cancel Double Click detection
        setDoubleClickPossible(false);
        executeItemClick(isCtrlPressed, treeItem);
      } else {
        // A plain click is deferred by TIMER_DELAY (500 ms) so a following double click can cancel
        // it through removeTimer(); the single click then never fires. Mouse movement instead runs
        // it at once.
        clickTimer = new Timer() {
          @Override
          public void run() {
            executeItemClick(isCtrlPressed, treeItem);
          }
        };
        clickTimer.schedule(TIMER_DELAY);
      }

    }
  }

  /**
   * Handle a double click
   * 
   * @return true to stop event propagation to listeners.
   */
  private boolean handleDoubleClick() {
    // The flag is static and shared by every tree instance, so a checkbox click in one tree turns
    // off double click detection in all of them until the next plain click.
    if (isDoubleClickPossible) {
      BasicTreeItem basicTreeItem = basicTreeItemForEventHandling;
      if (basicTreeItem != null && isEnabled()) {
        removeTimer();
        boolean isFolder = basicTreeItem.getChildCount() > 0;
        if (isFolder) {
          // A double click on a folder toggles it open or closed. Listeners hear of it only when
          // double click on parent is enabled; leaves are always selected and reported.
          basicTreeItem.setState(!basicTreeItem.getState(), true);
        } else {
          modifyItemSelection(basicTreeItem, true);
        }
        if ((!isFolder) || (isFolder && isDoubleClickOnParentEnabled)) {
          fireTreeListenersDblClick(basicTreeItem);
        }
      }
    }
    // Consumed only when disabled; when enabled, the double click also reaches the base tree.
    return !isEnabled();
  }

  /**
   * Helper method for firing a double click event
   * 
   * @param basicTreeItem the element on which to fire the click event
   */
  private void fireTreeListenersDblClick(BasicTreeItem basicTreeItem) {
    if (treeListeners != null) {
      treeListeners.fireOnItemLeftDblClick(basicTreeItem, mouseX, mouseY);
    }
  }

  /**
   * Handle Context menu events
   * 
   * @param event the event to be handled.
   * @return true to stop the bubbling of the event
   */
  private boolean handleOnContextmenu(final Event event) {
    boolean consumeEvent = false;
    mouseX = event.getClientX();
    mouseY = event.getClientY();
    BasicTreeItem basicTreeItem = basicTreeItemForEventHandling;
    basicTreeItemForEventHandling = null;
    if (basicTreeItem != null) {
      if (isReadOnly() || !isEnabled()) {
        consumeEvent = true;
        event.stopPropagation();
        event.preventDefault();
      } else {
        if (isHightlightingTreeItemOnContextMenu()) {
          modifyItemSelection(basicTreeItem, true);
        }

        // Listeners get the right click only when no native context menu is required. Only then is
        // the browser default prevented, so otherwise the native menu can still open.
        if (treeListeners != null && !CubeDOM.isNativeContextMenuRequired(event)) {
          treeListeners.fireOnItemRightClick(basicTreeItem, mouseX, mouseY);
          event.stopPropagation();
          event.preventDefault();
        }
      }

      // the title is cleared and restored deferred
      if(basicTreeItem.getTreeLabel() == null || basicTreeItem.getTreeLabel().getTitle() == null) {
        return consumeEvent;
      }

      final BasicTreeItem itemWithHintFinal = basicTreeItem;
      final String title = basicTreeItem.getTreeLabel().getTitle();
      // The tooltip is blanked for the context menu and restored in a deferred task after this
      // event. If the label is replaced meanwhile, the old title goes onto the new label.
      basicTreeItem.getTreeLabel().getElement().setAttribute("title", "");
      Scheduler.get().scheduleDeferred(() -> {
        itemWithHintFinal.getTreeLabel().setTitle(title);
      });
    } else {
      // A right click that can't be tied to a tree item is always swallowed and its default menu
      // suppressed.
      consumeEvent = true;
      event.stopPropagation();
      event.preventDefault();
    }
    return consumeEvent;
  }

  /**
   * Handle Mouse Down events
   * 
   * @param event the event to be handled.
   * @return true to stop the bubbling of the event
   */
  private boolean handleMouseDown(final Event event) {

    // Blocks the default action of the right button at mouse down, before the context menu is
    // raised at mouse up.
    if (event.getButton() == Event.BUTTON_RIGHT) {
      event.preventDefault();
    }

    mouseX = event.getClientX();
    mouseY = event.getClientY();

    return isReadOnly() || !isEnabled();
  }

  /**
   * Handles Space key events
   * 
   * @param event the event to be handled.
   * @return true to stop the bubbling of the event
   */
  private boolean handleSpaceKey(final Event event) {
    boolean consumeEvent = false;
    BasicTreeItem basicTreeItem = getFocusedItem();
    basicTreeItemForEventHandling = null;
    if (basicTreeItem != null) {
      if (isEnabled()) {
        executeItemClick(event.getCtrlKey(), basicTreeItem);
        consumeEvent = true;
      }
    }
    return consumeEvent;
  }

  /**
   * Set if the last possible click could be a double click
   * 
   * @param isDoubleClickPossible the isDoubleClickPossible to set
   */
  private static void setDoubleClickPossible(boolean isDoubleClickPossible) {
	  TreeWithClickListener.isDoubleClickPossible = isDoubleClickPossible;
  }

  /**
   * Can be overwritten by derived class to apply the highlighting of the treeitems at a
   * onContextMenuEvent. Should be overwritten carefully since not all derived classes supports
   * highlighting!
   * 
   * @return if a contextMenuEvent triggers the treeItem for highlighting.
   */
  protected boolean isHightlightingTreeItemOnContextMenu() {
    return false;
  }

  /**
   * This method will be invoked, if a {@link BasicTreeItem} seems to be clicked.
   * 
   * @param isCtrlPressed True if ctrl was pressed during that click
   * @param treeItem Element of {@link BasicTreeItem} which should be the clicked one
   */
  protected void executeItemClick(final boolean isCtrlPressed, final BasicTreeItem treeItem) {
    // Cancels any pending deferred click, so a click raised by the space key or by mouse movement
    // runs only once.
    removeTimer();
    modifyItemSelectionInternal(treeItem, isCtrlPressed);
    // In read-only mode a folder click only toggles its open state and selects it without running
    // a click. Listeners are only notified for leaves or editable trees.
    if (isReadOnly() && treeItem.getChildCount() > 0) {
      treeItem.setState(!treeItem.getState(), true);
      modifyItemSelection(treeItem, false);
    } else if (treeListeners != null) {
      treeListeners.fireOnItemLeftClick(treeItem, mouseX, mouseY);
    }
  }

  /**
   * If this should be a "Selection" Tree or a Tree where a {@link SelectionModel} would be used
   * normaly
   * 
   * @return True if this is a selection Tree
   */
  public boolean isExecuteClickOnItemSelection() {
    return executeClickOnItemSelection;
  }

  /**
   * Set this should be a "Selection" Tree or a Tree where a {@link SelectionModel} would be used
   * normaly
   * 
   * @param executeClickOnItemSelection true if it should be like a {@link SelectionModel}
   */
  public void setExecuteClickOnItemSelection(final boolean executeClickOnItemSelection) {
    this.executeClickOnItemSelection = executeClickOnItemSelection;
  }

  /**
   * Is called if an Item is Selected because of a special function!
   * 
   * @param treeItem the treeItem to which this function applies
   */
  public void fireOnSelect(BasicTreeItem treeItem) {
    if (treeListeners != null && !isReadOnly() && isEnabled()) {
      treeListeners.fireOnSelect(treeItem);
    }
  }

  /**
   * Is called if all Items are Selected because of a special function!
   * 
   * @param treeItem the treeItem to wich this function applies
   * @param selectedItems all selected {@link TreeItem}'s
   */
  public void fireOnSelectAll(BasicTreeItem treeItem, List<TreeItem> selectedItems) {
    if (treeListeners != null && !isReadOnly() && isEnabled()) {
      treeListeners.fireOnSelectAll(treeItem, selectedItems);
    }
  }

  /**
   * Is called if all Items are Deselected because of a special function
   * 
   * @param treeItem the treeItem to which this function applies to
   * @param selectedItems all selected {@link TreeItem}'s
   */
  public void fireOnDeselectAll(final BasicTreeItem treeItem, List<TreeItem> selectedItems) {
    if (treeListeners != null && !isReadOnly() && isEnabled()) {
      treeListeners.fireOnDeselectAll(treeItem, selectedItems);
    }
  }

  /**
   * Test which fireSelection event needs to becalled, depending on selection state of last Item
   * 
   * @param treeItem the treeItem to wich this function applies
   */
  public void handleFireSelectionEvent(BasicTreeItem treeItem) {
    if (getCheckedItems().contains(treeItem)) {
      fireOnSelect(treeItem);
    } else {
      fireOnDeselect(treeItem);
    }
  }

  /**
   * Is called if an Item is Deselected because of a special function!
   * 
   * @param treeItem the treeItem to wich this function applies
   */
  public void fireOnDeselect(BasicTreeItem treeItem) {
    if (treeListeners != null && !isReadOnly() && isEnabled()) {
      treeListeners.fireOnDeselect(treeItem);
    }
  }

  @Override
  public void destroy() {
    // Remove Handler Registration
    if (openHandlerRegistration != null) {
      openHandlerRegistration.removeHandler();
      openHandlerRegistration = null;
    }
    if (closeHandlerRegistration != null) {
      closeHandlerRegistration.removeHandler();
      closeHandlerRegistration = null;
    }
    MemoryCleaner.clearReferences(treeListeners);
    // The click timer is only dropped, not cancelled, so a click already scheduled can still run
    // after destroy.
    clickTimer = null;
    basicTreeItemForEventHandling = null;
    dragOverBasicTreeItem = null;
    // After destroy the drag over timer is null, so a later onDragOver with a new item throws
    // NullPointerException.
    delayDragOverExec = null;
    mouseDownTarget = null;
    super.destroy();
  }

  /**
   * Execute a Tree onBrowserEvent on a Node Item
   * 
   * @param event NativeEvent to be prefomed
   * @param basicTreeItem {@link BasicTreeItem} on which to the event should be executed
   */
  public void executeEvent(NativeEvent event, BasicTreeItem basicTreeItem) {
    // Sets the item first so the synchronously dispatched event resolves to it in onBrowserEvent;
    // the handlers clear it afterwards.
    basicTreeItemForEventHandling = basicTreeItem;
    getElement().dispatchEvent(event);
  }

  /**
   * Set this that double click on parent will fire onItemDoubleClick
   * 
   * @param isDoubleClickOnParentEnabled the value to set
   */
  public void setDoubleClickOnParentEnabled(boolean isDoubleClickOnParentEnabled) {
    this.isDoubleClickOnParentEnabled = isDoubleClickOnParentEnabled;
  }
  
  @Override
  protected void onAttach() {
    super.onAttach();
    
    // The browser context menu is disabled on the element, since right clicks are reported from
    // mouse up instead.
    CubeDOM.disableContextMenu(this.getElement());
  }

  
}
