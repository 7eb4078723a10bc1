package com.sytavia.cube.client.navigationbar;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.IconWithLoader;

/**
 * Base class for entries of the navigation bar whose content is built on demand
 * 
 */
public abstract class NavigationBarEntry extends Composite {

  /** display loading panel if there is nothing else to display */
  protected final SimplePanel outer = new SimplePanel();

  /** has navigation entry already been built */
  private boolean hasContent = false;

  /** font icon used for indication of entry state */
  private IconWithLoader fontIcon;

  /**
   * If set to true an saving loader image is displayed
   * 
   * @param set
   */
  public void setEntryLoaderImageVisible(boolean set) {
    // No icon set yet means nothing to show; the flag is not stored, so setFontIcon re-derives it.
    if (fontIcon != null) {
      fontIcon.setLoader(set);
    }
  }

  public NavigationBarEntry() {
    super();
    init();
  }

  /**
   * Method to initialize first display
   */
  protected void init() {
    // Panel fills the entry so the loader is centred in the available height.
    outer.setHeight("100%");

    initWidget(outer);

    // The loader stays until buildEntryImpl replaces the panel content.
    displayLoaderPanel();

  }

  protected void displayLoaderPanel() {

    Widget loadingPanel = NavigationLoader.getLoadingPanel("", "", false);

    outer.setWidget(loadingPanel);
  }

  /**
   * Builds entry on demand using {@link #buildEntryImpl} Must be called by users of this class
   */
  public void buildEntry() {
    // Runs at most once: hasContent is set before buildEntryImpl, so a re-entrant call from inside
    // the build does nothing.
    if (initNeeded()) {
      hasContent = true;
      buildEntryImpl();
      onEntryBuilt();
    }
  }

  /**
   * 
   * @return true if init is needed
   */
  public boolean initNeeded() {
    // A showing loader means a build is under way elsewhere, so no second build starts.
    return (!hasContent && !isEntryLoaderShowed());
  }

  /**
   * If this returns true and a suitable font icon is set with
   * {@link #setFontIcon(IconWithLoader)}, its loader is shown when the icon is set.
   * 
   * @return true if a icon besides the entry should be shown while the entry content is build
   */
  protected boolean hasEntryLoaderImagerOnStart() {
    return true;
  }

  /**
   * @return true if this entry contains anything to build on demand
   */
  protected boolean hasEntries() {
    return true;
  }

  protected void onEntryRemove() {

  }

  protected abstract boolean isEntryLoaderShowed();

  /**
   * before this will get called a loader will be shown at the position of the entry
   */
  protected abstract void buildEntryImpl();

  public void setFontIcon(IconWithLoader fontIcon) {
    this.fontIcon = fontIcon;

    // Applies the start state to a freshly set icon; icons set after building still show the
    // loader if this returns true.
    setEntryLoaderImageVisible(hasEntryLoaderImagerOnStart());
  }

  /**
   * will become called after {@link #buildEntryImpl()}; overwrite this method to react on the
   * built content
   */
  protected void onEntryBuilt() {
  }

  public void onUnselected() {

  }

}
