package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a retention operation (delete, restore): the grid of the objects that failed and
 * their ids. An empty view means every object succeeded.
 */
public class RetentionManagementView implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Error grid; its header stays empty when nothing failed.
	 */
	private GridViewFromServer gridViewFromServer = new GridViewFromServer();

	/**
	 * Ids of the objects that failed; null when none did.
	 */
	private ArrayList<String> docIds = null;

	public RetentionManagementView()
	{
	}

	/**
	 * @return the grid of the objects that failed
	 */
	public GridViewFromServer getGridViewFromServer()
	{
		return gridViewFromServer;
	}

	public void setGridViewFromServer(GridViewFromServer gridViewFromServer)
	{
		this.gridViewFromServer = gridViewFromServer;
	}

	/**
	 * @return the ids of the objects that failed, or null
	 */
	public List<String> getDocIds()
	{
		return docIds;
	}

	public void setDocIds(ArrayList<String> docIds)
	{
		this.docIds = docIds;
	}
}
