package com.sytavia.cube.client.ui.tree.treeadapter;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeImpl;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.interfaces.IDeferredlyRenderable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;

/**
 * This class is an { @link IDeferredlyRenderable item } implementation for
 * two-modes-rendering purposes for { @link TreeAdapter tree adapter }. <br>
 *
 * Its behaviour depends on the { @link #isUseNonGwtRendering(Tree) tree
 * rendering mode }. If it uses infinite tree, the widget set via the
 * { @link #setWidget(Widget) overriden method } is kept as render widget.
 * While in case of gwt-based tree it actually works as parent class,
 * thus no difference here. <br>
 *
 * If non-gwt rendering is used, { @link #remove() removal of an item } removes
 * the item from its adapter parent or the adapted tree, which then removes it
 * from the infinite tree. Otherwise it is removed from the gwt tree.
 */
public class TreeItemAdapter extends TreeItem implements IDeferredlyRenderable {

  /**
   * Class names toggled on the gwt-TreeExpander element by handleToggleWidgetUpdate; exactly one
   * of them is present after an update.
   */
  public static final String STATE_OPEN = "open";
  public static final String STATE_CLOSED = "closed";
  public static final String TREENODE_PREFIX = GUIResourceIDHelper.getGUIResourceIDs().TREENODE_PREFIX();
  /**
   * Stays null until setAdaptedItemId is called; getState then finds no infinite tree node and
   * falls back to the open field.
   */
  private String infiniteTreeNodeId = null;

  /**
   * Holds the widget only in infinite tree mode, where setWidget does not pass it to the gwt item.
   */
  private Widget renderWidget = null;
  private TreeAdapter adaptedTree = null;
  private TreeItemAdapter parent = null;

  /**
   * Visibility kept locally in non-gwt mode, since the item is not shown through the gwt element
   * there.
   */
  private boolean isVisible = true;

  private boolean selectedState;

  /**
   * Default constructor.
   */
  public TreeItemAdapter() {
    super();

  }

  /**
   * HTML Constructor.
   *
   * @param html html
   */
  public TreeItemAdapter(SafeHtml html) {
    super(html);
  }

  /**
   * Widget Constructor.
   *
   * @param widget widget
   */
  public TreeItemAdapter(Widget widget) {
    super(widget);
  }

  /**
   * Adapter constructor. Assigns the tree as adapted tree if it is a
   * { @link TreeAdapter } using non-gwt rendering mode.
   *
   * @param adapterT adapter tree
   */
  public TreeItemAdapter(Tree adapterT) {
    // The mode test has to run before super, so the static variant is used; a gwt-mode tree is not
    // handed to the superclass here.
    super(isUsingNonGwtRendering(adapterT) ? adapterT : null);
    if (isUseNonGwtRendering(adapterT)) {
      setTree((TreeAdapter) adapterT);
    }
  }

  /**
   * returns { @true } if the adapter should use infinite tree rendering mode
   * for the item, { @false } otherwise.
   *
   * @return returns true if the adapter should use infinite tree rendering
   * mode for the item, false otherwise
   */
  protected boolean isUseInfiniteTree() {
    if (getTree() == null)
      return false;
    // Callers must ensure getTree() returns a TreeAdapter whenever it is not null, or this cast
    // throws.
    return TreeRenderingMode.INFINITE_TREE.equals(((TreeAdapter)
        getTree()).getRenderingMode());
  }

  /**
   * returns { @true } if the instance is a { @link TreeAdapter }, and it
   * uses anything beyond { @link TreeRenderingMode.GWT_TREE mode }.
   *
   * @param adapt Tree
   * @return returns true if the instance is a TreeAdapter, and it uses
   * anything beyond TreeRenderingMode.GWT_TREE mode
   */
  protected static boolean isUsingNonGwtRendering(Tree adapt) {
    if (adapt instanceof TreeAdapter) {
      return !TreeRenderingMode.GWT_TREE.equals(((TreeAdapter)
          adapt).getRenderingMode());
    }
    return false;
  }

  /**
   * returns { @true } if the provided tree, or the item's own tree when
   * { @code null } is provided, is a { @link TreeAdapter tree adapter } with
   * beyond gwt-tree rendering mode, { @false } otherwise.
   *
   * @param adaptT Tree
   * @return returns true if the tree is a TreeAdapter, and it uses
   * anything beyond TreeRenderingMode.GWT_TREE mode
   */
  protected boolean isUseNonGwtRendering(Tree adaptT) {
    Tree useT = adaptT;
    if (useT == null) {
      useT = this.getTree();
    }
    if (useT == null) return false;
    return isUsingNonGwtRendering(useT);
  }

