/*
 * Routes string actions from a workbasket tab to its work-item grid: wiopened and unlock swap a
 * row's lock icon, suspend and resume set a row's status icon, refresh reloads the tab,
 * ACCESSRIBBON updates the toolbar before the ribbon call, and other actions go to the base
 * handler.
 */
package com.sytavia.cube.client.workflow.workbasket;

import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;

/**
 *  Handles the actions of a workbasket tab.
 *  The following actions are handled here:
 * 	wiopened, unlock, suspend, resume, refresh and ACCESSRIBBON;
 *  all others are passed to the base handler
 */
public class WBUserInterfaceHandler extends BasicCubeTabUserInterfaceHandler{
	
	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public WBUserInterfaceHandler(WorkbasketTab parent){
		super(parent);
	}
	
	@Override
	public void execute(String action, String key, int n1, int n2) {
		SmartWorkItemsGrid grid = null;
		WorkbasketTab tab = null;
		if(parent != null){
			tab = (WorkbasketTab) parent;
		}
		// The grid field must hold a SmartWorkItemsGrid before getSmartGrid is used.
		if(tab != null && tab.grid != null && tab.grid instanceof SmartWorkItemsGrid ) {
			grid = tab.getSmartGrid();
		}

		// Without a work-item grid every action is dropped, including those the base handler would
		// take.
		if(grid == null){
			return;
		}

		// Null and empty actions are ignored.
		if(action==null)
			return;
		else if(action.compareTo("")==0)
			return;

		if ("wiopened".compareTo(action) == 0) {
			grid.showLock(key);
		} else if ("unlock".compareTo(action) == 0) {
			grid.hideLock(key);
		}else if ("suspend".compareTo(action) == 0) {
			grid.showSuspended(key);
			// Only when the tab has a toolbar are the selected rows' transfer objects refreshed
			// after the icon change.
			if(null != tab.getWorkbasketToolbar()) tab.getSmartGrid().refreshInformationTransferObjectForSelectedElements();
		}else if ("resume".compareTo(action) == 0) {
			grid.showResumed(key);
			if(null != tab.getWorkbasketToolbar()) tab.getSmartGrid().refreshInformationTransferObjectForSelectedElements();
		}else if ("refresh".compareTo(action) == 0) {
			tab.refresh();

		}else if (action.compareTo("ACCESSRIBBON")==0){
			// Allowed operations are updated before accessRibbon runs.
			if(parent instanceof WorkbasketTab){
				if(null != ((WorkbasketTab)parent).getWorkbasketToolbar()) ((WorkbasketTab)parent).getWorkbasketToolbar().updateAllowedOperations();
			}
			accessRibbon();
		}else{
			super.execute(action, key, n1, n2);
		}
		
	}
}
