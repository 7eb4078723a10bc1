package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Document class offered by a filing environment, as the server sends it to the navigation.
 */
public class ArchiveClass extends MaskObject implements IsCubeSerializable, INameComparableClass
{
	private static final long serialVersionUID = 1L;

	private String id = "";

	private String name = "";

	private String displayName = "";

	private String customIconID = "";

	/**
	 * 0 data, 1 no data, 2 any, 3 comments
	 */
	private int preferredContentType = 0;

	public ArchiveClass()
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

	@Override
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return the id of the custom icon, empty if the class has none
	 */
	public String getCustomIconID()
	{
		return customIconID;
	}

	public void setCustomIconID(String customIconID)
	{
		this.customIconID = customIconID;
	}

	/**
	 * @return 0 data, 1 no data, 2 any, 3 comments
	 */
	public int getPreferredContentType()
	{
		return preferredContentType;
	}

	public void setPreferredContentType(int preferredContentType)
	{
		this.preferredContentType = preferredContentType;
	}
}
