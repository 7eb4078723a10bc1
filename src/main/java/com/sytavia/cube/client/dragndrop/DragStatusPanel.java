/*
 * Floating panel that follows the pointer during a drag, showing an item count, a widget or an
 * element plus a cursor icon for the current drop effect. start attaches it to the root panel and
 * stop detaches it; move positions it, and showDrop and showNoDrop swap the icon. showDrop asks
 * the active DropListener for the effect and text through DragControler. Mouse and key events
 * landing on the panel are routed back to DragControler, so the drag continues or ends even while
 * the pointer is over this panel.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DragStatusPanel extends AbsolutePanel {

  /**
   * Added to the root panel while this panel is attached, so stylesheets can react to an active
   * drag.
   */
  static final String ROOT_PANEL_DRAG_STATUS_PANEL_STYLE = "drag-status-panel-active";
  private Label       items                              = new Label("0 Items ");
  /**
   * Set by start and cleared by stop; isVisible returns it.
   */
  private boolean     visible                            = false;
  private Image       copyImage                          = MainEntryPoint.get().getImages().copyDrop().createImage();
  private Image       linkImage                          = MainEntryPoint.get().getImages().linkDrop().createImage();
  private Image       moveImage                          = MainEntryPoint.get().getImages().moveDrop().createImage();
  private Image       noDropImage                        = MainEntryPoint.get().getImages().nodrop().createImage();
  private FocusPanel  focusPanel                         = new FocusPanel();

  /**
   * When false, no cursor icon is shown and showDrop skips the listener query; only start(Widget)
   * clears it, and stop resets it.
   */
  private boolean     showDropNoDropIcon                 = true;

  public DragStatusPanel () {
    // Stacks the panel above page content.
    CubeDOM.setZIndex(getElement(), 500);

    focusPanel.setWidget(items);

    // Escape ends an active drag; start and move keep the focus on this panel so it receives the
    // key.
    focusPanel.addKeyPressHandler(keyPressEvent -> {
      if (keyPressEvent.getCharCode() == KeyCodes.KEY_ESCAPE && DragControler.isDragActive()) {
        DragControler.stopDrag();
      }
    });
    // Keydown and keyup recompute the effect, because the current event is passed to
    // HTML5DragAndDropController.getDropEffect; nothing is recomputed while the no-drop icon
    // shows. Propagation and the default action are stopped.
    focusPanel.addKeyDownHandler(keyDownEvent -> {
      if (noDropImage.isAttached() == false) {
        removeCursor();
        updateCursor();
      }

      keyDownEvent.stopPropagation();
      keyDownEvent.preventDefault();
    });
    focusPanel.addKeyUpHandler(keyUpEvent -> {
      if (noDropImage.isAttached() == false) {
        removeCursor();
        updateCursor();
      }

      keyUpEvent.stopPropagation();
      keyUpEvent.preventDefault();
    });

    add(focusPanel);

    setWidgetPosition(focusPanel, 10, 0);

    items.setStyleName("cube-tooltip");
    items.getElement().getStyle().setWhiteSpace(Style.WhiteSpace.NOWRAP); // DragText should show in one row
    // Mouse events over the panel itself are handled in onBrowserEvent and forwarded to
    // DragControler.
    sinkEvents(Event.ONMOUSEMOVE | Event.ONMOUSEUP);

    MainEntryPoint.checkPortletState(this);
    getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
  }

  /**
   * Returns the cached visibility state instead of asking the browser.
   *
   * @see com.google.gwt.user.client.ui.UIObject#isVisible()
   */
  @Override
  public boolean isVisible () {
    return this.visible;
  }

  /**
   * The label shows the count, with the plural text above one: 3 gives "3 " plus TXT_OBJECTS,
   * while 0 or 1 use TXT_OBJECT.
   */
  public void start (int itemCount) {
    visible = true;
    focusPanel.setFocus(true);
    focusPanel.setWidget(items);
    if (itemCount > 1) {
      items.setText(itemCount + " " + Intl.getIntl().TXT_OBJECTS());
    } else {
      items.setText(itemCount + " " + Intl.getIntl().TXT_OBJECT());
    }

    attachPanel();
    showNoDrop();
  }

  /**
   * Shows the caller's widget and hides the cursor icons for the rest of this drag.
   */
  public void start (Widget widget) {
    visible = true;
    showDropNoDropIcon = false;
    focusPanel.setFocus(true);
    focusPanel.setWidget(widget);

    attachPanel();
    showNoDrop();
  }
  
  /**
   * Wraps the DOM element in a SimplePanel so it can sit in the FocusPanel, and turns the icons
   * back on.
   */
  public void start (Element element) {
    visible = true;
    showDropNoDropIcon = true;
    SimplePanel panel = new SimplePanel();
    DOM.appendChild(panel.getElement(), element);
    focusPanel.setWidget(panel);
    focusPanel.setFocus(true);
    element.setClassName("dropElement");

    attachPanel();
    showNoDrop();
  }

  /**
   * Ignored until the panel is attached; refocusing keeps key events arriving.
   */
  public void move (int x, int y) {
    if (isAttached()) {
      RootPanel.get().setWidgetPosition(this, x, y);
      focusPanel.setFocus(true);
    }
  }

  private void attachPanel () {
    if (isAttached() == false) {
      RootPanel rootPanel = RootPanel.get();
      // Placed off-screen at y -100 until the first move positions it.
      rootPanel.add(this, 0, -100);
      rootPanel.addStyleName(ROOT_PANEL_DRAG_STATUS_PANEL_STYLE);
    }
  }

  public void stop () {
    visible = false;
    if (isAttached()) {
      RootPanel rootPanel = RootPanel.get();
      rootPanel.remove(this);
      rootPanel.removeStyleName(ROOT_PANEL_DRAG_STATUS_PANEL_STYLE);
    }
    showDropNoDropIcon = true;
  }

  /**
   * Only the icon-enabled mode queries the listener; otherwise all icons are just removed.
   */
  public void showDrop () {
    removeCursor();
    if (showDropNoDropIcon) {
      updateCursor();
    }
  }

  /**
   * Builds a DragOverInformation, computes the effect from the listener, the drag info, the
   * allowed effects and the current event, lets the listener adjust it, then stores the result in
   * DragControler. Without a listener or a current event no text is gathered, and a null or empty
   * text hides the label.
   */
  private void updateCursor () {
    final DropListener dropListener = DragControler.dropListener;
    final Event event = DOM.eventGetCurrentEvent();

    String dragOverText = null;

    //
    // DropEffect
    // 
    if (dropListener != null && event != null) {
      DragOverInformation dragOverInformation = new DragOverInformation();

      // get drag info
      final DragItemInfo dragInfo = DragControler.getDragInfo();
      dragOverInformation.setDragItemInfo(dragInfo);

      // compute drop effect
      DropEffect dropEffect = HTML5DragAndDropController.getDropEffect(DragControler.dropListener, dragInfo,
                                                                       DragControler.getEffectAllowed(), event);

      dragOverInformation.setDragOverText(HTML5DragAndDropController.getDropText(dragInfo, dropEffect));
      dragOverInformation.setDropEffect(dropEffect);

      DragControler.dropListener.onDragOver(dragOverInformation);

      DragControler.setDropEffect(dragOverInformation.getDropEffect());
      dragOverText = dragOverInformation.getDragOverText();
    }

    if (dragOverText != null && dragOverText.isEmpty() == false) {
      items.setText(dragOverText);
      items.setVisible(true);
    } else {
      items.setVisible(false);
    }
    
    // MOVE and COPY both show linkImage; any other effect shows the no-drop icon.
    if (DragControler.dropEffect == DropEffect.MOVE) {
      showLinkCursor();
    } else if (DragControler.dropEffect == DropEffect.COPY) {
      showLinkCursor();
    } else {
      showNoDropCursor();
    }
  }

  /**
   * Removes all four icons, so exactly one is present after showCursor.
   */
  private void removeCursor () {
    copyImage.removeFromParent();
    moveImage.removeFromParent();
    linkImage.removeFromParent();
    noDropImage.removeFromParent();
  }

  private void showCursor (Image cursorImage) {
    add(cursorImage);
    // The icon sits below the label, which is placed at (10, 0).
    setWidgetPosition(cursorImage, 0, 20);
  }

  private void showNoDropCursor () {
    showCursor(noDropImage);
  }
  
  private void showLinkCursor () {
    showCursor(linkImage);
  }

  public void showNoDrop () {
    removeCursor();
    items.setVisible(false);
    if (showDropNoDropIcon) {
      showNoDropCursor();
    }
  }

  // *****************************************************
  // Overridden Methods
  // *****************************************************

  @Override
  public void onBrowserEvent (Event event) {

    switch (DOM.eventGetType(event)) {
      case Event.ONMOUSEMOVE:
        handleOnMouseMove(event);
        break;

      case Event.ONMOUSEUP:
        handleOnMouseUp();
        break;
    }

    super.onBrowserEvent(event);
  }

  private void handleOnMouseMove (Event event) {
    if (DragControler.isDragActive()) {
      DragControler.dragMove(event.getClientX(), event.getClientY());
    }
  }

  /**
   * Stops in a deferred command so other handlers of this mouseup run first, and rechecks so a
   * drag they already ended is not stopped again.
   */
  private void handleOnMouseUp () {
    if (DragControler.isDragActive()) {
      Scheduler.get().scheduleDeferred(() -> {
        if (DragControler.isDragActive()) {
          DragControler.stopDrag();
        }
      });
    }
  }

}
