/*
 * Shows a GWT tree in one of two ways, picked by the rendering mode that getRenderingMode reports.
 * In GWT mode every overridden call goes straight to the plain Tree. In infinite-tree mode, items
 * are kept in Java-side lists and an id map and copied into a JavaScript tree wrapped by
 * InfiniteTreeImpl. That JavaScript tree is built in onLoad from the buffered root items and
 * destroyed in onUnload. Its select, open and close events become GWT SelectionEvent, OpenEvent
 * and CloseEvent, and preventFireStateEvents mutes the events that follow a change made in code. A
 * detached focusable element is kept over the selected row for keyboard focus and ARIA, and hidden
 * items are carried out as a filter combined with any caller filter.
 */
package com.sytavia.cube.client.ui.tree.treeadapter;

import com.google.gwt.aria.client.ExpandedValue;
import com.google.gwt.aria.client.Id;
import com.google.gwt.aria.client.Roles;
import com.google.gwt.aria.client.SelectedValue;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.CubeInfiniteTreeRowRenderer;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeFilterPredicate;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeShouldSelectFunction;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeNodeEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeConfiguration;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeImpl;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options.FilterOptions;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.options.NodeActionOptions;
import com.sytavia.cube.client.ui.tree.treeadapter.interfaces.HasRenderingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The infinite-tree collections are only created when isInfiniteTree is true during construction;
 * in GWT mode they stay null, so the infinite-tree branches rely on the mode not changing
 * afterwards.
 */
public abstract class TreeAdapter extends Tree implements HasRenderingMode
{
  /**
   * Each constructor runs init inside the TreeAdapter constructor, before any subclass field
   * initializers run, so getRenderingMode must not depend on subclass instance fields.
   */
  public TreeAdapter(Resources resources) {
    super(resources);
    init();
  }

  public TreeAdapter(Resources resources, boolean animationEnabled) {
    super(resources, animationEnabled);
    init();
  }

  public TreeAdapter() {
    super();
    init();
  }

/*/////////////////////
//    INFINITETREE
/////////////////////*/

  private static final boolean DEFAULT_INITIALIZE_INFINITE_TREE_ON_LOAD = true;

  /**
   * Null until renderInfiniteTree builds it and set back to null in onUnload; most methods fall
   * back to the Java-side lists while it is null.
   */
  protected InfiniteTreeImpl infiniteTreeImpl;
  /**
   * Created once in init and reused on every render; setData replaces its node data each time.
   */
  protected InfiniteTreeConfiguration infiniteTreeBuilder;
  private InfiniteTreeKeyboardControl controls = new InfiniteTreeKeyboardControl();

  /**
   * Flat list of every registered item, descendants included, in registration order;
   * treeItemIterator copies it in infinite-tree mode.
   */
  protected List<TreeItem> infiniteTreeItems = null;
  /**
   * Maps an adapted item id to its item; used to turn JavaScript nodes back into TreeItems and to
   * reject an item that is already registered.
   */
  protected Map<String, TreeItem> infiniteTreeItemMap = null;
  /**
   * Top-level items, added only while no infinite tree exists; renderInfiniteTree builds the
   * initial data from this list.
   */
  protected List<TreeItem> treeRootItems = null;

  /**
   * Created lazily by getFocusable from the widget element's first child.
   */
  private Element focusable;
  /**
   * One-shot action run by the CLUSTER_DID_CHANGE handler and then cleared; set when keyboard
   * navigation must wait for a node to be rendered.
   */
  private CubeHandler focusAction;
  protected boolean hadFocusBeforeInfiniteTreeUpdate = false;
  /**
   * Nodes whose next open or close event must not fire a GWT OpenEvent or CloseEvent; the
   * OPEN_NODE and CLOSE_NODE handlers take each node out again.
   */
  private Set<InfiniteTreeNode> preventFireStateEvents = null;
  private CubeInfiniteTreeRowRenderer rowRenderer = null;
  /**
   * Ids of items marked invisible; while it is non-empty, a hiding filter is applied to the tree.
   */
  private List<String> hiddenItems = null;
  private InfiniteTreeFilterPredicate hideItemsFilter = null;
  /**
   * The caller's filter from filterInfiniteTree; when items are hidden it is ANDed with
   * hideItemsFilter.
   */
  private InfiniteTreeFilterPredicate filterPredicate = null;
  /**
   * Set by onUnload so the next onLoad rebuilds the tree even when isInitializeInfiniteTreeOnLoad
   * returns false.
   */
  private boolean hasBeenUnloaded = false;

  /**
   * Allocates the infinite-tree state and configures the builder; the JavaScript tree itself is
   * not built until renderInfiniteTree.
   */
  private void init() {
    if(isInfiniteTree()) {
      infiniteTreeItems = new ArrayList<TreeItem>();
      infiniteTreeItemMap = new HashMap<String, TreeItem>();
      treeRootItems = new ArrayList<TreeItem>();
      preventFireStateEvents = new HashSet<InfiniteTreeNode>();
      hiddenItems = new ArrayList<String>();
      hideItemsFilter = new InfiniteTreeFilterPredicate() {
        @Override
        public boolean predicate(InfiniteTreeNode node) {
          // Keeps every node not flagged invisible; setInfiniteTreeItemVisible sets that flag.
          return !node.isInvisible();
        }
      };

      infiniteTreeBuilder = InfiniteTreeConfiguration.create();
      configureInfinityTree();
    }
  }

  /**
   * Creates a unique id for an InfiniteTree node.
   */
  protected static String generateInfiniteTreeNodeId()
  {
    // Relies on GWT's unique DOM id generator, so ids do not clash with other generated element
    // ids on the page.
    return HTMLPanel.createUniqueId();
  }

  @Override
  protected void onAttach() {
    super.onAttach();
    if (isInfiniteTree()) {
      Element canvas = getCanvas();
      // Both the canvas and its parent get 100% height, so the canvas fills its parent's height.
      canvas.getStyle().setHeight(100, Style.Unit.PCT);
      canvas.getParentElement().getStyle().setHeight(100, Style.Unit.PCT);
    }
  }

