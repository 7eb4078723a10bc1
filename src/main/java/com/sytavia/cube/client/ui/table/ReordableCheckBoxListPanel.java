/*
 * Builds a two-part widget: a list of entries, each a focusable row holding a checkbox and a
 * label, and an optional column of up, down, show and hide buttons that act on the one selected
 * entry. Each row keeps its id and its checked flag as jQuery data on its element, and buildValues
 * reads these back in display order. Rows marked reordable can be moved with the buttons or by
 * dragging, and only past other reordable rows. A mouse-down starts a drag by binding a one-shot
 * mouseup on the root panel, while per-row move and up handlers show and apply the drop position.
 * After each change, updateButtonsState recomputes which buttons apply to the current selection.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReordableCheckBoxListPanel extends Composite
{
  /**
   * Key of the jQuery data holding "1" or "0" for the row's checkbox; the value-change handler
   * keeps it current and buildValues reads it.
   */
  private static final String DATA_CHECKED = "checked";

  private static final String DATA_ENTRY_ID = "entryId";

  /**
   * Marks rows that may move; the same style is how rows are tested for reordability, both for the
   * selection and for its neighbours in updateButtonsState.
   */
  private static final String ENTRY_REORDABLE_STYLE = "entry-reordable";

  /**
   * Set on the row under the pointer during a drag to mark a drop above it (BEFORE) or below it
   * (AFTER); that row's mouse-up reads them to pick the insert index.
   */
  private static final String BEFORE = "before";

  private static final String AFTER = "after";

  FlowPanel container = new FlowPanel();

  FlowPanel buttonPanel = new FlowPanel();

  HorizontalPanel hp = new HorizontalPanel();

  PushButton btnUp = new PushButton(Intl.getIntl().TXT_BUTTON_UP());

  PushButton btnDown = new PushButton(Intl.getIntl().TXT_BUTTON_DOWN());

  PushButton btnCheck = new PushButton(Intl.getIntl().TXT_SHOW());

  PushButton btnUnCheck = new PushButton(Intl.getIntl().TXT_HIDE());

  /**
   * The single selected row, or null until a row is clicked or reached by keyboard; every button
   * and key action works on it.
   */
  FlowPanel selectedEntry = null;

  /**
   * Handle of the root-panel mouseup binding; it is non-null only while a drag started on this
   * list is in progress, which the mouse-move handler requires.
   */
  JavaScriptObject globalMouseDown = null;

  /**
   * Set once the pointer leaves its mouse-down position, so a plain click never shows drop
   * markers; the root mouseup resets it.
   */
  boolean pointerMoved;

  /**
   * Cached from the selected row's style in setSelectedElement, so the move handler and
   * updateButtonsState need not re-read it.
   */
  boolean selectedElementReordable;

  int mouseDownStartClientX;

  int mouseDownStartClientY;

  public ReordableCheckBoxListPanel()
  {
    this(true);
  }

  public ReordableCheckBoxListPanel (boolean showButtons)
  {
    this(showButtons, 0);
  }

  /**
   * containerHeight only decides whether the height style is added; zero or any negative value
   * leaves it out.
   */
  public ReordableCheckBoxListPanel (boolean showButtons, int containerHeight)
  {
    container.addStyleName("checkbox-reordable-panel-container");
    if (containerHeight > 0) container.addStyleName("checkbox-reordable-panel-container-height");

    buttonPanel.addStyleName("checkbox-reordable-panel-btn-panel");
    hp.add(container);
    if (showButtons)
    {
      buttonPanel.add(btnUp);
      buttonPanel.add(btnDown);

      buttonPanel.add(btnCheck);
      buttonPanel.add(btnUnCheck);

      hp.add(buttonPanel);
    }
    hp.addStyleName("checkbox-reordable-panel");
    // Handlers are attached and all buttons disabled, since nothing is selected yet, before
    // initWidget wraps the horizontal panel.
    initHandler();

    updateButtonsState();

    initWidget(hp);
  }

  protected void initHandler()
  {
    addButtonUpClickHandler();

    addButtonDownClickHandler();

    addButtonCheckClickHandler();

    addButtonUncheckClickHandler();
  }

  private void addButtonUncheckClickHandler()
  {
    btnUnCheck.addClickHandler(event -> {
      if (selectedEntry != null)
      {
        changeCheckStateImpl(false);
      }
    });
  }

  private void addButtonCheckClickHandler()
  {
    btnCheck.addClickHandler(event -> {
      if (selectedEntry != null)
      {
        changeCheckStateImpl(true);
      }
    });
  }

  private void addButtonDownClickHandler()
  {
    btnDown.addClickHandler(event -> {
      if (selectedEntry != null)
      {
        int widgetIndex = container.getWidgetIndex(selectedEntry);
        widgetIndex++;
        // The index is advanced twice, so the row is inserted before the entry two places below
        // it, which lands it after its next neighbour. E.g. with five rows, the row at 1 is
        // inserted at 3, while the row at 4 gives 6, which exceeds the count of 5, so the last row
        // stays put.
        if (++widgetIndex >= 0 && widgetIndex <= container.getWidgetCount())
        {
          container.insert(selectedEntry, widgetIndex);
          selectedEntry.getElement().focus();
        }
        updateButtonsState();
      }
    });
  }

  private void addButtonUpClickHandler()
  {
    btnUp.addClickHandler(event -> {
      if (selectedEntry != null)
      {
        int widgetIndex = container.getWidgetIndex(selectedEntry);
        widgetIndex--;
        // Moving up inserts at the previous index, before the upper neighbour; the first row gives
        // -1 and stays put.
        if (widgetIndex >= 0)
        {
          container.insert(selectedEntry, widgetIndex);
          selectedEntry.getElement().focus();
        }
        updateButtonsState();
      }
    });
  }

  /**
   * Needs a selected row whose first child is its checkbox, as addItem builds it; setValue fires
   * the value-change handler, which stores the new checked flag in the row's data.
   */
  protected void changeCheckStateImpl(boolean checked)
  {
    Widget widget = selectedEntry.getWidget(0);
    if (widget instanceof CheckBox)
    {
      ((CheckBox) widget).setValue(checked, true);
    }
    updateButtonsState();
    selectedEntry.getElement().focus();
  }

  /**
   * The argument must not be null; the previous row loses the selected style before the new one
   * gains it, so at most one row is highlighted.
   */
  private void setSelectedElement(FlowPanel selectedEntry)
  {
    if (this.selectedEntry != null) this.selectedEntry.removeStyleName("selected");
    this.selectedEntry = selectedEntry;
    this.selectedEntry.addStyleName("selected");

    // Check reordable style
    selectedElementReordable = this.selectedEntry.getStyleName().contains(ENTRY_REORDABLE_STYLE);
  }

  public void addItem(String entryId, String text, boolean checked, boolean reordable)
  {
    addItem(entryId, text, checked, reordable, false);
  }

  /**
   * A disabled row keeps its checkbox read-only and gets no checkbox mouse-down or double-click
   * handler, but a mouse-down on the row itself still selects it.
   */
  public void addItem(String entryId, String text, boolean checked, boolean reordable, boolean disabled)
  {
    FlowPanel panel = new FlowPanel();
    panel.addStyleName("checkbox-reordable-panel-entry");

    if (reordable) panel.addStyleName(ENTRY_REORDABLE_STYLE);

    JQueryObject jq = JQueryObject.$(panel);
    jq.data(DATA_ENTRY_ID, entryId);

    panel.sinkEvents(Event.ONKEYDOWN);
    CheckBox box = new CheckBox();
    if (disabled)
    {
      box.setEnabled(false);
    }
    else
    {
      addCheckboxMouseDownHandler(box, panel);
      addDoubleClickHandler(panel);
    }
    // The value-change handler is registered before the initial setValue fires it, so the checked
    // data exists from the start; the row is not yet attached here, so the handler skips the
    // button update.
    addCheckboxValueChangeHandler(box, jq);
    box.setValue(checked, true);

    // The tab index makes the row focusable, which the focus() calls after moves and the keyboard
    // handler rely on.
    panel.getElement().setTabIndex(1);
    panel.add(box);
    addKeyDownHandler(panel);
    addMouseDownHandler(panel, reordable);

    if (reordable)
    {
      addReordableEvents(panel, jq);
    }

    // The label goes in after the checkbox, so the checkbox stays child 0 as changeCheckStateImpl
    // and updateButtonsState expect.
    panel.add(new Label(text));
    container.add(panel);
  }

  private void addCheckboxMouseDownHandler(CheckBox box, FlowPanel panel)
  {
    box.addMouseDownHandler(event -> {
      setSelectedElement(panel);
      updateButtonsState();
      // Stopping propagation keeps the row's own mouse-down from running, so clicking the checkbox
      // selects the row without starting a drag.
      event.stopPropagation();
    });
  }

  private void addCheckboxValueChangeHandler(CheckBox box, JQueryObject jq)
  {
    box.addValueChangeHandler(event -> {
      jq.data(DATA_CHECKED, event.getValue() ? "1" : "0");
      if (box.isAttached())
      {
        updateButtonsState();
      }
    });
  }

  private void addKeyDownHandler(FlowPanel panel)
  {
    panel.addDomHandler((KeyDownEvent event) -> {
      if (selectedEntry != null)
      {
        onKeyDownOnEntry(event);
      }
    }, KeyDownEvent.getType());
  }

  private void addDoubleClickHandler(FlowPanel panel)
  {
    panel.addDomHandler((DoubleClickEvent event) -> {
      // Double-click toggles the checkbox by reusing the button states: show is enabled only for
      // an unchecked row and hide only for a checked one.
      if (btnCheck.isEnabled())
      {
        changeCheckStateImpl(true);
      }
      else if (btnUnCheck.isEnabled())
      {
        changeCheckStateImpl(false);
      }
    }, DoubleClickEvent.getType());
  }

  private void addMouseDownHandler(FlowPanel panel, boolean reordable)
  {
    panel.addDomHandler((MouseDownEvent event) -> {
      onMouseDownOnEntry(event, panel, reordable);
    }, MouseDownEvent.getType());
  }

  /**
   * Registers the drag handlers used to reorder the entry.
   * 
   * @param panel the entry panel
   * @param jq the jQuery wrapper of the entry panel
   */
  private void addReordableEvents(FlowPanel panel, JQueryObject jq)
  {
    panel.addStyleName(ENTRY_REORDABLE_STYLE);
    addMouseUpHandler(panel, jq);
    addMouseMoveHandler(panel);
    addMouseOutHandler(panel);
  }

  private void addMouseOutHandler(FlowPanel panel)
  {
    panel.addDomHandler((MouseOutEvent event) -> {
      if (selectedEntry != null)
      {
        // Leaving a row removes its drop marker, so only the row under the pointer shows one.
        clearDragOverStyle(panel);
      }
    }, MouseOutEvent.getType());
  }

  private void addMouseMoveHandler(FlowPanel panel)
  {
    panel.addDomHandler((MouseMoveEvent event) -> {
      // Acts only while a drag started on this list is in progress, that is, while the root
      // mouseup binding exists.
      if (selectedEntry != null && globalMouseDown != null)
      {
        // exclude forbidden and not-reordable rows
        if (!selectedElementReordable)
        {
          return;
        }

        int clientY = event.getClientY();
        if (!pointerMoved)
        {
          if (mouseDownStartClientX == event.getClientX() && mouseDownStartClientY == clientY)
          {
            // only consider move when real movement on the mouse happened (escape click)
            return;
          }
          pointerMoved = true;
        }

        // Upper half of the target row marks a drop before it, the lower half after it. Example:
        // height 20, so a pointer up to 10 below the row top means before.
        boolean swapDown = event.getRelativeY(panel.getElement()) <= panel.getOffsetHeight() / 2;
        CubeDOM.updateCSSClass(panel, BEFORE, swapDown);
        CubeDOM.updateCSSClass(panel, AFTER, !swapDown);
      }
    }, MouseMoveEvent.getType());
  }

  private void addMouseUpHandler(FlowPanel panel, JQueryObject jq)
  {
    panel.addDomHandler((MouseUpEvent event) -> {
      // This row-level mouse-up bubbles before the root mouseup bound in onMouseDownOnEntry, so
      // the drop markers are still present when read here; the released-on row is the target and
      // selectedEntry is the row being moved.
      if (selectedEntry == null)
      {
        return;
      }
      int widgetIndex = container.getWidgetIndex(panel);
      // insert on before or after index
      if (jq.hasClass(BEFORE))
      {
        // insert before, no index correction needed
      }
      else if (jq.hasClass(AFTER))
      {
        widgetIndex += 1; // insert after
      }
      else
      {
        clearDragOverStyle(panel);
        return;
      }

      // Example: with AFTER on the target at index 2, the insert index is 3, before the row
      // currently at 3.
      container.insert(selectedEntry, widgetIndex);
      selectedEntry.getElement().focus();
    }, MouseUpEvent.getType());
  }

  /**
   * Records the start point and selects the row, then, if any reordable row exists, marks the
   * container as dragging and binds a root mouseup that undoes all drag state. With no reordable
   * rows nothing is bound, so globalMouseDown stays null and the move handlers ignore the pointer.
   */
  private void onMouseDownOnEntry(MouseDownEvent event, FlowPanel panel, boolean reordable)
  {
    // save the pointer position to compare it on moving
    mouseDownStartClientX = event.getClientX();
    mouseDownStartClientY = event.getClientY();

    setSelectedElement(panel);

    // check if reordable elements exists
    if (JQueryObject.$(container).find("." + ENTRY_REORDABLE_STYLE).size() == 0)
    {
      // disable further actions
      updateButtonsState();
      return;
    }

    if (!reordable)
    {
      // move-forbidden marks a drag started from a fixed row; for such a row the mouse-move
      // handler never sets drop markers.
      container.addStyleName("move-forbidden");
    }
    container.addStyleName("move-active");

    // add global mouse up event
    JQueryObject jQueryRoot = JQueryObject.$(RootPanel.get());
    globalMouseDown = jQueryRoot.addbind("mouseup", new CubeHandler()
    {
      @Override
      public void execute()
      {
        if (!reordable)
        {
          container.removeStyleName("move-forbidden");
        }
        container.removeStyleName("move-active");
        JQueryObject jqContainer = JQueryObject.$(container);
        jqContainer.find("." + BEFORE).removeClass(BEFORE);
        jqContainer.find("." + AFTER).removeClass(AFTER);

        // The binding removes itself, so each mouse-down leads to exactly one cleanup.
        jQueryRoot.removebind("mouseup", globalMouseDown);
        globalMouseDown = null;
        pointerMoved = false;

        // For a press that can drag, buttons are refreshed only here, after any drop already
        // applied by the row's mouse-up.
        updateButtonsState();
      }
    });
  }

  /**
   * The Up and Down arrows move the selection, not the row, to a neighbour; Space toggles the
   * checkbox as double-click does; other keys are ignored. E.g. Up on the row at index 0 gives -1
   * and does nothing.
   */
  private void onKeyDownOnEntry(KeyDownEvent keyDownEvent)
  {
    int nativeKeyCode = keyDownEvent.getNativeKeyCode();
    int widgetIndex = container.getWidgetIndex(selectedEntry);
    if (nativeKeyCode == KeyCodes.KEY_DOWN)
    {
      widgetIndex++;
    }
    else if (nativeKeyCode == KeyCodes.KEY_UP)
    {
      widgetIndex--;
    }
    else if (nativeKeyCode == KeyCodes.KEY_SPACE)
    {
      if (btnCheck.isEnabled())
      {
        changeCheckStateImpl(true);
      }
      else if (btnUnCheck.isEnabled())
      {
        changeCheckStateImpl(false);
      }
      return;
    }
    else
    {
      return;
    }

    if (widgetIndex < 0 || widgetIndex >= container.getWidgetCount())
    {
      return;
    }

    Widget tmp = container.getWidget(widgetIndex);
    if (tmp instanceof FlowPanel)
    {
      FlowPanel fp = (FlowPanel) tmp;
      setSelectedElement(fp);
    }
    updateButtonsState();
    selectedEntry.getElement().focus();
  }

  /**
   * Up is enabled only when the selected row and the row above are both reordable, and Down
   * likewise with the row below, so fixed rows act as barriers; e.g. for rows [fixed A, B, C] with
   * B selected, Down is enabled but Up is not. Show and hide exclude each other by checked state,
   * and both are off for a disabled checkbox or when nothing is selected.
   */
  protected void updateButtonsState()
  {
    boolean enableBtnUp = selectedEntry != null;
    boolean enableBtnDown = selectedEntry != null;
    boolean enableBtnCheck = selectedEntry != null;
    boolean enableBtnUncheck = selectedEntry != null;
    if (selectedEntry != null)
    {
      int widgetIndex = container.getWidgetIndex(selectedEntry);
      enableBtnUp = enableBtnUp && selectedElementReordable && widgetIndex > 0
              && container.getWidget(widgetIndex - 1).getStyleName().contains(ENTRY_REORDABLE_STYLE);
      enableBtnDown = enableBtnDown && selectedElementReordable && widgetIndex < container.getWidgetCount() - 1
              && container.getWidget(widgetIndex + 1).getStyleName().contains(ENTRY_REORDABLE_STYLE);
      Widget widget = selectedEntry.getWidget(0);
      if (widget instanceof CheckBox)
      {
        boolean checked = ((CheckBox) widget).getValue();
        enableBtnCheck = enableBtnCheck && !checked && ((CheckBox) widget).isEnabled();
        enableBtnUncheck = enableBtnUncheck && checked && ((CheckBox) widget).isEnabled();
      }
    }

    btnUp.setEnabled(enableBtnUp);
    btnDown.setEnabled(enableBtnDown);
    btnCheck.setEnabled(enableBtnCheck);
    btnUnCheck.setEnabled(enableBtnUncheck);
  }

  private void clearDragOverStyle(FlowPanel panel)
  {
    // clear the drag over styles of the entry
    CubeDOM.updateCSSClass(panel, BEFORE, false);
    CubeDOM.updateCSSClass(panel, AFTER, false);
  }

  /**
   * Maps each entry id to its checked flag in current display order; a row whose data is anything
   * but "1" maps to false, and a repeated id keeps its first position but takes the last such
   * row's flag.
   */
  public Map<String, Boolean> buildValues()
  {
    Map<String, Boolean> resultMap = new LinkedHashMap<String, Boolean>();
    JQueryObject jq;
    for (int i = 0; i < container.getWidgetCount(); i++)
    {
      jq = JQueryObject.$(container.getWidget(i));
      resultMap.put(jq.data(DATA_ENTRY_ID), "1".equals(jq.data(DATA_CHECKED)));
    }
    return resultMap;
  }
  
  public boolean isEmptyList()
  {
    return container.getWidgetCount() == 0;
  }
}
