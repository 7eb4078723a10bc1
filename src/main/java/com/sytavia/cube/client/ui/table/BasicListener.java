/*
 * Default table listener for classic grids: click handlers do nothing, and hovering highlights the
 * row under the pointer, skipping header row 0. When the pointer leaves, the row gets back its
 * alternating background. It also keeps the highlight if its first cell holds a checked checkbox,
 * matching the checkbox click handling.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.images.Images;

public class BasicListener implements ClassicGridListener {
	protected static final Images images = (Images) GWT.create(Images.class);
	
	@Override
	public void onMultipleCellClicked(SourcesTableEvents sender, int row, int cell) 
	{		
	}

	@Override
	public void onCellClicked(SourcesTableEvents sender, int row, int cell) {
		
	}
	
	@Override
	public void onCellDblClicked(SourcesTableEvents sender, int row, int cell) {
		
	}

	
	@Override
	public void onCellRightClicked(SourcesTableEvents sender, int row,	int cell, int x, int y) {
	}

	
	@Override
	public void onMouseOver(SourcesTableEvents sender, int row, int cell, int x, int y) 
	{
		// if you hover over the header do nothing
		if (row == 0) {
			return;
		}
		// add style to highlight row
		GridWithDoubleClick table = (GridWithDoubleClick)sender;		
		table.getRowFormatter().addStyleName(row, "highlightzone");		
	}

	@Override
	public void onMouseOut(SourcesTableEvents sender, int row, int cell, int x, int y) 
	{
		// if you leave the header do nothing 
		if (row == 0) {
			return;
		}
		// remove style of row
		GridWithDoubleClick table = (GridWithDoubleClick)sender;
		// After the highlight goes, the alternating style is set: even rows get darkzone and odd
		// rows palezone, e.g. row 3 ends with palezone, and the opposite style is removed so only
		// one applies.
		table.getRowFormatter().removeStyleName(row, "highlightzone");
		
		// set color for odd/even row
		if (row % 2 == 0)
		{
			table.getRowFormatter().removeStyleName(row, "palezone");
			table.getRowFormatter().addStyleName(row, "darkzone");
		}
		else
		{
			table.getRowFormatter().removeStyleName(row, "darkzone");
			table.getRowFormatter().addStyleName(row, "palezone");
		}		

		// keep the highlight of rows whose checkbox is checked
		if (table.getWidget(row, 0) != null)
		{
			// Re-adds the highlight just removed when the row's first cell holds a checked
			// checkbox.
			Widget w = table.getWidget(row, 0);
			if ( w instanceof CheckBox)
			{
				CheckBox ch = (CheckBox)w;
				if ( ch.getValue() )
				{
					table.getRowFormatter().addStyleName(row, "highlightzone");
				}
 			}
		}
	

	}

}
