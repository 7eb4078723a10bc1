/*
 * Record sub-tab listing the attributes of the selected record node. The first refreshGrid call
 * builds a SmartGrid with this tab's grid type (11) and params. It wires the column actions, the
 * drop listener and the post-load updater, registers the grid with the user interface handler and
 * makes it the widget. Later calls use the base class refresh. On either path, the tab count then
 * shows the node's attribute count when the record display asks for element counts.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordAttributeListTab extends RecordListCubeTab implements IRecordTab
{
	public RecordAttributeListTab(RecordComponent recordComponent)
	{
		super(recordComponent);
		setTabWidget(new TabWidget(Intl.getIntl().TOOLTIP_ATTRIBUTE_LIST(), this, false, 32, "tabRecordAttributeList"));
		getTabWidget().setDropListener(recordComponent.getStaticListDropListener());
	}

	@Override
	public int getChangeState() 
	{
		return 4;
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		return CubeTabInfo.create("", 32, "1", null);
	}

	@Override
	public int getGridType() 
	{
		return 11;
	}
	
	@Override
	public void refreshGrid(RecordNode selectedNode)
	{
		// table is null only before the first refresh, so the grid is built once and then reused.
		if(table == null)
		{
			// params are updated from the node first because the grid constructor takes them.
			updateGridParams(selectedNode);
			table = new SmartGrid(getTabSessionName(), getGridType(), params, 0, 600, 300, getNavigation())
			{
				@Override
				public void doLeftColumnAction(ColumnObject clickedColumn) 
				{
					// Left column clicks go to the record component with this tab's number 32 and
					// the attribute list type tag.
					recordComponent.onLeftColumnAction(clickedColumn, 32, IRecordTab.TYPE_ATTRIBUTELIST);
				}
	
				@Override
				public void doRightColumnAction(ColumnObject clickedColumn) 
				{
					submitDocumentListAction(clickedColumn.getTitle(), name);
				}
	
				public native void submitDocumentListAction(String name, String value) /*-{
				}-*/;
			};
			table.setLeftColumnActionImage(leftColumnImage);
			table.setRightColumnActionImage(rightColumnImage);
			
			// The tab itself is handed to the grid as its post-load updater.
			table.setPostLoadUpdater(this);
			table.setDropListener(recordComponent.getStaticListDropListener());
			getUserInterfaceHandler().addSmartGrid(table);
			setWidget(table);
		}
		else super.refreshGrid(selectedNode);
		if(this.recordComponent.getRecordDisplay() != null)
		{
			if(this.recordComponent.getRecordDisplay().isShowElementCount())getTabWidget().setCount(selectedNode.getAttributeCount());
		}
	}
}
