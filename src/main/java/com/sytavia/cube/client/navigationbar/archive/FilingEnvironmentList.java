/*
 * Drives the filing environments entry of the navigation bar from the cache. A null environment
 * list counts as still loading. When the cache reports environments, a new
 * FilingEnvironmentNavigationTree is built into the outer panel. The loader state is mirrored onto
 * the top bar's filing drop-down.
 */
package com.sytavia.cube.client.navigationbar.archive;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;

/**
 * handles the filing environments list in the navigation bar and it's visibility
 */
public class FilingEnvironmentList extends NavigationBarEntry {
    /**
     * @see NavigationBarEntry#isEntryLoaderShowed()
     */
    @Override
    protected boolean isEntryLoaderShowed() {
        // Only a null list shows the loader, so an empty list that has loaded hides it.
        return MainEntryPoint.get().getCache().getFilingEnvironmentsForGlobalUsage() == null;
    }

    /**
     * @see NavigationBarEntry#buildEntryImpl()
     */
    @Override
    protected void buildEntryImpl() {
        // Clearing first leaves outer empty whenever hasEntries is false.
        outer.clear();
        if (hasEntries()) {
            FilingEnvironmentNavigationTree navTree = new FilingEnvironmentNavigationTree();
            // init fills the tree's nodes, so it must run before the widget is taken.
            navTree.init();
            outer.setWidget(navTree.getTreeWidget());
        }
    }

    /**
     * @see NavigationBarEntry#hasEntries()
     */
    @Override
    protected boolean hasEntries() {
        return MainEntryPoint.get().getCache().hasFilingEnvironmentsForGlobalUsage();
    }

    /**
     * @see NavigationBarEntry#onEntryRemove()
     */
    @Override
    protected void onEntryRemove() {
        final MainEntryPoint main = MainEntryPoint.get();
        main.removeFilingSelector();
    }

    /**
     * @see NavigationBarEntry#setEntryLoaderImageVisible(boolean)
     */
    @Override
    public void setEntryLoaderImageVisible(boolean visible) {
        super.setEntryLoaderImageVisible(visible);
        final MainEntryPoint main = MainEntryPoint.get();
        // The base class handles its own loader image first, then the same state goes to the
        // filing drop-down.
        main.getTopBar().getFilingDropDown().showLoader(visible);
    }
}