  /**
   * Overriding mainline implementation. If infinite tree is used, the widget
   * is kept as render widget, otherwise calls super method.
   */
  @Override
  public void setWidget(Widget widget) {
    if (this.isUseInfiniteTree()) {
      this.renderWidget = widget;
    } else {
      super.setWidget(widget);
    }
  }

  /**
   * Overriding mainline implementation. returns { @link #renderWidget render
   * widget } if using infinite tree rendering mode, { @link
   * super implementation } otherwise.
   */
  @Override
  public Widget getWidget() {
    if (this.isUseInfiniteTree())
      return this.renderWidget;
    return super.getWidget();
  }

  /**
   * Overriding mainline implementation. Mind the use infinite tree mode
   * through adapted tree instance.
   */
  @Override
  public void addItem(final TreeItem item) {
    Tree adapT = getTree();
    // In non-gwt mode the gwt child bookkeeping is bypassed, so the parent link and children list
    // are kept by hand before the item goes to the infinite tree.
    if (this.isUseNonGwtRendering(adapT)) {
      // link to parent item
      if (item instanceof TreeItemAdapter) {
        ((TreeItemAdapter) item).setParentItem(this);
      }

      if (children == null) {
        children = new ArrayList<TreeItem>();
      }

      // Appends at the end; getChildCount() is the current list size.
      children.add(getChildCount(), item);

      // add to infinite tree
      ((TreeAdapter) adapT).maybeAddItemToInfiniteTree(item);

      // An already open parent re-applies its open state so the newly added child becomes visible
      // in the infinite tree.
      if (open) {
        this.setStateForInfiniteTreeItem(true, false, adapT);
      }
    } else {
      super.addItem(item);
      // In gwt mode the expander id and class are patched only after the deferred render, because
      // the expander element does not exist yet during addItem.
      this.updateStateAndIdOnAdd(item);
    }
  }

  private void updateStateAndIdOnAdd(final TreeItem item) {
    if (getTree() != null && getTree().isAttached()) {
      // set img and id deferred after node and children were rendered
      Scheduler.get().scheduleDeferred(() -> {
        Tree adapTree = getTree();
        // The tree can be detached or gone by the time the deferred task runs, so the check is
        // repeated.
        if (adapTree == null || !adapTree.isAttached()) return;

        handleToggleWidgetUpdate(TreeItemAdapter.this);

        // A child is updated only when this item is open and the child has children of its own,
        // since only then is its expander shown.
        if (getState() && item.getChildCount() != 0) {
          handleToggleWidgetUpdate(item);
        }
      });
    }
  }

  /**
   * Returns the render widget.
   *
   * @return render widget
   */
  public Widget getRenderWidget() {
    return renderWidget;
  }

  /**
   * Overriding mainline implementation. Mind the difference for infinite
   * tree mode, if used. Sets state { @value open } and fires events.
   */
  @Override
  public void setState(boolean open) {
    if (this.isUseNonGwtRendering(getTree())) {
      // Events are always fired here, matching the one-argument gwt contract.
      setState(open, true);
    } else {
      super.setState(open);
    }
  }

  /**
   * Overriding mainline implementation. Mind the difference for infinite
   * tree mode, if used.
   */
  @Override
  public void setState(final boolean open, boolean fireEvents) {
    Tree adapT = getTree();
    if (this.isUseNonGwtRendering(adapT)) {
      this.setStateForInfiniteTreeItem(open, fireEvents, adapT);
    } else {
      super.setState(open, fireEvents);
      this.updateStateAndIdOnStateChange();
    }
  }

  /**
   * The new state is pushed to the adapter first and then stored in the open field, which getState
   * falls back to when no node is found.
   */
  private void setStateForInfiniteTreeItem(
      final boolean open, boolean fireEvents, Tree adapterTree) {
    ((TreeAdapter) adapterTree).setState(this, open, fireEvents);
    this.updateStateData(open);
  }

  private void updateStateAndIdOnStateChange() {
    if (getTree() != null && getTree().isAttached()) {
      // set img and id deferred after node and children were rendered
      Scheduler.get().scheduleDeferred(() -> {
        // Repeats the attached check, because detaching can happen between scheduling and running.
        if (getTree() == null || !getTree().isAttached()) return;

        handleToggleWidgetUpdate(TreeItemAdapter.this);

        if (getState()) {
          for (int i = 0; i < getChildCount(); i++) {
            TreeItem child = getChild(i);
            handleToggleWidgetUpdate(child);
          }
        }
      });
    }
  }

