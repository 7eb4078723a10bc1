/*
 * Lists the cached search masks as a SearchMaskNavigationTree inside a navigation bar entry. The
 * loader shows until the cache reports that the masks were fetched. hasEntries and buildEntryImpl
 * share one null-or-empty check, so a missing or empty array leaves the outer panel cleared.
 * Loader visibility is mirrored to the top bar's search drop-down.
 */
package com.sytavia.cube.client.navigationbar.search;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;

public class SearchMaskList extends NavigationBarEntry {

	@Override
	protected boolean isEntryLoaderShowed() {
		return !MainEntryPoint.get().getCache().ifSearchMasksFetched();
	}

	@Override
	protected void buildEntryImpl() {
		outer.clear();

		SearchMaskObject[] searchMasks = MainEntryPoint.get().getCache().getSearchMasks();
		if (hasEntriesImpl(searchMasks)) {
			SearchMaskNavigationTree searchMaskNavigationTree = new SearchMaskNavigationTree();
			searchMaskNavigationTree.clear();
			// The masks must be set before init, because init iterates this array to build the
			// nodes.
			searchMaskNavigationTree.setSearchMasks(searchMasks);
			searchMaskNavigationTree.init();
			outer.setWidget(searchMaskNavigationTree.getTreeWidget());
		}

	}

	private static boolean hasEntriesImpl(SearchMaskObject[] searchMasks) {
		return searchMasks != null && searchMasks.length > 0;
	}

	@Override
	protected boolean hasEntries() {
		return hasEntriesImpl(MainEntryPoint.get().getCache().getSearchMasks());
	}

	@Override
	protected void onEntryRemove() {
		// Removing this entry also removes the search masks selector elsewhere in the UI.
		MainEntryPoint.get().removeSearchMasksSelector();
	}

	@Override
	public void setEntryLoaderImageVisible(boolean is_loading) {
		super.setEntryLoaderImageVisible(is_loading);
		MainEntryPoint.get().getTopBar().getSearchDropDown().showLoader(is_loading);
	}
}
