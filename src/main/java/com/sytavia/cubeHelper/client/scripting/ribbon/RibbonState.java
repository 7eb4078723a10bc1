/*
 * Serializable holder for the custom ribbon groups of a ribbon; the list stays null until
 * setCustomGroups stores the given reference.
 */
package com.sytavia.cubeHelper.client.scripting.ribbon;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class RibbonState implements IsCubeSerializable
{


	private static final long serialVersionUID = -7062756692090670852L;
	private List<CubeCustomRibbonGroup> customGroups;

	public List<CubeCustomRibbonGroup> getCustomGroups()
	{
		return customGroups;
	}

	public void setCustomGroups(List<CubeCustomRibbonGroup> customGroups)
	{
		this.customGroups = customGroups;
	}
	
	
}
