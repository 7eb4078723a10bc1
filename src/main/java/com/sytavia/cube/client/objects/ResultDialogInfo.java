package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Result dialog of a search mask, as offered for selection.
 */
public class ResultDialogInfo implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	private String label;

	public ResultDialogInfo()
	{
	}

	/**
	 * @return the label shown for the result dialog
	 */
	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
