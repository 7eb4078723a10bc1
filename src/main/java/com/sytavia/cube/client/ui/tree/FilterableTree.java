/*
 * Filters a tree by matching item labels case-insensitively, in two modes. In the plain GWT tree,
 * non-matching items are hidden. In the infinite tree, filtering goes through a predicate, and the
 * open/highlight pass runs after the tree reports a content update. Matches are highlighted
 * through IHighlightable, so every TreeItem must implement it. savePriorTreeState records open and
 * visible items before filtering and resetPriorTreeState restores them, while clearTreeFilter only
 * removes highlights, unhides items and collapses.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.InfiniteTreeFilterPredicate;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEventHandler;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events.InfiniteTreeContentEvents;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeImpl;
import com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.jswrappers.InfiniteTreeNode;
import com.sytavia.cube.client.ui.tree.treeadapter.TreeAdapter;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.CustomTreeItemResources;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FilterableTree is a tree with an {@link InstantTreeFilter} (if enableFilter is true).
 */
public class FilterableTree extends TreeAdapter {

  /**
   * When false, getTreeWidget returns the tree itself and no InstantTreeFilter is created.
   */
  private boolean enableFilter = true;

  /**
   * Counts items whose own label matched. Ancestors shown only because of a matching child are not
   * counted.
   */
  private int matchingFilterItemsCount = 0;

  private InstantTreeFilter instantTreeFilter;

  /**
   * Holds the items that were open when savePriorTreeState ran; resetPriorTreeState reopens
   * exactly these.
   */
  private Set<TreeItem> priorTreeNodesEnabled = new HashSet<TreeItem>();

  /**
   * Holds the items highlighted by filterItem, so clearTreeFilter can remove each highlight.
   */
  private Set<TreeItem> matchingItems = new HashSet<TreeItem>();

  /**
   * Holds the items visible before filtering in GWT mode. Only savePriorTreeState fills it and
   * only resetPriorTreeState empties it.
   */
  private Set<TreeItem> visibleItemsBeforeFilter = new HashSet<TreeItem>();

  private String currentFilter;

  /**
   * Makes sure the content-update handler is attached only once per tree.
   */
  private boolean isFilterEventForInfiniteTreeRegistered = false;

  /**
   * filterTree sets this flag and the handler clears it, so only the first content update after a
   * filter call runs the pass.
   */
  private boolean isStartInfiniteTreeUpdate = false;

  public FilterableTree() {
    super();
  }

  public FilterableTree(CustomTreeItemResources treeItemResources) {
    super(treeItemResources);
  }

  public void setEnableFilter(boolean pFlag) {
    this.enableFilter = pFlag;
  }

  public Widget getTreeWidget() {
    Widget widgetToDisplay = null;
    if (enableFilter) {
      if (instantTreeFilter == null) {
        instantTreeFilter = new InstantTreeFilter(this);
      }
      widgetToDisplay = instantTreeFilter.getMainPanelContainer();
    } else {
      widgetToDisplay = this;
    }
    return widgetToDisplay;
  }

  public void collapseAll() {
    // collapse all using GWT tree mechanism directly
    if (isInfiniteTree()) {
      // All open nodes are closed in a single bulk change.
      getInfiniteTree().executeBulkChange(new CubeHandler() {

        @Override
        public void execute() {
          JsArray<InfiniteTreeNode> openNodes = getInfiniteTree().getOpenNodes();
          for (int index = 0; index < openNodes.length(); index++) {
            InfiniteTreeNode openInfiniteNode = openNodes.get(index);
            TreeItem infiniteTreeItem = getInfiniteTreeItem(openInfiniteNode);
            infiniteTreeItem.setState(false);
          }
        }
      });
    } else {
      // set list selection such no values are showed selected
      setSelectedItem(null, false);

      for (int i = 0; i < getItemCount(); i++) {
        collapse(getItem(i));
      }
    }
  }

  /**
   * Collapses children before their parent and skips leaves. The second argument to setState keeps
   * open/close events from firing.
   */
  private void collapse(TreeItem pItem) {
    if (pItem.getChildCount() > 0) {
      for (int i = 0; i < pItem.getChildCount(); i++) {
        collapse(pItem.getChild(i));
      }
      pItem.setState(false, false);
    }
  }

