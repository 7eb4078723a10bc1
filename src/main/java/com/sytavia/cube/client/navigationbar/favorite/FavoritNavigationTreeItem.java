/*
 * Shows a GuiObject as an item of a favorites tree, with the item's panel holding the object and
 * every label read or write passed straight to that object.
 */
package com.sytavia.cube.client.navigationbar.favorite;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;

public class FavoritNavigationTreeItem extends BasicTreeItem {

  private GuiObject object = null;

  public FavoritNavigationTreeItem(BasicTree tree, GuiObject guiObject, int[] possibleElements) {
    super(tree);

    this.object = guiObject;
    // The panel is created first because setting the drag types, setWidget and paint all use it.
    initPanel(true);
    getPanel().setPossibleDragElements(possibleElements);
    setWidget(getPanel());

    paint();

    this.getPanel().sinkEvents(Event.ONMOUSEOVER);
  }

  @Override
  protected void paint() {
    // Clearing before adding keeps a repaint from placing the object in the panel twice.
    getPanel().clear();

    getPanel().add(object);
  }

  @Override
  public Widget getTreeLabel() {
    return object.getLabel();
  }

  public GuiObject getGuiObject() {
    return object;
  }

  @Override
  public void setTreeLabel(Widget newWidget) {
    object.setLabel(newWidget);
    // The GuiObject is repainted so the new label appears at once.
    object.paint();
  }

  /** Will retrieve the tree, which is associated with this item. */
  public FavoritesNavigationTree getFavoritesTree() {
    // Returns null when the item belongs to a tree of any other kind.
    if (super.getTree() instanceof FavoritesNavigationTree) {
      return (FavoritesNavigationTree) super.getTree();
    }
    return null;
  }

}
