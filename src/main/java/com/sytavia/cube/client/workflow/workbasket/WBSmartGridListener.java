package com.sytavia.cube.client.workflow.workbasket;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemContextMenu;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemsControler;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridListener;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

/**
 * Shows the context menu after a rightclick in a workbasket grid
 */
public class WBSmartGridListener implements SmartGridListener{

	@SuppressWarnings("unused")
	private WorkbasketTab parent;
	private SmartWorkItemsGrid grid;

	/**
	 * 
	 * @param parent A parent is a Tab
	 * @param grid A grid is a smart grid
	 */
	public WBSmartGridListener(WorkbasketTab parent, SmartWorkItemsGrid grid){
		// Kept only for reference; this class never reads it.
		this.parent = parent;
		this.grid = grid;
	}
	
	/**
	 * Creates and shows the context menu for the given work item
	 * @param wiId
	 * @return the shown context menu
	 */
	public ContextMenu createAndShowContextMenu(String wiId){
		WorkItemContextMenu contextMenu = WorkItemsControler.getContextMenu(wiId);
		contextMenu.setGrid(grid);
		// WorkItemsControler.getContextMenu result is used without a null check, so the later null
		// check on the returned menu cannot catch a null from there.
		contextMenu.initAndShow(null);
        return contextMenu;
	}
	
	public void onCellClicked(SourcesTableEvents sender, int row, int cell) {
	}

	public SmartGrid getGrid(){
		return (SmartGrid) grid;
	}
	
	@Override
	public BasicContextMenu.ContextMenuEventListener onCellRightClicked(String wiId, int x, int y) {
		ContextMenu contextMenu = createAndShowContextMenu(wiId);

		if(null != contextMenu) {
			int posX = x;
			int posY = y;
			
			int parentY = grid.getAbsoluteFrameTop();
			int parentX = grid.getAbsoluteFrameLeft();

			// check if context menu will be inside visible window area
			int moveUp = 0;
			int top = parentY + posY;

			// calculate the top border of the context menu
			if( (top - Window.getScrollTop() + contextMenu.getOffsetHeight() - 20) > Window.getClientHeight()) {
				moveUp = contextMenu.getOffsetHeight();
				top = (parentY + posY) - moveUp + 40;
			}

			// calculate the left border of the context menu
			int left = parentX + posX;
			int right = parentX + posX + contextMenu.getOffsetWidth();
			// Flips the menu to the left of the click point when its right edge would pass the
			// window width.
			if( right > Window.getClientWidth()) {
				left = (parentX + posX) - contextMenu.getOffsetWidth();
			}
			contextMenu.setPosition(left,top);
		}
		return contextMenu == null ? null : contextMenu.getContextMenuEventListener();
	}

}
