/*
 * Reacts to clicks on a CubeCheckBox in a grid row by toggling the row's highlight to match the
 * checkbox. When the checkbox sits directly in a CubeTab, it then updates that tab's toolbar to
 * the state of the selected items; clicks from other sources are ignored.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;

public class BasicCheckBoxHandler  implements ClickHandler
{
	@Override
	public void onClick(ClickEvent event) 
	{
		Object sender = event.getSource();
		if (sender instanceof CubeCheckBox)
		{
			CubeCheckBox checkBox = (CubeCheckBox)sender;
			
			changeRowColor(checkBox);
			
			Widget parent = checkBox.getParentWidget();
			if (parent instanceof CubeTab)
			{
				CubeTab tab = ((CubeTab)parent);
				tab.getTabInfo().getToolbar().changeState(tab.getStateFromSelectedItems());
			}
		}
	}
	private void changeRowColor(CubeCheckBox cb)
	{
		// A missing table or a row number of -1 means the box is not in a grid row, so no style
		// changes.
		if (cb != null && cb.getTable() != null && cb.getRowNumber() != -1)
		{
			ClassicGrid table = cb.getTable();
			int row = cb.getRowNumber();
			if (cb.getValue())
			{					
				table.getTable().getRowFormatter().addStyleName(row, "highlightzone");
			}
			else
			{
				table.getTable().getRowFormatter().removeStyleName(row, "highlightzone");
			}
		}
	}

}