  /**
   * Clears the filter text and count, restores the saved state, then empties all three item sets
   * so the next save starts from nothing.
   */
  public void resetPriorTreeState() {
    matchingFilterItemsCount = 0;
    currentFilter = null;
    if (isInfiniteTree()) {
      resetInfiniteTree();
    } else {
      // restore open/closed state of tree nodes for gwt tree
      Iterator<?> iter = treeItemIterator();
      while (iter.hasNext()) {
        TreeItem node = (TreeItem) iter.next();
        // After this, an item is open only if it was open when the state was saved; items the
        // filter opened are closed.
        node.setState(priorTreeNodesEnabled.contains(node));
      }

      // make items hidden by the filter visible again
      if (!isInfiniteTree()) {
        for (TreeItem treeItem : visibleItemsBeforeFilter) {
          treeItem.setVisible(true);
        }
      }

      // expand branch to selected node
      if (getSelectedItem() != null) {
        // Opens each ancestor of the selected item so it stays reachable.
        openParentSubtree(getSelectedItem());
      }
    }

    matchingItems.clear();
    visibleItemsBeforeFilter.clear();
    priorTreeNodesEnabled.clear();
  }

  private void resetInfiniteTree() {
    final InfiniteTreeImpl iTree = getInfiniteTree();
    // Closes everything first, so only the saved nodes end up open after the bulk change.
    collapseAll();

    iTree.executeBulkChange(new CubeHandler() {

      @Override
      public void execute() {
        // open items
        for (Iterator<TreeItem> iterator = priorTreeNodesEnabled.iterator(); iterator.hasNext();) {
          TreeItem treeItem = iterator.next();
          treeItem.setState(true);
        }

        if (getSelectedItem() != null) {
          TreeItem selectedItem = getSelectedItem();

          // expand branch to selected node
          openParentSubtree(selectedItem);
        }

        unfilterInfiniteTree();

      }
    });
  }

  /**
   * Walks up through getParentItem, opening each parent until it reaches an item with no parent.
   */
  protected void openParentSubtree(TreeItem pItem) {
    if (pItem.getParentItem() == null) {
      // root reached
      return;
    }

    // open parent and recurse
    pItem.getParentItem().setState(true);
    openParentSubtree(pItem.getParentItem());
  }

  /**
   * Call this before filterTree so reset has something to restore. In GWT mode every item is
   * examined and the open set is rebuilt; in infinite-tree mode only the currently open nodes are
   * added.
   */
  public void savePriorTreeState() {
    if(isGwtRenderingMode()){
      priorTreeNodesEnabled.clear();
      Iterator<?> iter = treeItemIterator();
      while (iter.hasNext()) {
        TreeItem node = (TreeItem) iter.next();
        if (node.getState()) {
          priorTreeNodesEnabled.add(node);
        }
        if (node.isVisible()) {
          visibleItemsBeforeFilter.add(node);
        }
      }
    } else if(isInfiniteTree()) {
      JsArray<InfiniteTreeNode> openNodes = getInfiniteTree().getOpenNodes();
      for (int index = 0; index < openNodes.length(); index++) {
        TreeItem infiniteTreeItem = getInfiniteTreeItem(openNodes.get(index));
        priorTreeNodesEnabled.add(infiniteTreeItem);
      }
    }
  }

  /**
   * Collapses first so that only branches leading to matches end up open. In infinite-tree mode
   * the match count grows only when the update handler runs filterItem.
   */
  public void filterTree(final String filterString) {
    matchingFilterItemsCount = 0;
    this.currentFilter = filterString;

    collapseAll();

    if (isInfiniteTree()) {
      setupUpdateAfterInfiniteTreeFilter();
      isStartInfiniteTreeUpdate = true;
      // The predicate maps each infinite node id back to its TreeItem and tests it against the
      // current filter text.
      filterInfiniteTree(new InfiniteTreeFilterPredicate() {

        @Override
        public boolean predicate(InfiniteTreeNode nodeToFilter) {
          TreeItem item = infiniteTreeItemMap.get(nodeToFilter.getId());
          return FilterableTree.this.itemMatchesFilter(item, currentFilter);
        }
      });
    } else {
      // iterate over tree items
      for (int i = 0; i < getItemCount(); i++) {
        filterItem(filterString, getItem(i));
      }
    }
  }

