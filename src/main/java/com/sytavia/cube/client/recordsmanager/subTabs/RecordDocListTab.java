/*
 * Record sub-tab that lists the documents of the selected record node in a result grid with
 * document preview. renderTable builds the grid and a ResultComponentWithPreview that reports the
 * record component's tab session, and hands both to the base rendering. Each grid load feeds row
 * counts back into the selected node, the tab badge and the record tree. execute handles the
 * folder refresh action itself and passes every other action to the record component.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.SmartGridRecordState;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordDocListTab extends RecordInformationObjectBasedListTab implements IRecordTab
{
	public RecordDocListTab(RecordComponent recordComponent)
	{
		super(recordComponent);
		getTabWidget().setDropListener(recordComponent.getStaticListDropListener());
	}
	
	public CubeTabPanel getTabPanel ()
	{
		return this.recordComponent.getCubeTabPanel();
	}

	public void refresh ()
	{
		// Clearing the result view is how this tab refreshes; before a result component exists it
		// does nothing.
		if (this.resultComponent != null) this.resultComponent.setResultView(null);
	}  

	public void handleGridLoad(CubeSmartGridState state)
	{
		// Counts are stored on the node only when one is selected, and the deleted and filtered
		// counts only when the state is a SmartGridRecordState.
		if(this.recordComponent.getSelectedRecordNode() != null)
		{
			if(state instanceof SmartGridRecordState)
			{
				recordComponent.getSelectedRecordNode().setDeletedInformationObjectCount(((SmartGridRecordState)state).getDeletedInformationObjectCount());
				recordComponent.getSelectedRecordNode().setFilteredInformationObjectCount(((SmartGridRecordState)state).getFilteredInformationObjectCount());
			}
			recordComponent.getSelectedRecordNode().setDocListCount(state.getNumberOfRows());
		}
		if(this.recordComponent.getRecordDisplay() != null)
		{
			if(this.recordComponent.getRecordDisplay().isShowElementCount()) getTabWidget().setCount(state.getNumberOfRows());
		}
		// The tree is updated after the node's counts are set, and the base handling runs last.
		this.recordComponent.getRecordTree().updateSelectedNodeCount(this.recordComponent.getSelectedRecordNode());
		super.handleGridLoad(state);
	}

	public void execute(String action)
	{
		// Only the exact string "refreshFolder" is handled here. If the tab has no panel or is
		// detached, it is first added back to the record's sub-tabs with the document list
		// tooltip, so the refreshed list has somewhere to show.
		if("refreshFolder".equals(action))
		{
			if(getTabPanel() == null || !isAttached()) recordComponent.getSubTabs().add(RecordDocListTab.this, new TabWidget(Intl.getIntl().TOOLTIP_DOCLIST(), RecordDocListTab.this, false, 
					1, "tabDocumentList"));
			refresh();
		}
		else this.recordComponent.execute(action);
	}

	@Override
	public CubeTabInfo getTabInfo()
	{	
		return CubeTabInfo.create("", 30, "1", null);
	}

	@Override
	public int getChangeState() 
	{
		return 1;
	}


	@Override
	public int getGridType() 
	{
		return 9;
	}

	@Override
	public void refreshGrid(RecordNode selectedNode)
	{
		// After the base refresh, and only when element counts are shown, the badge takes the
		// node's stored document list count, which handleGridLoad keeps current, and the tree is
		// updated.
		super.refreshGrid(selectedNode);
		if(this.recordComponent.getRecordDisplay() != null)
		{
			if(this.recordComponent.getRecordDisplay().isShowElementCount()) 
			{
				getTabWidget().setCount(selectedNode.getDocListCount());
				this.recordComponent.getRecordTree().updateSelectedNodeCount(selectedNode);
			}
		}
	}

	@Override
	protected void renderTable() 
	{
		// Left column clicks go to the record component with number 30 and the document list type
		// tag; right column clicks pass the column title and name to the page form.
		SmartResultGridWithDocPreview recordDocListTab = new SmartResultGridWithDocPreview(getTabSessionName(), getGridType(), params, 0, 600, 300)
		{
			@Override
			public void doLeftColumnAction(ColumnObject clickedColumn) 
			{
				recordComponent.onLeftColumnAction(clickedColumn, 30, IRecordTab.TYPE_DOCMENTLIST);
			}

			@Override
			public void doRightColumnAction(ColumnObject clickedColumn) 
			{
				submitDocumentListAction(clickedColumn.getTitle(), name);
			}

			// Writes value into the page element named docProp plus the name, then submits the
			// page form MyForm; both must exist in the host page.
			public native void submitDocumentListAction(String name, String value) /*-{
	    	$doc['docProp'+name].value = value;
		    $doc.MyForm.submit();
			}-*/;
			
			protected void callRibbon(Element element)
			{
				// The record component's ribbon is updated after the grid's own ribbon call.
				super.callRibbon(element);
				recordComponent.updateRibbon();
			}
			
		};
		table = recordDocListTab;
		table.setLeftColumnActionImage(leftColumnImage);
		table.setRightColumnActionImage(rightColumnImage);
		table.setDropListener(recordComponent.getStaticListDropListener());
		// The result component wraps the same grid object assigned to table and reports the record
		// component's tab session for referenced selection.
		resultComponent = new ResultComponentWithPreview(getTabSessionName(), recordDocListTab)
		{
			@Override
			public String getTabSessionOfReferencedTabSelection() 
			{
				return recordComponent.getTabSessionName();
			}
		};
		// It gets the record component's current action and this tab before renderTableBasic,
		// which is called last so that table and resultComponent are both set.
		resultComponent.setCurrentAction(recordComponent.getCurrentAction());
		resultComponent.setCubeTab(this);
		renderTableBasic();
	}
	
	public void revertQuickSearchFields()
	{
		// Does nothing when there is no quick search view.
		if(getQuickSearchView() != null) getQuickSearchView().clearQuickSearchModificationFields();
	}
}
