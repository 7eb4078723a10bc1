package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Category of object classes on the document server; root categories have no parent id.
 */
public class ObjectCategory implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String displayName;

	private String parentId = null;

	private String customIconId = null;

	public ObjectCategory()
	{
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return the id of the parent category, null for a root category
	 */
	public String getParentId()
	{
		return parentId;
	}

	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * @return the id of the custom icon, or null
	 */
	public String getCustomIconId()
	{
		return customIconId;
	}

	public void setCustomIconId(String customIconId)
	{
		this.customIconId = customIconId;
	}
}
