/*
 * Builds a right-click menu for a checkbox tree that checks or unchecks the focused item, checks
 * or unchecks its subnodes, or restores the tree's default selection. The owner sets the focused
 * item with setTreeItem before calling show, which decides which actions are visible from that
 * item's checkbox, its children and the tree's multi-value setting. Single-item actions fire
 * select or deselect events, and bulk actions fire select-all or deselect-all events with the
 * changed items, but only when the tree is a TreeWithClickListener. Bulk actions first store the
 * tree's checked ids, then change direct children in a lazy tree or every descendant otherwise.
 */
package com.sytavia.cube.client.htmlControls.checkbox;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.ImageCheckBox;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.LazyTree;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.ui.tree.TreeWithClickListener;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDs;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class CheckboxContextMenu extends ContextMenu {
  /**
   * Shared resources are fetched once when the class is initialised, so MainEntryPoint must
   * already be available by then.
   */
  private static final Images IMAGES = MainEntryPoint.get().getImages();
  private static final GUIResourceIDs GUI_RESOURCE_IDS = GUIResourceIDHelper.getGUIResourceIDs();
  private static final IIntlResources INTL = Intl.getIntl();

  private BasicTree tree;
  /**
   * Item every action and show operate on; show reads its checkbox, so it must be set before show
   * is called.
   */
  private BasicTreeItem focusedTreeItem;

  private ContextMenuElement selectAction = new ContextMenuElement(IMAGES.empty16(), INTL.TXT_CHECKBOX_SELECT(), this,
          "", GUI_RESOURCE_IDS.CHECKBOX_SELECT()) {
    @Override
    public void onClick(NativeEvent event) {
      // The select event fires whatever modifyItemSelection reported, even if the item was already
      // checked.
      setTreeItemSelected(focusedTreeItem, true);
      handleFireOnDeSelect(focusedTreeItem);
    }

    private void handleFireOnDeSelect(BasicTreeItem focusedTreeItem) {
      if(tree instanceof TreeWithClickListener) {
        ((TreeWithClickListener) tree).fireOnSelect(focusedTreeItem);
      }
    }
  };

  private ContextMenuElement unselectAction = new ContextMenuElement(IMAGES.empty16(), INTL.TXT_CHECKBOX_UNSELECT(), this,
          "", GUI_RESOURCE_IDS.CHECKBOX_UNSELECT()) {
    @Override
    public void onClick(NativeEvent event) {
      setTreeItemSelected(focusedTreeItem, false);
      handleFireOnDeSelect(focusedTreeItem);
    }

    private void handleFireOnDeSelect(BasicTreeItem focusedTreeItem) {
      if(tree instanceof TreeWithClickListener) {
        ((TreeWithClickListener) tree).fireOnDeselect(focusedTreeItem);
      }
    }
  };

  private ContextMenuElement selectAllAction = new ContextMenuElement(IMAGES.empty16(), INTL.TXT_CHECKBOX_SELECT_ALL(), this,
          "", GUI_RESOURCE_IDS.CHECKBOX_SELECT_ALL()) {
    @Override
    public void onClick(NativeEvent event) {
      // The checked ids are stored before anything changes, so the tree keeps the selection as it
      // stood before the bulk change.
      cacheCheckedNodesBeforeMultiselect();
      setSubnodesSelected(focusedTreeItem, true);
    }
  };

  private ContextMenuElement unselectAllAction = new ContextMenuElement(IMAGES.empty16(), INTL.TXT_CHECKBOX_UNSELECT_ALL(), this,
          "", GUI_RESOURCE_IDS.CHECKBOX_UNSELECT_ALL()) {
    @Override
    public void onClick(NativeEvent event) {
      cacheCheckedNodesBeforeMultiselect();
      setSubnodesSelected(focusedTreeItem, false);
    }
  };

  private ContextMenuElement resetAction = new ContextMenuElement(IMAGES.empty16(), INTL.TXT_CHECKBOX_RESET(), this,
          "", GUI_RESOURCE_IDS.CHECKBOX_RESET_ALL()) {
    @Override
    public void onClick(NativeEvent event) {
      tree.resetToDefaultSelection();
    }
  };

  public CheckboxContextMenu(BasicTree tree) {
    this.tree = tree;
    if(tree.isCheckBoxUsed()) {
      ContextMenuSection sectionSelect = new ContextMenuSection(this);
      sectionSelect.addElement(selectAction);
      sectionSelect.addElement(unselectAction);
      // Unselect starts hidden; show later makes exactly one of select or unselect visible,
      // depending on the item's state.
      unselectAction.setVisible(false);
      addElement(sectionSelect);

      ContextMenuSection sectionSelectAll = new ContextMenuSection(this);
      sectionSelectAll.addElement(selectAllAction);
      sectionSelectAll.addElement(unselectAllAction);
      addElement(sectionSelectAll);

      ContextMenuSection sectionReset = new ContextMenuSection(this);
      sectionReset.addElement(resetAction);
      addElement(sectionReset);
    }
  }

  @Override
  public void show() {
    // Trees without checkboxes got no menu elements in the constructor, so showing is skipped
    // entirely.
    if(this.tree.isCheckBoxUsed()) {
      updateVisibleMenuElements();
      super.show();
    }
  }

  public void setTreeItem(BasicTreeItem treeItem) {
    this.focusedTreeItem = treeItem;
  }

  public BasicTreeItem getTreeItem() {
    return this.focusedTreeItem;
  }

  public BasicTree getTree() {
    return tree;
  }

  /**
   * Accepts only a TreeWithClickListener, so a tree set this way always receives the event calls.
   */
  public void setTree(TreeWithClickListener tree) {
    this.tree = tree;
  }

  /**
   * Checks or unchecks one child and opens it when it has children to show; the descendant walk
   * calls it for each item it discovers.
   */
  public void selectAndExpand(boolean select, TreeItem child) {
    setTreeItemSelected(child, select);
    expandIfChildrenLoaded(child);
  }

  private void updateVisibleMenuElements() {
    boolean canSelectTreeItem = updateSelectionGroup();
    boolean canSelectChildren = updateChildSelectionGroup();

    // Both helpers return true when their group is hidden, so reset is hidden only when neither
    // group offers anything. For example, a disabled checkbox on an item with children in a
    // multi-value tree gives true and false, so reset stays visible. This overrides the reset
    // visibility set inside updateSelectionGroup.
    if(canSelectTreeItem && canSelectChildren) {
      resetAction.setVisible(false);
    } else {
      resetAction.setVisible(true);
    }
  }

  /**
   * Returns true when the focused item has no enabled checkbox and both single actions are hidden;
   * otherwise it shows only the action opposite to the current checked state.
   */
  private boolean updateSelectionGroup() {
    boolean isSelectDisabled = false;
    if(isCheckBoxEnabled(focusedTreeItem)) {
      boolean isItemChecked = isTreeItemChecked();
      if(isItemChecked) {
        selectAction.setVisible(false);
        unselectAction.setVisible(true);
      } else {
        selectAction.setVisible(true);
        unselectAction.setVisible(false);
      }
    } else {
      selectAction.setVisible(false);
      unselectAction.setVisible(false);
      resetAction.setVisible(false);
      isSelectDisabled = true;
    }
    return isSelectDisabled;
  }

  private boolean isTreeItemChecked() {
    boolean isItemChecked = false;

    ImageCheckBox checkboxWidget = focusedTreeItem.getTreeCheckBox();
    if(checkboxWidget != null) {
      // getValue_2 supplies the checked state; an item without a checkbox counts as unchecked.
      isItemChecked = checkboxWidget.getValue_2();
    }
    return isItemChecked;
  }

  private boolean updateChildSelectionGroup() {
    boolean isChildSelectDisabled = false;
    // Bulk actions appear only in multi-value trees and only when the focused item currently has
    // child items; returns true when they are hidden.
    if(tree.isMultiValuesAllowed() && hasTreeItemChildren()) {
      selectAllAction.setVisible(true);
      unselectAllAction.setVisible(true);
    } else {
      selectAllAction.setVisible(false);
      unselectAllAction.setVisible(false);
      isChildSelectDisabled = true;
    }
    return isChildSelectDisabled;
  }

  private void setSubnodesSelected(BasicTreeItem treeItem, boolean isSelect) {
    // A null item is ignored. A lazy tree changes only direct children, waiting for them to load
    // if the item is incomplete, while other trees change every descendant. The item is opened
    // afterwards in both cases, even though for an incomplete lazy item the selection happens
    // later.
    if(treeItem != null) {
      if (tree instanceof LazyTree) {
        if (LazyTree.isIncompleteTreeItem(treeItem)) {
          setChildrenSelectedWhenLoaded(treeItem, isSelect);
        } else {
          List<TreeItem> changedItems = setChildrenSelected(treeItem, isSelect);
          handleFireOnAllSelect(treeItem, changedItems, isSelect);
        }
      } else {
        ArrayList<TreeItem> changedItems = setAllDescendantsSelected(treeItem, isSelect);
        handleFireOnAllSelect(treeItem, changedItems, isSelect);
      }
      treeItem.setState(true);
    }
  }

  private List<TreeItem> setChildrenSelected(BasicTreeItem treeItem, boolean isSelect) {
    List<TreeItem> changedItems = new ArrayList<>();
    int childCount = treeItem.getChildCount();
    for (int i = 0; i < childCount; i++) {
      TreeItem child = treeItem.getChild(i);
      boolean changedSelection = setTreeItemSelected(child, isSelect);
      // A child is recorded when the call returns the same value as isSelect: true when checking,
      // false when unchecking.
      if (changedSelection == isSelect) {
        changedItems.add(child);
      }
    }
    return changedItems;
  }
  private void setChildrenSelectedWhenLoaded(BasicTreeItem treeItem, boolean isSelect) {
    LazyTree lazyTree = (LazyTree) this.tree;
    // The deferred operation opens the item and selects its children only once the lazy tree runs
    // it after loading, then fires the bulk event with those children.
    lazyTree.runOperationWhenLoaded(() ->  {
      treeItem.setState(true);
      handleFireOnAllSelect(treeItem, setChildrenSelected(treeItem, isSelect), isSelect);
    });
  }

  private ArrayList<TreeItem> setAllDescendantsSelected(BasicTreeItem treeItem, boolean isSelect) {
    LinkedList<TreeItem> treeItemQueue = beginNewQueue(treeItem);
    return selectChildrenIteratively(treeItemQueue, isSelect);
  }

  private LinkedList<TreeItem> beginNewQueue(BasicTreeItem treeItem) {
    LinkedList<TreeItem> treeItemQueue = new LinkedList<>();
    treeItemQueue.add(treeItem);
    return treeItemQueue;
  }

  /**
   * Each child is selected as soon as it is discovered and added to the result whether or not its
   * selection changed, then inserted right after the current item so it is visited next. Siblings
   * are therefore visited last-first: for root with children A and B, where B has B1, the list
   * becomes root, B, A, then root, B, B1, A, and changedItems ends as A, B, B1.
   */
  private ArrayList<TreeItem> selectChildrenIteratively(LinkedList<TreeItem> treeItemQueue, boolean isSelect) {
    ArrayList<TreeItem> changedItems = new ArrayList<>();
    ListIterator<TreeItem> iterator = treeItemQueue.listIterator();
    while(iterator.hasNext()) {
      TreeItem treeItem = iterator.next();
      int childCount = treeItem.getChildCount();
      for (int i = 0; i < childCount; i++) {
        TreeItem childItem = treeItem.getChild(i);
        selectAndExpand(isSelect, childItem);
        changedItems.add(childItem);
        addChildToQueue(iterator, childItem);
      }
    }
    return changedItems;
  }

  // Inserts the child and steps back so the iterator visits it later.
  private void addChildToQueue(ListIterator<TreeItem> iterator, TreeItem childItem) {
    iterator.add(childItem);
    iterator.previous();
  }

  private void expandIfChildrenLoaded(TreeItem child) {
    // In a lazy tree, a collapsed child whose TreeNode reports children is opened only when those
    // children are not yet loaded, and a loaded one is left as it is. In other trees, any
    // collapsed child that has child items is opened.
    if(tree instanceof LazyTree) {
      Object userObject = child.getUserObject();
      if(userObject instanceof TreeNode) {
        TreeNode item = (TreeNode) userObject;
        if(!child.getState() && item.hasChild()) {
          boolean hasChildrenLoaded = ((LazyTree) tree).hasChildrenLoaded(item);
          if(!hasChildrenLoaded) {
            child.setState(true);
          }
        }
      }
    } else {
      int childCount = child.getChildCount();
      if(childCount > 0 && !child.getState()) {
        child.setState(true);
      }
    }
  }

  private boolean hasTreeItemChildren() {
    // Counts only the child items currently attached to the focused item.
    return focusedTreeItem.getChildCount() != 0;
  }

  private boolean isCheckBoxEnabled(BasicTreeItem treeItem) {
    boolean isCheckboxEnabled = false;
    ImageCheckBox checkboxWidget = treeItem.getTreeCheckBox();
    if (checkboxWidget != null) {
      isCheckboxEnabled = checkboxWidget.isEnabled();
    }
    return isCheckboxEnabled;
  }

  /**
   * Returns false, without touching the item, when it is not a BasicTreeItem or lacks an enabled
   * checkbox; otherwise returns what the tree's modifyItemSelection reports.
   */
  private boolean setTreeItemSelected(TreeItem item, boolean selected) {
    if(item instanceof BasicTreeItem) {
      BasicTreeItem treeItem = (BasicTreeItem) item;
      if(isCheckBoxEnabled(treeItem)) {
        return getTree().modifyItemSelection(treeItem, selected);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  private void handleFireOnAllSelect(BasicTreeItem treeItem, List<TreeItem> changedItems, boolean isSelect) {
    // Events fire only for TreeWithClickListener trees, passing the parent item and the items
    // collected by the walk.
    if(tree instanceof TreeWithClickListener) {
      if(isSelect) {
        ((TreeWithClickListener) tree).fireOnSelectAll(treeItem, changedItems);
      } else {
        ((TreeWithClickListener) tree).fireOnDeselectAll(treeItem, changedItems);
      }
    }
  }

  private void cacheCheckedNodesBeforeMultiselect() {
    // Nothing is stored when no tree is set.
    if(tree != null) {
      List<String> checkedNodeIds = tree.getCheckedNodeIds();
      tree.setCheckedIdsBeforeMultiselect(checkedNodeIds);
    }
  }

}