  /**
   * Updates toggle widget for the item.
   *
   * @param ti item
   */
  public static void handleToggleWidgetUpdate(TreeItem ti) {
    // Only the first expander inside the item element is used; when the item has none, nothing
    // happens.
    Element toggleWidget =
        findDescendantWithClass(ti.getElement(), "gwt-TreeExpander");
    if (toggleWidget != null) {
      // The cube id is written only once, so the id is not overwritten on later toggles.
      if (!toggleWidget.hasAttribute("cubeid")) {
        // Assumes ti is a TreeItemAdapter; any other TreeItem that has an expander makes this cast
        // throw.
        String generatedImageId =
            ((TreeItemAdapter) ti).getGeneratedImageId();
        GUIResourceIDHelper.setCubeId(toggleWidget, TREENODE_PREFIX
            + generatedImageId);
      }

      if (ti.getState()) {
        toggleWidget.removeClassName(STATE_CLOSED);
        toggleWidget.addClassName(STATE_OPEN);
      } else {
        toggleWidget.removeClassName(STATE_OPEN);
        toggleWidget.addClassName(STATE_CLOSED);
      }
    }
  }

  /**
   * @return the cube id found beneath the widget element, { @code null } if
   * there is no widget
   */
  public String getGeneratedImageId() {
    Widget w = getWidget();
    if (w != null) {
      Element e = w.getElement();
      return findDescendantWithAttribute(e, "cubeid");
    }
    return null;
  }

  /**
   * Returns the value of the first descendant in document order that carries the attribute, or ''
   * when none does.
   */
  private static native String findDescendantWithAttribute(
      Element elem, String attr) /*-{
                                 var descendants = elem.getElementsByTagName('*');
                                 var imgid = '';
                                 for (i = 0; i < descendants.length; i++) {
                                 var value = descendants[i];

                                 var x = value.getAttribute(attr);

                                 if (x != null) {
                                 imgid = x;
                                 break;
                                 }
                                 }

                                 return imgid;
                                 }-*/;

  private static native Element findDescendantWithClass(
      Element elem, String className) /*-{
                                      return elem.getElementsByClassName(className)[0];
                                      }-*/;

  /**
   * Overriding mainline implementation. Takes infinite tree node state into
   * account, if used.
   */
  @Override
  public boolean getState() {
    Tree adapT = getTree();
    if (this.isUseNonGwtRendering(adapT)) {
      InfiniteTreeImpl infTree = ((TreeAdapter) adapT).getInfiniteTree();
      if (infTree != null) {
        // With no node id or no node found, control falls through to the locally cached open flag.
        InfiniteTreeNode node = infTree.getNodeById(this.getAdaptedItemId());
        if (node != null) {
          return node.getState().isOpen();
        }
      }
    } else {
      return super.getState();
    }

    return open;
  }

  void updateStateData(boolean open) {
    this.open = open;
  }

  /**
   * returns adapted infinite tree node id for the node, { @value null } if
   * infinite tree is not used.
   *
   * @return returns adapted infinite tree node id for the node, value null
   * if infinite tree is not used
   */
  public String getAdaptedItemId() {
    return infiniteTreeNodeId;
  }

  /**
   * Sets adapted infinite tree node id for the item.
   *
   * @param id id
   */
  public void setAdaptedItemId(String id) {
    infiniteTreeNodeId = id;
  }

  /**
   * Overriding mainstream implementation. Passes visibility to adapted tree, if
   * uses non-gwt rendering mode. { @link parent implementation } otherwise.
   */
  @Override
  public void setVisible(boolean visible) {
    Tree adapT = getTree();
    if (this.isUseNonGwtRendering(adapT)) {
      isVisible = visible;
      ((TreeAdapter) adapT).setInfiniteTreeItemVisible(this, visible);
    } else {
      super.setVisible(visible);
    }
  }

  /**
   * Overriding inherited implementation if uses non-gwt rendering mode.
   * Other case super {@ link implementation } is applied.
   */
  @Override
  public boolean isVisible() {
    if (this.isUseNonGwtRendering(this.getTree())) {
      return isVisible;
    }
    return super.isVisible();
  }

  /**
   * Overriding mainstream implementation. If uses non-gwt rendering mode,
   * always returns { @value "" } String. Parent implementation otherwise.
   */
  @Override
  public java.lang.String getText() {
    if (this.isUseNonGwtRendering(getTree())) {
      // In non-gwt mode text is not kept, so setText is ignored and getText always reports empty.
      return "";
    }
    return super.getText();
  }