  private void setupUpdateAfterInfiniteTreeFilter() {
    // register update event only one time
    if (!isFilterEventForInfiniteTreeRegistered) {
      // handle all DOM manipulations after filtering is done
      getInfiniteTree().on(InfiniteTreeContentEvents.CONTENT_DID_UPDATE, new InfiniteTreeContentEventHandler() {

        @Override
        protected void handleEvent() {
          // expand filtered items only when something was filtered and
          // the update event for filtering was fired
          if (currentFilter != null && !currentFilter.trim().isEmpty() && isStartInfiniteTreeUpdate) {
            isStartInfiniteTreeUpdate = false;
            getInfiniteTree().executeBulkChange(new CubeHandler() {

              @Override
              public void execute() {
                int itemCount = getItemCount();
                for (int i = 0; i < itemCount; i++) {
                  TreeItem item = getItem(i);
                  if (item != null) {
                    filterItem(currentFilter, item);
                  }
                }
              }
            });
          }

        }
      });
      isFilterEventForInfiniteTreeRegistered = true;
    }
  }

  /**
   * Unlike resetPriorTreeState, this leaves the saved open set untouched and ends with everything
   * collapsed.
   */
  public void clearTreeFilter() {
    matchingFilterItemsCount = 0;
    currentFilter = null;
    for (TreeItem item : matchingItems) {
      ((IHighlightable) item).clearHighLight();
    }
    matchingItems.clear();

    // make items hidden by the filter visible again
    if (!isInfiniteTree()) {
      for (TreeItem treeItem : visibleItemsBeforeFilter) {
        treeItem.setVisible(true);
      }
    }

    collapseAll();

    if (isInfiniteTree()) {
      unfilterInfiniteTree();
    }
  }

  /**
   * Works post-order, filtering children before their parent, and the non-short-circuit |= visits
   * every child even after one matches. Example: parent "Docs" with child "Report" and filter
   * "rep". The child matches and is counted. The parent does not match but gets matchingChildren
   * true, so it stays visible and opened without a highlight, and the call returns true.
   */
  private boolean filterItem(String filterString, TreeItem item) {
    // iterate over items to be filtered recursively
    boolean matchingChildren = false;
    for (int i = 0; i < item.getChildCount(); i++) {
      matchingChildren |= filterItem(filterString, item.getChild(i));
    }

    boolean itemMatchesFilter = itemMatchesFilter(item, filterString);

    if (itemMatchesFilter) {
      matchingFilterItemsCount++;
      matchingItems.add(item);
    }

    setItemFilterState(item, filterString, itemMatchesFilter, matchingChildren);

    return itemMatchesFilter || matchingChildren;
  }

  protected void setItemFilterState(TreeItem item, String filterString, boolean itemMatchesFilter, boolean matchingChildren) {
    // mark items visible if matching or the subtree is matching
    boolean isItemVisible = itemMatchesFilter || matchingChildren;

    // In infinite-tree mode, visibility is left to the predicate filter.
    if (!isInfiniteTree()) {
      item.setVisible(isItemVisible);
    }
    // open items in subtree which are matching
    item.setState(isItemVisible);

    // highlight item if matching
    if (itemMatchesFilter) {
      ((IHighlightable) item).highlight(filterString);
    } else {
      ((IHighlightable) item).clearHighLight();
    }
  }

  /**
   * Tests for a substring on lowercased text; an empty filter matches every item.
   */
  protected boolean itemMatchesFilter(TreeItem item, String filterString) {
    return item.getText().toLowerCase().contains(filterString.toLowerCase());
  }

  /**
   * Walks up through the ancestors, not down. It returns true if the item or any parent above it
   * contains the filter text; a null item yields false.
   */
  protected boolean subtreeMatchesFilter(TreeItem item, String filterString) {
    boolean matchingItem = false;

    if (item != null) {
      matchingItem = item.getText().toLowerCase().contains(filterString.toLowerCase());
      if (!matchingItem) {
        matchingItem = subtreeMatchesFilter(item.getParentItem(), filterString);
      }
    }
    return matchingItem;

  }

  public int getMatchingFilterItemsCount() {
    return matchingFilterItemsCount;
  }

  public String getCurrentFilter() {
    return currentFilter;
  }

}
