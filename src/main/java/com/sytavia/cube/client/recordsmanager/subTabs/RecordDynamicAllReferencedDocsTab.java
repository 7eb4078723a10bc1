/*
 * Record sub-tab listing all documents referenced by the record, with grid type 32. renderTable
 * sets the firstTimeInit parameter in the shared params map and builds a plain result grid with
 * preview. It adds a result component that reports the record component's tab session and is
 * flagged as coming from a record, then leaves the rest to renderTableBasic.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.recordsmanager.RecordComponent;

public class RecordDynamicAllReferencedDocsTab extends RecordInformationObjectBasedListTab implements IRecordTab
{
	public RecordDynamicAllReferencedDocsTab(RecordComponent recordComponent) 
	{
		super(recordComponent);
	}

	@Override
	protected void renderTable() 
	{
		// The flag goes into params before the grid is created, so the grid constructor receives
		// it; it also stays in the map afterwards.
		params.put("firstTimeInit", "true");
		SmartResultGridWithDocPreview recordDynamicAllDocListTab = new SmartResultGridWithDocPreview(getTabSessionName(), getGridType(), params, 0, 600, 300);
		table = recordDynamicAllDocListTab;
		resultComponent = new ResultComponentWithPreview(getTabSessionName(), recordDynamicAllDocListTab)
		{
			@Override
			public String getTabSessionOfReferencedTabSelection() 
			{
				return recordComponent.getTabSessionName();
			}
		};
		resultComponent.setFromRecord(true);
		renderTableBasic();
	}
	
	@Override
	public CubeTabInfo getTabInfo()
	{	
		return CubeTabInfo.create("", 56, "1", null);
	}

	@Override
	public int getChangeState() 
	{
		return 14;
	}

	@Override
	public int getGridType() 
	{
		return 32;
	}
}
