package com.sytavia.evITAWeb.components.common.table;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a tree view that links a row to its table, its task and its parent task by number. The
 * children list starts empty and open is false.
 */
public class TreeViewObject
{
	private List<TreeViewObject> children 			= new ArrayList<TreeViewObject>();
	private boolean	isOpen							= false;
	private int	parentTaskNr;
	private Row	row;
	private int	tableNr;
	private int	taskNr;
	private IInformationObject	treeInformationObject;
	
	public TreeViewObject()
	{
		super();
	}

	/**
	 * @return the children
	 */
	public List<TreeViewObject> getChildren()
	{
		return children;
	}

	/**
	 * @return the parentTaskNr
	 */
	public int getParentTaskNr()
	{
		return parentTaskNr;
	}

	/**
	 * @return the row
	 */
	public Row getRow()
	{
		return row;
	}

	/**
	 * @return the tableNr
	 */
	public int getTableNr()
	{
		return tableNr;
	}

	/**
	 * @return the taskNr
	 */
	public int getTaskNr()
	{
		return taskNr;
	}

	/**
	 * @return the treeInformationObject
	 */
	public IInformationObject getTreeInformationObject()
	{
		return treeInformationObject;
	}

	/**
	 * @return the isOpen
	 */
	public boolean isOpen()
	{
		return isOpen;
	}

	/**
	 * @param pChildren the children to set
	 */
	public void setChildren(List<TreeViewObject> pChildren)
	{
		// The given list replaces the current one without a copy, so the caller and this node
		// share it.
		children = pChildren;
	}

	/**
	 * @param pIsOpen the isOpen to set
	 */
	public void setOpen(boolean pIsOpen)
	{
		isOpen = pIsOpen;
	}

	/**
	 * @param pParentTaskNr the parentTaskNr to set
	 */
	public void setParentTaskNr(int pParentTaskNr)
	{
		parentTaskNr = pParentTaskNr;
	}

	/**
	 * @param pRow the row to set
	 */
	public void setRow(Row pRow)
	{
		row = pRow;
	}

	/**
	 * @param pTableNr the tableNr to set
	 */
	public void setTableNr(int pTableNr)
	{
		tableNr = pTableNr;
	}

	/**
	 * @param pTaskNr the taskNr to set
	 */
	public void setTaskNr(int pTaskNr)
	{
		taskNr = pTaskNr;
	}

	/**
	 * @param pTreeInformationObject the treeInformationObject to set
	 */
	public void setTreeInformationObject(IInformationObject pTreeInformationObject)
	{
		treeInformationObject = pTreeInformationObject;
	}
}
