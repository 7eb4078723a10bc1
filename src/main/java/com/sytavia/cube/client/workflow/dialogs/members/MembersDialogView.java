/*
 * Carries the member dialog data between client and server: the edited work basket, the baskets
 * currently allowed as members and those that could still be added.
 */
package com.sytavia.cube.client.workflow.dialogs.members;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class MembersDialogView extends CubeDialogState
{

	private static final long serialVersionUID = -4769580068368708492L;

	/**
	 * Both lists start empty and are handed out by reference with no setters, so Members refills
	 * allowedMembers in place in onOK.
	 */
	private CrossVector<WorkBasketObject> allowedMembers = new CrossVector<WorkBasketObject>();
	private CrossVector<WorkBasketObject> possibleMembers = new CrossVector<WorkBasketObject>();

	private WorkBasketObject workbasket;
	
	public MembersDialogView()
	{
		//do nothing
	}

	public CrossVector<WorkBasketObject> getAllowedMembers()
	{
		return allowedMembers;
	}
	
	public CrossVector<WorkBasketObject> getPossibleMembers()
	{
		return possibleMembers;
	}
	
	public WorkBasketObject getWorkbasket()
	{
		return workbasket;
	}

	public void setWorkbasket(WorkBasketObject workbasket)
	{
		this.workbasket = workbasket;
	}

}
