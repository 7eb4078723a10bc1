/*
 * Builds the context menu for tree-view group rows, filling it once in the constructor. An
 * expand/collapse section holds whichever of expand-all and collapse-all the layout allows, and a
 * sort section is added when column sorting is enabled. Sort clicks show a wait indicator and pass
 * the direction name to GridHelper along with the grid name.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;

public class TreeGroupContextMenu extends GridContextMenu
{
	public TreeGroupContextMenu(SmartGrid table)
	{
		super(table);

		initTreeGroupContextMenu();
	}

	private void initTreeGroupContextMenu()
	{
		initTreeGroupExpandCollapseOption();
		initTreeGroupSortingOption();
	}

	private void initTreeGroupExpandCollapseOption()
	{
		ContextMenuSection treeGroupSection = new ContextMenuSection(TreeGroupContextMenu.this);

		if (table.getCubeSmartGridState().getLayoutObject().isExpandAllAllowed())
			treeGroupSection.addElement(createExpandAllElement());
		if (table.getCubeSmartGridState().getLayoutObject().isCollapseAllAllowed())
			treeGroupSection.addElement(createCollapseAllElement());

		// The section is added only if the layout allowed at least one of expand-all and
		// collapse-all, so the menu never shows an empty section.
		if (treeGroupSection.size() >= 1)
		{
			TreeGroupContextMenu.this.addElement(treeGroupSection);
		}
	}

	protected void initTreeGroupSortingOption()
	{
		boolean isColumnSort = table.getCubeSmartGridState().getLayoutObject().isColumnSort();
		if (isColumnSort)
		{
			ContextMenuSection sortSection = new ContextMenuSection(TreeGroupContextMenu.this);

			Column.Sorting currentSort = this.table.getCubeSmartGridState().getTreeViewGroupOrder();
			// Only the direction not already applied is offered; with no current group order, both
			// ascending and descending appear.
			if (Column.Sorting.ASC.equals(currentSort))
			{
				sortSection.addElement(createSortingDESCElement());
			}
			else if (Column.Sorting.DESC.equals(currentSort))
			{
				sortSection.addElement(createSortingASCElement());
			}
			else
			{
				sortSection.addElement(createSortingASCElement());
				sortSection.addElement(createSortingDESCElement());
			}
			this.addElement(sortSection);

		}
	}

	@Override
	protected void sortAction(Column.Sorting sorting)
	{
		MainEntryPoint.showPleaseWait(0);
		// The enum name, such as "ASC" or "DESC", is passed as the direction string.
		GridHelper.sortTreeGroups(table.getName(), sorting.name());
	}
}