  protected final InfiniteTreeImpl getInfiniteTree() {
    return infiniteTreeImpl;
  }

  /**
   * Only valid after renderInfiniteTree; before that infiniteTreeImpl is null.
   */
  public void scrollToTop()
  {
    infiniteTreeImpl.scrollTop(0);
  }

  private void setImplementation(InfiniteTreeImpl infiniteTreeImpl) {
    this.infiniteTreeImpl = infiniteTreeImpl;
  }

  /**
   * Runs during construction, so getCanvas is read before the widget is attached; the row renderer
   * created here keeps a per-node cache that removals clear.
   */
  private void configureInfinityTree() {
    final Element canvas = getCanvas();
    infiniteTreeBuilder.setElement(canvas);
    infiniteTreeBuilder.setNoDataText(" ");
    infiniteTreeBuilder.setTogglerClass("gwt-TreeExpander");
    infiniteTreeBuilder.setCloseStateClass("closed");
    rowRenderer = new CubeInfiniteTreeRowRenderer(this);
    infiniteTreeBuilder.setRowRenderer(rowRenderer.createInfiniteTreeRowRenderer());
    infiniteTreeBuilder.setShouldSelectNode(new InfiniteTreeShouldSelectFunction() {

      @Override
      protected boolean shouldSelect(InfiniteTreeNode next) {
        if(infiniteTreeImpl !=null) {
          InfiniteTreeNode current = infiniteTreeImpl.getSelectedNode();
          return next != null && next != current;
        }
        return false;
      }
    });
  }

  /**
   * Overridable target element for the tree; the default renders into the widget's own element.
   */
  protected Element getCanvas() {
    return getElement();
  }

  /**
   * In infinite-tree mode only TreeItemAdapter items are handled; any other item type is ignored.
   */
  @Override
  public void removeItem(TreeItem item) {
    if (isGwtRenderingMode()) {
      super.removeItem(item);
    } else if (item instanceof TreeItemAdapter) {
      TreeItemAdapter tia = (TreeItemAdapter) item;
      maybeRemoveItemFromInfiniteTree(tia);
      tia.setParentItem(null);
      tia.setTree(null);
    }
  }

  /**
   * Unregisters the whole subtree: descendants first, then the item's node, its cache entry, its
   * map entry and any root-list entry.
   */
  void maybeRemoveItemFromInfiniteTree(TreeItemAdapter tia) {
    InfiniteTreeImpl infiniteTree = getInfiniteTree();
    // remove the children from the item map and the render cache.
    removeChildrenIdsFromInfinityTreeMap(tia);
    String itemId = tia.getAdaptedItemId();
    if (infiniteTree != null) {
      InfiniteTreeNode node = infiniteTree.getNodeById(itemId);
      if (node != null) {
        infiniteTree.removeNode(node);
        // The node was looked up by itemId, so its id is the same key as itemId.
        removeNodeFromRenderCache((String) node.getId());
      }
    }
    // The map entry and the root item entry are dropped whether or not the infinite tree exists.
    TreeItem removedItem = infiniteTreeItemMap.remove(itemId);
    if (removedItem != null) {
      infiniteTreeItems.remove(removedItem);
    }
    // Does nothing for items that are not top-level.
    treeRootItems.remove(tia);
  }

  private void removeNodeFromRenderCache(String nodeId) {
    if (rowRenderer != null) {
      rowRenderer.removeNodeFromCache(nodeId);
    }
  }

  /**
   * Recursive depth-first walk; the JavaScript node removal is left to the caller, which removes
   * the top node only.
   */
  private void removeChildrenIdsFromInfinityTreeMap(TreeItemAdapter tia) {
    for (int i = 0; i < tia.getChildCount(); i++) {
      TreeItemAdapter child = (TreeItemAdapter) tia.getChild(i);
      String itemId = child.getAdaptedItemId();
      TreeItem removedItem = infiniteTreeItemMap.remove(itemId);
      if (removedItem != null) {
        infiniteTreeItems.remove(removedItem);
      }
      removeNodeFromRenderCache(itemId);
      removeChildrenIdsFromInfinityTreeMap(child);
    }
  }

  /**
   * Opens or closes the infinite tree node of the given item.
   * 
   * @param item the item whose node is changed
   * @param open true to open, false to close
   * @param fireEvents whether open/close events are fired
   */
  void setState(final TreeItem item, final boolean open, final boolean fireEvents) {
    InfiniteTreeImpl infiniteTree = getInfiniteTree();
    if (infiniteTree != null) {
      InfiniteTreeNode node = infiniteTree.getNodeById(((TreeItemAdapter) item).getAdaptedItemId());
      if (node != null) {
        if (open) {
          // open
          this.handleOpen(fireEvents, infiniteTree, node);
        } else {
          // close
          this.handleClose(fireEvents, infiniteTree, node);
        }
      }
    }
  }

  /**
   * Only acts when the node is really open. With fireEvents false the node is marked so the
   * CLOSE_NODE handler skips CloseEvent; with true, any earlier mark is removed so the event does
   * fire.
   */
  private void handleClose(final boolean fireEvents, InfiniteTreeImpl infiniteTree, InfiniteTreeNode node) {
    if (node.getState().isOpen()) {
      if (fireEvents) {
        preventFireStateEvents.remove(node);
      } else {
        preventFireStateEvents.add(node);
      }
      infiniteTree.closeNode(node);

    }
  }

  /**
   * Mirror of handleClose: only closed nodes are opened, and the mark decides whether the
   * OPEN_NODE handler fires OpenEvent.
   */
  private void handleOpen(final boolean fireEvents, InfiniteTreeImpl infiniteTree, InfiniteTreeNode node) {
    if (!node.getState().isOpen()) {
      if (fireEvents) {
        preventFireStateEvents.remove(node);
      } else {
        preventFireStateEvents.add(node);
      }
      infiniteTree.openNode(node);
    }
  }

