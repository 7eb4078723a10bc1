/*
 * Shows a work item's timers as a two-column grid of icon and text, rebuilt each time the tab is
 * attached. Active timers come first; entries of the work item's plain timer list follow with the
 * overdue icon.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.objects.Workitem;

public class TimersTab extends CubeTab{
	
	private WorkitemTab parent = null;
	
	public TimersTab(WorkitemTab parent) {
		this.parent = parent;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}
	
	
	@Override
    protected void onLoad() {
	    // Builds the grid before the superclass load handling, so each attach shows the timers as
	    // the work item holds them then.
	    show();
	    super.onLoad();
    }
	
	/**
	 * Displays active and overdue timers
	 */
	private void show() {
		if(parent != null) {
			
			Workitem wi = this.parent.getWorkItem();
			int amountOfActiveTimers = wi.getActiveTimers().size();
			int amountOfOverDueTimers = wi.getTimers().size();
			int amountOfTimers = amountOfActiveTimers + amountOfOverDueTimers;
			
			// With no timers no grid is set, so any widget from an earlier load stays in place.
			if (amountOfTimers > 0) {
				Grid grid = new Grid(amountOfTimers, 2);
				grid.setCellSpacing(4);
				int row;
				for (row = 0; row < amountOfActiveTimers; row++){
					grid.setWidget(row, 0, MainEntryPoint.get().getImages().activeTimer().createImage());
					grid.getCellFormatter().setVerticalAlignment(row, 0, VerticalPanel.ALIGN_MIDDLE);
					grid.setText(row, 1, wi.getActiveTimers().elementAt(row));
					grid.getCellFormatter().setVerticalAlignment(row, 1, VerticalPanel.ALIGN_MIDDLE);
				}
				// Overdue rows continue below the active ones: with 2 active and 3 overdue, rows 2
				// to 4 show overdue entries 0 to 2 because the row is offset by the active count.
				for (row = amountOfActiveTimers; row < (amountOfActiveTimers + amountOfOverDueTimers); row++){
					grid.setWidget(row, 0, MainEntryPoint.get().getImages().activeTimerOverDue().createImage());
					grid.getCellFormatter().setVerticalAlignment(row, 0, VerticalPanel.ALIGN_MIDDLE);
					grid.setText(row, 1, wi.getTimers().elementAt(row - amountOfActiveTimers));
					grid.getCellFormatter().setVerticalAlignment(row, 1, VerticalPanel.ALIGN_MIDDLE);
				}
				
				setWidget(grid);
			} 
		}
		
		
		
	}

}
