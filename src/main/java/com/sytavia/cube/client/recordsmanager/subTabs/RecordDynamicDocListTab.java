/*
 * Record sub-tab with a dynamic document list (grid type 13), built like the other record list
 * tabs but with a result component whose refresh depends on its state.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.recordsmanager.RecordComponent;

public class RecordDynamicDocListTab extends RecordInformationObjectBasedListTab implements IRecordTab
{
	public RecordDynamicDocListTab(RecordComponent recordComponent) 
	{
		super(recordComponent);
	}

	@Override
	protected void renderTable() 
	{
		SmartResultGridWithDocPreview recordDynamicDocListTab = new SmartResultGridWithDocPreview(getTabSessionName(), getGridType(), params, 0, 600, 300);
		table = recordDynamicDocListTab;
		resultComponent = new ResultComponentWithPreview(getTabSessionName(), recordDynamicDocListTab)
		{
			@Override
			protected void refreshAction()
			{
				// In result list state 8 the default refresh runs; in any other state the grid
				// reloads its URL with this tab's grid type and current params, so parameter
				// changes made since the last load are applied.
				if (resultListState == 8)
				{
					super.refreshAction();
				}
				else
				{
					RecordDynamicDocListTab.this.table.refreshURL(RecordDynamicDocListTab.this.getGridType(), RecordDynamicDocListTab.this.params);
				}
			}
			@Override
			public String getTabSessionOfReferencedTabSelection() 
			{
				return recordComponent.getTabSessionName();
			}
		};
		// The result component is marked as belonging to a record before the base rendering runs.
		resultComponent.setFromRecord(true);
		renderTableBasic();
	}
	
	@Override
	public CubeTabInfo getTabInfo()
	{	
		return CubeTabInfo.create("", 30, "1", null);
	}

	@Override
	public int getChangeState() 
	{
		return 6;
	}

	@Override
	public int getGridType() 
	{
		return 13;
	}
}
