/*
 * Builds the navigation bar entry that stacks a favorites list above a directory tree in a
 * vertical split panel. The constructor reads the expand depth from user preferences and creates
 * the directory tree only when the visibility rules allow it. init installs the split panel, and
 * buildEntryImpl later fills or hides its top and bottom halves. A handler set with
 * setOnEntryBuilt runs once the entry has been built.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesList;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesNavigationTree;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;

public class FavoriteAndDirectoryPanel extends NavigationBarEntry {

  private FavoritesList favoritesList = null;
  private CubeDirectoryTree directoryTree;
  /**
   * A value above zero makes buildEntryImpl load every directory type the global view shows; zero
   * or less skips that loading.
   */
  private int maxDepthExpand = 0;
  private CubeHandler onBuiltHandler;
  private HasGuidPrefix guidPrefix;

  public FavoriteAndDirectoryPanel(HasGuidPrefix guidPrefix) {
    super();
    this.guidPrefix = guidPrefix;
    maxDepthExpand = MainEntryPoint.get().getCache().getUserPreferences(null).getMaxExpandNavigationEntries();
    initDirectoryTree();
  }

  @Override
  protected void init() {
    CubeVerticalSplitPanel split = new CubeVerticalSplitPanel(false, true);
    split.setSplitPositionMode(SplitPositionMode.Percent);
    split.setCookieName("favDirectorySplitter");
    initWidget(split);
  }

  public CubeDirectoryTree getDirectoryTree() {
    return directoryTree;
  }

  public FavoritesList getFavoritesList() {
    return favoritesList;
  }

  private void initDirectoryTree() {
    CubeDirectoriesGlobalView view = MainEntryPoint.get().getCache().getLoginReturnObject().getDirectoriesGlobalView();
    // When disabled, directoryTree stays null, and buildEntryImpl then hides the bottom half of
    // the split panel.
    if (isDirectoryTreeEnabled()) {
      directoryTree = new CubeDirectoryTree(view, guidPrefix);
    }
  }

  private static boolean isDirectoryTreeEnabled() {
    ClientCache cache = MainEntryPoint.get().getCache();
    CubeDirectoriesGlobalView view = cache.getLoginReturnObject().getDirectoriesGlobalView();

    // Enabled when private or public directories are shown, unless My Documents is available and
    // the login is collaboration-only; for example, shown private directories with both of those
    // flags true give false.
    return (view.isShowPrivateDirectories() || view.isShowPublicDirectories()) &&
        !(cache.getCollaborationInitializationParameters().isMyDocumentsAvailable() && cache.getLoginReturnObject().isCollaborationOnly());
  }

  @Override
  protected void buildEntryImpl() {
    // The loader image is switched on first; without favorites it is switched off again right
    // below, otherwise FavoritesList.updateLoader controls it.
    setEntryLoaderImageVisible(true);

    Widget childWidget = this.getWidget();
    // Depends on init having installed the split panel; if the widget is anything else, nothing is
    // built.
    if (childWidget instanceof CubeVerticalSplitPanel) {
      CubeVerticalSplitPanel parent = (CubeVerticalSplitPanel) childWidget;

      if (isFavoritesEnabled()) {
        favoritesList = new FavoritesList(this, guidPrefix);
        parent.setTopWidget(favoritesList);
        FavoritesNavigationTree.reloadWithSync();
      }
      else {
        setEntryLoaderImageVisible(false);
        parent.hideTopWidget();
      }

      if (directoryTree != null) {
        parent.setBottomWidget(this.directoryTree.getTreeWidget());
        // Each directory type is loaded only if the tree's global view shows it, so with depth
        // above zero and only public directories visible, one load call is made.
        if (maxDepthExpand > 0) {
          if (this.directoryTree.getDirectoriesGlobalView().isShowPrivateDirectories()) {
            this.directoryTree.loadAllDirectories(CubeDirectory.DirectoryType.PRIVATE, true, null);
          }
          if (this.directoryTree.getDirectoriesGlobalView().isShowPublicDirectories()) {
            directoryTree.loadAllDirectories(CubeDirectory.DirectoryType.PUBLIC, true, null);
          }
        }
      }
      else {
        parent.hideBottomWidget();
      }
    }
  }

  private static boolean isFavoritesEnabled() {
    return MainEntryPoint.get().getCache().getUserPreferences().isFavoritesEnabled();
  }

  @Override
  protected boolean isEntryLoaderShowed() {
    return false;
  }

  @Override
  protected boolean hasEntryLoaderImagerOnStart() {
    return false;
  }

  public boolean hasEntryContent() {
    return hasContentOrRightsForDisplay();
  }

  /**
   * True when either half would have content, using the same checks that decide the favorites list
   * and the directory tree when building.
   */
  public static boolean hasContentOrRightsForDisplay() {
    return isFavoritesEnabled() || isDirectoryTreeEnabled();
  }

  @Override
  protected void onEntryBuilt() {
    super.onEntryBuilt();
    // Runs the registered handler after the base class has finished, and does nothing when no
    // handler was set.
    CubeHandler.executeHandlerWithNullCheck(onBuiltHandler);
  }

  public void setOnEntryBuilt(CubeHandler handler) {
    this.onBuiltHandler = handler;
  }

}
