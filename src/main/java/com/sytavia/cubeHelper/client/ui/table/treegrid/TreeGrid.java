/*
 * Renders a tree of TreeGridItem rows as a table: a resizable header of column labels sits above a
 * CubeFlexTable in a DockLayoutPanel, and a hidden root item at level -1 owns the top-level items.
 * addToUI places an item's row just before the row that follows it in tree order, and trMap links
 * each row element back to its item so the click, double-click and key handlers can act on the
 * tree. Column widths read from the header are written into a per-instance style element whenever
 * the header resizes or the grid attaches, so content cells with class colN follow the header.
 * setSelectedItem is the one place that marks, focuses and scrolls the selected row.
 */
package com.sytavia.cubeHelper.client.ui.table.treegrid;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style.Display;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasNativeEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.HTMLTable.Cell;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SplitLayoutPanel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.table.CubeFlexTable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.HashMap;
import java.util.Map;

public class TreeGrid extends Composite implements ClickHandler, DoubleClickHandler, MouseOverHandler, MouseOutHandler,
    KeyDownHandler, ContextMenuHandler
{

  /**
   * The leading space makes a descendant selector: for instance TreeGrid2 and column 1 the rule is
   * ".TreeGrid2 .col1".
   */
  private static final String COL_STYLE = " .col";

  /**
   * Incremented once per constructed grid and never decremented, so each instance gets a distinct
   * style name.
   */
  private static int instanceCount = 0;

  private static final String MAIN_STYLE_NAME = "TreeGrid";

  private static final int OTHER_KEY_DOWN = 63233;
  private static final int OTHER_KEY_LEFT = 63234;
  private static final int OTHER_KEY_RIGHT = 63235;
  private static final int OTHER_KEY_UP = 63232;

  // Maps alternative arrow key codes to the standard ones and swaps left/right in RTL locales.
  private static int standardizeKeycode(int keycode)
  {
    switch (keycode)
    {
    case OTHER_KEY_UP:
      keycode = KeyCodes.KEY_UP;
      break;
    case OTHER_KEY_DOWN:
      keycode = KeyCodes.KEY_DOWN;
      break;
    case OTHER_KEY_LEFT:
      keycode = KeyCodes.KEY_LEFT;
      break;
    case OTHER_KEY_RIGHT:
      keycode = KeyCodes.KEY_RIGHT;
      break;
    default:
      break;
    }
    if (LocaleInfo.getCurrentLocale().isRTL())
    {
      if (keycode == KeyCodes.KEY_RIGHT)
        keycode = KeyCodes.KEY_LEFT;
      else if (keycode == KeyCodes.KEY_LEFT)
        keycode = KeyCodes.KEY_RIGHT;
    }
    return keycode;
  }

  /**
   * Table that sees key events before normal dispatch so it can drive tree navigation; keys it
   * does not consume go on to the superclass handling.
   */
  private CubeFlexTable contentTable = new CubeFlexTable()
  {
    @Override
    public void onBrowserEvent(final Event event)
    {
      int eventType = DOM.eventGetType(event);
      switch (eventType)
      {
      case Event.ONKEYDOWN:
        // With nothing selected, a keydown first selects the first top-level row (if there is one)
        // and is passed on unchanged, so arrow handling for this keydown never runs on a null
        // selection.
        if (selectedItem == null)
        {
          if (TreeGrid.this.root.getChilds().isEmpty() == false)
            onSelection(TreeGrid.this.root.getChilds().get(0));
          super.onBrowserEvent(event);
          return;
        }
        break;
      // Key-up and key-press with Alt or Meta held bypass navigation entirely; key-up falls
      // through into this check.
      case Event.ONKEYUP:
      case Event.ONKEYPRESS:
        if (event.getAltKey() || event.getMetaKey())
        {
          super.onBrowserEvent(event);
          return;
        }
      }
      // Navigation happens on keydown; a keypress that directly follows a keydown is forwarded
      // untouched, so a key that fires both events moves the selection once, while a keypress
      // arriving without a keydown still navigates.
      switch (eventType)
      {
      case Event.ONKEYDOWN:
        if (keyboardNavigation(event) == false)
        {
          super.onBrowserEvent(event);
        }
        lastWasKeyDown = true;
        break;
      case Event.ONKEYPRESS:
        if (lastWasKeyDown == false)
        {
          if (keyboardNavigation(event) == false)
          {
            super.onBrowserEvent(event);
          }
        }
        else
        {
          super.onBrowserEvent(event);
        }
        lastWasKeyDown = false;
        break;
      default:
        super.onBrowserEvent(event);
      }
    }

  };

  DockLayoutPanel docLayoutPanel = new DockLayoutPanel(Unit.PX);

  /**
   * Header strip with 3 px splitters; each resize recomputes the content column widths so body
   * cells stay aligned with header cells.
   */
  SplitLayoutPanel headerRow = new SplitLayoutPanel(3)
  {
    @Override
    public void onResize()
    {
      super.onResize();
      TreeGrid.this.onResizeContent();
    }
  };

  /**
   * Set by each keydown and cleared by each keypress in the content table's handler, to tell
   * whether a keypress follows a keydown.
   */
  protected boolean lastWasKeyDown;

  private String mainInstanceStyleName;

  /**
   * Invisible root: never given a row, set to level -1, and its children are the top-level items
   * that addToUI puts at level 0.
   */
  private TreeGridItem root = new TreeGridItem(this);

  /**
   * Current selection or null; assigned only in setSelectedItem, so the rowselected class and
   * focus stay on one row.
   */
  private TreeGridItem selectedItem;

  private TreeGridColumns treeGridColums;

  /**
   * Maps each rendered row element to its item; filled in addItem, read by the click lookups, and
   * cleared per item in removeTreeGridItem.
   */
  private Map<com.google.gwt.dom.client.Element, TreeGridItem> trMap = new HashMap<com.google.gwt.dom.client.Element, TreeGridItem>();

  private Label headerspace = new Label();

  public TreeGrid(TreeGridColumns treeGridColums)
  {
    // The pre-increment names the first grid TreeGrid1, the second TreeGrid2, and so on.
    mainInstanceStyleName = MAIN_STYLE_NAME + ++instanceCount;
    this.treeGridColums = treeGridColums;
    contentTable.sinkEvents(Event.ONKEYDOWN | Event.ONKEYPRESS | Event.ONKEYUP);
    root.setLevel(-1);
    addHeader();
    initWidget(docLayoutPanel);
    // Creates the style element under this instance's name, which onResizeContent addresses by the
    // same name.
    CubeDOM.appendNewStyleAsChild(getElement(), mainInstanceStyleName);
    setStyleName(MAIN_STYLE_NAME);
    addStyleName(mainInstanceStyleName);
    getElement().getStyle().setOverflowX(Overflow.AUTO);
  }

  /**
   * Builds the layout: header columns in the split panel, a filler label after them, the content
   * table below, and a scroll listener that keeps the header aligned horizontally with the
   * content.
   */
  private void addHeader()
  {
    headerRow.setStyleName("header");
    docLayoutPanel.addNorth(headerRow, 32);

    contentTable.setCellPadding(0);
    contentTable.setCellSpacing(0);
    int size = treeGridColums.size();
    for (int i = 0; i < size; i++)
    {
      TreeGridColumn column = treeGridColums.getColumn(i);
      column.setWidth("100%");
      column.setStyleName("headercolumn");

      // In RTL view mode columns are docked from the east, so the first column appears at the
      // right edge.
      if (RTLController.isRTLViewMode())
        headerRow.addEast(column, column.getDefaultWidth());
      else
        headerRow.addWest(column, column.getDefaultWidth());

      // Each column stops shrinking at 30 px, and a double-click on its splitter may hide or show
      // it.
      headerRow.setWidgetMinSize(column, 30);
      headerRow.setWidgetToggleDisplayAllowed(column, true);
      // The colI class on the column matches the per-instance rules that onResizeContent writes.
      contentTable.getColumnFormatter().addStyleName(i, "col" + i);
    }
    // The filler label takes the space left after the columns; addItem likewise ends every row
    // with one extra empty cell.
    headerRow.add(headerspace);
    headerRow.getWidgetContainerElement(headerspace).setClassName("headerspace");
    docLayoutPanel.addNorth(headerRow, 32);
    docLayoutPanel.add(contentTable);
    contentTable.addClickHandler(this);
    contentTable.addContextMenuHandler(this);
    contentTable.addDoubleClickHandler(this);
    contentTable.addKeyDownHandler(this);

    // The content container scrolls; on each scroll its scrollLeft is copied to the header
    // container, whose overflow is hidden, so the header moves only with the body.
    docLayoutPanel.getWidgetContainerElement(contentTable).getStyle().setOverflow(Overflow.AUTO);
    Event.setEventListener(docLayoutPanel.getWidgetContainerElement(contentTable), new EventListener()
    {
      @Override
      public void onBrowserEvent(Event event)
      {
        int type = DOM.eventGetType(event);
        if (type == Event.ONSCROLL)
        {
          docLayoutPanel.<com.google.gwt.dom.client.Element> getWidgetContainerElement(headerRow).setScrollLeft(
              docLayoutPanel.<com.google.gwt.dom.client.Element> getWidgetContainerElement(contentTable).getScrollLeft());
        }
      }
    });
    // Without sinking ONSCROLL the listener set above would receive no scroll events.
    DOM.sinkEvents(docLayoutPanel.getWidgetContainerElement(contentTable), Event.ONSCROLL);
    docLayoutPanel.getWidgetContainerElement(headerRow).getStyle().setOverflow(Overflow.HIDDEN);

    contentTable.setStyleName("content");
    contentTable.getElement().getStyle().clearPosition();

  }

  public void addItem(TreeGridItem treegrgrid)
  {
    root.addTreeGridItem(treegrgrid);
  }

  public void insertTreeGridItem(int beforeindex, TreeGridItem treegrgrid)
  {
    root.insertTreeGridItem(beforeindex, treegrgrid);
  }

  /**
   * Linear scan of the table rows; returns -1 when the element is not a current row.
   */
  public int getRowIndex(com.google.gwt.dom.client.Element row)
  {
    for (int i = 0; i < contentTable.getRowCount(); i++)
    {
      if (contentTable.getRowFormatter().getElement(i).equals(row))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Inserts the row for one item at the given index. The first column in set order becomes the
   * tree cell; the other columns are written only when their value is non-null.
   */
  private void addItem(TreeGridItem treegrgrid, int rowcount)
  {
    contentTable.insertRow(rowcount);
    int col = 0;

    for (TreeGridColumn treegridcolumn : treeGridColums.getColumns())
    {
      if (col == 0)
      {
        SafeHtml treeFieldHtml = generateTreeFieldHTML(treegrgrid, treegridcolumn, rowcount);
        contentTable.setHTML(rowcount, col, treeFieldHtml);
        Element cell = contentTable.getCellFormatter().getElement(rowcount, col);
        if (cell != null)
        {
          cell.addClassName("col" + col);
          cell.addClassName("ellipsis");

          // Indent is 24 px per level: a level-2 item gets 48 px, and top-level items at level 0
          // get none.
          int paddingLeft = treegrgrid.getLevel() * 24;
          if (paddingLeft > 0)
            RTLController.setPaddingLeft(cell.getStyle(), paddingLeft, Unit.PX);
        }

        // The row element is bound to the item and registered in trMap before visibility is set,
        // since the display changes below act on that element.
        treegrgrid.setElement(contentTable.getRowFormatter().getElement(rowcount));
        trMap.put(contentTable.getRowFormatter().getElement(rowcount), treegrgrid);
        // A row under root or under an expanded parent follows the item's own visible flag; under
        // a collapsed parent it starts hidden.
        if (root.equals(treegrgrid.getParentItem()) || !treegrgrid.getParentItem().isCollapsed())
        {
          treegrgrid.setVisible(treegrgrid.isVisible());
        }
        else
        {
          treegrgrid.getElement().getStyle().setDisplay(Display.NONE);
        }
        addMouseOverAndOutEvent(treegrgrid);
        // The tab index is the insertion index; it makes the row focusable, which
        // setSelectedItem's focus call relies on.
        treegrgrid.getElement().setTabIndex(rowcount);
      }
      else
      {
        SafeHtml columnValueHTML = treegrgrid.getColumnValue(treegridcolumn);
        if (columnValueHTML != null)
        {
          setCellValue(rowcount, col, columnValueHTML);
        }
      }
      col++;
    }

    // After the loop col equals the column count, so with three columns this writes an empty cell
    // at index 3.
    contentTable.setHTML(rowcount, col, "");
  }

  /**
   * Writes HTML into a cell and tags it with colN and ellipsis so the per-instance width rule for
   * that column applies.
   */
  protected void setCellValue(int rowcount, int col, SafeHtml text)
  {
    contentTable.setHTML(rowcount, col, text);
    Element cell = contentTable.getCellFormatter().getElement(rowcount, col);
    if (cell != null)
    {
      cell.addClassName("col" + col);
      cell.addClassName("ellipsis");
    }
  }

  /**
   * Replaces any listener on the row element with one that forwards mouseover and mouseout to the
   * item; other event types are ignored.
   */
  public void addMouseOverAndOutEvent(TreeGridItem treegridi)
  {
    DOM.setEventListener(treegridi.getElement(), new EventListener()
    {

      @Override
      public void onBrowserEvent(Event event)
      {
        if ("mouseover".equals(event.getType()))
        {
          treegridi.onMouseOver(event);
        }
        else if ("mouseout".equals(event.getType()))
        {
          treegridi.onMouseOut(event);
        }

      }
    });
    DOM.sinkEvents(treegridi.getElement(), Event.ONMOUSEOVER | Event.ONMOUSEOUT);
  }

  /**
   * Gives an item its row: top-level items are fixed at level 0, then the row goes before the next
   * row in tree order, or at the end when getNextRow returns -1.
   */
  void addToUI(TreeGridItem treegridi)
  {
    if (root.equals(treegridi.getParentItem()))
    {
      treegridi.setLevel(0);
    }
    int thecount = getNextRow(treegridi);
    if (thecount == -1)
      thecount = contentTable.getRowCount();
    addItem(treegridi, thecount);
  }

  public void addTreeGridItem(TreeGridItem tgi)
  {
    root.addTreeGridItem(tgi);
  }

  public TreeGridItem createTreeGridItem()
  {
    return new TreeGridItem(this);
  }

  /**
   * Finds the row drawn last within an item's subtree: a collapsed item is itself that row;
   * otherwise it descends into the last visible child. An expanded item with no visible child
   * yields null.
   */
  private TreeGridItem findDeepestOpenChild(TreeGridItem ti)
  {
    if (ti.isCollapsed())
    {
      return ti;
    }
    else
    {
      TreeGridItem siblig = null;
      for (int i = ti.getChilds().size() - 1; i >= 0; i--)
      {
        siblig = ti.getChilds().get(i);
        if (siblig.isVisible())
        {
          return findDeepestOpenChild(siblig);
        }
      }
    }
    return null;
  }

  /**
   * Builds the tree cell from the expander image markup, the optional icon markup and the column
   * value. Each image's element id gets "_" plus the row index appended (id exp at row 4 becomes
   * exp_4) before its markup is copied with toString, so the cell holds a copy and not the widget
   * itself.
   */
  public SafeHtml generateTreeFieldHTML(TreeGridItem treegridi, TreeGridColumn treegridcolumn, int rowid)
  {
    SafeHtmlBuilder sb = new SafeHtmlBuilder();
    String tmpId = GUIResourceIDHelper.getElementId(treegridi.getExpandingImage().getElement());
    tmpId = tmpId + "_" + rowid;
    GUIResourceIDHelper.setElementId(treegridi.getExpandingImage().getElement(), tmpId);
    sb.appendHtmlConstant(treegridi.getExpandingImage().toString());
    if (treegridi.getImage() != null)
    {
      tmpId = GUIResourceIDHelper.getElementId(treegridi.getImage().getElement());
      tmpId = tmpId + "_" + rowid;
      GUIResourceIDHelper.setElementId(treegridi.getImage().getElement(), tmpId);
      sb.appendHtmlConstant(treegridi.getImage().toString());
    }
    SafeHtml columnValue = treegridi.getColumnValue(treegridcolumn);
    if (columnValue != null)
    {
      sb.append(columnValue);
    }
    return sb.toSafeHtml();
  }

  /**
   * Same linear scan as getRowIndex, keyed by the item's element; -1 if the item has no current
   * row.
   */
  public int getRowNumber(TreeGridItem treegridi)
  {
    for (int i = 0; i < contentTable.getRowCount(); i++)
    {
      if (treegridi.getElement().equals(contentTable.getRowFormatter().getElement(i)))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Position of the column in insertion order, or -1 if absent; each index costs one getColumn
   * walk.
   */
  public int getColumnNumber(TreeGridColumn treegridc)
  {
    for (int i = 0; i < treeGridColums.getColumns().size(); i++)
    {
      if (treegridc.equals(treeGridColums.getColumn(i)))
      {
        return i;
      }
    }
    return -1;

  }

  public TreeGridItem getSelectedTreeGridItem()
  {
    return selectedItem;
  }

  /**
   * Walks from the parent up to, but excluding, root and keeps the last collapsed ancestor seen,
   * i.e. the outermost one. For A (collapsed) > B (collapsed) > C, starting at C it returns A, the
   * row visible in C's place; null when no ancestor is collapsed.
   */
  private TreeGridItem getTopClosedParent(TreeGridItem treegridi)
  {
    TreeGridItem toCloseParent = null;
    TreeGridItem parent = treegridi.getParentItem();
    while (parent != null && parent != root)
    {
      if (parent.isCollapsed())
      {
        toCloseParent = parent;
      }
      parent = parent.getParentItem();
    }
    return toCloseParent;
  }

  /**
   * Hides every child row, recursing only into expanded children that have children of their own.
   */
  public void hideChilds(TreeGridItem lastParent)
  {
    for (TreeGridItem tgitem : lastParent.getChilds())
    {
      tgitem.getElement().getStyle().setDisplay(Display.NONE);
      if (tgitem.hasChilds() && !tgitem.isCollapsed())
        hideChilds(tgitem);
    }

  }

  /**
   * Handles only the four arrow keys, after standardizing them; these are consumed and return
   * true, while any other key returns false so the caller passes it on.
   */
  private boolean keyboardNavigation(Event event)
  {
    int keycode = standardizeKeycode(event.getKeyCode());
    switch (keycode)
    {
    case KeyCodes.KEY_LEFT:
      maybeCollapseTreeItem();
      event.preventDefault();
      event.stopPropagation();
      return true;
    case KeyCodes.KEY_RIGHT:
      maybeExpandTreeItem();
      event.preventDefault();
      event.stopPropagation();
      return true;
    case KeyCodes.KEY_UP:
      moveSelectionUp(selectedItem);
      event.preventDefault();
      event.stopPropagation();
      return true;
    case KeyCodes.KEY_DOWN:
      moveSelectionDown(selectedItem, true);
      event.preventDefault();
      event.stopPropagation();
      return true;
    }
    return false;
  }

  /**
   * Left arrow: if the selection sits under a collapsed ancestor, jump to the outermost one; else
   * collapse an expanded selection; else move to the parent, staying put at the top level. Expects
   * selectedItem to be non-null.
   */
  private void maybeCollapseTreeItem()
  {
    TreeGridItem toCloseParent = getTopClosedParent(selectedItem);
    if (toCloseParent != null)
    {
      setSelectedItem(toCloseParent);
    }
    else
    {
      if (!selectedItem.isCollapsed())
      {
        selectedItem.setCollapsed(true);
      }
      else
      {
        TreeGridItem parent = selectedItem.getParentItem();
        if (parent != null && parent != root)
        {
          setSelectedItem(parent);
        }
      }
    }
  }

  /**
   * Right arrow: leave a collapsed ancestor first; else expand a collapsed item that has children;
   * else, if the item has children, step to its first child. A childless item stays as it is.
   */
  private void maybeExpandTreeItem()
  {
    TreeGridItem toOpenTreeItem = getTopClosedParent(selectedItem);
    if (toOpenTreeItem != null)
    {
      setSelectedItem(toOpenTreeItem);
    }
    else
    {
      if (selectedItem.isCollapsed() && !selectedItem.getChilds().isEmpty())
      {
        selectedItem.setCollapsed(false);
      }
      else
      {
        if (!selectedItem.getChilds().isEmpty())
        {
          setSelectedItem(selectedItem.getChilds().get(0));
        }
      }
    }
  }

  /**
   * Down arrow. With parentCheck true an expanded item steps into its first child; otherwise the
   * next visible sibling is chosen, and if there is none the search climbs to the parent with
   * parentCheck false so the parent's own children are skipped. Reaching root ends the search with
   * no change, as at the last row.
   */
  private void moveSelectionDown(TreeGridItem treegridi, boolean parentCheck)
  {
    if (treegridi == root)
    {
      return;
    }

    // A hidden item continues from its outermost collapsed ancestor, which skips that ancestor's
    // whole subtree.
    TreeGridItem toCloseParent = getTopClosedParent(treegridi);
    if (toCloseParent != null)
    {
      moveSelectionDown(toCloseParent, false);
    }
    else
    {
      TreeGridItem tgiparent = treegridi.getParentItem();
      if (tgiparent == null)
      {
        tgiparent = root;
      }
      int indx = tgiparent.getChilds().indexOf(treegridi);

      if (parentCheck && !treegridi.isCollapsed())
      {
        if (!treegridi.getChilds().isEmpty())
        {
          onSelection(treegridi.getChilds().get(0));
        }
      }
      else
      {
        while (indx < tgiparent.getChilds().size() - 1)
        {
          indx = indx + 1;
          TreeGridItem tmp = tgiparent.getChilds().get(indx);
          if (tmp.isVisible())
          {
            onSelection(tmp);
            return;
          }
        }
        moveSelectionDown(tgiparent, false);
      }
    }
  }

  /**
   * Row index where a new row for this item belongs: the row of its next sibling, else recursively
   * that of its parent's next sibling, ending at root with the row count. Adding C as the last
   * child of A, whose next sibling B is at row 5, returns 5; a next sibling with no row yet gives
   * -1.
   */
  private int getNextRow(TreeGridItem treegridi)
  {
    if (treegridi == root)
    {
      return contentTable.getRowCount();
    }
    TreeGridItem tgiparent = treegridi.getParentItem();
    if (tgiparent == null)
    {
      tgiparent = root;
    }
    int indx = tgiparent.getChilds().indexOf(treegridi);

    if (indx < tgiparent.getChilds().size() - 1)
    {
      indx = indx + 1;
      return getRowIndex(tgiparent.getChilds().get(indx).getElement());
    }
    return getNextRow(tgiparent);
  }

  /**
   * Up arrow: from under a collapsed ancestor, select that ancestor; else select the deepest open
   * descendant of the previous visible sibling, the row drawn just above; with no such sibling
   * select the parent, which onSelection ignores when it is root.
   */
  private void moveSelectionUp(TreeGridItem treegridi)
  {
    TreeGridItem toCloseParent = getTopClosedParent(treegridi);
    if (toCloseParent != null)
    {
      onSelection(toCloseParent);
      return;
    }

    TreeGridItem tgiparent = treegridi.getParentItem();
    if (tgiparent == null)
    {
      tgiparent = root;
    }
    int indx = tgiparent.getChilds().indexOf(treegridi);
    while (indx > 0)
    {
      indx = indx - 1;
      TreeGridItem tmp = tgiparent.getChilds().get(indx);
      if (tmp.isVisible())
      {
        onSelection(findDeepestOpenChild(tmp));
        return;
      }
    }
    onSelection(tgiparent);
  }

  @Override
  protected void onAttach()
  {
    super.onAttach();
    // Deferred so header widths are measured after layout, and skipped while the grid is hidden,
    // when client widths read as 0.
    Scheduler.get().scheduleDeferred(new ScheduledCommand()
    {
      public void execute()
      {
        if (TreeGrid.this.isVisible())
          onResizeContent();
      }
    });
  }

  @Override
  public void onClick(ClickEvent event)
  {
    TreeGridItem tgi = getTreeGridItemForEvent(event);
    if (tgi != null)
    {
      setSelectedItem(tgi);
      // Cells hold markup copies of the expander, so a click counts as hitting it when the
      // target's class name equals the expander's style name; clicks elsewhere in the row only
      // select.
      String imageclicked = DOM.eventGetTarget(Event.as(event.getNativeEvent())).getClassName();
      if (tgi.getExpandingImage().getStyleName().equals(imageclicked))
      {
        tgi.setCollapsed(!tgi.isCollapsed());
      }
    }
  }

  /**
   * Resolves the event to a cell, the cell to its row element, and the row to its item through
   * trMap; null when the event is outside a cell or the row is not registered.
   */
  protected TreeGridItem getTreeGridItemForEvent(HasNativeEvent event)
  {
    TreeGridItem tgi = null;
    Cell cellForEvent = contentTable.getCellForEvent(event);

    if (cellForEvent != null)
    {
      Element e = contentTable.getRowFormatter().getElement(cellForEvent.getRowIndex());
      if (e != null)
      {
        tgi = trMap.get(e);
      }
    }
    return tgi;
  }

  @Override
  public void onContextMenu(ContextMenuEvent event)
  {
  }

  /**
   * Toggles the collapse state of the double-clicked row's item, wherever in the row the
   * double-click lands.
   */
  @Override
  public void onDoubleClick(DoubleClickEvent event)
  {
    Cell cellForEvent = contentTable.getCellForEvent(event);
    Element e = contentTable.getRowFormatter().getElement(cellForEvent.getRowIndex());
    TreeGridItem tgi = trMap.get(e);
    tgi.setCollapsed(!tgi.isCollapsed());

  }

  @Override
  public void onKeyDown(KeyDownEvent event)
  {
  }

  @Override
  public void onMouseOut(MouseOutEvent event)
  {

  }

  @Override
  public void onMouseOver(MouseOverEvent event)
  {

  }

  /**
   * For column i, copies the header slot's client width into width and maxWidth of the rule
   * ".<instance> .colI", plus textAlign when the column has an alignment, then sets the content
   * table width to the sum. Columns of 200 and 150 px give .col0 200px, .col1 150px and .content
   * 350px.
   */
  private void onResizeContent()
  {
    int i = 0;
    int totalWidth = 0;
    for (TreeGridColumn column : treeGridColums.getColumns())
    {
      int colWidth = headerRow.<com.google.gwt.dom.client.Element> getWidgetContainerElement(column).getClientWidth();
      CubeDOM.changeStyleClassAttribute(mainInstanceStyleName, "." + mainInstanceStyleName + COL_STYLE + i, "width",
          colWidth + "px", false);
      CubeDOM.changeStyleClassAttribute(mainInstanceStyleName, "." + mainInstanceStyleName + COL_STYLE + i, "maxWidth",
          colWidth + "px", false);
      if (column.getHorizontalAlignment() != null)
      {
        CubeDOM.changeStyleClassAttribute(mainInstanceStyleName, "." + mainInstanceStyleName + COL_STYLE + i,
            "textAlign", column.getHorizontalAlignment().getTextAlignString(), false);
      }
      i++;
      totalWidth += colWidth;
    }
    CubeDOM.changeStyleClassAttribute(mainInstanceStyleName, "." + mainInstanceStyleName + " .content", "width",
        totalWidth + "px", false);
  }

  /**
   * Selection requests that reach root are dropped, so moving up from the first top-level row
   * keeps the current selection.
   */
  private void onSelection(TreeGridItem tgi)
  {
    if (tgi == root)
    {
      return;
    }
    setSelectedItem(tgi);
  }

  /**
   * Removes only this item's row and map entry; descendants' rows and the tree links are left as
   * they are, and a row number of -1 means there is no row to remove.
   */
  public void removeTreeGridItem(TreeGridItem item)
  {
    trMap.remove(item.getElement());
    if (getRowNumber(item) > -1)
      contentTable.removeRow(getRowNumber(item));
  }

  /**
   * Moves the rowselected class and focus from the old row to the new one and scrolls it into
   * view; null clears the selection.
   */
  private void setSelectedItem(TreeGridItem tgi)
  {
    if (selectedItem != null)
    {
      selectedItem.getElement().removeClassName("rowselected");
      selectedItem.getElement().blur();
    }
    selectedItem = tgi;
    if (selectedItem != null)
    {
      selectedItem.getElement().addClassName("rowselected");
      selectedItem.getElement().focus();
      CubeDOM.scrollIntoVerticalView(selectedItem.getElement());
    }
  }

  /**
   * Reveals child rows whose visible flag is set and recurses only into expanded ones, so hidden
   * children and the contents of collapsed children stay hidden.
   */
  public void showChilds(TreeGridItem lastParent)
  {
    for (TreeGridItem tgitem : lastParent.getChilds())
    {
      if (tgitem.isVisible())
      {
        tgitem.getElement().getStyle().clearDisplay();
        if (tgitem.hasChilds() && !tgitem.isCollapsed())
          showChilds(tgitem);
      }
    }
  }

  /**
   * Adds the new item through the old item's parent before removing the old one; the old item must
   * have a parent.
   */
  public void replaceItem(TreeGridItem old, TreeGridItem newitem)
  {
    old.getParentItem().addTreeGridItem(newitem);
    old.getParentItem().removeTreeGridItem(old);
  }

  /**
   * Rewrites one cell from the item's current value for that column; does nothing if the item has
   * no row or the column is unknown.
   */
  public void setTreeGridItemColumnValue(TreeGridItem newitem, TreeGridColumn column)
  {
    if (newitem.getElement() != null)
    {
      int rowNumber = getRowIndex(newitem.getElement());
      int colNumber = getColumnNumber(column);
      if (rowNumber > -1 && colNumber > -1)
      {
        SafeHtml columnValue = newitem.getColumnValue(column);
        setCellValue(rowNumber, colNumber, columnValue);
      }
    }
  }

  /**
   * Removes the top-level rows and all their descendants' rows from the table.
   */
  public void clearAllItems()
  {
    for (TreeGridItem item : getRoot().getChilds())
    {
      removeItemWithDescendants(item);
    }
    // Only root's list is cleared; the removed items keep their own child lists.
    getRoot().getChilds().clear();
  }

  /**
   * Post-order: children's rows are removed before their parent's row.
   */
  private void removeItemWithDescendants(TreeGridItem item)
  {
    for (TreeGridItem child : item.getChilds())
    {
      removeItemWithDescendants(child);
    }
    removeTreeGridItem(item);
  }

  public TreeGridItem getRoot()
  {
    return root;
  }

}
