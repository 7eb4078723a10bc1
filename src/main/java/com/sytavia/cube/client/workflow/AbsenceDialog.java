package com.sytavia.cube.client.workflow;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.NavigationWithTopBar;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.navigationbar.directory.FavoriteAndDirectoryPanel;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesList;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.navigationbar.workflow.WorkBasketNavigationTree;
import com.sytavia.cube.client.navigationbar.workflow.WorkBasketNavigationTreeCSB30;
import com.sytavia.cube.client.navigationbar.workflow.WorkflowPanel;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;

/**
 * Confirmation dialog for returning from absence and helpers updating the workbasket icons
 *
 */
public class AbsenceDialog {

	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private AbsenceDialog() {	
	}
	
	/**
	 * Opens confirmation dialog for resume from absence.
	 * @param workBasket
	 * @param message
	 */
	public static void showDialog(final WorkBasketObject workBasket, String message) {
		ConfirmDialog confirmAbsenceDialog = new ConfirmDialog(message) {
			@Override
			public void onConfirm() {
				confirmReturnFromAbsence(workBasket);
			}
		};
		
		confirmAbsenceDialog.center();	
	}
	
	/**
	 * Marks the current workflow participant as present and updates the necessary places where icon is marked with this change
	 * @param workBasket
	 */
	public static void confirmReturnFromAbsence( final WorkBasketObject workBasket ){	
		// Only DOXIS_WF and BPMSERVICE baskets are handled; for any other type this call does
		// nothing.
		WorkflowServerType workflowType = workBasket.getWorkflowType();
		final String wbId = workBasket.getId();
		
		// A freshly built delegate object is sent to clear the deputy assignment on the server.
		final CSBWorkbasketDelegateObject delegate = new CSBWorkbasketDelegateObject();
	    
		String subsessionName = MainEntryPoint.get().getCache().getSubSessionName(null);		
		if(workflowType.equals(WorkflowServerType.DOXIS_WF)) {
			// For DOXIS_WF the basket object and icons are left untouched here; only the BPM path
			// refreshes them.
			WFDialogManager.markPresent();
		}
	    else if(workflowType.equals(WorkflowServerType.BPMSERVICE)){
	    	//update the workbasket delegate with an empty delegate via the BPM service
			Settings.getBpmService().updateWordBasketDelegate(wbId,delegate,subsessionName,new CubeAsyncCallback<String>() {
	            @Override
	            public void onSuccess(final String ok) {
	            	//set the flag to false
	            	workBasket.setAbsent(false);
	            	// Local state changes only after the server accepts the update, so a failed
	            	// call leaves the basket still marked absent.
	            	workBasket.setAbsenceDeputyDisplayName(null);
	            	
	    			// Every place that shows the basket is refreshed: open tab, top bar, left tree
	    			// and favorites. A new place that shows absence has to be added here too.
	    			updateWorbasketIconOpenTab(workBasket);
	    			updateWorkbasketIconInTopBar();
	    			updateWorkbasketIconNavBar(workBasket, wbId);	    			
	    			updateWorkbasketIconInFavoriteTree(wbId);	            	
	            }
			});
	    }
	}


	/**
	 * Update workbasket icons in the top bar navbar depending on absent state
	 */
	public static void updateWorkbasketIconInTopBar() {
		final NavigationWithTopBar topBar = MainEntryPoint.get().getMainNavigation();
		if(topBar != null)
			topBar.repaintWorkBasketList();
	}
	
	/**
	 * Update workbasket icons in the left navbar depending on absent state
	 * 
	 * @param workBasket wb with absent state
	 * @param wbId wb id
	 */
	public static void updateWorkbasketIconNavBar(final WorkBasketObject workBasket, final String wbId) {
		final Navigationbar shortcuts = MainEntryPoint.get().getShortcuts();
		BasicTreeItem wbTreeItem = null;
		TreeNode treeNode = null;
		if(shortcuts != null) {
			final WorkflowPanel workflowPanel = shortcuts.getWorkflowPanel();
			// The tree is searched only once it is loaded; before that there are no items to
			// update.
			if ( (workflowPanel != null) && (workflowPanel.isTreeLoaded()) ){
				// get tree item for update
				wbTreeItem = workflowPanel.getCSB30Tree().searchTreeItem( wbId );
				treeNode = workflowPanel.getCSB30Tree().searchTreeNode( wbId );
				// wbTreeItem is not checked for null, so this relies on an item and a node being
				// found together for the same id.
				if (null != treeNode)
					updateWorkbasketIconInTree( workflowPanel.getCSB30Tree(), (NavigationTreeNode) treeNode, wbTreeItem, workBasket);
			}	
		}
	}
	
	/**
	 * Update in the favorite tree if the wb is in it. FavoritesList handles this.
	 * 
	 * @param wbId
	 */
	public static void updateWorkbasketIconInFavoriteTree(final String wbId) {
		Navigationbar shortcuts = MainEntryPoint.get().getShortcuts();
		FavoriteAndDirectoryPanel favoriteAndDirectoryPanel = null;
		FavoritesList favoritesList = null;
		
		if(shortcuts != null) {
			favoriteAndDirectoryPanel = shortcuts.getFavoriteAndDirectoryPanel();
			if(favoriteAndDirectoryPanel != null) {
				favoritesList = favoriteAndDirectoryPanel.getFavoritesList();
				if(favoritesList != null) {
					favoritesList.updateFavoriteWorkbasketCounter(wbId);
				}
			}
		}		
	}
	
	/**
	 * Update the workbasket icon in the navigation tree
	 * 
	 * @param tree
	 * @param navigationTreeNode
	 * @param navigationTreeItem
	 * @param workBasket
	 */
	public static void updateWorkbasketIconInTree(WorkBasketNavigationTree tree, NavigationTreeNode navigationTreeNode, BasicTreeItem navigationTreeItem, WorkBasketObject workBasket) {
		// Sets the node's image id from the basket's absent state first, so the image handler
		// below returns the new icon.
		WorkBasketNavigationTreeCSB30.setTreeNodeImageIdAndDragType( workBasket, navigationTreeNode );
		
		TreeImageHandler imageHandler = tree.getTreeImageHandler();
		if(imageHandler != null) {		
			Image wbImage = imageHandler.getImage(navigationTreeNode);
			if(wbImage != null)
				navigationTreeItem.replaceOnlyImageData(wbImage);
		}
	}
	
	/**
	 * Find and update the open workbasket tab if present
	 * 
	 * @param workBasket
	 */
	public static void updateWorbasketIconOpenTab( final WorkBasketObject workBasket ) {
		// The length is read once; tabs opened or closed during the loop would make the index
		// stale.
		int count = CubeTab.getCubeTabs().length;
		for(int i = 0; i < count; i++) {
			if ( CubeTab.getCubeTabs()[i] instanceof WorkbasketCSBTab ) {
				if ( workBasket.getId().equals( CubeTab.getCubeTabs()[i].getTabInfo().getId() ) ) {
					// update tab icon
					int tabIconImageId;
					// Image id 86 marks an absent basket and 75 a present one, and the choice
					// follows isAbsent().
					if ( workBasket.isAbsent() ) {
                        tabIconImageId = 86; // absent
                    } else {
                        tabIconImageId = 75; // present
                    }
					CubeTab.getCubeTabs()[i].getTabWidget().refreshTabIcon( tabIconImageId );
				}
			}
		}
	}	

}
