/*
 * Serializable bean for one custom ribbon group: its identifiers, display name, icon id and image
 * path, whether it is shown as a drop-down, and the list of CustomIcon entries it holds.
 * RibbonState keeps a list of these groups.
 */
package com.sytavia.cubeHelper.client.scripting.ribbon;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class CubeCustomRibbonGroup implements IsCubeSerializable
{
	private static final long serialVersionUID = -267376775300173208L;
	/**
	 * Stays null until setCustomIcons runs, and the setter keeps the passed list itself, so later
	 * changes to that list show up here.
	 */
	private List<CustomIcon> customIcons;
	private String displayName;
	private String id;
	private String name;
	/**
	 * Defaults to true, so ifDisplayAsDropDown reports true unless the setter is called with
	 * false.
	 */
	private boolean asDropDownElement = true;
	private String iconID;

	protected String imagePath = "";

	public List<CustomIcon> getCustomIcons()
	{
		return customIcons;
	}

	public void setCustomIcons(List<CustomIcon> customIcons)
	{
		this.customIcons = customIcons;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean ifDisplayAsDropDown()
	{
		return asDropDownElement;
	}

	public void setDisplayAsDropDown(boolean asDropDownElement)
	{
		this.asDropDownElement = asDropDownElement;
	}

	public String getIconID()
	{
		return iconID;
	}

	public String getImagePath()
	{
		return imagePath;
	}
	
	public void setIconID(String iconID)
	{
		this.iconID = iconID;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}
}
