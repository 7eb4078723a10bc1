package com.sytavia.cube.client.workflow.dialogs.delete;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * A group of all fields, which needs to be send between the client and the server
 *
 *
 */
public class DeleteDialogView extends CubeDialogState
{
	
	private static final long serialVersionUID = 3601429460995803031L;

	private String workBasketId = "";
	
	/**
	 * Starts empty; the setter replaces the whole list, so callers may receive a list they also
	 * hold.
	 */
	protected CrossVector<String> workItemIds = new CrossVector<String>();
	
	public DeleteDialogView()
	{
		//do nothing
	}

	public String getWorkBasketId()
	{
		return workBasketId;
	}

	public void setWorkBasketId(String workBasketId)
	{
		this.workBasketId = workBasketId;
	}

	public CrossVector<String> getWorkItemIds()
	{
		return workItemIds;
	}

	public void setWorkItemIds(CrossVector<String> workItemIds)
	{
		this.workItemIds = workItemIds;
	}
	
}