  /**
   * Overriding mainstream implementation. Sets { @param text } only if uses
   * gwt-based rendering mode.
   */
  @Override
  public void setText(java.lang.String text) {
    if (!this.isUseNonGwtRendering(getTree())) {
      super.setText(text);
    }
  }

  /**
   * Overriding mainline implementation of get tree. Will access adapted tree
   * if uses non-gwt rendering mode, gwt implementation otherwise.
   */
  @Override
  public Tree getTree() {
    // adaptedTree is used only while it still reports a non-gwt mode; otherwise the gwt ancestor
    // lookup applies.
    if (adaptedTree != null && this.isUseNonGwtRendering(adaptedTree)) {
      return adaptedTree;
    }
    return super.getTree();
  }

  /**
   * Sets adapter tree instance for the tree item.
   *
   * @param tree adapter tree implementation instance
   */
  void setTree(TreeAdapter tree) {
    // The instanceof test only excludes null; a tree in gwt mode is never stored.
    if (tree instanceof TreeAdapter &&
        this.isUseNonGwtRendering(tree)) {
      adaptedTree = tree;
    }
  }

  void setParentItem(TreeItemAdapter parent) {
    this.parent = parent;
  }

  /**
   * Overriding mainstream implementation. Will return adapter parent if
   * uses non-gwt rendering mode, gwt implementation otherwise.
   */
  @Override
  public TreeItem getParentItem() {
    if (this.isUseNonGwtRendering(getTree())) {
      return parent;
    }
    return super.getParentItem();
  }

  @Override
  public void initRenderWidget() {

  }

  /**
   * Overriding mainstream implementation. Will use { @link TreeAdapter
   * adapter } tree, if uses non-gwt rendering mode, otherwise, gwt
   * implementation.
   */
  @Override
  public void remove() {
    Tree adapT = this.getTree();
    if (this.isUseNonGwtRendering(adapT)) {
      // Goes through the parent or tree removeItem so the children list, parent link and infinite
      // tree node all stay consistent.
      TreeItem parent = getParentItem();
      if (parent != null) {
        parent.removeItem(this);
      } else if (adapT != null) {
        adapT.removeItem(this);
      }
    } else {
      super.remove();
    }
  }

  /**
   * Overriding mainstream implementation. Will remove the item via the adapter
   * tree if uses non-gwt rendering mode, otherwise, gwt implementation instead.
   */
  @Override
  public void removeItem(final TreeItem item) {
    if (this.isUseNonGwtRendering(this.getTree()) &&
        item instanceof TreeItemAdapter) {
      // Child items that are not TreeItemAdapter fall through to the gwt removal even in non-gwt
      // mode.
      if (children != null) {
        children.remove(item);
      }
      ((TreeItemAdapter) item).setParentItem(null);

      ((TreeAdapter) this.getTree()).maybeRemoveItemFromInfiniteTree((TreeItemAdapter) item);
    } else {
      super.removeItem(item);
    }
  }

  /**
   * Overriding mainstream implementation. Will return the widget's element,
   * or the element of a new empty panel without widget, if uses non-gwt
   * rendering mode, otherwise, gwt implementation instead.
   */
  @Override
  public com.google.gwt.user.client.Element getElement() {
    if (this.isUseNonGwtRendering(this.getTree())) {
      Widget w = getWidget();
      if (w == null)
        w = new SimplePanel();
      return w.getElement();
    }
    return super.getElement();
  }

  /**
   * returns { @value selectedState } in case of a non-gwt rendering mode is
   * used, otherwise, value from super implementation.
   *
   * @return returns value selectedState in case of a non-gwt rendering mode is
   * used, otherwise, value from super implementation
   */
  @Override
  public boolean isSelected() {
    if (this.isUseNonGwtRendering(this.getTree())) {
      return selectedState;
    }
    return super.isSelected();
  }

  /**
   * Overriding mainline implementation. Will save { @param selectedState
   * selected state }, if uses non-gwt rendering mode, otherwise, gwt
   * implementation instead.
   */
  @Override
  public void setSelected(boolean selectedState) {
    // Only the flag is stored; in non-gwt mode no gwt selection styling is applied here.
    if (this.isUseNonGwtRendering(this.getTree())) {
      this.selectedState = selectedState;
    } else {
      super.setSelected(selectedState);
    }
  }
}
