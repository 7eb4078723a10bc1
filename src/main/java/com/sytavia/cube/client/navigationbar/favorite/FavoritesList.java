/*
 * Hosts the favorites tree as a drop zone in the navigation bar, switching its content between a
 * loading panel and the tree widget. The constructor creates the tree, sets scrolling and the drag
 * item types that may be dropped, and gives the element its id. onDropped turns a drop into
 * favorites: types accepted as information objects go to the tree's information-object path, and a
 * single item of ordinal 6 or 7 is added as a result list.
 */
package com.sytavia.cube.client.navigationbar.favorite;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.DragEndHandler;
import com.google.gwt.event.dom.client.DragStartHandler;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.navigationbar.NavigationLoader;
import com.sytavia.cube.client.navigationbar.directory.FavoriteAndDirectoryPanel;
import com.sytavia.cube.client.ui.guiObjects.mask.GuiMaskHelper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;

import java.util.HashSet;
import java.util.Set;

public class FavoritesList extends DragGetterDivPanel {

  private FavoritesNavigationTree tree = null;
  private FavoriteAndDirectoryPanel parent = null;

  public FavoritesList(FavoriteAndDirectoryPanel parent, HasGuidPrefix guidPrefix) {

    this.parent = parent;
    tree = new FavoritesNavigationTree(this, guidPrefix);

    Element el = this.getElement();
    Style style = el.getStyle();
    style.setCursor(Style.Cursor.AUTO);

    CubeBoxPanel.expandToFitParent(getElement());
    CubeBoxPanel.setScrolling(getElement(), true);

    // ordinals of the drag item types that may be dropped here
    int[] possibleDrag = new int[] {
        1, 2, 3, 12, 8, 9, 10, 6, 11, 7, 4, 13, 19, 20, 14, 15, 16, 17, 40, 18, 41,
        42, 21, 22, 23, 30, 36, 34, 35, 33, 37
    };
    // Each ordinal in getAllowedDragModes also appears in this list, as do 6 and 7, which
    // onDropped handles as result lists.
    setPossibleDragElements(possibleDrag);

    String elementId = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_FAVORITES_DROP_ZONE();
    // The same resource id is written to both the element id and the cubeid attribute.
    el.setId(elementId);
    el.setAttribute("cubeid", elementId);

  }

  /**
   * This may be used to indicate to the user that content or counts may not be up to date
   */
  protected void updateLoader(boolean loading) {
    // Clearing first means exactly one of the loading panel or the tree widget is shown after each
    // call.
    this.clear();

    if (loading) {
      add(NavigationLoader.getLoadingPanel("", "", false));
    }
    else {
      add(tree.getTreeWidget());
      tree.updateFavoriteWorkbasketCounter();
    }

    // With a null parent only this panel's own content changes.
    if (parent != null) {
      parent.setEntryLoaderImageVisible(loading);
    }
  }

  public void updateFavoriteWorkbasketCounter(String workBasketGuid) {
    tree.updateFavoriteWorkbasketCounter(workBasketGuid);
  }

  public FavoritesNavigationTree getTree() {
    return tree;
  }

  public void setTree(FavoritesNavigationTree tree) {
    // The old tree's drag-start handler is read before the swap and then set on the new tree, so
    // replacing the tree keeps that handler.
    DragStartHandler itemDragStartHandler = this.tree == null ? null : this.tree.getOnItemDragStart();
    this.tree = tree;
    setOnItemDragStart(itemDragStartHandler);
  }

  public void addNewTreeNodes(CrossVector<ClientFavorite> favorites) {
    this.tree.addNewTreeNodes(favorites);
  }

  public boolean isLoaded() {
    return tree.isLoaded();
  }

  @Override
  public void onDropped(Event event, DragItemInfo dragInfo) {
    // Returning here also skips stopPropagation, so a drop before loading reaches outer handlers.
    if (!isLoaded()) {
      // all this will be done if the content has been loaded
      return;
    }
    CrossVector<String> ids = new CrossVector<String>();
    // Ends as the type ordinal of the first non-null drag item, or -1 if there is none.
    int mode = -1;

    if (dragInfo.getDragItems() != null) {
      for (int index = 0; index < dragInfo.getDragItems().size(); index++) {
        DragItemInfo.DragItem dragItem = dragInfo.getDragItems().getItem(index);
        if (dragItem != null) {
          if (dragItem.getType() == DragItemType.FOLDER_NODE) {
            // Folder nodes are keyed by their parent's id and their own id joined with a
            // semicolon, so parent "P" and folder "F" give "P;F".
            ids.add(dragInfo.getParent().getId() + ";" + dragItem.getId());
          }
          else {
            ids.add(dragItem.getId());
          }
          if (mode == -1) {
            mode = dragItem.getType().ordinal();
          }
        }
      }
    }

    // The information-object check runs first, so an ordinal it accepts never reaches the
    // result-list branch; ordinal 30, for example, is in the fixed set and goes to the tree's
    // information-object path.
    if (isInformationObjectForFavorites(mode)) {

      tree.addInformationObject2Favorites(dragInfo, event);

    }
    else if ((6 == mode || 7 == mode) && ids.size() == 1) {

      String resultListGuid = ids.get(0);
      // The Ctrl key state of the drop is passed on to the tree together with the single id and
      // its type ordinal.
      tree.addResultList2Favorites(resultListGuid, mode, event.getCtrlKey());
    }
    event.stopPropagation();
  }

  private static boolean isInformationObjectForFavorites(int typeOrdinal) {

    // An ordinal qualifies when it is in the fixed set, or when GuiMaskHelper maps it to any mask
    // type other than UNKOWN.
    return getAllowedDragModes().contains(Integer.valueOf(typeOrdinal)) || GuiMaskHelper.getGuiMaskType(typeOrdinal) != GuiMaskHelper.GuiMaskType.UNKOWN;

  }

  /**
   * Built on first use and then shared by all instances of the list.
   */
  private static Set<Integer> allowedDragModes;

  private static Set<Integer> getAllowedDragModes() {
    if (allowedDragModes == null) {
      allowedDragModes = new HashSet<Integer>();

      allowedDragModes.add(30);
      allowedDragModes.add(1);
      allowedDragModes.add(2);
      allowedDragModes.add(3);
      allowedDragModes.add(12);
      allowedDragModes.add(8);
      allowedDragModes.add(9);
      allowedDragModes.add(10);
      allowedDragModes.add(4);
      allowedDragModes.add(18);
      allowedDragModes.add(17);
      allowedDragModes.add(40);
      allowedDragModes.add(41);
      allowedDragModes.add(42);

    }
    return allowedDragModes;
  }

  /**
   * Drag-over and drag-leave are accepted with no visual feedback, so both handlers are empty.
   */
  @Override
  public void onDragOver(DragOverInformation dragInfo) {
  }

  @Override
  public void onDragLeave(Event event, DragItemInfo dragInfo) {
  }

  /**
   * Does nothing while no tree is set; the constructor always creates one, so this happens only
   * after setTree(null).
   */
  public void setOnItemDragStart(DragStartHandler onItemDragStart) {
    if (tree != null)
      tree.setOnItemDragStartHandler(onItemDragStart);
  }

  public void setOnItemDragEnd(DragEndHandler onItemDragEnd) {
    if (tree != null)
      tree.setOnItemDragEnd(onItemDragEnd);
  }

}