  /**
   * Clears the JavaScript tree if it exists and always empties the three Java-side collections;
   * hiddenItems and the filter are kept.
   */
  @Override
  public void clear() {
    if (isGwtRenderingMode()) {
      super.clear();
    } else {
      InfiniteTreeImpl infiniteTree = getInfiniteTree();
      if (infiniteTree != null) {
        infiniteTree.clear();
      }
      infiniteTreeItemMap.clear();
      infiniteTreeItems.clear();
      treeRootItems.clear();
    }
  }

  /**
   * Before render, index into treeRootItems; after render, into the root node's children. With
   * three root children, index 3 or -1 returns null.
   */
  @Override
  public TreeItem getItem(int index) {
    if (isGwtRenderingMode()) {
      return super.getItem(index);
    }

    if (index < 0) {
      return null;
    } else {
      InfiniteTreeImpl infiniteTree = getInfiniteTree();
      if (infiniteTree == null) {
        if(index>=treeRootItems.size()){
          return null;
        } else {
          return treeRootItems.get(index);
        }
      } else {
        JsArray<InfiniteTreeNode> children = infiniteTree.getRootNode().getChildren();
        if (index >= children.length()) {
          return null;
        } else {
          // Gives null if the node's id is not in the item map.
          return getInfiniteTreeItem(children.get(index));
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    if (isGwtRenderingMode()) {
      return super.getItemCount();
    } else {
      InfiniteTreeImpl infiniteTree = getInfiniteTree();
      if (infiniteTree == null) {
        return treeRootItems.size();
      } else {
        return infiniteTree.getRootNode().getChildren().length();
      }
    }
  }

  /**
   * Iterates a copy, so adding or removing items during the loop does not throw a
   * ConcurrentModificationException.
   */
  @Override
  public Iterator<TreeItem> treeItemIterator() {
    if (isGwtRenderingMode()) {
      return super.treeItemIterator();
    } else {
      ArrayList<TreeItem> it = new ArrayList<TreeItem>(infiniteTreeItems);
      return it.iterator();
    }
  }

  @Override
  public void onBrowserEvent(Event evt) {
    // The space key's default action is suppressed before anything else so the
    // browser does not scroll the page, in both rendering modes.
    if(evt.getKeyCode() == KeyCodes.KEY_SPACE) {
      evt.preventDefault();
    }

    // Both GWT mode and infinite-tree mode without a built tree use the plain Tree handling.
    if(!isInfiniteTree()) {
      super.onBrowserEvent(evt);
      return;
    }

    final InfiniteTreeImpl infiniteTree = getInfiniteTree();
    if (infiniteTree == null) {
      super.onBrowserEvent(evt);
      return;
    }

    final int type = DOM.eventGetType(evt);
    // -1 is treated as no selection.
    final int selIdx = infiniteTree.getSelectedIndex();
    switch (type) {
      case Event.ONKEYDOWN:
        // The first key down with nothing selected selects the first rendered row and goes to
        // Tree's handler without custom navigation, so that key press only sets the starting
        // point.
        if (selIdx == -1) {
          if (infiniteTree.getRenderedNodes().length() != 0) {
            InfiniteTreeNode sel = infiniteTree.getRenderedNodes().get(0);
            controls.setSelected(sel);
            super.onBrowserEvent(evt);
            return;
          }
        }
        // fall through: modifier keys are handled by the default tree
      case Event.ONKEYPRESS:
      case Event.ONKEYUP:
        // Alt and Meta key events skip the custom navigation and go straight to the Tree handler.
        if (evt.getAltKey() || evt.getMetaKey()) {
          super.onBrowserEvent(evt);
          return;
        }
        break;
      default:
        break;
    }

    // Runs the custom keyboard navigation before the arrow-key suppression below.
    checkKeyboardControls(evt, type);

    switch (type) {
      case Event.ONKEYDOWN:
      case Event.ONKEYUP:
        // After custom handling, arrow key down and up events are stopped so Tree's own arrow
        // logic and page scrolling do not run as well; key press events still reach Tree.
        if (KeyCodes.isArrowKey(evt.getKeyCode())) {
          evt.stopPropagation();
          evt.preventDefault();
          return;
        }
      break;
      default:
        break;
    }
    super.onBrowserEvent(evt);
  }

  private void checkKeyboardControls(Event evt, final int type) {
    switch (type) {
      case Event.ONKEYDOWN:
        controls.handleKeyDown(evt);
        break;
      case Event.ONKEYPRESS:
        controls.handleKeyPress(evt);
        break;
      case Event.ONKEYUP:
        controls.handleKeyUp(evt);
        break;
    }
  }

  /**
   * In infinite-tree mode, null only clears the current item's selected flag; no call is made on
   * the JavaScript tree.
   */
  @Override
  public void setSelectedItem(TreeItem item, boolean fireEvents) {
    if (isGwtRenderingMode()) {
      super.setSelectedItem(item, fireEvents);
    } else {
      if (item == null) {
        TreeItem selected = getSelectedItem();
        if (selected != null) {
          selected.setSelected(false);
        }
      } else {
        onSelection(item, fireEvents);
      }
    }
  }

  /**
   * Deselects the current item, marks the new one, syncs the JavaScript selection and then fires
   * SelectionEvent if asked. Also called from the SELECT_NODE handler.
   */
  private void onSelection(TreeItem item, boolean fireEvents) {
    TreeItem itemToSelect = item;
    // getSelectedItem reads the JavaScript tree's selection, so this is the item of the currently
    // selected node.
    TreeItem curSelection = getSelectedItem();
    if (curSelection != null) {
      curSelection.setSelected(false);
    }

    if (itemToSelect != null) {
      itemToSelect.setSelected(true);
      if (item instanceof TreeItemAdapter) {
        TreeItemAdapter adapterItem = (TreeItemAdapter) item;
        String itemId = adapterItem.getAdaptedItemId();
        // Items without an id skip the JavaScript sync but still fire the event.
        if (itemId != null && !itemId.isEmpty()) {
          InfiniteTreeImpl infiniteTree = getInfiniteTree();
          if (infiniteTree != null) {
            InfiniteTreeNode node = infiniteTree.getNodeById(itemId);
            if (node != null) {
              // Goes through the shouldSelect hook, which ignores the node if it is already the
              // current selection.
              infiniteTree.selectNode(node, NodeActionOptions.create());
            }
          }
        }
      }

      if (fireEvents) {
        SelectionEvent.fire(this, item);
      }
    }
  }

  @Override
  public TreeItem getSelectedItem() {
    // In infinite-tree mode the selection comes only from the JavaScript tree; before render it is
    // always null.
    if (isInfiniteTree()) {
      TreeItem ti = null;
      InfiniteTreeImpl infiniteTree = this.getInfiniteTree();
      InfiniteTreeNode n = infiniteTree == null ? null : infiniteTree.getSelectedNode();
      if (n != null) {
        ti = getInfiniteTreeItem(n);
      }
      return ti;
    } else {
      return super.getSelectedItem();
    }
  }

  public boolean isSelectedInternallyInInfiniteTree(TreeItemAdapter tia) {
    boolean isSelected;
    InfiniteTreeImpl infiniteTree = getInfiniteTree();
    if (infiniteTree != null) {
      InfiniteTreeNode selectedNode = infiniteTree.getSelectedNode();
      if (selectedNode == null) {
        isSelected = false;
      } else {
        // Compares the adapted id with the selected node's id; the item must already have an id.
        isSelected = tia.getAdaptedItemId().equals(selectedNode.getId());
      }
    } else {
      isSelected = false;
    }
    return isSelected;
  }

  @Override
  public void setFocus(boolean focused) {
    if (isGwtRenderingMode()) {
      super.setFocus(focused);
    } else {
      if (focused) {
        getFocusable().focus();
      } else {
        getFocusable().blur();
      }
    }
  }

  /**
   * On first use takes the widget element's first child, detaches it, moves it into the tree's
   * scroll content and hooks the cluster events once.
   */
  private Element getFocusable() {
    if (focusable == null) {
      focusable = JQueryObject.$(this.getElement()).children().get(0);
      focusable.removeFromParent();
      addToInfiniteTreeScrollView(focusable);
      initFocusableEvents();
    }
    return focusable;
  }

  /**
   * The pair of handlers saves whether focus was inside the tree before the visible rows are
   * re-rendered and restores it afterwards.
   */
  private void initFocusableEvents() {
    InfiniteTreeImpl infiniteTree = getInfiniteTree();
    infiniteTree.on(InfiniteTreeContentEvents.CLUSTER_WILL_CHANGE, new InfiniteTreeContentEventHandler() {

      @Override
      protected void handleEvent() {
        // Focus may be on the focusable itself or on the content element.
        hadFocusBeforeInfiniteTreeUpdate =
            (JQueryObject.$(getFocusable()).is(":focus") || JQueryObject.$(getContentElement()).is(":focus"));
      }
    });

    infiniteTree.on(InfiniteTreeContentEvents.CLUSTER_DID_CHANGE, new InfiniteTreeContentEventHandler() {

      @Override
      protected void handleEvent() {
        // Re-rendering can replace the scroll content, so the focusable is appended again each
        // time.
        Element focusableElement = getFocusable();
        addToInfiniteTreeScrollView(focusableElement);
        // A pending focusAction wins over plain focus restore and is run only once.
        if (focusAction != null) {
            focusAction.execute();
            focusAction = null;
        } else if (hadFocusBeforeInfiniteTreeUpdate) {
            // A focusable still fully in view is refocused; otherwise the content element gets
            // focus, except on IE11 where nothing is focused.
            if (checkIsInView(focusableElement)) {
              focusableElement.focus();
            } else {
              if (!BrowserHelper.isIE11()) {
                getContentElement().focus();
              }
            }
        }
        hadFocusBeforeInfiniteTreeUpdate = false;
      }
    });
  }

  /**
   * Appends the element into the main scroll element found from the first visible row. It returns
   * without moving anything when the element's parentNode property is undefined or the visible
   * region is empty.
   */
  private native void addToInfiniteTreeScrollView(Element e)
  /*-{
  if(typeof e.parentNode === "undefined") {
    return;
  }

  var itree = this.@com.sytavia.cube.client.ui.tree.treeadapter.TreeAdapter::getInfiniteTree()();
  var utl = itree.utl;
  var vp = itree.getVisibleRegion();
  if(!vp.length) {
    return;
  }
  var vpEl = $wnd.$(vp[0]).parents(itree.scrollSelector)[0];
  var scrollEl = utl.getScrollElement(vpEl);
  var mainEl = utl.getScrollElement(scrollEl.firstChild);
  mainEl.appendChild(e);
  }-*/;

  public boolean isInfiniteTree()
  {
    return TreeRenderingMode.INFINITE_TREE.equals(getRenderingMode());
  }

  public boolean isGwtRenderingMode()
  {
    return TreeRenderingMode.GWT_TREE.equals(getRenderingMode());
  }

  /**
   * Infinite-tree mode only registers the item; GWT mode adds it and, if attached, schedules a
   * toggle update.
   */
  @Override
  public void addItem(TreeItem item) {
    if (isInfiniteTree()) {
      maybeAddItemToInfiniteTree(item);
    } else {
      super.addItem(item);

      if (isAttached()) {
        updateToggleStateAndId(item);
      }
    }
  }

  /**
   * Deferred so it runs after the current event handling; isAttached is checked again because the
   * widget may have been detached by then. For an open item, each direct child that has children
   * gets its toggle updated too.
   */
  private void updateToggleStateAndId(final TreeItem item) {
    Scheduler.get().scheduleDeferred(() -> {
      if (isAttached()) {
        TreeItemAdapter.handleToggleWidgetUpdate(item);

        if (item.getState()) {
          for (int i = 0; i < item.getChildCount(); i++) {
            TreeItem child = item.getChild(i);
            if (child.getChildCount() != 0) {
              TreeItemAdapter.handleToggleWidgetUpdate(child);
            }
          }
        }
      }
    });
  }

  /**
   * Registers the item and its children and adds it to the infinite tree, unless it is already known or its
   * parent is not.
   * 
   * @param item the item to add
   */
  void maybeAddItemToInfiniteTree(TreeItem item) {
    TreeItemAdapter tia = (TreeItemAdapter) item;
    String id = tia.getAdaptedItemId();
    if (id == null) {
      id = generateInfiniteTreeNodeId();
      tia.setAdaptedItemId(id);
    }
    // Live view of the map keys.
    Set<String> keySet = infiniteTreeItemMap.keySet();
    boolean containsId = keySet.contains(id);
    if (containsId) {
      return;
    }
    TreeItem parentItem = item.getParentItem();
    if (parentItem != null) {
      String parentId = ((TreeItemAdapter) parentItem).getAdaptedItemId();
      boolean containsParentId = keySet.contains(parentId);
      if (!containsParentId) {
            return;
          }
      }
    infiniteTreeItemMap.put(id, item);
    infiniteTreeItems.add(item);
    // Children are put in the map under their existing ids, with no duplicate check and no
    // generated id.
    collectChildrenForInfiniteTreeMap(item);

    addItemToInfiniteTree(item);
  }

  private void collectChildrenForInfiniteTreeMap(TreeItem item) {
    for (int i = 0; i < item.getChildCount(); i++) {
      TreeItem child = item.getChild(i);
      String childId = ((TreeItemAdapter) child).getAdaptedItemId();
      infiniteTreeItemMap.put(childId, child);
      infiniteTreeItems.add(child);
      collectChildrenForInfiniteTreeMap(child);
    }
  }

  /**
   * Before render only top-level items are buffered; after render the node is appended after the
   * parent's current children, for example at index 2 when the parent has two.
   */
  private void addItemToInfiniteTree(TreeItem item) {
    InfiniteTreeImpl infiniteTree = getInfiniteTree();
    if (infiniteTree == null) {
      if (item.getParentItem() == null) {
        treeRootItems.add(item);
      }
    } else {
      InfiniteTreeNode parentNode;
      TreeItemAdapter parentTia = (TreeItemAdapter) item.getParentItem();
      if (parentTia != null) {
        parentNode = infiniteTree.getNodeById(parentTia.getAdaptedItemId());
      } else {
        parentNode = infiniteTree.getRootNode();
      }

      boolean success =
          infiniteTree.addChildNodes(createNodeData(item), parentNode.getChildren().length(), parentNode);
      if (success) {
        // Marks invisible descendants without refiltering, then applies the item's own visibility
        // and refilters once.
        checkInvisibleItems(item);
        setInfiniteTreeItemVisible((TreeItemAdapter) item, item.isVisible());
      } else {
        GWT.log("Could not load nodes.");
      }
    }
  }

  /**
   * Each entry carries its whole subtree, since createNodeData recurses; the same builder is
   * returned.
   */
  public InfiniteTreeConfiguration setData(InfiniteTreeConfiguration infiniteTreeBuilder,
      final List<TreeItem> tree) {
    int length = tree.size();
    JsArray nodes = JsArray.createArray(length).cast();
    for (int i = 0; i < length; i++) {
      // deliver in depth
      TreeItem item = tree.get(i);
      InfiniteTreeNode data = createNodeData(item);
      nodes.set(i, data);
    }
    infiniteTreeBuilder.setData(nodes);
    return infiniteTreeBuilder;
  }

  /**
   * The user object must be a TreeNode or null (null gives empty text); the node's open state
   * copies item.getState.
   */
  protected InfiniteTreeNode createNodeData(TreeItem item) {
    TreeNode tn = (TreeNode) item.getUserObject();
    String text = tn == null ? "" : tn.getNodeText();
    String id = ((TreeItemAdapter) item).getAdaptedItemId();
    TreeItem parentItem = item.getParentItem();
    String parentId = parentItem == null ? null : ((TreeItemAdapter) parentItem).getAdaptedItemId();
    int childCount = item.getChildCount();
    JsArray children = JsArray.createArray(childCount).cast();
    for (int i = 0; i < childCount; i++) {
      InfiniteTreeNode cd = createNodeData(item.getChild(i));
      children.set(i, cd);
    }
    boolean opened = item.getState();
    return InfiniteTreeConfiguration.createNodeData(id, text, parentId, children, opened);
  }

  /**
   * Gives null for nodes whose id was never registered.
   */
  public TreeItem getInfiniteTreeItem(InfiniteTreeNode node) {
    return infiniteTreeItemMap.get(node.getId());
  }

  /**
   * Builds the infinite tree; called from onLoad.
   */
  public void renderInfiniteTree() {
    if (getInfiniteTree() != null) {
      return;
    }
    setData(infiniteTreeBuilder, treeRootItems);
    InfiniteTreeImpl infiniteTree = infiniteTreeBuilder.build();
    this.setImplementation(infiniteTree);
    if (focusable != null) {
      addToInfiniteTreeScrollView(focusable);
      initFocusableEvents();
    }
    // The focusable's browser events reach this widget's onBrowserEvent, which drives keyboard
    // navigation.
    DOM.setEventListener(getFocusable(), this);
    // Marks each invisible node first, then filters once, rather than filtering per item.
    checkInvisibleItems();
    hideInvisibleInfiniteTreeItems();
    infiniteTree.on(InfiniteTreeNodeEvents.SELECT_NODE, new InfiniteTreeNodeEventHandler() {

      @Override
      protected void handleEvent(InfiniteTreeNode node) {
        // Syncs the Java selection and fires SelectionEvent, then moves the focusable over the new
        // row.
        TreeItemAdapter ti = (TreeItemAdapter) getInfiniteTreeItem(node);
        if (ti != null) {
          onSelection(ti, true);
        }
        controls.moveFocus(node);
      }
    });

    infiniteTree.on(InfiniteTreeNodeEvents.OPEN_NODE, new InfiniteTreeNodeEventHandler() {

      @Override
      protected void handleEvent(InfiniteTreeNode node) {
        TreeItemAdapter tia = (TreeItemAdapter) getInfiniteTreeItem(node);
        if (tia != null) {
          tia.updateStateData(true);
        }
        // A node marked by handleOpen is skipped once; the mark is always cleared after the event.
        if (!preventFireStateEvents.contains(node)) {
          OpenEvent.fire(TreeAdapter.this, tia);
        }
        preventFireStateEvents.remove(node);
      }
    });

    infiniteTree.on(InfiniteTreeNodeEvents.CLOSE_NODE, new InfiniteTreeNodeEventHandler() {

      @Override
      protected void handleEvent(InfiniteTreeNode node) {
        TreeItemAdapter tia = (TreeItemAdapter) getInfiniteTreeItem(node);
        if (tia != null) {
          tia.updateStateData(false);
        }
        if (!preventFireStateEvents.contains(node)) {
          CloseEvent.fire(TreeAdapter.this, getInfiniteTreeItem(node));
        }
        preventFireStateEvents.remove(node);
      }
    });
  }

  /**
   * Walks from each buffered root item down its subtree.
   */
  private void checkInvisibleItems() {
    for (TreeItem item : treeRootItems) {
      checkInvisibleItems((TreeItemAdapter) item);
    }
  }

  private void checkInvisibleItems(TreeItem parent) {
    // Only invisible items are marked; visible ones are not unhidden here, and the tree is not
    // refiltered.
    if (!parent.isVisible()) {
      setInfiniteTreeItemVisible((TreeItemAdapter) parent, parent.isVisible(), false);
    }
    for (int i = 0; i < parent.getChildCount(); i++) {
      checkInvisibleItems((TreeItemAdapter) parent.getChild(i));
    }
  }

  protected InfiniteTreeConfiguration getInfiniteTreeBuilder() {
    return infiniteTreeBuilder;
  }

  /**
   * Falls back to the widget element in GWT mode or before render.
   */
  public Element getContentElement() {
    if (isInfiniteTree()) {
      if (getInfiniteTree() != null) {
        return getInfiniteTree().getContentElement();
      }
    }
    return super.getElement();
  }

  /**
   * check whether the Element is completely visible in the scroll area of the content element
   * 
   * @param focusable the element to check
   * @return true if the Element is visible
   */
  private boolean checkIsInView(final Element focusable) {
    int offsetTop = focusable.getOffsetTop();
    Element scrollArea = getContentElement().getParentElement();
    int scrollTop = scrollArea.getScrollTop();
    return (offsetTop >= scrollTop) && (offsetTop + focusable.getOffsetHeight() <= scrollTop
        + scrollArea.getClientHeight());
  }

  @Override
  protected void onLoad() {
    super.onLoad();
    if (isGwtRenderingMode()) {
      updateStateAndIdsOnLoad();
    } else if (isInfiniteTree()) {
      // The first load builds only if isInitializeInfiniteTreeOnLoad is true; otherwise the tree
      // is built when renderInfiniteTree is called directly. After any unload every load rebuilds.
      if (hasBeenUnloaded || this.isInitializeInfiniteTreeOnLoad()) {
        renderInfiniteTree();
      }
    }
  }

  @Override
  protected void onUnload() {
    if (isInfiniteTree()) {
      InfiniteTreeImpl infiniteTree = getInfiniteTree();
      if (infiniteTree != null) {
        infiniteTree.destroy();
        setImplementation(null);
      }
      hasBeenUnloaded = true;
    }
    super.onUnload();
  }

  /**
   * In GWT mode, updates the toggle of every item that has children once the widget is loaded.
   */
  private void updateStateAndIdsOnLoad() {
    for (Iterator<TreeItem> itemIt = treeItemIterator(); itemIt.hasNext();) {
      TreeItem item = itemIt.next();
      int childCount = item.getChildCount();
      if (childCount != 0) {
        TreeItemAdapter.handleToggleWidgetUpdate(item);
      }
    }
  }

  /**
   * strategy method used to decide if the infinite tree must be initialized on loading.
   */
  protected boolean isInitializeInfiniteTreeOnLoad() {
    return DEFAULT_INITIALIZE_INFINITE_TREE_ON_LOAD;
  }

  /**
   * change the visibility of the given adaptor item (in the infinitetree only)
   * 
   * @param tia the item to set
   * @param isVisible
   */
  void setInfiniteTreeItemVisible(TreeItemAdapter tia, boolean isVisible) {
    setInfiniteTreeItemVisible(tia, isVisible, true);
  }

  /**
   * needsUpdate is true only on a real change: hiding an id twice adds it once, and showing an id
   * that is not hidden changes nothing. With updateTree false the node flag is set but the filter
   * is not reapplied.
   */
  void setInfiniteTreeItemVisible(TreeItemAdapter tia, boolean isVisible, final boolean updateTree) {
    boolean needsUpdate = false;

    String adaptedItemId = tia.getAdaptedItemId();
    if (adaptedItemId == null) {
      return;
    }

    if (isVisible) {
      needsUpdate = hiddenItems.remove(adaptedItemId);
    } else {
      if (!hiddenItems.contains(adaptedItemId)) {
        needsUpdate = hiddenItems.add(adaptedItemId);
      }
    }

    if (needsUpdate) {
      InfiniteTreeImpl it = getInfiniteTree();
      if (it != null) {
        InfiniteTreeNode node = it.getNodeById(adaptedItemId);
        node.setInvisible(!isVisible);
        if (updateTree) {
          // When the last hidden item becomes visible, the hiding filter is removed, keeping any
          // caller filter.
          if (hiddenItems.isEmpty()) {
            unhideInvisibleInfiniteTreeItems();
          } else {
            hideInvisibleInfiniteTreeItems();
          }
        }
      }
    }
  }

  /**
   * Unfilters the filtered nodes. (filter nodes that are invisible)
   */
  private void unhideInvisibleInfiniteTreeItems() {
    InfiniteTreeImpl it = getInfiniteTree();
    if (it != null) {
      if (filterPredicate == null) {
        unfilterInfiniteTree();
      } else {
        executeFilterInfiniteTree(filterPredicate, it);
      }
    }
  }

  /**
   * Hides the currently invisible tree items.
   */
  private void hideInvisibleInfiniteTreeItems() {
    InfiniteTreeImpl it = getInfiniteTree();
    if (it != null && !hiddenItems.isEmpty()) {
      if (filterPredicate == null) {
        FilterOptions filterOptions = FilterOptions.create();
        filterOptions.setIncludeDescendants(false);
        it.filter(hideItemsFilter, filterOptions);
      } else {
        executeFilterInfiniteTree(filterPredicate, it);
      }
    }
  }

  /**
   * Removes the filter predicate; invisible items stay hidden.
   */
  public final void unfilterInfiniteTree() {
    InfiniteTreeImpl it = this.getInfiniteTree();
    if (it != null) {
      this.filterPredicate = null;
      if (hiddenItems.isEmpty()) {
        it.unfilter();
      } else {
        hideInvisibleInfiniteTreeItems();
      }
    }
  }

  /**
   * Filters the infinite tree with the given predicate.
   */
  public final void filterInfiniteTree(InfiniteTreeFilterPredicate predicate) {
    InfiniteTreeImpl it = this.getInfiniteTree();
    if (it != null) {
      this.filterPredicate = predicate;
      if (hiddenItems.isEmpty()) {
        it.filter(predicate, null);
      } else {
        executeFilterInfiniteTree(predicate, it);
      }
    }
  }

  /**
   * A node shows only if it is not invisible and also passes the caller's predicate.
   */
  private void executeFilterInfiniteTree(final InfiniteTreeFilterPredicate predicate, InfiniteTreeImpl infiniteTree) {
    infiniteTree.filter(new InfiniteTreeFilterPredicate() {
      @Override
      public boolean predicate(InfiniteTreeNode node) {
        return hideItemsFilter.predicate(node) && predicate.predicate(node);
      }
    }, null);
  }

  /**
   * Keyboard navigation for the infinite tree.
   */
  private class InfiniteTreeKeyboardControl {
    /**
     * Set by key down so the key press that follows does not navigate a second time.
     */
    private boolean lastWasKeyDown = false;

    /**
     * Nothing happens without a selected node or when Tree's isKeyboardNavigationEnabled rejects
     * the item. If the focusable is out of view it is scrolled in, and a node not rendered yet
     * defers navigation to the next cluster change.
     */
    public void keyboardNavigation(Event evt) {
      InfiniteTreeImpl infiniteTree = getInfiniteTree();
      if (infiniteTree != null) {
        InfiniteTreeNode node = infiniteTree.getSelectedNode();
        if (node == null) {
          return;
        }
        TreeItem selItem = getInfiniteTreeItem(node);
        if (TreeAdapter.this.isKeyboardNavigationEnabled(selItem)) {
          if (!checkIsInView(getFocusable())) {
            getFocusable().scrollIntoView();
            if (getInfiniteTree().getPositionOfRendered(node) == -1) {
              // the node is not rendered yet; navigate once the tree has updated
              focusAction = new CubeHandler() {
                @Override
                public void execute() {
                  getFocusable().scrollIntoView();
                  getFocusable().focus();
                  focusAction = null;
                  handleKeyBoardNavigation(evt, infiniteTree);
                }
              };
            } else {
              focusAction = null;
              handleKeyBoardNavigation(evt, infiniteTree);
            }
            getFocusable().focus();
          } else {
            focusAction = null;
            handleKeyBoardNavigation(evt, infiniteTree);
          }
        }
      }
    }

    private void handleKeyBoardNavigation(Event evt, InfiniteTreeImpl infiniteTree) {
      // In right-to-left locales left and right are swapped, so Right collapses and Left expands
      // there.
      final int code = KeyCodes.maybeSwapArrowKeysForRtl(evt.getKeyCode(), LocaleInfo
          .getCurrentLocale().isRTL());
      switch (code) {
        case KeyCodes.KEY_UP:
          moveSelectionUp();
          break;
        case KeyCodes.KEY_DOWN:
          moveSelectionDown();
          break;
        case KeyCodes.KEY_LEFT:
          maybeCollapseTreeItem();
          break;
        case KeyCodes.KEY_RIGHT:
          maybeExpandTreeItem();
          break;
        case KeyCodes.KEY_SPACE:
          // Space moves DOM focus to the selected item's widget element.
          InfiniteTreeNode selectedNode = infiniteTree.getSelectedNode();
          if (selectedNode != null) {
            TreeItem treeItem = getInfiniteTreeItem(selectedNode);
            Element element = treeItem.getWidget().getElement();
            element.focus();
          }
          break;
      }
    }

    /**
     * Key down navigates. A key press navigates only when no key down came before it, as for a
     * browser that sends only key press.
     */
    public void handleKeyDown(Event evt) {
      keyboardNavigation(evt);
      lastWasKeyDown = true;
    }

    public void handleKeyPress(Event evt) {
      if (!lastWasKeyDown) {
        keyboardNavigation(evt);
      }
      lastWasKeyDown = false;
    }

    public void handleKeyUp(final Event evt) {
      // Tabbing into the tree with nothing selected selects the first rendered row.
      if (evt.getKeyCode() == KeyCodes.KEY_TAB) {
        InfiniteTreeImpl it = getInfiniteTree();
        if (it.getSelectedIndex() == -1) {
          if (it.getRenderedNodes().length() != 0) {
            InfiniteTreeNode first = it.getRenderedNodes().get(0);
            controls.setSelected(first);
          }
        }
      }
      lastWasKeyDown = false;
    }

    /**
     * Does nothing at the first row, where getPrevious returns null.
     */
    private void moveSelectionUp() {
      InfiniteTreeImpl it = getInfiniteTree();
      InfiniteTreeNode current = it.getSelectedNode();
      InfiniteTreeNode previousNode = getPreviousNode(current);
      if (previousNode != null) {
        setSelected(previousNode);
      }
    }

    private void moveSelectionDown() {
      InfiniteTreeImpl it = getInfiniteTree();
      InfiniteTreeNode current = it.getSelectedNode();
      InfiniteTreeNode nextNode = getNextNode(current);
      if (nextNode != null) {
        setSelected(nextNode);
      }
    }

    private InfiniteTreeNode getNextNode(InfiniteTreeNode node) {
      InfiniteTreeImpl it = getInfiniteTree();
      return it.getNext(node);
    }

    private InfiniteTreeNode getPreviousNode(InfiniteTreeNode node) {
      InfiniteTreeImpl it = getInfiniteTree();
      return it.getPrevious(node);
    }

    /**
     * Selecting fires SELECT_NODE, whose handler syncs the Java selection and moves focus.
     */
    private void setSelected(InfiniteTreeNode node) {
      InfiniteTreeImpl it = getInfiniteTree();
      it.selectNode(node);
    }

    public void moveFocus(InfiniteTreeNode node) {
      if (node != null) {
        moveFocus(getInfiniteTreeItem(node), getFocusable());
      }
    }

    /**
     * Positions the focusable over the row relative to the content element. Example: content at
     * absolute top 200 and row at 260 gives top 60px. A row with zero width or height resets the
     * focusable to 0,0 without focusing or ARIA changes.
     */
    private void moveFocus(final TreeItem treeItem, final Element focusable) {
      final Element treeItemElem = treeItem.getWidget().getElement();
      final Element contentElement = getContentElement();

      final int bodyLeft = contentElement.getAbsoluteLeft();
      final int bodyTop = contentElement.getAbsoluteTop();
      final int left = treeItemElem.getAbsoluteLeft() - bodyLeft;
      final int top = treeItemElem.getAbsoluteTop() - bodyTop;
      final int width = treeItemElem.getPropertyInt("offsetWidth");
      final int height = treeItemElem.getPropertyInt("offsetHeight");

      if (width != 0 && height != 0) {
        final Style style = focusable.getStyle();
            style.setProperty("left", left + "px");
            style.setProperty("top", top + "px");
            style.setProperty("width", width + "px");
            style.setProperty("height", height + "px");
        focusable.scrollIntoView();
        updateAriaAttributes(focusable, treeItem);
        setFocus(true);
      } else {
        DOM.setIntStyleAttribute(focusable, "left", 0);
        DOM.setIntStyleAttribute(focusable, "top", 0);
      }
    }

    /**
     * aria-expanded is removed for leaves and set from the open state otherwise; the focusable's
     * aria-activedescendant points at the wrapper's parent element.
     */
    private void updateAriaAttributes(Element focusable, TreeItem treeItem) {
      final Element internalWrapper = getContentElem(treeItem);
      if (treeItem.getChildCount() == 0) {
        Roles.getTreeitemRole().removeAriaExpandedState(internalWrapper);
      } else {
        Roles.getTreeitemRole().setAriaExpandedState(internalWrapper,
            ExpandedValue.of(treeItem.getState()));
      }
      Roles.getTreeitemRole().setAriaSelectedState(internalWrapper, SelectedValue.of(true));
      Roles.getTreeRole().setAriaActivedescendantProperty(focusable,
          Id.of(internalWrapper.getParentElement()));
    }

    /**
     * Left on an open node closes it; on a closed node or a leaf it moves selection to the parent.
     */
    private void maybeCollapseTreeItem() {
      InfiniteTreeImpl it = getInfiniteTree();
      InfiniteTreeNode selectedNode = it.getSelectedNode();
      boolean hasChildren = selectedNode.hasChildren();
      if (hasChildren) {
        boolean isOpen = selectedNode.getState().isOpen();
        if (isOpen) {
          it.closeNode(selectedNode);
        } else {
          moveSelectionToParent(selectedNode);
        }
      } else {
        moveSelectionToParent(selectedNode);
      }
    }

    private void moveSelectionToParent(final InfiniteTreeNode current) {
      InfiniteTreeNode parent = current.getParent();
      if (parent != null) {
        InfiniteTreeImpl it = getInfiniteTree();
        int posofRend = it.getPositionOfRendered(parent);
        // The parent is selected only if it is currently rendered.
        if (posofRend != -1) {
          setSelected(parent);
        }
      }
    }

    /**
     * Right on a closed node with children opens it; on an open node or a leaf it moves selection
     * down.
     */
    private void maybeExpandTreeItem() {
      InfiniteTreeImpl it = getInfiniteTree();
      InfiniteTreeNode selectedNode = it.getSelectedNode();
      boolean hasChildren = selectedNode.hasChildren();
      if (hasChildren) {
        boolean isOpen = selectedNode.getState().isOpen();
        if (!isOpen) {
          it.openNode(selectedNode);
        } else {
          moveSelectionDown();
        }
      } else {
        moveSelectionDown();
      }
    }

    /**
     * Returns the element of the item's widget.
     */
    protected Element getContentElem(TreeItem itm) {
      Widget wdgt = itm.getWidget();
      JQueryObject $ = JQueryObject.$(wdgt.getElement());
      return $.get(0);
    }
  }
}
