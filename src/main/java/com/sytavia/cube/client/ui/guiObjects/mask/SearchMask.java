/*
 * Favorite that opens a search mask found in the client cache by action id and drag item type, as
 * either a workflow search tab or a DMS search tab. fetchMaskObject marks the search done once the
 * cache has its masks, whether or not one matched, so GuiMask's retries stop.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.navigationbar.search.SearchMaskNavigationTree;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.workflow.search.SearchTab;

public class SearchMask extends GuiMask<SearchMaskObject> {

	public SearchMask(ClientFavorite favorite) {
		super(favorite);
	}

	public static void openSearchMask(SearchMaskObject searchmaskObj) {
		// Workflow masks open through the workflow search tab, and all other masks open in the
		// main tabbed workspace.
		if (searchmaskObj.isWorkFlow()) {
			SearchTab.addWFSearchTab(searchmaskObj, true);
		} else {
			SearchMaskTab.addSearchTab(MainEntryPoint.get().getTabbedWorkSpace(), searchmaskObj, true);
		}
	}

	@Override
	protected void fetchMaskObject() {
		if (getCache().ifSearchMasksFetched()) {
			SearchMaskObject[] searchMasks = getCache().getSearchMasks();
			if (searchMasks != null) {
				for (SearchMaskObject searchMask : searchMasks) {
					if (isMaskObjectMatching(searchMask)) {
						setMaskObject(searchMask);
						break;
					}
				}
			}
			setMaskSearched();
		}
	}

	private boolean isMaskObjectMatching(SearchMaskObject maskObject) {
		boolean dmsMatches = maskObject.isRetentionQueryClass() && getDragItemType() == DragItemType.DMS_SEARCHDIALOG_RETENTION.getValue();
		boolean wfMatches = maskObject.isWorkFlow() && getDragItemType() == DragItemType.WORKFLOW_SEARCHDIALOG.getValue();
		// The plain search dialog type accepts any mask kind with the right id; the retention search
		// dialog type needs a retention mask, the workflow search dialog type a workflow mask.
		boolean searchDialogMatches = dmsMatches || wfMatches || getDragItemType() == DragItemType.DMS_SEARCHDIALOG.getValue();
		// Both the id and the type rule must hold. For example, a mask that is neither workflow
		// nor retention matches only under the plain search dialog type.
		return maskObject.getId().equals(getActionId()) && searchDialogMatches;
	}

	@Override
	protected void onClick() {
		openSearchMask(getMaskObject());
	}

	@Override
	protected CubeTab getCubeTab() {
		// Needs a found mask object; GuiMask's context menu calls this only once one is set.
		return SearchMaskNavigationTree.getSearchMaskTab(getMaskObject());
	}

}
